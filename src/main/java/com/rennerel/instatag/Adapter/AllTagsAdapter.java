/*
 * Shows each tag category as a row with its name, a lock badge, a cloud of toggleable tag chips
 * and a "picked of total" count, and wires a copy, a copy-all and a favourite button on every row.
 * The chip listener records picks per row position in hashmapSelectedTags, and the copy and
 * favourite handlers read that map when clicked, while copy-all uses the row's prebuilt tag
 * string. Copy and copy-all first check connectivity: online, their work runs in the interstitial
 * ad's onAdClosed callback; offline, the same work runs directly. A row whose lock type contains
 * "1" opens ActivityRating from every button while the application's total count is above 5.
 */
package com.rennerel.instatag.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.rennerel.instatag.Activity.ActivityRating;
import com.rennerel.instatag.Activity.ZApplication;
import com.rennerel.instatag.ChipCloud.ChipCloud;
import com.rennerel.instatag.ChipCloud.ChipCloudConfig;
import com.rennerel.instatag.ChipCloud.ChipListener;
import com.rennerel.instatag.ChipCloud.CustomChipCloud;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.DataBase.DataModelFavourite;
import com.rennerel.instatag.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows have no identity beyond their adapter position, so every per-row lookup in this class
 * indexes its lists and map by the position captured when the row was bound.
 */
public class AllTagsAdapter extends RecyclerView.Adapter<AllTagsAdapter.MyViewHolder> {
    /**
     * selectedText, values and storedTags are scratch lists shared by every row's chip listener,
     * not state owned by one row; sub_cat_name, locktype and hashTags are parallel lists indexed
     * by row position.
     */
    private ArrayList<String> sub_cat_name, storedTags, values, selectedText, locktype, hashTags;
    /**
     * Used for resources, system services, layout inflation and the ad objects; dialogs take their
     * context from the clicked view instead.
     */
    private Context mContext;
    /**
     * The tag strings of each row; a chip's index in its row maps to the same index here, and the
     * list size is the "total" shown in the count text. The constructor replaces this initial
     * empty list.
     */
    private ArrayList<ArrayList<String>> nodes = new ArrayList<>();
    /**
     * The chip labels of each row, one array per position; the constructor replaces this initial
     * empty list, and each array must line up index for index with the row's list in nodes.
     */
    private ArrayList<String[]> nodesSelectedText = new ArrayList<>();
    /**
     * Maps a row position to the tags picked in that row. Favourite and single-copy read from this
     * map. A missing key and an empty list both mean no picks, and onBindViewHolder drops the
     * entry each time the row is rebound.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, ArrayList<String>> hashmapSelectedTags = new HashMap<>();
    /**
     * Reassigned on every bind; only getTotalCount is read from it.
     */
    private ZApplication zApplication;
    /**
     * Holds the total count from the most recent bind of any row, and click handlers read this
     * field when clicked rather than a per-row copy, so a later bind changes what an earlier row's
     * buttons see.
     */
    private int count;
    /**
     * Starts ActivityRating, the launch intent and the store page, and supplies the transition
     * animation for the rating screen.
     */
    private Activity activity;
    /**
     * The row of the last chip change; starts at 0, so a first change in row 0 does not reset
     * selectedText.
     */
    private int lastPosition;
    /**
     * Replaced by a fresh instance each time loadAds runs, so listeners set on an older instance
     * no longer apply to the next click.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created anew on each favourite save; it stays null until the first save succeeds in creating
     * one.
     */
    private DataBaseHelper1 dataBaseHelper;

    /**
     * All five lists must have at least as many entries as sub_cat_name, because getItemCount
     * reports its size and every other list is read at the same position.
     */
    public AllTagsAdapter(Activity activity, Context mContext, ArrayList<String> sub_cat_name,
                          ArrayList<String> locktype, ArrayList<String> hashTags, ArrayList<String[]> nodesSelectedText, ArrayList<ArrayList<String>> nodes) {

        this.sub_cat_name = sub_cat_name;
        this.locktype = locktype;
        this.hashTags = hashTags;
        this.mContext = mContext;
        this.nodesSelectedText = nodesSelectedText;
        this.nodes = nodes;
        this.activity = activity;

        // An ad starts loading as soon as the adapter exists, so one may be ready by the first
        // copy click.
        loadAds();
    }

