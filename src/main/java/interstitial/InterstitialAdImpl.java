/*
 * Wraps one GMFullScreenAd that gets this object as its listener, so load results and show and
 * close events return through the callbacks below. load(boolean) records whether onAdLoaded should
 * call show, and show displays only once the SDK reports the ad ready, otherwise it logs.
 * Subclasses pass another unit-id resource and kind through the protected constructor and override
 * the empty show and close hooks.
 */
package interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMFullScreenAd;
import com.header.app.untext.R;

import adbase.InterstitialAd;
import logging.Logger;

/** Loads and shows a full-screen ad; the reward-video and interaction ads build on it. */
public class InterstitialAdImpl implements InterstitialAd, GMFullScreenAd.Listener {
    private final Activity activity;
    private final GMFullScreenAd ad;
    private boolean showWhenLoaded;

    public InterstitialAdImpl(Activity activity) {
        this(activity, R.string.interstitial_unit_id, "Interstitial");
    }

    protected InterstitialAdImpl(Activity activity, int unitIdRes, String kind) {
        this.activity = activity;
        ad = new GMFullScreenAd(activity.getString(unitIdRes), kind, this);
    }

    @Override
    public void load() {
        load(false);
    }

    public void load(boolean showWhenLoaded) {
        // Stored before the load starts so a later onAdLoaded sees it; another load call
        // overwrites it.
        this.showWhenLoaded = showWhenLoaded;
        ad.load();
    }

    @Override
    public void show() {
        if (!ad.isReady()) {
            Logger.log("ad not loaded yet");
            return;
        }
        ad.show(activity);
    }

    public void destroy() {
        ad.destroy();
    }

    @Override
    public void onAdLoaded() {
        if (showWhenLoaded) {
            show();
        }
    }

    @Override
    public void onAdLoadFail(AdError error) {
        Logger.log("ad load failed: " + error.code + " " + error.message);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClosed() {
    }
}
