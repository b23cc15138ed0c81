/*
 * Shows a home screen of fifteen category tiles and a horizontal strip listing the same
 * categories, and opens a category screen when a tile is tapped. onCreateView inflates the layout,
 * then prePareViews finds the views and fills the strip, then setActionListner wires the taps;
 * that order is required. The strip is either built fresh or read back as JSON from default shared
 * preferences, chosen by whether the host activity's intent carries a "valuesOfTag" extra. A tile
 * tap moves its category to the front of the strip, saves the new order, starts
 * ActivityMostPoPular and finishes the host activity. A banner ad is also requested.
 */
package com.rennerel.instatag.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennerel.instatag.Activity.ActivityAllTags;
import com.rennerel.instatag.Activity.ActivityMostPoPular;
import com.rennerel.instatag.Activity.ActivitySearch;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Adapter.RecylerImageAdapter;
import com.rennerel.instatag.Model.Horizonatal_list_model;
import com.rennerel.instatag.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Fulfils ActivityHandler through prePareViews and setActionListner, both called from
 * onCreateView.
 */
public class FragmentHome extends Fragment implements ActivityHandler {
    EditText searchField;
    FrameLayout mostPopularLayout, weatherLayout, natureLayout, travelLayout,
            countriesLayout, familyLayout, artLayout, foodLayout, entertainmentLayout,
            followLayout, fashionLayout, celebrityLayout, holidaysLayout, electronicsLayout, otherLayout;
    ImageView allTagsButton;
    RecylerImageAdapter adapter;
    RecyclerView recentList;
    Horizonatal_list_model selectedItem;
    /**
     * Category list behind the strip. After prePareViews it is the same object as displayList and
     * the adapter's data, so reordering it in recentUsed and then calling notifyDataSetChanged
     * redraws the strip. getAllItemObject appends to it rather than replacing it.
     */
    ArrayList<Horizonatal_list_model> items = new ArrayList<>();
    ArrayList<Horizonatal_list_model> displayList;
    Intent activityIntent;
    /**
     * Position the tapped category has in the default order built by getAllItemObject. It is
     * passed to recentUsed, which does not read it.
     */
    int selectedPosition;
    String tagValue;
    LinearLayout mainImageLayout;
    View rootView;
    /**
     * Preference key under which saveArrayList writes, and getArrayList reads, the strip order as
     * JSON.
     */
    private static String sharedPreferenceKey = "Count";
    private AdView mAdView;
    /**
     * Set to 1 when the strip comes from the saved order instead of the default list.
     */
    int savedMode = 0;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Appends the fifteen categories in their default strip order and returns the shared items
     * list itself, not a copy. Each entry gets a drawable, the title the tile handlers pass to
     * recentUsed, and the number those handlers send as "indexValue". The numbers follow a stride
     * of three: position p holds p/3 + 1 + 5*(p%3). For example, position 4 (Art) gets 1 + 1 + 5 =
     * 7, and position 14 (Other) gets 4 + 1 + 10 = 15.
     */
    private ArrayList<Horizonatal_list_model> getAllItemObject() {
        items.add(new Horizonatal_list_model(R.drawable.most_popular, "Most Popular", 1));
        items.add(new Horizonatal_list_model(R.drawable.social_copy, "Family", 6));
        items.add(new Horizonatal_list_model(R.drawable.fashion_1, "Fashion", 11));
        items.add(new Horizonatal_list_model(R.drawable.weather_copy, "Weather", 2));
        items.add(new Horizonatal_list_model(R.drawable.art, "Art", 7));
        items.add(new Horizonatal_list_model(R.drawable.celebrities_copy, "Celebrities", 12));
        items.add(new Horizonatal_list_model(R.drawable.nature_copy, "Nature", 3));
        items.add(new Horizonatal_list_model(R.drawable.food_copy, "Food", 8));
        items.add(new Horizonatal_list_model(R.drawable.holidays_copy, "Holidays", 13));
        items.add(new Horizonatal_list_model(R.drawable.sport_copy, "Travel", 4));
        items.add(new Horizonatal_list_model(R.drawable.entertaiment_copy, "Entertainment", 9));
        items.add(new Horizonatal_list_model(R.drawable.electronic_copy, "Electronics", 14));
        items.add(new Horizonatal_list_model(R.drawable.countries_copy, "Countries", 5));
        items.add(new Horizonatal_list_model(R.drawable.follow_like_copy, "Follow/Like", 10));
        items.add(new Horizonatal_list_model(R.drawable.other_copy, "Other", 15));
        return items;
    }

