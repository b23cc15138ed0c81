package com.rennerel.instatag.ChipCloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Adds one chip view a tag to a FlexboxLayout, in the config's unchecked colours. In multi select
 * mode a tap toggles the tapped chip alone, recolours it and tells the listener.
 */
public class ChipCloud {
    public enum SelectMode {
        multi
    }

    private final Context context;
    final FlexboxLayout layout;
    private final ChipCloudConfig config;
    private ChipListener listener;

    public ChipCloud(Context context, FlexboxLayout layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }

    public void addChips(String[] labels) {
        for (String label : labels) {
            addChip(label);
        }
    }

    /**
     * The chip's index is its place in the layout, so the layout must be emptied (see
     * CustomChipCloud.refresh) before a new row's chips are added.
     */
    public void addChip(String label) {
        final int index = layout.getChildCount();
        float density = context.getResources().getDisplayMetrics().density;
        final TextView chip = new TextView(context);
        chip.setText(label);
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        paint(chip, false);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !chip.isSelected();
                paint(chip, checked);
                if (listener != null) {
                    listener.chipCheckedChange(index, checked, true);
                }
            }
        });
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) ((config.useInsetPadding ? 8 : 4) * density);
        params.setMargins(margin, margin, margin, margin);
        layout.addView(chip, params);
    }

    private void paint(TextView chip, boolean checked) {
        chip.setSelected(checked);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * context.getResources().getDisplayMetrics().density);
        background.setColor(checked ? config.checkedChipColor : config.uncheckedChipColor);
        background.setStroke(2, config.checkedChipColor);
        chip.setBackground(background);
        chip.setTextColor(checked ? config.checkedTextColor : config.uncheckedTextColor);
    }
}
