/*
 * A null or empty unit id fails; otherwise count new ads of the given width arrive, none for count
 * 0.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mediation SDK's native-ad loader: posts its result to the main looper. */
public class GMNativeAdLoader {
    public interface Callback {
        void onAdLoaded(List<GMNativeAd> ads);

        void onAdLoadedFail(AdError error);
    }

    private final Context context;
    private final String unitId;

    public GMNativeAdLoader(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load(int width, int count, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onAdLoadedFail(new AdError(1, "empty unit id"));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new GMNativeAd(context, width));
            }
            callback.onAdLoaded(ads);
        });
    }
}
