/*
 * Shows a rating prompt. The proceed button sets the application-wide check flag, writes
 * preferences and opens this app's Google Play page, while the close icon just dismisses the
 * screen. ActivityMostPoPular reads the flag set here in onResume.
 */
package com.rennerel.instatag.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rennerel.instatag.DataBase.DataBaseHelper;
import com.rennerel.instatag.R;

import java.io.IOException;

public class ActivityRating extends AppCompatActivity {

    /**
     * Written to preferences under myPrefrence when the user proceeds.
     */
    private  int totalCount =12;
    Button proceedButton;
    ImageView closeImage;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private DataBaseHelper data;
    ZApplication app;
    /**
     * Holds this app's package name; it is filled on proceed and used to build the store link.
     */
    public static String PACKAGE_NAME;



    private void onPrepare() {
        proceedButton=findViewById(R.id.btnProceed);
        closeImage=findViewById(R.id.imgCrosss);

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                        // Sets the flag that makes ActivityMostPoPular show every row unlocked on
                        // its next resume.
                        app.setCheck(true);
                        prefs = getSharedPreferences("prefrece", MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putInt("myPrefrence", totalCount);
                        editor.putBoolean("valueCheck", true);
                        editor.clear();
                        editor.apply();
                        PACKAGE_NAME = getPackageName();
                        // An ACTION_VIEW intent on the store URL, with id set to the package name,
                        // opens the listing in the Play Store app or a browser.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + PACKAGE_NAME));
                        startActivity(intent);
                        // Finishing here means that returning from the store does not show the
                        // prompt again.
                        finish();







            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The animation is applied after finish, so closing plays the left_to_right and
                // right_to_left transitions.
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        app = (ZApplication) getApplication();
        try {
            data = new DataBaseHelper(ActivityRating.this);
            data.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Views are wired only after setContentView and after app is assigned, because the proceed
        // handler uses app.
        onPrepare();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper opened in onCreate is closed with the screen.
        if (data != null)
            data.close();
    }
}
