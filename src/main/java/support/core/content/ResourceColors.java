package support.core.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The app's renamed colour lookup; hands on to ContextCompat. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
