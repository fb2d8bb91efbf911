/*
 * Drives the exam screen on Robolectric, always reaching it through the app's own clicks.
 * Host.startApp passes the splash, then a main-screen card opens a start screen, whose button or
 * grid item opens OnThiActivityScreenSlideOto. The helpers read the exam's Answer list and find
 * its question pages among the fragments. The tests check set contents, the random category
 * quotas, how ticks become letters, the countdown, the check dialog, the back prompt, and that
 * finishing opens scoring with the same list.
 */
package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityScreenSlideOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityTinhDiemOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.QuestionPageFragment;
import com.SybeTra.OnThiLaiXeOto.database.QuestionRepository;
import com.SybeTra.OnThiLaiXeOto.model.Answer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /** Opens the main screen's card, then that screen's exam. */
    static OnThiActivityScreenSlideOto openExam(int card, int startView, int position) throws Exception {
        Activity main = Host.startApp();
        main.findViewById(card).performClick();
        Activity screen = Host.next(main);
        View start = screen.findViewById(startView);
        // The set screen chooses its exam from a grid, so the click goes through performItemClick,
        // with the position reused as the id; other start screens use a plain button.
        if (start instanceof GridView) {
            ((GridView) start).performItemClick(null, position, position);
        } else {
            start.performClick();
        }
        // Starts the activity that the start screen asked for; the cast fails the test if that was
        // not the exam screen.
        return (OnThiActivityScreenSlideOto) Host.next(screen);
    }

    static OnThiActivityScreenSlideOto randomExam() throws Exception {
        return openExam(R.id.h3, R.id.btnbatdauthi, 0);
    }

    static int number(Answer answer) {
        // Reads the number from the question text; for example "Câu hỏi số 145 (...)" gives 145. A
        // text without the pattern fails the test instead of yielding a default.
        Matcher m = Pattern.compile("Câu hỏi số (\\d+) \\((.*)\\)").matcher(answer.getQuestion());
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    static View page(AppCompatActivity exam, int index) {
        // Searches the fragment manager by each fragment's pageIndex rather than by list position,
        // since the list holds only the pages the pager has created. Every fragment is cast to
        // QuestionPageFragment.
        for (Fragment fragment : exam.getSupportFragmentManager().getFragments()) {
            if (((QuestionPageFragment) fragment).pageIndex == index) {
                return fragment.getView();
            }
        }
        // Throwing here, rather than returning null, makes a page the pager never built fail with
        // its index.
        throw new AssertionError("no page " + index);
    }

    static void assertScoringOpened(OnThiActivityScreenSlideOto exam) {
        Intent scoring = shadowOf(exam).getNextStartedActivity();
        assertEquals(OnThiActivityTinhDiemOto.class.getName(), scoring.getComponent().getClassName());
        // Uses reference equality, so the extra must be the exam's own list object and not an
        // equal copy.
        assertTrue(scoring.getSerializableExtra("mangcauhoi") == exam.getQuestions());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void setOneOpensItsThirtyQuestionsInOrder() throws Exception {
        ArrayList<Answer> questions = openExam(R.id.h2, R.id.gvbode15cau, 0).getQuestions();
        // Expected question numbers for set 1, which is grid position 0, in the exact order they
        // must appear.
        int[] ids = {5, 6, 145, 149, 151, 170, 200, 218, 219, 220, 235,
                24, 25, 32, 17, 33, 34, 349, 350, 351, 352, 353, 354, 355, 445, 446, 447, 448, 449, 450};
        assertEquals(30, questions.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], number(questions.get(i)));
        }
    }

    @Test
    public void anIdTheBankLacksGivesNoQuestions() throws Exception {
        Host.startApp();
        QuestionRepository repository = new QuestionRepository(RuntimeEnvironment.getApplication());
        // No question has id 451, so the query must return an empty list rather than fail.
        assertEquals(0, repository.queryQuestions("SELECT * FROM QUESTION where id_question in(451)").size());
    }

    @Test
    public void randomExamHoldsThirtyQuestionsByTheCategoryQuotas() throws Exception {
        ArrayList<Answer> questions = randomExam().getQuestions();
        assertEquals(30, questions.size());
        // Category c owns ids in the range (upperIds[c-1], upperIds[c]] and fills quotas[c]
        // consecutive slots. For example, slot 9 alone must hold an id from 146 to 175. The quotas
        // add up to 30.
        int[] upperIds = {145, 175, 200, 255, 355, 450};
        int[] quotas = {9, 1, 1, 1, 9, 9};
        int start = 0;
        for (int c = 0; c < quotas.length; c++) {
            for (int i = start; i < start + quotas[c]; i++) {
                int id = number(questions.get(i));
                assertTrue(id + " at " + i, id <= upperIds[c] && (c == 0 || id > upperIds[c - 1]));
            }
            start += quotas[c];
        }
    }

    @Test
    public void tickedOptionsAreStoredAsSortedLetters() throws Exception {
        OnThiActivityScreenSlideOto exam = randomExam();
        View page = page(exam, 0);
        Answer first = exam.getQuestions().get(0);
        ((CheckBox) page.findViewById(R.id.radB)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.radA)).setChecked(true);
        assertEquals("AB", first.getUserAnswer());
        ((CheckBox) page.findViewById(R.id.radB)).setChecked(false);
        assertEquals("A", first.getUserAnswer());
        // sortLetters is also checked directly, including that an empty choice stays empty.
        assertEquals("ACD", QuestionPageFragment.sortLetters("DCA"));
        assertEquals("", QuestionPageFragment.sortLetters(""));
    }

    @Test
    public void timerCountsDownAndItsEndOpensScoring() throws Exception {
        OnThiActivityScreenSlideOto exam = randomExam();
        // After 61 s of app time the display must read 18:5x and nothing may have started yet.
        // Another 19 minutes, 20:01 in all, must run the countdown out and open scoring.
        Host.idle(61000);
        String shown = ((TextView) exam.findViewById(R.id.tvTimer)).getText().toString();
        assertTrue(shown, shown.matches("18:5\\d"));
        assertEquals(null, shadowOf(exam).peekNextStartedActivity());
        Host.idle(19 * 60000);
        assertScoringOpened(exam);
    }

    @Test
    public void checkDialogListsAnswersJumpsToAQuestionAndFinishes() throws Exception {
        OnThiActivityScreenSlideOto exam = randomExam();
        // Gives the third question an answer so that its dialog cell has letters to show.
        exam.getQuestions().get(2).setUserAnswer("BD");
        exam.findViewById(R.id.tvKiemTra).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gvLsQuestion);
        assertEquals(30, grid.getAdapter().getCount());
        // Builds cell 2 straight from the adapter; its label is 1-based, so it reads "Câu 3: ".
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("Câu 3: ", ((TextView) cell.findViewById(R.id.tvNumAns)).getText().toString());
        assertEquals("BD", ((TextView) cell.findViewById(R.id.tvAnswer)).getText().toString());
        // Clicking cell 7 must move the pager to page 7 and close the dialog.
        grid.performItemClick(cell, 7, 7);
        assertEquals(7, ((ViewPager) exam.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(!dialog.isShowing());

        exam.findViewById(R.id.tvKiemTra).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick();
        assertScoringOpened(exam);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        OnThiActivityScreenSlideOto exam = randomExam();
        exam.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the exam open; idling lets any work the click posted run
        // before the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(10);
        assertTrue(!exam.isFinishing());
        exam.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a confirmed exit, idling past the countdown shows that leaving also keeps the
        // timer from opening scoring.
        Host.idle(20 * 60000);
        assertTrue(exam.isFinishing());
        assertEquals(null, shadowOf(exam).peekNextStartedActivity());
    }

    @Test
    public void destroyingTheExamStopsItsCountdown() throws Exception {
        Host.startApp();
        // Builds the exam directly with no intent, after startApp has already put the database in
        // place.
        ActivityController<OnThiActivityScreenSlideOto> controller = Robolectric.buildActivity(OnThiActivityScreenSlideOto.class).setup();
        controller.pause().stop().destroy();
        // Twenty-one minutes is past the countdown, so any started scoring screen would mean the
        // timer outlived destroy.
        Host.idle(21 * 60000);
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity());
    }
}
