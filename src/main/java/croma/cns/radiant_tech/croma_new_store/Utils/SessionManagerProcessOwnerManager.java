/*
 * Keeps one boolean login flag under is_logged_pom in the default shared preferences, which the
 * stores screen clears on logout. getLoggedIn_pom returns false when the key is absent, and
 * setLogin_pom commits synchronously and always returns true.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManagerProcessOwnerManager {

    private SharedPreferences sp_pom;
    private SharedPreferences.Editor spEditor_pom;

    public SessionManagerProcessOwnerManager(Context context) {
        sp_pom = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean setLogin_pom(boolean status) {
        spEditor_pom = sp_pom.edit();
        spEditor_pom.putBoolean("is_logged_pom", status);
        spEditor_pom.commit();
        return true;
    }

    public boolean getLoggedIn_pom() {
        return sp_pom.getBoolean("is_logged_pom", false);
    }
}
