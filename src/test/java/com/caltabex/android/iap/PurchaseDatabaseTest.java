/*
 * Checks the purchase table against a Robolectric application context by inserting two purchases,
 * reading back the unfinished one, listing all rows and clearing the table.
 */
package com.caltabex.android.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDatabaseTest {

	@Test
	public void insertsReadsTheLastUnfinishedQueriesAndClears() {
		PurchaseDatabase db = new PurchaseDatabase(RuntimeEnvironment.getApplication());
		assertNull(db.getUnfinishedPurchase());
		db.insertPurchase(1, "{\"orderId\":\"a\"}", "sig-a");
		db.insertPurchase(2, "{\"orderId\":\"b\"}", "sig-b");

		Map<String, String> last = new HashMap<String, String>();
		last.put("paymentId", "2");
		last.put("signedData", "{\"orderId\":\"b\"}");
		last.put("signature", "sig-b");
		// The unfinished purchase is the one inserted last, with its payment id given as a string.
		assertEquals(last, db.getUnfinishedPurchase());
		Cursor all = db.queryAllPurchasedItems();
		// Reading the unfinished purchase leaves both rows in place.
		assertEquals(2, all.getCount());
		all.close();

		db.clearPurchase();
		assertNull(db.getUnfinishedPurchase());
		db.close();
	}
}
