/*
 * Preference click listener that keeps the preference it was built with and always returns false,
 * so it never marks a click as handled.
 */
package app.download.twitter;

import androidx.preference.Preference;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final Preference preference;

    @Override
    public boolean onPreferenceClick(Preference pref) {
        return false;
    }

    public PreferenceClickHandler(Preference preference) {
        this.preference = preference;
    }
}
