/*
 * Builds one Retrofit client, then loads data in a fixed chain: the category list first, then the
 * GIFs of the category whose package name equals this app's, and only after both succeed does it
 * put the home grid on screen. The client's base URL comes from the server_url preference, or else
 * from the scheme and host of Constant.url, and its callbacks are posted to the main looper. The
 * results go into the static lists and ad fields of Constant, which the screens read when they are
 * created. loadImages depends on Constant.CATEGORY, which loadCategories sets, so it must not be
 * called first. The options menu gives each SCREENS entry an item id equal to its index, and
 * onOptionsItemSelected maps those ids back to fragments.
 */
package com.belrirel.bird;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.belrirel.bird.fragments.CategoryHomeFragment;
import com.belrirel.bird.fragments.FavoritesItemsFragment;
import com.belrirel.bird.fragments.MoreAppsFragment;
import com.belrirel.bird.fragments.RecentItemsFragment;
import com.belrirel.bird.fragments.SavedDeviceGifFragment;
import com.belrirel.bird.fragments.SavedGifFragment;
import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.model.CategoryMainModel;
import com.belrirel.bird.retrofit.ApiInterface;
import com.belrirel.bird.utils.Constant;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher: loads the category list and this app's own category's GIFs from the server into
 * Constant, then shows the home grid; the options menu reaches every screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The array index is both the menu item id and its order. The switch in onOptionsItemSelected
     * handles ids 0 to 5 in this same order, so adding or moving an entry needs a matching case
     * there; otherwise the item falls through to super and does nothing.
     */
    static final String[] SCREENS = {"Home", "Recent", "Favourites", "Saved", "Saved on device",
            "More apps"};

    /**
     * Set once in onCreate before loadCategories runs; loadImages uses the same instance.
     */
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The server root is the scheme and host of Constant.url, unless the server_url setting
        // points elsewhere.
        Uri url = Uri.parse(Constant.url);
        String root = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("server_url", url.getScheme() + "://" + url.getAuthority() + "/");
        // Every Retrofit callback runs through this handler, so the writes to Constant and the
        // fragment transactions happen on the main thread. Under Robolectric they run only when
        // the main looper is idled, which AppHost.waitFor does.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        apiInterface = new Retrofit.Builder()
                .baseUrl(root)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiInterface.class);
        // Nothing is shown until both requests in the chain succeed; a failure only logs.
        loadCategories();
    }

    void loadCategories() {
        apiInterface.getAllCategories().enqueue(new Callback<CategoryMainModel>() {
            @Override
            public void onResponse(Call<CategoryMainModel> call, Response<CategoryMainModel> response) {
                CategoryMainModel body = response.body();
                // A null body (an error status or an empty reply) leaves Constant as it was and
                // shows no screen.
                if (body == null || body.getData() == null)
                    return;
                // Clearing before adding replaces the list, so a second load does not duplicate
                // categories.
                Constant.CATEGORIES.clear();
                Constant.CATEGORIES.addAll(body.getData());
                Constant.ADS_STATUS = body.isAdsStatus();
                Constant.ADS_TYPE = body.getAdsType();
                Constant.ADS_ADMOB_BANNER_ID = body.getAdmobBannerId();
                Constant.ADS_FACEBOOK_BANNER_ID = body.getFacebookBannerId();
                // If several categories carry this package name, the last one wins. If none does,
                // CATEGORY keeps whatever value it had before. A null package name on a category
                // simply fails equals.
                for (CategoryDataModel category : Constant.CATEGORIES) {
                    if (getPackageName().equals(category.getPackageName()))
                        Constant.CATEGORY = category;
                }
                // With no matching category the GIFs are never requested and the home grid never
                // appears.
                if (Constant.CATEGORY != null)
                    loadImages();
            }

            @Override
            public void onFailure(Call<CategoryMainModel> call, Throwable t) {
                Log.e("MainActivity", "Category list failed", t);
            }
        });
    }

    void loadImages() {
        // Uses the id of the category chosen in loadCategories.
        apiInterface.getGIfByCategoryId(Constant.CATEGORY.getId()).enqueue(new Callback<CategoryMainModel>() {
            @Override
            public void onResponse(Call<CategoryMainModel> call, Response<CategoryMainModel> response) {
                CategoryMainModel body = response.body();
                if (body == null || body.getData() == null)
                    return;
                Constant.CATEGORIES_IMAGES.clear();
                Constant.CATEGORIES_IMAGES.addAll(body.getData());
                // The home grid's adapter is created after the load, so it shows the new list.
                show(new CategoryHomeFragment());
            }

            @Override
            public void onFailure(Call<CategoryMainModel> call, Throwable t) {
                Log.e("MainActivity", "GIF list failed", t);
            }
        });
    }

    /**
     * Replacing android.R.id.content swaps the whole visible screen. commitAllowingStateLoss lets
     * a transaction issued from a late network callback go through after onSaveInstanceState,
     * where a plain commit would throw IllegalStateException.
     */
    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < SCREENS.length; i++) {
            // Item id and order are both i; onOptionsItemSelected relies on that id.
            menu.add(Menu.NONE, i, i, SCREENS[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                show(new CategoryHomeFragment());
                return true;
            case 1:
                show(new RecentItemsFragment());
                return true;
            case 2:
                show(new FavoritesItemsFragment());
                return true;
            case 3:
                show(new SavedGifFragment());
                return true;
            case 4:
                show(new SavedDeviceGifFragment());
                return true;
            case 5:
                show(new MoreAppsFragment());
                return true;
        }
        // Ids outside 0 to 5, such as the up arrow, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
