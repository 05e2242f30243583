/*
 * These Robolectric tests drive the app's reward, interstitial, full-screen and native loaders
 * against the three network SDKs, which fill unless a static noFill switch is set. A single Rec
 * collects every callback as text in log and keeps the last ad handed over, and take advances the
 * main looper and then removes that ad. keys lists the report key of each analytics event of one
 * name, so assertions check both the callbacks and the key that each request and show carries.
 */
package app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.pritalio.walkingsteptracker.ui.AdTestActivity;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.fullscreen.FullScreenAdCallback;
import ad.fullscreen.FullScreenAdLoader;
import ad.fullscreen.InterstitialLoadCallback;
import ad.fullscreen.InterstitialVideoAd;
import ad.request.AdRequestOptions;
import ad.reward.RewardAdEntry;
import ad.reward.RewardAdLoadListener;
import ad.reward.RewardAdWrapper;
import ad.reward.RewardCloseListener;
import ads.fullscreen.FullScreenLoadCallback;
import ads.fullscreen.FullScreenVideoAdHolder;
import ads.fullscreen.FullScreenVideoInteraction;
import ads.fullscreen.FullScreenVideoLoader;
import ads.fullscreen.VideoCloseCallback;
import ads.nativeexpress.NativeAdCallback;
import ads.nativeexpress.NativeExpressLoader;
import analytics.core.event.util.EventReporter;
import app.ad.listener.AdInteractionListener;
import app.ad.listener.AdLoadListener;
import app.ad.listener.InterstitialAdPresenter;
import app.ads.AdLoader;
import app.ads.AdLoaderBridge;
import app.ads.KsInterstitialRequest;
import app.main.ui.ads.InterstitialRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reward, interstitial, full-screen and native ads of the three networks, through the app's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    /** The caller's side of every listener: records closes, shows and errors, keeps the last ad handed over. */
    static final class Rec implements RewardAdLoadListener, RewardCloseListener, AdLoadListener, AdInteractionListener,
            FullScreenAdCallback, InterstitialLoadCallback, FullScreenLoadCallback, VideoCloseCallback,
            NativeAdCallback, AdLoader.Listener {
        /**
         * Entries are plain strings such as close, show or error followed by code and message, so
         * tests compare the whole sequence with List.of.
         */
        final List<String> log = new ArrayList<>();
        /**
         * Only the latest ad is kept, so a second load before take overwrites the first.
         */
        Object ad;

        public void onAdLoaded(RewardAdWrapper w) { ad = w; }
        public void onAdLoaded(InterstitialVideoAd a) { ad = a; }
        public void onAdLoaded(FullScreenVideoAdHolder h) { ad = h; }
        public void onLoaded(InterstitialAdPresenter p) { ad = p; }
        /**
         * Every error callback uses the format error code message, and onLoadError reuses it, so
         * the log does not show which of the two fired.
         */
        public void onError(int code, String msg) { log.add("error " + code + " " + msg); }
        public void onLoadError(int code, String msg) { onError(code, msg); }
        /**
         * onClose and onAdClose both log close, so counting closes does not tell which interface
         * delivered them.
         */
        public void onClose() { log.add("close"); }
        public void onAdClose() { log.add("close"); }
        public void onAdShow() { log.add("show"); }
        /**
         * onAdError and onAdFailed keep distinct prefixes, which is how
         * finishingActivityGetsAShowErrorAndNoAd tells the presenters from the video ad.
         */
        public void onAdError(String msg) { log.add("adError " + msg); }
        public void onAdFailed(String msg) { log.add("failed " + msg); }

        <T> T take() {
            // Ten ms of fake time lets posted load callbacks run before the ad is read.
            idle(10);
            // The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
            // assignment. A missing ad fails here instead, with the log in the message.
            @SuppressWarnings("unchecked") T t = (T) ad;
            assertNotNull("no ad loaded " + log, t);
            // Clearing ad makes each take consume exactly one load.
            ad = null;
            return t;
        }
    }

    /**
     * JUnit builds a new test instance for every test, so each test starts with an empty log.
     */
    private final Rec r = new Rec();

    @Before
    public void clearEvents() {
        // events is static, so it is cleared before every test; without this, keys would also
        // return earlier tests' events.
        EventReporter.events.clear();
    }

    @After
    public void fill() {
        // The switches are reset after each test, so one that sets noFill does not leave later
        // tests without fill.
        TTAdSdk.noFill = false;
        KsAdSDK.noFill = false;
        AdError.noFill = false;
    }

    static void idle(long ms) {
        // idleFor runs the tasks due within that span of fake time, so delayed SDK callbacks fire
        // only when a test idles long enough.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AdRequestOptions opts(String codeId, String nodeCodeId, String ksCodeId, String reportKey) {
        // nodeCodeId and ksCodeId are the fallback ids, and a null leaves that network out, as
        // rewardFallsBackToGdtThenKuaishou shows.
        return new AdRequestOptions(codeId, "", nodeCodeId, ksCodeId, reportKey);
    }

    static AdRequestOptions opts(String codeId, String reportKey) {
        // Single-network loads pass no fallback ids.
        return opts(codeId, null, null, reportKey);
    }

    /** The report keys of the events of that name, in order. */
    static List<String> keys(String name) {
        List<String> keys = new ArrayList<>();
        synchronized (EventReporter.events) {
            for (EventReporter.Event e : EventReporter.events) {
                // Every event of that name must carry at least one pair whose first element is the
                // report key, because get(0) throws otherwise.
                if (e.name.equals(name)) keys.add((String) e.pairs.get(0).first);
            }
        }
        return keys;
    }

    static Activity activity() {
        // setup takes the activity through create, start and resume, so it is live when ads are
        // shown.
        return Robolectric.buildActivity(AdTestActivity.class).setup().get();
    }

    private void reward(Activity a, AdRequestOptions options) {
        // The same Rec serves as the load listener here and as the close listener later, in
        // showAd.
        RewardAdEntry.requester.loadRewardAd(options, a, r);
        idle(10);
    }

    @Test
    public void rewardFromTtShowsAndClosesWithItsReportKey() {
        Activity a = activity();
        reward(a, opts("901", "g902", "903", "reward_a"));
        RewardAdWrapper w = r.take();
        // TT filled, so the wrapper holds ttAd and keeps the primary code id.
        assertNotNull(w.ttAd);
        assertEquals("901", w.options.codeId);
        w.showAd(a, r);
        // The test relies on the fake ad closing within 1100 ms of showing; a shorter idle would
        // leave no close in the log.
        idle(1100);
        assertEquals(List.of("close"), r.log);
        assertEquals(List.of("reward_a"), keys("ad_request"));
        assertEquals(List.of("reward_a"), keys("ad_show"));
    }

    @Test
    public void rewardFallsBackToGdtThenKuaishou() {
        Activity a = activity();
        // With TT returning no fill, the loader falls back to GDT. As asserted below, it writes
        // g912 into the codeId of the same options object.
        TTAdSdk.noFill = true;
        AdRequestOptions gdt = opts("911", "g912", "913", "reward_b");
        reward(a, gdt);
        RewardAdWrapper w = r.take();
        assertNotNull(w.nodeAd);
        assertNull(w.ksAd);
        assertEquals("g912", gdt.codeId);
        w.showAd(a, r);
        idle(1100);

        // With no GDT id, this request goes from TT straight to Kuaishou.
        reward(a, opts("921", null, "922", "reward_c"));
        w = r.take();
        assertNotNull(w.ksAd);
        assertNull(w.nodeAd);
        w.showAd(a, r);
        idle(1100);

        assertEquals(List.of("close", "close"), r.log);
        // Each network tried reports its own ad_request with the same key, so two networks per
        // load give two entries, while only the shown ad reports ad_show.
        assertEquals(List.of("reward_b", "reward_b", "reward_c", "reward_c"), keys("ad_request"));
        assertEquals(List.of("reward_b", "reward_c"), keys("ad_show"));
    }

    @Test
    public void rewardFailuresReachTheCallerFromTheLastNetworkTried() {
        Activity a = activity();
        reward(a, opts("", null, null, "k"));             // no fallback: TT's own code and message
        TTAdSdk.noFill = true;
        reward(a, opts("931", null, "0", "k"));           // Kuaishou with a bad position id
        AdError.noFill = true;
        reward(a, opts("932", "g933", "934", "k"));       // GDT fails: Kuaishou is not tried
        // Each load yields exactly one error, and its code and message come from the last network
        // that ran.
        assertEquals(List.of("error 40006 code id is empty", "error 40004 invalid position id",
                "error 5004 no fill"), r.log);
        assertNull(r.ad);
        // The count traces to 1 + 2 + 2: TT alone for the first load, then TT and Kuaishou, then
        // TT and GDT, with no Kuaishou request in the third.
        assertEquals(5, keys("ad_request").size());
    }

    @Test
    public void interstitialOfEachNetworkShowsAndClosesIntoTheListener() {
        Activity a = activity();
        // Each network has its own request class, but all three hand an InterstitialAdPresenter to
        // onLoaded, so one take type serves them all.
        new AdLoaderBridge(r).load(opts("301", "inter_tt"), a);
        r.<InterstitialAdPresenter>take().show(a, r);
        idle(1100);
        new KsInterstitialRequest(r).load(opts("302", "inter_ks"));
        r.<InterstitialAdPresenter>take().show(a, r);
        idle(1100);
        new InterstitialRequest(r).load(opts("303", "inter_gdt"), a);
        r.<InterstitialAdPresenter>take().show(a, r);
        idle(1100);
        assertEquals(List.of("close", "close", "close"), r.log);
        // Request and show keys come in load order, one of each per network.
        assertEquals(List.of("inter_tt", "inter_ks", "inter_gdt"), keys("ad_request"));
        assertEquals(List.of("inter_tt", "inter_ks", "inter_gdt"), keys("ad_show"));
    }

    @Test
    public void interstitialLoadErrorsReachTheListener() {
        Activity a = activity();
        TTAdSdk.noFill = KsAdSDK.noFill = AdError.noFill = true;
        new AdLoaderBridge(r).load(opts("311", "k"), a);
        new KsInterstitialRequest(r).load(opts("312", "k"));
        new InterstitialRequest(r).load(opts("313", "k"), a);
        // The switches are still on for these last two loads, yet the log expects 40006 and 40004,
        // so each request class checks the id before any fill.
        new AdLoaderBridge(r).load(opts("", "k"), a);
        new KsInterstitialRequest(r).load(opts("0", "k"));
        // One idle drains the queued callbacks of all five loads, and the expected errors match
        // load order.
        idle(10);
        assertEquals(List.of("error 502 内部错误", "error 404 请求成功,但是未分配广告", "error 5004 no fill",
                "error 40006 code id is empty", "error 40004 invalid position id"), r.log);
        assertNull(r.ad);
    }

    @Test
    public void finishingActivityGetsAShowErrorAndNoAd() {
        Activity a = activity();
        new AdLoaderBridge(r).load(opts("321", "k"), a);
        InterstitialAdPresenter tt = r.take();
        new KsInterstitialRequest(r).load(opts("322", "k"));
        InterstitialAdPresenter ks = r.take();
        new InterstitialRequest(r).load(opts("323", "k"), a);
        InterstitialAdPresenter gdt = r.take();
        FullScreenAdLoader.loadFullScreenAd(opts("324", "k"), a, r);
        InterstitialVideoAd video = r.take();
        // All four ads are loaded before finish, so only the show path meets the finishing
        // activity.
        a.finish();
        tt.show(a, r);
        ks.show(a, r);
        gdt.show(a, r);
        video.showAd(a, r);
        idle(1100);
        // The three presenters report through onAdError and the video ad through onAdFailed, all
        // with the same message, and no ad_show is reported for any of them.
        assertEquals(List.of("adError activity异常", "adError activity异常", "adError activity异常",
                "failed activity异常"), r.log);
        assertTrue(keys("ad_show").isEmpty());
    }

    @Test
    public void newInterstitialLoadsShowsAndCloses() {
        Activity a = activity();
        // FullScreenAdLoader hands its ad to the InterstitialVideoAd overload of onAdLoaded.
        FullScreenAdLoader.loadFullScreenAd(opts("401", "new_inter"), a, r);
        r.<InterstitialVideoAd>take().showAd(a, r);
        idle(1100);
        assertEquals(List.of("close"), r.log);
        assertEquals(List.of("new_inter"), keys("ad_request"));
        assertEquals(List.of("new_inter"), keys("ad_show"));
    }

    @Test
    public void fullScreenVideoShownThroughItsInteractionCloses() {
        Activity a = activity();
        FullScreenVideoLoader.load(opts("501", "full"), a, r);
        FullScreenVideoAdHolder holder = r.take();
        assertEquals("full", holder.options.reportKey);
        // The test attaches FullScreenVideoInteraction itself, and both the expected close and the
        // full key on ad_show come through it.
        holder.ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteraction(holder, r));
        holder.ad.showFullScreenVideoAd(a);
        idle(1100);
        assertEquals(List.of("close"), r.log);
        assertEquals(List.of("full"), keys("ad_show"));
    }

    @Test
    public void adLoaderShowsEitherKindAndItsCloseReachesTheListener() {
        Activity a = activity();
        AdLoader loader = new AdLoader(a, r);
        // AdLoader loads and shows on its own, so there is no take, and each 1100 ms idle covers
        // load, show and close.
        loader.loadInterstitial(opts("601", "loader_tt"));
        idle(1100);
        loader.loadFullScreenVideo(opts("602", "loader_ks"));
        idle(1100);
        assertEquals(List.of("close", "close"), r.log);
        assertEquals(List.of("loader_tt", "loader_ks"), keys("ad_request"));
        assertEquals(List.of("loader_tt", "loader_ks"), keys("ad_show"));
    }

    @Test
    public void adLoaderReportsAShowFailureOnceAndALoadError() {
        Activity a = activity();
        AdLoader loader = new AdLoader(a, r);
        // The activity finishes before any load. The first interstitial fails at show with 10001,
        // and the second load on the same AdLoader adds nothing to the log.
        a.finish();
        loader.loadInterstitial(opts("611", "k"));
        idle(10);
        loader.loadInterstitial(opts("612", "k"));
        idle(10);
        // A fresh AdLoader with id 0 stops at load with 40004 and never reaches a show.
        new AdLoader(a, r).loadFullScreenVideo(opts("0", "k"));
        idle(10);
        assertEquals(List.of("error 10001 activity异常", "error 40004 invalid position id"), r.log);
    }

    private FrameLayout nativeAd(Activity a, String codeId) {
        // The container starts hidden and holds a placeholder View, so the tests can see whether
        // the loader replaced the child and revealed the container.
        FrameLayout container = new FrameLayout(a);
        container.addView(new View(a));
        container.setVisibility(View.GONE);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(container);
        // NativeExpressLoader receives the options, Rec, activity and container, and serves as the
        // SDK's callback for this one-ad request.
        TTAdSdk.getAdManager().createAdNative(a).loadNativeExpressAd(new AdSlot.Builder().setCodeId(codeId)
                        .setExpressViewAcceptedSize(360f, 0f).setAdCount(1).build(),
                new NativeExpressLoader(opts(codeId, "feed"), r, a, container));
        // One hundred ms lets both the load and the render callbacks run.
        idle(100);
        return container;
    }

    @Test
    public void nativeAdIsTheOnlyChildOfTheNowVisibleContainer() {
        Activity a = activity();
        FrameLayout container = nativeAd(a, "701");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // The placeholder is gone: the only child now has a different class.
        assertNotEquals(View.class, container.getChildAt(0).getClass());
        assertEquals(List.of("show"), r.log);
    }

    @Test
    public void nativeAdErrorPassesCodeAndMessage() {
        FrameLayout container = nativeAd(activity(), "");
        assertEquals(List.of("error 40006 code id is empty"), r.log);
        // After a load error, the container keeps the GONE state set at the start.
        assertEquals(View.GONE, container.getVisibility());
    }
}
