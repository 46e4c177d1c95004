/*
 * Adapts a Kotlin Function0 to Runnable, so it can run wherever a Runnable is expected. Each run
 * invokes it once.
 */
package app.downloads;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final Function0 function;

    public FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        u.q.c.g.b(this.function.invoke(), "invoke(...)");
    }
}
