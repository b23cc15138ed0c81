package com.rennerel.instatag.ChipCloud;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A ChipCloud that can empty its layout, so a recycled row does not keep the chips of the row it
 * showed before.
 */
public class CustomChipCloud extends ChipCloud {
    public CustomChipCloud(Context context, FlexboxLayout layout, ChipCloudConfig config) {
        super(context, layout, config);
    }

    public void refresh() {
        layout.removeAllViews();
    }
}
