/*
 * Gives access to an encrypted SQLCipher database that ships as an app asset. The constructor
 * loads the native libraries and stores the password in a static field. copyDatabaseIfMissing
 * copies the asset file into the app's database path the first time it runs. Later callers open
 * the database through the shared instance from getInstance, using that password, so schema
 * creation and upgrades are left to the copied file.
 */
package com.SybeTra.OnThiLaiXeOto.database;

import android.annotation.SuppressLint;
import android.content.Context;

import com.SybeTra.OnThiLaiXeOto.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static so QuestionRepository can pass it to getReadableDatabase; each constructor call sets
     * it from a string resource.
     */
    static String databasePassword;
    private final Context context;
    private SQLiteDatabase database;
    @SuppressLint("StaticFieldLeak")
    private static DatabaseHelper instance;
    private static String databaseName = "DataThiLaiXe.db";
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
        databasePassword = context.getString(R.string.p);
        this.context = context;
    }

    synchronized static DatabaseHelper getInstance(Context context){
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream = context.getAssets().open(databaseName);
        try {
            String outFileName = context.getDatabasePath(databaseName).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public boolean databaseExists() {
        return context.getDatabasePath(databaseName).exists();
    }

    public void copyDatabaseIfMissing() {
        if (!databaseExists()) {
            // Opening the database first creates the database file and its directory, so the
            // FileOutputStream below has a path to write over.
            this.getReadableDatabase(databasePassword);  // Mở database nếu chưa tồn tại
            try {
                copyDatabaseFromAssets(); // Sao chép database
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
            // Closing drops the handle to the empty file, so the next open reads the copied one.
            this.close(); // Đóng database sau khi sao chép
        }

    }


    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