    /**
     * Initialises the Mobile Ads SDK with the app id from resources, creates a new interstitial
     * for the full-screen unit id and requests an ad. It runs at construction and again after
     * every ad close, each time discarding the previous interstitial and its listener.
     */
    private void loadAds() {
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.app_id_ads));
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_full_screen));
        // loadAd returns at once; isLoaded in the click handlers reports whether this request has
        // finished.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The state of the network of this type; a type the device lacks (getNetworkInfo gives
     * null, e.g. mobile on a Wi-Fi-only tablet) counts as DISCONNECTED.
     */
    private static NetworkInfo.State networkState(ConnectivityManager cm, int type) {
        NetworkInfo info = cm.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_all_tags, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Only sub_cat_name decides the row count; the other parallel lists are trusted to be at
        // least this long.
        return sub_cat_name.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Refreshed on each bind so that count reflects the latest total before this row's lock
        // badge is decided.
        zApplication = (ZApplication) mContext.getApplicationContext();
        count = zApplication.getTotalCount();
        // A null lock type skips both branches and leaves the badge as the recycled holder last
        // had it; the same applies to a value containing neither "1" nor "0".
        if (locktype.get(position) != null) {
            // contains is checked for "1" before "0", so a value holding both, such as "10", is
            // treated as locked.
            if (locktype.get(position).contains("1")) {
                // The badge appears only above 5: a count of 6 shows it, a count of 5 hides it.
                if (count > 5) {
                    holder.lockedImage.setVisibility(View.VISIBLE);
                } else {
                    holder.lockedImage.setVisibility(View.GONE);
                }
            } else if (locktype.get(position).contains("0")) {
                holder.lockedImage.setVisibility(View.GONE);
            }
        }
        holder.categoryNameView.setText(sub_cat_name.get(position));
        // Chips can be checked several at a time; checked chips get a light fill with white text
        // and unchecked chips a white fill with black text, without inset padding.
        ChipCloudConfig config = new ChipCloudConfig().selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(Color.parseColor("#cabef7"))
                .checkedTextColor(Color.parseColor("#ffffff"))
                .uncheckedChipColor(Color.parseColor("#ffffff"))
                .useInsetPadding(false)
                .uncheckedTextColor(Color.parseColor("#000000"));
        // Both clouds draw into the same flexbox; customCloud is refreshed before cloud adds this
        // row's chips.
        final ChipCloud cloud = new ChipCloud(mContext, holder.tagsFlexbox, config);
        final CustomChipCloud customCloud = new CustomChipCloud(mContext, holder.tagsFlexbox, config);
        customCloud.refresh();

        // The label array adds one chip per entry in order, so chip i must correspond to
        // nodes.get(position).get(i) for the listener's lookup to pick the right tag.
        cloud.addChips(nodesSelectedText.get(position));
        // A new scratch list per bind; the listener may still replace it again when a change
        // arrives from a different row.
        selectedText = new ArrayList<>();
        cloud.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int i, boolean checked, boolean userClick) {
                // Switching rows starts a new scratch list so that picks from the previous row are
                // not merged into this row's entry below.
                if (position != lastPosition) {
                    selectedText = new ArrayList<>();
                }
                lastPosition = position;
                // The tag comes from nodes, not from the chip label, so labels and tags may differ
                // in form while sharing an index.
                String stringTags = nodes.get(position).get(i);

                values = hashmapSelectedTags.get(position);
                String countValue;
                // Check or uncheck is decided by whether the tag is already stored for this row;
                // the checked flag passed in is not read, so a tag that is present is always
                // removed and one that is absent is always added.
                if (values != null && values.contains(stringTags)) {
                    int positionValues = values.indexOf(stringTags);
                    // indexOf then remove by index deletes just the first occurrence; with stored
                    // [a, b, c], unchecking b leaves [a, c].
                    values.remove((positionValues));
                    selectedText.remove(stringTags);
                    // The count text takes the picks left and the row's total, so [a, c] in a row
                    // of 12 tags formats with 2 and 12.
                    countValue = mContext.getResources().getString(R.string.text_total_count, values.size(), nodes.get(position).size());
                } else {
                    // A new pick goes to the scratch list first and reaches the map through one of
                    // the two branches below.
                    selectedText.add(nodes.get(position).get(i));
                    // An existing entry is extended with every scratch tag it lacks, so repeated
                    // merges add no duplicates.
                    if (hashmapSelectedTags.containsKey(position)) {
                        storedTags = hashmapSelectedTags.get(position);
                        for (int j = 0; j < selectedText.size(); j++) {
                            String selectedString = selectedText.get(j);
                            if (!storedTags.contains(selectedString)) {
                                storedTags.add(selectedString);
                            }
                        }
                        hashmapSelectedTags.put(position, storedTags);
                    } else {
                        // The first pick in a row stores the scratch list object itself as the map
                        // entry, so later adds to selectedText in this row also appear in the
                        // stored list.
                        hashmapSelectedTags.put(position, selectedText);
                    }
                    values = hashmapSelectedTags.get(position);
                    // For a row of 12 tags with three picks stored, the count text is formatted
                    // with 3 and 12.
                    countValue = mContext.getResources().getString(R.string.text_total_count, hashmapSelectedTags.get(position).size(), nodes.get(position).size());
                }
                // The count updates on every change, including programmatic ones, since userClick
                // is not checked.
                holder.countView.setText(countValue);
            }
        });

        // Every bind shows the chips unchecked and the count as 0 of the row's total, so the
        // row's stored picks are dropped to match.
        hashmapSelectedTags.remove(position);
        // The freshly built chips start unchecked, so the count starts at 0 of the row's tag
        // total; with 12 tags it formats with 0 and 12.
        String countViewValue = mContext.getResources().getString(R.string.text_total_count, 0, nodes.get(position).size());
        holder.countView.setText(countViewValue);

        /***************************************** copy button string values(Holder) *************************/
        holder.copyLayout.setOnClickListener(view -> {
            // Connectivity is read at click time, not at bind time, so each click sees the current
            // network.
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // networkState maps a missing network type to DISCONNECTED, so on a device without
            // mobile data only the Wi-Fi checks can make this true. Either network connected or
            // connecting counts as online and routes the copy through the ad.
            if (networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                    networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
                // The listener is attached first. A loaded ad is shown and the copy logic waits
                // for onAdClosed; with no ad loaded, onAdClosed is called at once.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // A new ad is requested as soon as the old one closes, so a later click
                        // may find one loaded; the new instance carries no listener until the next
                        // click sets one.
                        super.onAdClosed();
                        loadAds();
                        // The lock check is repeated here because count may have changed since
                        // bind; a locked row with count above 5 shows the badge and opens the
                        // rating screen instead of copying.
                        if (locktype.get(position).contains("1")) {
                            if (count > 5) {
                                holder.lockedImage.setVisibility(View.VISIBLE);
                                Intent intentRating = new Intent(mContext, ActivityRating.class);
                                activity.startActivity(intentRating);
                                // The rating screen slides in upward while the current screen
                                // slides out upward.
                                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                            } else {
                                holder.lockedImage.setVisibility(View.GONE);
                                // Null means nothing was ever checked in this row, and an empty
                                // entry means every pick was unchecked; either way a "no tags
                                // selected" dialog is shown.
                                if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                                    // Inflated with no parent because the dialog supplies the
                                    // window; the confirm text only closes the dialog.
                                    View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                    // The dialog is built from the clicked view's root context
                                    // rather than mContext, because a dialog needs a context
                                    // attached to a window.
                                    final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                    alert.setView(v);
                                    TextView txtDialogConform = v.findViewById(R.id.txtconform);
                                    txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    alert.show();
                                } else if (hashmapSelectedTags.get(position).size() > 29) {
                                    /********************** Dialog when 30 or more hashtags are selected ************************/
                                    View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                                    // Thirty or more picks trigger this warning and nothing is
                                    // copied: 30 stored tags show it, 29 go on to the clipboard.
                                    final AlertDialog alert = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                                    alert.setView(v);
                                    TextView txtDialogConform = v.findViewById(R.id.txtconform);
                                    txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    alert.show();
                                } else {
                                    String delimiter = " ";
                                    // Picks are joined with single spaces in stored order, so [a,
                                    // c] becomes "a c".
                                    String s = TextUtils.join(delimiter, hashmapSelectedTags.get(position));
                                    Log.d("myaluesss34", "" + hashmapSelectedTags.get(position));
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("HashTag", s);
                                    // The joined tags replace the clipboard's current primary clip
                                    // under the label "HashTag".
                                    clipboard.setPrimaryClip(clip);


                                    // After copying, a confirmation dialog offers to open the
                                    // target app; cancel just closes it.
                                    final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                    final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                    alert2.setView(v1);
                                    TextView txtTitle = v1.findViewById(R.id.textView2);
                                    TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                                    txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert2.dismiss();
                                        }
                                    });
                                    TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                                    txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PackageManager manager = mContext.getPackageManager();
                                            // getLaunchIntentForPackage returns null when the
                                            // package is not installed or has no launchable
                                            // activity, which leads to the install prompt below.
                                            Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                            if (i == null) {
                                                View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                // The install prompt opens over the copy
                                                // confirmation, which stays open until one of the
                                                // prompt's buttons closes both.
                                                final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                alert1.setView(v1);
                                                TextView txtTitle = v1.findViewById(R.id.textView2);
                                                txtTitle.setText("Please install the Instagram from the Google play");

                                                TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                                // Cancel on the prompt closes the prompt and the
                                                // confirmation beneath it, so no dialog is left
                                                // behind.
                                                txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        alert1.dismiss();
                                                        alert2.dismiss();
                                                    }
                                                });

                                                TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                                txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        alert1.dismiss();
                                                        // ACTION_VIEW on the store URL opens the package's
                                                        // listing in whatever app handles that link.
                                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                        activity.startActivity(goToMarket);

                                                        alert2.dismiss();
                                                    }
                                                });
                                                alert1.show();

                                            } else {
                                                // With the target app installed, it is launched and
                                                // the confirmation is closed; the tags stay on the
                                                // clipboard for pasting.
                                                activity.startActivity(i);
                                                alert2.dismiss();
                                            }
                                        }
                                    });
                                    alert2.show();
                                }
                            }
                        } else if (locktype.get(position).contains("0")) {
                            // Unlocked rows skip the count check and go straight to the same three
                            // outcomes: no picks, 30 or more picks, or copy.
                            holder.lockedImage.setVisibility(View.GONE);
                            // The same null-or-empty test as the locked branch, so a row whose
                            // chips were all unchecked also shows the "no tags selected" dialog.
                            if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                                View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                alert.setView(v);
                                TextView txtDialogConform = v.findViewById(R.id.txtconform);
                                txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert.dismiss();
                                    }
                                });
                                alert.show();
                            } else if (hashmapSelectedTags.get(position).size() > 29) {
                                /********************** Dialog when 30 or more hashtags are selected ************************/
                                View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                                // The 30-or-more warning here is built from the holder's item
                                // view, the same window as the clicked view.
                                final AlertDialog alert = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                                alert.setView(v);
                                TextView txtDialogConform = v.findViewById(R.id.txtconform);
                                txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert.dismiss();
                                    }
                                });
                                alert.show();
                            } else {
                                String delimiter = " ";
                                // Only rows with 1 to 29 picks reach the clipboard in this
                                // unlocked branch.
                                String s = TextUtils.join(delimiter, hashmapSelectedTags.get(position));
                                Log.d("myaluesss34", "" + hashmapSelectedTags.get(position));
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("HashTag", s);
                                clipboard.setPrimaryClip(clip);


                                final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                alert2.setView(v1);
                                TextView txtTitle = v1.findViewById(R.id.textView2);
                                TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                                txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert2.dismiss();
                                    }
                                });
                                TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                                txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PackageManager manager = mContext.getPackageManager();
                                        // Same launch-or-install flow as the locked branch: launch
                                        // when an intent exists, otherwise offer the store page.
                                        Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                        if (i == null) {
                                            View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                            final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                            alert1.setView(v1);
                                            TextView txtTitle = v1.findViewById(R.id.textView2);
                                            txtTitle.setText("Please install the Instagram from the Google play");

                                            TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                            txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    alert1.dismiss();
                                                    alert2.dismiss();
                                                }
                                            });

                                            TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    alert1.dismiss();
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                    activity.startActivity(goToMarket);

                                                    alert2.dismiss();
                                                }

                                            });
                                            alert1.show();

                                        } else {
                                            activity.startActivity(i);

                                            alert2.dismiss();
                                        }
                                    }
                                });
                                alert2.show();
                            }

                        }
                    }


                });
                // A loaded ad is shown and the copy runs later, in onAdClosed, after the user
                // closes the ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Calling the listener directly runs the copy logic now and also calls
                    // loadAds, so every click without a loaded ad issues a fresh ad request.
                    mInterstitialAd.getAdListener().onAdClosed();
                }


            } else if (networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
                // Offline, the copy logic runs directly with no ad. When neither network is
                // connected or connecting and neither reports DISCONNECTED, for example both in
                // SUSPENDED, neither branch runs and the click does nothing.
                if (locktype.get(position).contains("1")) {
                    // The count threshold matches the bind-time rule: above 5 a locked row only
                    // opens the rating screen.
                    if (count > 5) {
                        holder.lockedImage.setVisibility(View.VISIBLE);
                        Intent intentRating = new Intent(mContext, ActivityRating.class);
                        activity.startActivity(intentRating);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    } else {
                        holder.lockedImage.setVisibility(View.GONE);
                        // Offline copies follow the same empty, 30-or-more and copy outcomes as
                        // the online path.
                        if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                            final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            alert.setView(v);
                            TextView txtDialogConform = v.findViewById(R.id.txtconform);
                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        } else if (hashmapSelectedTags.get(position).size() > 29) {
                            /********************** Dialog when 30 or more hashtags are selected ************************/
                            View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                            // A pick list of 30 or more shows the warning here too, with no ad
                            // involved.
                            final AlertDialog alert = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                            alert.setView(v);
                            TextView txtDialogConform = v.findViewById(R.id.txtconform);
                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        } else {
                            String delimiter = " ";
                            // For 1 to 29 picks the joined tags go to the clipboard exactly as in
                            // the online path.
                            String s = TextUtils.join(delimiter, hashmapSelectedTags.get(position));
                            Log.d("myaluesss34", "" + hashmapSelectedTags.get(position));
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("HashTag", s);
                            clipboard.setPrimaryClip(clip);


                            final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                            final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            alert2.setView(v1);
                            TextView txtTitle = v1.findViewById(R.id.textView2);
                            TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                            txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert2.dismiss();
                                }
                            });
                            TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                            txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PackageManager manager = mContext.getPackageManager();
                                    // An absent launch intent leads to the install prompt; a
                                    // present one launches the app and closes the confirmation.
                                    Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                    if (i == null) {
                                        View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                        final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        alert1.setView(v1);
                                        TextView txtTitle = v1.findViewById(R.id.textView2);
                                        txtTitle.setText("Please install the Instagram from the Google play");

                                        TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                        txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                alert1.dismiss();
                                                alert2.dismiss();
                                            }
                                        });

                                        TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                alert1.dismiss();
                                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                activity.startActivity(goToMarket);

                                                alert2.dismiss();
                                            }

                                        });
                                        alert1.show();

                                    } else {
                                        activity.startActivity(i);
                                        alert2.dismiss();
                                    }
                                }
                            });
                            alert2.show();
                        }
                    }
                } else if (locktype.get(position).contains("0")) {
                    // Unlocked rows offline skip both the ad and the count check.
                    holder.lockedImage.setVisibility(View.GONE);
                    // An entry dropped at bind or never created reads as null and gets the "no
                    // tags selected" dialog.
                    if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                        final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                        alert.setView(v);
                        TextView txtDialogConform = v.findViewById(R.id.txtconform);
                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    } else if (hashmapSelectedTags.get(position).size() > 29) {
                        /********************** Dialog when 30 or more hashtags are selected ************************/
                        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                        // 30 or more picks stop the offline copy for unlocked rows as well.
                        final AlertDialog alert = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                        alert.setView(v);
                        TextView txtDialogConform = v.findViewById(R.id.txtconform);
                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    } else {
                        String delimiter = " ";
                        // Tags are space-joined in pick order before copying.
                        String s = TextUtils.join(delimiter, hashmapSelectedTags.get(position));
                        Log.d("myaluesss34", "" + hashmapSelectedTags.get(position));
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("HashTag", s);
                        clipboard.setPrimaryClip(clip);


                        final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                        final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                        alert2.setView(v1);
                        TextView txtTitle = v1.findViewById(R.id.textView2);
                        TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                        txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert2.dismiss();
                            }
                        });
                        TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                        txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager manager = mContext.getPackageManager();
                                // Same launch-or-install flow as the other copy branches.
                                Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                if (i == null) {
                                    View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                    final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    alert1.setView(v1);
                                    TextView txtTitle = v1.findViewById(R.id.textView2);
                                    txtTitle.setText("Please install the Instagram from the Google play");

                                    TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                    txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            alert1.dismiss();
                                            alert2.dismiss();
                                        }
                                    });

                                    TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                    txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            alert1.dismiss();
                                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                            activity.startActivity(goToMarket);

                                            alert2.dismiss();

                                        }
                                    });
                                    alert1.show();


                                } else {
                                    activity.startActivity(i);
                                    alert2.dismiss();
                                }
                            }
                        });
                        alert2.show();
                    }
                }
            }

        });
        /***************************************** copy all button string values(Holder) *************************/
        holder.copyAllLayout.setOnClickListener(view -> {
            // Copy-all uses the row's prebuilt string from hashTags, not the picks, so unchecked
            // chips make no difference here; the string is read once per click, before the network
            // check.
            String text = (hashTags.get(position));
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The same four-way online test as the copy button: either network connected or
            // connecting sends the work through the ad.
            if (networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                    networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
                // Set before show or the direct call below so that the listener handling this
                // click belongs to this row and holder, not to an earlier click's row.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Requests the next ad at once; the replacement has no listener until the
                        // next click sets one.
                        loadAds();
                        // Locked rows with count above 5 open the rating screen instead of copying
                        // all.
                        if (locktype.get(position).contains("1")) {
                            if (count > 5) {
                                holder.lockedImage.setVisibility(View.VISIBLE);
                                Intent intentRating = new Intent(mContext, ActivityRating.class);
                                activity.startActivity(intentRating);
                                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                            } else {
                                holder.lockedImage.setVisibility(View.GONE);
                                /*******************************dialog of copy all **********************************/
                                if (nodes.get(position).size() > 30) {
                                    // The limit here counts the row's tags in nodes: 31 tags show
                                    // the copy-all warning and nothing is copied, while 30 tags
                                    // are copied.
                                    View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                    final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                    alert.setView(v);
                                    TextView txtDialogConform = v.findViewById(R.id.txtconform);
                                    txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    alert.show();
                                } else {
                                    // The whole prebuilt string replaces the clipboard contents
                                    // under the label "HashTag".
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("HashTag", text);
                                    clipboard.setPrimaryClip(clip);

                                    // Same confirmation dialog as single copy, offering to open
                                    // the target app.
                                    final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                    final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                    alert2.setView(v1);
                                    TextView txtTitle = v1.findViewById(R.id.textView2);
                                    TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                                    txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert2.dismiss();
                                        }
                                    });
                                    TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                                    txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PackageManager manager = mContext.getPackageManager();
                                            // Null means the package cannot be launched, so the
                                            // install prompt is shown over the confirmation.
                                            Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                            if (i == null) {
                                                View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                alert1.setView(v1);
                                                TextView txtTitle = v1.findViewById(R.id.textView2);
                                                txtTitle.setText("Please install the Instagram from the Google play");

                                                TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                                txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        alert1.dismiss();
                                                        alert2.dismiss();
                                                    }
                                                });

                                                TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                                txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        alert1.dismiss();
                                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                        activity.startActivity(goToMarket);

                                                        alert2.dismiss();
                                                    }

                                                });
                                                alert1.show();


                                            } else {
                                                activity.startActivity(i);
                                                alert2.dismiss();
                                            }
                                        }
                                    });
                                    alert2.show();
                                }
                            }
                        } else if (locktype.get(position).contains("0")) {
                            // Unlocked rows skip the count check and apply only the 30-tag limit.
                            holder.lockedImage.setVisibility(View.GONE);
                            // Same limit as the locked branch: more than 30 tags in the row shows
                            // the warning.
                            if (nodes.get(position).size() > 30) {
                                View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                alert.setView(v);
                                TextView txtDialogConform = v.findViewById(R.id.txtconform);
                                txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert.dismiss();
                                    }
                                });
                                alert.show();
                            } else {
                                // Up to 30 tags copies the row's prebuilt string as one clip.
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("HashTag", text);
                                clipboard.setPrimaryClip(clip);

                                final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                alert2.setView(v1);
                                TextView txtTitle = v1.findViewById(R.id.textView2);
                                TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                                txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alert2.dismiss();
                                    }
                                });
                                TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                                txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PackageManager manager = mContext.getPackageManager();
                                        // The launch intent decides between opening the app and
                                        // prompting an install.
                                        Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                        if (i == null) {

                                            View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                            final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                            alert1.setView(v1);
                                            TextView txtTitle = v1.findViewById(R.id.textView2);
                                            txtTitle.setText("Please install the Instagram from the Google play");

                                            TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                            txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    alert1.dismiss();
                                                    alert2.dismiss();
                                                }
                                            });

                                            TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    alert1.dismiss();
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                    activity.startActivity(goToMarket);

                                                    alert2.dismiss();

                                                }
                                            });
                                            alert1.show();

                                        } else {
                                            activity.startActivity(i);
                                            alert2.dismiss();
                                        }
                                    }
                                });
                                alert2.show();

                            }
                        }
                    }
                });
                // A loaded ad delays the copy-all until the user closes it.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // With no ad loaded the listener runs at once, copying now and requesting a
                    // new ad.
                    mInterstitialAd.getAdListener().onAdClosed();
                }

            } else if (networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
                // Offline copy-all runs directly with the same lock, count and 30-tag rules, but
                // no ad.
                if (locktype.get(position).contains("1")) {
                    if (count > 5) {
                        holder.lockedImage.setVisibility(View.VISIBLE);
                        Intent intentRating = new Intent(mContext, ActivityRating.class);
                        activity.startActivity(intentRating);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    } else {
                        holder.lockedImage.setVisibility(View.GONE);
                        /*******************************dialog of copy all **********************************/
                        if (nodes.get(position).size() > 30) {
                            // Rows with more than 30 tags show the copy-all warning offline as
                            // well.
                            View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                            final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            alert.setView(v);
                            TextView txtDialogConform = v.findViewById(R.id.txtconform);
                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        } else {
                            // Offline, up to 30 tags are copied straight from the prebuilt string.
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("HashTag", text);
                            clipboard.setPrimaryClip(clip);

                            final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                            final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            alert2.setView(v1);
                            TextView txtTitle = v1.findViewById(R.id.textView2);
                            TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                            txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert2.dismiss();
                                }
                            });
                            TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                            txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PackageManager manager = mContext.getPackageManager();
                                    // Same launch-or-install flow as the online copy-all.
                                    Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                    if (i == null) {
                                        View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                        final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        alert1.setView(v1);
                                        TextView txtTitle = v1.findViewById(R.id.textView2);
                                        txtTitle.setText("Please install the Instagram from the Google play");

                                        TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                        txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                alert1.dismiss();
                                                alert2.dismiss();
                                            }
                                        });

                                        TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                alert1.dismiss();
                                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                activity.startActivity(goToMarket);

                                                alert2.dismiss();

                                            }
                                        });
                                        alert1.show();

                                    } else {
                                        activity.startActivity(i);
                                        alert2.dismiss();
                                    }
                                }
                            });
                            alert2.show();

                        }
                    }
                } else if (locktype.get(position).contains("0")) {
                    // Unlocked rows offline only apply the 30-tag limit.
                    holder.lockedImage.setVisibility(View.GONE);
                    // 31 or more tags show the warning; 30 or fewer are copied.
                    if (nodes.get(position).size() > 30) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                        final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                        alert.setView(v);
                        TextView txtDialogConform = v.findViewById(R.id.txtconform);
                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    } else {
                        // The prebuilt string replaces the clipboard contents.
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("HashTag", text);
                        clipboard.setPrimaryClip(clip);

                        final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                        final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                        alert2.setView(v1);
                        TextView txtTitle = v1.findViewById(R.id.textView2);
                        TextView txtDialogCanle2 = v1.findViewById(R.id.txtcancle);
                        txtDialogCanle2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert2.dismiss();
                            }
                        });
                        TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                        txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager manager = mContext.getPackageManager();
                                // Null launch intent leads to the install prompt, otherwise the
                                // app opens.
                                Intent i = manager.getLaunchIntentForPackage("com.instagram.android");
                                if (i == null) {

                                    View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                    final AlertDialog alert1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    alert1.setView(v1);
                                    TextView txtTitle = v1.findViewById(R.id.textView2);
                                    txtTitle.setText("Please install the Instagram from the Google play");

                                    TextView txtDialogCanle = v1.findViewById(R.id.txtcancle);
                                    txtDialogCanle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            alert1.dismiss();
                                            alert2.dismiss();
                                        }
                                    });

                                    TextView txtDialogConform = v1.findViewById(R.id.txtconform);
                                    txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            alert1.dismiss();
                                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                            activity.startActivity(goToMarket);

                                            alert2.dismiss();

                                        }
                                    });
                                    alert1.show();

                                } else {
                                    activity.startActivity(i);
                                    alert2.dismiss();
                                }
                            }
                        });
                        alert2.show();

                    }
                }
            }

        });

        // Saving a favourite checks neither connectivity nor ads; it uses the same lock rule and
        // the same pick limits as single copy.
        holder.favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked row with count above 5 opens the rating screen and saves nothing.
                if (locktype.get(position).contains("1")) {
                    if (count > 5) {
                        holder.lockedImage.setVisibility(View.VISIBLE);
                        Intent intentRating = new Intent(mContext, ActivityRating.class);
                        activity.startActivity(intentRating);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    } else {
                        holder.lockedImage.setVisibility(View.GONE);
                        // Null or empty picks show a "no favourite tags" dialog instead of saving
                        // an empty entry.
                        if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_favourite_tag_dialog, null);
                            final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            alert.setView(v);
                            TextView txtDialogConform = v.findViewById(R.id.txtconform);
                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        } else if (hashmapSelectedTags.get(position).size() > 29) {
                            /********************** Dialog when 30 or more hashtags are selected ************************/
                            View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                            // 30 or more picks show the same warning as single copy and nothing is
                            // saved.
                            final AlertDialog alert = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                            alert.setView(v);
                            TextView txtDialogConform = v.findViewById(R.id.txtconform);
                            txtDialogConform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        } else {
                            // For 1 to 29 picks the confirmation dialog is shown first and the
                            // database insert follows on the same click.
                            final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_favourite_dialog, null);
                            final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            alert2.setView(v1);
                            TextView txtTitle = v1.findViewById(R.id.textView2);
                            TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                            txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert2.dismiss();
                                }
                            });
                            alert2.show();

                            try {
                                // A new helper is created on each save; its constructor may throw
                                // IOException, which is only printed.
                                dataBaseHelper = new DataBaseHelper1(mContext);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The row's category name becomes the favourite's name.
                            String cat_name = sub_cat_name.get(position);
                            String delimiter = " ";
                            // Picks are stored as one space-joined string, so [a, c] is saved as
                            // "a c".
                            String hash_tag = TextUtils.join(delimiter, hashmapSelectedTags.get(position));
                            DataModelFavourite dataModelFavourite = new DataModelFavourite(cat_name,hash_tag);
                            // Each save inserts a new favourite row, so saving the same picks
                            // twice stores them twice unless the helper filters duplicates.
                            dataBaseHelper.insertFavouriteTags(dataModelFavourite);
                        }
                    }
                } else if (locktype.get(position).contains("0")) {
                    // Unlocked rows save favourites with no count check.
                    holder.lockedImage.setVisibility(View.GONE);
                    // Null or empty picks show the "no favourite tags" dialog.
                    if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_favourite_tag_dialog, null);
                        final AlertDialog alert = new AlertDialog.Builder(view.getRootView().getContext()).create();
                        alert.setView(v);
                        TextView txtDialogConform = v.findViewById(R.id.txtconform);
                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    } else if (hashmapSelectedTags.get(position).size() > 29) {
                        /********************** Dialog when 30 or more hashtags are selected ************************/
                        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                        // 30 or more picks show the warning and nothing is saved.
                        final AlertDialog alert = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                        alert.setView(v);
                        TextView txtDialogConform = v.findViewById(R.id.txtconform);
                        txtDialogConform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    } else {
                        // 1 to 29 picks show the confirmation and then insert the favourite.
                        final View v1 = LayoutInflater.from(mContext).inflate(R.layout.custom_favourite_dialog, null);
                        final AlertDialog alert2 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                        alert2.setView(v1);
                        TextView txtTitle = v1.findViewById(R.id.textView2);
                        TextView txtDialogConform2 = v1.findViewById(R.id.txtconform);
                        txtDialogConform2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert2.dismiss();
                            }
                        });
                        alert2.show();

                        try {
                            // A fresh helper per save, built with mContext.
                            dataBaseHelper = new DataBaseHelper1(mContext);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String cat_name = sub_cat_name.get(position);
                        String delimiter = " ";
                        // The category name and the space-joined picks form the stored favourite.
                        String hash_tag = TextUtils.join(delimiter, hashmapSelectedTags.get(position));
                        DataModelFavourite dataModelFavourite = new DataModelFavourite(cat_name,hash_tag);
                        dataBaseHelper.insertFavouriteTags(dataModelFavourite);
                    }
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Returns the base adapter's value, RecyclerView.NO_ID, so items carry no stable ids.
        return super.getItemId(position);
    }

    /**
     * Caches the row's views once per inflated row so that binding does not repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout copyLayout;
        LinearLayout copyAllLayout, favouriteLayout;
        CustomBoldTextView categoryNameView, countView;
        ImageView lockedImage, copyAllImage, copyImage, favouriteImage;
        FlexboxLayout tagsFlexbox;

        MyViewHolder(View view) {
            super(view);
            // The three button areas take the click listeners; the images and the count text are
            // looked up by the ids in row_item_all_tags.
            copyLayout = view.findViewById(R.id.linearCopy);
            copyAllLayout = view.findViewById(R.id.linearCopyAll);
            favouriteLayout = view.findViewById(R.id.linearFavorites);
            categoryNameView = view.findViewById(R.id.txtCatrgoryName);
            countView = view.findViewById(R.id.txtCount);
            lockedImage = view.findViewById(R.id.imgLocked);
            // The chip clouds built in onBindViewHolder draw into this flexbox.
            tagsFlexbox = view.findViewById(R.id.flexbox_drawable_close);
            favouriteImage = view.findViewById(R.id.imgFavouriteTag);
            copyAllImage = view.findViewById(R.id.imgCopyAll);
            copyImage = view.findViewById(R.id.imgCopy);
        }
    }
}
