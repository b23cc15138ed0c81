/*
 * Drives the category screen opened on Most Popular through taps, searches and the rating screen.
 * It checks counts, clipboard text, dialogs, stored favourites and which screen starts next. Each
 * test is a first start, so the launch count begins at one, and startsMore raises it to reach the
 * lock. The open helper keeps the latest controller, so a test can pause and resume the screen
 * around the rating screen or reach the newest screen.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rennerel.instatag.Activity.ActivityMostPoPular;
import com.rennerel.instatag.Activity.ActivityRating;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelFavourite;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Jobs 8-15 on the category screen, opened on Most Popular (index 1), whose rows are Trending (20
 * tags), Popular Mix (33 tags) and Viral Picks (14 tags, locked).
 */
public class CategoryTest extends AppTest {

    /**
     * Chips 0 and 1 of Trending, joined by one space as both copy and favourites store them.
     */
    private static final String TRENDING_FIRST_TWO = "#instagood #photooftheday";

    /**
     * Replaced on every open, so after a second open it points to the newer screen.
     */
    private ActivityController<ActivityMostPoPular> controller;

    private ActivityMostPoPular open() {
        // Index 1 selects Most Popular.
        controller = launch(ActivityMostPoPular.class, new Intent(app, ActivityMostPoPular.class).putExtra("indexValue", 1));
        return controller.get();
    }

    private static RecyclerView list(ActivityMostPoPular category) {
        return category.findViewById(R.id.reylerViewAllTags);
    }

    @Test
    public void firstStartCopiesTheCatalogueAndShowsTheCategoryRows() {
        ActivityMostPoPular category = open();

        // After the first open, the catalogue database file exists and is not empty.
        assertTrue(new File(app.getDatabasePath("InstaTag.db").getPath()).length() > 0);
        assertEquals("Most Popular", text(category, R.id.expandedImage));
        assertEquals(3, list(category).getAdapter().getItemCount());
        View trending = row(list(category), 0);
        assertEquals("Trending", text(trending, R.id.txtCatrgoryName));
        assertEquals("0 of 20", text(trending, R.id.txtCount));
        // Texts come in view order joined by '|': name, count, then one chip per tag in catalogue
        // order.
        assertTrue(texts(trending).startsWith("Trending|0 of 20|#instagood|#photooftheday|#love|"));
        assertEquals("Popular Mix", text(row(list(category), 1), R.id.txtCatrgoryName));
        // Only the sixth start locks a row marked '1'.
        assertEquals(View.GONE, row(list(category), 2).findViewById(R.id.imgLocked).getVisibility());
    }

    @Test
    public void chipsToggleAndTheCountFollows() {
        View trending = row(list(open()), 0);

        // Three taps check three chips. Tapping chip 1 again unchecks it, and the count drops from
        // 3 to 2.
        tapChips(trending, 0, 1, 2);
        assertEquals("3 of 20", text(trending, R.id.txtCount));
        tapChips(trending, 1);
        assertEquals("2 of 20", text(trending, R.id.txtCount));
    }

    @Test
    public void copyOnlineWithNoAdLoadedCopiesTheSelectionAtOnceAndOffersInstagram() {
        View trending = row(list(open()), 0);
        tapChips(trending, 0, 1);

        // The click runs without idling the looper, so the clipboard check shows the copy happens
        // within the click itself.
        trending.findViewById(R.id.linearCopy).performClick();

        assertEquals(TRENDING_FIRST_TWO, clipboard());
        assertTrue(dialogTexts().contains("Open"));
        // Confirming Open when Instagram is missing shows the install prompt. Confirming that
        // prompt starts a view of the app's Play Store page.
        dialog().findViewById(R.id.txtconform).performClick();
        assertTrue(dialogTexts().startsWith("Please install the Instagram from the Google play"));
        dialog().findViewById(R.id.txtconform).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", nextStarted().getDataString());
    }

