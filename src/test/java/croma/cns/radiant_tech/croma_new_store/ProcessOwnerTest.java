/*
 * Tests the process owner's screens with uid 1. Home cards lead to questions, photos and chat, and
 * the home buttons open the two store-and-checklist pickers. An edited answer shows in the list
 * once it resumes, and saving needs a chosen answer. ActivitySummary shows every answer while
 * TaskList keeps only pending or unanswered ones. An uploaded photo reaches the server and is
 * shown.
 */
package croma.cns.radiant_tech.croma_new_store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.volley.toolbox.NetworkImageView;

import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ActivitySummary;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.ChatModule;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.EditQuestion;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.GetQuestion;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.GetStores;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.PhotoUpload;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.SelectStoreChecklist;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.SelectStoreChecklistFortask;
import croma.cns.radiant_tech.croma_new_store.ProcessOwner.TaskList;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProcessOwnerTest extends AppTest {

    @Test
    public void homeCardsOpenEachStoreScreen() throws Exception {
        signedIn("1");
        GetStores home = start(GetStores.class);
        // split gives one more piece than there are matches, so minus one counts the occurrences:
        // "NSO Dashboard" must appear exactly twice across the rows.
        assertEquals(2, rows(home, R.id.list).split("NSO Dashboard").length - 1);
        row(home, R.id.list, 0).findViewById(R.id.snag_checklist).performClick();
        Activity questions = next(home);
        assertTrue(questions instanceof GetQuestion);
        // The checklist name reaches the question screen URL-encoded, with the space as %20.
        assertEquals("Snag%20list", questions.getIntent().getStringExtra("checklist"));
        row(home, R.id.list, 0).findViewById(R.id.photo_upload).performClick();
        assertTrue(next(home) instanceof PhotoUpload);
        row(home, R.id.list, 0).findViewById(R.id.start_conversation).performClick();
        assertTrue(next(home) instanceof ChatModule);
        home.findViewById(R.id.activity_summary).performClick();
        assertTrue(next(home) instanceof SelectStoreChecklist);
        home.findViewById(R.id.task_list).performClick();
        assertTrue(next(home) instanceof SelectStoreChecklistFortask);
    }

    @Test
    public void editAnAnswerAndSeeItInTheList() throws Exception {
        // The controller is built by hand instead of with start, so the test can later pause and
        // resume this same list.
        org.robolectric.android.controller.ActivityController<GetQuestion> list = Robolectric.buildActivity(GetQuestion.class,
                new Intent(app(), GetQuestion.class).putExtra("store_id", "S101").putExtra("checklist", "NSO%20Dashboard")).setup();
        GetQuestion questions = list.get();
        assertTrue(rows(questions, R.id.list).contains("POS terminals configured\nAnswer:\nPENDING\nNSO Status:\nPending review"));
        row(questions, R.id.list, 1).findViewById(R.id.details).performClick();
        EditQuestion edit = (EditQuestion) next(questions);
        // Waiting for the pending button to be checked shows the edit screen loaded the current
        // answer from the server.
        await(() -> ((RadioButton) edit.findViewById(R.id.pending)).isChecked());
        assertEquals("POS terminals configured", text(edit.findViewById(R.id.ques)).trim());
        ((RadioButton) edit.findViewById(R.id.done)).setChecked(true);
        edit.findViewById(R.id.save).performClick();
        await(edit::isFinishing);
        // Pausing and resuming must make the list reload; the wait shows the new DONE answer
        // arrives from the server.
        list.pause().resume();
        await(() -> text(row(questions, R.id.list, 1)).contains("Answer:\nDONE"));
    }

    @Test
    public void savingWithNoChoiceGivesAMessage() throws Exception {
        // Question 4 loads with no answer chosen, so saving must be refused.
        EditQuestion edit = start(EditQuestion.class, "id", "4", "chklist", "NDO%20Dashboard", "store_id", "S101");
        await(() -> text(edit.findViewById(R.id.ques)).contains("Opening stock received"));
        edit.findViewById(R.id.save).performClick();
        assertEquals("Select an answer", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * Row 0 of each spinner is "Select"; store 1 is Andheri (S101) and 2 is Pune Camp (S102), and
     * checklist 1 is NSO Dashboard.
     */
    static Activity pick(Class<? extends Activity> picker, int store, int checklist) throws Exception {
        signedIn("1");
        Activity screen = start(picker);
        assertEquals("Select\nAndheri  ( S101 )\nPune Camp  ( S102 )\n", rows(screen, R.id.select_store));
        assertTrue(rows(screen, R.id.select_chklist).startsWith("Select\nNSO Dashboard\n"));
        return choose(screen, store, checklist);
    }

    @Test
    public void pickersOutlastAFailedServer() throws Exception {
        serverDown();
        for (Class<? extends Activity> picker : java.util.List.of(SelectStoreChecklist.class, SelectStoreChecklistFortask.class)) {
            start(picker);
            failsWithAMessage("No Internet Access");
        }
    }

    @Test
    public void summaryAsksForAStore() throws Exception {
        // Store 0 is the prompt, so the picker shows a dialog instead of going on.
        pick(SelectStoreChecklist.class, 0, 1);
        assertEquals("Select Store", dialogMessage());
    }

    @Test
    public void activitySummaryShowsAnswersAndNsoStatus() throws Exception {
        // Store 1 with checklist 1 is S101's NSO Dashboard; the summary keeps the DONE and NOT
        // APPLICABLE answers that the task list drops.
        Activity summary = next(pick(SelectStoreChecklist.class, 1, 1));
        assertTrue(summary instanceof ActivitySummary);
        assertTrue(rows(summary, R.id.list).startsWith("Store signage installed\nAnswer:\nDONE\nNSO Status:\nApproved\nEDIT\n"
                + "POS terminals configured\nAnswer:\nPENDING\nNSO Status:\nPending review\nEDIT\n"
                + "Staff hired and trained\nAnswer:\nNOT APPLICABLE\n"));
    }

    @Test
    public void taskListKeepsQuestionsStillToDo() throws Exception {
        Activity tasks = next(pick(SelectStoreChecklistFortask.class, 1, 1));
        assertTrue(tasks instanceof TaskList);
        // With the same choice, TaskList keeps only the answer that is "pending"; the DONE and NOT
        // APPLICABLE questions are filtered out.
        assertEquals("POS terminals configured\nAnswer:\nPENDING\nNSO Status:\nPending review\nEDIT\n", rows(tasks, R.id.list));
        tasks = next(pick(SelectStoreChecklistFortask.class, 1, 3));
        // Checklist 3 has an unanswered question, whose empty answer TaskList keeps and the row
        // shows as "___".
        assertTrue(rows(tasks, R.id.list).startsWith("Air conditioning works in every zone\nAnswer:\n___\n"));
    }

    @Test
    public void uploadAPhotoAndSeeIt() throws Exception {
        PhotoUpload upload = start(PhotoUpload.class, "store_id", "S102", "checklist", "Critical%20Checklist");
        upload.findViewById(R.id.choose).performClick();
        // The choose button must ask the system for any image with GET_CONTENT, started for a
        // result.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/photo/1");
        shadowOf(app().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Delivers RESULT_OK with a content URI whose stream the shadow resolver serves, as if the
        // user had picked that image.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        LinearLayout photos = upload.findViewById(R.id.photos);
        await(() -> photos.getChildCount() == 1);
        // The upload is named from the store id and a count, S102-1, and the view loads it from
        // the images host's uploads path.
        assertEquals("http://images.example/media/uploads/S102-1", ((NetworkImageView) photos.getChildAt(0)).getImageURL());
        // The server must have received exactly the three bytes that were picked.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get("S102-1"));
    }
}
