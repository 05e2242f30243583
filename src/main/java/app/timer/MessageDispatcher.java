/*
 * Handles timeout messages on the main thread. Only messages with what 0 are handled, each
 * carrying a PendingCallback. The handler removes every pending message tagged with that
 * PendingCallback and calls its listener with reason 2, if the listener is still reachable. The
 * check and the call run under the lock.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class MessageDispatcher {
    public static MessageDispatcher instance;
    @NonNull
    public final Object lock = new Object();
    @NonNull
    public final Handler handler;

    public interface TimeoutListener {
        void onTimeout(int reason);
    }

    public static class PendingCallback {
        /**
         * Held weakly so a pending message does not keep the listener alive; once the listener is
         * collected, its message is consumed silently.
         */
        @NonNull
        public WeakReference<TimeoutListener> callbackRef;
    }

    public MessageDispatcher() {
        // Bound to the main looper, so onTimeout always runs on the main thread.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what != 0) {
                    // Returning false leaves other message types to the Handler's own
                    // handleMessage.
                    return false;
                }
                PendingCallback pendingCallback = (PendingCallback) msg.obj;

                // Drop the pending messages and notify the listener if it is still alive
                synchronized (lock) {
                    if (pendingCallback != null) {
                        TimeoutListener listener = pendingCallback.callbackRef.get();
                        if (listener != null) {
                            // Removes every remaining message and callback whose token is this
                            // PendingCallback, so the same listener is not notified again by a
                            // queued duplicate.
                            handler.removeCallbacksAndMessages(pendingCallback);
                            listener.onTimeout(2);
                        }
                    }
                }
                // Consumes the message even when there was no PendingCallback or its listener was
                // gone.
                return true;

            }
        });
    }
}
