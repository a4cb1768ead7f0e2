/*
 * Fills DatabaseHelper tables or the device folder, opens each list screen through MainActivity's
 * menu and checks the images its tiles open. Empty screens should show the nothing-found text in
 * the asset font and hide the list. Every test launches against its own stub server, which is
 * stopped afterwards.
 */
package com.belrirel.bird;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrirel.bird.fragments.SavedDeviceGifFragment;
import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gifserver.GifServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Menu item ids, equal to the indices of MainActivity.SCREENS.
     */
    static final int RECENT = 1, FAVOURITES = 2, SAVED = 3, SAVED_ON_DEVICE = 4;

    GifServer server;
    MainActivity activity;
    DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        activity = AppHost.launch();
        // Writes to the same database the screens read.
        helper = new DatabaseHelper(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    RecyclerView open(int screen) {
        AppHost.openScreen(activity, screen);
        return activity.findViewById(R.id.recyclerViewGifList);
    }

    /** Opens the screen and taps each of its tiles, returning the images that the taps open. */
    List<String> openedImages(int screen) {
        RecyclerView list = open(screen);
        // When the list has rows, the nothing-found text must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.NoCategpriesFound).getVisibility());
        List<String> images = new ArrayList<>();
        for (CategoryDataModel model : AppHost.openedModels(list)) {
            images.add(model.getImage());
        }
        return images;
    }

    @Test
    public void recentListsNewestFirstAndOpensTheGif() {
        helper.addRecentView(1, "http://gifs/1.gif");
        helper.addRecentView(2, "http://gifs/2.gif");

        // Id 2, added last, comes first.
        assertEquals(Arrays.asList("http://gifs/2.gif", "http://gifs/1.gif"), openedImages(RECENT));
    }

    @Test
    public void favouritesListAndOpenTheGif() {
        helper.addFavorite(3, "http://gifs/3.gif");

        assertEquals(Arrays.asList("http://gifs/3.gif"), openedImages(FAVOURITES));
    }

    @Test
    public void savedListsAndOpensTheGif() {
        helper.addSavedImage(4, "http://gifs/4.gif", "4.gif");

        assertEquals(Arrays.asList("http://gifs/4.gif"), openedImages(SAVED));
    }

    @Test
    public void savedOnDeviceListsOnlyGifFilesWithIdsFromTheirPlaceInTheFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Birds GIF");
        folder.mkdirs();
        File gif = new File(folder, "owl.gif");
        gif.createNewFile();
        // The .txt file checks that only .gif files are listed.
        new File(folder, "notes.txt").createNewFile();

        assertEquals(Arrays.asList(gif.getAbsolutePath()), openedImages(SAVED_ON_DEVICE));
        List<CategoryDataModel> models = new SavedDeviceGifFragment().getSavedImages();
        // The id is the file's 1-based position in listFiles order. That order is unspecified, so
        // the expected value is computed from the same call rather than fixed.
        assertEquals(String.valueOf(Arrays.asList(folder.listFiles()).indexOf(gif) + 1),
                models.get(0).getId());
    }

    @Test
    public void emptyScreensKeepTheirNothingFoundTextInTheAssetFont() {
        // The launch left these four screens empty, so each should fall back to the message.
        for (int screen : new int[]{RECENT, FAVOURITES, SAVED, SAVED_ON_DEVICE}) {
            RecyclerView list = open(screen);
            TextView nothingFound = activity.findViewById(R.id.NoCategpriesFound);
            assertEquals(View.VISIBLE, nothingFound.getVisibility());
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(Typeface.createFromAsset(activity.getAssets(), "CooperBlack.otf"),
                    nothingFound.getTypeface());
        }
    }
}
