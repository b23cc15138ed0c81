/*
 * Checks the main screen's start, its four bottom tabs and its exit question. The five arrays are
 * all indexed by tab in the same order: Home, Favourite, Custom, Setting. That lets assertSelected
 * check, for one tab, which fragment fills the content container and that only that tab's selected
 * icon and label are visible while every other tab shows its idle pair. launcher resolves the
 * launcher activity through the package manager, so the first test follows the manifest's launcher
 * entry.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.Fragment.FragmentCustom;
import com.rennerel.instatag.Fragment.FragmentFavourite;
import com.rennerel.instatag.Fragment.FragmentHome;
import com.rennerel.instatag.Fragment.FragmentSetting;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1-3: the start, the tabs and the exit question. */
public class MainActivityTest extends AppTest {

    private static final int[] TABS = {R.id.linearHome, R.id.linearFavourite, R.id.linearCustom, R.id.linearSetting};
    private static final int[] IDLE_ICONS = {R.id.tab_home, R.id.tab_favourite, R.id.tab_custom, R.id.tab_setting};
    private static final int[] SELECTED_ICONS = {R.id.tab_home1, R.id.tab_favourite1, R.id.tab_custom1, R.id.tab_setting1};
    // Home's labels swap roles: txtHome is its selected label.
    private static final int[] IDLE_LABELS = {R.id.txtHome1, R.id.txtFav, R.id.txtCustom, R.id.txtSetting};
    private static final int[] SELECTED_LABELS = {R.id.txtHome, R.id.txtFav1, R.id.txtCustom1, R.id.txtSetting1};
    private static final Class<?>[] FRAGMENTS = {FragmentHome.class, FragmentFavourite.class, FragmentCustom.class, FragmentSetting.class};

    private MainActivity launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        return launch(MainActivity.class, intent).get();
    }

    private static void assertSelected(MainActivity main, int tab) {
        assertEquals(FRAGMENTS[tab], main.getSupportFragmentManager().findFragmentById(R.id.contentContainer).getClass());
        for (int i = 0; i < TABS.length; i++) {
            boolean selected = i == tab;
            assertEquals(selected, main.findViewById(SELECTED_ICONS[i]).getVisibility() == View.VISIBLE);
            assertEquals(selected, main.findViewById(SELECTED_LABELS[i]).getVisibility() == View.VISIBLE);
            assertEquals(!selected, main.findViewById(IDLE_ICONS[i]).getVisibility() == View.VISIBLE);
            assertEquals(!selected, main.findViewById(IDLE_LABELS[i]).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void launcherOpensOnTheHomeTab() {
        MainActivity main = launcher();

        assertSelected(main, 0);
        // The home fragment's texts include the Most Popular tile.
        assertTrue(texts(main.findViewById(R.id.contentContainer)).contains("Most Popular"));
    }

    @Test
    public void eachTabShowsItsFragmentAndSelectedIconAndLabel() {
        MainActivity main = launcher();

        // The order covers leaving Home, coming back to it and selecting a tab after Home. Each
        // click is followed by idle() before the check.
        for (int tab : new int[]{1, 2, 3, 0, 3}) {
            main.findViewById(TABS[tab]).performClick();
            idle();
            assertSelected(main, tab);
        }
    }

    @Test
    public void aRecreatedMainScreenHoldsOnlyItsRestoredFragment() {
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent(app, MainActivity.class));

        // After a recreate, the restored fragment must be the only one; a second fragment added on
        // top would make the count two.
        controller.recreate();
        idle();

        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backAsksBeforeExitNoStaysYesCloses() {
        MainActivity main = launcher();

        // Back shows the question instead of finishing, and its negative button dismisses it while
        // the screen stays.
        main.onBackPressed();
        AlertDialog question = (AlertDialog) dialog();
        assertTrue(dialogTexts().contains("Are you sure you want to exit?"));
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(question.isShowing());
        assertFalse(main.isFinishing());

        // A second back press shows the question again, and this time the positive button finishes
        // the screen.
        main.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
