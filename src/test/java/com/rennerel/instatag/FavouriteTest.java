/*
 * Checks the favourites tab. Rows are written straight through DataBaseHelper1 before the tab
 * opens; then the list, its per-row chip picks, the copy actions and the delete dialog are driven,
 * and the results are read back from the screen, the clipboard and the table. saveFavourites reads
 * its arguments as title and tags pairs, so it needs an even count. stored reads the table afresh
 * on each call, so every check sees what a delete really left.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelFavourite;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** Jobs 24-25: the favourite tab. */
public class FavouriteTest extends AppTest {

    private void saveFavourites(String... titleAndTags) throws Exception {
        DataBaseHelper1 favourites = new DataBaseHelper1(app);
        for (int i = 0; i < titleAndTags.length; i += 2) {
            favourites.insertFavouriteTags(new DataModelFavourite(titleAndTags[i], titleAndTags[i + 1]));
        }
    }

    private List<DataModelFavourite> stored() throws Exception {
        return new DataBaseHelper1(app).getFavouriteTags();
    }

    /**
     * Deletes through the row's delete control: it confirms the question is shown, presses its
     * confirm button, then calls idle() so the caller asserts on the updated list and table.
     */
    private static void delete(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.lineardelet).performClick();
        assertTrue(dialogTexts().startsWith("Delete this favourite?"));
        dialog().findViewById(R.id.txtconform).performClick();
        idle();
    }

    @Test
    public void firstStartCopiesTheFavouritesDatabaseAndShowsTheEmptyState() {
        MainActivity main = tab(R.id.linearFavourite);

        // On the first start, the favourites database file exists and has content, yet nothing is
        // listed, so the empty-state layout shows and the list is hidden.
        assertTrue(new File(app.getDatabasePath("FavouriteDatabase.db").getPath()).length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.defultLinear).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recylerFavouriteTagss).getVisibility());
    }

    @Test
    public void savedFavouritesShowWithChipsCountCopyAndCopyAll() throws Exception {
        saveFavourites("Trending", "#instagood #photooftheday #love");
        MainActivity main = tab(R.id.linearFavourite);
        RecyclerView list = main.findViewById(R.id.recylerFavouriteTagss);

        assertEquals(View.GONE, main.findViewById(R.id.defultLinear).getVisibility());
        // Loading the list leaves no handle open on the favourites database.
        assertEquals(0, openHandles("FavouriteDatabase.db"));
        View trending = row(list, 0);
        assertEquals("Trending", text(trending, R.id.txtCatrgoryName));
        assertEquals("0 of 3", text(trending, R.id.txtCount));
        // Copy with no picks shows a prompt to select tags.
        tap(trending, R.id.linearCopy);
        assertTrue(dialogTexts().startsWith("Please select tags to copy."));
        tapChips(trending, 1, 2);
        assertEquals("2 of 3", text(trending, R.id.txtCount));
        tap(trending, R.id.linearCopy);
        assertEquals("#photooftheday #love", clipboard());
        tap(trending, R.id.linearCopyAll);
        assertEquals("#instagood #photooftheday #love", clipboard());
        // Instagram is not installed here, so Open goes to its store page.
        dialog().findViewById(R.id.txtconform).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", nextStarted().getDataString());
    }

    @Test
    public void eachRowKeepsItsOwnPicksThroughSharedTagsUnchecksAndScrolling() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Every set has #love at chip 0, so the same tag appears in every row.
            saveFavourites("Set" + i, "#love #a" + i + " #b" + i);
        }
        RecyclerView list = tab(R.id.linearFavourite).findViewById(R.id.recylerFavouriteTagss);
        tapChips(row(list, 0), 0);
        tapChips(row(list, 1), 0);
        View first = row(list, 0);
        // Chip 1 is tapped twice (checked, then unchecked) and chip 2 once, so row 0 copies #love
        // #b0, while row 1 still copies only the #love it picked.
        tapChips(first, 1, 1, 2);

        wifiOnly(NetworkInfo.State.CONNECTED);
        tap(first, R.id.linearCopy);
        assertEquals("#love #b0", clipboard());
        tap(row(list, 1), R.id.linearCopy);
        assertEquals("#love", clipboard());
        // Once row 0 scrolls out and back it has no picks, so copy shows the select prompt again.
        scrollToTheEnd(list);
        first = row(list, 0);
        assertEquals("0 of 3", text(first, R.id.txtCount));
        wifiOnly(NetworkInfo.State.DISCONNECTED);
        tap(first, R.id.linearCopy);
        assertTrue(dialogTexts().startsWith("Please select tags to copy."));
    }

    @Test
    public void deleteAsksThenRemovesThatFavouriteFromScreenAndDatabase() throws Exception {
        saveFavourites("First", "#a #b", "Second", "#c #d #e");
        RecyclerView list = tab(R.id.linearFavourite).findViewById(R.id.recylerFavouriteTagss);

        // Cancel closes the question and keeps both rows in the table.
        row(list, 0).findViewById(R.id.lineardelet).performClick();
        dialog().findViewById(R.id.txtcancle).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(2, stored().size());

        delete(list, 0);
        // Both the adapter count and the attached child count drop to one. The remaining row shows
        // Second, with a count of 0 of 3 for its own three tags.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
        View second = row(list, 0);
        assertEquals("Second", text(second, R.id.txtCatrgoryName));
        assertEquals("0 of 3", text(second, R.id.txtCount));
        assertEquals(1, stored().size());
        assertEquals("Second", stored().get(0).getTitleFavourite());

        delete(list, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(stored().isEmpty());
    }
}
