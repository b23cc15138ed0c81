/*
 * Hosts four bottom tabs (home, favourite, custom, setting) and swaps a new fragment into
 * contentContainer on each tab click. Each tab has two icon views and two label views. A click
 * shows the active pair for the clicked tab and the idle pair for the other three, using
 * goneIfVisible and visibleIfGone. onCreate loads SQLCipher's native libraries, wires one shared
 * listener to all tabs, and adds FragmentHome as the first screen. Back asks for confirmation
 * before closing the task's activities.
 */
package com.rennerel.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.Fragment.FragmentCustom;
import com.rennerel.instatag.Fragment.FragmentFavourite;
import com.rennerel.instatag.Fragment.FragmentHome;
import com.rennerel.instatag.Fragment.FragmentSetting;
import com.rennerel.instatag.R;

import net.sqlcipher.database.SQLiteDatabase;

public class MainActivity extends AppCompatActivity {
    LinearLayout homeTab, favouriteTab, customTab, settingTab;
    FrameLayout contentContainer;
    ImageView homeIcon,favouriteIcon,customIcon,settingIcon,homeIconSelected,favouriteIconSelected,customIconSelected,settingIconSelected;
    CustomBoldTextView homeLabel,favouriteLabel,customLabel,settingLabel,homeLabelSelected,favouriteLabelSelected,customLabelSelected,settingLabelSelected;
    /**
     * One listener serves all four tabs and branches on which layout was clicked.
     */
    View.OnClickListener tabClickListener;
    /**
     * Fragment built by the latest tab click and placed into contentContainer.
     */
    Fragment currentFragment;
    /**
     * Hides the view only when it is VISIBLE; INVISIBLE and GONE views are left alone.
     */
    public static void goneIfVisible(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Does the reverse of goneIfVisible: a GONE view becomes VISIBLE, and an INVISIBLE one stays
     * as it is.
     */
    public static void visibleIfGone(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        // "Yes" calls finishAffinity, which finishes this activity and those below it in the task
        // with the same affinity. "No" has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("Are you sure you want to exit?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {   finishAffinity();   }
        }).setNegativeButton("No", null).show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait regardless of device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_layout);
        // SQLCipher's native libraries must be loaded before any net.sqlcipher database is opened,
        // so this runs before any fragment is added.
        SQLiteDatabase.loadLibs(this);
        // The keyboard stays hidden on entry to this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        contentContainer = findViewById(R.id.contentContainer);
        homeTab = findViewById(R.id.linearHome);
        favouriteTab = findViewById(R.id.linearFavourite);
        customTab = findViewById(R.id.linearCustom);
        settingTab = findViewById(R.id.linearSetting);
        tabClickListener = new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Compares by identity; findViewById returns the same view instances that the
                // listener was attached to.
                if (v == findViewById(R.id.linearHome)) {
                    // For home the roles are swapped: homeLabel and homeIconSelected are shown
                    // when home is active. The other branches show homeLabelSelected and homeIcon
                    // when another tab is chosen.
                    homeLabel.setVisibility(View.VISIBLE);
                    homeLabelSelected.setVisibility(View.GONE);
                    homeIconSelected.setVisibility(View.VISIBLE);
                    homeIcon.setVisibility(View.GONE);
                    goneIfVisible(customLabelSelected);
                    goneIfVisible(favouriteLabelSelected);
                    goneIfVisible(settingLabelSelected);
                    visibleIfGone(favouriteLabel);
                    visibleIfGone(customLabel);
                    visibleIfGone(settingLabel);
                    goneIfVisible(customIconSelected);
                    visibleIfGone(customIcon);
                    goneIfVisible(favouriteIconSelected);
                    visibleIfGone(favouriteIcon);
                    goneIfVisible(settingIconSelected);
                    visibleIfGone(settingIcon);
                    // A new fragment instance is made on every click, even when the same tab is
                    // tapped again, so fragment state is not kept across switches.
                    currentFragment = new FragmentHome();
                } else if (v == findViewById(R.id.linearFavourite)) {
                    favouriteLabelSelected.setVisibility(View.VISIBLE);
                    favouriteLabel.setVisibility(View.GONE);
                    favouriteIconSelected.setVisibility(View.VISIBLE);
                    favouriteIcon.setVisibility(View.GONE);
                    goneIfVisible(customLabelSelected);
                    goneIfVisible(homeLabel);
                    goneIfVisible(settingLabelSelected);
                    visibleIfGone(homeLabelSelected);
                    visibleIfGone(customLabel);
                    visibleIfGone(settingLabel);
                    goneIfVisible(homeIconSelected);
                    visibleIfGone(homeIcon);
                    goneIfVisible(settingIconSelected);
                    visibleIfGone(settingIcon);
                    goneIfVisible(customIconSelected);
                    visibleIfGone(customIcon);
                    currentFragment = new FragmentFavourite();
                } else if (v == findViewById(R.id.linearCustom)) {
                    customLabelSelected.setVisibility(View.VISIBLE);
                    customLabel.setVisibility(View.GONE);
                    customIconSelected.setVisibility(View.VISIBLE);
                    customIcon.setVisibility(View.GONE);
                    goneIfVisible(favouriteLabelSelected);
                    goneIfVisible(homeLabel);
                    goneIfVisible(settingLabelSelected);
                    visibleIfGone(homeLabelSelected);
                    visibleIfGone(favouriteLabel);
                    visibleIfGone(settingLabel);
                    goneIfVisible(homeIconSelected);
                    visibleIfGone(homeIcon);
                    goneIfVisible(favouriteIconSelected);
                    visibleIfGone(favouriteIcon);
                    goneIfVisible(settingIconSelected);
                    visibleIfGone(settingIcon);
                    currentFragment = new FragmentCustom();
                } else if (v == findViewById(R.id.linearSetting)) {
                    // The setting branch picks its fragment before updating views, and the order
                    // has no effect because the commit comes after the branches.
                    settingLabelSelected.setVisibility(View.VISIBLE);
                    settingLabel.setVisibility(View.GONE);
                    settingIconSelected.setVisibility(View.VISIBLE);
                    settingIcon.setVisibility(View.GONE);
                    currentFragment = new FragmentSetting();
                    goneIfVisible(favouriteLabelSelected);
                    goneIfVisible(homeLabel);
                    goneIfVisible(customLabelSelected);
                    visibleIfGone(homeLabelSelected);
                    visibleIfGone(favouriteLabel);
                    visibleIfGone(customLabel);
                    goneIfVisible(homeIconSelected);
                    visibleIfGone(homeIcon);
                    goneIfVisible(favouriteIconSelected);
                    visibleIfGone(favouriteIcon);
                    goneIfVisible(customIconSelected);
                    visibleIfGone(customIcon);
                }
                // replace removes whatever fragment sits in the container, including the one added
                // in onCreate, before adding the new one.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.contentContainer, currentFragment);
                transaction.commit();
            }
        };
        // The views are looked up before any click can reach the listener, so its fields are
        // always set when it runs.
        homeIcon = findViewById(R.id.tab_home);
        homeIconSelected=findViewById(R.id.tab_home1);
        homeLabel=findViewById(R.id.txtHome);
        homeLabelSelected=findViewById(R.id.txtHome1);
        favouriteLabel=findViewById(R.id.txtFav);
        favouriteLabelSelected=findViewById(R.id.txtFav1);
        customLabelSelected=findViewById(R.id.txtCustom1);
        customLabel=findViewById(R.id.txtCustom);
        settingLabel=findViewById(R.id.txtSetting);
        settingLabelSelected=findViewById(R.id.txtSetting1);
        favouriteIcon=findViewById(R.id.tab_favourite);
        customIcon=findViewById(R.id.tab_custom);
        settingIcon=findViewById(R.id.tab_setting);
        favouriteIconSelected=findViewById(R.id.tab_favourite1);
        customIconSelected=findViewById(R.id.tab_custom1);
        settingIconSelected=findViewById(R.id.tab_setting1);
        homeTab.setOnClickListener(tabClickListener);
        customTab.setOnClickListener(tabClickListener);
        favouriteTab.setOnClickListener(tabClickListener);
        settingTab.setOnClickListener(tabClickListener);
        // The first screen is added with FragmentHome.newInstance(), while tab clicks build
        // fragments with their constructors. A recreated activity gets its fragment back from the
        // saved state, so none is added then.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentContainer, FragmentHome.newInstance());
            transaction.commit();
        }
    }

    /**
     * Sets the status bar color from API 21 onward only. The flag must be added first, and
     * Color.parseColor throws on a string that is not hex.
     */
    public void updateStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Color must be in hexadecimal fromat
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }
}
