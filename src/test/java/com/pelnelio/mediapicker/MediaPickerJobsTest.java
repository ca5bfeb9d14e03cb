/*
 * Runs the feedback screen's attachment flow end to end under Robolectric, with a fake content
 * provider standing in for the file the user picks. feedback() has to run first in each test,
 * because it registers the provider and the byte streams that the picker reads when it resolves
 * the chosen uri. pick() then walks the chain of activities by hand. It taps the sheet, takes the
 * intent the screen started for result and launches that picker itself, and answers the picker's
 * chooser with a content uri. It then feeds the picker's result back to the screen.
 */
package com.pelnelio.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.gallara.mobileapp.Screens;
import com.pelnelio.mediapicker.ui.imagepicker.MediaPickerActivity;
import com.pelnelio.scm.R;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;
import com.pelnelio.scm.module.feedback.view.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** The media picker as the app's screens use it (BaseFragment.openDocMediaPicker). */
@RunWith(LocalServerTestRunner.class)
public class MediaPickerJobsTest {

    /** The files a user picks in the system's chooser, from a documents app: a small PDF and a photo. */
    public static class Documents extends ContentProvider {
        /**
         * BILL and PHOTO are compared with equals in name, query and getType, and every uri that
         * is not BILL is handled as the photo.
         */
        static final Uri BILL = Uri.parse("content://com.example.documents/document/7");
        static final Uri PHOTO = Uri.parse("content://com.example.documents/image/8");
        static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes();
        /** A 1x1 PNG. */
        static final byte[] PNG = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

        /**
         * Any uri other than BILL gets the photo's name, so an unexpected uri still yields a row
         * instead of null.
         */
        private static String name(Uri uri) {
            return uri.equals(BILL) ? "march-bill.pdf" : "meter.png";
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it keeps no state, so there is
            // nothing to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds one row that holds only the requested columns, so projection must be non-null
            // since its length sizes the row; columns other than display name and size stay null.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].equals(MediaStore.MediaColumns.DISPLAY_NAME)) row[i] = name(uri);
                // The size is cast to long and is the length of the same array that feedback()
                // registers as that uri's stream, so the reported size and the bytes read agree.
                if (projection[i].equals(MediaStore.MediaColumns.SIZE)) row[i] = (long) (uri.equals(BILL) ? PDF : PNG).length;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri other than BILL reports the image type, matching name() above.
            return uri.equals(BILL) ? "application/pdf" : "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: inserts return null, and deletes and updates touch zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedbackAttachesTheDocumentPickedInTheFileChooser() {
        Activity feedback = feedback();
        Intent chooser = pick(feedback, R.id.tv2, Documents.BILL); // the sheet's "Document" row
        // The Document row is expected to ask for a file through ACTION_GET_CONTENT. The file name
        // appearing on the screen afterwards shows that the result made it back.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Screens.awaitText(feedback, "march-bill.pdf");
    }

    /** The photo picked from the gallery shows in the attachment's SCMImageView, loaded through SCMImageLoader. */
    @Test
    public void feedbackShowsThePhotoPickedFromTheGallery() {
        Activity feedback = feedback();
        pick(feedback, R.id.tv1, Documents.PHOTO); // the sheet's "Gallery" row
        Screens.awaitText(feedback, "meter.png");
        SCMImageView image = feedback.findViewById(R.id.ivAttachment);
        // Polls instead of checking once, so the image may finish loading after the file name is
        // already shown.
        Screens.await(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    /** The feedback screen, which attaches files through BaseFragment.openDocMediaPicker. */
    private static Activity feedback() {
        // Registers Documents under the uris' authority, so queries and type lookups made through
        // the application's content resolver reach this provider.
        Robolectric.setupContentProvider(Documents.class, "com.example.documents");
        ShadowContentResolver files = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Each supplier builds a new stream per call, so every read of the uri starts again at the
        // first byte.
        files.registerInputStreamSupplier(Documents.BILL, () -> new ByteArrayInputStream(Documents.PDF));
        files.registerInputStreamSupplier(Documents.PHOTO, () -> new ByteArrayInputStream(Documents.PNG));
        return Screens.start(FeedbackActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "FEEDBACK", null));
    }

    /**
     * Taps "add attachment" and a row of the sheet; the system's chooser, which MediaPickerActivity
     * opens, answers with the file's content uri, and the picker's result goes back to the screen.
     * Returns the chooser's intent.
     */
    private static Intent pick(Activity feedback, int row, Uri file) {
        // Tapping the attachment button opens a dialog, and getLatestDialog returns it so the
        // chosen row can be clicked.
        Screens.click(feedback, R.id.layoutAddAttachmentId);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Runs the queued main-thread work so that the click's startActivityForResult has been
        // recorded before the test looks for it.
        Screens.idle();
        // Robolectric records started activities without launching them, so the picker is started
        // here from the captured intent.
        Intent pickerIntent = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaPickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        Activity picker = Screens.start(pickerIntent);

        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answers the chooser as the system would, with RESULT_OK and the picked uri as the
        // result's data.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        // The picker's result code and intent are final only once it is finishing, so forwarding
        // them earlier could pass an empty result.
        Screens.await(picker::isFinishing);
        // The original pickerIntent is passed so Robolectric can match it to the screen's request
        // code; a different intent would not reach the screen's result handling.
        shadowOf(feedback).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return chooser;
    }
}
