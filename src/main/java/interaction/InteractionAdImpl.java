/*
 * Interstitial ad on the interaction unit id whose show(listener) starts a load that shows itself
 * once ready, then forwards the base class's show and close hooks to that listener.
 */
package interaction;

import android.app.Activity;

import com.header.app.untext.R;

import adloader.InteractionAd;
import interstitial.InterstitialAdImpl;

public class InteractionAdImpl extends InterstitialAdImpl implements InteractionAd {
    private InteractionAdListener listener;

    public InteractionAdImpl(Activity activity) {
        super(activity, R.string.interaction_unit_id, "Interaction");
    }

    @Override
    public void show(InteractionAdListener listener) {
        // The hooks below read this field, so show must come before them.
        this.listener = listener;
        load(true);
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClose();
    }
}
