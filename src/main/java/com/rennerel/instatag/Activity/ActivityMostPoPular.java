/*
 * Shows one category's hashtag sets in a RecyclerView and lets the user search within that
 * category. onCreate opens the database, then prePareViews picks a sub category id from the index
 * extra, loads its rows, and fills index-aligned lists of names, lock flags, raw tag strings and
 * per-row split tags, all handed to a MostPopularTags adapter. The application-wide check flag,
 * read in onCreate and again in onResume, replaces every row's lock flag with unlockedValue
 * before the adapter is rebuilt. The keyboard's search action runs searchSubCatTag, which queries
 * in the background and swaps the adapter onto the search lists; the clear icon and cancel layout
 * restore the full lists.
 */
package com.rennerel.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Adapter.MostPopularTags;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.Custom.WrapContentLinearLayoutManager;
import com.rennerel.instatag.DataBase.DataBaseHelper;
import com.rennerel.instatag.DataBase.DataModel;
import com.rennerel.instatag.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ActivityHandler through prePareViews, which finds views and loads data, and
 * setActionListner, which wires input; onCreate calls them in that order.
 */
public class ActivityMostPoPular extends AppCompatActivity implements ActivityHandler {
    RecyclerView recyclerView;
    private List<DataModel> dataModels;
    private List<DataModel> dataSearchModelAll;
    /**
     * Parallel lists: entry i of category, locktype and hashtag describe the same row of the full
     * category, and the lists ending in 1 do the same for search results.
     */
    private ArrayList<String> locktype,category,hashtag,locktype1,category1,hashtag1;
    private ArrayList<String> myString,myString1;
    /**
     * For each row, its tags split on whitespace, kept both as lists here and as arrays in
     * hashTagArrays, in the same order as category.
     */
    ArrayList<ArrayList<String>> hashTagLists=new ArrayList<>();
    ArrayList<ArrayList<String>> searchHashTagLists=new ArrayList<>();
    MostPopularTags adapter;
    CustomBoldTextView titleView,searchLabel;
    String lockType, subCategoryName, hashTags, searchLockType, searchSubCategoryName,searchHashTags;
    private DataBaseHelper data;
    /**
     * Category choice from the indexValue extra; each value from 1 to 15 maps to one sub category
     * id and title in prePareViews, and searchSubCatTag repeats the same mapping.
     */
    int index;
    /**
     * Written into every lock flag, in place of the database value, whenever the check flag is
     * set.
     */
    String unlockedValue = "0";
    /**
     * Copy of the application-wide flag, read before prePareViews and refreshed in onResume.
     */
    boolean checked;
    /**
     * Latest text from the search box, updated on every change and used as the query when the
     * search runs.
     */
    private String searchTag;
    ImageView backImage,noFoundImage;
    EditText searchEdit;
    LinearLayout cancelLayout,backLayout;
    private String[] strings1,strings2;
    ArrayList<String[]> hashTagArrays = new ArrayList<>();
    ArrayList<String[]> searchHashTagArrays = new ArrayList<>();
    private ZApplication zApplication;

    @Override
    public void onBackPressed() {
        // Starts MainActivity with the valuesOfTag extra and FLAG_ACTIVITY_NEW_TASK, then finishes
        // this screen so it is not left on the stack; the right-slide transition is applied after
        // finish.
        Intent intent = new Intent(ActivityMostPoPular.this, MainActivity.class);
        intent.putExtra("valuesOfTag","name");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_popular);
        // Keeps the keyboard hidden on entry, so the list stays visible until the user taps the
        // search box.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent = getIntent();
        index = intent.getIntExtra("indexValue", 0);

        try {
            // The database must be open before prePareViews runs, because that method queries it;
            // an IOException from opening is only logged.
            data = new DataBaseHelper(ActivityMostPoPular.this);
            data.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The three lists must exist before prePareViews appends to them.
        locktype = new ArrayList<>();
        category = new ArrayList<>();
        hashtag = new ArrayList<>();
        zApplication = (ZApplication) getApplication();
        checked = zApplication.isCheck();
        prePareViews();
        setActionListner();

    }
@Override
protected void onResume() {
    super.onResume();
    // Reread on every resume, so a flag set on the rating screen takes effect when the user comes
    // back here.
    checked = zApplication.isCheck();
    if (checked) {
        // Replaces each lock flag with unlockedValue, one per row, so locktype stays the same
        // length as category; the adapter is then rebuilt to show the change.
        locktype.clear();
        for (int i = 0; i < category.size(); i++) {
            locktype.add(unlockedValue);
        }
        adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
        recyclerView.setAdapter(adapter);
    }
}

