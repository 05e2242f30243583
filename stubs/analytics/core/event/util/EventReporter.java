// Stand-in for the analytics SDK's EventReporter: keeps and logs the events it is given.
package analytics.core.event.util;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each event is logged and kept in events, the last 100 of them, for a caller to read. */
public final class EventReporter {
    private static final int KEPT = 100;

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static final class Event {
        public final String name;
        public final List<Pair<String, ?>> pairs;

        Event(String name, List<Pair<String, ?>> pairs) {
            this.name = name;
            this.pairs = pairs;
        }
    }

    public static void onEvent(String name, Pair<String, ?>[] pairs) {
        List<Pair<String, ?>> list = Arrays.asList(pairs.clone());
        Log.d("EventReporter", name + " " + list);
        synchronized (events) {
            events.add(new Event(name, list));
            if (events.size() > KEPT) {
                events.remove(0);
            }
        }
    }
}
