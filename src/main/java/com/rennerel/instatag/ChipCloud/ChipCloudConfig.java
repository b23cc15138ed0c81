package com.rennerel.instatag.ChipCloud;

/**
 * Colours and spacing of the chips that a ChipCloud adds; every setter returns this config so the
 * calls can be chained.
 */
public class ChipCloudConfig {
    ChipCloud.SelectMode selectMode = ChipCloud.SelectMode.multi;
    int checkedChipColor, checkedTextColor, uncheckedChipColor, uncheckedTextColor;
    /**
     * With inset padding each chip keeps a wider margin around it.
     */
    boolean useInsetPadding;

    public ChipCloudConfig selectMode(ChipCloud.SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public ChipCloudConfig checkedChipColor(int checkedChipColor) {
        this.checkedChipColor = checkedChipColor;
        return this;
    }

    public ChipCloudConfig checkedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
        return this;
    }

    public ChipCloudConfig uncheckedChipColor(int uncheckedChipColor) {
        this.uncheckedChipColor = uncheckedChipColor;
        return this;
    }

    public ChipCloudConfig uncheckedTextColor(int uncheckedTextColor) {
        this.uncheckedTextColor = uncheckedTextColor;
        return this;
    }

    public ChipCloudConfig useInsetPadding(boolean useInsetPadding) {
        this.useInsetPadding = useInsetPadding;
        return this;
    }
}
