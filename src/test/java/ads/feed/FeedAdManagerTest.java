/*
 * Drives FeedAdManager under Robolectric against the SDK stubs, which post load and render results
 * to the main looper, so tests call idle() before checking. Dialogs come from
 * ShadowDialog.getLatestDialog and their views are found by text. Ads handed to the manager are
 * proxy fakes that record each call in calls, and tests assert on that list's order.
 */
package ads.feed;

import static org.junit.Assert.*;
import static android.view.ViewGroup.LayoutParams.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import adbase.DrawAd;
import adbase.ManagedAd;
import adbase.RewardVideoAd;
import adloader.InteractionAd;
import adloader.NativeAdLoader;
import util.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class FeedAdManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FeedAdManager manager;

    @Before
    public void setUp() {
        // adLoaded is static and one test sets it false, so it is reset before every test.
        AdUtils.adLoaded = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = FeedAdManager.newInstance(activity);
    }

    /**
     * Runs the tasks queued on the main looper; until then no stub load or render result arrives.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every call on the proxy is recorded as name.method in calls, in order; returning null fits
     * because every method of the faked interfaces is void.
     */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, String name) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(name + "." + method.getName());
            return null;
        });
    }

    /**
     * findViewsWithText matches text that contains the search text, ignoring case; an empty result
     * makes get(0) throw, so a bare call asserts the text is present.
     */
    private static View find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * The placeholder child shows whether the manager replaced the container's content.
     */
    private FrameLayout showFeedAd() {
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        manager.showFeedAd(container);
        idle();
        return container;
    }

    @Test
    public void feedAdReplacesTheContainerContent() {
        FrameLayout container = showFeedAd();
        View ad = container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The stub ad uses the requested width as its minimum width, so this checks the manager
        // asked for three quarters of the screen: 240 on a 320-pixel screen.
        assertEquals((int) (ScreenUtils.screenWidth * 0.75f), ad.getMinimumWidth());
        assertEquals(WRAP_CONTENT, ad.getLayoutParams().width);
        assertEquals(UIUtils.getScreenHeight(activity) - 200, ad.getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "large")
    public void feedAdFillsTheWidthOnLargeScreens() {
        View ad = showFeedAd().getChildAt(0);
        assertEquals(MATCH_PARENT, ad.getLayoutParams().width);
        assertEquals(WRAP_CONTENT, ad.getLayoutParams().height);
    }

    @Test
    public void dislikeEmptiesAndHidesTheContainer() {
        FrameLayout container = showFeedAd();
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void adDialogShowsTheFeedAdAndItsButtonClosesIt() {
        manager.showAdDialog();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals((int) (ScreenUtils.screenWidth * 0.75f), params.width);
        assertEquals(-15, params.y);
        find(dialog, "AD");
        // The OK button from buildAt gets no dialog to dismiss, so the expected closing must come
        // from the listener the manager sets.
        find(dialog, "OK").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogShowsItsTextsAndEachButtonRunsItsListenerAndCloses() {
        for (String button : new String[]{"OK", "Cancel"}) {
            // Each pass opens a new dialog and clicks one button, so confirm runs in the first
            // pass and cancel in the second.
            manager.showConfirmDialog("Title", "Message", v -> calls.add("confirm"), v -> calls.add("cancel"));
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog, "Title");
            find(dialog, "Message");
            find(dialog, "AD");
            find(dialog, button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void largeDialogShowsOnTheGivenActivity() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        manager.showLargeDialog(other);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialog wraps its context in a theme wrapper, so the base context is the activity passed
        // in.
        assertSame(other, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals((int) (ScreenUtils.screenWidth * 0.9f), dialog.getWindow().getAttributes().width);
        find(dialog, "AD");
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        manager.loadInterstitialAd();
        // Before idle the stub has not finished loading, so show only logs and opens nothing.
        manager.showInterstitialAd();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        // onAdLoaded ran with show-when-loaded off, so only this call opens the dialog.
        manager.showInterstitialAd();
        assertTrue(find(ShadowDialog.getLatestDialog(), "Interstitial").isShown());
    }

    @Test
    public void rewardVideoShowsWhenLoadedAndAgainOnShow() {
        manager.loadRewardVideoAd();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(find(first, "Reward video").isShown());
        // The stub builds a new dialog on each show, so the second show yields a different dialog.
        manager.showRewardVideoAd();
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interactionAdShowsAndTellsTheListener() {
        manager.loadInteractionAd(fake(InteractionAd.InteractionAdListener.class, "listener"));
        idle();
        assertEquals(List.of("listener.onAdShow"), calls);
        // Dialog delivers its dismiss listener through the looper, so onAdClose is recorded only
        // after idle.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(List.of("listener.onAdShow", "listener.onAdClose"), calls);
    }

    @Test
    public void handedInAdsLoadFromTheirMessages() {
        manager.splashAd = fake(ManagedAd.class, "splash");
        manager.expressAd = fake(ManagedAd.class, "express");
        manager.drawAd = fake(DrawAd.class, "draw");
        manager.interactionAd = fake(InteractionAd.class, "interaction");
        manager.pendingInteractionListener = fake(InteractionAd.InteractionAdListener.class, "listener");
        // Three messages are expected to yield four calls before showSplashAd; the expected list
        // fixes their order.
        manager.handler.sendEmptyMessage(3);
        manager.handler.sendEmptyMessage(2);
        manager.handler.sendEmptyMessage(5);
        idle();
        manager.showSplashAd();
        assertEquals(List.of("splash.load", "express.load", "draw.load", "interaction.show", "splash.show"), calls);
    }

    @Test
    public void destroyDestroysEveryAdAndDropsQueuedLoads() {
        manager.rewardVideoAd = fake(RewardVideoAd.class, "reward");
        manager.expressAd = fake(ManagedAd.class, "express");
        manager.splashAd = fake(ManagedAd.class, "splash");
        manager.bannerAd = fake(NativeAdLoader.class, "banner");
        manager.nativeAd = fake(NativeAdLoader.class, "native");
        manager.adList.add(fake(NativeAdLoader.class, "listed"));
        manager.drawAd = fake(DrawAd.class, "draw");
        manager.interactionAd = fake(InteractionAd.class, "interaction");
        // A reward load is requested before destroy, yet the expected list has no reward.load, so
        // it must not reach the fake even after idle.
        manager.loadRewardVideoAd();
        manager.destroy();
        idle();
        assertEquals(List.of("reward.destroy", "express.destroy", "splash.destroy", "banner.destroy",
                "native.destroy", "listed.destroy", "draw.destroy", "interaction.destroy"), calls);
        assertTrue(manager.adList.isEmpty());
    }

    @Test
    public void loadsDoNothingUntilAdsAreReady() {
        AdUtils.adLoaded = false;
        // Exact class comparison is needed because the stub ad view is a TextView, which is also a
        // View.
        assertEquals(View.class, showFeedAd().getChildAt(0).getClass());
        manager.loadInterstitialAd();
        manager.loadRewardVideoAd();
        manager.loadInteractionAd(fake(InteractionAd.InteractionAdListener.class, "listener"));
        idle();
        assertNull(manager.interstitialAd);
        assertNull(manager.rewardVideoAd);
        assertNull(manager.interactionAd);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
