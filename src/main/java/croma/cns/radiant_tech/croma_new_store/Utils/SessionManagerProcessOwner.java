/*
 * Keeps one boolean login flag under is_logged_in_po in the default shared preferences.
 * getLoggedInpo returns false while the key is absent, and setLoginpo commits synchronously and
 * returns true whatever commit reports.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManagerProcessOwner {

    private SharedPreferences sppo;
    private SharedPreferences.Editor spEditorpo;

    public SessionManagerProcessOwner(Context context) {
        sppo = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean setLoginpo(boolean status) {
        spEditorpo = sppo.edit();
        spEditorpo.putBoolean("is_logged_in_po", status);
        spEditorpo.commit();
        return true;
    }

    public boolean getLoggedInpo() {
        return sppo.getBoolean("is_logged_in_po", false);
    }
}
