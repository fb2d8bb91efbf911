/*
 * Checks the scoring screen. finishExam writes answers straight into the exam's Answer list,
 * finishes through the check dialog, and starts whatever screen the exam asked for. The tests then
 * read the counts and the pass line, check that a two-answer code needs both letters in stored
 * order, and check what the retry and view-answers buttons reopen. letters turns a correct-answer
 * code into the letter form the exam stores.
 */
package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityScreenSlideOto;
import com.SybeTra.OnThiLaiXeOto.OnThiActivityOTo.OnThiActivityTinhDiemOto;
import com.SybeTra.OnThiLaiXeOto.model.Answer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoringTest {
    static String letters(String correct) {
        // Drops the comma and maps digits to letters; for example "1,3" becomes "13" and then
        // "AC", and "2" becomes "B".
        return correct.replace(",", "").replace('1', 'A').replace('2', 'B').replace('3', 'C').replace('4', 'D');
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scores a finished exam whose first `right` questions are answered right, the next two wrong. */
    static Activity finishExam(OnThiActivityScreenSlideOto exam, int right) throws Exception {
        ArrayList<Answer> questions = exam.getQuestions();
        // Questions right and right+1 get a wrong single letter: "A", or "B" when the correct
        // answer is exactly "A". All later questions stay unanswered, so a 30-question exam with
        // right at 26 counts 26 right, 2 wrong and 2 unanswered.
        for (int i = 0; i < right + 2; i++) {
            String correct = letters(questions.get(i).getCorrectAnswer());
            questions.get(i).setUserAnswer(i < right ? correct : (correct.equals("A") ? "B" : "A"));
        }
        exam.findViewById(R.id.tvKiemTra).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish).performClick();
        return Host.next(exam);
    }

    @Test
    public void countsAnswersAndPassesAtTwentySix() throws Exception {
        // With 30 questions, 26 right passes and 25 fails, so the pass line sits at 26.
        Activity scoring = finishExam(ExamTest.randomExam(), 26);
        assertEquals("26 Câu", text(scoring, R.id.tvTrue));
        assertEquals("2 Câu", text(scoring, R.id.tvFalse));
        assertEquals("2 Câu", text(scoring, R.id.tvNotAns));
        assertEquals("Chúc mừng\nBạn Đã Đỗ", text(scoring, R.id.tvTotalPoint));
        assertEquals("Rất tiếc\nBạn Đã Trượt", text(finishExam(ExamTest.randomExam(), 25), R.id.tvTotalPoint));
    }

    @Test
    public void twoAnswerCodesCountOnlyWhenBothLettersAreChosen() throws Exception {
        Host.prepare();
        ArrayList<Answer> answers = new ArrayList<>();
        // Against code "1,3", "AC" is right, "A" is wrong, and "" is unanswered. "CA" is also
        // counted wrong, so the letters must match in sorted order and not merely as a set.
        String[] chosen = {"AC", "A", "CA", ""};
        for (String letters : chosen) {
            answers.add(new Answer(1, "q", "a", "b", "c", "d", "", "", "1,3", letters));
        }
        // Opens scoring directly with a hand-built list under the same "mangcauhoi" extra the exam
        // uses; Host.prepare runs first because startApp is not used here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnThiActivityTinhDiemOto.class)
                .putExtra("mangcauhoi", answers);
        Activity scoring = Robolectric.buildActivity(OnThiActivityTinhDiemOto.class, intent).setup().get();
        assertEquals("1 Câu", text(scoring, R.id.tvTrue));
        assertEquals("2 Câu", text(scoring, R.id.tvFalse));
        assertEquals("1 Câu", text(scoring, R.id.tvNotAns));
    }

    @Test
    public void retryReopensTheSameQuestionsCleared() throws Exception {
        OnThiActivityScreenSlideOto exam = ExamTest.randomExam();
        // Answer does not override equals, so the later comparison needs the retry to hold the
        // same Answer objects in the same order. This shallow copy keeps that order even if the
        // exam's list changes.
        ArrayList<Answer> questions = new ArrayList<>(exam.getQuestions());
        Activity scoring = finishExam(exam, 26);
        scoring.findViewById(R.id.btnAgain).performClick();
        OnThiActivityScreenSlideOto retry = (OnThiActivityScreenSlideOto) Host.next(scoring);
        assertTrue(scoring.isFinishing());
        assertEquals(questions, retry.getQuestions());
        for (Answer answer : retry.getQuestions()) {
            assertEquals("", answer.getUserAnswer());
        }
        // A visible tvKiemTra marks a normal exam, as opposed to the review mode tested below.
        assertEquals(View.VISIBLE, retry.findViewById(R.id.tvKiemTra).getVisibility());
    }

    @Test
    public void viewAnswersOpensTheExamInReviewMode() throws Exception {
        OnThiActivityScreenSlideOto exam = ExamTest.randomExam();
        Answer first = exam.getQuestions().get(0);
        String correct = letters(first.getCorrectAnswer());
        Activity scoring = finishExam(exam, 26);
        scoring.findViewById(R.id.btnSaveScore).performClick();
        OnThiActivityScreenSlideOto review = (OnThiActivityScreenSlideOto) Host.next(scoring);
        // Review mode shows tvScore and hides tvKiemTra.
        assertEquals(View.VISIBLE, review.findViewById(R.id.tvScore).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.tvKiemTra).getVisibility());

        View page = ExamTest.page(review, 0);
        int[] options = {R.id.radA, R.id.radB, R.id.radC, R.id.radD};
        for (int i = 0; i < 4; i++) {
            CheckBox option = page.findViewById(options[i]);
            // Option i is right when its letter appears in the correct letters. Right options must
            // be ticked and have a ColorDrawable background, and no option may be clickable.
            boolean right = correct.indexOf("ABCD".charAt(i)) >= 0;
            assertEquals(right, option.isChecked());
            assertEquals(right, option.getBackground() instanceof ColorDrawable);
            assertTrue(!option.isClickable());
        }
        TextView explanation = page.findViewById(R.id.giaithichthi);
        // The explanation view is shown only when the question has a non-empty explanation.
        assertEquals(first.getExplanation().isEmpty() ? View.GONE : View.VISIBLE, explanation.getVisibility());

        // Idling past the countdown must open nothing in review mode; clicking tvScore then closes
        // the screen.
        Host.idle(21 * 60000);
        assertNull(shadowOf(review).peekNextStartedActivity());
        review.findViewById(R.id.tvScore).performClick();
        assertTrue(review.isFinishing());
    }
}