    @Override
    public void prePareViews() {
        cancelLayout=findViewById(R.id.linearCancle);
        backLayout=findViewById(R.id.linearBackMost);
        noFoundImage=findViewById(R.id.imgNoFound);
        searchLabel=findViewById(R.id.expandedImageAll);
        searchEdit=findViewById(R.id.edtSearchAll);
        backImage=findViewById(R.id.imgBackTags);
        titleView = findViewById(R.id.expandedImage);
        recyclerView = findViewById(R.id.reylerViewAllTags);
        // Fixed size tells RecyclerView that changes to its content do not change its own
        // dimensions, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Maps index to a sub category id and a title; for example, index 2 queries id 5 and shows
        // Weather. The ids do not follow index order, so change this chain and the one in
        // searchSubCatTag together.
        if (index == 1) {
            dataModels = data.getSubCatDetails(2);
            titleView.setText("Most Popular");
        } else if (index == 2) {
            dataModels = data.getSubCatDetails(5);
            titleView.setText("Weather");
        } else if (index == 3) {
            dataModels = data.getSubCatDetails(8);
            titleView.setText("Nature");
        } else if (index == 4) {
            dataModels = data.getSubCatDetails(11);
            titleView.setText("Travel/Sport");
        } else if (index == 5) {
            dataModels = data.getSubCatDetails(14);
            titleView.setText("Countries");
        } else if (index == 6) {
            dataModels = data.getSubCatDetails(3);
            titleView.setText("Family/Social");
        } else if (index == 7) {
            dataModels = data.getSubCatDetails(6);
            titleView.setText("Art/Photography");
        } else if (index == 8) {
            dataModels = data.getSubCatDetails(9);
            titleView.setText("Food");
        } else if (index == 9) {
            dataModels = data.getSubCatDetails(12);
            titleView.setText("Entertainment");
        } else if (index == 10) {
            dataModels = data.getSubCatDetails(15);
            titleView.setText("Follow/Like");
        }
        else if (index == 11) {
            dataModels = data.getSubCatDetails(4);
            titleView.setText("Fashion");
        }
        else if (index == 12) {
            dataModels = data.getSubCatDetails(7);
            titleView.setText("Celebrities");
        }
        else if (index == 13) {
            dataModels = data.getSubCatDetails(10);
            titleView.setText("Holidays");
        }
        else if (index == 14) {
            dataModels = data.getSubCatDetails(13);
            titleView.setText("Electronics");
        }
        else if (index == 15) {
            dataModels = data.getSubCatDetails(16);
            titleView.setText("Other");
        }
        // Builds the row lists in query order. Each row's tag string is split on runs of
        // whitespace, so "#sun  #sky" gives ["#sun", "#sky"], but a leading space gives an empty
        // first element.
        for (DataModel dataModel : dataModels) {
            lockType = dataModel.getIsLocked();
            subCategoryName = dataModel.getSubCategoryName();
            hashTags = dataModel.getHashTags();
            category.add(subCategoryName);
            locktype.add(lockType);
            hashtag.add(hashTags);
             strings1 = hashTags.split("\\s+");
            myString = new ArrayList<String>(Arrays.asList(hashTags.split("\\s+")));
            hashTagArrays.add(strings1);
            hashTagLists.add(myString);


    }
        // The database is closed once all rows have been copied into the lists.
        data.close();
        // When checked, shows the custom_toast layout centred for a short time, then overwrites
        // every lock flag before building the adapter.
        if (checked) {
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = inflater.inflate(R.layout.custom_toast, null);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(inflate);
            toast.show();
            locktype.clear();
            for (int i = 0; i < category.size(); i++) {
                locktype.add(unlockedValue);
            }
            adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
            recyclerView.setAdapter(adapter);
        }
        else {
            // Otherwise, the adapter shows each row's lock flag as read from the database.
            adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setActionListner() {
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; the array order is
                // left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                // A touch counts as hitting the right icon when its x lies within the icon's width
                // of the view's right edge: with a right edge of 1000 and an icon 60 wide, x from
                // 940 on matches. The icon's bounds are read here, so the EditText must have a
                // right drawable.
                if (event.getRawX() >= (searchEdit.getRight() - searchEdit.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                    // Clears the query, hides the no-results image and the search label, widens
                    // the box back to full width, then rebuilds the adapter from the full category
                    // lists.
                    searchEdit.setText("");
                    noFoundImage.setVisibility(View.GONE);
                    searchEdit.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    searchLabel.setVisibility(View.GONE);

                    if (checked) {
                        locktype.clear();
                        for (int i = 0; i < category.size(); i++) {
                            locktype.add(unlockedValue);
                        }
                        adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
                        recyclerView.setAdapter(adapter);
                    }
                    else {
                        adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();                    }
                    // Returning true consumes a touch on the icon; other touches return false so
                    // the EditText handles them as usual.
                    return true;
                }
                return false;
            }
        });
        // Same navigation as onBackPressed.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMostPoPular.this, MainActivity.class);
                intent.putExtra("valuesOfTag","name");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                finish();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While typing, the box width is set to zero and the search label is shown; a
                // change to layout params takes effect at the next layout pass.
                searchEdit.getLayoutParams().width = 0;
                searchLabel.setVisibility(View.VISIBLE);
                // Only stores the text; no search runs until the keyboard's search action.
                searchTag = s.toString();
                if (searchEdit.getText().toString().equals("")) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Cancel resets the list to the full category, as the clear icon does.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noFoundImage.setVisibility(View.GONE);
                // setText fires the watcher, which shows the search label, so it is hidden after.
                searchEdit.setText("");
                searchLabel.setVisibility(View.GONE);
                searchEdit.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (checked) {
                    locktype.clear();
                    for (int i = 0; i < category.size(); i++) {
                        locktype.add(unlockedValue);
                    }
                    adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
                    recyclerView.setAdapter(adapter);
                }
                else
                {
                    adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category, locktype, hashtag,hashTagArrays,hashTagLists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();   }
            }

        });


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action starts a query; other actions return false and get the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new task instance is created each time, because an AsyncTask can run only
                    // once.
                    new searchSubCatTag().execute();
                    handled = true;
                }
                return handled;
            }
        });
    }
    /**
     * Runs a search within the current category off the UI thread: onPreExecute prepares,
     * doInBackground queries and fills the search lists, and onPostExecute updates the views on
     * the UI thread.
     */
    private class searchSubCatTag extends AsyncTask{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the soft keyboard so the results are visible.
            InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            // Creates fresh lists for each search, so an adapter built from an earlier search
            // keeps its own lists.
            locktype1=new ArrayList<>();
            category1=new ArrayList<>();
            hashtag1=new ArrayList<>();
            searchHashTagArrays=new ArrayList<>();
            searchHashTagLists=new ArrayList<>();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Uses the same index-to-sub-category-id mapping as prePareViews, with searchTag as
            // the query text.
            if (index==1)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,2);
            }
            else  if (index==2)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,5);
            }
            else  if (index==3)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,8);
            }
            else  if (index==4)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,11);
            }
            else  if (index==5)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,14);
            }
            else  if (index==6)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,3);
            }
            else  if (index==7)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,6);
            }
            else  if (index==8)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,9);
            }
            else  if (index==9)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,12);
            }
            else  if (index==10)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,15);
            }
            else if (index==11)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,4);
            }
            else if (index==12)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,7);
            }
            else if (index==13)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,10);
            }
            else if (index==14)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,13);
            }
            else if (index==15)
            {
                dataSearchModelAll=data.getSearchSubCatTag(searchTag,16);
            }
            category1.clear();
            locktype1.clear();
            hashtag1.clear();
            // Fills the search lists the same way prePareViews fills the full ones, splitting each
            // tag string on whitespace.
            for (DataModel dataModel : dataSearchModelAll) {
                searchLockType = dataModel.getIsLocked();
                searchSubCategoryName = dataModel.getSubCategoryName();
                searchHashTags = dataModel.getHashTags();
                category1.add(searchSubCategoryName);
                locktype1.add(searchLockType);
                hashtag1.add(searchHashTags);
                 strings2 = searchHashTags.split("\\s+");
                myString1 = new ArrayList<String>(Arrays.asList(searchHashTags.split("\\s+")));
                searchHashTagArrays.add(strings2);
                searchHashTagLists.add(myString1);

            }
            data.close();




            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // With no matches, shows the no-results image and leaves the current list in place.
            if (category1.size() == 0) {
                noFoundImage.setVisibility(View.VISIBLE);
            } else {
                // When checked, each result's lock flag is replaced with unlockedValue before the
                // adapter is built over the search lists.
                if (checked) {
                    locktype1.clear();
                    for (int i = 0; i < category1.size(); i++) {
                        locktype1.add(unlockedValue);
                    }
                    adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category1, locktype1, hashtag1,searchHashTagArrays,searchHashTagLists);
                    recyclerView.setAdapter(adapter);
                }
                else {
                    adapter = new MostPopularTags(ActivityMostPoPular.this, getApplicationContext(), category1, locktype1, hashtag1,searchHashTagArrays,searchHashTagLists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}


// 2 Most Popular
// 5 Weather
// 8 Nature
// 11 Travel/Sport
// 14 Countries
// 3 Family/Social
// 6 Art/Photography
// 9 Food
// 12 Entertainment
// 15 Follow/Like
// 4 Fashion
// 7 Celebrities
// 10 Holidays
// 13 Electronics
// 16 Other
