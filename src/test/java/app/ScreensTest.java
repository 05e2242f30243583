/*
 * Launches the app's launcher activity, the About screen and the ad test screen under Robolectric,
 * and checks the results through several sources: recorded EventReporter events, Prefs values,
 * view children, visibility and finishing state. Ad callbacks and splash timeouts are posted to
 * the paused main looper, so each test calls idle to move simulated time forward before it asserts
 * anything. EventReporter.events and KsAdSDK.noFill are static and outlive a single test, so they
 * are reset around every test.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kwad.sdk.api.KsAdSDK;
import com.pritalio.walkingsteptracker.ui.AActivity;
import com.pritalio.walkingsteptracker.ui.AboutUsActivity;
import com.pritalio.walkingsteptracker.ui.AdTestActivity;
import com.pritalio.walkingsteptracker.ui.WebActivityActivity;
import com.small.video.new3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import analytics.core.event.util.EventReporter;
import app.ad.sdk.AdCallbackHolder;
import app.ads.Prefs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen with its fallback, About with its web page, the ad test screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Clearing first matters because events left by an earlier test would otherwise satisfy a
     * later reported check.
     */
    @Before
    public void clearEvents() {
        EventReporter.events.clear();
    }

    /**
     * The no-fill flag is static. Without this reset, a test that forces a failed splash would
     * also make later launches fail.
     */
    @After
    public void fill() {
        KsAdSDK.noFill = false;
    }

    /**
     * Returns true when any event has this name and the second value of its first pair equals
     * label, and false otherwise. Label is the receiver of equals, so a null value does not match,
     * but an event with no pairs makes get(0) throw. The scan holds the list's own lock, so it
     * cannot interleave with writers that lock the same list.
     */
    static boolean reported(String name, String label) {
        synchronized (EventReporter.events) {
            for (EventReporter.Event e : EventReporter.events) {
                if (e.name.equals(name) && label.equals(e.pairs.get(0).second)) return true;
            }
        }
        return false;
    }

    /**
     * Runs every main-looper task that falls due within ms of simulated time. For example,
     * idle(100) followed by idle(3500) runs everything posted up to 3600 ms after the first call.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The assert pins the manifest's launcher entry to AActivity. setup then takes the activity
     * through create, start and resume with the real launch intent.
     */
    private AActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(AActivity.class, launcher).setup().get();
    }

    @Test
    public void appStartShowsTheKuaishouSplashAndFinishesAtItsEnd() {
        Prefs.put("video_play_count", 3);
        Prefs.put("show_support_us", true);
        Prefs.put("count_can_lock", 2);
        AActivity activity = launch();
        // The launch alone must have installed the report provider, before any time passes.
        assertNotNull(AdCallbackHolder.sReportProvider);
        idle(100);
        ViewGroup group = activity.findViewById(R.id.ad_group);
        // After 100 ms exactly one splash view is attached to ad_group.
        assertEquals(1, group.getChildCount());
        assertTrue(reported("ad_request", "快手开屏"));
        assertTrue(reported("ad_show", "快手开屏"));
        // Showing the splash resets the three seeded prefs. For count_can_lock the -1 default
        // comes back, so the key is absent or holds -1.
        assertEquals(0, Prefs.get("video_play_count", 0));
        assertEquals(false, Prefs.get("show_support_us", false));
        assertEquals(-1, Prefs.get("count_can_lock", -1));
        assertFalse(activity.isFinishing());
        // 3500 more ms, for a total of 3600, is enough for the splash to end and finish the
        // activity.
        idle(3500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedKuaishouSplashFinishesTheStart() {
        // With no fill, the failure alone finishes the activity within 100 ms, without any splash
        // timeout.
        KsAdSDK.noFill = true;
        AActivity activity = launch();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadFallsBackToTtOrGdtSplashByTheExchangeSetting() {
        // The empty exchange value must select the tt splash label and "gdt" must select the gdt
        // one. Each round first lets a normal splash finish the activity.
        for (String exchange : new String[]{"", "gdt"}) {
            KsAdSDK.noFill = false;
            AActivity activity = launch();
            idle(3600);
            assertTrue(activity.isFinishing());
            // The finishing flag is cleared so the later isFinishing check can only pass if the
            // reloaded splash finishes the activity again.
            shadowOf(activity).resetIsFinishing();
            KsAdSDK.noFill = true;
            Prefs.put("key_ad_exchange_control", exchange);
            // Events from the first splash are dropped so the assertions see only the reload's
            // request and show.
            EventReporter.events.clear();
            activity.reloadSplashAd();
            idle(100);
            String label = exchange.isEmpty() ? "穿山甲开屏" : "广点通开屏";
            assertTrue(label, reported("ad_request", label));
            assertTrue(label, reported("ad_show", label));
            assertTrue(((ViewGroup) activity.findViewById(R.id.ad_group)).getChildCount() > 0);
            idle(3500);
            assertTrue(activity.isFinishing());
        }
        // Removes the exchange key so later tests see its default.
        Prefs.remove("key_ad_exchange_control");
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensTheWebPages() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("小视频", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("V 2.0.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.tv_user_privacy).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call at the
        // user-protocol click sees only that click's intent.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivityActivity.class.getName(), web.getComponent().getClassName());
        // The web screen is built from the captured intent, so its title and loaded URL come from
        // the extras About put into it.
        WebActivityActivity page = Robolectric.buildActivity(WebActivityActivity.class, web).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.host.example/h5/app/private_protocol.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        about.findViewById(R.id.tv_user_protocol).performClick();
        assertEquals("用户协议", shadowOf(about).getNextStartedActivity().getStringExtra("title"));

        // This relies on the toolbar's last child being its navigation view; clicking it must
        // finish About.
        Toolbar toolbar = about.findViewById(R.id.about_toolbar);
        ((View) toolbar.getChildAt(toolbar.getChildCount() - 1)).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void adTestButtonsShowEachAd() {
        AdTestActivity activity = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        // The five children of ll_function are clicked in order: full-screen, interstitial,
        // native, reward video, then splash.
        ViewGroup buttons = activity.findViewById(R.id.ll_function);
        buttons.getChildAt(0).performClick();
        idle(100);
        assertTrue(reported("ad_show", "全屏"));
        buttons.getChildAt(1).performClick();
        idle(100);
        assertTrue(reported("ad_show", "插屏"));
        buttons.getChildAt(2).performClick();
        idle(100);
        // The native ad must make its container visible and attach exactly one view.
        ViewGroup nativeContainer = activity.findViewById(R.id.rl_native_container);
        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
        assertEquals(1, nativeContainer.getChildCount());
        buttons.getChildAt(3).performClick();
        // The reward video's show event must not arrive within 500 ms but must arrive within 1100
        // ms of the click.
        idle(500);
        assertFalse(reported("ad_show", "激励视频"));
        idle(600);
        assertTrue(reported("ad_show", "激励视频"));
        buttons.getChildAt(4).performClick();
        idle(100);
        View splash = activity.findViewById(R.id.fl_container);
        // While the splash runs, its container is shown and the button row is hidden. After 3500
        // ms both are switched back.
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, buttons.getVisibility());
        idle(3500);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.VISIBLE, buttons.getVisibility());
    }
}
