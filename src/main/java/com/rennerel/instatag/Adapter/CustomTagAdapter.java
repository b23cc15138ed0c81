/*
 * Binds one row per custom tag category, showing its title, a chip cloud of its tags, a
 * selected-of-total count and three actions: copy the picked tags, copy all tags, and save the
 * picked tags as a favourite. Chip changes from every row feed one map from adapter position to
 * picked names. The three click handlers read that map when pressed, so a row's picks last only
 * until the row is bound again. Both copy actions check mobile and Wi-Fi state first: with neither
 * connected or connecting, and one of them disconnected, they copy at once; when either is
 * connected or connecting the copy runs in the interstitial ad's close callback. After a copy, a
 * dialog can launch another app by its package name, or open its store page when no launch intent
 * is found.
 */
package com.rennerel.instatag.Adapter;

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
import java.util.Arrays;
import java.util.HashMap;

public class CustomTagAdapter extends RecyclerView.Adapter<CustomTagAdapter.MyViewHolder> {
    /**
     * Used to inflate dialogs, read resources, get system services and start activities.
     */
    private Context mContext;
    /**
     * One entry per row; its size is the item count, and each entry is both the row heading and
     * the title saved with a favourite.
     */
    private ArrayList<String> titleCutomTags;
    /**
     * Per row, the tag names indexed by chip position; the chip listener maps a chip index to a
     * name here, and copy-all checks its size against the limit.
     */
    private ArrayList<ArrayList<String>> nodes = new ArrayList<>();
    /**
     * Per row, the space-separated tag string; it is split into chips on bind and copied as it
     * stands by copy-all.
     */
    private ArrayList<String> customTags;
    /**
     * Selected tags per adapter position. A row's entry is dropped each time the row is bound,
     * as its chips then show unchecked.
     */
    private HashMap<Integer, ArrayList<String>> hashmapSelectedTags = new HashMap<>();
    /**
     * Adapter position of the row whose chip changed last; it starts at 0, so the first change in
     * row 0 keeps the scratch list made by the latest bind.
     */
    private int lastPosition;
    /**
     * Scratch list of picks for the active row; after the row's first pick it is the very list
     * stored in the map for that row, so changes to one show in the other.
     */
    private ArrayList<String> selectedText;
    /**
     * Temporary of the chip listener, kept as a field but meaningful only during one callback.
     */
    private ArrayList<String> values;
    /**
     * Temporary of the chip listener that points at the stored list of the row being changed.
     */
    private ArrayList<String> storedTags;
    /**
     * The last selected-tags string put on the clipboard.
     */
    String joinedTags;
    /**
     * Created again on each favourites click.
     */
    private DataBaseHelper1 dataBaseHelper;
    /**
     * Replaced by a new instance on each loadAds call, so a click sets its listener on whatever
     * instance the field holds at that moment.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Keeps three parallel lists indexed by the same adapter position; customTags and nodes need
     * an entry for every index below titleCutomTags.size(), or bind throws. The constructor also
     * starts an ad request, so an ad may already be loaded by the first copy click.
     */
    public CustomTagAdapter(Context mContext, ArrayList<String> titleCutomTags, ArrayList<String> customTags, ArrayList<ArrayList<String>> nodes) {
        this.mContext = mContext;
        this.titleCutomTags = titleCutomTags;
        this.customTags = customTags;
        this.nodes = nodes;
        loadAds();
    }

