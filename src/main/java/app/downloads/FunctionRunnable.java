package app.downloads;

/**
 * Wraps a no-argument function as a Runnable so that it can be posted or scheduled.
 */
public final class FunctionRunnable implements Runnable {
    public final u.q.b.a_2 function;

    public FunctionRunnable(u.q.b.a_2 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // The result is only checked, never returned.
        u.q.c.g.b(this.function.invoke(), "invoke(...)");
    }
}
