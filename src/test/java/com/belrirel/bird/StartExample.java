package com.belrirel.bird;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrirel.bird.model.CategoryDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gifserver.GifServer;

/**
 * The README's start example: starts the stub GIF server, launches the app against it under
 * Robolectric and prints what the home grid and the more-apps screen show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        GifServer server = AppHost.startServer();
        try {
            MainActivity activity = AppHost.launch();
            System.out.println("Home grid:");
            RecyclerView grid = activity.findViewById(R.id.recyclerViewGifList);
            for (CategoryDataModel model : AppHost.openedModels(grid)) {
                System.out.println("  " + model.getImage());
            }
            AppHost.openScreen(activity, 5);
            System.out.println("More apps:");
            RecyclerView apps = activity.findViewById(R.id.recylerViewMoreApps);
            for (int i = 0; i < apps.getChildCount(); i++) {
                System.out.println("  " + ((TextView) apps.getChildAt(i)).getText());
            }
        } finally {
            server.stop();
        }
    }
}
