/*
 * Shows one row per hashtag category. In each row the user checks tags as chips, then copies the
 * checked tags, copies the category's whole tag string, or saves the checked tags as a favourite.
 * onBindViewHolder fills a row's chip cloud and sets a chip listener that records picks per
 * adapter position in hashmapSelectedTags. The copy and favourite handlers set in the same bind
 * read that map. Copy and copy-all check the network first: with mobile or Wi-Fi up they go
 * through an interstitial ad and do the work when it closes, otherwise they act at once. While the
 * application's total count is above 5, a row whose locktype contains "1" sends the buttons to
 * ActivityRating instead.
 */
package com.rennerel.instatag.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * RecyclerView adapter whose item count is the size of sub_cat_name. Every other list passed in is
 * read with the same position, so each must be at least that long. Selection state sits in adapter
 * fields, not in the holder, so it is keyed by position and lasts only until that position is
 * bound again.
 */
public class MostPopularTags extends RecyclerView.Adapter<MostPopularTags.MyViewHolder> {

    /**
     * Used only to call overridePendingTransition after ActivityRating is started. Resources,
     * system services, inflation and the other activity starts go through mContext.
     */
    Activity activity;
    private Context mContext;
    /**
     * Category titles, one per row. Its size is the item count, and a row's title is stored with
     * the tags when a favourite is saved.
     */
    private ArrayList<String> sub_cat_name;
    /**
     * Per-row lock flag, tested with contains rather than equals. "1" gates the row on the total
     * count and "0" leaves it free. A value holding both takes the "1" branch because that test
     * comes first. A value holding neither leaves the icon unchanged, and the buttons then do
     * nothing.
     */
    private ArrayList<String> locktype;
    /**
     * Per-row prebuilt tag string that copy-all puts on the clipboard as is, without joining any
     * list.
     */
    private ArrayList<String> hashTags;
    /**
     * Per-row tag lists. A chip's index selects the tag stored here, and the list's size is the
     * total in the counter and the copy-all limit. The constructor replaces the initial empty
     * list.
     */
    private ArrayList<ArrayList<String>> nodes = new ArrayList<>();
    /**
     * Per-row chip labels. They are added in array order, so chip index i must line up with
     * nodes.get(position).get(i) for the listener to record the right tag.
     */
    private ArrayList<String[]> nodesSelectedText = new ArrayList<>();
    /**
     * Working list of picks for the row whose chip changed last. It is reassigned on every bind of
     * any row and on the first chip change in a different row. It can be the very list object
     * stored in hashmapSelectedTags.
     */
    private ArrayList<String> selectedText;
    /**
     * Maps adapter position to the tags checked in that row. An entry is created on the first
     * check, emptied by unchecks and removed when the row is bound again.
     */
    private HashMap<Integer, ArrayList<String>> hashmapSelectedTags = new HashMap<>();
    /**
     * Assigned a new helper on every favourite save, just before the insert.
     */
    private DataBaseHelper1 dataBaseHelper;
    private ZApplication zApplication;
    /**
     * Refreshed from ZApplication on each bind. Click handlers read this field when they run, so
     * they see the total fetched by the most recent bind of any row, not necessarily their own.
     */
    private int count;
    /**
     * Replaced by every loadAds call. A listener set on one instance does not carry over to the
     * next one.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Scratch references used during a chip change. Both point at a row's list in
     * hashmapSelectedTags, so changing them changes the stored picks.
     */
    private ArrayList<String> values, storedTags;
    /**
     * Position of the row whose chip changed last. It starts at 0, so the first change in row 0
     * keeps the selectedText created by the latest bind.
     */
    private int lastPosition;

    /**
     * Keeps references to the caller's lists rather than copies, so later changes to them show on
     * the next bind. An ad load starts here so that one may be ready by the first click.
     */
    public MostPopularTags(Activity activity, Context mContext, ArrayList<String> sub_cat_name, ArrayList<String> locktype,
                           ArrayList<String> hashTags, ArrayList<String[]> nodesSelectedText, ArrayList<ArrayList<String>> nodes) {
        this.sub_cat_name = sub_cat_name;
        this.locktype = locktype;
        this.hashTags = hashTags;
        this.mContext = mContext;
        this.nodesSelectedText = nodesSelectedText;
        this.nodes = nodes;
        this.activity = activity;
        loadAds();
    }

