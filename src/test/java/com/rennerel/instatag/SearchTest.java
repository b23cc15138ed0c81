/*
 * Types into ActivitySearch's field and checks the result list: the first row gathers the matching
 * tags as chips, and any later rows are matching sub-categories. Chip texts are split on | and
 * compared as sets, so their order does not matter. The copy of a single picked chip is compared
 * to whichever chip came first.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rennerel.instatag.Activity.ActivitySearch;
import com.rennerel.instatag.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** Jobs 19-20 on the search screen. */
public class SearchTest extends AppTest {

    private static RecyclerView results(ActivitySearch search) {
        return search.findViewById(R.id.reylerViewNoFound);
    }

    @Test
    public void searchShowsTheMatchingTagsThenTheMatchingSubCategoriesWithRowActions() {
        ActivitySearch search = start(ActivitySearch.class);

        // Searching sunset gives two rows: the unlocked tag row, then the Sunset sub-category with
        // its 16 tags.
        search(search, R.id.edtSearch, "sunset");

        assertEquals(View.VISIBLE, results(search).getVisibility());
        assertEquals(2, results(search).getAdapter().getItemCount());
        View tags = row(results(search), 0);
        String[] chips = texts(tags.findViewById(R.id.flexbox_drawable_close)).split("\\|");
        assertEquals(new HashSet<>(Arrays.asList("#sunset", "#sunsets", "#sunsetlovers", "#instasunset")),
                new HashSet<>(Arrays.asList(chips)));
        assertEquals(View.GONE, tags.findViewById(R.id.imgLocked).getVisibility());
        // Picking chip 0 and copying yields exactly that chip's text.
        tapChips(tags, 0);
        tap(tags, R.id.linearCopy);
        assertEquals(chips[0], clipboard());

        View sunset = row(results(search), 1);
        assertEquals("Sunset", text(sunset, R.id.txtCatrgoryName));
        assertEquals("0 of 16", text(sunset, R.id.txtCount));
        tap(sunset, R.id.linearCopyAll);
        // Copy all on the sub-category starts with its first tag followed by a space.
        assertTrue(clipboard().startsWith("#sunset "));
    }

    @Test
    public void eachSearchShowsOnlyTheTagsHoldingItsTextWhateverTheCase() {
        ActivitySearch search = start(ActivitySearch.class);

        // Matching ignores case: Sunset finds the same four tags as sunset, and the longer sunsets
        // narrows them to one.
        search(search, R.id.edtSearch, "Sunset");
        assertEquals(new HashSet<>(Arrays.asList("#sunset", "#sunsets", "#sunsetlovers", "#instasunset")),
                new HashSet<>(Arrays.asList(texts(row(results(search), 0).findViewById(R.id.flexbox_drawable_close)).split("\\|"))));

        search(search, R.id.edtSearch, "sunsets");
        assertEquals(Arrays.asList("#sunsets"),
                Arrays.asList(texts(row(results(search), 0).findViewById(R.id.flexbox_drawable_close)).split("\\|")));
    }

    @Test
    public void theSearchKeyOnTheUntouchedFieldSearchesAsOnAnEmptiedOne() {
        ActivitySearch search = start(ActivitySearch.class);

        ((EditText) search.findViewById(R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        assertEquals(46, results(search).getAdapter().getItemCount());
    }

    @Test
    public void specialCharactersAreRefusedAndNothingFoundShowsTheImage() {
        ActivitySearch search = start(ActivitySearch.class);

        // Text containing # is refused with a toast and no adapter is set. A query that matches
        // nothing shows the no-result image, again with no adapter.
        search(search, R.id.edtSearch, "#sun");
        assertEquals("No Special Chacaters allow", ShadowToast.getTextOfLatestToast());
        assertNull(results(search).getAdapter());

        search(search, R.id.edtSearch, "zzqx");
        assertEquals(View.VISIBLE, search.findViewById(R.id.imgNoFound).getVisibility());
        assertNull(results(search).getAdapter());
    }

    @Test
    public void clearIconEmptiesTheFieldAndCancelAndBackReturnToTheMainScreen() {
        ActivitySearch search = start(ActivitySearch.class);
        search(search, R.id.edtSearch, "sunset");

        EditText field = search.findViewById(R.id.edtSearch);
        // Touching the field's right end clears it, hides the list and shows the no-result image.
        touchRightEnd(field);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, results(search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.imgNoFound).getVisibility());

        // Cancel and back both start MainActivity and finish the search screen.
        search.findViewById(R.id.linearCancle).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(search.isFinishing());

        search = start(ActivitySearch.class);
        search.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(search.isFinishing());
    }
}
