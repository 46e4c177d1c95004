package u.q.b;

import kotlin.jvm.functions.Function1;

/** The app's shrunk name for kotlin.jvm.functions.Function1; d is its invoke. */
public interface l<P, R> extends Function1<P, R> {
    /**
     * Implementations write d only; invoke forwards to it.
     */
    R d(P value);

    @Override
    default R invoke(P value) {
        return d(value);
    }
}
