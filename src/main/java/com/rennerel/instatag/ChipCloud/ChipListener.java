package com.rennerel.instatag.ChipCloud;

/**
 * Told of every chip that is checked or unchecked; index is the chip's position in the order the
 * chips were added.
 */
public interface ChipListener {
    void chipCheckedChange(int index, boolean checked, boolean userClick);
}
