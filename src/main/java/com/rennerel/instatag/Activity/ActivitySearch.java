/*
 * Lets the user search hashtags stored in the local database. Typing keeps searchText current, and
 * the keyboard's search action checks the text and starts an AsyncTask that queries DataBaseHelper
 * off the UI thread and fills the shared lists. onPostExecute then hands those lists to a new
 * SearchAdapter. Two result sets are built: single tags matched by substring, and getSearchTags
 * rows whose hashtag, sub-category and lock status sit in three parallel lists. When the
 * application's isCheck flag is set, every lock status is replaced with defaultLock before
 * display. Leaving by back or cancel always starts MainActivity again.
 */
package com.rennerel.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Adapter.SearchAdapter;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.DataBase.DataBaseHelper;
import com.rennerel.instatag.DataBase.DataModel;
import com.rennerel.instatag.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivitySearch extends AppCompatActivity implements ActivityHandler {
    EditText searchEdit;
    private ZApplication zApplication;
    /**
     * Rows from getHashTag; each row's getHashTags string may hold several tags separated by
     * whitespace.
     */
    private List<DataModel> dataModels;
    /**
     * Rows from getSearchTags, unpacked into the three parallel lists below.
     */
    private List<DataModel> dataSearchModel;
    private ArrayList<String> countriesCopy;
    /**
     * sub_categories, subCategoryHashTags and subCategoryLockTypes are parallel: entry i of each
     * comes from the same getSearchTags row, so they are always cleared and filled together.
     */
    private ArrayList<String> sub_categories;
    private ArrayList<String> subCategoryLockTypes;
    /**
     * Raw hashtag strings of the rows gathered by the latest getAllHashTags call.
     */
    private ArrayList<String> hashtag;
    /**
     * The contents of hashtag split into single tags.
     */
    private ArrayList<String> myTags;
    private ArrayList<String> subCategoryHashTags;
    /**
     * Single tags that contain the query, with duplicates removed.
     */
    private ArrayList<String> searchHashTags;
    /**
     * Latest text of the search field, set by onTextChanged and read by the search action and the
     * background task; empty until the first change.
     */
    String searchText = "";
    RecyclerView resultsRecycler;
    ImageView noResultImage;
    SearchAdapter searchAdapter;
    private DataBaseHelper data;
    String currentHashTag;
    String subCategoryName, hashTag, lockStatus;
    int searchId;
    LinearLayout cancelLayout;
    CustomBoldTextView titleText;
    /**
     * Written into every subCategoryLockTypes slot when isChecked is true.
     */
    String defaultLock="0";

    /**
     * Snapshot of zApplication.isCheck() taken in onResume and read again by onPostExecute.
     */
    boolean isChecked;

    /**
     * Queries getHashTag with searchText, appends each row's string to hashtag, then joins
     * everything with spaces and splits on runs of whitespace. Example: rows "#a #b" and "#c" give
     * hashtag ["#a #b","#c"] and myTags ["#a","#b","#c"]. The rebuild runs inside the loop, so
     * after the last row myTags holds every gathered tag. Both start empty on each call, so with
     * no rows myTags is empty. Called from the AsyncTask's background thread.
     */
    public void getAllHashTags() {
        hashtag.clear();
        myTags.clear();
        dataModels = data.getHashTag(searchText);
        for (DataModel s : dataModels) {
            currentHashTag = s.getHashTags();
            hashtag.add(currentHashTag);
            String all_tags = TextUtils.join(" ", hashtag);
            myTags = new ArrayList<>(Arrays.asList(all_tags.split("\\s+")));

        }
        data.close();
    }

    /**
     * Back starts a fresh MainActivity and finishes this one instead of returning through the
     * stack, then applies the slide-right animation to that switch.
     */
    @Override
    public void onBackPressed() {
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Color.parseColor needs a "#RRGGBB" or "#AARRGGBB" string.
        updateStatusBarColor("#d176d5ff");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // If opening fails, the error is only printed and the activity carries on.
        try {
            this.data = new DataBaseHelper(this);
            this.data.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The lists must exist before prePareViews and setActionListner, because the listeners
        // registered there clear and fill them.
        hashtag = new ArrayList<>();
        myTags = new ArrayList<>();
        searchHashTags = new ArrayList<>();
        sub_categories = new ArrayList<>();
        subCategoryHashTags = new ArrayList<>();
        subCategoryLockTypes = new ArrayList<>();
        zApplication = (ZApplication) getApplication();
        prePareViews();
        setActionListner();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The no-result image is hidden on pause and resume, so it only appears after a search
        // finds nothing or the field is emptied.
        noResultImage.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        noResultImage.setVisibility(View.GONE);
        isChecked = zApplication.isCheck();
        // When the flag is set, a custom toast is shown and the current results are rebound with
        // every lock status overridden.
        if (isChecked) {
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.custom_toast, null);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(customView);
            toast.show();
            // Refilled to one defaultLock per sub-category so it stays as long as sub_categories;
            // 3 sub-categories give ["0","0","0"].
            subCategoryLockTypes.clear();
            for (int i = 0; i < sub_categories.size(); i++) {
                subCategoryLockTypes.add(defaultLock);
            }
            searchAdapter = new SearchAdapter(ActivitySearch.this, getApplicationContext(), searchHashTags, sub_categories, subCategoryHashTags, subCategoryLockTypes);
            resultsRecycler.setAdapter(searchAdapter);
        }
    }

    @Override
    public void prePareViews() {
        cancelLayout = findViewById(R.id.linearCancle);
        titleText = findViewById(R.id.expandedImage);
        searchEdit = findViewById(R.id.edtSearch);
        noResultImage = findViewById(R.id.imgNoFound);
        resultsRecycler = findViewById(R.id.reylerViewNoFound);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        resultsRecycler.setLayoutManager(mLayoutManager);
        resultsRecycler.setItemAnimator(new DefaultItemAnimator());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updated on every change so the search action always reads the current text.
                searchText = charSequence.toString();
                // An emptied field hides the list, drops the tag matches and shows the no-result
                // image.
                if (searchEdit.getText().toString().equals("")) {
                    resultsRecycler.setVisibility(View.GONE);
                    searchHashTags.clear();
                    noResultImage.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setActionListner() {
        cancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent main = new Intent(ActivitySearch.this, MainActivity.class);
                startActivity(main);
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                // After the screen switch every shared result list is emptied.
                hashtag.clear();
                myTags.clear();
                searchHashTags.clear();
                sub_categories.clear();
                subCategoryHashTags.clear();
                subCategoryLockTypes.clear();

            }
        });
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // drawable.
                final int DRAWABLE_RIGHT = 2;
                // A touch whose x lies within the right drawable's width from the field's right
                // edge counts as a tap on the clear icon. The layout must set a right drawable, or
                // the array entry is null. The event is consumed, so the field does not also take
                // focus from this touch.
                if (event.getRawX() >= (searchEdit.getRight() - searchEdit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    searchEdit.setText("");
                    resultsRecycler.setVisibility(View.GONE);
                    noResultImage.setVisibility(View.VISIBLE);
                    searchHashTags.clear();
                    return true;
                }
                // Other touches go on to the EditText's normal handling.
                return false;
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query.
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    // find() stops at the first of the listed punctuation characters anywhere in
                    // the text. For example, "#travel" is rejected for its '#', while "travel"
                    // starts the task.
                    Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
                    Matcher matcher = pattern.matcher(searchText);
                    boolean check = matcher.find();
                    if (check) {
                        Toast.makeText(getApplicationContext(), "No Special Chacaters allow", Toast.LENGTH_LONG).show();

                    } else {
                        new AllHAshTags().execute();
                    }
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
    }

    /**
     * The status bar can only be colored from API 21, and only after
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added. Below API 21 this does nothing.
     */
    public void updateStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Color must be in hexadecimal fromat
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread.
     */
    private class AllHAshTags extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            getAllHashTags();
            // Tag and query are both lowercased before the substring test. searchHashTags is
            // emptied first, so matches from an earlier query cannot remain.
            searchHashTags.clear();
            for (String tag : myTags) {
                if (tag.toLowerCase().contains(searchText.toLowerCase())) {
                    searchHashTags.add(tag);
                }
            }
            // Passing through a HashSet removes duplicates, and the list then follows the set's
            // iteration order rather than database order.
            Set<String> uniqueTags = new HashSet<>(searchHashTags);
            searchHashTags.clear();
            searchHashTags.addAll(uniqueTags);
            dataSearchModel = data.getSearchTags(searchText);
            // The parallel lists are emptied before refilling so rows from an earlier query cannot
            // remain.
            subCategoryHashTags.clear();
            sub_categories.clear();
            subCategoryLockTypes.clear();
            for (DataModel s : dataSearchModel) {
                // searchId and the other fields are overwritten per row, so after the loop they
                // hold the last row's values.
                searchId = s.getId();
                lockStatus = s.getIsLocked();
                subCategoryName = s.getSubCategoryName();
                hashTag = s.getHashTags();
                subCategoryHashTags.add(hashTag);
                sub_categories.add(subCategoryName);
                subCategoryLockTypes.add(lockStatus);
            }
            data.close();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Nothing matched in either result set; the recycler's visibility is left as it was.
            if (searchHashTags.size() == 0 && sub_categories.size() == 0) {
                noResultImage.setVisibility(View.VISIBLE);
            } else {
                resultsRecycler.setVisibility(View.VISIBLE);
                noResultImage.setVisibility(View.GONE);

                // When the flag is set, every lock status is replaced with defaultLock, one per
                // sub-category, before binding.
                if (isChecked) {
                    subCategoryLockTypes.clear();
                    for (int i = 0; i < sub_categories.size(); i++){
                        subCategoryLockTypes.add(defaultLock);
                                       }
                    searchAdapter = new SearchAdapter(ActivitySearch.this, getApplicationContext(), searchHashTags, sub_categories, subCategoryHashTags, subCategoryLockTypes);
                    resultsRecycler.setAdapter(searchAdapter);
                } else {
                    searchAdapter = new SearchAdapter(ActivitySearch.this, getApplicationContext(), searchHashTags, sub_categories, subCategoryHashTags, subCategoryLockTypes);
                    resultsRecycler.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();

                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the keyboard before the background query starts.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            // The background fills new result lists, so the adapter on screen keeps reading its
            // own until onPostExecute swaps in a new one.
            searchHashTags = new ArrayList<>();
            sub_categories = new ArrayList<>();
            subCategoryHashTags = new ArrayList<>();
            subCategoryLockTypes = new ArrayList<>();
        }
    }
}
