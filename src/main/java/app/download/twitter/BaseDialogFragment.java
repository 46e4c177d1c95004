package app.download.twitter;

public class BaseDialogFragment extends p.o.d.c {
    /**
     * Hook for subclasses, called from Q after the superclass work.
     */
    public void onDismissed() {
    }

    @Override
    public void Q() {
        super.Q();
        onDismissed();
    }
}
