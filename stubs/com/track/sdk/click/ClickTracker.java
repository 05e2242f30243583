// Stand-in for the click tracking SDK's ClickTracker: keeps and logs the clicked views.
package com.track.sdk.click;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Each clicked view is logged and kept in clicks, the last 20 of them, for a caller to read. */
public final class ClickTracker {
    private static final int KEPT = 20;

    public static final List<View> clicks = Collections.synchronizedList(new ArrayList<>());

    public static void trackViewClick(View view) {
        Log.d("ClickTracker", "click " + view);
        synchronized (clicks) {
            clicks.add(view);
            if (clicks.size() > KEPT) {
                clicks.remove(0);
            }
        }
    }
}
