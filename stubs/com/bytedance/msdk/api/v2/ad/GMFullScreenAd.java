/*
 * A load completes on a later main-looper turn and succeeds for any non-empty unit id; show
 * ignores readiness, opens a new dialog on each call and reports onAdShow at once.
 */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the mediation SDK's full-screen ads (interstitial, reward video): shows a plain
 * full-screen dialog that names the ad's kind.
 */
public class GMFullScreenAd {
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFail(AdError error);

        void onAdShow();

        void onAdClosed();
    }

    private final String unitId;
    private final String kind;
    private final Listener listener;
    private boolean ready;
    private Dialog dialog;

    public GMFullScreenAd(String unitId, String kind, Listener listener) {
        this.unitId = unitId;
        this.kind = kind;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = unitId != null && !unitId.isEmpty();
            if (ready) {
                listener.onAdLoaded();
            } else {
                listener.onAdLoadFail(new AdError(1, "empty unit id"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        TextView view = new TextView(activity);
        view.setText(kind);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }

    public void destroy() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
