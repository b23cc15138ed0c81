/*
 * Builds a custom hashtag set: a title plus up to 20 tags entered one at a time, then saves it
 * through DataBaseHelper1. Each IME done action on tagEdit validates the input, prefixes it with
 * "#", appends it to tagList, rebuilds the space-joined tagsText shown in joinedTagsEdit and
 * updates the count text. Saving needs a non-empty title and at least one accepted tag;
 * loadDatabseData then inserts a DataModelCustom in the background and finishes the activity.
 * Touches on the root layout or the joined-tags field only hide the keyboard.
 */
package com.rennerel.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelCustom;
import com.rennerel.instatag.R;
import com.tapadoo.alerter.Alerter;

import java.io.IOException;
import java.util.ArrayList;

public class ActivityCustomTag extends AppCompatActivity implements ActivityHandler {

    EditText titleEdit,tagEdit,joinedTagsEdit;
    ImageView saveImage;
    CustomBoldTextView countText;
    /**
     * tagsText stays null until the first tag is accepted; the save click treats null as no tags
     * entered.
     */
    String title,tagsText,tagInput;
    /**
     * Accepted tags, already prefixed with "#", in entry order; never more than 20 after a done
     * action completes.
     */
    ArrayList<String> tagList;
    DataBaseHelper1 customDataBase;

    RelativeLayout rootLayout;


    /*function to hide the keyboard if touch outside the editText*/
    public void hideKeyboard(View v) {
        InputMethodManager keyboard= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(v.getWindowToken(),0);
    }


    @Override
    public void onBackPressed() {
        // Back starts MainActivity and finishes this screen, so an unsaved title and tags are
        // dropped.
        Intent nextIntent=new Intent(this,MainActivity.class);
        startActivity(nextIntent);
        finish();
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutom_tag);
        //keep the keyboard visible while entering the tags
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
        tagList=new ArrayList<>();
        try {
            customDataBase=new DataBaseHelper1(this);

        } catch (IOException e) {
            e.printStackTrace();
        }
        //methods to change the color of statusbar
        updateStatusBarColor("#B39EFF");
          prePareViews();
          setActionListner();
    }

    @Override
    public void prePareViews()
    {

        titleEdit=findViewById(R.id.txtTitleCustom);
        titleEdit.requestFocus();
        rootLayout=findViewById(R.id.linears);
        tagEdit=findViewById(R.id.txtTagsCustom);
        joinedTagsEdit=findViewById(R.id.edtTagsCustom);
        countText=findViewById(R.id.txtCount);
        saveImage=findViewById(R.id.imgSave);
        // The count text starts at 0 of 20 before any tag is added.
        String  text = getResources().getString(R.string.text_total_count ,0,20);
        countText.setText(text);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setActionListner()
    {

        //onclick to save the details according to title and tags
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                title=titleEdit.getText().toString();
                // matches("") is true only for the empty string, so any typed title passes this
                // check.
                if(title.matches(""))
                {
                    Alerter.create(ActivityCustomTag.this)
                            .setTitle("Please Enter Title..")
                            .setBackgroundColorRes(R.color.custom)
                            .setIcon(R.drawable.alert)
                            .setDuration(2000)
                            .show();
                }
                else {
                    // Tags must have been accepted with the done action; text still sitting in
                    // tagEdit is not saved.
                    if(tagsText==null)
                    {
                        Alerter.create(ActivityCustomTag.this)
                                .setTitle("Please Enter Tags..")
                                .setBackgroundColorRes(R.color.custom)
                                .setIcon(R.drawable.alert)
                                .setDuration(2000)
                                .show();
                    }
                    else {
                        new loadDatabseData().execute();
                    }
                }
            }
        });


        //change into action done on keyboard
        tagEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    tagInput=tagEdit.getText().toString();

                    // Any space rejects the whole input: nothing is added and the field keeps its
                    // text.
                    if(tagInput.contains(" "))
                    {
                        Alerter.create(ActivityCustomTag.this)
                                .setText("Can't Contains Space between Tags..")
                                .setBackgroundColorRes(R.color.ttale_background)
                                .setIcon(R.drawable.happy)
                                .setDuration(2000)
                                .show();

                    }
                    else {
                        // The tag is added first and the limits checked after, removing it again
                        // if rejected. Example: with 20 tags a 21st makes the size 21 and is
                        // removed. Empty input becomes "#"; with fewer than 20 tags it is removed
                        // with the enter-text alert, but with 20 tags the over-limit alert shows
                        // instead.
                        String tag="#".concat(tagInput);
                        tagList.add(tag);

                        if(tagList.size()>20)
                        {
                            //the rejected tag is not kept
                            tagList.remove(tagList.size()-1);
                            Alerter.create(ActivityCustomTag.this)
                                    .setTitle("Alert")
                                    .setText("can't add more than 20 Tags..")
                                    .setBackgroundColorRes(R.color.custom)
                                    .setIcon(R.drawable.happy)
                                    .setDuration(2000)
                                    .show();
                        }
                        else
                        {
                            if (tagInput.matches("")) {
                                //an empty tag is not kept
                                tagList.remove(tagList.size()-1);
                                Alerter.create(ActivityCustomTag.this)
                                        .setText("Please Enter Text..")
                                        .setBackgroundColorRes(R.color.custom)
                                        .setIcon(R.drawable.happy)
                                        .setDuration(2000)
                                        .show();
                            }
                            else {
                                // Example: tags "#a" and "#b" give "#a #b", which is also the
                                // string saved.
                                tagsText= TextUtils.join(" ",tagList);
                                joinedTagsEdit.setText(tagsText);
                                tagEdit.getText().clear();
                                String  text = getResources().getString(R.string.text_total_count ,tagList.size(),20);
                                countText.setText(text);
                            }
                        }
                    }
                    // Done is reported handled whatever the outcome, so the keyboard stays open
                    // for the next tag.
                    handled = true;
                }
                return handled;
            }
        });


        //setting rootlayout ontouch for hiding keyboard if touch outside
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the touch so the root layout reacts only by hiding the keyboard.
                hideKeyboard(v);
                return true;
            }
        });

        //setting joinedtags ontouch for hiding keyboard if touch outside
        joinedTagsEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps touches from reaching the field, so joinedTagsEdit can't be
                // focused by touch; it only shows the joined tags.
                hideKeyboard(v);
                return true;
            }
        });

    }

//method to update the status bar color
    public void updateStatusBarColor(String color){// Color must be in hexadecimal fromat
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }


    //background thread to save the data in database
    private class loadDatabseData extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Reads the current title and tagsText fields, which the save click has just checked.
            DataModelCustom customTagModel=new DataModelCustom(title,tagsText);
            customDataBase.insertcustomTags(customTagModel);
            return null;
        }

        @Override
        protected void onPostExecute(Object o)
        {
            super.onPostExecute(o);
            // Only finishes, returning to whatever screen is below, unlike onBackPressed which
            // starts MainActivity.
            finish();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        }
    }


}
