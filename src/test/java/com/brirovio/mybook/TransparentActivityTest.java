/*
 * Tests TransparentActivity, the contact sheet opened with phone, whatsapp and bookId extras.
 * Message and Pay open DeliveryRequestActivity and PaymentActivity with the same bookId, and a tap
 * on the transparent area closes the sheet. Call asks for CALL_PHONE and dials only once the
 * permission is granted. WhatsApp opens a chat link whose text ends with the book id. openSheet()
 * is static and package-visible, so other tests can build the same sheet from their own
 * Application.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The contact sheet with the extras BookDetailActivity gives it. */
    static Activity openSheet(Application app, String bookId) {
        // Each test passes its own bookId, such as #71, so an equal bookId on the next intent
        // shows the value was carried across from this extra.
        Intent intent = new Intent(app, TransparentActivity.class).putExtra("phone", "9000000001")
                .putExtra("whatsapp", "919000000001").putExtra("bookId", bookId);
        return Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
    }

    @Test
    public void messageOpensTheDeliveryRequestForTheBook() {
        // Message both starts the delivery request and finishes the sheet.
        Activity sheet = openSheet(app, "#71");
        sheet.findViewById(R.id.layoutMessage).performClick();
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(DeliveryRequestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("#71", next.getStringExtra("bookId"));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void payOpensPaymentAndATapOutsideCloses() {
        Activity sheet = openSheet(app, "#72");
        sheet.findViewById(R.id.layoutPay).performClick();
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("#72", next.getStringExtra("bookId"));
        // viewTransparent covers the area around the sheet, and a click on it finishes the sheet.
        sheet.findViewById(R.id.viewTransparent).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void callDialsOnceThePermissionIsGrantedAndNotOtherwise() {
        Activity sheet = openSheet(app, "#73");
        sheet.findViewById(R.id.layoutCall).performClick();
        // Without the permission, the click only requests CALL_PHONE. The recorded request is read
        // back so it can be answered.
        ShadowActivity.PermissionsRequest request = shadowOf(sheet).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Drains any intent the first click started, so the null check below concerns only what
        // the denied result does.
        shadowOf(sheet).getNextStartedActivity();
        sheet.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // On a denial, the sheet only shows this toast and starts nothing.
        assertEquals("Please set the permission to call us", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(sheet).getNextStartedActivity());

        // Once the permission is granted, the click dials at once with ACTION_CALL on the phone
        // extra and closes the sheet.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        sheet.findViewById(R.id.layoutCall).performClick();
        Intent call = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:9000000001"), call.getData());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void whatsAppOpensAChatAboutTheBook() {
        Activity sheet = openSheet(app, "#74");
        sheet.findViewById(R.id.layoutWhatsApp).performClick();
        Intent chat = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        // The phone query parameter is the whatsapp extra as given, not the phone extra.
        assertEquals("919000000001", chat.getData().getQueryParameter("phone"));
        // The message text ends with "Nearbook." followed by the bookId, for example Nearbook.#74
        // here.
        assertTrue(chat.getData().getQueryParameter("text").endsWith("Nearbook.#74"));
        assertTrue(sheet.isFinishing());
    }
}
