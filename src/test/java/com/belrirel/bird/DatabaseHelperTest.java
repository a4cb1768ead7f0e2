/*
 * Checks DatabaseHelper's recent and saved tables against a fresh Robolectric application
 * database: a repeat recent view moves to the top without adding a row, the short recent list is
 * capped at ten, and saving an id twice keeps one row.
 */
package com.belrirel.bird;

import static org.junit.Assert.assertEquals;

import com.belrirel.bird.model.CategoryDataModel;
import com.belrirel.bird.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void recentViewMovesToTopAndHomeScreenShowsTen() {
        for (int id = 1; id <= 12; id++) {
            helper.addRecentView(id, "http://gifs/" + id + ".gif");
        }
        // Re-adding id 3 must move it above 12, the newest before it, and leave 12 rows rather
        // than 13.
        helper.addRecentView(3, "http://gifs/3.gif");

        List<CategoryDataModel> all = helper.getRecentList(false);
        assertEquals(12, all.size());
        assertEquals("3", all.get(0).getId());
        assertEquals("12", all.get(1).getId());
        // Passing true gives the limited list: 10 of the 12 rows.
        assertEquals(10, helper.getRecentList(true).size());
    }

    @Test
    public void savedImageReplacesEarlierRowForItsId() {
        helper.addSavedImage(5, "http://gifs/old.gif", "old.gif");
        helper.addSavedImage(6, "http://gifs/other.gif", "other.gif");
        // The second save for id 5 replaces its row, giving 2 rows, and it is expected first,
        // ahead of id 6 saved earlier.
        helper.addSavedImage(5, "http://gifs/new.gif", "new.gif");

        List<CategoryDataModel> saved = helper.getSavedGifImages(false);
        assertEquals(2, saved.size());
        assertEquals("http://gifs/new.gif", saved.get(0).getImage());
    }
}
