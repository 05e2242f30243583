/*
 * Robolectric tests of the app-update flow and the backend API, all served by a MockWebServer that
 * each test starts fresh. start() points RetrofitUrlManager's global domain at that server so API
 * calls and APK downloads reach it, builds an activity, and empties FileProvider's static root
 * cache; stop() shuts the server and clears the events EventReporter keeps. The update tests drive
 * UpdateChecker.INSTANCE.update with beans made by bean(), then read the started install intent,
 * the latest dialog or the latest toast. The API tests run ApiClient's suspend functions through
 * call(), which blocks until each finishes, and check the request headers with taken().
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.pritalio.walkingsteptracker.bean.ApiResponse;
import com.pritalio.walkingsteptracker.bean.ControlBean;
import com.pritalio.walkingsteptracker.bean.VersionBean;
import com.pritalio.walkingsteptracker.bean.VersionConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import analytics.core.event.util.EventReporter;
import app.api.ApiClient;
import app.download.UpdateChecker;
import app.ui.dialog.ProgressDialog2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import retrofit2.HttpException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** UpdateChecker with its progress dialog, and the backend API. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateApiTest {
    private MockWebServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        // server.url("/") ends in a slash, so each Retrofit path is resolved against the mock
        // server's root.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url("/").toString());
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // record the intents it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FileProvider keeps each authority's roots statically, but each test has its own cache dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // events is static and keeps up to 100 entries across tests, so anything left over would
        // show up in the next test.
        EventReporter.events.clear();
    }

    /**
     * Signum 1 makes the digest a positive number, and %032x pads it back to 32 hex digits. A
     * digest starting with byte 0x09 gives "09…", where BigInteger.toString(16) would drop the
     * leading zero and give only 31 digits.
     */
    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /**
     * Gson parses this leniently, so unquoted keys and single-quoted strings are accepted. url and
     * md5 are inserted without escaping, so they must not contain a quote. Every bean has
     * versionName 2.0.4 and updateStatus 0.
     */
    static VersionConfigBean bean(int versionCode, String url, String md5) {
        return new Gson().fromJson(String.format("{versionCode:%d,versionName:'2.0.4',downloadUrl:'%s',"
                + "modifyContent:'修复了一些问题',apk_md5:'%s',updateStatus:0}", versionCode, url, md5), VersionConfigBean.class);
    }

    private File write(File file, byte[] bytes) throws Exception {
        // Parent directories are created first, because one test writes into an update/ subfolder
        // of the cache dir.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    private void assertInstalls(File file) {
        // This is null when nothing was started, so the first assertion would then fail with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("com.small.video.new3.provider", intent.getData().getAuthority());
        // The content URI keeps only the file name at the end of its path, not the full cache
        // path, so only the name is compared.
        assertTrue(intent.getData().getPath().endsWith("/" + file.getName()));
    }


    @Test
    public void newerVersionDialogDownloadsWithProgressThenItInstalls() throws Exception {
        byte[] apk = new byte[40000];
        new Random(43).nextBytes(apk); // its MD5 begins with a zero nibble
        // Only one response is queued, so the test expects exactly one download request.
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        // Version 204 is newer than the app, and silent is false, so the update dialog is shown.
        UpdateChecker.INSTANCE.update(activity, false, bean(204, server.url("/new.apk").toString(), md5(apk)));
        ProgressDialog2 dialog = (ProgressDialog2) ShadowDialog.getLatestDialog();
        UnlockFlowTest.idle(100);
        assertEquals("修复了一些问题", dialog.contentText.getText().toString());
        assertEquals("V 2.0.4", dialog.versionText.getText().toString());
        StartApp.screenshot(dialog.getWindow().getDecorView(), "UpdateDialog");

        dialog.progressButton.performClick();
        // takeRequest waits up to 5 seconds and returns null if no request arrives, so the
        // download must start from the click.
        assertEquals("/new.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // This polls for up to about 5 seconds (500 × 10 ms), idling the main looper each time so
        // that progress and dismiss callbacks posted from the download can run.
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            UnlockFlowTest.idle(0);
        }
        assertFalse(dialog.isShowing());
        // After the dialog is dismissed the button still shows its downloading text and progress;
        // its state is not reset.
        assertEquals("下载中", dialog.progressButton.progressText);
        assertTrue(dialog.progressButton.showingProgress);
        // The downloaded file is expected directly in the external cache dir, under the name
        // apkFileName gives.
        File file = new File(activity.getExternalCacheDir(), UpdateChecker.INSTANCE.apkFileName(activity));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        UpdateChecker.INSTANCE.update(activity, true, bean(203, "", ""));
        assertInstalls(file);
    }

    @Test
    public void newerVersionInstallsACachedApkOfItsMd5() throws Exception {
        byte[] apk = "cached apk 17".getBytes(); // MD5 093beb09...: its leading zero counts
        // The cached APK has an arbitrary name in a subfolder, so it can only be matched by its
        // MD5.
        File cached = write(new File(activity.getExternalCacheDir(), "update/any.apk"), apk);
        // No response is queued, so this URL is never fetched. The test passes only if the cached
        // file is installed without a download.
        UpdateChecker.INSTANCE.update(activity, false, bean(204, "http://unused.example/a.apk", md5(apk)));
        assertInstalls(cached);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sameVersionToastsUnlessSilent() {
        // Silent and the same version: nothing is shown at all.
        UpdateChecker.INSTANCE.update(activity, true, bean(203, "", ""));
        assertEquals(0, ShadowToast.shownToastCount());
        UpdateChecker.INSTANCE.update(activity, false, bean(203, "", ""));
        // The toast uses a view set by the app, which is cast to a TextView to read its text.
        assertEquals("已经是最新版本", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void findCachedApkKeepsTheNextVersionsApkAndVerifyApkItsMd5() throws Exception {
        File dir = activity.getExternalCacheDir();
        // The name uses the next version code, 204, not the app's own version code.
        assertEquals("video_204.apk", UpdateChecker.INSTANCE.apkFileName(activity));
        File old = write(new File(dir, "video_203.apk"), new byte[]{1});
        File notes = write(new File(dir, "notes.txt"), new byte[]{2});
        // With only video_203.apk and notes.txt present, nothing matches. The older .apk is
        // deleted, but the non-APK file is kept.
        assertNull(UpdateChecker.INSTANCE.findCachedApk(activity));
        assertFalse(old.exists());
        assertTrue(notes.exists());
        File next = write(new File(dir, "video_204.apk"), new byte[]{3});
        File stale = write(new File(dir, "a.apk"), new byte[]{4}), stale2 = write(new File(dir, "z.apk"), new byte[]{4});
        // video_204.apk is kept and returned. Every other .apk is deleted, whether its name sorts
        // before it (a.apk) or after it (z.apk).
        assertEquals(next, UpdateChecker.INSTANCE.findCachedApk(activity));
        assertFalse(stale.exists() || stale2.exists());

        SharedPreferences record = activity.getSharedPreferences("app_update", 0);
        // verifyApk compares the file against the MD5 stored under "apk_md5" in the "app_update"
        // preferences. commit() writes synchronously, so the value is already there when verifyApk
        // reads it.
        record.edit().putString("apk_md5", md5(new byte[]{3})).commit();
        assertTrue(UpdateChecker.INSTANCE.verifyApk(next));
        assertTrue(next.exists());
        record.edit().putString("apk_md5", "0").commit();
        // A stored MD5 that does not match makes verifyApk return false and delete the file.
        assertFalse(UpdateChecker.INSTANCE.verifyApk(next));
        assertFalse(next.exists());
    }


    static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // runBlocking runs the suspend call on the test thread and waits for it. It returns the
        // call's result or rethrows its exception; the lambda passes its continuation straight to
        // the suspend function.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private RecordedRequest taken() throws Exception {
        // Every API request must carry these five headers; channel is present but empty.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("52", request.getHeader("app-id"));
        assertEquals("2.0.3", request.getHeader("package-version"));
        assertEquals("android", request.getHeader("platform"));
        assertEquals("", request.getHeader("channel"));
        assertEquals("normal", request.getHeader("errmsg-type"));
        return request;
    }

    @Test
    public void fetchVersionsSendsTheAppHeadersAndReadsTheBeans() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"versions\":"
                + "[{\"versionCode\":204,\"versionName\":\"2.0.4\",\"apk_md5\":\"ab12\",\"updateStatus\":1}]}}"));
        ApiResponse<VersionBean> response = call((scope, c) -> ApiClient.getApi().fetchVersions("1", c));
        // The client builds this path and query for fetchVersions("1").
        assertEquals("/api/v1/help/get_versions?return_null_type=1", taken().getPath());
        assertEquals(200, response.getCode());
        // The response envelope is code, msg and data, and the version list sits under
        // data.versions.
        VersionConfigBean version = response.getData().getVersions().get(0);
        assertEquals(204, version.getVersionCode());
        assertEquals("ab12", version.getApk_md5());
        assertEquals(1, version.getUpdateStatus());
    }

    @Test
    public void controlAndAdExchangeFillTheirPathsAndErrorsSurface() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"supporttimes\":6}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"gdt_on\"}"));
        // MockWebServer serves queued responses in order, so the third request, the "ks" ad
        // exchange, gets the 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        ApiResponse<ControlBean> control = call((scope, c) -> ApiClient.getApi().fetchControl("huawei", 7, c));
        // The channel and the number both go into the name of the JSON file in the path.
        assertEquals("/Video/version_huawei_7.json", taken().getPath());
        assertEquals(6, control.getData().getSupporttimes());
        ApiResponse<String> exchange = call((scope, c) -> ApiClient.getApi().fetchAdExchange("gdt", c));
        assertEquals("/Video/ad_exchange_gdt.json", taken().getPath());
        assertEquals("gdt_on", exchange.getData());
        // A 500 is not wrapped in an ApiResponse. Retrofit throws it as an HttpException, and
        // runBlocking rethrows it.
        HttpException error = assertThrows(HttpException.class,
                () -> call((scope, c) -> ApiClient.getApi().fetchAdExchange("ks", c)));
        assertEquals(500, error.code());
    }
}
