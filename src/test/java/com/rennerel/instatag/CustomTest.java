/*
 * Drives the custom tag screen and the custom tab through the activities themselves, then checks
 * the results on screen, on the clipboard and in the tables read back through DataBaseHelper1.
 * Tags go in one at a time through the entry field's done action, and saving presses the save icon
 * and then calls idle() before any assertion runs. The later tests store or save sets first and
 * only then open the tab, so its list is built from rows that are already in the table.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rennerel.instatag.Activity.ActivityCustomTag;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelCustom;
import com.rennerel.instatag.DataBase.DataModelFavourite;

import org.junit.Test;

import java.util.List;

/** Jobs 21-23: the custom tab and the custom tag screen. */
public class CustomTest extends AppTest {

    /**
     * Adds one tag the way a user would: it sets the text first and then fires the done action on
     * the same field. The screen answers by adding the tag and emptying the field, as the second
     * test checks.
     */
    private static void addTag(ActivityCustomTag screen, String tag) {
        EditText field = screen.findViewById(R.id.txtTagsCustom);
        field.setText(tag);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Reads every text under the window's decor view, so a message is found wherever the screen
     * shows it. Callers check with contains because other labels end up in the same string.
     */
    private static String alert(ActivityCustomTag screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static void save(ActivityCustomTag screen) {
        screen.findViewById(R.id.imgSave).performClick();
        idle();
    }

    @Test
    public void emptyCustomTabOffersTheAddScreenFromItsImageAndAddButton() {
        // With nothing stored yet, the tab shows its empty-state label, and both the image and the
        // floating add button must open the add screen.
        MainActivity main = tab(R.id.linearCustom);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtCustomTags).getVisibility());

        main.findViewById(R.id.imgCustomTags).performClick();
        assertEquals(ActivityCustomTag.class.getName(), startedClass(nextStarted()));
        main.findViewById(R.id.fab_add).performClick();
        assertEquals(ActivityCustomTag.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void tagsAreAddedOnDoneAndSavedWithTheTitle() throws Exception {
        ActivityCustomTag screen = start(ActivityCustomTag.class);
        // The counter starts at zero out of a limit of twenty.
        assertEquals("0 of 20", text(screen, R.id.txtCount));

        ((EditText) screen.findViewById(R.id.txtTitleCustom)).setText("Trip");
        addTag(screen, "travel");
        addTag(screen, "beach");
        // Each accepted tag gets a leading # and one space before the next, in the order entered,
        // and the entry field is emptied after each one.
        assertEquals("#travel #beach", text(screen, R.id.edtTagsCustom));
        assertEquals("2 of 20", text(screen, R.id.txtCount));
        assertEquals("", text(screen, R.id.txtTagsCustom));
        save(screen);

        // Saving finishes the screen and stores exactly one row, whose tags keep the same joined
        // text that was shown.
        assertTrue(screen.isFinishing());
        List<DataModelCustom> saved = new DataBaseHelper1(app).getCustomTags();
        assertEquals(1, saved.size());
        assertEquals("Trip", saved.get(0).getTitle());
        assertEquals("#travel #beach", saved.get(0).getTags());
    }

    @Test
    public void refusesSpacesEmptyTagsATwentyFirstTagAndAnEmptyTitleOrNoTags() throws Exception {
        ActivityCustomTag screen = start(ActivityCustomTag.class);

        // The title is checked before the tags. With both empty, only the title message shows;
        // with a title but no tags, the tags message follows.
        save(screen);
        assertTrue(alert(screen).contains("Please Enter Title.."));
        ((EditText) screen.findViewById(R.id.txtTitleCustom)).setText("Many");
        save(screen);
        assertTrue(alert(screen).contains("Please Enter Tags.."));

        // A tag with a space and an empty tag are both refused without being counted, so the
        // counter still reads 0 of 20.
        addTag(screen, "two words");
        assertTrue(alert(screen).contains("Can't Contains Space between Tags.."));
        addTag(screen, "");
        assertTrue(alert(screen).contains("Please Enter Text.."));
        assertEquals("0 of 20", text(screen, R.id.txtCount));

        // There are twenty-one tries: tag1 to tag20 are accepted and the twenty-first is refused.
        // The counter stops at 20 of 20 and the shown text ends with #tag19 #tag20.
        for (int i = 1; i <= 21; i++) {
            addTag(screen, "tag" + i);
        }
        assertTrue(alert(screen).contains("can't add more than 20 Tags.."));
        assertEquals("20 of 20", text(screen, R.id.txtCount));
        assertTrue(text(screen, R.id.edtTagsCustom).endsWith("#tag19 #tag20"));
        // Every save above was refused, so nothing reached the table.
        assertTrue(new DataBaseHelper1(app).getCustomTags().isEmpty());
    }

    @Test
    public void savedSetsAreListedWithChipsCountCopyCopyAllAndFavourite() throws Exception {
        ActivityCustomTag screen = start(ActivityCustomTag.class);
        ((EditText) screen.findViewById(R.id.txtTitleCustom)).setText("Trip");
        for (String tag : new String[]{"travel", "beach", "sea"}) {
            addTag(screen, tag);
        }
        save(screen);
        // The set saved through the screen is now listed on the custom tab.
        RecyclerView list = tab(R.id.linearCustom).findViewById(R.id.recylerCustom);

        assertEquals(View.VISIBLE, list.getVisibility());
        View trip = row(list, 0);
        assertEquals("Trip", text(trip, R.id.txtCatrgoryName));
        // Chips are tapped at index 2 and then 0, and copy gives #sea #travel. So the copied text
        // follows the order of the taps, while copy all keeps the stored order.
        tapChips(trip, 2, 0);
        assertEquals("2 of 3", text(trip, R.id.txtCount));
        tap(trip, R.id.linearCopy);
        assertEquals("#sea #travel", clipboard());
        tap(trip, R.id.linearCopyAll);
        assertEquals("#travel #beach #sea", clipboard());

        // Adding to favourites stores only the picked tags under the set's title, and it leaves no
        // handle open on the favourites database.
        tap(trip, R.id.linearFavorites);
        assertTrue(dialogTexts().startsWith("Added to favourites."));
        assertEquals(0, openHandles("FavouriteDatabase.db"));
        List<DataModelFavourite> favourites = new DataBaseHelper1(app).getFavouriteTags();
        assertEquals("Trip", favourites.get(0).getTitleFavourite());
        assertEquals("#sea #travel", favourites.get(0).getTagsFavourite());
    }

    @Test
    public void aTagUncheckedAfterPicksInAnotherRowStaysOutAndScrollingDropsThePicks() throws Exception {
        // Ten sets are stored before the tab opens, so the list has rows to scroll through.
        DataBaseHelper1 sets = new DataBaseHelper1(app);
        for (int i = 0; i < 10; i++) {
            sets.insertcustomTags(new DataModelCustom("Set" + i, "#a" + i + " #b" + i + " #c" + i));
        }
        RecyclerView list = tab(R.id.linearCustom).findViewById(R.id.recylerCustom);
        // Row 0 and row 1 each pick chip 0. Then in row 0, chip 1 is tapped twice (checked, then
        // unchecked) and chip 2 once, so row 0 holds #a0 and #c0.
        tapChips(row(list, 0), 0);
        tapChips(row(list, 1), 0);
        View first = row(list, 0);
        tapChips(first, 1, 1, 2);

        // Copy is checked once with the network connected and once disconnected, and both times it
        // yields just the row's own picks.
        wifiOnly(NetworkInfo.State.CONNECTED);
        tap(first, R.id.linearCopy);
        assertEquals("#a0 #c0", clipboard());
        // After the first row scrolls away and back, its picks are gone: the counter reads 0 of 3,
        // and a fresh pick of chip 1 copies only #b0.
        scrollToTheEnd(list);
        first = row(list, 0);
        assertEquals("0 of 3", text(first, R.id.txtCount));
        tapChips(first, 1);
        wifiOnly(NetworkInfo.State.DISCONNECTED);
        tap(first, R.id.linearCopy);
        assertEquals("#b0", clipboard());
    }
}
