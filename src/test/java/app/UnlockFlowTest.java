/*
 * Tests the reward-ad video tasks and caches, the AdFlowCallback fallback chain, UnlockPrompt's
 * behaviour per video_play_count, and SupportDialog's banners and confirm blocking. These share
 * static state: four cache maps, Prefs keys, AdConfig, UnlockStatus, three SDK noFill flags and
 * the EventReporter list. reset therefore returns all of it to defaults around every test. Host is
 * a minimal VideoTaskHost that records what reaches it. Dialogs are read back through
 * ShadowDialog, and ad activity through counted events.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.pritalio.walkingsteptracker.bean.ControlBean;
import com.qq.e.comm.util.AdError;
import com.small.video.new3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import ad.request.AdRequestOptions;
import ad.reward.RewardAdWrapper;
import analytics.core.event.util.EventReporter;
import app.ads.*;
import app.config.AdConfig;
import app.ui.dialog.SupportDialog;
import app.video.cache.*;
import app.video.cache.VideoCacheLoader.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reward ad caches, the unlock ad flow, UnlockPrompt and SupportDialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockFlowTest {
    /**
     * These are all the pref keys any test writes. reset removes each of them, so a new test that
     * writes another key must add it here.
     */
    private static final String[] KEYS = {"video_play_count", "count_can_lock", "show_support_us",
            "key_ad_exchange_control", "key_banner_threshold", "is_show_supper_youd_banner"};

    /**
     * Keeps delivered ads in arrival order and counts reload requests. Tests can then check what
     * arrived and also that no reload was asked of the outer host.
     */
    static final class Host implements VideoTaskHost {
        final List<Object> ads = new ArrayList<>();
        /**
         * Counts calls to loadAd. A fallback test expects it to stay 0.
         */
        int loadAds;

        @Override public void loadAd() { loadAds++; }

        @Override public void onAdLoaded(Object ad) { ads.add(ad); }
    }

    /**
     * Running as both Before and After means a test starts clean even if the previous one failed
     * midway, and nothing it set lingers for other test classes.
     */
    @Before
    @After
    public void reset() {
        TTAdSdk.noFill = KsAdSDK.noFill = AdError.noFill = false;
        for (String key : KEYS) Prefs.remove(key);
        // Runs after the pref removals, so AdConfig reloads from the cleared keys.
        AdConfig.refresh();
        UnlockStatus.setUnlimited(false);
        UnlockStatus.setControlBean(null);
        TertiaryVideoCache.videoCacheMap.clear();
        SecondaryVideoCache.videoCacheMap.clear();
        PrimaryVideoCache.videoCacheMap.clear();
        FallbackVideoCache.videoCacheMap.clear();
        EventReporter.events.clear();
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns a count rather than a boolean so tests can assert that an event happened exactly
     * once. It uses the first pair's second value like ScreensTest.reported, and an event without
     * pairs throws.
     */
    static long count(String name, String label) {
        return EventReporter.events.stream().filter(e -> e.name.equals(name) && label.equals(e.pairs.get(0).second)).count();
    }

    /**
     * A bare Activity with no app layout, used as the host for dialogs and ad loads.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Passes fixed "c" and "a" arguments and then waits 100 ms so banner loading can attach its
     * view before the dialog is inspected.
     */
    static Dialog supportDialog(Activity activity, SupportDialog.SupportClickListener listener) {
        SupportDialog.INSTANCE.createDialog(activity, "c", "a", listener);
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The child count of a banner container: 1 means a banner was attached, 0 means none.
     */
    static int banners(Dialog dialog, int id) {
        return ((android.view.ViewGroup) dialog.findViewById(id)).getChildCount();
    }


    @Test
    public void tasksPreloadServeAndPreloadTheNextIdRoundTheList() {
        checkTask(NextVideoTask::new, TertiaryVideoCache.videoCacheMap, TertiaryVideoCache.videoIds);
        checkTask(SecondaryVideoLoader::new, SecondaryVideoCache.videoCacheMap, SecondaryVideoCache.videoIds);
        checkTask(PrimaryVideoLoader::new, PrimaryVideoCache.videoCacheMap, PrimaryVideoCache.videoIds);
    }

    /**
     * Traced with ids [a, b, c]. A task with a null host preloads c into the map as X. A task with
     * a host given c receives X at once, before any idle. After idle the map holds only a, as a
     * new object Y, because the id after the last one wraps to the first.
     */
    private static void checkTask(Function<VideoTaskHost, VideoTask<?, ?>> task, Map<String, ?> map, List<String> ids) {
        String last = ids.get(ids.size() - 1), first = ids.get(0);
        task.apply(null).start(last);
        idle(0);
        Object preloaded = map.get(last);
        assertNotNull(last, preloaded);
        Host host = new Host();
        task.apply(host).start(last);
        // The check comes before idle, so the preloaded entry must be served synchronously from
        // the map.
        assertEquals(List.of(preloaded), host.ads);
        idle(0);
        // The served entry has been removed, and only the wrapped-around next id is cached.
        assertEquals(Set.of(first), map.keySet());
        assertNotSame(preloaded, map.get(first));
    }

    @Test
    public void cachesServeTheIdElseAnyEntryElseLoad() {
        RewardAdWrapper tt = checkCache(TertiaryVideoCache.instance, TertiaryVideoCache.videoCacheMap,
                "YOUR_REWARD_AD_ID_1", "YOUR_REWARD_AD_ID_2", w -> w.options);
        // For the tertiary cache, the first loaded wrapper must carry the tt ad.
        assertNotNull(tt.ttAd);
        checkCache(SecondaryVideoCache.instance, SecondaryVideoCache.videoCacheMap, "5000000002", "5000000003", h -> h.options);
        checkCache(PrimaryVideoCache.instance, PrimaryVideoCache.videoCacheMap, "gdt-1", "gdt-2", w -> w.options);
        checkCache(FallbackVideoCache.instance, FallbackVideoCache.videoCacheMap, "full-1", "full-2", h -> h.options);
    }

    /** Three loads on the empty cache (the empty id asks for the last one again), then two cache answers. */
    private static <T> T checkCache(VideoCacheLoader<T> cache, Map<String, T> map, String id1, String id2,
                                    Function<T, AdRequestOptions> options) {
        List<T> got = new ArrayList<>();
        ResultCallback<T> callback = new ResultCallback<T>() {
            @Override public void onSuccess(T result) { got.add(result); }

            @Override public void onFailure(String msg) { fail(msg); }
        };
        cache.loadVideo(callback, id1);
        cache.loadVideo(callback, id2);
        cache.loadVideo(callback, "");
        idle(0);
        // All three results arrive only after idle(0). A cache miss loads a fresh ad, so the code
        // ids come back as id1, id2 and id2.
        assertEquals(List.of(id1, id2, id2), got.stream().map(r -> options.apply(r).codeId).toList());
        // A miss hands its result to the caller without storing it.
        assertTrue(map.isEmpty());
        T first = got.get(0);
        // The cache is seeded by hand so the following calls must be served from it.
        map.put(id1, first);
        map.put(id2, got.get(1));
        got.clear();
        EventReporter.events.clear();
        cache.loadVideo(callback, id2);
        cache.loadVideo(callback, "unknown");
        // A hit on the id returns the very object stored, synchronously, with no idle.
        assertSame(map.get(id2), got.get(0));
        // An unknown id is served by some other stored entry rather than by a load.
        assertTrue(map.containsValue(got.get(1)));
        // Serving from the map records no request or show event.
        assertTrue(EventReporter.events.isEmpty());
        // Clears the map so the next cache check and the reset start from empty.
        map.clear();
        return first;
    }


    @Test
    public void kuaishouAdReachesTheHostThroughAdFlowCallback() {
        Host outer = new Host();
        // The loader reports through AdFlowCallback, which forwards the loaded wrapper to the
        // outer host.
        new SecondaryVideoLoader(new AdFlowCallback(outer, activity())).start("5000000003");
        idle(0);
        RewardAdWrapper wrapper = (RewardAdWrapper) outer.ads.get(0);
        assertEquals(1, outer.ads.size());
        assertNotNull(wrapper.ksAd);
        assertEquals("5000000003", wrapper.options.codeId);
    }

    @Test
    public void failedKuaishouLoadFallsBackOnceByTheExchangeSetting() {
        // The primary load fails in both rounds, so every ad must come from the fallback.
        KsAdSDK.noFill = true;
        for (String exchange : new String[]{"", "gdt"}) {
            Prefs.put("key_ad_exchange_control", exchange);
            Host outer = new Host();
            AdFlowCallback flow = new AdFlowCallback(outer, activity());
            new SecondaryVideoLoader(flow).start("5000000002");
            idle(0);
            // An explicit extra reload request must not produce a second ad, and it is not
            // forwarded to the outer host.
            flow.loadAd();
            idle(0);
            assertEquals(exchange, 1, outer.ads.size());
            RewardAdWrapper wrapper = (RewardAdWrapper) outer.ads.get(0);
            // An empty exchange must yield a wrapper holding a tt ad, and "gdt" must yield one
            // holding a node ad.
            assertNotNull(exchange, exchange.isEmpty() ? wrapper.ttAd : wrapper.nodeAd);
            assertEquals(0, outer.loadAds);
        }
    }

    @Test
    public void fallbackServesAPreloadedEntryAndRemovesIt() {
        // A null host only preloads, which puts an entry for the first tertiary id in the map.
        new NextVideoTask(null).start("YOUR_REWARD_AD_ID_1");
        idle(0);
        RewardAdWrapper preloaded = TertiaryVideoCache.videoCacheMap.get("YOUR_REWARD_AD_ID_1");
        KsAdSDK.noFill = true;
        Host outer = new Host();
        new SecondaryVideoLoader(new AdFlowCallback(outer, activity())).start("5000000002");
        idle(0);
        // When the primary load fails, the outer host gets the preloaded tertiary wrapper itself.
        assertEquals(List.of(preloaded), outer.ads);
        // Serving removes that entry and preloads the next id in its place.
        assertEquals(Set.of("YOUR_REWARD_AD_ID_2"), TertiaryVideoCache.videoCacheMap.keySet());
    }


    @Test
    public void stageThreeOffersAnUnlockVideoThatCountsDown() {
        Activity activity = activity();
        // With count_can_lock unset, the remaining count shown in the text comes from
        // UnlockStatus. The next test shows its unlimited and ControlBean cases.
        Prefs.put("video_play_count", 4);
        new UnlockPrompt(activity).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("小视频是一款免费小视频APP，希望您继续鼓励我们，再看 4 次视频就能解锁小视频咯！", text(dialog, R.id.tv_content));
        assertEquals("继续解锁", text(dialog, R.id.tv_action));
        assertEquals(1, count("window_show", "继续解锁"));
        dialog.findViewById(R.id.tv_action).performClick();
        // The action dismisses the dialog immediately, before the reward video is shown.
        assertFalse(dialog.isShowing());
        idle(1100);
        assertEquals(1, count("ad_show", "激励视频"));
        // Watching the video stores the remaining count, here 4 becomes 3, and the next prompt
        // shows that stored value.
        assertEquals(3, Prefs.get("count_can_lock", -1));
        new UnlockPrompt(activity).run();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_content).contains("再看 3 次"));
    }

    @Test
    public void unlockCountIsHundredWhenUnlimitedElseTheControlBeans() {
        Activity activity = activity();
        Prefs.put("video_play_count", 3);
        UnlockStatus.setUnlimited(true);
        new UnlockPrompt(activity).run();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_content).contains("再看 100 次"));
        UnlockStatus.setUnlimited(false);
        // supporttimes in the ControlBean sets the count shown when unlimited is off.
        UnlockStatus.setControlBean(new Gson().fromJson("{\"supporttimes\":7}", ControlBean.class));
        new UnlockPrompt(activity).run();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_content).contains("再看 7 次"));
    }

    @Test
    public void stageTwoShowsTheSupportDialogUntilConfirmed() {
        Activity activity = activity();
        Prefs.put("video_play_count", 2);
        new UnlockPrompt(activity).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("支持我们", text(dialog, R.id.tv_action));
        assertEquals(1, count("window_show", "支持我们"));
        dialog.findViewById(R.id.tv_action).performClick();
        idle(1100);
        // Confirming stores show_support_us, which suppresses the dialog afterwards.
        assertEquals(true, Prefs.get("show_support_us", false));
        assertEquals(1, count("ad_show", "激励视频"));
        new UnlockPrompt(activity).run();
        // No new dialog is created and no second window_show event is recorded, so the latest
        // dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, count("window_show", "支持我们"));
    }

    @Test
    public void stageFourEndsTheRoundAndNullActivityGetsNoDialog() {
        Prefs.put("video_play_count", 5);
        // With play count 5 and no unlocks left, the prompt shows a toast, no dialog, and moves
        // AppRouter back to stage 1.
        Prefs.put("count_can_lock", 0);
        new UnlockPrompt(activity()).run();
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, AppRouter.getStage());
        Prefs.put("video_play_count", 2);
        // A null activity yields neither a dialog nor its window_show event.
        new UnlockPrompt(null).run();
        assertEquals(0, count("window_show", "支持我们"));
        assertNull(ShadowDialog.getLatestDialog());
    }


    @Test
    public void supportDialogShowsTextAndConfirmDismisses() throws Exception {
        // The one-element array acts as a mutable counter that the lambda can increment.
        int[] confirms = {0};
        SupportDialog.INSTANCE.showSupportDialog(activity(), () -> confirms[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(100);
        assertEquals("小视频是一款免费小视频APP，看一次视频就是对我们最大的支持！", text(dialog, R.id.tv_content));
        assertEquals("支持我们", text(dialog, R.id.tv_action));
        // Saves target/screen-SupportDialog.png, so target/ must exist when this runs.
        StartApp.screenshot(dialog.getWindow().getDecorView(), "SupportDialog");
        dialog.findViewById(R.id.tv_action).performClick();
        assertEquals(1, confirms[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstPlayCountThreeLoadsABannerAndBlocksTwoSeconds() {
        Activity activity = activity();
        Prefs.put("video_play_count", 3);
        // a roll of 0..99 at or below the threshold takes the TT banner, above it the normal one
        for (int threshold : new int[]{100, -1}) {
            // Removing the flag makes each round count as the first showing. A threshold of 100
            // always wins the roll and -1 never does, so each branch runs once.
            Prefs.remove("is_show_supper_youd_banner");
            Prefs.put("key_banner_threshold", threshold);
            int[] confirms = {0};
            Dialog dialog = supportDialog(activity, () -> confirms[0]++);
            assertEquals(threshold > 0 ? 1 : 0, banners(dialog, R.id.dialog_close_guide_banner_youdao));
            assertEquals(threshold > 0 ? 0 : 1, banners(dialog, R.id.dialog_close_guide_banner_normal));
            dialog.findViewById(R.id.tv_action).performClick();
            // During the first 2000 ms the action click is swallowed and the dialog stays open.
            assertTrue(dialog.isShowing());
            idle(2000);
            dialog.findViewById(R.id.tv_action).performClick();
            assertFalse(dialog.isShowing());
            // after the TT banner the action only closes the dialog
            assertEquals(threshold > 0 ? 0 : 1, confirms[0]);
        }
        int[] confirms = {0};
        // not the first time: no banner, no block
        supportDialog(activity, () -> confirms[0]++).findViewById(R.id.tv_action).performClick();
        assertEquals(1, confirms[0]);
    }

    @Test
    public void playCountTwoLoadsTheNormalBannerUnlessExchangeSet() {
        Activity activity = activity();
        Prefs.put("video_play_count", 2);
        // A null listener is accepted because the action is never clicked here.
        Dialog dialog = supportDialog(activity, null);
        assertEquals(1, banners(dialog, R.id.dialog_close_guide_banner_normal));
        assertEquals(0, banners(dialog, R.id.dialog_close_guide_banner_youdao));
        assertEquals(1, count("ad_request", "横幅"));
        assertEquals(1, count("ad_show", "横幅"));
        Prefs.put("key_ad_exchange_control", "gdt");
        // With the gdt exchange no normal banner is attached, and the request count stays at 1, so
        // no banner request was made.
        assertEquals(0, banners(supportDialog(activity, null), R.id.dialog_close_guide_banner_normal));
        assertEquals(1, count("ad_request", "横幅"));
    }
}
