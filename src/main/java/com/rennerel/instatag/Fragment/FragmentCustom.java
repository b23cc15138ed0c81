/*
 * Lists the user's saved custom hashtag groups and opens the screen for adding a new one.
 * onCreateView inflates the layout, opens a DataBaseHelper1, allocates the title and tag lists,
 * finds the views, wires the two add buttons and starts a banner ad load. onResume re-reads the
 * custom tags each time, so a group added in ActivityCustomTag appears on return. When any exist,
 * it swaps the empty-state image and text for the list and add button, builds the title,
 * tag-string and split-tag lists, closes the helper and hands the lists to a new CustomTagAdapter.
 */
package com.rennerel.instatag.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.rennerel.instatag.Activity.ActivityCustomTag;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Adapter.CustomTagAdapter;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelCustom;
import com.rennerel.instatag.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ActivityHandler supplies prePareViews and setActionListner, which onCreateView calls in that
 * order.
 */
public class FragmentCustom extends Fragment implements ActivityHandler {

    private View rootView;
    private CustomBoldTextView txtCustomTags;
    private ImageView fab_add;
    private RecyclerView recylerCustom;
    private ImageView imgCustomTags;
    private DataBaseHelper1 dataBase;
    private List<DataModelCustom> dataModels;
    private String title, tags;
    private CustomTagAdapter customTagAdapter;
    /**
     * titileCustom, tagCustom and nodes stay index-aligned, so position i of each describes the
     * same stored row.
     */
    private ArrayList<String> titileCustom, tagCustom, myString;
    private String[] strings1;
    /**
     * Holds one word list per stored row, built by splitting that row's tag string on whitespace.
     */
    private ArrayList<ArrayList<String>> nodes = new ArrayList<ArrayList<String>>();

    private AdView mAdView;

    /**
     * The factory takes no arguments because the fragment carries no Bundle state.
     */
    public static FragmentCustom newInstance() {
        return new FragmentCustom();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself; rootView is kept because
        // prePareViews finds every child through it.
        rootView = inflater.inflate(R.layout.fragment_custom, container, false);
        ((MainActivity) getActivity()).updateStatusBarColor("#B39EFF");

        // If openDataBase throws IOException, the trace is printed and setup carries on with the
        // helper object as constructed.
        try {
            dataBase = new DataBaseHelper1(getContext());
            dataBase.openDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
        titileCustom = new ArrayList<>();
        tagCustom = new ArrayList<>();


        // Views must be found before listeners are attached, because setActionListner dereferences
        // imgCustomTags and fab_add.
        prePareViews();
        setActionListner();

        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // The listener only writes load success or the error code to logcat; no layout change
        // depends on the ad.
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
    public void onResume() {
        super.onResume();
        // With no custom tags the layout keeps its default visibility, and the list views are left
        // exactly as inflated; the helper is closed.
        dataModels = dataBase.getCustomTags();
        if (dataModels.size() == 0) {
            dataBase.close();
        } else {
            dataModels = dataBase.getCustomTags();

            txtCustomTags.setVisibility(View.GONE);
            imgCustomTags.setVisibility(View.GONE);
            recylerCustom.setVisibility(View.VISIBLE);
            fab_add.setVisibility(View.VISIBLE);

            // Clearing before the rebuild stops repeated resumes from appending the same rows
            // again.
            titileCustom.clear();
            tagCustom.clear();
            nodes.clear();
            for (DataModelCustom dataModelCustom : dataModels) {

                title = dataModelCustom.getTitle();
                tags = dataModelCustom.getTags();
                titileCustom.add(title);
                tagCustom.add(tags);

                // The split is on runs of whitespace, so "#sun  #beach" gives [#sun, #beach],
                // while a leading space gives an empty first entry. Copying into ArrayList makes
                // the list resizable, which Arrays.asList alone is not.
                myString = new ArrayList<>(Arrays.asList(tags.split("\\s+")));

                nodes.add(myString);
            }
            // The helper is closed after each load. A later resume queries it again through the
            // same object.
            dataBase.close();
            // A fresh adapter is built on every non-empty resume instead of updating the previous
            // one.
            customTagAdapter = new CustomTagAdapter(getContext(), titileCustom, tagCustom, nodes);
            recylerCustom.setAdapter(customTagAdapter);
        }
    }

    @Override
    public void prePareViews() {
        imgCustomTags = rootView.findViewById(R.id.imgCustomTags);
        txtCustomTags = rootView.findViewById(R.id.txtCustomTags);
        recylerCustom = rootView.findViewById(R.id.recylerCustom);
        fab_add = rootView.findViewById(R.id.fab_add);
        // The vertical linear layout shows one tag group per row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recylerCustom.setLayoutManager(mLayoutManager);
        recylerCustom.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setActionListner() {

        // Both add buttons open ActivityCustomTag; coming back runs onResume, which reloads the
        // list.
        imgCustomTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addTags = new Intent(getActivity(), ActivityCustomTag.class);
                startActivity(addTags);
                // overridePendingTransition must follow startActivity immediately for the slide
                // animations to apply to this transition.
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addTags = new Intent(getActivity(), ActivityCustomTag.class);
                startActivity(addTags);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
    }
}
