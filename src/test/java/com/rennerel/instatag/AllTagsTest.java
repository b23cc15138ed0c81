/*
 * Drives the all-tags screen as a user would, with 45 sub-category rows, and checks row counts,
 * clipboard text, dialogs and which screen starts next. Each test starts the screen fresh. Rows
 * are fetched again after scrolling or after returning from another screen, because their views
 * may have been rebound.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rennerel.instatag.Activity.ActivityAllTags;
import com.rennerel.instatag.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16-18 and the unlock of job 28 on the all-tags screen (45 rows, every third locked). */
public class AllTagsTest extends AppTest {

    private static RecyclerView list(ActivityAllTags allTags) {
        return allTags.findViewById(R.id.reylerViewAllTags);
    }

    @Test
    public void listsEverySubCategoryWithTheRowActions() throws Exception {
        ActivityAllTags allTags = start(ActivityAllTags.class);

        // Once the rows are loaded, no handle on the catalogue database is left open.
        assertEquals(0, openHandles("InstaTag.db"));
        assertEquals(45, list(allTags).getAdapter().getItemCount());
        View trending = row(list(allTags), 0);
        assertEquals("Trending", text(trending, R.id.txtCatrgoryName));
        // Chips 1 and 2 are Trending's second and third tags, so the copy below joins those two
        // with one space.
        tapChips(trending, 1, 2);
        assertEquals("2 of 20", text(trending, R.id.txtCount));
        tap(trending, R.id.linearCopy);
        assertEquals("#photooftheday #love", clipboard());
        // Row 1 holds more than 30 tags, so copy all refuses it with a dialog.
        tap(row(list(allTags), 1), R.id.linearCopyAll);
        assertTrue(dialogTexts().startsWith("This set has more than 30 tags."));
        // Nothing is picked in the last row (44 of 45), so favourites asks for a selection.
        tap(row(list(allTags), 44), R.id.linearFavorites);
        assertTrue(dialogTexts().startsWith("Please select tags to add to favourites."));
    }

    @Test
    public void aRowScrolledAwayAndBackStartsWithNoPicksAndCopiesWithoutAMobileRadio() {
        ActivityAllTags allTags = start(ActivityAllTags.class);
        // These picks must not survive once the row's views are reused for other rows.
        tapChips(row(list(allTags), 0), 0, 1);
        scrollToTheEnd(list(allTags));

        // Fetched again, because the first view may have been recycled while it was scrolled away.
        View trending = row(list(allTags), 0);
        assertEquals("0 of 20", text(trending, R.id.txtCount));
        tapChips(trending, 2);
        assertEquals("1 of 20", text(trending, R.id.txtCount));
        // With no info for the mobile type and Wi-Fi down, copy still runs and puts only the new
        // pick on the clipboard.
        wifiOnly(NetworkInfo.State.DISCONNECTED);
        tap(trending, R.id.linearCopy);
        assertEquals("#love", clipboard());
    }

    @Test
    public void lockedRowOpensTheRatingScreenAndProceedUnlocksItWithTheToast() {
        // Five more starts bring the launch count to six, past the 5 at which rows marked '1'
        // lock.
        startsMore(5);
        ActivityController<ActivityAllTags> controller = launch(ActivityAllTags.class, new Intent(app, ActivityAllTags.class));
        View viral = row(list(controller.get()), 2);
        assertEquals(View.VISIBLE, viral.findViewById(R.id.imgLocked).getVisibility());
        tap(viral, R.id.linearCopy);
        // Proceeding on the rating screen sets the unlock flag. On return the toast shows and row
        // 2 rebinds without its lock.
        proceedOnRating(controller);

        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("All tags unlocked"));
        viral = row(list(controller.get()), 2);
        assertEquals(View.GONE, viral.findViewById(R.id.imgLocked).getVisibility());
        // Takes the next queued start off the queue, so the null check below sees only what the
        // copy tap starts.
        nextStarted();
        tap(viral, R.id.linearCopy);
        // Once unlocked, the copy tap no longer opens the rating screen and asks for tags instead.
        assertNull(nextStarted());
        assertTrue(dialogTexts().startsWith("Please select tags to copy."));
    }

    @Test
    public void searchBySubCategoryNameWithNotFoundClearAndTheDeleteKeyAlert() {
        ActivityAllTags allTags = start(ActivityAllTags.class);

        // 'sunset' in lower case still finds the one Sunset row.
        search(allTags, R.id.edtSearchAll, "sunset");
        assertEquals(1, list(allTags).getAdapter().getItemCount());
        assertEquals("Sunset", text(row(list(allTags), 0), R.id.txtCatrgoryName));
        search(allTags, R.id.edtSearchAll, "Pets");
        View pets = row(list(allTags), 0);
        assertEquals("Pets", text(pets, R.id.txtCatrgoryName));
        // The matched row comes with its own 32 tags and a fresh count.
        assertEquals("0 of 32", text(pets, R.id.txtCount));

        search(allTags, R.id.edtSearchAll, "zzqx");
        assertEquals(View.VISIBLE, allTags.findViewById(R.id.imgNoFound).getVisibility());
        // The clear control hides the not-found picture and brings back all 45 rows.
        allTags.findViewById(R.id.expandedImageAll).performClick();
        idle();
        assertEquals(View.GONE, allTags.findViewById(R.id.imgNoFound).getVisibility());
        assertEquals(45, list(allTags).getAdapter().getItemCount());

        EditText field = allTags.findViewById(R.id.edtSearchAll);
        // A delete key press in the field raises an alert that points to the cross icon.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(texts(allTags.getWindow().getDecorView()).contains("Alert|clear text with cross icon.|"));
    }

    @Test
    public void backControlReturnsToTheMainScreen() {
        ActivityAllTags allTags = start(ActivityAllTags.class);

        // Back starts the main screen and finishes this one.
        allTags.findViewById(R.id.linearBack).performClick();

        assertEquals(MainActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(allTags.isFinishing());
    }
}
