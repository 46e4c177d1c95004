/*
 * Preference screen that loads its entries from the preferences XML and passes each tree click to
 * the host. onAttach casts the host context to PrefClickListener, and that listener's result
 * becomes the click result.
 */
package app.download.twitter;

import android.content.Context;

import androidx.preference.Preference;

/**
 * Preference screen that forwards preference clicks to the host context.
 **/
public final class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
    public PrefClickListener prefListener;

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            u.q.c.g.f("context");
            throw null;
        }
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement the interface.
        prefListener = (PrefClickListener) context;
    }

    @Override
    public void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(com.etech.downloadvideo.allvideodownloader.R.xml.preferences, rootKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference pref) {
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
