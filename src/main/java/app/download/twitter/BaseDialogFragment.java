/*
 * Dialog fragment base that calls the overridable onDismissed hook each time the fragment is
 * destroyed.
 */
package app.download.twitter;

public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
    public void onDismissed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDismissed();
    }
}
