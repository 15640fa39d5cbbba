/*
 * Static ad helpers: LoadAdParams carrying one custom extra, a logged validity check, and the
 * global adLoaded flag that FeedAdManager tests before loading or showing.
 */
package ads.feed;

import androidx.annotation.NonNull;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class AdUtils {
    public static boolean adLoaded;

    @NonNull
    public static LoadAdParams createLoadParams(String customKey) {
        Map<String, String> extras = new HashMap<>();
        // The customKey value goes under the fixed key "custom_key" in the params' dev extras.
        extras.put("custom_key", customKey);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(extras);
        return loadAdParams;
    }

    public static boolean checkAdValid(boolean isAdLoadSuccess, boolean isUnitIdBlank, boolean hasDetails) {
        // 检查广告的有效性
        if (!isAdLoadSuccess) {
            Logger.log("请加载广告成功后再进行校验 ！ ");
        } else if (!hasDetails || !isUnitIdBlank) {
            Logger.log("广告" + (isUnitIdBlank ? "有效" : "无效"));
        }

        // Always returns isUnitIdBlank; the other two flags only choose which message, if any, is
        // logged.
        return isUnitIdBlank;
    }

    public static boolean isReady() {
        return adLoaded;
    }
}
