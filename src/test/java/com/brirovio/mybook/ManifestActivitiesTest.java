/*
 * A parameterized test that reads the app's manifest and builds every activity declared with a
 * relative name under Robolectric, with the extras its callers send. It asserts that each activity
 * shows at least one view in its content frame. Before each build it seeds preferences with a
 * signed-in seller, a saved mobile and a category list. Extras are chosen by the activity's simple
 * class name, so an activity with no case in the switch opens with none.
 */
package com.brirovio.mybook;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.brirovio.mybook.utils.SharedPreferenceManager;
import com.brirovio.mybook.vo.Book;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.w3c.dom.NodeList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every activity of the app that the manifest declares opens, with the extras its callers give it;
 * the first is the launcher.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /**
     * The manifest path is relative to the working directory, so the test must run from the module
     * folder. The {0} pattern names each case after its class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> activities() throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        List<Object[]> names = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            String name = nodes.item(i).getAttributes().getNamedItem("android:name").getNodeValue();
            // Only names starting with a dot are kept and given the package prefix, so fully
            // qualified entries are not tested.
            if (name.startsWith(".")) {
                names.add(new Object[]{"com.brirovio.mybook" + name});
            }
        }
        return names;
    }

    private final String name;

    /**
     * The runner builds one instance per row returned above, handing each its class name.
     */
    public ManifestActivitiesTest(String name) {
        this.name = name;
    }

    @Test
    public void opens() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        signInWithCategoriesLoaded(context);
        Intent intent = new Intent().setClassName(context, name);
        putCallersExtras(context, intent);
        // asSubclass throws if a declared name is not an Activity, so such an entry fails here.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Idling runs work posted during startup before the content is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Any child in the content frame shows the screen put a layout in place.
        assertTrue(name + " shows nothing", content.getChildCount() > 0);
    }

    /** The state the callers leave: a signed-in user (payment, delivery) and the categories (add book). */
    private static void signInWithCategoriesLoaded(Context context) {
        SharedPreferenceManager preferences = new SharedPreferenceManager(context);
        // USER_ID, USER_DATA and IS_MOBILE_SAVED make the user signed in, and CATEGORIES holds a
        // placeholder row followed by two names.
        preferences.setIntData("USER_ID", 1);
        preferences.setStringData("USER_DATA", SELLER);
        preferences.setBooleanData("IS_MOBILE_SAVED", true);
        preferences.setStringData("CATEGORIES", "[\"Select Category\",\"Fiction\",\"Non-Fiction\"]");
    }

    /**
     * One seller JSON serves both as the USER_DATA preference and as ContactUserActivity's user
     * extra.
     */
    private static final String SELLER = "{\"userId\":1,\"userName\":\"Asha Verma\",\"userPhone\":\"9000000001\","
            + "\"userEmail\":\"asha@mail.example\",\"userLat\":26.9124,\"userLng\":75.7873}";

    private void putCallersExtras(Context context, Intent intent) throws Exception {
        // The text after the last dot selects the extras; DeliveryRequestActivity and
        // PaymentActivity fall through to one shared case.
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "BookDetailActivity":
                // bookId goes in as an int here and for ReportActivity, but as a string for
                // delivery, payment and TransparentActivity.
                intent.putExtra("bookId", 1).putExtra("bookLocation", "Jaipur")
                        .putExtra("bookLat", 26.9124).putExtra("bookLng", 75.7873);
                break;
            case "BooksListActivity":
                intent.putExtra("heading", "Books").putExtra("books", new ArrayList<Book>());
                break;
            case "BooksListPaginationActivity":
                intent.putExtra("heading", "Recently Added").putExtra("VIEW_TYPE", "RECENTLY_ADDED");
                break;
            case "ContactUserActivity":
                intent.putExtra("user", SELLER);
                break;
            case "ChatMessageActivity":
                intent.putExtra("EXHANGE_CHAT_ID", 1).putExtra("WITH_USER_ID", 1);
                break;
            case "NeedtoRegisterAcitivity":
                intent.putExtra("FROM_REGISTER", 1);
                break;
            case "DeliveryRequestActivity":
            case "PaymentActivity":
                intent.putExtra("bookId", "1");
                break;
            case "TransparentActivity":
                intent.putExtra("phone", "9000000001").putExtra("whatsapp", "9000000001").putExtra("bookId", "1");
                break;
            case "ReportActivity":
                intent.putExtra("bookId", 1).putExtra("userId", 1).putExtra("reportType", "book");
                break;
            case "ImageEditActivity":
                // A readable 40 by 60 JPEG is written to the files directory, and
                // try-with-resources closes the stream before the path goes into the intent.
                File image = new File(context.getFilesDir(), "picked.jpg");
                try (FileOutputStream out = new FileOutputStream(image)) {
                    Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                intent.putExtra("ImagePath", image.getAbsolutePath()).putExtra("IsFromCamera", false);
                break;
            default:
                break;
        }
    }
}
