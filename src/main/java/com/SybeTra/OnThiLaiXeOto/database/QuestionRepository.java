/*
 * Reads driving-test questions from the encrypted database and turns each row into a Question or
 * Answer object. Every method opens the database through DatabaseHelper's shared instance, using
 * the static password that a DatabaseHelper constructor has set. Each method then reads its cursor
 * row by row and closes it. getQuestions returns a fixed id range, queryQuestions runs
 * caller-supplied SQL, and getRandomExamQuestions builds one exam from several categories in
 * random order.
 */
package com.SybeTra.OnThiLaiXeOto.database;

import android.content.Context;
import android.database.Cursor;

import com.SybeTra.OnThiLaiXeOto.model.Answer;
import com.SybeTra.OnThiLaiXeOto.model.Question;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class QuestionRepository {
    private DatabaseHelper dbHelper;
private Context context;
    public QuestionRepository(Context context) {
        // Building a helper here also fills DatabaseHelper.databasePassword, which the queries
        // below need.
        dbHelper = new DatabaseHelper(context);
        this.context = context;
    }

    public ArrayList<Question> getQuestions() {
        ArrayList<Question> list = new ArrayList<>();
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase(DatabaseHelper.databasePassword);
            // Only rows with id_question up to 450 are read, and at least one must match, because
            // the do-while reads the first row before any check.
            Cursor cursor = db.rawQuery("SELECT * FROM QUESTION WHERE id_question <=450", null);
            cursor.moveToFirst();
            do {
                // Columns 1 to 6 are passed in order, then columns 10, 9 and 8 in reverse; columns
                // 0 and 7 are not used.
                list.add(new Question(
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(10),
                        cursor.getString(9),
                cursor.getString(8)));
            }
            while (cursor.moveToNext());
            cursor.close();


        return list;
    }
    /**
     * The caller's query must return the same column layout as QUESTION, because rows are read by
     * index exactly as in getQuestions.
     */
    public ArrayList<Answer> queryQuestions(String query) {
        ArrayList<Answer> list = new ArrayList<>();

            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase(DatabaseHelper.databasePassword);
            Cursor cursor = db.rawQuery(query, null);
            // A query that matches no rows gives an empty list.
            if (cursor.moveToFirst()) do {

                // Unlike getQuestions, this builds Answer objects, and their final argument is
                // always an empty string.
                Answer answer = new Answer(cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(10),
                        cursor.getString(9),
                        cursor.getString(8),
                        "");
               list.add(answer);

            }while (cursor.moveToNext());
            // Only the cursor is closed; the database stays open in the shared helper.
            cursor.close();

        return list;
    }

    /**
     * Builds a 30-question exam when every category has enough rows. The break limits are running
     * totals for the whole list, not counts per category. So the list grows to 9, 10, 11, 12, 21
     * and then 30: 9 rows from the first query, 1 from each of the next three, and 9 from each of
     * the last two.
     */
    public ArrayList<Answer> getRandomExamQuestions() {
        ArrayList<Answer> listQuestion = new ArrayList<>();
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase(DatabaseHelper.databasePassword);

            //Khái niệm quy tắc
            Cursor cursor = db.rawQuery("SELECT * FROM QUESTION WHERE type_question = 'Khái niệm quy tắc'" + "ORDER BY random()", null);
            // Each category query must return at least one row, since the loop reads the first row
            // without checking what moveToFirst returned.
            cursor.moveToFirst();
            do {

                listQuestion.add(new Answer(cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(10),
                        cursor.getString(9),
                        cursor.getString(8),
                "" ));
                // The check size > 8 first holds after the ninth add, so this category gives 9
                // rows.
                if(listQuestion.size()>8){
                    break;
                }
            } while (cursor.moveToNext());
            cursor.close();

            Cursor cursor1 = db.rawQuery("SELECT * FROM QUESTION WHERE type_question = 'Nghiệp vụ vận tải'" + "ORDER BY random()", null);
            cursor1.moveToFirst();
            do {
                listQuestion.add(new Answer(cursor1.getInt(1),
                        cursor1.getString(2),
                        cursor1.getString(3),
                        cursor1.getString(4),
                        cursor1.getString(5),
                        cursor1.getString(6),
                        cursor1.getString(10),
                        cursor1.getString(9),
                        cursor1.getString(8),
                        ""));
                // With 9 already in the list, the first add makes the size 10 and breaks, so only
                // one row comes from this category.
                if(listQuestion.size()>9){
                    break;
                }
            }
            while (cursor1.moveToNext());
            cursor1.close();

            Cursor cursor2 = db.rawQuery("SELECT * FROM QUESTION WHERE type_question = 'Văn hóa đạo đức'" + "ORDER BY random()", null);
            cursor2.moveToFirst();
            do {
                listQuestion.add(new Answer(cursor2.getInt(1),
                        cursor2.getString(2),
                        cursor2.getString(3),
                        cursor2.getString(4),
                        cursor2.getString(5),
                        cursor2.getString(6),
                        cursor2.getString(10),
                        cursor2.getString(9),
                        cursor2.getString(8),
                        ""));
                if(listQuestion.size()>10){
                    break;
                }
            }
            while (cursor2.moveToNext());
            cursor2.close();

            // Two categories share this draw, so the one row may come from either of them.
            Cursor cursor3 = db.rawQuery("SELECT * FROM QUESTION WHERE type_question in('Kỹ thuật lái xe','Cấu tạo sửa chữa')" + "ORDER BY random()", null);
            cursor3.moveToFirst();
            do {
                listQuestion.add(new Answer(cursor3.getInt(1),
                        cursor3.getString(2),
                        cursor3.getString(3),
                        cursor3.getString(4),
                        cursor3.getString(5),
                        cursor3.getString(6),
                        cursor3.getString(10),
                        cursor3.getString(9),
                        cursor3.getString(8),
                        ""));
                if(listQuestion.size()>11){
                    break;
                }
            }
            while (cursor3.moveToNext());
            cursor3.close();

            Cursor cursor4 = db.rawQuery("SELECT * FROM QUESTION WHERE type_question = 'Biển báo'" + "ORDER BY random()", null);
            cursor4.moveToFirst();
            do {
                listQuestion.add(new Answer(cursor4.getInt(1),
                        cursor4.getString(2),
                        cursor4.getString(3),
                        cursor4.getString(4),
                        cursor4.getString(5),
                        cursor4.getString(6),
                        cursor4.getString(10),
                        cursor4.getString(9),
                        cursor4.getString(8),
                        ""));
                // Stops at 21, normally after 9 rows. If an earlier category ran short, this one
                // fills the gap, because the limit is on the total.
                if(listQuestion.size()>20){
                    break;
                }
            }
            while (cursor4.moveToNext());
            cursor4.close();

            Cursor cursor5 = db.rawQuery("SELECT * FROM QUESTION WHERE type_question = 'Sa hình'" + "ORDER BY random()", null);
            cursor5.moveToFirst();
            do {
                listQuestion.add(new Answer(cursor5.getInt(1),
                        cursor5.getString(2),
                        cursor5.getString(3),
                        cursor5.getString(4),
                        cursor5.getString(5),
                        cursor5.getString(6),
                        cursor5.getString(10),
                        cursor5.getString(9),
                        cursor5.getString(8),
                        ""));
                // Stops at 30, the full exam size.
                if(listQuestion.size()>29){
                    break;
                }
            }
            while (cursor5.moveToNext());
            cursor5.close();

        return listQuestion;
    }
}
