/*
 * Shows every hashtag category from the local database in a RecyclerView and lets the user search
 * it. onCreate opens DataBaseHelper, creates the base lists and calls prePareViews, which binds
 * the views and starts allTagsAsync; setActionListner then wires the back, clear and search
 * controls. Both AsyncTasks fill parallel lists on a background thread, one entry per category
 * (name, lock type, raw tag string, split array, split list), and build a new AllTagsAdapter on
 * the UI thread. While the flag read from ZApplication is set, every lock type is replaced with
 * unlockedValue before an adapter is built.
 */
package com.rennerel.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.rennerel.instatag.Adapter.AllTagsAdapter;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.DataBase.DataBaseHelper;
import com.rennerel.instatag.DataBase.DataModel;
import com.rennerel.instatag.R;
import com.tapadoo.alerter.Alerter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityAllTags extends AppCompatActivity implements ActivityHandler {

    RecyclerView recyclerView;
    AllTagsAdapter adapter;
    private DataBaseHelper data;
    /**
     * Parallel to categories and hashTagsList: index i of each list describes the same row, so the
     * three are kept the same length when handed to the adapter.
     */
    private ArrayList<String> lockTypes;
    String currentLockType, currentCategory, currentHashTags, searchHashTags;
    private ArrayList<String> categories;
    private ArrayList<String> hashTagsList;
    EditText searchEditText;
    CustomBoldTextView searchLabel;
    LinearLayout backLayout;
    ImageView noFoundImage,backImage;
    /**
     * Lock type given to every row while isCheck is true, replacing the values read from the
     * database.
     */
    String unlockedValue="0";
    String searchLockType,searchCategory;
    private ArrayList<String> searchLockTypes;
    private ArrayList<String> searchCategories;
    private ArrayList<String> searchHashTagsList;
    /**
     * Per-row split forms of hashTagsList, appended by allTagsAsync in the same order as
     * categories.
     */
    ArrayList<String[]> hashTagArrays= new ArrayList<>();
    ArrayList<ArrayList<String>> hashTagLists= new ArrayList<>();
    /**
     * Split forms for search results, appended by searchAllTagCat alongside searchCategories.
     */
    ArrayList<String[]> searchHashTagArrays= new ArrayList<>();
    ArrayList<ArrayList<String>> searchHashTagLists= new ArrayList<>();
    /**
     * Latest text typed in searchEditText; it is set on every change and read by searchAllTagCat
     * as the query.
     */
    private String search;
    private ZApplication zApplication;
    private int countLaunch;
    /**
     * Copy of the ZApplication flag taken in onResume; it is false until the first onResume, so
     * any earlier read sees false.
     */
    boolean isCheck;
    /**
     * The load started by prePareViews; until it has finished, its background thread fills the
     * base lists.
     */
    private AsyncTask allTagsLoad;

    @Override
    public void onBackPressed() {
            // Goes back to MainActivity with a right-slide animation; unlike the back layout
            // click, this activity is not finished.
            Intent startNextIntent=new Intent(ActivityAllTags.this,MainActivity.class);
            startNextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startNextIntent);
            overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_all_tags);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // An IOException here is only printed, and onCreate carries on with the rest of the setup.
        try {
            /*open ours default database.*/
            data = new DataBaseHelper(this);
            data.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /*initilaize arrayList.*/
        lockTypes = new ArrayList<>();
        categories = new ArrayList<>();
        hashTagsList = new ArrayList<>();
        /*call the prepareviews method.*/
        prePareViews();
        /*Initialising our listeners.*/
       setActionListner();
        // Assigned after the load task starts; onResume, which reads it, only runs after onCreate
        // returns.
        zApplication = (ZApplication) getApplication();


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Example: with 3 loaded categories, lockTypes becomes three copies of unlockedValue. If
        // allTagsAsync has not finished yet, the lists are left to it, and its onPostExecute
        // applies the flag read here.
        isCheck= zApplication.isCheck();
        if(isCheck)
        {
            // Custom centred toast shown on each resume while the flag is set.
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_toast,null);
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(layout);//setting the view of custom toast layout
            toast.show();
            if (allTagsLoad.getStatus() == AsyncTask.Status.FINISHED) {
                lockTypes.clear();
                for (int i=0;i<categories.size();i++)
                {
                    lockTypes.add(unlockedValue);
                }
                adapter = new AllTagsAdapter(this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void prePareViews() {
        /*link our views to xml views.*/
        backLayout = findViewById(R.id.linearBack);
        backImage = findViewById(R.id.imgBackTags);
        noFoundImage=findViewById(R.id.imgNoFound);
        searchEditText = findViewById(R.id.edtSearchAll);
        searchLabel = findViewById(R.id.expandedImageAll);
        recyclerView = findViewById(R.id.reylerViewAllTags);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        /*fetch data from Our Local database.*/
        allTagsLoad = new allTagsAsync().execute();

    }


    /**listeners are handle by this method.*/
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setActionListner() {

        /*setting onclick listener in backLayout.*/
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Returns to MainActivity and finishes this screen so it is not kept behind
                    // it.
                    Intent i=new Intent(ActivityAllTags.this,MainActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
                    finish();
            }
        });

        /*EdittextChangeListener for search implementation.*/
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While text is being typed the field collapses to zero width and searchLabel is
                // shown; the clear handlers below restore MATCH_PARENT width and hide it.
                searchEditText.getLayoutParams().width = 0;
                searchLabel.setVisibility(View.VISIBLE);
                /*get search input by user and store in our search variable.*/
                search=charSequence.toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*setting clicklistener on searchLabel.*/
        searchLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing restores the full, unfiltered list: the adapter is rebuilt from the
                // base lists, not the search lists, and both branches differ only in the lock
                // types used.
                noFoundImage.setVisibility(View.GONE);
                // setText also fires onTextChanged, which resets search to the empty string and
                // shows searchLabel, so it is hidden after.
                searchEditText.setText("");
                searchLabel.setVisibility(View.GONE);
                searchEditText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                if(isCheck)
                {lockTypes.clear();
                    for (int i=0;i<categories.size();i++)
                    {
                        lockTypes.add(unlockedValue);
                    }

                    adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
                }
                else {
                    adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
                }

                recyclerView.setAdapter(adapter);

            }
        });

        /*SetTouchListener for implementing search icon on EditText to clear the search text.*/
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch counts as a tap on the clear icon when its raw x is at or beyond the
                // field's right edge minus the width of the compound drawable at index 0. Example:
                // right edge 1000, drawable 48 wide gives x of 952 or more.
                final int DRAWABLE_LEFT = 0;
                if(event.getRawX() >= (searchEditText.getRight() - searchEditText.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width())) {
                            searchEditText.setText("");
                            noFoundImage.setVisibility(View.GONE);
                            searchEditText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            searchLabel.setVisibility(View.GONE);

                    if(isCheck)
                    {lockTypes.clear();
                        for (int i=0;i<categories.size();i++)
                        {
                            lockTypes.add(unlockedValue);
                        }

                         adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
                    }
                    else {
                         adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
                    }

                    recyclerView.setAdapter(adapter);
                    // Consuming the touch keeps the field from also handling it; other touches
                    // return false so normal focus and cursor handling proceed.
                    return true;
                }
                return false;
            }
        });

        /*setting key listener on searchEditText.*/
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                /*if clicked button is del then do the following process.*/
                if(i==KeyEvent.KEYCODE_DEL)
                {
                    /*display alerter to show info about clear the search text.*/
                    Alerter.create(ActivityAllTags.this)
                            .setTitle("Alert")
                            .setText("clear text with cross icon.")
                            .setBackgroundColorRes(R.color.toolbar)
                            .setIcon(R.drawable.alert)
                            .setDuration(2000)
                            .show();
                    return true;
                }
                return false;
            }
        });

        /*setting our editoraction listener on the searchEditText to perform the search when
        click the searchbutton on keyboard.*/
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                /*if clicked button is search then do the following task.*/
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    /*call the async to perform search.*/
                    new searchAllTagCat().execute();
                    handled = true;
                }
                return handled;
            }

        });
    }

    /**this async will fetch data from local database.*/
    private class allTagsAsync extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params) {
            /*get all the data from the local database.*/
            List<DataModel> list = data.getAllCat();
            /*initially clear all the list items for avoiding duplicacy.*/
            categories.clear();
            hashTagsList.clear();
            lockTypes.clear();

            for(DataModel dataModel:list)
            {
                /*get the data corrosponding the columns of the tables.*/
                currentLockType = dataModel.getIsLocked();
                currentCategory = dataModel.getSubCategoryName();
                currentHashTags = dataModel.getHashTags();
                /*add the items of all the list.*/
                categories.add(currentCategory);
                lockTypes.add(currentLockType);
                hashTagsList.add(currentHashTags);
                /*separate the Hashtag items corrosponding the individual category.*/
                String[] hashTagArray= currentHashTags.split("\\s+");
                ArrayList<String> hashTagList = new ArrayList<String>(Arrays.asList(currentHashTags.split("\\s+")));
                hashTagArrays.add(hashTagArray);
                hashTagLists.add(hashTagList);

            }
            /*close the database connection.*/
            data.close();
            return null;
        }
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the UI thread, so isCheck is read at the moment loading finishes, not when
            // it started.
            if(isCheck)
            {lockTypes.clear();
                for (int i=0;i<categories.size();i++)
                {
                    lockTypes.add(unlockedValue);
                }

                adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
            }
            else {
                adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),categories,lockTypes,hashTagsList, hashTagArrays,hashTagLists);
            }

            recyclerView.setAdapter(adapter);
        }
    }

    /**this async will fetch the search query data from local database.*/
    private class searchAllTagCat extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params) {
            /*get all the searched data from the local database.*/
            List<DataModel> list = data.getSearchTags(search);
            /*initially clear all the list items for avoiding duplicacy.*/
            searchCategories.clear();
            searchLockTypes.clear();
            searchHashTagsList.clear();
            for(DataModel dataModel:list)
            {
                /*get the data corrosponding the columns of the tables.*/
                searchLockType =  dataModel.getIsLocked();
                searchCategory = dataModel.getSubCategoryName();
                searchHashTags = dataModel.getHashTags();
                /*add the items of all the list.*/
                searchCategories.add(searchCategory);
                searchLockTypes.add(searchLockType);
                searchHashTagsList.add(searchHashTags);
                /*separate the Hashtag items corrosponding the individual category.*/
                String[] hashTagArray= searchHashTags.split("\\s+");
                ArrayList<String> hashTagList = new ArrayList<String>(Arrays.asList(searchHashTags.split("\\s+")));
                searchHashTagArrays.add(hashTagArray);
                searchHashTagLists.add(hashTagList);
            }
            /*close the database connection.*/
            data.close();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // With no matches the not-found image appears and the current adapter is left in
            // place, so the previous rows stay visible.
            if(searchCategories.size()==0)
            {
                noFoundImage.setVisibility(View.VISIBLE);
            }
            else
            {
                if(isCheck)
                {searchLockTypes.clear();
                    for (int i=0;i<searchCategories.size();i++)
                    {
                        searchLockTypes.add(unlockedValue);
                    }


                    adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),searchCategories,searchLockTypes,searchHashTagsList,searchHashTagArrays,searchHashTagLists);
                }
                else
                    {
                    adapter = new AllTagsAdapter(ActivityAllTags.this,getApplicationContext(),searchCategories,searchLockTypes,searchHashTagsList,searchHashTagArrays,searchHashTagLists);
                }

                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            /*hide the soft keyboard while search is perfrom.*/
            InputMethodManager keyboards = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // onPreExecute runs on the UI thread before doInBackground, so the keyboard is hidden
            // and the lists exist before the background clear.
            keyboards.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            /*initialise the items.*/
            searchLockTypes = new ArrayList<>();
            searchCategories = new ArrayList<>();
            searchHashTagsList = new ArrayList<>();
            searchHashTagArrays = new ArrayList<>();
            searchHashTagLists = new ArrayList<>();
        }
    }

}
