/*
 * Drives GifFullActivity under Robolectric against the stub GIF server. Each test opens it with a
 * model whose id is "1" and whose image is either a server URL or a local file path. The tests
 * cover recent recording, favourite toggling, saving into the "Birds GIF" folder with and without
 * storage permission, sharing a content URI to set apps, and ad banner handling chosen by
 * Constant.ADS_TYPE. setUp starts a server per test and turns ads on; tearDown stops it.
 */
package com.belrirel.bird;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.Constant;
import com.belrirel.bird.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import gifserver.GifServer;

@RunWith(RobolectricTestRunner.class)
public class GifFullActivityTest {

    GifServer server;
    String image;
    /**
     * Where the tests expect a save to land, named after the last segment of the image URL.
     */
    final File saved = new File(Environment.getExternalStorageDirectory(), "Birds GIF/blue.gif");

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Served by the stub server from stubs/gifserver/data/2/blue.gif, the file the save test
        // compares bytes against.
        image = server.root() + "live-app/gif_app/images/2/blue.gif";
        Constant.ADS_STATUS = true;
        // Only the two banner tests set a real type; the others start with an empty one.
        Constant.ADS_TYPE = "";
        // FileProvider keeps each authority's roots for good, and each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection must open it before it can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    /**
     * setup() runs create, start and resume, so whatever the activity does on opening, such as
     * recording the recent view, has happened by the time this returns.
     */
    GifFullActivity open(String image) {
        CategoryDataModel model = new CategoryDataModel();
        model.setId("1");
        model.setImage(image);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifFullActivity.class)
                .putExtra("gifModel", model);
        return Robolectric.buildActivity(GifFullActivity.class, intent).setup().get();
    }

    /**
     * Granted before a click, so the activity's permission check passes and it proceeds without
     * asking.
     */
    void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user grants the storage request that the activity made. */
    void grantRequestedStorage(GifFullActivity activity) {
        grantStorage();
        // Request code 1 is the code these tests assume the activity asked with.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    void waitForSavedFile() throws Exception {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks length rather than existence, so a file that is created but still empty
                // does not count as saved.
                return saved.length() > 0;
            }
        });
    }

    Intent waitForStartedActivity(final GifFullActivity activity) throws Exception {
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek polls without consuming; the get below then takes the intent, so a later
                // call waits for the next one.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    static int iconColour(GifFullActivity activity) {
        ImageView heart = activity.findViewById(R.id.imgLikeDislike);
        // Samples one pixel of the heart icon; the liked and not-liked drawables are expected to
        // differ there. This assumes the drawable is a BitmapDrawable.
        return ((android.graphics.drawable.BitmapDrawable) heart.getDrawable()).getBitmap()
                .getPixel(24, 24);
    }

    @Test
    public void remoteGifIsRecordedAsRecentAndUpArrowCloses() {
        GifFullActivity activity = open(image);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.relLike).getVisibility());
        // Simply opening a remote GIF makes it the newest recent row.
        assertEquals(image, new DatabaseHelper(activity).getRecentList(false).get(0).getImage());
        // android.R.id.home is the action bar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heartAndDoubleTapToggleFavouriteAndIcon() {
        GifFullActivity activity = open(image);
        DatabaseHelper helper = new DatabaseHelper(activity);
        int notLiked = iconColour(activity);

        activity.findViewById(R.id.imgLikeDislike).performClick();
        // The id checked is 1 because the model's id is "1".
        assertTrue(helper.isFavorite(1));
        assertNotEquals(notLiked, iconColour(activity));
        activity.findViewById(R.id.imgLikeDislike).performClick();
        assertFalse(helper.isFavorite(1));
        assertEquals(notLiked, iconColour(activity));

        View gif = activity.findViewById(R.id.gifImageViewFull);
        long time = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Two taps at the same point. Down at time, up at time+50, then a new gesture with
            // down at time+100 and up at time+150. The 50 ms gap makes them a double tap, which
            // turns the favourite back on after the two heart clicks left it off.
            long down = i < 2 ? time : time + 100;
            gif.dispatchTouchEvent(MotionEvent.obtain(down, time + 50 * i, actions[i], 10, 10, 0));
        }
        assertTrue(helper.isFavorite(1));
        // The favourite row keeps the image URL from the model.
        assertEquals(image, helper.getFavoriteList(false).get(0).getImage());
    }

    @Test
    public void saveWritesDownloadedGifIntoFolderAndRecordsIt() throws Exception {
        grantStorage();
        GifFullActivity activity = open(image);

        activity.findViewById(R.id.imgSaveGif).performClick();
        waitForSavedFile();

        // The saved file must match the stub server's source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/gifserver/data/2/blue.gif").toPath()),
                Files.readAllBytes(saved.toPath()));
        CategoryDataModel row = new DatabaseHelper(activity).getSavedGifImages(false).get(0);
        assertEquals("1", row.getId());
        assertEquals(image, row.getImage());
    }

    @Test
    public void saveWithoutPermissionAsksAndResumesWhenGranted() throws Exception {
        final GifFullActivity activity = open(image);

        activity.findViewById(R.id.imgSaveGif).performClick();
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without the permission, the click must end in a permission request instead of a
                // save.
                return shadowOf(activity).getLastRequestedPermission() != null;
            }
        });
        assertFalse(saved.exists());
        // No file and no toast until the user answers.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Granting resumes the save that was pending, which then shows the success toast.
        grantRequestedStorage(activity);
        waitForSavedFile();
        assertEquals("Gif Saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesGifAndSendsItsContentUriToTheTarget() throws Exception {
        grantStorage();
        GifFullActivity activity = open(image);

        activity.findViewById(R.id.imgWhatsAppShare).performClick();
        // Sharing a remote GIF saves it first, so the send intent starts only after the download;
        // hence the wait.
        Intent share = waitForStartedActivity(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/gif", share.getType());
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider authority is com.belrirel.bird and "external" names the external
        // storage root; the space in the folder name is encoded as %20.
        assertEquals("content://com.belrirel.bird/external/Birds%20GIF/blue.gif", uri.toString());
        assertTrue(saved.length() > 0);

        activity.findViewById(R.id.imgMoreShare).performClick();
        // The general share button leaves the package unset, so any app may take the intent.
        assertNull(waitForStartedActivity(activity).getPackage());
    }

    @Test
    public void shareToMissingAppShowsToast() throws Exception {
        grantStorage();
        // With activity checking on, starting an intent that no installed app resolves throws
        // ActivityNotFoundException; the test expects a toast in its place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GifFullActivity activity = open(image);

        activity.findViewById(R.id.imgTwitterShare).performClick();
        AppHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Twitter have not been installed.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void localGifOpensWithoutLikeBarAndIsSharedInPlace() throws Exception {
        grantStorage();
        saved.getParentFile().mkdirs();
        // A one-byte file lets the length check below prove that sharing reused it and did not
        // download over it.
        Files.write(saved.toPath(), new byte[]{1});
        GifFullActivity activity = open(saved.getAbsolutePath());

        // A local path hides the like bar.
        assertEquals(View.GONE, activity.findViewById(R.id.relLike).getVisibility());
        activity.findViewById(R.id.imgFacebookShare).performClick();
        // No wait here: a local file is shared at once, without a download.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("content://com.belrirel.bird/external/Birds%20GIF/blue.gif",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(1, saved.length());
    }

    @Test
    public void localGifShareAsksPermissionAndSharesInPlaceWhenGranted() throws Exception {
        // No grantStorage here, so sharing the local file must ask first.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1});
        GifFullActivity activity = open(saved.getAbsolutePath());

        activity.findViewById(R.id.imgFacebookShare).performClick();
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivity().getAction());
        grantRequestedStorage(activity);
        // After the grant, the share goes out directly, still using the one-byte file.
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals(1, saved.length());
    }

    @Test
    public void admobBannerFailureRetriesOnceWithPlainBanner() {
        Constant.ADS_TYPE = "admob";
        GifFullActivity activity = open(image);

        LinearLayout banner = activity.findViewById(R.id.linearAdsBanner);
        // Expects the error flag cleared and the container showing exactly one child, mAdView,
        // after the admob path has run.
        assertFalse(activity.errorInLoadAds);
        assertEquals(1, banner.getChildCount());
        assertSame(activity.mAdView, banner.getChildAt(0));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void facebookBannerErrorHidesContainer() {
        Constant.ADS_TYPE = "facebook";
        GifFullActivity activity = open(image);

        LinearLayout banner = activity.findViewById(R.id.linearAdsBanner);
        assertSame(activity.adView, banner.getChildAt(0));
        // The facebook view stays in the container while the container itself is hidden.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
