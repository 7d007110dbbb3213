/*
 * Tests the head-of-department screens with uid 3, whose home is GetStores_Process_Owner_Manager.
 * A store card leads to the readiness picker, then to completion counts and back home, and also to
 * the store's photos. The home loads on a wifi-only device and shows a message when the server is
 * down. Signing in sets the HOD session flag and logging out clears it.
 */
package croma.cns.radiant_tech.croma_new_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import croma.cns.radiant_tech.croma_new_store.HOD_NPO.PhotoUploadHOD;
import croma.cns.radiant_tech.croma_new_store.HOD_NPO.SelectChecklistHOd;
import croma.cns.radiant_tech.croma_new_store.NSO_Manager.NSO_manager_completion;
import croma.cns.radiant_tech.croma_new_store.Process_Owner_Manager.GetStores_Process_Owner_Manager;
import croma.cns.radiant_tech.croma_new_store.Utils.SessionManagerHODView;

import org.junit.Test;

public class HodTest extends AppTest {

    @Test
    public void storeCardShowsReadinessAndPhotos() throws Exception {
        signedIn("3");
        GetStores_Process_Owner_Manager home = start(GetStores_Process_Owner_Manager.class);
        assertTrue(rows(home, R.id.list).startsWith("S101(Andheri)\n"));
        row(home, R.id.list, 0).findViewById(R.id.project_readiness).performClick();
        Activity readiness = next(home);
        assertTrue(readiness instanceof SelectChecklistHOd);
        readiness.findViewById(R.id.Critical).performClick();
        Activity completion = next(readiness);
        assertTrue(completion instanceof NSO_manager_completion);
        // Administration shows all zero counts because the server holds no answers for that
        // department.
        assertTrue(rows(completion, R.id.list).contains("Administration\nDone: 0   Pending: 0   N/A: 0"));
        // Back from readiness must explicitly start the home screen, not merely finish.
        readiness.onBackPressed();
        assertEquals(GetStores_Process_Owner_Manager.class.getName(), shadowOf(readiness).getNextStartedActivity().getComponent().getClassName());

        // Seeds the server with one file and a photo list naming it, so the photo screen should
        // add exactly one view.
        server.files.put("S101-1", new byte[]{1});
        server.photos.put("S101", java.util.List.of("S101-1"));
        row(home, R.id.list, 0).findViewById(R.id.photo_upload).performClick();
        Activity photos = next(home);
        assertTrue(photos instanceof PhotoUploadHOD);
        await(() -> ((LinearLayout) photos.findViewById(R.id.photos)).getChildCount() == 1);
    }

    @Test
    public void homeOpensOnAWifiOnlyDeviceAndOutlastsAFailedServer() throws Exception {
        wifiOnly();
        signedIn("3");
        assertTrue(rows(start(GetStores_Process_Owner_Manager.class), R.id.list).startsWith("S101(Andheri)\n"));
        // The server goes down after a successful load; starting the same screen again must drop
        // its loading dialog and show the message.
        serverDown();
        start(GetStores_Process_Owner_Manager.class);
        failsWithAMessage("No Internet Access");
    }

    @Test
    public void hodSignsInAndOutAndLoginStays() throws Exception {
        assertEquals(GetStores_Process_Owner_Manager.class.getName(), LoginTest.signIn("hod", "hod123").getComponent().getClassName());
        assertTrue(new SessionManagerHODView(app()).getLoggedIn_hod());
        Activity home = start(GetStores_Process_Owner_Manager.class);
        home.findViewById(R.id.logout).performClick();
        assertFalse(new SessionManagerHODView(app()).getLoggedIn_hod());
        Login login = start(Login.class);
        // With the HOD flag cleared by logout, Login stays open and does not forward to a home.
        assertFalse(login.isFinishing());
    }
}
