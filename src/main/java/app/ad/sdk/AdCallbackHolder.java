package app.ad.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one shared EventReporter in a static field.
 */
public final class AdCallbackHolder {
    @NotNull
    public static EventReporter sReportProvider;
}
