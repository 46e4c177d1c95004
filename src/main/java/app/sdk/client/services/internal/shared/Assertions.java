/*
 * Wraps two checks. logError writes an error and its throwable to the log under the tag
 * "Assertions". checkNotNull throws a NullPointerException with the given message when the value
 * is null.
 */
package app.sdk.client.services.internal.shared;

import android.util.Log;

import java.util.Objects;

/** The app's renamed precondition and error-log helpers. */
public final class Assertions {
    private Assertions() {
    }

    public static void logError(String message, Throwable cause) {
        Log.e("Assertions", message, cause);
    }

    public static void checkNotNull(Object value, String message) {
        Objects.requireNonNull(value, message);
    }
}
