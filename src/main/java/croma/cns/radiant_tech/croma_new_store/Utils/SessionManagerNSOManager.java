/*
 * Keeps one boolean login flag under is_logged_in_nso in the default shared preferences.
 * getLoggedInnso returns false when the key is absent, and setLoginnso commits synchronously and
 * returns true regardless of the commit result.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManagerNSOManager {

    private SharedPreferences spnso;
    private SharedPreferences.Editor spEditornso;

    public SessionManagerNSOManager(Context context) {
        spnso = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean setLoginnso(boolean status) {
        spEditornso = spnso.edit();
        spEditornso.putBoolean("is_logged_in_nso", status);
        spEditornso.commit();
        return true;
    }

    public boolean getLoggedInnso() {
        return spnso.getBoolean("is_logged_in_nso", false);
    }

}
