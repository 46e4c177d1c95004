package app.sdk.client.services.internal.shared;

/** The app's renamed value type of the checked map entries in LogStrings. */
public class ValueHolder {
}
