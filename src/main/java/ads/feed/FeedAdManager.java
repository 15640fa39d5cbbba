/*
 * Manages the ads shown in one Activity. The interstitial, reward-video and interaction load
 * methods create their object on first use and post a message code to handler, whose handleMessage
 * calls the matching load, or for code 6 shows the interaction ad. Feed ads go into a
 * caller-supplied or dialog-built container: loadFeedAd requests a native ad, renderNativeAd
 * passes it to createExpressView, and the render listener places the express view. The show
 * methods do nothing while their field is null, and destroy releases the ad objects it lists and
 * drops queued messages.
 */
package ads.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import adbase.DrawAd;
import adbase.InterstitialAd;
import adbase.ManagedAd;
import adbase.RewardVideoAd;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.cayer.baselibrary.applications.BaseApplication;
import com.header.app.untext.R;

import action.DialogActions;
import util.ScreenUtils;
import nativead.NativeAdImpl;
import interaction.InteractionAdImpl;
import adloader.InteractionAd;
import adloader.NativeAdLoader;
import interstitial.InterstitialAdImpl;
import reward.RewardVideoAdImpl;
import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class FeedAdManager {
    public NativeAdLoader bannerAd;
    public final Activity activity;
    public NativeAdLoader nativeAd;
    public InterstitialAd interstitialAd;
    public DrawAd drawAd;
    public RewardVideoAd rewardVideoAd;
    public InteractionAd interactionAd;
    /**
     * Stored by loadInteractionAd after it creates interactionAd; showInteractionAd does nothing
     * while this is null.
     */
    public InteractionAd.InteractionAdListener pendingInteractionListener;

    public ManagedAd splashAd;
    /**
     * destroy casts every element to NativeAdLoader, so only such loaders may be added here.
     */
    public final List<Object> adList = new ArrayList<>();
    public ManagedAd expressAd;

    /**
     * The activity is kept for the manager's whole life and used to create the ad objects and look
     * up resources.
     */
    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    public static FeedAdManager newInstance(Activity activity) {
        return new FeedAdManager(activity);
    }

    //弹窗广告
    public void showAdDialog() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogActions.confirm();

            }
        });
        builder.setWidthRatio(0.75f); // 设置宽度占比为75%
        builder.setStyle(1);

        // The ViewGroup returned by buildAt receives the feed ad, sized by showFeedAd's 0.75
        // ratio.
        ViewGroup adContainer = builder.buildAt(-15);
        showFeedAd(adContainer);
    }

    public void showConfirmDialog(String title, String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmListener(confirmListener);
        builder.setCancelListener(cancelListener);
        builder.setWidthRatio(0.75f); // 设置宽度占比为75%
        builder.setStyle(1);

        // Same flow as showAdDialog but with title, message and confirm and cancel listeners; the
        // container from buildWithMessage gets the feed ad.
        ViewGroup adContainer = builder.buildWithMessage(-15);
        showFeedAd(adContainer);
    }

    /**
     * 公共接口：显示信息流广告（默认宽度比例）
     *
     * @param adContainer 广告容器
     */
    public void showFeedAd(ViewGroup adContainer) {
        loadFeedAd(adContainer, 0.75f);
    }

    /**
     * 公共接口：加载信息流广告（支持自定义宽度比例）
     *
     * @param adContainer 广告容器
     * @param widthRatio  宽度占比（0~1）
     */
    public void loadFeedAd(final ViewGroup adContainer, float widthRatio) {
        // Returning before removeAllViews leaves whatever the container already holds when ads are
        // not ready.
        if (!AdUtils.isReady()) {
            return;
        }
        adContainer.removeAllViews();

        // The loader is created once and reused; the dislike callback and destroy act on this same
        // instance.
        if (nativeAd == null) {
            nativeAd = new NativeAdImpl(this.activity);
        }

        // Pixel width from the screen width, e.g. 1080 * 0.75 = 810, truncated to int when passed
        // to load.
        float adWidth = ScreenUtils.screenWidth * widthRatio;

        nativeAd.load(activity.getResources().getString(R.string.feed_bidding_unit_id),
                (int) adWidth,
                1,
                new NativeAdLoader.AdLoadCallback<GMNativeAd>() {
                    @Override
                    public void onADLoaded(List<GMNativeAd> ads) {
                        // Only the first delivered ad is rendered, so this relies on the loader
                        // passing a non-empty list.
                        renderNativeAd(adContainer, ads.get(0));
                    }
                });
    }

    public void showInteractionAd() {
        if (!AdUtils.isReady()) {
            return;
        }
        // 显示插屏广告
        if (pendingInteractionListener != null) {
            // Reached directly or through handler message 6 posted by loadInteractionAd, which
            // creates interactionAd before storing the listener checked above.
            interactionAd.show(pendingInteractionListener);
        }
    }

    public void showInterstitialAd() {
        // Shows nothing until the field has been set, for example by loadInterstitialAd; the
        // reward and splash show methods follow the same rule.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    public void showRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }

    public void showSplashAd() {
        if (splashAd != null) {
            splashAd.show();
        }
    }

    /**
     * Inflates the express item layout, wires dislike, render and video listeners onto the ad,
     * then calls render; the render listener puts the ad's own express view into nativeContainer.
     * Any exception is printed and whatever itemView was reached is returned, which is null if
     * inflation failed.
     */
    public final View createExpressView(ViewGroup nativeContainer, @NonNull GMNativeAd ad) {
        View itemView = null;
        try {
            // attachToRoot is false, so the view is not added to nativeContainer here;
            // renderNativeAd adds it.
            itemView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listitem_ad_native_express_csj, nativeContainer, false);
            ExpressViewHolder viewHolder = new ExpressViewHolder();
            viewHolder.container = itemView.findViewById(R.id.iv_listitem_express);
            itemView.setTag(viewHolder);
            if (ad.hasDislike()) {
                ad.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing a dislike reason destroys the shared nativeAd loader, then
                        // empties and hides the container so no space is left for the ad.
                        nativeAd.destroy();
                        nativeContainer.removeAllViews();
                        nativeContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
            // 设置监听器
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onRenderFail(View view, String message, int code) {

                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    if (nativeContainer != null) {
                        View expressView = ad.getExpressView();
                        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so unless the reported size
                        // is exactly those two values the width becomes the screen width.
                        if (width != ViewGroup.LayoutParams.MATCH_PARENT ||
                                height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                            width = UIUtils.getScreenWidth(activity);
                        }

                        if (expressView != null) {
                            // measure(0, 0) passes UNSPECIFIED specs for both dimensions.
                            expressView.measure(0, 0);
                            // Phones get wrap-content width and a height 200 px below the screen
                            // height, e.g. 1920 - 200 = 1720; tablets get full width and
                            // wrap-content height.
                            if (!ScreenUtils.isTablet(activity)) {
                                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                height = UIUtils.getScreenHeight(activity) - 200;
                            } else {
                                width = ViewGroup.LayoutParams.MATCH_PARENT;
                                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            // A View can have only one parent, so it is detached first; the
                            // container is cleared so the express view is its only child.
                            UIUtils.removeFromParent(expressView);
                            nativeContainer.removeAllViews();
                            nativeContainer.addView(expressView,
                                    new FrameLayout.LayoutParams((int) width, (int) height));
                        }
                    }
                }
            });
            // 设置视频监听
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError adError) {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }
            });
            // Starts template rendering, whose outcome is reported through the express listener
            // set above.
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    public void showLargeDialog(Activity activity) {
        // Builds the dialog from the activity parameter rather than the field.
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setWidthRatio(0.9F); // 设置宽度占比为90%
        builder.setStyle(1);
        ViewGroup contentContainer = builder.build();

        // 此处添加广告加载逻辑
        loadFeedAd(contentContainer, 0.9f);
    }


    //销毁所有广告
    public void destroy() {

        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Each entry is cast to NativeAdLoader and destroyed, then the list is cleared so a second
        // destroy finds it empty.
        if (adList != null && adList.size() > 0) {
            for (Object o : adList) {
                ((NativeAdLoader) o).destroy();
            }
            adList.clear();
        }
        if (drawAd != null) {
            drawAd.destroy();
        }
        if (interactionAd != null) {
            interactionAd.destroy();
        }
        if (handler != null) {
            // Passing null removes every queued message, so a load posted before destroy cannot
            // run afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static class ExpressViewHolder {
        public FrameLayout container;
    }

    public final void renderNativeAd(ViewGroup container, GMNativeAd ad) {
        View adView = null;

        // 模板广告处理
        if (ad.isExpressAd()) {
            adView = createExpressView(container, ad);
        }
        if (adView != null) {
            // The item view fills the container, which is made visible again in case the dislike
            // callback had hidden it.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd() {
        if (!AdUtils.isReady()) {
            return;
        }
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAdImpl(this.activity);
        }
        // The load itself runs when handler processes message 4, not inside this call.
        handler.sendEmptyMessage(4);
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewardVideoAd() {
        if (!AdUtils.isReady()) {
            return;
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAdImpl(this.activity);
        }
        // Message 1 makes handler call rewardVideoAd.load(true) later, on the handler's thread.
        handler.sendEmptyMessage(1);
    }

    public void loadInteractionAd(InteractionAd.InteractionAdListener listener) {
        if (!AdUtils.isReady()) {
            return;
        }
        if (interactionAd == null) {
            interactionAd = new InteractionAdImpl(this.activity);
        }
        // Stored before posting so showInteractionAd, run for message 6, finds it; posting 6 shows
        // the ad rather than loading it.
        pendingInteractionListener = listener;
        handler.sendEmptyMessage(6);
    }

    // 消息处理Handler
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    rewardVideoAd.load(true);
                    break;
                case 2:
                    expressAd.load();
                    break;
                case 3:
                    splashAd.load();
                    break;
                case 4:
                    interstitialAd.load();
                    break;
                case 5:
                    // Because of the fall-through, a draw load is always followed by
                    // showInteractionAd in the same message.
                    drawAd.load();
                    // 无 break，继续执行 case 6
                case 6:
                    showInteractionAd();
                default:
                    break;
            }
        }
    };

}
