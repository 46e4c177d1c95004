package u.l;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** The app's shrunk name for kotlin.collections.CollectionsKt. */
public final class c {
    private c() {
    }

    @SafeVarargs
    public static <T> List<T> h(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> k(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
