package app;

import android.app.Activity;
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
import app.config2.AdConfig;
import app.lifecycle2.SingleEventLiveData;
import app.timer.MessageDispatcher;
import kotlin.UninitializedPropertyAccessException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J18 SingleEventLiveData, J19 MessageDispatcher, J20 AdLogger, J22 TabIndicatorHelper, J23 VipMoneyView, J28 AdConfig. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void singleEventLiveDataDeliversEachValueOncePerOwner() {
        AppCompatActivity first = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SingleEventLiveData<String> data = new SingleEventLiveData<>();
        List<String> got1 = new ArrayList<>(), got2 = new ArrayList<>(), got1b = new ArrayList<>();
        data.observeInActivity(first, got1::add);
        data.observeInActivity(first, got1b::add);
        data.observeInActivity(second, got2::add);
        data.setValue("a");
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
        MessageDispatcher.PendingCallback pending = new MessageDispatcher.PendingCallback();
        pending.callbackRef = new WeakReference<>(listener);
        dispatcher.handler.sendMessage(Message.obtain(dispatcher.handler, 0, pending));
        dispatcher.handler.sendMessageDelayed(Message.obtain(dispatcher.handler, 0, pending), 10);
        MessageDispatcher.PendingCallback cleared = new MessageDispatcher.PendingCallback();
        cleared.callbackRef = new WeakReference<>(null);
        dispatcher.handler.sendMessage(Message.obtain(dispatcher.handler, 0, cleared));
        dispatcher.handler.sendMessage(Message.obtain(dispatcher.handler, 1, pending));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertEquals(List.of(2), reasons);
    }

    @Test
    public void adLoggerChunksLongMessagesAndDebugNeedsTheFolder() {
        ShadowLog.clear();
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 7000; i++) msg.append((char) ('a' + i % 26));
        AdLogger.INSTANCE.logLong("T", msg.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(3, logs.size());
        assertEquals("T0", logs.get(0).tag);
        assertEquals(3000, logs.get(0).msg.length());
        assertEquals("T1", logs.get(1).tag);
        assertEquals("T", logs.get(2).tag);
        assertEquals(msg.substring(6000), logs.get(2).msg);

        assertFalse(AdLogger.INSTANCE.isDebugEnabled());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "adSdk").mkdirs());
        assertTrue(AdLogger.INSTANCE.isDebugEnabled());
    }

    @Test
    @LocalLogAnnoTag("method-tag")
    public void adLoggerPrefixTakesTheMethodTagThenTheClassTag() {
        assertTrue(AdLogger.INSTANCE.buildLogPrefix("hello").matches("\\[\\d{4}-\\d\\d-\\d\\d [\\d:.]+\\] \\[method-tag\\] hello"));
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
        TabLayout tabs = new TabLayout(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        tabs.addTab(tabs.newTab().setText("i"));
        tabs.addTab(tabs.newTab().setText("a much longer title"));
        activity.setContentView(tabs);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 144);
        View narrow = tabs.getTabAt(0).view, wide = tabs.getTabAt(1).view;
        float density = activity.getResources().getDisplayMetrics().density;

        tabs.setTabIndicatorFullWidth(false);
        RectF small = TabIndicatorHelper.getTabBounds(tabs, narrow);
        assertEquals((int) (24 * density) / 2 * 2, (int) small.width());
        assertEquals((narrow.getLeft() + narrow.getRight()) / 2, (int) small.centerX());
        assertTrue(TabIndicatorHelper.getTabBounds(tabs, wide).width() < wide.getWidth());
        assertTrue(TabIndicatorHelper.getTabBounds(tabs, null).isEmpty());

        tabs.setTabIndicatorFullWidth(true);
        assertEquals(new RectF(wide.getLeft(), wide.getTop(), wide.getRight(), wide.getBottom()), TabIndicatorHelper.getTabBounds(tabs, wide));
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 130, 10, 144);
        new TabIndicatorHelper().updateIndicatorBounds(tabs, narrow, wide, 0.5f, indicator);
        assertEquals(narrow.getLeft() + Math.round(0.5f * (wide.getLeft() - narrow.getLeft())), indicator.getBounds().left);
        assertEquals(narrow.getRight() + Math.round(0.5f * (wide.getRight() - narrow.getRight())), indicator.getBounds().right);
        assertEquals(130, indicator.getBounds().top);
    }

    @Test
    public void vipMoneyViewShowsItsAttributesAndTogglesSelection() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipMoneyView view = new VipMoneyView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.moneyTitle, "年卡").addAttribute(R.attr.moneyCount, "98元")
                .addAttribute(R.attr.moneyOrigPrice, "198元").build());
        Method finish = View.class.getDeclaredMethod("onFinishInflate");
        finish.setAccessible(true);
        finish.invoke(view);
        assertEquals("年卡", ((TextView) view.findViewById(R.id.item_title)).getText().toString());
        assertEquals("98元", ((TextView) view.findViewById(R.id.money_count)).getText().toString());
        TextView orig = view.findViewById(R.id.money_orig);
        Spanned price = (Spanned) orig.getText();
        assertEquals("198元", price.toString());
        assertEquals(1, price.getSpans(0, price.length(), StrikethroughSpan.class).length);
        view.performClick();
        assertTrue(view.isSelected());
        view.performClick();
        assertFalse(view.isSelected());
        view.setMoneyOrigVisible(false);
        assertEquals(View.GONE, orig.getVisibility());
    }

    @Test
    public void adConfigKeepsSceneAndExtraAndEachMissingFieldThrows() {
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.id = "1";
        builder.scene = "home";
        builder.tag = "t";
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
                AdConfig.Builder.class.getField(field).set(missing, null);
                new AdConfig(missing, null);
                fail(field);
            } catch (UninitializedPropertyAccessException expected) {
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