    @Test
    public void copyOfflineOrWithoutAMobileRadioCopiesAtOnce() {
        goOffline();
        View trending = row(list(open()), 0);
        // Chips tapped as 2 then 0 copy as '#love #instagood', so the copy keeps tap order.
        tapChips(trending, 2, 0);

        trending.findViewById(R.id.linearCopy).performClick();

        assertEquals("#love #instagood", clipboard());
        // With Wi-Fi up and no mobile radio, a third pick is appended at the end and still copied
        // at once.
        wifiOnly(NetworkInfo.State.CONNECTED);
        tapChips(trending, 1);
        trending.findViewById(R.id.linearCopy).performClick();
        assertEquals("#love #instagood #photooftheday", clipboard());
        wifiOnly(NetworkInfo.State.DISCONNECTED);
        // Copy all ignores the picks and takes all 20 of the row's tags.
        trending.findViewById(R.id.linearCopyAll).performClick();
        assertEquals(20, clipboard().split(" ").length);
    }

    @Test
    public void aTagUncheckedAfterPicksInAnotherRowStaysOutOfTheSelection() {
        ActivityMostPoPular category = open();
        // A pick in row 1 must stay out of Trending's copy.
        tapChips(row(list(category), 0), 0);
        tapChips(row(list(category), 1), 0);
        View trending = row(list(category), 0);

        // Chip 1 is checked and then unchecked, so only chips 0 and 2 remain: '#instagood #love'.
        tapChips(trending, 1, 1, 2);
        assertEquals("2 of 20", text(trending, R.id.txtCount));
        tap(trending, R.id.linearCopy);
        assertEquals("#instagood #love", clipboard());
    }

    @Test
    public void copyRefusesNoSelectionAndThirtyOrMoreButCopiesTwentyNine() {
        ActivityMostPoPular category = open();
        tap(row(list(category), 0), R.id.linearCopy);
        assertTrue(dialogTexts().startsWith("Please select tags to copy."));

        View mix = row(list(category), 1);
        // Twenty-nine picks from Popular Mix's 33 tags are within the limit and copy in full.
        tapFirstChips(mix, 29);
        tap(mix, R.id.linearCopy);
        assertEquals(29, clipboard().split(" ").length);

        // A thirtieth pick makes copy refuse with the 29-tag message.
        tapChips(mix, 29);
        tap(mix, R.id.linearCopy);
        assertTrue(dialogTexts().startsWith("You can copy or save at most 29 tags"));
    }

    @Test
    public void copyAllCopiesTheWholeRowUnlessItHasMoreThanThirtyTags() {
        ActivityMostPoPular category = open();

        tap(row(list(category), 0), R.id.linearCopyAll);
        String copied = clipboard();
        assertEquals(20, copied.split(" ").length);
        assertTrue(copied.startsWith("#instagood #photooftheday #love"));

        // Popular Mix has 33 tags, over 30, so copy all refuses and leaves the earlier 20-tag clip
        // in place.
        tap(row(list(category), 1), R.id.linearCopyAll);
        assertTrue(dialogTexts().startsWith("This set has more than 30 tags."));
        assertEquals(copied, clipboard());
    }

    @Test
    public void favouriteStoresTheSelectionOrAsksForOne() throws Exception {
        View trending = row(list(open()), 0);

        tap(trending, R.id.linearFavorites);
        assertTrue(dialogTexts().startsWith("Please select tags to add to favourites."));

        // Two picks are stored as one favourite, titled by the row name, with the tags joined as
        // in a copy.
        tapChips(trending, 0, 1);
        tap(trending, R.id.linearFavorites);
        assertTrue(dialogTexts().startsWith("Added to favourites."));
        // Read straight from the database helper, so this checks what was saved, not what was
        // shown.
        List<DataModelFavourite> saved = new DataBaseHelper1(app).getFavouriteTags();
        assertEquals(1, saved.size());
        assertEquals("Trending", saved.get(0).getTitleFavourite());
        assertEquals(TRENDING_FIRST_TWO, saved.get(0).getTagsFavourite());
    }

