/*
 * Loads a batch of native ads for a unit id and width, handing the list to a callback.
 */
package adloader;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.List;

public interface NativeAdLoader {
    void load(String unitId, int width, int count, AdLoadCallback<GMNativeAd> callback);

    void destroy();

    interface AdLoadCallback<T> {
        void onADLoaded(List<T> ads);
    }
}
