/*
 * TextView whose single-argument setTypeface discards its argument and uses the DemiBold asset
 * instead, fetched through BoldFontCache so the file is read once per process. The three
 * constructors only pass through to TextView and add no setup of their own.
 */
package com.rennerel.instatag.Custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldTextView extends TextView {
    public CustomBoldTextView(Context context) {
        super(context);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setTypeface(Typeface tf) {
        // Always replaces the requested typeface with the bundled bold font
        tf = BoldFontCache.getFont(getContext(),"fonts/AvenirNext-DemiBold.ttf");
        super.setTypeface(tf);
    }

}
