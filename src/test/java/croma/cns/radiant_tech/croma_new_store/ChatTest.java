/*
 * Tests the chat and password screens against the test server, signed in as uid 1. One test sends
 * a message to a store's chat; another opens a store's chat from the notifications list. Two more
 * change the password and then prove the result through a real sign-in with LoginTest.signIn.
 */
package croma.cns.radiant_tech.croma_new_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChangePassword;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChatModule;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChatModulePushNotifications;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.GetStores;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {

    @Test
    public void sendAMessageToTheStoreChat() throws Exception {
        signedIn("1");
        ChatModule chat = start(ChatModule.class, "store_id", "S101");
        assertTrue(rows(chat, R.id.list).startsWith("Rahul Mehta (2026-12-14 10:30)\nSignage arrives on Monday\n"));
        // Clicking send with an empty field must send nothing; the check that the server holds 2
        // chat entries (the seeded one plus the new one) confirms this.
        chat.findViewById(R.id.send).performClick(); // empty: nothing sent
        ((EditText) chat.findViewById(R.id.message)).setText("Counters are in");
        chat.findViewById(R.id.send).performClick();
        // The second row appears only after the server's reply reaches the main looper, so the
        // test waits instead of asserting right after the click.
        await(() -> ((ListView) chat.findViewById(R.id.list)).getCount() == 2);
        assertTrue(text(row(chat, R.id.list, 1)).startsWith("Priya Shah ("));
        assertTrue(text(row(chat, R.id.list, 1)).endsWith("Counters are in\n"));
        assertEquals(2, server.chat.size());
    }

    @Test
    public void notificationsOpenTheStoresChat() throws Exception {
        signedIn("1");
        ChatModulePushNotifications bell = start(ChatModulePushNotifications.class);
        assertEquals("Andheri - Rahul Mehta: Signage arrives on Monday\n", rows(bell, R.id.list));
        ListView list = bell.findViewById(R.id.list);
        // With a null view and position 0, performItemClick fires the list's listener for the
        // first row, which must start the chat for that row's store.
        list.performItemClick(null, 0, 0);
        assertEquals("S101", next(bell).getIntent().getStringExtra("store_id"));
    }

    /**
     * Fills both fields and clears earlier toasts so the wait ends only on this attempt's message.
     * It returns the screen so callers can check whether it finished.
     */
    static Activity change(String old, String changed) throws Exception {
        signedIn("1");
        ChangePassword screen = start(ChangePassword.class);
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(changed);
        ShadowToast.reset();
        screen.findViewById(R.id.submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void changedPasswordSignsIn() throws Exception {
        // A successful change both finishes the screen and shows a toast; signing in with the new
        // password then reaching GetStores shows the server stored it.
        assertTrue(change("owner123", "n3w-pass").isFinishing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(GetStores.class.getName(), LoginTest.signIn("owner", "n3w-pass").getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongOldPasswordGivesAMessage() throws Exception {
        change("", "n3w-pass");
        assertEquals("Enter the old and the new password", ShadowToast.getTextOfLatestToast());
        change("owner124", "n3w-pass");
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        // After both failed attempts the new password must not work: signIn returns null because
        // Login started no screen.
        assertEquals(null, LoginTest.signIn("owner", "n3w-pass"));
    }
}
