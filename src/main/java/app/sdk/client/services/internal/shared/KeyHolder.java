package app.sdk.client.services.internal.shared;

/** The app's renamed key type of the checked map entries in LogStrings. */
public class KeyHolder {
}
