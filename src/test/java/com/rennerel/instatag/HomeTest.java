/*
 * Exercises the home tab of MainActivity: the category tiles, the strip of recently opened
 * categories, the search field, the all-tags button and the banner's log line. The strip's order
 * is saved as JSON in default shared preferences under Count. comeBackFromCategory builds a new
 * MainActivity with the valuesOfTag extra, which lets the tests see that order carried into a new
 * instance.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.rennerel.instatag.Activity.ActivityAllTags;
import com.rennerel.instatag.Activity.ActivityMostPoPular;
import com.rennerel.instatag.Activity.ActivitySearch;
import com.rennerel.instatag.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 4-7: the home tab's tiles, recent strip, search field, all-tags button and banner. */
public class HomeTest extends AppTest {

    private MainActivity comeBackFromCategory() {
        return launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("valuesOfTag", "name")).get();
    }

    /**
     * Reads the title of the strip item bound at an adapter position. The holder must already be
     * laid out, or the lookup returns null.
     */
    private static String stripTitle(RecyclerView strip, int position) {
        return text(strip.findViewHolderForAdapterPosition(position).itemView, R.id.txtRecent);
    }

    @Test
    public void tileMovesCategoryToFrontSavesAndOpensItsCategory() {
        MainActivity main = start(MainActivity.class);
        RecyclerView strip = main.findViewById(R.id.listRecent);

        // Tapping a tile moves that category to the front of the strip, writes the new order,
        // starts the category screen with its index (Weather is 2) and finishes the main screen.
        main.findViewById(R.id.weather).performClick();
        idle();

        assertEquals("Weather", stripTitle(strip, 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("Count", "")
                .startsWith("[{\"titleTags\":\"Weather\""));
        Intent opened = nextStarted();
        assertEquals(ActivityMostPoPular.class.getName(), startedClass(opened));
        assertEquals(2, opened.getIntExtra("indexValue", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void stripKeepsTheSavedOrderWhenComingBackAndItsItemsOpenTheirCategory() {
        RecyclerView strip = start(MainActivity.class).<RecyclerView>findViewById(R.id.listRecent);
        // Before any tap, the default order starts with Most Popular, then Family.
        assertEquals("Most Popular", stripTitle(strip, 0));
        assertEquals("Family", stripTitle(strip, 1));
        strip.getRootView().findViewById(R.id.food).performClick();
        idle();

        MainActivity back = comeBackFromCategory();
        strip = back.findViewById(R.id.listRecent);
        // The strip keeps all 15 categories: the tapped one moves to the front and the rest shift
        // down by one, so Most Popular is now second.
        assertEquals(15, strip.getAdapter().getItemCount());
        assertEquals("Food", stripTitle(strip, 0));
        assertEquals("Most Popular", stripTitle(strip, 1));
        back.findViewById(R.id.Art).performClick();
        idle();

        strip = comeBackFromCategory().findViewById(R.id.listRecent);
        assertEquals("Art", stripTitle(strip, 0));
        assertEquals("Food", stripTitle(strip, 1));
        // Two starts are still queued from the Food and Art tile taps. They are drained here so
        // that the next one read comes from the strip item.
        nextStarted();
        nextStarted();
        // Position 1 is Food, which opens the category screen at index 8.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = nextStarted();
        assertEquals(ActivityMostPoPular.class.getName(), startedClass(opened));
        assertEquals(8, opened.getIntExtra("indexValue", 0));
    }

    @Test
    public void searchFieldOpensSearchAndAllTagsButtonOpensAllTags() {
        MainActivity main = start(MainActivity.class);

        main.findViewById(R.id.edtSearch).performClick();
        assertEquals(ActivitySearch.class.getName(), startedClass(nextStarted()));

        main.findViewById(R.id.imgAlltags).performClick();
        assertEquals(ActivityAllTags.class.getName(), startedClass(nextStarted()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerAdIsRequestedAndReportsToTheHomeListener() {
        // Starting the main screen is enough to request the banner. The check reads the first log
        // entry under the listener's tag.
        start(MainActivity.class);

        // The stand-in has no network, so the request ends with no ad (code 3).
        assertEquals("Loadedd3", ShadowLog.getLogsForTag("asssdfdf").get(0).msg);
    }
}
