/*
 * Writes debug logs for the ad code to Android's log, only when debug mode is on. Debug mode is
 * decided once, at class load, by checking external storage. Messages get a timestamp and a tag
 * taken from a LocalLogAnnoTag annotation found on the call stack. Long messages are split across
 * several log entries. One shared INSTANCE serves all callers.
 */
package ad.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fentalix.core.log.LocalLogAnnoTag;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class AdLogger {

    /**
     * Declared before debugEnabled so that it already exists when that field's initializer calls
     * into it.
     */
    public static final AdLogger INSTANCE = new AdLogger();

    /**
     * Computed once when the class initializes. Creating or removing the folder later has no
     * effect until the process restarts.
     */
    public final static boolean debugEnabled = INSTANCE.isDebugEnabled();

    public final void logDebug(@NotNull String msg) {
        if (debugEnabled) {
            // Routed through logLong so that long messages are split. logError below writes a
            // single entry without the [AdSdk] marker.
            String msgFormatted = "[AdSdk]" + this.buildLogPrefix(msg);
            logLong("InnerAdSdk", msgFormatted);
        }

    }

    public final void logError(@NotNull String msg) {
        if (debugEnabled) {
            Log.e("InnerAdSdk", buildLogPrefix(msg));
        }
    }

    /**
     * No timestamp or stack tag is added here, and a null tag prints as "null".
     */
    public final void logErrorWithTag(@Nullable String tag, @NotNull String args) {
        if (debugEnabled) {
            Log.e("InnerAdSdk", tag + "----->> " + args);
        }
    }

    // Logs the message in chunks of 3000 characters, at most 100 entries;
    // every chunk but the last gets its index appended to the tag.
    public final void logLong(String tag, String msg) {
        int segmentSize = 3000;
        int length = msg.length();
        int start = 0;
        int end = segmentSize;
        // For a 7000-character message: i=0 logs 0..3000 under tag+"0", i=1 logs 3000..6000 under
        // tag+"1", and i=2 logs 6000..7000 under the plain tag. An empty message logs one empty
        // entry. After 100 rounds the loop stops, so text beyond 300000 characters is never
        // logged.
        for (int i = 0; 99 >= i; ++i) {
            if (length <= end) {
                String lastSegment = msg.substring(start, length);
                Log.d(tag, lastSegment);
                break;
            }
            String realTagIndex = tag + i;
            String segment = msg.substring(start, end);
            Log.d(realTagIndex, segment);
            start = end;
            end = end + segmentSize;
        }
    }


    // Debug logging is on when an "adSdk" folder exists in external storage.
    public final boolean isDebugEnabled() {
        boolean exists = false;
        try {
            File ex = new File(Environment.getExternalStorageDirectory(), "adSdk");
            exists = ex.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    // Prefixes the message with a timestamp and the LocalLogAnnoTag found first on a
    // method or class of the current call stack.
    @SuppressLint("SimpleDateFormat")
    public final String buildLogPrefix(Object msg) {
        // A fresh Throwable's stack trace lists the current call chain, starting with this method.
        // Only the first 64 frames are examined.
        StackTraceElement[] ste = new Throwable().getStackTrace();
        final int stackTraceStep = 64;
        int stackLength = ste.length;
        String tag = null;
        try {
            for (int index = 0; index < stackLength; ++index) {
                StackTraceElement stackTraceElement = ste[index];
                if (index >= stackTraceStep) {
                    break;
                }
                String callerClassName = stackTraceElement.getClassName();
                // If a frame's class can't be loaded, the outer catch ends the whole search and
                // the tag stays unset.
                Class<?> clz = Class.forName(callerClassName);
                try {
                    // Only a no-argument method with the frame's name is found. Methods that take
                    // parameters throw NoSuchMethodException and fall through to the class check.
                    Method method = clz.getDeclaredMethod(stackTraceElement.getMethodName());
                    Annotation[] annotations = method.getDeclaredAnnotations();
                    int annotationCount = annotations.length;
                    for (int annotationIndex = 0; annotationIndex < annotationCount; ++annotationIndex) {
                        Annotation annotation = annotations[annotationIndex];
                        // The first matching method annotation wins and stops the frame loop.
                        if (annotation instanceof LocalLogAnnoTag) {
                            tag = ((LocalLogAnnoTag) annotation).value();
                            break;
                        }
                    }
                    if (tag != null) {
                        break;
                    }
                } catch (NoSuchMethodException e) {
                }
                // Without a method tag, the frame's class annotation is checked; the first frame
                // whose class carries one ends the search.
                if (clz.isAnnotationPresent(LocalLogAnnoTag.class)) {
                    LocalLogAnnoTag classTag = clz.getAnnotation(LocalLogAnnoTag.class);
                    tag = classTag == null ? null : classTag.value();
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
        }
        // With no tag found, the "?" placeholder is used. The untagged branch below is therefore
        // reached only when an annotation's value is empty.
        if (tag == null) {
            tag = "?";
        }

        // A formatter is built on every call, so concurrent callers never share one instance.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String time = format.format(System.currentTimeMillis());

        StringBuilder logMsg;
        // An empty tag yields "[time] msg"; otherwise the result is "[time] [tag] msg".
        if (TextUtils.isEmpty(tag)) {
            logMsg = new StringBuilder();
            logMsg.append('[');
            logMsg.append(time);
        } else {
            logMsg = new StringBuilder();
            logMsg.append('[');
            logMsg.append(time);
            logMsg.append("] [");
            logMsg.append(tag);
        }
        logMsg.append("] ");
        logMsg.append(msg);
        return logMsg.toString();
    }


}
