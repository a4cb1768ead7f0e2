package com.belrirel.bird;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.belrirel.bird.model.CategoryDataModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import gifserver.GifServer;

/**
 * Does the host's part for the start example and the tests: starts the stub GIF server on a free
 * loopback port, points the app at it and drives the main looper while the app's loads run.
 */
public class AppHost {

    public static GifServer startServer() throws Exception {
        GifServer server = new GifServer(new File("stubs/gifserver/data"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("server_url", server.root()).commit();
        return server;
    }

    /** Launches the launcher activity and waits until the home grid shows its tiles. */
    public static MainActivity launch() throws Exception {
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = controller.get().findViewById(R.id.recyclerViewGifList);
                return grid != null && grid.getChildCount() > 0;
            }
        });
        return controller.get();
    }

    /** Picks a screen from the launcher's options menu and lets it show. */
    public static void openScreen(MainActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The model that a tap on each tile of the list hands to the full view. */
    public static List<CategoryDataModel> openedModels(RecyclerView list) {
        List<CategoryDataModel> models = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            tile.performClick();
            models.add((CategoryDataModel) shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getSerializableExtra("gifModel"));
        }
        return models;
    }
}
