/*
 * Starts each load with a fresh GMNativeAdLoader and keeps every ad it delivers in loadedAds, so
 * destroy releases the ads of all loads at once. A failed load is only logged; the callback is not
 * called.
 */
package nativead;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

import adloader.NativeAdLoader;
import logging.Logger;

public class NativeAdImpl implements NativeAdLoader {
    private final Activity activity;
    private final List<GMNativeAd> loadedAds = new ArrayList<>();

    public NativeAdImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load(String unitId, int width, int count, AdLoadCallback<GMNativeAd> callback) {
        new GMNativeAdLoader(activity, unitId).load(width, count, new GMNativeAdLoader.Callback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // Added before the callback runs and removed only by destroy, so repeated loads
                // accumulate.
                loadedAds.addAll(ads);
                callback.onADLoaded(ads);
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                Logger.log("native ad load failed: " + error.code + " " + error.message);
            }
        });
    }

    @Override
    public void destroy() {
        for (GMNativeAd ad : loadedAds) {
            ad.destroy();
        }
        // Clearing after destroying means a second destroy finds nothing to release.
        loadedAds.clear();
    }
}
