/*
 * Opens ReportActivity as a book report or a seller report and picks each reason button. It then
 * checks the record sent for that reason, found by its id among the records StandInRecords.of
 * returns for reportBook or reportUser. Ids are drawn fresh per run, so a record from another run
 * with a different remainder cannot match.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Index code - 1 holds the button for that reason code; code 5 is the one that reveals the
     * description box.
     */
    private static final int[] REASONS = {R.id.reason1, R.id.reason2, R.id.reason3, R.id.reason4, R.id.reason5};

    @Test
    public void eachBookReasonSendsItsCode() {
        new SharedPreferenceManager(app).setIntData("USER_ID", 3);
        // Ids are spaced ten apart, based on nanoTime. A remainder of 4321 gives base 753210, and
        // the reports use base + 1 to base + 5, so runs with different remainders use separate
        // ids.
        int base = 710_000 + (int) (System.nanoTime() % 10_000) * 10;

        // Sending with no reason picked only shows a toast, so base itself must never appear in
        // the records, as checked at the end.
        ReportActivity first = open(base, 2, "book");
        first.findViewById(R.id.reportBtn).performClick();
        assertEquals("Pls specify a reason", ShadowToast.getTextOfLatestToast());

        for (int code = 1; code <= 5; code++) {
            ReportActivity report = open(base + code, 2, "book");
            report.findViewById(REASONS[code - 1]).performClick();
            assertEquals(code == 5 ? View.VISIBLE : View.GONE, report.findViewById(R.id.reportdesc).getVisibility());
            report.findViewById(R.id.reportBtn).performClick();
            Await.until("the book report", report::isFinishing);

            JsonObject sent = find("reportBook", "bookId", base + code);
            assertEquals(code, sent.get("reasonCode").getAsInt());
            // userId is the USER_ID saved above (3), not the extra passed to open (2).
            assertEquals(3, sent.get("userId").getAsInt());
        }
        assertFalse(hasRecord("reportBook", "bookId", base));
    }

    @Test
    public void eachSellerReasonSendsItsCode() {
        int seller = 720_000 + (int) (System.nanoTime() % 10_000) * 10;
        // reason4 is hidden for sellers, so the fourth visible button, reason5, sends code 4.
        int[] shown = {R.id.reason1, R.id.reason2, R.id.reason3, R.id.reason5};
        for (int code = 1; code <= 4; code++) {
            // The seller's id travels in the userId extra.
            ReportActivity report = open(0, seller + code, "seller");
            assertEquals(View.GONE, report.findViewById(R.id.reason4).getVisibility());
            report.findViewById(shown[code - 1]).performClick();
            report.findViewById(R.id.reportBtn).performClick();
            Await.until("the seller report", report::isFinishing);

            assertEquals(code, find("reportUser", "sellerId", seller + code).get("reasonCode").getAsInt());
        }
    }

    /** As BookDetailActivity (a book) and ContactUserActivity (a seller) open it. */
    private ReportActivity open(int bookId, int userId, String type) {
        Intent intent = new Intent(app, ReportActivity.class);
        // A zero bookId means no bookId extra at all, as for a seller report.
        if (bookId != 0) {
            intent.putExtra("bookId", bookId);
        }
        intent.putExtra("userId", userId).putExtra("reportType", type);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static JsonObject find(String kind, String key, int value) {
        // Returns the first record whose field key equals value, and fails with AssertionError
        // when none does.
        for (JsonElement record : StandInRecords.of(kind)) {
            if (record.getAsJsonObject().get(key).getAsInt() == value) {
                return record.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + kind + " with " + key + " " + value);
    }

    private static boolean hasRecord(String kind, String key, int value) {
        try {
            find(kind, key, value);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