    /**
     * Creates the fragment with no arguments; all setup happens in onCreateView.
     */
    public static FragmentHome newInstance() {
        return new FragmentHome();
    }


    /**
     * Moves the item with this title to the front, persists the new order and refreshes the strip.
     * index is not read. Because getIndex falls back to 0, an unknown title just re-saves the current
     * order with the first item unchanged. After five picks the strip begins with the five most
     * recently picked categories, newest first.
     */
    private void recentUsed(int index, String title) {
        int k = getIndex(title);
        selectedItem = items.get(k);
        // Removing and then reinserting at 0 shifts every item that was ahead of k one step right.
        // From the default order, picking Weather (k = 3) gives Weather, Most Popular, Family,
        // Fashion, Art, and so on. When k is already 0 the order is unchanged but is still saved
        // again.
        items.remove(k);
        items.add(0, selectedItem);
        // Saving here, before the tile handler finishes the host activity, lets the next load in
        // saved mode see this order.
        saveArrayList(items, sharedPreferenceKey);
        adapter.notifyDataSetChanged();
    }


    /**
     * Reads back the JSON that saveArrayList wrote to default shared preferences and rebuilds the
     * list with Gson. The TypeToken carries the generic element type that a plain class literal
     * would lose, so elements come back as Horizonatal_list_model. When nothing is stored under
     * key, json is null and Gson returns null.
     */
    public ArrayList<Horizonatal_list_model> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<Horizonatal_list_model>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Linear, case-sensitive search by title over items, returning the first match. It returns 0
     * when no title matches, so a miss looks the same as a hit on the first item. The result
     * depends on the current order, which recentUsed keeps changing.
     */
    public int getIndex(String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getTitle_tags())) {
                return i;
            }
        }
        return 0;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before prePareViews, which finds every view through it.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ((MainActivity) getActivity()).updateStatusBarColor("#d176d5ff");
        // These are activity-private preferences, separate from the default shared preferences
        // that saveArrayList and getArrayList use.
        prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        editor = prefs.edit();
        // prePareViews must run before setActionListner, because the listeners attach to the views
        // it finds and tile taps use the adapter it creates.
        prePareViews();
        setActionListner();

        // Initializes the ads SDK before the banner below is asked to load.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd. It only writes debug logs, including the error
        // code when loading fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("asssdfdf", "Loadedd" + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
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
        recentList = rootView.findViewById(R.id.listRecent);
        // Horizontal strip, with nested scrolling turned off so it does not join the nested
        // scrolling of an enclosing scroll parent.
        recentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recentList.setNestedScrollingEnabled(false);
        mainImageLayout = rootView.findViewById(R.id.linearMainImage);
        searchField = rootView.findViewById(R.id.edtSearch);
        allTagsButton = rootView.findViewById(R.id.imgAlltags);
        mostPopularLayout = rootView.findViewById(R.id.mostPopular);
        weatherLayout = rootView.findViewById(R.id.weather);
        natureLayout = rootView.findViewById(R.id.Nature);
        travelLayout = rootView.findViewById(R.id.Travel);
        countriesLayout = rootView.findViewById(R.id.Countries);
        familyLayout = rootView.findViewById(R.id.Family);
        artLayout = rootView.findViewById(R.id.Art);
        foodLayout = rootView.findViewById(R.id.food);
        entertainmentLayout = rootView.findViewById(R.id.entertament);
        followLayout = rootView.findViewById(R.id.follow);
        fashionLayout = rootView.findViewById(R.id.fashion);
        celebrityLayout = rootView.findViewById(R.id.celebrity);
        holidaysLayout = rootView.findViewById(R.id.holidays);
        electronicsLayout = rootView.findViewById(R.id.electromic);
        otherLayout = rootView.findViewById(R.id.other);
        // The host activity's intent decides how the strip is filled: a "valuesOfTag" extra means
        // the saved order is used.
        activityIntent = getActivity().getIntent();
        tagValue = activityIntent.getStringExtra("valuesOfTag");
        if (activityIntent.getExtras() != null) {
            Log.d("mytagss", tagValue);
        }
        // Without the extra, the default order is built and any saved order is ignored until the
        // next tile tap overwrites it.
        if (tagValue == null) {
            displayList = getAllItemObject();
            adapter = new RecylerImageAdapter(getActivity(), displayList);
            recentList.setAdapter(adapter);
        } else {
            savedMode = 1;
            // Only whether the extra is present matters here, not its value.
            displayList = getArrayList(sharedPreferenceKey);
            adapter = new RecylerImageAdapter(getActivity(), displayList);
            recentList.setAdapter(adapter);
            // Pointing items at the loaded list keeps getIndex, recentUsed and the adapter on one
            // object, just as in the default branch. The empty list items held before is dropped.
            items = displayList;
        }
    }


    /**
     * Serializes the whole list with Gson and stores it as one string under key in default shared
     * preferences, replacing any earlier value. apply() updates the in-memory preferences at once
     * and writes to disk in the background, so a getArrayList call right after this sees the new
     * order.
     */
    public void saveArrayList(ArrayList<Horizonatal_list_model> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    @Override
    public void setActionListner() {
        // Tapping the search field opens the search screen instead of editing text here.
        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivitySearch.class);
                // From Lollipop on, the search field is shared with the new screen through the
                // named transition. Older versions start the screen plainly and without the
                // new-task flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getActivity(), searchField,
                                    getString(R.string.activity_image_trans));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent, options.toBundle());
                } else {
                    getActivity().startActivity(intent);
                }
            }
        });
        // Opens the all-tags screen without changing the strip order. overridePendingTransition
        // follows startActivity so the slide animation applies to this launch, and finishing the
        // host removes it from the back stack.
        allTagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityAllTags.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });

        // Each tile handler follows the same steps. It records the category's default position,
        // moves the category to the front and saves the order, then opens ActivityMostPoPular with
        // "indexValue" set to the number that category got in getAllItemObject, and finishes the
        // host. The title must match getAllItemObject exactly, or getIndex falls back to 0.
        mostPopularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 0;
                // recentUsed runs first so the new order is saved before the host activity
                // finishes.
                recentUsed(selectedPosition, "Most Popular");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });

        // Weather sits at default position 3 and sends 2, following the stride-of-three numbering.
        weatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 3;
                recentUsed(selectedPosition, "Weather");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        natureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 6;
                recentUsed(selectedPosition, "Nature");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        travelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 9;
                recentUsed(selectedPosition, "Travel");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        countriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 12;
                recentUsed(selectedPosition, "Countries");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 5);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        // Family sits at default position 1 but sends 6, because the numbers follow the
        // stride-of-three pattern rather than the position.
        familyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 1;
                recentUsed(selectedPosition, "Family");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 6);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        artLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 4;
                recentUsed(selectedPosition, "Art");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 7);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        foodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 7;
                recentUsed(selectedPosition, "Food");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 8);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });

        entertainmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 10;
                recentUsed(selectedPosition, "Entertainment");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 9);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 13;
                recentUsed(selectedPosition, "Follow/Like");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 10);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        // Fashion sits at default position 2 and sends 11, which is 0 + 1 + 5*2.
        fashionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 2;
                recentUsed(selectedPosition, "Fashion");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 11);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });

        celebrityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 5;
                recentUsed(selectedPosition, "Celebrities");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 12);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        holidaysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 8;
                recentUsed(selectedPosition, "Holidays");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 13);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });

        electronicsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 11;
                recentUsed(selectedPosition, "Electronics");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 14);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
        // Other is the last default position, 14, and has the highest number, 15. A new category
        // needs an entry in getAllItemObject, a tile field looked up in prePareViews, and a
        // handler here.
        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = 14;
                recentUsed(selectedPosition, "Other");
                Intent intent = new Intent(getActivity(), ActivityMostPoPular.class);
                intent.putExtra("indexValue", 15);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                getActivity().finish();
            }
        });
    }
}
