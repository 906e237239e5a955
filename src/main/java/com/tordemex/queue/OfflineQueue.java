/*
 * Stores URLs in a SQLite table while offline, keeps them in insertion order, and lets them be
 * drained into an online queue. The Stateful lifecycle governs access: onStart opens the
 * DataHelper, onStop closes it and clears the reference, and each public operation calls
 * assertStarted first because data is null outside that window. Each change to the stored set,
 * through enqueue, clear or convertToOnline, is announced via changed(). DataHelper owns the
 * database handle and a precompiled insert statement, and OpenHelper creates the api_calls table
 * on first open.
 */
package com.tordemex.queue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.tordemex.TordemexLog;
import com.tordemex.Stateful;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OfflineQueue extends Stateful implements TordemexQueue {

    private static final String TAG = OfflineQueue.class.getSimpleName();

    private final Context context;
    private DataHelper data;

    public OfflineQueue(Context context) {
        // Only the application context is kept, so the queue does not hold on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onStart() {
        TordemexLog.d(TAG, "onStart()");
        data = new DataHelper(context);
    }

    @Override
    protected void onStop() {
        TordemexLog.d(TAG, "onStop()");
        data.close();
        data = null;
    }

    /**
     * Called after every mutation so observers can react to the new contents; reads such as size
     * and all do not call it.
     */
    private void changed() {
        setChanged();
        notifyObservers();
    }

    @Override
    public boolean enqueue(String url) {
        TordemexLog.d(TAG, "enqueue(): " + url);
        assertStarted();
        data.insert(url);
        changed();
        // Returns true on every path that gets here; the row id from insert is not used.
        return true;
    }

    @Override
    public boolean enqueue(Collection<String> urls) {
        TordemexLog.d(TAG, "enqueue(Collection)");
        assertStarted();
        data.bulkInsert(urls);
        changed();
        return true;
    }

    public void clear() {
        TordemexLog.d(TAG, "clear()");
        assertStarted();
        data.deleteAll();
        changed();
    }

    public int size() {
        assertStarted();
        return data.size();
    }

    public List<String> all() {
        assertStarted();
        return data.selectAll();
    }

    public void convertToOnline(OnlineQueue onlineQueue) {
        TordemexLog.d(TAG, "convertToOnline()");
        assertStarted();
        // Rows are copied to the online queue before they are deleted, so an exception from the
        // online enqueue leaves them stored here; if deleteAll hits a disk error it only logs, and
        // the same URLs then remain here as well as online.
        onlineQueue.enqueue(data.selectAll());
        data.deleteAll();
        changed();
    }

    private static class DataHelper {
        private static final String TABLE_NAME = "api_calls";
        private static final String DATABASE_NAME = "Tordemex.db";
        private static final int    DATABASE_VERSION = 1;
        private static final String INSERT = "insert into " + TABLE_NAME + "(url) values (?)";

        private final SQLiteStatement insertStmt;
        private final SQLiteDatabase db;

        public DataHelper(Context context) {
            OpenHelper openHelper = new OpenHelper(context);
            this.db = openHelper.getWritableDatabase();
            // Compiling once lets insert rebind and reuse the same statement for every URL instead
            // of parsing the SQL again.
            this.insertStmt = db.compileStatement(INSERT);
        }

        public void close()
        {
            db.close();
        	insertStmt.close();
        }

        public long insert(String url)
        {
            insertStmt.bindString(1, url);
            return insertStmt.executeInsert();
        }

        public void bulkInsert(Collection<String> urls) {
            // One transaction makes the batch all-or-nothing: if any insert throws, endTransaction
            // runs without setTransactionSuccessful and every row of the batch is rolled back.
            db.beginTransaction();
            try {
                for (String url : urls) {
                    insert(url);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        public void deleteAll()
        {
            // A disk I/O error during the delete is logged and swallowed, so callers such as clear
            // still notify observers even though rows may remain.
            try {
                db.delete(TABLE_NAME, null, null);
            } catch (SQLiteDiskIOException ex) {
                Log.e(TAG, "Failed to delete offline records.", ex);
            }
        }

        public int size(){
            String[] columns = {"url"};
            String orderBy = "id asc";

            Cursor cur = db.query(TABLE_NAME, columns, null, null, null, null, orderBy);
            // The count comes from running the full query and reading the cursor's row count, and
            // the ordering does not change it.
            int size = cur.getCount();
            cur.close();
            return size;
        }

        public List<String> selectAll()
        {
            List<String> list = new ArrayList<String>();
            String[] columns = {"url"};
            // id is the INTEGER PRIMARY KEY and is assigned increasing values on insert, so
            // ascending id returns the URLs in the order they were inserted.
            String orderBy = "id asc";

            Cursor cur = db.query(TABLE_NAME, columns, null, null, null, null, orderBy);
            // moveToFirst returns false on an empty table, so the do-while body never runs and an
            // empty list is returned.
            if (cur.moveToFirst())
            {
                do
                {
                    list.add(cur.getString(0));
                } while (cur.moveToNext());
            }

            if (cur != null && !cur.isClosed())
            {
                cur.close();
            }

            return list;
        }

        private static class OpenHelper extends SQLiteOpenHelper {

            OpenHelper(Context context) {
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // id INTEGER PRIMARY KEY aliases SQLite's rowid, so inserts that name only url get
                // an id assigned automatically.
                db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, url TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        }
    }
}
