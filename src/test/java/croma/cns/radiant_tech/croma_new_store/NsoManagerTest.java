/*
 * Tests the NSO manager's screens with uid 4. Store cards open the readiness picker and the
 * approvals list for the right store. Completion counts each department's answers. The department
 * and checklist picker needs both choices before going on. An answer can be approved, and a
 * rejection needs a reason that then shows in ActivitySummary. The home and the picker load on a
 * wifi-only device and show a message when the server is down.
 */
package croma.cns.radiant_tech.croma_new_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import croma.cns.radiant_tech.croma_new_store.NSO_Manager.GetStores_NSO;
import croma.cns.radiant_tech.croma_new_store.NSO_Manager.NSO_manager_completion;
import croma.cns.radiant_tech.croma_new_store.NSO_Manager.Nso_aproce_reject;
import croma.cns.radiant_tech.croma_new_store.NSO_Manager.SelectChecklistNso;
import croma.cns.radiant_tech.croma_new_store.NSO_Manager.SelectdepartmentChecklist;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ActivitySummary;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NsoManagerTest extends AppTest {

    @Test
    public void storeCardsOpenReadinessAndApprovals() throws Exception {
        signedIn("4");
        GetStores_NSO home = start(GetStores_NSO.class);
        // Row 1 is the second store, S102, and its card shows the store's HOTO date.
        assertTrue(rows(home, R.id.list).contains("S102(Pune Camp)\nProject HOTO Date: 2026-11-15"));
        row(home, R.id.list, 1).findViewById(R.id.project_readiness).performClick();
        Activity readiness = next(home);
        assertTrue(readiness instanceof SelectChecklistNso);
        // The readiness screen shows the name and id passed from the card; trim drops the
        // whitespace around the view's text.
        assertEquals("Pune Camp( S102 )", text(readiness.findViewById(R.id.select_store)).trim());
        row(home, R.id.list, 1).findViewById(R.id.approvals).performClick();
        // The approvals button on the same row must pass that row's store id.
        assertEquals("S102", next(home).getIntent().getStringExtra("store_id"));
    }

    @Test
    public void completionCountsEachDepartmentsAnswers() throws Exception {
        // Started directly with extras, without signing in, so the screen works from these extras
        // alone.
        Activity readiness = start(SelectChecklistNso.class, "store_id", "S101", "store_name", "Andheri");
        readiness.findViewById(R.id.NSO).performClick();
        Activity completion = next(readiness);
        assertTrue(completion instanceof NSO_manager_completion);
        String counts = rows(completion, R.id.list);
        // For S101 the server has one answer per department, so each line shows a single count of
        // 1: done for Property, pending for IT, N/A for HR.
        assertTrue(counts.contains("Property\nDone: 1   Pending: 0   N/A: 0"));
        assertTrue(counts.contains("IT\nDone: 0   Pending: 1   N/A: 0"));
        assertTrue(counts.contains("HR\nDone: 0   Pending: 0   N/A: 1"));
    }

    @Test
    public void screensOpenOnAWifiOnlyDeviceAndOutlastAFailedServer() throws Exception {
        wifiOnly();
        signedIn("4");
        assertTrue(rows(start(GetStores_NSO.class), R.id.list).startsWith("S101(Andheri)\n"));
        Activity readiness = start(SelectChecklistNso.class, "store_id", "S101", "store_name", "Andheri");
        // SNAG must lead to the same completion screen as NSO, here on a wifi-only device.
        readiness.findViewById(R.id.SNAG).performClick();
        assertEquals(NSO_manager_completion.class.getName(), shadowOf(readiness).getNextStartedActivity().getComponent().getClassName());
        // failsWithAMessage resets the toast after each check, so the picker's check cannot pass
        // on the message the home already showed.
        serverDown();
        start(GetStores_NSO.class);
        failsWithAMessage("No Internet Access");
        start(SelectdepartmentChecklist.class, "store_id", "S101");
        failsWithAMessage("No Internet Access");
    }

    /**
     * Row 0 of the department spinner is the "Select Department" prompt, so 0 means none chosen; 1
     * is Procurement, 2 Property and 3 IT. Checklist 0 is likewise the prompt.
     */
    static SelectdepartmentChecklist pick(int department, int checklist) throws Exception {
        SelectdepartmentChecklist picker = start(SelectdepartmentChecklist.class, "store_id", "S101");
        assertTrue(rows(picker, R.id.select_store).startsWith("Select Department\nProcurement\nProperty\nIT\n"));
        return choose(picker, department, checklist);
    }

    @Test
    public void pickerAsksForADepartmentThenAChecklist() throws Exception {
        // pick(0, 1) leaves the department prompt selected, while pick(3, 0) picks IT but leaves
        // the checklist prompt; each is stopped by its own dialog.
        pick(0, 1);
        assertEquals("Select Department", dialogMessage());
        pick(3, 0);
        assertEquals("Select Checklist", dialogMessage());
    }

    @Test
    public void approveAnAnswer() throws Exception {
        // IT with the first checklist opens the approvals list, which holds IT's single pending
        // answer.
        Activity answers = next(pick(3, 1));
        assertTrue(answers instanceof Nso_aproce_reject);
        // The row's text also holds the labels of its approve and reject buttons.
        assertEquals("POS terminals configured\npending\n2026-12-11\nAPPROVE\nREJECT\n", rows(answers, R.id.list));
        row(answers, R.id.list, 0).findViewById(R.id.aprove).performClick();
        // The toast comes only after the server answers, so the test waits for it.
        await(() -> "Approved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rejectionNeedsAReasonAndShowsInTheSummary() throws Exception {
        Activity answers = start(Nso_aproce_reject.class, "chklist", "NSO Dashboard", "site_id", "S101", "department", "Property");
        rows(answers, R.id.list);
        android.view.View row = row(answers, R.id.list, 0);
        row.findViewById(R.id.reject).performClick();
        // Submitting with no reason is refused at once: the message is asserted without waiting
        // for the server.
        row.findViewById(R.id.submit).performClick();
        assertEquals("Enter the reason for rejection", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.comment)).setText("Logo is crooked");
        row.findViewById(R.id.submit).performClick();
        await(() -> "Rejected: Logo is crooked".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh summary for the same store and checklist must show the rejection and its reason
        // as the NSO status, read back from the server.
        Activity summary = start(ActivitySummary.class, "chklist", "NSO Dashboard", "site_id", "S101");
        assertTrue(rows(summary, R.id.list).contains("Store signage installed\nAnswer:\nDONE\nNSO Status:\nRejected: Logo is crooked"));
    }
}
