package u.q.c;

import kotlin.jvm.internal.Intrinsics;

/** The app's shrunk name for kotlin.jvm.internal.Intrinsics: null checks and equality. */
public final class g {
    private g() {
    }

    /**
     * Null-safe: two nulls count as equal.
     */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Throws NullPointerException naming the expression when value is null.
     */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e() {
        Intrinsics.throwNpe();
    }

    // Called only with a null parameter: throws the NullPointerException that names it.
    public static void f(String parameterName) {
        Intrinsics.checkNotNullParameter(null, parameterName);
    }

    /**
     * Always throws, naming the property.
     */
    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
