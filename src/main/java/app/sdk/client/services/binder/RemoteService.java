package app.sdk.client.services.binder;

import android.os.IBinder;
import android.os.IInterface;

/** The app's renamed binder interface of a remote service; Stub wraps a binder in it. */
public interface RemoteService extends IInterface {
    final class Stub {
        private Stub() {
        }

        public static RemoteService asInterface(IBinder binder) {
            // A null binder gives null; otherwise a lambda whose asBinder returns that binder.
            return binder == null ? null : () -> binder;
        }
    }
}
