package u.q.b;

import kotlin.jvm.functions.Function0;

/** The app's shrunk name for kotlin.jvm.functions.Function0. */
public interface a_2<R> extends Function0<R> {
}
