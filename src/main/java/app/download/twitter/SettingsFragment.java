package app.download.twitter;

import android.content.Context;

import androidx.preference.Preference;

/**
 * Preference screen that forwards preference clicks to the host context.
 **/
public final class SettingsFragment extends p.u.f {
    public PrefClickListener prefListener;

    @Override
    public void I(Context context) {
        if (context == null) {
            u.q.c.g.f("context");
            throw null;
        }
        super.I(context);
        // The host must implement PrefClickListener; any other context fails here with a
        // ClassCastException.
        prefListener = (PrefClickListener) context;
    }

    @Override
    public void Q() {
        super.Q();
    }

    @Override
    public boolean c(Preference pref) {
        PrefClickListener prefListener = this.prefListener;
        if (prefListener != null) {
            return prefListener.onPreferenceSelected(pref);
        }
        u.q.c.g.g("prefClick");
        throw null;
    }

    public interface PrefClickListener {
        boolean onPreferenceSelected(Preference pref);
    }
}
