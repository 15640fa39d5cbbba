/*
 * isExpressAd and hasDislike always give true; render sizes the placeholder at width by half width
 * and reports success on a later main-looper turn; the video listener is never called, and destroy
 * only drops references.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Stand-in for the mediation SDK's native express ad: renders a solid placeholder view, and a
 * click on it stands for the user's dislike choice.
 */
public class GMNativeAd {
    private final Context context;
    private final int width;
    private GMDislikeCallback dislikeCallback;
    private GMNativeExpressAdListener nativeAdListener;
    private GMVideoListener videoListener;
    private View expressView;

    public GMNativeAd(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        nativeAdListener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        videoListener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setMinimumWidth(width);
        view.setMinimumHeight(width / 2);
        view.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "not interested");
            }
        });
        expressView = view;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.onRenderSuccess(width, width / 2);
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public void destroy() {
        dislikeCallback = null;
        nativeAdListener = null;
        videoListener = null;
        expressView = null;
    }
}
