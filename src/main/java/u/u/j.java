package u.u;

import kotlin.text.StringsKt;

/** The app's shrunk name for kotlin.text.StringsKt. */
public final class j {
    private j() {
    }

    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
