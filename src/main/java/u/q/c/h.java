package u.q.c;

/** The app's shrunk name for kotlin.jvm.internal.Lambda: the base of its function objects. */
public abstract class h {
    // The arity is the number of parameters the function object takes.
    public h(int arity) {
    }
}
