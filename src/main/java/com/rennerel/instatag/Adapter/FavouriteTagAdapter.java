/*
 * Binds a RecyclerView of tag groups, each backed by a database record. Each row shows a title, a
 * cloud of selectable tag chips, a selected-of-total count, and copy, copy-all and delete actions.
 * Row data is held in parallel lists indexed by adapter position: titles, whitespace-separated tag
 * strings, per-row tag lists and database ids. Chip taps build a per-position selection in
 * hashmapSelectedTags; copy joins that selection onto the clipboard, while copy-all copies the
 * row's whole tag string. When mobile data or Wi-Fi is up, both copy actions run from the
 * interstitial's close callback, and delete removes the record and the position from the four row
 * lists.
 */
package com.rennerel.instatag.Adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import com.rennerel.instatag.ChipCloud.ChipCloud;
import com.rennerel.instatag.ChipCloud.ChipCloudConfig;
import com.rennerel.instatag.ChipCloud.ChipListener;
import com.rennerel.instatag.ChipCloud.CustomChipCloud;
import com.rennerel.instatag.Custom.CustomBoldTextView;
import com.rennerel.instatag.DataBase.DataBaseHelper;
import com.rennerel.instatag.DataBase.DataBaseHelper1;
import com.rennerel.instatag.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Selection state is kept on the adapter rather than on each holder, so every listener reaches its
 * row's data through the position captured when the row was bound.
 */
public class FavouriteTagAdapter extends RecyclerView.Adapter<FavouriteTagAdapter.MyViewHolder> {
      /**
       * Used for resources, system services, inflation and starting activities, and passed to the
       * ad and chip classes.
       */
      private Context mContext;
      /**
       * Row titles; their size is the item count, so this list decides how many rows exist.
       */
      private ArrayList<String> titleCutomTags;
      /**
       * One tag string per row. It is split into chips on bind, and copy-all copies it unchanged.
       */
      private ArrayList<String> customTags;
      /**
       * Within a chip tap, this points at the touched row's selection list from
       * hashmapSelectedTags, or null if the row has none.
       */
      private ArrayList<String> values;
      /**
       * The row's stored selection list while pending tags are merged into it; it is the same
       * object held in the map.
       */
      private ArrayList<String> storedTags;
      /**
       * Tags picked since the last row change. It can be the very list stored in
       * hashmapSelectedTags, so changes to one show in the other.
       */
      private ArrayList<String> selectedText = new ArrayList<>();
      /**
       * Per-row tag lists. A chip's index looks up its tag here, and the list size is the N in the
       * count and the copy-all limit.
       */
      private ArrayList<ArrayList<String>> nodes = new ArrayList<>();
      /**
       * Maps an adapter position to the tags picked in that row. Copy reads it, and every bind
       * clears the bound position's entry.
       */
      private HashMap<Integer, ArrayList<String>> hashmapSelectedTags = new HashMap<>();
      private DataBaseHelper data;
      /**
       * Database id of each row, in the same order as the titles; delete passes the id at the
       * tapped position to deleteRecord.
       */
      ArrayList<Integer> rowIds;
      /**
       * Id captured when delete is tapped and read later by the dialog's confirm button.
       */
      private int idOFRow;
      /**
       * Rebuilt on each delete tap and used by that dialog's confirm handler.
       */
      private DataBaseHelper1 dataBaseHelper;
      /**
       * Words of the most recently bound row; the field is overwritten on every bind.
       */
      private ArrayList<String> strings;
      /**
       * Row of the previous chip tap; it starts at 0, so a first tap in row 0 keeps the current
       * pending list.
       */
      private int lastPosition;
      /**
       * Replaced by each loadAds call, so the copy handlers always act on the newest ad object.
       */
      InterstitialAd interstitialAd;

    /**
     * The lists are stored by reference, so removals made by delete also shrink the caller's
     * lists. The fourth argument is not kept.
     */
    public FavouriteTagAdapter(Context context, ArrayList<String> titleCutomTags, ArrayList<String> customTags, ArrayList<String[]> values, ArrayList<ArrayList<String>> nodes, ArrayList<Integer> rowId) {
        this.mContext = context;
        this.titleCutomTags = titleCutomTags;
        this.customTags = customTags;
        this.nodes=nodes;
        this.rowIds = rowId;
        // Starts the first ad request while the adapter is built, so an ad may already be loaded
        // by the first copy tap.
        loadAds();


    }

