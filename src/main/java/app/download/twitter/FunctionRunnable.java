/*
 * Adapts a Kotlin Function0 to Runnable. run invokes the function and passes its result to the
 * Kotlin non-null check, so a null result throws instead of being ignored.
 */
package app.download.twitter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
   public final Function0 function;

   @Override
   public final void run() {
      Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
   }

   public FunctionRunnable(Function0 function) {
      this.function = function;
   }
}
