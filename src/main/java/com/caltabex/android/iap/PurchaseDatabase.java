/*
 * Keeps a local SQLite record of purchases, where each row holds a payment id, signed data and a
 * signature. The constructor opens a writable handle through the inner helper, which creates the
 * history table on first use. insertPurchase adds rows, getUnfinishedPurchase reads the last
 * stored row back as a map, queryAllPurchasedItems hands out a raw cursor, and clearPurchase
 * empties the table. close releases the helper, and the held handle should not be used after that.
 */
package com.caltabex.android.iap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PurchaseDatabase {
    private static final String TAG = "PurchaseDatabase";

    private static final String DATABASE_NAME = "purchase.db";
    /**
     * 데이터 베이스 버전이 변경되면 기존 Database에 업데이트된 데이터 베이스 내용을 적용할 수 없으므로
     * 이 값을 바꾸면 onUpgrade() 메소드에서 새로 Database를 만든다.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String PURCHASE_HISTORY_TABLE_NAME = "history";

    /**
     * HISTORY table의 column 이름들
     */
    static final String HISTORY_ID_COL = "_id";
    static final String HISTORY_PAYMENT_ID_COL = "payment_id";
    static final String HISTORY_SIGNED_DATA_COL = "signed_data";
    static final String HISTORY_SIGNATURE_COL = "signature";

    /**
     * The order here fixes the cursor indexes read in getUnfinishedPurchase: 1 is the payment id,
     * 2 the signed data and 3 the signature, so reordering this array changes what those reads
     * return.
     */
    private static final String[] HISTORY_COLUMNS = { HISTORY_ID_COL,
            HISTORY_PAYMENT_ID_COL, HISTORY_SIGNED_DATA_COL,
            HISTORY_SIGNATURE_COL
    };

    private DatabaseHelper mDatabaseHelper;
    private SQLiteDatabase mDb;

    public PurchaseDatabase(Context context) {
        mDatabaseHelper = new DatabaseHelper(context);
        // The database is opened once here and reused by every method, so constructing this object
        // is what triggers onCreate or onUpgrade.
        mDb = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * database close
     */
    public void close() {
        mDatabaseHelper.close();
    }


    /**
     * database에 결제정보를 insert
     */
    public void insertPurchase(int paymentId, String signedData, String signature) {
        ContentValues v = new ContentValues();
        // The payment id is put as an int into a TEXT column and is read back with getString.
        v.put(HISTORY_PAYMENT_ID_COL, paymentId);
        v.put(HISTORY_SIGNED_DATA_COL, signedData);
        v.put(HISTORY_SIGNATURE_COL, signature);
        mDb.insert(PURCHASE_HISTORY_TABLE_NAME, null, v);
    }

    /**
     * database에서 결제정보를 삭제
     */
    public void clearPurchase() {
        mDb.delete(PURCHASE_HISTORY_TABLE_NAME, null, null);
    }

    /**
     * database에서 결제내역을 읽음
     */
    public Map<String, String> getUnfinishedPurchase() {
        Map<String, String> map = null;
        Cursor cursor = mDb.query(PURCHASE_HISTORY_TABLE_NAME,
                HISTORY_COLUMNS, null, null, null, null, null);
        // Each pass replaces the map, so only the last row survives: with rows for payments 7 and
        // 9 the result holds 9, and with no rows the method returns null.
        while (cursor.moveToNext()) {
            map = new HashMap<String, String>();
            String paymentId = cursor.getString(1);
            String signedData = cursor.getString(2);
            String signature = cursor.getString(3);

            map.put("paymentId", paymentId);
            map.put("signedData", signedData);
            map.put("signature", signature);
        }
        cursor.close();
        return map;
    }

    /**
     * database에서 모든 결제내역을 읽음
     */
    public Cursor queryAllPurchasedItems() {
        // The caller owns the returned cursor and must close it.
        return mDb.query(PURCHASE_HISTORY_TABLE_NAME, HISTORY_COLUMNS, null,
                null, null, null, null);
    }

    /**
     * database와 관련된 작업을 도와주는 DatabaseHelper class
     * SQLiteOpenHelper 를 상속함.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createPurchaseTable(db);
        }

      /**
       * 신규 버전 업그레이드시 호출됨
       */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	// Reaching version 2 keeps the existing table and its rows, while any other target
        	// version drops the table and recreates it empty, losing stored purchases.
        	switch( newVersion ) {
        	case 2:
        		break;

        	default:
	            Log.w(TAG, "Database upgrade from old: " + oldVersion + " to: "
	                    + newVersion);
	            db.execSQL("DROP TABLE IF EXISTS " + PURCHASE_HISTORY_TABLE_NAME);
	            createPurchaseTable(db);
	            break;
        	}
        }

        /**
         * 결제내역을 위한 table 생성
         */
        private void createPurchaseTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + PURCHASE_HISTORY_TABLE_NAME + "("
                    + HISTORY_ID_COL + " INTEGER primary key autoincrement,"
                    + HISTORY_PAYMENT_ID_COL + " TEXT , "
                    + HISTORY_SIGNED_DATA_COL + " TEXT, "
                    + HISTORY_SIGNATURE_COL + " TEXT" + ")");
        }
    }
}
