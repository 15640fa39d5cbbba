/*
 * Collects dialog settings through setters, then shows a Dialog at once from build, buildAt or
 * buildWithMessage, so every setter must run before one of those calls. Each variant stacks views
 * vertically: an optional title and message, then an empty FrameLayout that is returned for the
 * caller to fill with an ad, then optional buttons. The window width is ScreenUtils.screenWidth
 * times widthRatio, and y is the offset passed in. The shown dialog is stored in the static
 * lastShown, which DialogActions.confirm dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ScreenUtils;

public class DialogBuilder {
    /**
     * Overwritten by every show and never cleared here, so it holds the newest dialog from any
     * builder, even one already dismissed.
     */
    public static Dialog lastShown;

    private final Activity activity;
    private CharSequence title;
    private CharSequence message;
    private View.OnClickListener buttonListener;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private float widthRatio = 1f;
    /**
     * Left unset, 0 goes to requestWindowFeature, which is Window.FEATURE_OPTIONS_PANEL.
     */
    private int style;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setButtonListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setStyle(int windowFeature) {
        style = windowFeature;
    }

    public ViewGroup build() {
        return show(0, false, false);
    }

    /**
     * The OK button added here runs buttonListener but does not dismiss the dialog itself.
     */
    public ViewGroup buildAt(int y) {
        return show(y, true, false);
    }

    public ViewGroup buildWithMessage(int y) {
        return show(y, false, true);
    }

    /**
     * requestWindowFeature runs before setContentView because Android rejects window features once
     * content has been set.
     */
    private ViewGroup show(int y, boolean withButton, boolean withMessage) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(style);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout adContainer = new FrameLayout(activity);
        if (withMessage) {
            addText(layout, title);
            addText(layout, message);
        }
        layout.addView(adContainer);
        if (withButton) {
            addButton(layout, android.R.string.ok, buttonListener, null);
        }
        if (withMessage) {
            addButton(layout, android.R.string.ok, confirmListener, dialog);
            addButton(layout, android.R.string.cancel, cancelListener, dialog);
        }
        dialog.setContentView(layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The cast truncates: a ratio of 0.75 on a 1081-pixel screen gives 810.75, stored as 810.
        params.width = (int) (ScreenUtils.screenWidth * widthRatio);
        params.y = y;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        lastShown = dialog;
        return adContainer;
    }

    private void addText(LinearLayout layout, CharSequence text) {
        TextView view = new TextView(activity);
        view.setText(text);
        layout.addView(view);
    }

    /**
     * With closes null a click only runs the listener; otherwise the listener runs first and the
     * dialog is dismissed after it, and a null listener is skipped.
     */
    private void addButton(LinearLayout layout, int text, View.OnClickListener listener, Dialog closes) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (closes != null) {
                closes.dismiss();
            }
        });
        layout.addView(button);
    }
}
