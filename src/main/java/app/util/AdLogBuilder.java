/*
 * appendAndLog appends into the builder it is given, so a reused builder logs each value after all
 * earlier ones: builder("a"), then "b", then "c" logs "ab" and then "abc".
 */
package app.util;

import ad.log.AdLogger;

/**
 * Builds ad log lines: builder starts one, appendAndLog adds the value and logs the line.
 */
public final class AdLogBuilder {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static void appendAndLog(StringBuilder builder, String value, AdLogger logger) {
        logger.logDebug(builder.append(value).toString());
    }
}