    /**
     * Initializes Mobile Ads and requests one interstitial. The ad is used by both copy buttons
     * and is reloaded each time one closes.
     */
    private void loadAds() {
        //Google Ads****
       MobileAds.initialize(mContext, mContext.getResources().getString(R.string.app_id_ads));
        // A fresh InterstitialAd on each call drops the old instance together with the listener
        // set on it.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_full_screen));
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
    public int getItemCount() {
        // Rows are counted from the title list alone.
        return titleCutomTags.size();

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.categoryName.setText(titleCutomTags.get(position));
        //hashtag
        String tagWords = customTags.get(position);
        // Splitting on runs of whitespace gives one word per chip, e.g. "#a  #b\n#c" becomes [#a,
        // #b, #c]. A string that begins with whitespace yields an empty first word.
        ArrayList<String> myList = new ArrayList<String>(Arrays.asList(tagWords.split("\\s+")));

        // Multi-select lets several chips in one row stay checked. The count and the stored picks
        // are kept by the listener, not read back from the cloud.
        ChipCloudConfig config = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(Color.parseColor("#cabef7"))
                .checkedTextColor(Color.parseColor("#ffffff"))
                .uncheckedChipColor(Color.parseColor("#ffffff"))
                .useInsetPadding(false)
                .uncheckedTextColor(Color.parseColor("#000000"));

        // This cloud holds the row's chips and reports their changes to the listener set below.
        ChipCloud chipCloud = new ChipCloud(mContext, holder.tagsFlexbox, config);
        CustomChipCloud customChipCloud = new CustomChipCloud(mContext, holder.tagsFlexbox, config);
        customChipCloud.refresh();
        // Chip i comes from word i of the split string, and the listener receives that same i as
        // its index.
        for (int i = 0; i < myList.size(); i++) {
            chipCloud.addChip(myList.get(i));
        }
        // Each bind starts a new scratch list; the row's stored picks are dropped below, as its
        // chips show unchecked again.
        selectedText = new ArrayList<>();

        //******************* Selected Count Code *******************************//
        chipCloud.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean isChecked, boolean isUserAction) {

                // The listener is shared across rows through the fields selectedText and
                // lastPosition, so a change from a different row starts a fresh scratch list
                // instead of mixing picks from two rows.
                if (position != lastPosition) {
                    selectedText = new ArrayList<>();
                }
                // Recorded after the check, so the next change is compared against this row.
                lastPosition = position;
                // The name comes from nodes, not from the chip text, so nodes.get(position) must
                // list the tags in the split string's order; an index past its end throws.
                String selectedItemName = nodes.get(position).get(index);
                values = hashmapSelectedTags.get(position);
                // isChecked is not read. A name already stored is removed and any other name is
                // added, so the stored list alone decides which way a change goes.
                if (values != null && values.contains(selectedItemName)) {
                    // indexOf finds the first copy, so each change removes one occurrence.
                    int i = values.indexOf(selectedItemName);
                    values.remove(i);
                    // When selectedText is the stored list itself, the name is already gone and
                    // this remove changes nothing.
                    selectedText.remove(selectedItemName);
                    // Example: with 4 of 20 picked and one unchecked, the text_total_count string
                    // is formatted with 3 and 20.
                    String selectedItemText = mContext.getResources().getString(R.string.text_total_count, values.size(), nodes.get(position).size());
                    holder.countText.setText(selectedItemText);
                } else {
                    // selectedText gathers every tag picked in this row since it last became the
                    // active row, less those unchecked since, and the loop below only copies
                    // names the stored list lacks.
                    selectedText.add(selectedItemName);
                    if (hashmapSelectedTags.containsKey(position)) {
                        storedTags = hashmapSelectedTags.get(position);

                        for (int i = 0; i < selectedText.size(); i++) {
                            String missingName = selectedText.get(i);
                            if (!storedTags.contains(missingName)) {
                                storedTags.add(missingName);
                            }
                        }
                        // storedTags is already the stored list, so this put keeps the same entry
                        // and mapping in place.
                        hashmapSelectedTags.put(position, storedTags);
                    } else {
                        // The scratch list itself becomes the entry, so while this row stays
                        // active each later add to selectedText lands in the stored list too;
                        // picks a then b leave both as [a, b].
                        hashmapSelectedTags.put(position, selectedText);
                    }
                    values = hashmapSelectedTags.get(position);
                    // The count uses the stored list's size, which after a row switch can exceed
                    // selectedText: stored [a, b] plus a new pick c in a fresh scratch list shows
                    // 3 of the total.
                    String selectedItemText = mContext.getResources().getString(R.string.text_total_count, hashmapSelectedTags.get(position).size(), nodes.get(position).size());
                    holder.countText.setText(selectedItemText);
                }
            }
        });
        //******************* Selected Count Code *******************************//
        hashmapSelectedTags.remove(position);
        // Matches the entry dropped just above, so a freshly bound row reads 0 of its node count,
        // e.g. 0 of 25.
        String selectedText1 = mContext.getResources().getString(R.string.text_total_count, 0, nodes.get(position).size());
        holder.countText.setText(selectedText1);
        //***********************Layout Code Start Here***********************
        //Copy Selected Hashtags
        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on each click, so the network state is read at the moment of the
                // press.
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // This branch runs only when neither mobile nor Wi-Fi is connected or
                // connecting. Any connected or connecting state goes to
                // the ad branch instead.
                if (!(networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {
                    // Reached when neither type is connected or connecting. If neither is
                    // DISCONNECTED either, for example both SUSPENDED, the click does nothing. A
                    // type the device lacks counts as DISCONNECTED through networkState, so it
                    // passes this test.
                    if (networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
                        // A row with no entry, meaning no chip has been toggled yet, or whose
                        // picks were all unchecked (an empty list) shows the nothing-to-copy
                        // dialog.
                        if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                            View promptView = layoutInflater.inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                            // Built on the clicked view's window context; its only button
                            // dismisses it.
                            final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            dialog.setView(promptView);
                            TextView txtconform = promptView.findViewById(R.id.txtconform);

                            txtconform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (hashmapSelectedTags.get(position).size() > 29) {
                            // More than 29 picks, that is 30 or more, shows the limit dialog
                            // instead of copying; 29 picks are still copied.
                            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                            View promptView = layoutInflater.inflate(R.layout.custom_alert_tag_dialog, null);
                            final AlertDialog dialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                            dialog.setView(promptView);
                            TextView txtconform = promptView.findViewById(R.id.txtconform);

                            txtconform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Picks are joined by single spaces in stored-list order, e.g. [#a,
                            // #b] becomes "#a #b".
                            joinedTags = TextUtils.join(" ", hashmapSelectedTags.get(position));
                            //*********** Clipboard Code Start Here *****************
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Replaces the current primary clip; the label only describes the
                            // clip.
                            ClipData clip = ClipData.newPlainText("HashTag", joinedTags);
                            clipboard.setPrimaryClip(clip);

                            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                            // The copy dialog opens after the clip is set, so closing it with
                            // either button keeps the copied text.
                            View promptView = layoutInflater.inflate(R.layout.custom_dilog_copy, null);
                            final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            dialog.setView(promptView);
                            TextView copytext = promptView.findViewById(R.id.textView2);
                            TextView txtcancle = promptView.findViewById(R.id.txtcancle);
                            TextView txtconform = promptView.findViewById(R.id.txtconform);

                            txtcancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            txtconform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PackageManager pm = mContext.getPackageManager();
                                    // getLaunchIntentForPackage yields null when no installed
                                    // package with that name has a launcher activity, which leads
                                    // to the store prompt below.
                                    Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
                                    if (launchIntent == null) {
                                        LayoutInflater layoutInflater1 = LayoutInflater.from(mContext);
                                        View promptView1 = layoutInflater1.inflate(R.layout.custom_dilag, null);
                                        final AlertDialog dialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dialog1.setView(promptView1);
                                        TextView textView2 = promptView1.findViewById(R.id.textView2);
                                        textView2.setText("Please install the Instagram from the Google play");
                                        // Cancel closes both the store prompt and the copy dialog
                                        // beneath it.
                                        promptView1.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                                        promptView1.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                // FLAG_ACTIVITY_NEW_TASK lets the store page be
                                                // started from mContext even when it is not an
                                                // Activity context.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                        // Shown over the copy dialog, which stays open until one
                                        // of this prompt's buttons closes both.
                                        dialog1.show();
                                    } else {
                                        // The copy dialog closes once the other app has been
                                        // started.
                                        mContext.startActivity(launchIntent);
                                        dialog.dismiss();
                                    }

                                }
                            });

                            dialog.show();
                        }
                    }
                } else {
                    // The listener is set first and a closed ad is the only path to the copy. A
                    // loaded ad is shown; with no ad loaded, onAdClosed is called at once.
                    // Each click replaces the listener, so only the latest click's position and
                    // view are used when the ad closes, and each close loads the next ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Reloading first gives the next click a fresh ad; the field now
                            // points at the new instance, not at the one that just closed.
                            loadAds();
                            // The map is read when the ad closes, not when the button was pressed,
                            // and the same empty and 30-or-more checks as in the offline branch
                            // apply.
                            if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                                View promptView = layoutInflater.inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                // Dialogs in this callback use the clicked view and holder
                                // captured when the click happened.
                                final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                dialog.setView(promptView);
                                TextView txtconform = promptView.findViewById(R.id.txtconform);

                                txtconform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else if (hashmapSelectedTags.get(position).size() > 29) {
                                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                                View promptView = layoutInflater.inflate(R.layout.custom_alert_tag_dialog, null);
                                final AlertDialog dialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                                dialog.setView(promptView);
                                TextView txtconform = promptView.findViewById(R.id.txtconform);

                                txtconform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                // Same space join as the offline branch, taken from the stored
                                // list as it stands when the ad closes.
                                joinedTags = TextUtils.join(" ", hashmapSelectedTags.get(position));
                                //*********** Clipboard Code Start Here *****************
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("HashTag", joinedTags);
                                // The clipboard is set before the copy dialog appears, as in the
                                // offline branch.
                                clipboard.setPrimaryClip(clip);

                                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                                View promptView = layoutInflater.inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                dialog.setView(promptView);
                                TextView copytext = promptView.findViewById(R.id.textView2);
                                TextView txtcancle = promptView.findViewById(R.id.txtcancle);
                                TextView txtconform = promptView.findViewById(R.id.txtconform);

                                txtcancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                txtconform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PackageManager pm = mContext.getPackageManager();
                                        Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
                                        if (launchIntent == null) {
                                            LayoutInflater layoutInflater1 = LayoutInflater.from(mContext);
                                            View promptView1 = layoutInflater1.inflate(R.layout.custom_dilag, null);
                                            final AlertDialog dialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                            dialog1.setView(promptView1);
                                            TextView textView2 = promptView1.findViewById(R.id.textView2);
                                            textView2.setText("Please install the Instagram from the Google play");
                                            promptView1.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                    dialog.dismiss();
                                                }
                                            });
                                            promptView1.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog1.show();
                                        } else {
                                            mContext.startActivity(launchIntent);
                                            dialog.dismiss();
                                        }

                                    }
                                });

                                dialog.show();
                            }
                        }
                    });
                    // isLoaded is false while a request is pending or after it failed; the else
                    // branch then runs the same callback at once, so the copy never waits for an
                    // ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // getAdListener returns the listener set just above, so this call copies
                        // the tags and starts a new ad load without any ad being shown.
                        mInterstitialAd.getAdListener().onAdClosed();
                    }

                }

            }
        });
        //Copy Selected Hashtags

        //Copy All Hashtags
        holder.copyAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taken at click time, so the copy holds the row's tag string as given, with its
                // original spacing, not a join of the chips.
                final String copyAllTags = customTags.get(position);
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (!(networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {
                    if (networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
                        // The limit counts nodes, not picks: a row of 30 tags is copied and a row
                        // of 31 shows the copy-all limit dialog.
                        if (nodes.get(position).size() > 30) {
                            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                            View promptView = layoutInflater.inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                            final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            dialog.setView(promptView);
                            TextView txtconform = promptView.findViewById(R.id.txtconform);

                            txtconform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {

                            //*********** Clipboard Code Start Here *****************
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the full tag string whichever chips are checked.
                            ClipData clip = ClipData.newPlainText("HashTag", copyAllTags);
                            clipboard.setPrimaryClip(clip);

                            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                            View promptView = layoutInflater.inflate(R.layout.custom_dilog_copy, null);
                            final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                            dialog.setView(promptView);
                            TextView copytext = promptView.findViewById(R.id.textView2);
                            TextView txtcancle = promptView.findViewById(R.id.txtcancle);
                            TextView txtconform = promptView.findViewById(R.id.txtconform);

                            txtcancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            txtconform.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PackageManager pm = mContext.getPackageManager();
                                    // Same launch-or-store choice as in the copy-selected dialog.
                                    Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
                                    if (launchIntent == null) {
                                        LayoutInflater layoutInflater1 = LayoutInflater.from(mContext);
                                        View promptView1 = layoutInflater1.inflate(R.layout.custom_dilag, null);
                                        final AlertDialog dialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                        dialog1.setView(promptView1);
                                        TextView textView2 = promptView1.findViewById(R.id.textView2);
                                        textView2.setText("Please install the Instagram from the Google play");
                                        promptView1.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                                dialog.dismiss();
                                            }
                                        });
                                        promptView1.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog1.show();
                                    } else {
                                        mContext.startActivity(launchIntent);
                                        dialog.dismiss();
                                    }

                                }
                            });

                            dialog.show();
                        }
                    }
                } else {
                    // As in the copy-selected path, copying here runs in onAdClosed, after a
                    // shown ad or at once when none is loaded.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadAds();
                            // The same 30-tag limit, checked when the ad closes.
                            if (nodes.get(position).size() > 30) {
                                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                                View promptView = layoutInflater.inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                dialog.setView(promptView);
                                TextView txtconform = promptView.findViewById(R.id.txtconform);

                                txtconform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {

                                //*********** Clipboard Code Start Here *****************
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The full row string again, captured when the button was pressed.
                                ClipData clip = ClipData.newPlainText("HashTag", copyAllTags);
                                clipboard.setPrimaryClip(clip);

                                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                                View promptView = layoutInflater.inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                                dialog.setView(promptView);
                                TextView copytext = promptView.findViewById(R.id.textView2);
                                TextView txtcancle = promptView.findViewById(R.id.txtcancle);
                                TextView txtconform = promptView.findViewById(R.id.txtconform);

                                txtcancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                txtconform.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PackageManager pm = mContext.getPackageManager();
                                        Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
                                        if (launchIntent == null) {
                                            LayoutInflater layoutInflater1 = LayoutInflater.from(mContext);
                                            View promptView1 = layoutInflater1.inflate(R.layout.custom_dilag, null);
                                            final AlertDialog dialog1 = new AlertDialog.Builder(v.getRootView().getContext()).create();
                                            dialog1.setView(promptView1);
                                            TextView textView2 = promptView1.findViewById(R.id.textView2);
                                            textView2.setText("Please install the Instagram from the Google play");
                                            promptView1.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                    dialog.dismiss();
                                                }
                                            });
                                            promptView1.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    mContext.startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog1.show();
                                        } else {
                                            mContext.startActivity(launchIntent);
                                            dialog.dismiss();
                                        }

                                    }
                                });

                                dialog.show();
                            }
                        }
                    });
                    // The same show-or-call-directly step as in copy-selected.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        mInterstitialAd.getAdListener().onAdClosed();
                    }
                }

            }
        });
        //Copy All Hashtags

        // InsertingTagToDatabase
        holder.favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new helper on each click; if its constructor throws IOException, the stack
                    // trace is printed and the method goes on to the checks below.
                    dataBaseHelper = new DataBaseHelper1(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Taken from the title list so the saved favourite carries the row's heading.
                final String hashTitleName = titleCutomTags.get(position);
                // Same empty-selection rule as copy-selected, but with the favourites wording;
                // nothing is saved.
                if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    View promptView = layoutInflater.inflate(R.layout.custom_alert_no_favourite_tag_dialog, null);
                    final  AlertDialog dialog = new AlertDialog.Builder(view.getRootView().getContext()).create();
                    dialog.setView(promptView);
                    TextView txtconform = promptView.findViewById(R.id.txtconform);

                    txtconform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (hashmapSelectedTags.get(position).size() > 29) {
                    // Same 30-or-more limit as copy-selected, so at most 29 tags are saved.
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    View promptView = layoutInflater.inflate(R.layout.custom_alert_tag_dialog, null);
                    final  AlertDialog dialog = new AlertDialog.Builder(holder.itemView.getRootView().getContext()).create();
                    dialog.setView(promptView);
                    TextView txtconform = promptView.findViewById(R.id.txtconform);

                    txtconform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // The confirmation is shown before the insert runs, and the insert does not
                    // wait for the dialog to close.
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    View promptView = layoutInflater.inflate(R.layout.custom_favourite_dialog, null);
                    final  AlertDialog dialog1 = new AlertDialog.Builder(view.getRootView().getContext()).create();
                    dialog1.setView(promptView);
                    TextView txtconform = promptView.findViewById(R.id.txtconform);
                    txtconform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();

                    // Saved as one space-joined string paired with the title; title T with picks
                    // [#a, #b] stores (T, "#a #b").
                    String joinedTag = TextUtils.join(" ", hashmapSelectedTags.get(position));
                    DataModelFavourite  dataBaseFav = new DataModelFavourite(hashTitleName, joinedTag);
                    dataBaseHelper.insertFavouriteTags(dataBaseFav);
                }
            }
        });
        //InsertingTagToDatabase

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater  inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params apply.
        View view = inflater.inflate(R.layout.row_item_custom_tags, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up the row's views once per created holder, so each bind reuses them without searching
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout copyLayout, copyAllLayout, favouriteLayout;
        CustomBoldTextView categoryName;
        CustomBoldTextView countText;
        ImageView copyIcon, copyAllIcon, favouriteIcon;
        FlexboxLayout tagsFlexbox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            copyLayout = itemView.findViewById(R.id.linearCopy);
            copyAllLayout = itemView.findViewById(R.id.linearCopyAll);
            favouriteLayout = itemView.findViewById(R.id.linearFavorites);
            categoryName = itemView.findViewById(R.id.txtCatrgoryName);
            countText = itemView.findViewById(R.id.txtCount);
            // Both chip clouds made in bind work on this flexbox.
            tagsFlexbox = itemView.findViewById(R.id.flexbox_drawable_close);
            copyIcon = itemView.findViewById(R.id.imgCopy);
            copyAllIcon = itemView.findViewById(R.id.imgCopyAll);
            favouriteIcon = itemView.findViewById(R.id.imgFavouriteTag);
        }
    }
}
