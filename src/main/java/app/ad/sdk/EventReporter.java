/*
 * Reports a named event along with its key-value parameters.
 */
package app.ad.sdk;

import android.util.Pair;

import org.jetbrains.annotations.NotNull;

public interface EventReporter {
    void report(@NotNull String name, @NotNull Pair<String, ?>[] params);
}
