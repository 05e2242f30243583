/*
 * Picks an activity class from the manifest's launcher intent or from a system property. It runs
 * that activity through setup, lets the main looper run for a configurable time, then walks the
 * decor view to print visible texts and renders the same view into a PNG. The qualifiers fix a
 * 360x640 dp screen at xhdpi, which is 720x1280 px. NATIVE graphics mode lets draw produce real
 * pixels.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as Android does (manifest, MyApplication, the launcher activity or -Dactivity=Name), prints the
 * texts on its screen and saves a screenshot to target/screen-NAME.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty name uses the launcher intent. A name without a dot is taken as a simple class
        // name in the ui package, so "AboutUsActivity" becomes
        // com.pritalio.walkingsteptracker.ui.AboutUsActivity. A dotted name is used as it stands.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : "com.pritalio.walkingsteptracker.ui." + name);
        // Class.forName throws if the class is missing. asSubclass throws ClassCastException if
        // the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The waitMs system property sets the simulated wait, default 500 ms, so delayed splash or
        // ad callbacks can run before the screen is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("waitMs", 500)));
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // The "(finishing)" mark shows when the activity has already called finish during the
        // wait, which is common for a splash screen.
        System.out.println("Screen " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + ":\n" + texts);
        System.out.println("Screenshot: " + screenshot(root, type.getSimpleName()));
    }

    /**
     * Walks the tree depth-first in drawing order and appends each non-empty TextView text on its
     * own indented line. It returns at the first view that is not VISIBLE, so INVISIBLE and GONE
     * subtrees add nothing.
     */
    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws the view into a PNG under target/ and returns its path. */
    public static String screenshot(View root, String name) throws Exception {
        // A view that was never laid out has width or height 0, and createBitmap throws on a zero
        // size, so each side is clamped to at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if target/ does
        // not exist, and a repeated name overwrites the earlier file.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
