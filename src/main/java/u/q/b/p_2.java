package u.q.b;

import kotlin.jvm.functions.Function2;

/** The app's shrunk name for kotlin.jvm.functions.Function2; b is its invoke. */
public interface p_2<A, B, R> extends Function2<A, B, R> {
    /**
     * Implementations write b only; invoke forwards to it.
     */
    R b(A first, B second);

    @Override
    default R invoke(A first, B second) {
        return b(first, second);
    }
}
