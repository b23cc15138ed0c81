/*
 * The application. It keeps the unlock flag that ActivityRating sets and the list screens read,
 * and the launch count that the adapters compare with 5 before a row marked '1' locks. Both live
 * in the preferences "prefrece" that ActivityRating writes: "valueCheck" and "myPrefrence".
 */
package com.rennerel.instatag.Activity;

import android.app.Application;
import android.content.SharedPreferences;

public class ZApplication extends Application {
    private boolean check;
    private int totalCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every start counts: the stored count plus one is kept and saved back.
        SharedPreferences prefs = getSharedPreferences("prefrece", MODE_PRIVATE);
        check = prefs.getBoolean("valueCheck", false);
        totalCount = prefs.getInt("myPrefrence", 0) + 1;
        prefs.edit().putInt("myPrefrence", totalCount).apply();
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