    /**
     * Initializes Mobile Ads with the app id resource, then builds a fresh interstitial for the ad
     * unit resource and requests an ad. It runs at construction and after each close, so every
     * shown or skipped ad is followed by a new request. The load is asynchronous, so isLoaded may
     * still be false at the next click.
     */
    private void loadAds() {
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.app_id_ads));
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_full_screen));
        // An empty AdRequest with no extra targeting is sent to the ad unit set on the line above.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The state of the network of this type; a type the device lacks (getNetworkInfo gives
     * null, e.g. mobile on a Wi-Fi-only tablet) counts as DISCONNECTED.
     */
    private static NetworkInfo.State networkState(ConnectivityManager cm, int type) {
        // Queried again on each call, so every comparison in a handler reads the current state of
        // that network type.
        NetworkInfo info = cm.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    @Override
    public int getItemCount()
    {
        // One row per category name. A row whose position is past the end of locktype, hashTags,
        // nodes or nodesSelectedText throws on get(position) during binding.
        return sub_cat_name.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default, which returns NO_ID, so rows carry no ids of their
        // own.
        return super.getItemId(position);
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but with attachToRoot false, because
        // RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_all_tags, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills a row and sets its four callbacks: the chip listener and the copy, copy-all and
     * favourite click handlers. Every handler captures this bind's position and holder and
     * replaces any set by an earlier bind of the same holder. Steps run in order: lock icon,
     * title, chips, listener, clearing the row's stored picks, button handlers, and finally the
     * zero counter.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Read on every bind so the lock decision uses the application's current total, not one
        // cached at construction.
        zApplication = ((ZApplication) mContext.getApplicationContext());
        count = zApplication.getTotalCount();

        // With a null flag the icon keeps whatever visibility the recycled holder last had.
        if (locktype.get(position) != null)
        {

            if (locktype.get(position).contains("1"))
            {
                // Strictly above 5 locks the row. A count of 6 shows the icon, while 5 or less
                // hides it.
                if (count > 5)
                {
                    holder.lockedIcon.setVisibility(View.VISIBLE);
                } else
                {
                    holder.lockedIcon.setVisibility(View.GONE);
                }
            } else if (locktype.get(position).contains("0"))
            {
                // A free row never shows the icon, whatever the count.
                holder.lockedIcon.setVisibility(View.GONE);
            }
        }
        holder.categoryName.setText(sub_cat_name.get(position));

        // Multi-select lets several chips in one row be checked at once. Checked chips get a light
        // fill with white text, and unchecked chips white with black text.
        ChipCloudConfig config = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(Color.parseColor("#cabef7"))
                .checkedTextColor(Color.parseColor("#ffffff"))
                .uncheckedChipColor(Color.parseColor("#ffffff"))
                .useInsetPadding(false)
                .uncheckedTextColor(Color.parseColor("#000000"));

        ChipCloud chipCloud;
        // Puts its chips into holder.tagCloud with the config above. CustomChipCloud below shares
        // the same container and config.
        chipCloud = new ChipCloud(mContext, holder.tagCloud, config);


        CustomChipCloud customChipCloud;
        customChipCloud = new CustomChipCloud(mContext, holder.tagCloud, config);

        // Called before addChips below, on the same tagCloud container that chipCloud then fills.
        customChipCloud.refresh();

        // The row's chips come from its label array, in order, and indexes into it are used by the
        // listener.
        chipCloud.addChips(nodesSelectedText.get(position));
        // Each bind starts a new working list, so picks made before a rebind are not added to the
        // new one.
        selectedText = new ArrayList<>();

        // Toggles by membership, not by isChecked: a tag already stored for the row is removed,
        // anything else is added. isChecked and isUserInteraction are never read, and the counter
        // text is rewritten on every change.
        chipCloud.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean isChecked, boolean isUserInteraction) {
                // lastPosition is one field shared by every row, so the first chip change in a
                // row other than the last one touched starts a new selectedText list. Without
                // this reset, tags picked in one category would be merged into another
                // category's list below.
                if (position != lastPosition) {
                    selectedText = new ArrayList<>();
                }
                // Updated after the check above, so the next change in the same row keeps adding
                // to the same working list.
                lastPosition = position;
                // The stored tag comes from nodes at the chip's index, not from the label shown,
                // so the two per-row lists must stay parallel.
                String text = nodes.get(position).get(index);
                // Null when the row has no map entry yet, which is so after every bind until the
                // first check.
                values = hashmapSelectedTags.get(position);

                String checkedItemsCount;

                // A tag already in this row's list is treated as an uncheck and removed. The
                // emptied list stays in the map until the row is bound again.
                if (values != null && values.contains(text)) {
                    // indexOf and remove(int) together take out the first occurrence of the tag,
                    // leaving any others in place.
                    int foundIndex = values.indexOf(text);
                    values.remove(foundIndex);
                    // Often the same list object as values, in which case the tag is already gone
                    // and this remove changes nothing.
                    selectedText.remove(text);
                    // Formatted with the remaining count and the row's total, e.g. 3 picks of 25
                    // become 2 and 25 after one uncheck.
                    checkedItemsCount = mContext.getResources().getString(R.string.text_total_count, values.size(), nodes.get(position).size());
                } else {
                    // selectedText may still hold tags picked earlier in this row (an uncheck
                    // takes a tag out of it too). The loop below adds only the missing ones, so a
                    // tag is never stored twice for a row.
                    selectedText.add(text);
                    // Example: after a bind, checking "a" puts selectedText=[a] into the map as
                    // the same object. Checking "b" then adds b to that shared list, this branch
                    // finds it under storedTags, and the loop adds nothing. The put below stores
                    // the list that is already there.
                    if (hashmapSelectedTags.containsKey(position)) {
                        storedTags = hashmapSelectedTags.get(position);
                        for (int i = 0; i < selectedText.size(); i++) {
                            String pendingTag = selectedText.get(i);
                            if (!storedTags.contains(pendingTag)) {
                                storedTags.add(pendingTag);
                            }
                        }
                        // Stores storedTags back under the same key. In the shared-list case this
                        // puts back the object already in the map.
                        hashmapSelectedTags.put(position, storedTags);
                    } else {
                        // The map keeps selectedText itself, not a copy, so later adds to
                        // selectedText show in the row's stored picks.
                        hashmapSelectedTags.put(position, selectedText);
                    }
                    // Re-read so values points at the row's current list for the next change made
                    // through this listener.
                    values = hashmapSelectedTags.get(position);
                    // Uses the stored list's size, so with 4 tags picked from 25 the counter is
                    // formatted with 4 and 25.
                    checkedItemsCount = mContext.getResources().getString(R.string.text_total_count, hashmapSelectedTags.get(position).size(), nodes.get(position).size());
                }
                // Written after every change, both check and uncheck.
                holder.tagCount.setText(checkedItemsCount);
            }
        });

        // The initial counter is formatted with (0, total), e.g. (0, 25). It is set on tagCount as
        // the very last step of binding, so every rebind shows zero; the chips show unchecked, so
        // the row's stored picks are dropped to match.
        hashmapSelectedTags.remove(position);
        String checkItemsCount = mContext.getResources().getString(R.string.text_total_count, 0, nodes.get(position).size());

        //Copy
        holder.linearCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Fetched on every click, so the network test reflects the device's state at click
                // time.
                ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // While mobile or Wi-Fi is connected or connecting, the copy runs only after the
                // interstitial closes. A type the device lacks reads as DISCONNECTED.
                if (networkState(conMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || networkState(conMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)
                {
                    // The listener is set before show. The copy work lives only in onAdClosed, so
                    // with a network present nothing is copied until the ad is dismissed. If no
                    // ad is loaded, onAdClosed is called at once.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            super.onAdClosed();

                            // Requests the next ad first. This replaces mInterstitialAd, so the
                            // listener set above stays with the old instance and the next click
                            // must set a new one.
                            loadAds();

                            // The lock flag and the count are read when the ad closes, not when
                            // the button was pressed.
                            if (locktype.get(position).contains("1"))
                            {
                                // The same threshold as the icon in binding: with a count of 6 the
                                // rating screen opens and nothing is copied.
                                if (count > 5)
                                {
                                    holder.lockedIcon.setVisibility(View.VISIBLE);
                                    Intent intent = new Intent(mContext, ActivityRating.class);
                                    // NEW_TASK is added because the start goes through mContext,
                                    // which need not be an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    // Called on the activity right after the start, so the rating
                                    // screen slides in from below.
                                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                                } else {
                                    // Below the threshold the row acts as free, and the icon is
                                    // hidden again in case it was shown.
                                    holder.lockedIcon.setVisibility(View.GONE);

                                    // A null entry means no chip in this row was ever checked, so
                                    // the no-tags dialog is shown instead of copying, as it is
                                    // for a list emptied by unchecking.
                                    if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {

                                        // Inflated with a null root because the AlertDialog hosts
                                        // the view given to setView.
                                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                        // Built from the clicked button's root view context, the
                                        // window the row sits in.
                                        final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dismissDialog.setView(dialogView);
                                        TextView message = dialogView.findViewById(R.id.txtconform);
                                        // The dialog's only button just closes it, and the
                                        // clipboard is left unchanged.
                                        message.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog.dismiss();
                                            }
                                        });
                                        dismissDialog.show();


                                    } else if (hashmapSelectedTags.get(position).size() > 29) {

                                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                                        // Uses the row view's root context, which belongs to the
                                        // same window as the button's.
                                        final AlertDialog dismissDialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                                        dismissDialog.setView(dialogView);
                                        TextView message = dialogView.findViewById(R.id.txtconform);
                                        message.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog.dismiss();
                                            }
                                        });
                                        dismissDialog.show();

                                    } else {

                                        //currentTags
                                        String allHashTag = TextUtils.join(" ", hashmapSelectedTags.get(position));

                                        //Set Clip Board
                                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // Labelled "HashTag" as plain text. Setting it replaces
                                        // whatever clip was there before.
                                        ClipData clip = ClipData.newPlainText("HashTag", allHashTag);
                                        clipboard.setPrimaryClip(clip);


                                        // Shown only after the clipboard is set, so the copy
                                        // stands even if this dialog is cancelled.
                                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                        final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dismissDialog.setView(dialogView);
                                        TextView message = dialogView.findViewById(R.id.textView2);
                                        TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                        TextView conform = dialogView.findViewById(R.id.txtconform);

                                        // Cancelling only closes the dialog, and the copied text
                                        // stays on the clipboard.
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog.dismiss();
                                            }
                                        });

                                        // Confirming opens the app whose package is named below so
                                        // the copied tags can be pasted there.
                                        conform.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {


                                                // Null when no package by this name is installed or
                                                // it has no launcher activity. That case opens the
                                                // second dialog instead.
                                                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                                if (intent == null) {

                                                    // A second dialog opens over the first, which stays
                                                    // open until one of the second dialog's buttons
                                                    // closes both.
                                                    View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                    final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                    dismissDialog1.setView(dialogView1);
                                                    TextView message1 = dialogView1.findViewById(R.id.textView2);
                                                    // Text set in code, replacing whatever the layout
                                                    // has in textView2.
                                                    message1.setText("Please install the Instagram from the Google play");
                                                    TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                                    TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                                    // Cancel closes the second dialog and then the
                                                    // first, leaving the clipboard as set.
                                                    cancle1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismissDialog1.dismiss();
                                                            dismissDialog.dismiss();
                                                        }
                                                    });
                                                    // Opens the store page for the package through
                                                    // ACTION_VIEW. The system picks the handler, and
                                                    // both dialogs are closed.
                                                    conform1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismissDialog1.dismiss();
                                                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                            // NEW_TASK because the view intent is started
                                                            // through mContext.
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            mContext.startActivity(intent);
                                                            dismissDialog.dismiss();

                                                        }
                                                    });
                                                    dismissDialog1.show();
                                                } else {
                                                    // NEW_TASK is added before the start through
                                                    // mContext, and then the copy dialog is closed.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(intent);
                                                    dismissDialog.dismiss();
                                                }
                                            }
                                        });

                                        dismissDialog.show();

                                    }
                                }
                            }

                            else if (locktype.get(position).contains("0")) {

                                holder.lockedIcon.setVisibility(View.GONE);

                                // As in the locked branch, a missing entry and an emptied list
                                // both count as nothing picked.
                                if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {

                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.txtconform);
                                    message.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });
                                    dismissDialog.show();


                                } else if (hashmapSelectedTags.get(position).size() > 29) {

                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.txtconform);
                                    message.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });
                                    dismissDialog.show();

                                } else {

                                    //currentTags
                                    String allHashTag = TextUtils.join(" ", hashmapSelectedTags.get(position));

                                    //Set Clip Board
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("HashTag", allHashTag);
                                    // Uses the same label and replaces any earlier clip.
                                    clipboard.setPrimaryClip(clip);


                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.textView2);
                                    TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                    TextView conform = dialogView.findViewById(R.id.txtconform);

                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });

                                    // The launch intent is looked up when confirm is pressed, so
                                    // installing the app while the dialog is open is picked up.
                                    conform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                            // No launchable package leads to the store prompt,
                                            // just as in the locked branch.
                                            if (intent == null) {

                                                View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                dismissDialog1.setView(dialogView1);
                                                TextView message1 = dialogView1.findViewById(R.id.textView2);
                                                message1.setText("Please install the Instagram from the Google play");
                                                TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                                TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                                cancle1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismissDialog1.dismiss();
                                                        dismissDialog.dismiss();
                                                    }
                                                });
                                                conform1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismissDialog1.dismiss();
                                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        mContext.startActivity(intent);
                                                        dismissDialog.dismiss();

                                                    }
                                                });
                                                dismissDialog1.show();
                                            } else {
                                                // Starts the app and then closes the copy dialog.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                dismissDialog.dismiss();
                                            }
                                        }
                                    });

                                    dismissDialog.show();

                                }
                            }
                        }
                    });
                    // When no ad has loaded, the listener set above is called directly. The copy
                    // still happens, and loadAds inside it starts a new request.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        mInterstitialAd.getAdListener().onAdClosed();
                    }
                }
                else if (networkState(conMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)

                {


                    // The offline path repeats the ad-close work at once: the same lock gate,
                    // limits, clipboard write and dialogs.
                    if (locktype.get(position).contains("1")) {
                        // The count field is read at click time, as set by the most recent bind of
                        // any row.
                        if (count > 5) {
                            holder.lockedIcon.setVisibility(View.VISIBLE);

                            Intent intent = new Intent(mContext, ActivityRating.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            // The same slide-up transition as in the online path, applied right
                            // after the rating screen starts.
                            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                        } else {
                            holder.lockedIcon.setVisibility(View.GONE);

                            // As in the online path, null or an emptied list means nothing is
                            // selected.
                            if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {

                                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                dismissDialog.setView(dialogView);
                                TextView message = dialogView.findViewById(R.id.txtconform);
                                message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog.dismiss();
                                    }
                                });
                                dismissDialog.show();


                            } else if (hashmapSelectedTags.get(position).size() > 29) {

                                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                                final AlertDialog dismissDialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                                dismissDialog.setView(dialogView);
                                TextView message = dialogView.findViewById(R.id.txtconform);
                                message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog.dismiss();
                                    }
                                });
                                dismissDialog.show();

                            } else {

                                //currentTags
                                String allHashTag = TextUtils.join(" ", hashmapSelectedTags.get(position));

                                //Set Clip Board
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("HashTag", allHashTag);
                                // Written before the dialog below is shown, so dismissing it does
                                // not undo the copy.
                                clipboard.setPrimaryClip(clip);


                                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                dismissDialog.setView(dialogView);
                                TextView message = dialogView.findViewById(R.id.textView2);
                                TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                TextView conform = dialogView.findViewById(R.id.txtconform);

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog.dismiss();
                                    }
                                });

                                conform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        // A null launch intent offers the store page. Otherwise
                                        // the app is started straight away.
                                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                        if (intent == null) {

                                            View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                            final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                            dismissDialog1.setView(dialogView1);
                                            TextView message1 = dialogView1.findViewById(R.id.textView2);
                                            message1.setText("Please install the Instagram from the Google play");
                                            TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                            TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                            cancle1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Both dialogs close in this order, the prompt first
                                                    // and then the copy dialog beneath it.
                                                    dismissDialog1.dismiss();
                                                    dismissDialog.dismiss();
                                                }
                                            });
                                            conform1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dismissDialog1.dismiss();
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(intent);
                                                    // The copy dialog is closed after the store page is
                                                    // started.
                                                    dismissDialog.dismiss();

                                                }
                                            });
                                            dismissDialog1.show();
                                        } else {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            dismissDialog.dismiss();
                                        }
                                    }
                                });

                                dismissDialog.show();

                            }
                        }
                    } else if (locktype.get(position).contains("0")) {

                        // A free row offline skips the gate and goes straight to the selection
                        // checks.
                        holder.lockedIcon.setVisibility(View.GONE);

                        if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {

                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                            final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                            dismissDialog.setView(dialogView);
                            TextView message = dialogView.findViewById(R.id.txtconform);
                            message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog.dismiss();
                                }
                            });
                            dismissDialog.show();


                        } else if (hashmapSelectedTags.get(position).size() > 29) {

                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                            final AlertDialog dismissDialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                            dismissDialog.setView(dialogView);
                            TextView message = dialogView.findViewById(R.id.txtconform);
                            message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog.dismiss();
                                }
                            });
                            dismissDialog.show();

                        } else {

                            //currentTags
                            String allHashTag = TextUtils.join(" ", hashmapSelectedTags.get(position));

                            //Set Clip Board
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("HashTag", allHashTag);
                            // Replaces any earlier clip with the joined tags.
                            clipboard.setPrimaryClip(clip);


                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                            final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                            dismissDialog.setView(dialogView);
                            TextView message = dialogView.findViewById(R.id.textView2);
                            TextView cancel = dialogView.findViewById(R.id.txtcancle);
                            TextView conform = dialogView.findViewById(R.id.txtconform);

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog.dismiss();
                                }
                            });

                            conform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // Looked up at confirm time, as in the other branches.
                                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                    if (intent == null) {

                                        View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                        final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dismissDialog1.setView(dialogView1);
                                        TextView message1 = dialogView1.findViewById(R.id.textView2);
                                        message1.setText("Please install the Instagram from the Google play");
                                        TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                        TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                        cancle1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog1.dismiss();
                                                dismissDialog.dismiss();
                                            }
                                        });
                                        conform1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog1.dismiss();
                                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                dismissDialog.dismiss();

                                            }
                                        });
                                        dismissDialog1.show();
                                    } else {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        dismissDialog.dismiss();
                                    }
                                }
                            });

                            dismissDialog.show();

                        }
                    }
                }
            }
        });

        //copy All
        holder.linearCopyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time from the per-row string list, before the network check, so
                // the ad path and the offline path copy the same string.
                String link = hashTags.get(position);

                ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The same four-way test as the copy button: connected or connecting on either
                // type means the ad path.
                if (networkState(conMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || networkState(conMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)
                {
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            super.onAdClosed();

                            // Requests a fresh ad before any branch runs, so the next click has a
                            // new instance to show or skip.
                            loadAds();

                            // The lock is tested again here even though binding already set the
                            // icon, because the count may have changed since then.
                            if (locktype.get(position).contains("1")) {
                                if (count > 5) {

                                    // The icon is shown again, matching the rating screen that
                                    // opens next.
                                    holder.lockedIcon.setVisibility(View.VISIBLE);

                                    Intent intent = new Intent(mContext, ActivityRating.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                                } else {
                                    holder.lockedIcon.setVisibility(View.GONE);

                                    // More than 30 tags in the row is refused: 31 shows this
                                    // dialog and 30 are copied. This differs from the 29 limit on
                                    // checked tags.
                                    if (nodes.get(position).size() > 30) {

                                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                        final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dismissDialog.setView(dialogView);
                                        TextView message = dialogView.findViewById(R.id.txtconform);
                                        message.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog.dismiss();
                                            }
                                        });
                                        dismissDialog.show();

                                    } else {


                                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // The row's string is copied verbatim, with no joining or
                                        // trimming.
                                        ClipData clip = ClipData.newPlainText("HashTag", link);
                                        clipboard.setPrimaryClip(clip);


                                        // The same confirmation dialog as the copy button, with
                                        // cancel keeping the clip and confirm opening the app.
                                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                        final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dismissDialog.setView(dialogView);
                                        TextView message = dialogView.findViewById(R.id.textView2);
                                        TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                        TextView conform = dialogView.findViewById(R.id.txtconform);

                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog.dismiss();
                                            }
                                        });

                                        conform.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // With no launchable package, the store prompt below
                                                // opens instead of the app.
                                                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                                if (intent == null) {

                                                    View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                    final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                    dismissDialog1.setView(dialogView1);
                                                    TextView message1 = dialogView1.findViewById(R.id.textView2);
                                                    message1.setText("Please install the Instagram from the Google play");
                                                    TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                                    TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                                    cancle1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismissDialog1.dismiss();
                                                            dismissDialog.dismiss();
                                                        }
                                                    });
                                                    conform1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismissDialog1.dismiss();
                                                            // The store page for the same package is opened
                                                            // through ACTION_VIEW.
                                                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            mContext.startActivity(intent);
                                                            dismissDialog.dismiss();

                                                        }
                                                    });
                                                    dismissDialog1.show();
                                                } else {
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(intent);
                                                    // Closed after startActivity so the dialog does not
                                                    // stay over the row when the user comes back.
                                                    dismissDialog.dismiss();
                                                }
                                            }
                                        });

                                        dismissDialog.show();
                                    }
                                }
                            }

                            else if (locktype.get(position).contains("0")) {
                                // A free row takes the same steps with no count gate.
                                holder.lockedIcon.setVisibility(View.GONE);

                                // The same 30-tag limit as the locked branch.
                                if (nodes.get(position).size() > 30) {

                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.txtconform);
                                    message.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });
                                    dismissDialog.show();

                                } else {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("HashTag", link);
                                    // The whole string goes to the clipboard under the same label
                                    // as the copy button.
                                    clipboard.setPrimaryClip(clip);


                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.textView2);
                                    TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                    TextView conform = dialogView.findViewById(R.id.txtconform);

                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });

                                    conform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Looked up when confirm is pressed, not when the
                                            // dialog opens.
                                            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                            if (intent == null) {

                                                View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                dismissDialog1.setView(dialogView1);
                                                TextView message1 = dialogView1.findViewById(R.id.textView2);
                                                message1.setText("Please install the Instagram from the Google play");
                                                TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                                TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                                cancle1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismissDialog1.dismiss();
                                                        dismissDialog.dismiss();
                                                    }
                                                });
                                                conform1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismissDialog1.dismiss();
                                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        mContext.startActivity(intent);
                                                        dismissDialog.dismiss();

                                                    }
                                                });
                                                dismissDialog1.show();
                                            } else {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                dismissDialog.dismiss();
                                            }
                                        }
                                    });

                                    dismissDialog.show();

                                }
                            }
                        }
                    });
                    // The same fallback as the copy button: with no ad loaded, the listener runs
                    // at once.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        mInterstitialAd.getAdListener().onAdClosed();
                    }
                }
                else if (networkState(conMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)
                    {

                        // Offline copy-all runs the ad-close work at once.
                        if (locktype.get(position).contains("1")) {
                            if (count > 5) {

                                holder.lockedIcon.setVisibility(View.VISIBLE);

                                Intent intent = new Intent(mContext, ActivityRating.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                            } else {
                                holder.lockedIcon.setVisibility(View.GONE);

                                // Offline uses the same 30-tag limit.
                                if (nodes.get(position).size() > 30) {

                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.txtconform);
                                    message.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });
                                    dismissDialog.show();

                                } else {


                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("HashTag", link);
                                    // The string is copied before the dialog opens, so cancelling
                                    // leaves it on the clipboard.
                                    clipboard.setPrimaryClip(clip);


                                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                    final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                    dismissDialog.setView(dialogView);
                                    TextView message = dialogView.findViewById(R.id.textView2);
                                    TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                    TextView conform = dialogView.findViewById(R.id.txtconform);

                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismissDialog.dismiss();
                                        }
                                    });

                                    conform.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // A null intent means no launchable package, and the
                                            // store prompt below opens.
                                            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                            if (intent == null) {

                                                View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                                final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                                dismissDialog1.setView(dialogView1);
                                                TextView message1 = dialogView1.findViewById(R.id.textView2);
                                                message1.setText("Please install the Instagram from the Google play");
                                                TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                                TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                                cancle1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismissDialog1.dismiss();
                                                        dismissDialog.dismiss();
                                                    }
                                                });
                                                conform1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismissDialog1.dismiss();
                                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        mContext.startActivity(intent);
                                                        dismissDialog.dismiss();

                                                    }
                                                });
                                                dismissDialog1.show();
                                            } else {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                dismissDialog.dismiss();
                                            }
                                        }
                                    });

                                    dismissDialog.show();
                                }
                            }
                        } else if (locktype.get(position).contains("0")) {
                            holder.lockedIcon.setVisibility(View.GONE);

                            // Free rows offline check only the 30-tag limit.
                            if (nodes.get(position).size() > 30) {

                                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                dismissDialog.setView(dialogView);
                                TextView message = dialogView.findViewById(R.id.txtconform);
                                message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog.dismiss();
                                    }
                                });
                                dismissDialog.show();

                            } else {
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("HashTag", link);
                                // Copies the prebuilt string.
                                clipboard.setPrimaryClip(clip);


                                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                dismissDialog.setView(dialogView);
                                TextView message = dialogView.findViewById(R.id.textView2);
                                TextView cancel = dialogView.findViewById(R.id.txtcancle);
                                TextView conform = dialogView.findViewById(R.id.txtconform);

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissDialog.dismiss();
                                    }
                                });

                                conform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The same launch-or-store choice as in every other copy
                                        // path.
                                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                        if (intent == null) {

                                            View dialogView1 = LayoutInflater.from(mContext).inflate(R.layout.custom_dilag, null);
                                            final AlertDialog dismissDialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                            dismissDialog1.setView(dialogView1);
                                            TextView message1 = dialogView1.findViewById(R.id.textView2);
                                            message1.setText("Please install the Instagram from the Google play");
                                            TextView cancle1 = dialogView1.findViewById(R.id.txtcancle);
                                            TextView conform1 = dialogView1.findViewById(R.id.txtconform);
                                            cancle1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dismissDialog1.dismiss();
                                                    dismissDialog.dismiss();
                                                }
                                            });
                                            conform1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dismissDialog1.dismiss();
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(intent);
                                                    dismissDialog.dismiss();

                                                }
                                            });
                                            dismissDialog1.show();
                                        } else {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            dismissDialog.dismiss();
                                        }
                                    }
                                });

                                dismissDialog.show();

                            }
                        }

                }
            }
        });


        //favourites
        holder.linearFavorites.setOnClickListener(new View.OnClickListener() {
            // Saves the row's checked tags with its title. Unlike the copy buttons, it checks no
            // network and shows no ad. The same lock gate and the same 29-tag limit apply.
            @Override
            public void onClick(View v) {

                if (locktype.get(position).contains("1")) {
                    // count is the field from the latest bind, so a bind of another row since this
                    // one can change the outcome.
                    if (count > 5) {
                        holder.lockedIcon.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(mContext, ActivityRating.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                    } else {
                        holder.lockedIcon.setVisibility(View.GONE);

                        // A null entry means nothing was ever selected, and an emptied list
                        // means every pick was unchecked; neither is saved.
                        if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {

                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_favourite_tag_dialog, null);
                            final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                            dismissDialog.setView(dialogView);
                            TextView message = dialogView.findViewById(R.id.txtconform);
                            message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog.dismiss();
                                }
                            });
                            dismissDialog.show();

                        } else if (hashmapSelectedTags.get(position).size() > 29) {

                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                            final AlertDialog dismissDialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                            dismissDialog.setView(dialogView);
                            TextView message = dialogView.findViewById(R.id.txtconform);
                            message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog.dismiss();
                                }
                            });
                            dismissDialog.show();

                        } else {

                            // The confirmation shows before the insert, and its button only closes
                            // it. The save does not wait for it.
                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_favourite_dialog, null);
                            final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                            dismissDialog.setView(dialogView);

                            TextView message = dialogView.findViewById(R.id.textView2);
                            TextView conform = dialogView.findViewById(R.id.txtconform);
                            conform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDialog.dismiss();
                                }
                            });

                            dismissDialog.show();


                            try {
                                // A new helper is built for each save. An IOException here is
                                // printed and not rethrown.
                                dataBaseHelper = new DataBaseHelper1(mContext);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The row's category title goes into the favourite with its tags.
                            String catName = sub_cat_name.get(position);
                            // Favourites store the tags joined by single spaces, e.g. [a, b]
                            // becomes "a b". Clipboard copies use the same spaces.
                            String currentTags = TextUtils.join(" ", hashmapSelectedTags.get(position));
                            DataModelFavourite dataModelFavourite = new DataModelFavourite(catName, currentTags);
                            // Each save inserts a new record through the helper, built from the
                            // row's title and its joined tags.
                            dataBaseHelper.insertFavouriteTags(dataModelFavourite);
                        }
                    }
                }
                else if (locktype.get(position).contains("0"))
                {
                    // Free rows skip the count gate and go straight to the selection checks.
                    holder.lockedIcon.setVisibility(View.GONE);

                    // A missing entry and an emptied list both show the no-favourite dialog, and
                    // nothing is saved.
                    if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {

                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_no_favourite_tag_dialog, null);
                        final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                        dismissDialog.setView(dialogView);
                        TextView message = dialogView.findViewById(R.id.txtconform);
                        message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog.dismiss();
                            }
                        });
                        dismissDialog.show();

                    } else if (hashmapSelectedTags.get(position).size() > 29) {

                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_tag_dialog, null);
                        final AlertDialog dismissDialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                        dismissDialog.setView(dialogView);
                        TextView message = dialogView.findViewById(R.id.txtconform);
                        message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog.dismiss();
                            }
                        });
                        dismissDialog.show();

                    } else {

                        // Shown first, then the record is written below whatever the user does
                        // with the dialog.
                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_favourite_dialog, null);
                        final AlertDialog dismissDialog = new AlertDialog.Builder(v.getRootView().getContext()).create();
                        dismissDialog.setView(dialogView);

                        TextView message = dialogView.findViewById(R.id.textView2);
                        TextView conform = dialogView.findViewById(R.id.txtconform);
                        conform.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog.dismiss();
                            }
                        });

                        dismissDialog.show();


                        try {
                            // A new helper per save, with any IOException printed and not
                            // rethrown.
                            dataBaseHelper = new DataBaseHelper1(mContext);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        String catName = sub_cat_name.get(position);
                        // The same space-joined form as the locked branch and as the clipboard
                        // copies.
                        String currentTags = TextUtils.join(" ", hashmapSelectedTags.get(position));
                        DataModelFavourite dataModelFavourite = new DataModelFavourite(catName, currentTags);
                        dataBaseHelper.insertFavouriteTags(dataModelFavourite);
                    }
                }
            }
        });

        holder.tagCount.setText(checkItemsCount);
    }



    /**
     * Looks up the row's views once when the holder is created. The adapter reads these
     * package-private fields on every bind and in its click handlers.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Containers of the copy, copy-all and favourite buttons. The adapter sets its click
         * listeners on these.
         */
        LinearLayout linearCopy, linearCopyAll, linearFavorites;
        /**
         * categoryName shows the row's title, and tagCount the picked and total counts.
         */
        CustomBoldTextView categoryName, tagCount;
        ImageView lockedIcon, favouriteIcon, copyIcon, copyAllIcon;
        /**
         * Container that the row's chips are added to on every bind.
         */
        FlexboxLayout tagCloud;

        public MyViewHolder(View view) {
            super(view);

            linearCopy = view.findViewById(R.id.linearCopy);
            linearCopyAll = view.findViewById(R.id.linearCopyAll);
            linearFavorites = view.findViewById(R.id.linearFavorites);

            categoryName = view.findViewById(R.id.txtCatrgoryName);
            tagCount = view.findViewById(R.id.txtCount);

            // Shown or hidden by binding and by the click handlers, according to the lock flag and
            // the count.
            lockedIcon = view.findViewById(R.id.imgLocked);
            tagCloud = view.findViewById(R.id.flexbox_drawable_close);

            favouriteIcon = view.findViewById(R.id.imgFavouriteTag);
            copyAllIcon = view.findViewById(R.id.imgCopyAll);
            copyIcon = view.findViewById(R.id.imgCopy);
        }
    }
}