    /**
     * Initializes the ads SDK, creates a new interstitial with the unit id from resources and
     * requests an ad. It runs from the constructor and from each copy onAdClosed, so the ad that
     * was just shown is never reused and the new one has no listener until the next tap.
     */
    private void loadAds() {
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.app_id_ads));
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The state of the network of this type; a type the device lacks (getNetworkInfo gives
     * null, e.g. mobile on a Wi-Fi-only tablet) counts as DISCONNECTED.
     */
    private static NetworkInfo.State networkState(ConnectivityManager cm, int type) {
        NetworkInfo info = cm.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getData() {
        return titleCutomTags.size();
    }

    @Override
    public int getItemCount() {
        return titleCutomTags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.categoryName.setText(titleCutomTags.get(position));

        // The row's tags as one string, for example "#a  #b\n#c".
        String str = customTags.get(position);

        // Splits on runs of whitespace, so "#a  #b\n#c" gives [#a, #b, #c]. Leading whitespace
        // yields an empty first word, which becomes its own chip.
        strings = new ArrayList<String>(Arrays.asList(str.split("\\s+")));
        // Multi-select lets several chips in a row be checked at once; the colours tell checked
        // chips from unchecked ones.
        final ChipCloudConfig config = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(Color.parseColor("#cabef7"))
                .checkedTextColor(Color.parseColor("#ffffff"))
                .uncheckedChipColor(Color.parseColor("#ffffff"))
                .useInsetPadding(false)
                .uncheckedTextColor(Color.parseColor("#000000"));

        // The chips are placed in the row's flexbox container.
        final ChipCloud chipCloud = new ChipCloud(mContext, holder.chipContainer, config);
        new CustomChipCloud(mContext, holder.chipContainer, config).refresh();
        // Chips are added in word order, so chip index i corresponds to word i.
        for (int i = 0; i < strings.size(); i++) {
            chipCloud.addChip(strings.get(i));

        }
        // A fresh pending list on each bind keeps taps in this row from joining a list left over
        // from another bind.
        selectedText = new ArrayList<>();

        // The checked flag from the chip is not read. Whether a tap adds or removes a tag is
        // decided only by whether the tag is already in the row's stored list.
        chipCloud.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {

                // lastPosition is shared by all rows. Touching a different row than the last
                // one starts a new pending list, so tags from two rows never mix in selectedText.
                if (position != lastPosition) {
                    selectedText = new ArrayList<>();
                }
                lastPosition = position;
                // The tag comes from nodes, not from the split words, so nodes at this position
                // must list the tags in chip order with at least as many entries as chips.
                // Otherwise get throws IndexOutOfBoundsException.
                String text = nodes.get(position).get(index);
                values = hashmapSelectedTags.get(position);
                // values points at this row's selection list. A tag already in it is treated as an
                // uncheck and removed. Because values is the same list object stored in
                // hashmapSelectedTags, the removal also shrinks the saved selection used by copy.
                if (values != null && values.contains(text)) {
                    int index1 = values.indexOf(text);
                    values.remove(index1);
                    selectedText.remove(text);

                    // After a removal the count shows the shorter list, for example 3 of 10
                    // becomes 2 of 10.
                    holder.countText.setText(mContext.getResources().getString(R.string.text_total_count, values.size(), nodes.get(position).size()));
                } else {
                    // The tag is first added to the pending list, then folded into the row's
                    // stored list below.
                    selectedText.add(text);
                    // Example: a tap on #a in a row with no entry stores selectedText itself, so
                    // later taps in the same row add straight into the stored list. If row 1 is
                    // tapped and then #c in row 0, a new pending [#c] is merged into row 0's
                    // stored [#a, #b].
                    if (hashmapSelectedTags.containsKey(position)) {
                        storedTags = hashmapSelectedTags.get(position);
                        for (int i = 0; i < selectedText.size(); i++) {
                            String pendingTag = selectedText.get(i);
                            // The contains check keeps a tag from appearing twice when the pending
                            // list and the stored list share tags.
                            if (!storedTags.contains(pendingTag)) {
                                storedTags.add(pendingTag);
                            }
                        }
                        // storedTags is already the map's list, so this put stores the same object
                        // again.
                        hashmapSelectedTags.put(position, storedTags);
                    } else {
                        // From here on, selectedText and the map entry are one list until the
                        // pending list is replaced.
                        hashmapSelectedTags.put(position, selectedText);
                    }
                    values = hashmapSelectedTags.get(position);
                    // Shows the merged size of the row's total, for example 3 of 10.
                    holder.countText.setText(mContext.getResources().getString(R.string.text_total_count, hashmapSelectedTags.get(position).size(), nodes.get(position).size()));
                }

            }
        });
        // Every bind shows 0 of N with the chips unchecked, so the row's stored picks are dropped
        // to match.
        hashmapSelectedTags.remove(position);
        // The count string is filled with 0 and the number of tags in nodes for this row.
        String str1 = mContext.getResources().getString(R.string.text_total_count, 0, nodes.get(position).size());
        holder.countText.setText(str1);

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position captured at bind time, which stays correct while rows keep
                // being rebound after deletions.
                idOFRow = rowIds.get(position);

                // A new helper is made on every delete tap. An IOException is only printed, and
                // the dialog is still built and shown.
                try {
                    dataBaseHelper = new DataBaseHelper1(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View dialogView = inflater.inflate(R.layout.custom_dialog_delete, null);
                // The builder takes the tapped view's root context rather than mContext.
                final AlertDialog dialog = new AlertDialog.Builder(
                        view.getRootView().getContext()).create();
                dialog.setView(dialogView);
                TextView headerTcle = dialogView.findViewById(R.id.textView2);
                TextView canclebutton = dialogView.findViewById(R.id.txtcancle);
                TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                // Cancel closes the dialog and changes nothing.
                canclebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                conformbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The record is deleted first. After that the adapter is told that this
                        // position went, and the position is dropped from every list the rows
                        // read, so the rows below move up with their own tags and ids.
                        dataBaseHelper.deleteRecord(idOFRow);
                        notifyItemRemoved(position);
                        // Marks rows from the deleted position onward as changed, so they bind
                        // again and their click handlers capture their new positions.
                        notifyItemRangeChanged(position, titleCutomTags.size());
                        titleCutomTags.remove(position);
                        customTags.remove(position);
                        nodes.remove(position);
                        rowIds.remove(position);

                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on each tap, so the network state is read at the moment of the click.
                final ConnectivityManager connectivityManager= (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // With mobile data or wifi available, the interstitial is shown before copying
                if(networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE)== NetworkInfo.State.CONNECTED ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE)==NetworkInfo.State.CONNECTING ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_WIFI)== NetworkInfo.State.CONNECTING ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_WIFI)==NetworkInfo.State.CONNECTED){
                    // The copy work runs only in onAdClosed: after the ad is shown and closed,
                    // or at once when no ad is loaded.
                    // The listener is attached before show() and replaced on every tap, so only
                    // the latest tap's position is handled when the ad closes.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The replacement ad is requested before the copy work, so it can be
                            // loading while the dialog is open.
                            loadAds();
                            // null means no tag in this row was ever selected; deselecting every
                            // tag leaves an empty list, which is treated the same.
                            if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                View dialogView = inflater.inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                                final AlertDialog dialog = new AlertDialog.Builder(
                                        view.getRootView().getContext()).create();
                                dialog.setView(dialogView);
                                TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                                conformbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            }
                            else {
                                // Thirty or more selected tags show a warning dialog instead; 29
                                // is the largest selection that gets copied.
                                if (hashmapSelectedTags.get(position).size() > 29) {
                                    LayoutInflater inflater = LayoutInflater.from(mContext);
                                    View dialogView = inflater.inflate(R.layout.custom_alert_tag_dialog, null);
                                    // This builder uses the row's root context, because the
                                    // click's view parameter is shadowed by no local here.
                                    final AlertDialog dialog = new AlertDialog.Builder(
                                            holder.itemView.getRootView().getContext()).create();
                                    dialog.setView(dialogView);
                                    TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                                    conformbutton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();

                                } else {
                                    // Tags are joined with single spaces in selection order. For
                                    // example, [#a, #b] becomes "#a #b".
                                    final String s = TextUtils.join(" ", hashmapSelectedTags.get(position));
                                    final ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The clip is plain text labelled "HashTag", and it replaces
                                    // whatever the clipboard held before.
                                    ClipData clip = ClipData.newPlainText("HashTag", s);
                                    clipboard.setPrimaryClip(clip);
                                    LayoutInflater inflater = LayoutInflater.from(mContext);
                                    View dialogView = inflater.inflate(R.layout.custom_dilog_copy, null);
                                    final AlertDialog dialog = new AlertDialog.Builder(
                                            view.getRootView().getContext()).create();
                                    dialog.setView(dialogView);
                                    TextView headerTcle = dialogView.findViewById(R.id.textView2);
                                    TextView canclebutton = dialogView.findViewById(R.id.txtcancle);
                                    TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                                    canclebutton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    conformbutton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the Instagram app. If it is not installed
                                            // (no launch intent) or no activity can handle the
                                            // intent, the store page is opened instead, and the
                                            // dialog stays open.
                                            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                            try {
                                                mContext.startActivity(intent);
                                                dialog.dismiss();
                                            } catch (ActivityNotFoundException | NullPointerException e) {
                                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                                            }
                                        }
                                    });
                                    dialog.show();
                                }

                            }
                        }
                    });
                    // When no ad is ready, the listener just set is called directly, so the copy
                    // still happens with no ad shown.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.getAdListener().onAdClosed();
                    }

                }
                else if(networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE)== NetworkInfo.State.DISCONNECTED ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_WIFI)== NetworkInfo.State.DISCONNECTED){
                    // A null or empty selection opens the dialog telling the user there is nothing
                    // to copy.
                    if (hashmapSelectedTags.get(position) == null || hashmapSelectedTags.get(position).isEmpty()) {
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View dialogView = inflater.inflate(R.layout.custom_alert_no_cop_tag_dialog, null);
                        final AlertDialog dialog = new AlertDialog.Builder(
                                view.getRootView().getContext()).create();
                        dialog.setView(dialogView);
                        TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                        conformbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                    else {
                        // Same limit as the ad path: 30 or more tags are refused.
                        if (hashmapSelectedTags.get(position).size() > 29) {
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View dialogView = inflater.inflate(R.layout.custom_alert_tag_dialog, null);
                            final AlertDialog dialog = new AlertDialog.Builder(
                                    holder.itemView.getRootView().getContext()).create();
                            dialog.setView(dialogView);
                            TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                            conformbutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        } else {
                            // Joined the same way as in the ad path, in selection order with
                            // single spaces.
                            final String s = TextUtils.join(" ", hashmapSelectedTags.get(position));
                            final ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("HashTag", s);
                            clipboard.setPrimaryClip(clip);
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View dialogView = inflater.inflate(R.layout.custom_dilog_copy, null);
                            final AlertDialog dialog = new AlertDialog.Builder(
                                    view.getRootView().getContext()).create();
                            dialog.setView(dialogView);
                            TextView headerTcle = dialogView.findViewById(R.id.textView2);
                            TextView canclebutton = dialogView.findViewById(R.id.txtcancle);
                            TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                            canclebutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            conformbutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same Instagram launch and store fallback as in the ad path.
                                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                    try {
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    } catch (ActivityNotFoundException | NullPointerException e) {
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                                    }
                                }
                            });
                            dialog.show();
                        }

                    }
                }
            }

        });

        holder.copyAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy-all uses the same network test and ad flow as copy, but it works on the
                // whole row rather than on the selection.
                final ConnectivityManager connectivityManager= (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // With mobile data or wifi available, the interstitial is shown before copying
                if(networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE)== NetworkInfo.State.CONNECTED ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE)==NetworkInfo.State.CONNECTING ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_WIFI)== NetworkInfo.State.CONNECTING ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_WIFI)==NetworkInfo.State.CONNECTED){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadAds();
                            // Copy-all copies the stored string as it is, with its original
                            // spacing, not the chips joined with single spaces.
                            String s = customTags.get(position);
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The limit counts the row's nodes list: 30 tags are copied, 31 or
                            // more show the copy-all warning. Copy of a selection stops earlier,
                            // at 30.
                            if (nodes.get(position).size() > 30) {
                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                View dialogView = inflater.inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                                final AlertDialog dialog = new AlertDialog.Builder(
                                        view.getRootView().getContext()).create();
                                dialog.setView(dialogView);
                                TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                                conformbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                // Overwrites the clipboard with the row's full tag string.
                                ClipData clip = ClipData.newPlainText("HashTag", s);
                                clipboard.setPrimaryClip(clip);
                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                View dialogView = inflater.inflate(R.layout.custom_dilog_copy, null);
                                final AlertDialog dialog = new AlertDialog.Builder(
                                        view.getRootView().getContext()).create();
                                dialog.setView(dialogView);
                                TextView headerTcle = dialogView.findViewById(R.id.textView2);
                                TextView canclebutton = dialogView.findViewById(R.id.txtcancle);
                                TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                                canclebutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                conformbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // If Instagram cannot be launched, the store page opens
                                        // and this dialog stays open.
                                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                        try {
                                            mContext.startActivity(intent);
                                            dialog.dismiss();
                                        } catch (ActivityNotFoundException | NullPointerException e) {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                    // As in copy, a missing ad runs the listener directly, so the copy is not
                    // skipped.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.getAdListener().onAdClosed();
                    }
                }
                else if(networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE)== NetworkInfo.State.DISCONNECTED ||
                        networkState(connectivityManager, ConnectivityManager.TYPE_WIFI)== NetworkInfo.State.DISCONNECTED){
                    String s = customTags.get(position);
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Same limit of at most 30 tags in nodes as in the ad path.
                    if (nodes.get(position).size() > 30) {
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View dialogView = inflater.inflate(R.layout.custom_alert_copyall_tag_dialog, null);
                        final AlertDialog dialog = new AlertDialog.Builder(
                                view.getRootView().getContext()).create();
                        dialog.setView(dialogView);
                        TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                        conformbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        ClipData clip = ClipData.newPlainText("HashTag", s);
                        clipboard.setPrimaryClip(clip);
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        View dialogView = inflater.inflate(R.layout.custom_dilog_copy, null);
                        final AlertDialog dialog = new AlertDialog.Builder(
                                view.getRootView().getContext()).create();
                        dialog.setView(dialogView);
                        TextView headerTcle = dialogView.findViewById(R.id.textView2);
                        TextView canclebutton = dialogView.findViewById(R.id.txtcancle);
                        TextView conformbutton = dialogView.findViewById(R.id.txtconform);
                        canclebutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        conformbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same launch and store fallback as the other copy dialogs.
                                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                try {
                                    mContext.startActivity(intent);
                                    dialog.dismiss();
                                } catch (ActivityNotFoundException | NullPointerException e) {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                                }
                            }
                        });
                        dialog.show();
                    }
                }

            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Each row is inflated from row_item_favourite_tag and wrapped in a new holder.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_favourite_tag, null, false);
        return new MyViewHolder(rootView);
    }

    /**
     * Holds the views of one row so onBindViewHolder can fill them and attach handlers without
     * looking them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout copyLayout,copyAllLayout,deleteLayout;
        ImageView copyAllIcon, copyIcon;
        CustomBoldTextView categoryName;
        CustomBoldTextView countText;
        FlexboxLayout chipContainer;
        /**
         * Looks up every row view once, when the holder is created.
         */
        MyViewHolder(View itemView) {
            super(itemView);

            copyLayout = itemView.findViewById(R.id.linearCopy);
            copyAllLayout = itemView.findViewById(R.id.linearCopyAll);
            categoryName = itemView.findViewById(R.id.txtCatrgoryName);
            countText = itemView.findViewById(R.id.txtCount);
            // The chip clouds are added into this flexbox on each bind.
            chipContainer = itemView.findViewById(R.id.flexbox_drawable_close);
            copyAllIcon = itemView.findViewById(R.id.imgCopyAll);
            copyIcon = itemView.findViewById(R.id.imgCopy);
            // The delete action's clickable area.
            deleteLayout = itemView.findViewById(R.id.lineardelet);

        }
    }
}
