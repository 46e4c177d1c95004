package app.sdk.extras.diagnostics.logging;

/** The app's renamed receiver of a diagnostic message. */
public interface MessageCallback {
    /**
     * A single method, so a lambda can serve as the callback.
     */
    void onMessage(String message);
}
