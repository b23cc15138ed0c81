/*
 * Checks both exits of the rating screen against the flag that ZApplication holds and that is also
 * written to the prefrece preferences under valueCheck.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rennerel.instatag.Activity.ActivityRating;
import com.rennerel.instatag.Activity.ZApplication;

import org.junit.Test;

/** Job 28: the rating screen (its effect on the list screens is in CategoryTest and AllTagsTest). */
public class RatingTest extends AppTest {

    @Test
    public void proceedUnlocksForThisAndLaterStartsOpensTheStoreAndCloses() {
        ActivityRating rating = start(ActivityRating.class);
        assertFalse(((ZApplication) app).isCheck());

        // Proceed sets the flag in memory and in preferences, opens the app's store page and
        // finishes the screen.
        rating.findViewById(R.id.btnProceed).performClick();

        assertTrue(((ZApplication) app).isCheck());
        assertTrue(app.getSharedPreferences("prefrece", Context.MODE_PRIVATE).getBoolean("valueCheck", false));
        assertEquals("https://play.google.com/store/apps/details?id=com.rennerel.instatag", nextStarted().getDataString());
        assertTrue(rating.isFinishing());
        // The flag still reads true after startsMore(1).
        startsMore(1);
        assertTrue(((ZApplication) app).isCheck());
    }

    @Test
    public void closeIconJustCloses() {
        ActivityRating rating = start(ActivityRating.class);

        // The close icon finishes the screen without starting anything and leaves the flag unset.
        rating.findViewById(R.id.imgCrosss).performClick();

        assertTrue(rating.isFinishing());
        assertNull(nextStarted());
        assertFalse(((ZApplication) app).isCheck());
    }
}