    @Test
    public void lockedRowLocksFromTheSixthStartAndItsActionsOpenTheRatingScreen() {
        // Four more starts make a count of five. Viral Picks stays open and behaves like any other
        // row.
        startsMore(4);
        View viral = row(list(open()), 2);
        assertEquals(View.GONE, viral.findViewById(R.id.imgLocked).getVisibility());
        tap(viral, R.id.linearCopy);
        assertTrue(dialogTexts().startsWith("Please select tags to copy."));
        assertNull(nextStarted());

        // One more start makes six. The newly opened screen locks Viral Picks but not Trending.
        startsMore(1);
        viral = row(list(open()), 2);
        assertEquals(View.VISIBLE, viral.findViewById(R.id.imgLocked).getVisibility());
        assertEquals(View.GONE, row(list(controller.get()), 0).findViewById(R.id.imgLocked).getVisibility());
        // On a locked row, each of copy, copy all and favourites opens the rating screen instead.
        for (int action : new int[]{R.id.linearCopy, R.id.linearCopyAll, R.id.linearFavorites}) {
            tap(viral, action);
            assertEquals(ActivityRating.class.getName(), startedClass(nextStarted()));
        }
    }

    @Test
    public void unlockOnTheRatingScreenUnlocksEveryRowBackHereAndOnTheNextOpenWithTheToast() {
        startsMore(5);
        ActivityMostPoPular category = open();
        tap(row(list(category), 2), R.id.linearCopyAll);
        // Proceeding there unlocks every row, and on return this screen rebinds row 2 without its
        // lock.
        proceedOnRating(controller);

        View viral = row(list(category), 2);
        assertEquals(View.GONE, viral.findViewById(R.id.imgLocked).getVisibility());
        // Takes the next queued start off the queue, so the null check sees only the copy-all tap.
        nextStarted();
        tap(viral, R.id.linearCopyAll);
        assertNull(nextStarted());
        // All 14 Viral Picks tags now copy.
        assertEquals(14, clipboard().split(" ").length);

        // Clearing the toasts first means the toast found after the new open is its own.
        ShadowToast.reset();
        open();
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("All tags unlocked"));
    }

    @Test
    public void searchShowsMatchingRowsOrNotFoundAndClearAndCancelRestore() {
        ActivityMostPoPular category = open();

        // 'Mix' finds only Popular Mix, which keeps its full 33 tags and a fresh count.
        search(category, R.id.edtSearchAll, "Mix");
        assertEquals(1, list(category).getAdapter().getItemCount());
        View mix = row(list(category), 0);
        assertEquals("Popular Mix", text(mix, R.id.txtCatrgoryName));
        assertEquals("0 of 33", text(mix, R.id.txtCount));

        search(category, R.id.edtSearchAll, "Vir");
        View viral = row(list(category), 0);
        assertEquals("Viral Picks", text(viral, R.id.txtCatrgoryName));
        assertEquals("0 of 14", text(viral, R.id.txtCount));
        // A searched row keeps its actions. At launch count one Viral Picks is not locked, so copy
        // all copies its 14 tags.
        tap(viral, R.id.linearCopyAll);
        assertEquals(14, clipboard().split(" ").length);

        search(category, R.id.edtSearchAll, "zzqx");
        assertEquals(View.VISIBLE, category.findViewById(R.id.imgNoFound).getVisibility());

        EditText field = category.findViewById(R.id.edtSearchAll);
        // Touching the right end, where the clear icon sits, empties the field, hides not-found
        // and restores all 3 rows.
        touchRightEnd(field);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, category.findViewById(R.id.imgNoFound).getVisibility());
        assertEquals(3, list(category).getAdapter().getItemCount());

        search(category, R.id.edtSearchAll, "Trend");
        assertEquals(1, list(category).getAdapter().getItemCount());
        // Cancel also brings back the full list after a search.
        category.findViewById(R.id.linearCancle).performClick();
        idle();
        assertEquals(3, list(category).getAdapter().getItemCount());
    }

    @Test
    public void backKeyAndBackControlReturnToTheMainScreenWithTheRecentOrder() {
        ActivityMostPoPular category = open();
        // The back key and the back control both start the main screen with 'name' in valuesOfTag,
        // and both finish this screen.
        category.onBackPressed();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals("name", main.getStringExtra("valuesOfTag"));
        assertTrue(category.isFinishing());

        // A new screen is opened, because the first one has finished.
        category = open();
        category.findViewById(R.id.linearBackMost).performClick();
        main = nextStarted();
        assertEquals(MainActivity.class.getName(), startedClass(main));
        assertEquals("name", main.getStringExtra("valuesOfTag"));
        assertTrue(category.isFinishing());
    }
}
