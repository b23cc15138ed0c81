/*
 * Shows the user's favourite hashtag groups from the database, or an empty-state layout when there
 * are none. onCreateView opens a DataBaseHelper1, allocates the lists, runs prePareViews to find
 * and configure the list, then runs setActionListner. Here setActionListner does the loading
 * rather than attaching listeners: it reads favourites, fills index-aligned id, title, tag-string
 * and split-tag lists, closes the helper and passes them to a FavouriteTagAdapter. Loading happens
 * only when the view is created, not on resume, and a banner ad load is also started.
 */
package com.rennerel.instatag.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Adapter.FavouriteTagAdapter;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelFavourite;
import com.rennerel.instatag.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * There is no factory method, so instances come from the default constructor.
 */
public class FragmentFavourite extends Fragment implements ActivityHandler {
    private View rootView;
    private RecyclerView recylerFavouriteTagss;

    private DataBaseHelper1 dataBase;
    /**
     * Holds only the id of the row most recently read in the loading loop.
     */
    int favouriteId;
    private AdView mAdView;
    private List<DataModelFavourite> dataModels;
    private String title, tags;
    private FavouriteTagAdapter favouriteTagAdapter;
    /**
     * idTags, titileCustom, tagCustom, nodesSelectedText and nodes are filled in the same loop, so
     * index i in each refers to the same favourite.
     */
    private ArrayList<Integer> idTags;
    private ArrayList<String> titileCustom, tagCustom, myString;
    private String[] tagArray;
    /**
     * Holds each favourite's tags as a String array, while nodes holds the same words as resizable
     * lists.
     */
    private ArrayList<String[]> nodesSelectedText = new ArrayList<String[]>();
    private ArrayList<ArrayList<String>> nodes = new ArrayList<ArrayList<String>>();
    private RelativeLayout coordinatorLayout;
    private LinearLayout defultLinear;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite, container, false);

        ((MainActivity) getActivity()).updateStatusBarColor("#FC5A5A");

        // An IOException from openDataBase is only printed, and setup continues.
        try {
            dataBase = new DataBaseHelper1(getContext());
            dataBase.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // idTags is never cleared, unlike titileCustom, tagCustom and the split lists. Each new
        // view gets a fresh list only because it is reallocated here.
        idTags = new ArrayList<>();
        titileCustom = new ArrayList<>();
        tagCustom = new ArrayList<>();
        // This order is required because setActionListner touches defultLinear and the
        // RecyclerView, which prePareViews looks up.
        prePareViews();
        setActionListner();

        mAdView = rootView.findViewById(R.id.adView1);
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener below only logs the outcome; nothing in the layout reacts to it.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("asssdfdf", "Loadedd" + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                Log.d("asssd", "Loadedd");
            }

            @Override
            public void onAdOpened() {
            }
        });

        return rootView;
    }


    @Override
    public void prePareViews() {
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        recylerFavouriteTagss = rootView.findViewById(R.id.recylerFavouriteTagss);
        // Fixed size tells RecyclerView that content changes will not alter its own dimensions,
        // which skips a relayout.
        recylerFavouriteTagss.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recylerFavouriteTagss.setLayoutManager(mLayoutManager);
        defultLinear = rootView.findViewById(R.id.defultLinear);
        // A null animator turns off item add, remove and change animations.
        recylerFavouriteTagss.setItemAnimator(null);

    }

    @Override
    public void setActionListner() {
        dataModels = dataBase.getFavouriteTags();
        if (dataModels.size() == 0) {
            // The empty layout is shown, and the RecyclerView keeps its inflated visibility.
            defultLinear.setVisibility(View.VISIBLE);
            dataBase.close();

        } else {

            dataModels = dataBase.getFavouriteTags();
            defultLinear.setVisibility(View.GONE);
            recylerFavouriteTagss.setVisibility(View.VISIBLE);

            titileCustom.clear();
            tagCustom.clear();
            nodesSelectedText.clear();
            nodes.clear();
            for (DataModelFavourite dataModelFavourite : dataModels) {
                favouriteId = dataModelFavourite.getId();
                title = dataModelFavourite.getTitleFavourite();
                tags = dataModelFavourite.getTagsFavourite();

                titileCustom.add(title);
                tagCustom.add(tags);
                idTags.add(favouriteId);

                // The same string is split twice, so nodesSelectedText and nodes hold separate
                // objects for the same words; "#a #b" gives [#a, #b] in both.
                tagArray = tags.split("\\s+");

                myString = new ArrayList<>(Arrays.asList(tags.split("\\s+")));

                nodesSelectedText.add(tagArray);
                nodes.add(myString);
            }

            // The database is closed here, and on the empty path above.
            dataBase.close();
            favouriteTagAdapter = new FavouriteTagAdapter(getContext(), titileCustom, tagCustom, nodesSelectedText, nodes, idTags);
            // Even when rows were read, the adapter's getData() result decides the outcome: zero
            // shows the empty layout and the adapter is never attached.
            if (favouriteTagAdapter.getData() == 0) {
                defultLinear.setVisibility(View.VISIBLE);
            } else {
                recylerFavouriteTagss.setAdapter(favouriteTagAdapter);
            }
        }
    }
}
