/*
 * Launches MainActivity against the stub server through AppHost and checks what the category load
 * leaves in Constant, and what the home grid and the more-apps screen show and open when tapped.
 */
package com.belrirel.bird;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gifserver.GifServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    GifServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startLoadsOwnCategoryIntoHomeGridAndAdSettings() throws Exception {
        MainActivity activity = AppHost.launch();

        // The stub data holds three categories; the one with id "2" carries this app's package
        // name.
        assertEquals(3, Constant.CATEGORIES.size());
        assertEquals("2", Constant.CATEGORY.getId());
        assertEquals("admob", Constant.ADS_TYPE);
        assertEquals("stub-admob-banner", Constant.ADS_ADMOB_BANNER_ID);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewGifList);
        // One tile for each of category 2's three GIFs.
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void homeTileOpensFullViewWithItsModel() throws Exception {
        MainActivity activity = AppHost.launch();

        // Opening home again builds a new grid fragment from the lists already in Constant.
        AppHost.openScreen(activity, 0);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewGifList);
        grid.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GifFullActivity.class.getName(), started.getComponent().getClassName());
        CategoryDataModel model = (CategoryDataModel) started.getSerializableExtra("gifModel");
        // The second tile opens green.gif from category 2's image folder on the stub server.
        assertEquals(server.root() + "live-app/gif_app/images/2/green.gif", model.getImage());
    }

    @Test
    public void moreAppsListsCategoriesAndOpensStorePage() throws Exception {
        MainActivity activity = AppHost.launch();

        AppHost.openScreen(activity, 5);
        RecyclerView apps = activity.findViewById(R.id.recylerViewMoreApps);
        assertEquals(3, apps.getChildCount());
        // The third row is the category named "Dogs GIF".
        TextView dogs = (TextView) apps.getChildAt(2);
        assertEquals("Dogs GIF", dogs.getText().toString());
        dogs.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link is built from the tapped category's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.belrirel.dog",
                started.getDataString());
    }

    @Test
    public void moreAppsWithoutCategoriesShowsItsMessage() throws Exception {
        MainActivity activity = AppHost.launch();
        // Cleared after launch, so the more-apps fragment created next sees an empty list and
        // shows its message.
        Constant.CATEGORIES.clear();

        AppHost.openScreen(activity, 5);

        TextView message = activity.findViewById(R.id.NoCategpriesFound);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No More Apps Founds Right Now", message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.recylerViewMoreApps).getVisibility());
    }
}
