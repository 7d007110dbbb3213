/*
 * Tests Login's routing by role against the test server. Each known username goes to its own home
 * screen, sets that role's session flag and stores the user in the local database. An empty field
 * or a wrong password shows a message and starts nothing. A flag that is already set sends Login
 * straight to that role's home. Each home's logout clears the flags and returns to Login.
 */
package croma.cns.radiant_tech.croma_new_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import croma.cns.radiant_tech.croma_new_store.NSO_Manager.GetStores_NSO;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.GetStores;
import croma.cns.radiant_tech.croma_new_store.Process_Owner_Manager.GetStores_Process_Owner_Manager;
import croma.cns.radiant_tech.croma_new_store.Utils.DatabaseHelper;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerNSOManager;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerProcessOwner;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerProcessOwnerManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Shared with ChatTest and HodTest. The toast is reset first so one left by an earlier call
     * cannot end the wait at once. The wait ends when Login finishes or shows any toast. Returns
     * the intent Login started, or null when it only showed a message.
     */
    static Intent signIn(String username, String password) throws InterruptedException {
        Login login = start(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void eachRoleSignsInToItsHome() throws Exception {
        assertEquals(GetStores.class.getName(), signIn("owner", "owner123").getComponent().getClassName());
        assertTrue(new SessionManagerProcessOwner(app()).getLoggedInpo());
        assertEquals("1", new DatabaseHelper(app()).getallUser().get(0).getUid());
        // The flag must be cleared before the next sign-in, because a set flag makes a new Login
        // forward straight home, as reopenedWhileSignedInGoesStraightHome shows.
        new SessionManagerProcessOwner(app()).setLoginpo(false);

        assertEquals(GetStores_Process_Owner_Manager.class.getName(), signIn("manager", "manager123").getComponent().getClassName());
        assertTrue(new SessionManagerProcessOwnerManager(app()).getLoggedIn_pom());
        new SessionManagerProcessOwnerManager(app()).setLogin_pom(false);

        assertEquals(GetStores_NSO.class.getName(), signIn("nso", "nso123").getComponent().getClassName());
        assertTrue(new SessionManagerNSOManager(app()).getLoggedInnso());
        // After three sign-ins the table holds one user, the last one with uid 4, so each sign-in
        // replaces the stored user rather than adding another.
        assertEquals(1, new DatabaseHelper(app()).getallUser().size());
        assertEquals("4", new DatabaseHelper(app()).getallUser().get(0).getUid());
    }

    @Test
    public void emptyFieldOrWrongPasswordGivesAMessage() throws Exception {
        assertNull(signIn("owner", ""));
        assertEquals("Enter username and password", ShadowToast.getTextOfLatestToast());
        assertNull(signIn("owner", "wrong"));
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // A failed sign-in must leave the owner's flag unset.
        assertFalse(new SessionManagerProcessOwner(app()).getLoggedInpo());
    }

    @Test
    public void reopenedWhileSignedInGoesStraightHome() {
        // Only the NSO flag is set, so Login must choose GetStores_NSO and finish without waiting
        // for input.
        new SessionManagerNSOManager(app()).setLoginnso(true);
        Login login = start(Login.class);
        assertTrue(login.isFinishing());
        assertEquals(GetStores_NSO.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromEachHomeClearsItsFlag() throws Exception {
        SessionManagerProcessOwner owner = new SessionManagerProcessOwner(app());
        SessionManagerNSOManager nso = new SessionManagerNSOManager(app());
        SessionManagerProcessOwnerManager manager = new SessionManagerProcessOwnerManager(app());
        owner.setLoginpo(true);
        nso.setLoginnso(true);
        manager.setLogin_pom(true);
        // All three flags are set before the loop, and each home is started with them set; each
        // must finish and start Login when logout is clicked.
        for (Class<? extends Activity> home : java.util.List.of(GetStores.class, GetStores_NSO.class, GetStores_Process_Owner_Manager.class)) {
            Activity screen = start(home);
            screen.findViewById(R.id.logout).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // After the loop every flag must be false.
        assertFalse(owner.getLoggedInpo() || nso.getLoggedInnso() || manager.getLoggedIn_pom());
    }
}
