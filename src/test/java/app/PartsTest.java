/*
 * These Robolectric tests cover the app's smaller parts: per-owner LiveData delivery, the timeout
 * dispatcher, the ad logger, tab indicator bounds, a price view, AdConfig checks, the video list,
 * foreground state, event reporting, slot ids and starts from the application context. Tests that
 * change static state restore it, in finally blocks where a failed assertion could otherwise leave
 * it set. These are the review mode, the function config and the analytics event list.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Message;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentalix.core.log.LocalLogAnnoTag;
import com.google.android.material.tabs.TabIndicatorHelper;
import com.google.android.material.tabs.TabLayout;
import com.pritalio.walkingsteptracker.myview.VipMoneyView;
import com.small.video.new3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ad.log.AdLogger;
import analytics.core.event.util.EventReporter;
import app.ads.ReviewFlags;
import app.config2.AdConfig;
import app.config2.IntentLauncher;
import app.loadmore.AppLoadMoreView;
import app.viewmodel.VideoListViewModel;
import com.android.support.rpc.FunctionAdConfig;
import com.android.support.rpc.FunctionConfigManager;
import com.android.support.rpc.SlotId;
import com.android.support.rpc.SlotIdConfig;
import com.fentalix.core.constant.Constants;
import com.fentalix.core.utils.AndroidUtils;
import com.fentalix.core.utils.FunctionReporter;
import com.fentalix.core.utils.Foreground;
import org.robolectric.android.controller.ActivityController;
import com.pritalio.walkingsteptracker.bean.VideoListBean;
import com.pritalio.walkingsteptracker.ui.AboutUsActivity;
import android.view.LayoutInflater;
import app.lifecycle2.SingleEventLiveData;
import app.timer.MessageDispatcher;
import kotlin.UninitializedPropertyAccessException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The list, LiveData, timeouts, logger, views and utilities. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void singleEventLiveDataDeliversEachValueOncePerOwner() {
        AppCompatActivity first = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SingleEventLiveData<String> data = new SingleEventLiveData<>();
        List<String> got1 = new ArrayList<>(), got2 = new ArrayList<>(), got1b = new ArrayList<>();
        // Two observers are registered on first and one on second, so delivery is tracked per
        // owner, not per observer.
        data.observeInActivity(first, got1::add);
        data.observeInActivity(first, got1b::add);
        data.observeInActivity(second, got2::add);
        data.setValue("a");
        // The null between the two values appears in no list, so null values are not delivered.
        data.setValue(null);
        data.setValue("b");
        assertEquals(List.of("a", "b"), got2);
        // one key per owner: its first observer takes the value, the second of the same owner gets none
        assertEquals(List.of("a", "b"), got1);
        assertTrue(got1b.isEmpty());
    }

    @Test
    public void timeoutMessageDropsTheTokensMessagesAndCallsTheLiveListenerOnce() {
        MessageDispatcher dispatcher = new MessageDispatcher();
        List<Integer> reasons = new ArrayList<>();
        MessageDispatcher.TimeoutListener listener = reasons::add;
        // The same pending object is sent twice with what 0, once now and once 10 ms later.
        MessageDispatcher.PendingCallback pending = new MessageDispatcher.PendingCallback();
        pending.callbackRef = new WeakReference<>(listener);
        dispatcher.handler.sendMessage(Message.obtain(dispatcher.handler, 0, pending));
        dispatcher.handler.sendMessageDelayed(Message.obtain(dispatcher.handler, 0, pending), 10);
        // cleared's weak reference is empty from the start, so its message has no listener to
        // call.
        MessageDispatcher.PendingCallback cleared = new MessageDispatcher.PendingCallback();
        cleared.callbackRef = new WeakReference<>(null);
        dispatcher.handler.sendMessage(Message.obtain(dispatcher.handler, 0, cleared));
        dispatcher.handler.sendMessage(Message.obtain(dispatcher.handler, 1, pending));
        // Fifty ms of fake time also covers the 10 ms delayed message, so a second call would have
        // shown up.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // Three messages carry pending, yet the listener runs once, with 2, and the message for
        // cleared calls nothing.
        assertEquals(List.of(2), reasons);
    }

    @Test
    public void adLoggerChunksLongMessagesAndDebugNeedsTheFolder() {
        ShadowLog.clear();
        StringBuilder msg = new StringBuilder();
        // The message is 7000 characters, cycling a to z.
        for (int i = 0; i < 7000; i++) msg.append((char) ('a' + i % 26));
        AdLogger.INSTANCE.logLong("T", msg.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Split into 3000-character pieces, T0 gets characters 0 to 2999, T1 gets 3000 to 5999,
        // and the last 1000 go out under the bare tag T.
        assertEquals(3, logs.size());
        assertEquals("T0", logs.get(0).tag);
        assertEquals(3000, logs.get(0).msg.length());
        assertEquals("T1", logs.get(1).tag);
        assertEquals("T", logs.get(2).tag);
        assertEquals(msg.substring(6000), logs.get(2).msg);

        // Debug is off until an adSdk folder exists in external storage. The second call returns
        // true, so the folder is checked again rather than cached.
        assertFalse(AdLogger.INSTANCE.isDebugEnabled());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "adSdk").mkdirs());
        assertTrue(AdLogger.INSTANCE.isDebugEnabled());
    }

    @Test
    @LocalLogAnnoTag("method-tag")
    public void adLoggerPrefixTakesTheMethodTagThenTheClassTag() {
        // The regex requires a bracketed date and time, then the test method's tag, then the
        // message.
        assertTrue(AdLogger.INSTANCE.buildLogPrefix("hello").matches("\\[\\d{4}-\\d\\d-\\d\\d [\\d:.]+\\] \\[method-tag\\] hello"));
        // Tagged.prefix has no method tag, so the prefix uses the tag on its class.
        assertTrue(Tagged.prefix().endsWith("] [class-tag] m"));
    }

    @LocalLogAnnoTag("class-tag")
    static class Tagged {
        static String prefix() {
            return AdLogger.INSTANCE.buildLogPrefix("m");
        }
    }

    @Test
    public void tabBoundsAreContentSizedAtLeast24dpOrTheViewsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TabLayout needs a MaterialComponents theme to be created, hence the themed context.
        TabLayout tabs = new TabLayout(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        tabs.addTab(tabs.newTab().setText("i"));
        tabs.addTab(tabs.newTab().setText("a much longer title"));
        activity.setContentView(tabs);
        // Measuring and laying out at 1080 by 144 gives the tab views real bounds to compare.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 144);
        View narrow = tabs.getTabAt(0).view, wide = tabs.getTabAt(1).view;
        float density = activity.getResources().getDisplayMetrics().density;

        tabs.setTabIndicatorFullWidth(false);
        RectF small = TabIndicatorHelper.getTabBounds(tabs, narrow);
        // A one-letter title is widened to the 24 dp minimum, rounded down to an even width: at
        // density 2.625, 24 dp is 63 px, and 63 / 2 * 2 gives 62.
        assertEquals((int) (24 * density) / 2 * 2, (int) small.width());
        // The narrow bounds stay centered on the tab view.
        assertEquals((narrow.getLeft() + narrow.getRight()) / 2, (int) small.centerX());
        // With full width off, a long title gives bounds narrower than its tab view.
        assertTrue(TabIndicatorHelper.getTabBounds(tabs, wide).width() < wide.getWidth());
        // A null tab view yields empty bounds.
        assertTrue(TabIndicatorHelper.getTabBounds(tabs, null).isEmpty());

        tabs.setTabIndicatorFullWidth(true);
        // With full width on, the bounds are exactly the tab view's own edges.
        assertEquals(new RectF(wide.getLeft(), wide.getTop(), wide.getRight(), wide.getBottom()), TabIndicatorHelper.getTabBounds(tabs, wide));
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 130, 10, 144);
        // At offset 0.5, each horizontal edge moves halfway from narrow's edge toward wide's and
        // is rounded. For example, a left of 0 against 540 gives 270.
        new TabIndicatorHelper().updateIndicatorBounds(tabs, narrow, wide, 0.5f, indicator);
        assertEquals(narrow.getLeft() + Math.round(0.5f * (wide.getLeft() - narrow.getLeft())), indicator.getBounds().left);
        assertEquals(narrow.getRight() + Math.round(0.5f * (wide.getRight() - narrow.getRight())), indicator.getBounds().right);
        // The top keeps the indicator's own 130, so only the horizontal bounds change.
        assertEquals(130, indicator.getBounds().top);
    }

    @Test
    public void vipMoneyViewShowsItsAttributesAndTogglesSelection() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipMoneyView view = new VipMoneyView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.moneyTitle, "年卡").addAttribute(R.attr.moneyCount, "98元")
                .addAttribute(R.attr.moneyOrigPrice, "198元").build());
        // onFinishInflate is protected, so it is invoked by reflection, and the text checks below
        // depend on that call.
        Method finish = View.class.getDeclaredMethod("onFinishInflate");
        finish.setAccessible(true);
        finish.invoke(view);
        assertEquals("年卡", ((TextView) view.findViewById(R.id.item_title)).getText().toString());
        assertEquals("98元", ((TextView) view.findViewById(R.id.money_count)).getText().toString());
        TextView orig = view.findViewById(R.id.money_orig);
        Spanned price = (Spanned) orig.getText();
        assertEquals("198元", price.toString());
        // The original price carries exactly one strikethrough span over its text.
        assertEquals(1, price.getSpans(0, price.length(), StrikethroughSpan.class).length);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        View title = view.findViewById(R.id.item_title), count = view.findViewById(R.id.money_count);
        // Title, count and original price are stacked top to bottom without overlap.
        assertTrue(title.getHeight() > 0 && title.getBottom() <= count.getTop() && count.getBottom() <= orig.getTop());
        // Each click flips the selected state.
        view.performClick();
        assertTrue(view.isSelected());
        view.performClick();
        assertFalse(view.isSelected());
        // Hiding the original price sets it to GONE.
        view.setMoneyOrigVisible(false);
        assertEquals(View.GONE, orig.getVisibility());
    }

    @Test
    public void adConfigKeepsSceneAndExtraAndEachMissingFieldThrows() {
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.id = "1";
        builder.scene = "home";
        builder.tag = "t";
        // The anonymous subclass gives an AdExtra instance that the config must keep by reference,
        // which assertSame checks.
        builder.extra = new app.config.model.AdExtra() { };
        AdConfig config = new AdConfig(builder, null);
        assertEquals("home", config.scene);
        assertSame(builder.extra, config.extra);
        for (String field : new String[]{"id", "scene", "tag"}) {
            AdConfig.Builder missing = new AdConfig.Builder();
            missing.id = "1";
            missing.scene = "home";
            missing.tag = "t";
            try {
                // One required public field is cleared by reflection; getField only finds public
                // fields.
                AdConfig.Builder.class.getField(field).set(missing, null);
                // A null id, scene or tag must throw UninitializedPropertyAccessException, which
                // Kotlin raises when an unset lateinit property is read.
                new AdConfig(missing, null);
                fail(field);
            } catch (UninitializedPropertyAccessException expected) {
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void videoListHas30ItemsAndReviewModeTakesTheStandardLists() {
        VideoListViewModel model = new VideoListViewModel();
        model.loadVideos();
        List<VideoListBean> items = model.videoListLiveData.getValue();
        // Both modes list 30 items.
        assertEquals(30, items.size());
        assertEquals("一个天真浪漫的小姑娘竟然会", items.get(0).title);
        assertEquals(R.drawable.item_video_img1, items.get(0).imageId);
        // Review mode is static, so the finally block resets it even when an assertion fails.
        ReviewFlags.setReviewMode(true);
        try {
            model.loadVideos();
            items = model.videoListLiveData.getValue();
            assertEquals(30, items.size());
            assertEquals("国风少年，哈妮克孜摘下面具的那一刻犹如仙女下凡，真是太美了！", items.get(0).title);
            assertEquals(R.drawable.item_standard_video_img1, items.get(0).imageId);
            // In review mode the first item comes from the standard set, yet item 29 still uses
            // item_video_img30.
            assertEquals(R.drawable.item_video_img30, items.get(29).imageId);
        } finally {
            ReviewFlags.setReviewMode(false);
        }
    }

    @Test
    public void loadMoreLayoutHoldsTheViewsItNames() {
        AppLoadMoreView more = new AppLoadMoreView();
        // Inflating without a parent is enough to check that the view ids AppLoadMoreView reports
        // exist in its layout.
        View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(more.getLayoutId(), null);
        assertNotNull(layout.findViewById(more.getLoadingViewId()));
        assertNotNull(layout.findViewById(more.getLoadFailViewId()));
    }

    @Test
    public void appInfoAndForeground() {
        Foreground foreground = Foreground.get();
        // activities of earlier tests are never stopped: start from none
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class);
        // onActivityStopped ignores its argument and only lowers the shared count, so the loop
        // below can pass any activity to bring it to zero.
        Activity activity = controller.get();
        while (foreground.isForeground()) foreground.onActivityStopped(activity);
        // setup starts the activity, raising the count to 1 before isAppInTop is asked.
        controller.setup();
        assertNotNull(AndroidUtils.INSTANCE.getAppIcon(activity));
        assertEquals("小视频", AndroidUtils.INSTANCE.getAppName(activity));
        assertTrue(AndroidUtils.INSTANCE.getFirstAppInstallTime(activity) >= 0);
        assertTrue(AndroidUtils.INSTANCE.isAppInTop(activity));
        // Pause and stop bring the count back to zero, and isAppInTop now returns false.
        controller.pause().stop();
        assertFalse(AndroidUtils.INSTANCE.isAppInTop(activity));
    }

    @Test
    public void functionEventsReachTheAnalyticsReporter() {
        // This class has no @Before, so the static event list is cleared here.
        EventReporter.events.clear();
        FunctionReporter r = FunctionReporter.INSTANCE;
        r.trackPageShow("page");
        r.trackFilterStartEvent("f1");
        r.trackCustomEvent("f2");
        r.trackFilterFailEvent("f3", "why");
        r.trackReadyShowEvent("f4");
        r.trackShowSuccessEvent("f5");
        r.trackOnclickEvent("f6");
        r.trackExternalShow("scene", "f7");
        r.trackExternalClick("scene", "f8");
        List<Object> seconds = new ArrayList<>();
        for (EventReporter.Event e : EventReporter.events) seconds.add(e.pairs.get(0).second);
        // Each event's first pair has the argument as its value, except the filter fail event,
        // whose first pair maps f3 to the reason why.
        assertEquals(List.of("page", "f1", "f2", "why", "f4", "f5", "f6", "f7", "f8"), seconds);
        assertEquals("f3", EventReporter.events.get(3).pairs.get(0).first);
    }

    @Test
    public void slotIdsComeFromTheFunctionConfig() {
        // before the config has loaded there is no slot id, and no crash
        assertNull(Constants.INSTANCE.getLOCK_AD_ID());
        // The six SlotId arguments fill the SlotIdConfig fields in declaration order.
        FunctionConfigManager.getInstance().setFunctionAdConfig(new FunctionAdConfig(new SlotIdConfig(new SlotId("lock"),
                new SlotId("native"), new SlotId("inter"), new SlotId("video"), new SlotId("quan"), new SlotId("install"))));
        try {
            Constants c = Constants.INSTANCE;
            // Eight getters read six slot ids: NEWS_NATIVE_FIRST and LOCK_FLOAT_AD both return the
            // functionNative id.
            assertEquals(List.of("lock", "native", "inter", "video", "quan", "install", "native", "native"),
                    java.util.Arrays.asList(c.getLOCK_AD_ID(), c.getFUNCTION_AD_ID(), c.getINTERSTITIAL_AD(), c.getOUT_VIDEO_AD(),
                            c.getOUT_VIDEO_QUAN(), c.getINTERSTITIAL_AD_UNINSTALL(), c.getNEWS_NATIVE_FIRST(), c.getLOCK_FLOAT_AD()));
        } finally {
            // The config is shared, so it is cleared for later tests that expect no slot ids.
            FunctionConfigManager.getInstance().setFunctionAdConfig(null);
        }
    }

    @Test
    public void intentLauncherStartsFromTheApplicationContext() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class);
        IntentLauncher.companion.startActivity(intent);
        // Robolectric records starts on the application instead of launching them.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), started.getComponent().getClassName());
        // The launcher must add NEW_TASK, because the start comes from the application context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
