/*
 * Keeps one boolean login flag, is_logged_hod, in the app's default shared preferences.
 * getLoggedIn_hod reads false until a value is stored, and setLogin_hod writes synchronously with
 * commit and returns true whatever commit reports.
 */
package croma.cns.radiant_tech.croma_new_store.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManagerHODView {

    private SharedPreferences sp_hod;
    private SharedPreferences.Editor spEditor_hod;

    public SessionManagerHODView(Context context) {
        sp_hod = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean setLogin_hod(boolean status) {
        spEditor_hod = sp_hod.edit();
        spEditor_hod.putBoolean("is_logged_hod", status);
        spEditor_hod.commit();
        return true;
    }

    public boolean getLoggedIn_hod() {
        return sp_hod.getBoolean("is_logged_hod", false);
    }
}
