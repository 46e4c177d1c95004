package u.q.c;

/** The app's shrunk name for kotlin.jvm.internal.Ref.ObjectRef: a value a lambda can reassign. */
public final class m<T> {
    public T e;
}
