package com.rennerel.instatag.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Search results, shown and handled as all-tags rows: when single tags matched, a first unlocked
 * row holds them all, then one row a matched sub-category with its own tags and lock flag.
 */
public class SearchAdapter extends AllTagsAdapter {

    public SearchAdapter(Activity activity, Context mContext, ArrayList<String> searchHashTags, ArrayList<String> sub_categories,
                         ArrayList<String> subCategoryHashTags, ArrayList<String> subCategoryLockTypes) {
        this(activity, mContext, withTagsRow(searchHashTags, "Hashtags", sub_categories),
                withTagsRow(searchHashTags, "0", subCategoryLockTypes),
                withTagsRow(searchHashTags, TextUtils.join(" ", searchHashTags), subCategoryHashTags));
    }

    private SearchAdapter(Activity activity, Context mContext, ArrayList<String> names, ArrayList<String> lockTypes,
                          ArrayList<String> hashTags) {
        super(activity, mContext, names, lockTypes, hashTags, splitArrays(hashTags), splitLists(hashTags));
    }

    /**
     * A copy of rows, with first in front of them when any single tag matched.
     */
    private static ArrayList<String> withTagsRow(ArrayList<String> searchHashTags, String first, ArrayList<String> rows) {
        ArrayList<String> list = new ArrayList<>();
        if (!searchHashTags.isEmpty()) {
            list.add(first);
        }
        list.addAll(rows);
        return list;
    }

    private static ArrayList<String[]> splitArrays(ArrayList<String> hashTags) {
        ArrayList<String[]> arrays = new ArrayList<>();
        for (String tags : hashTags) {
            arrays.add(tags.split("\\s+"));
        }
        return arrays;
    }

    private static ArrayList<ArrayList<String>> splitLists(ArrayList<String> hashTags) {
        ArrayList<ArrayList<String>> lists = new ArrayList<>();
        for (String tags : hashTags) {
            lists.add(new ArrayList<>(Arrays.asList(tags.split("\\s+"))));
        }
        return lists;
    }
}
