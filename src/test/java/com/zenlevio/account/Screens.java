package com.zenlevio.account;

import static com.zenlevio.testing.Steps.next;
import static com.zenlevio.testing.Steps.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zenlevio.common.App;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.activity.UseCameraActivity;
import com.zenlevio.testing.TestSupport;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

/** What the account tests do on screens: pick from dialogs, a date, a city and photos. */
class Screens {

    /** TestSupport.setUp(), with a device whose storage is mounted and a FileProvider that forgets. */
    static void setUp() throws Exception {
        TestSupport.setUp();
        // Each test has its own data directory, which FileProvider would remember from the first test.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // A device with its storage mounted: the screens offer the camera only then.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The address of the picture a Fresco view was last given (its controller's image request). */
    static String imageUri(View view) throws Exception {
        Field supplier = PipelineDraweeController.class.getDeclaredField("mDataSourceSupplier");
        supplier.setAccessible(true);
        Object dataSource = supplier.get(((DraweeView<?>) view).getController());
        Field request = dataSource.getClass().getDeclaredField("val$imageRequest");
        request.setAccessible(true);
        return ((ImageRequest) request.get(dataSource)).getSourceUri().toString();
    }

    /** Taps item `which` of the list dialog on top. */
    static void pick(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(which), which, which);
    }

    /** Picks a day in the birthday dialog (month zero-based) and taps OK. */
    static void pickDate(Activity a, int year, int month, int day) {
        a.getFragmentManager().executePendingTransactions();
        DatePickerDialog dialog = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        dialog.onDayOfMonthSelected(year, month, day);
        dialog.notifyOnDateListener();
        ((DialogFragment) dialog).dismiss();
    }

    /** The city the region picker (another area's screen) leaves in App. */
    static void pickCity(int regionId, String name) {
        Region region = new Region();
        region.regionId = regionId;
        region.localName = name;
        region.regionGrade = 3;
        ((App) App.getInstance()).setCurrentRegionZ(region);
    }

    /** A small photo file, as a gallery or the camera app leaves it. */
    static File photo(File file) throws Exception {
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Takes a photo through UseCameraActivity, which the caller started for a result: the camera app
     * writes its picture to the given output and answers OK; the caller gets UseCameraActivity's result
     * and uploads the photo.
     */
    static void takePhoto(Activity caller) throws Exception {
        UseCameraActivity camera = next(caller, UseCameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(camera.getPackageName() + ".fileprovider", output.getAuthority());
        photo(new File(camera.getCacheDir(), output.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        returnResult(caller, camera);
        awaitUpload();
    }

    /** Picks a photo file in the gallery the caller started for a result. */
    static void pickPhoto(Activity caller) throws Exception {
        Intent gallery = shadowOf(caller).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.fromFile(photo(File.createTempFile("picked", ".png")));
        shadowOf(caller).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        awaitUpload();
    }

    /** Waits until the photo's upload has been answered: the screen's progress dialog closes. */
    private static void awaitUpload() {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        TestSupport.await(() -> !progress.isShowing());
    }
}
