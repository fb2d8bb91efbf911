/*
 * Opens the review screen from card h1 and checks its list. The list must hold all 450 questions
 * with the correct options already ticked, including both boxes for a two-answer code, and must
 * hide options a question lacks. Each spinner entry must scroll the list to the first question of
 * one of seven categories.
 */
package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Test
    public void listsAllQuestionsWithCorrectOptionsCheckedAndJumpsToEachCategory() throws Exception {
        Activity main = Host.startApp();
        main.findViewById(R.id.h1).performClick();
        Activity review = Host.next(main);
        ListView list = review.findViewById(R.id.lv450cau);
        assertEquals(450, list.getAdapter().getCount());
        // Question 4 has the two-answer code "1,3"; question 5 has options A and B only.
        View row = list.getAdapter().getView(3, null, list);
        boolean[] checked = new boolean[4];
        int[] options = {R.id.radA, R.id.radB, R.id.radC, R.id.radD};
        for (int i = 0; i < 4; i++) {
            checked[i] = ((CheckBox) row.findViewById(options[i])).isChecked();
        }
        // Codes 1 to 4 map onto A to D, so "1,3" must tick A and C and leave B and D clear.
        assertTrue(checked[0] && !checked[1] && checked[2] && !checked[3]);
        View twoOptions = list.getAdapter().getView(4, null, list);
        // GONE rather than INVISIBLE, so a missing option takes up no space in the row.
        assertEquals(View.GONE, twoOptions.findViewById(R.id.radC).getVisibility());

        Spinner spinner = review.findViewById(R.id.spinner);
        int[] firstIds = {1, 146, 176, 201, 236, 256, 356};
        String[] names = {"Khái niệm quy tắc", "Nghiệp vụ vận tải", "Văn hóa đạo đức", "Kỹ thuật lái xe",
                "Cấu tạo sửa chữa", "Biển báo", "Sa hình"};
        // Walking from the last category back to the first makes every selection scroll the list,
        // including the final return to position 0.
        for (int i = firstIds.length - 1; i >= 0; i--) {
            spinner.setSelection(i);
            Host.idle(100);
            int first = list.getFirstVisiblePosition();
            String text = ((TextView) list.getChildAt(0).findViewById(R.id.tvQuestiono)).getText().toString();
            // List positions start at 0 and question numbers at 1, so question 146 sits at
            // position 145.
            assertEquals(firstIds[i] - 1, first);
            assertTrue(text, text.startsWith("Câu hỏi số " + firstIds[i] + " (" + names[i] + ")"));
        }
    }
}
