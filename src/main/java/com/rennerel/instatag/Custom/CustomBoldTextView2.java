/*
 * TextView variant whose setTypeface(Typeface) ignores its argument in favour of the bundled
 * Helvetica Neue bold file, fetched through BoldFontCache3 so the asset is read once. The lint
 * suppression covers extending the platform TextView rather than an AppCompat one, and the
 * constructors add nothing.
 */
package com.rennerel.instatag.Custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomBoldTextView2 extends TextView {
    public CustomBoldTextView2(Context context) {
        super(context);
    }

    public CustomBoldTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomBoldTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setTypeface(Typeface tf) {
        // Always replaces the requested typeface with the bundled bold font
        tf = BoldFontCache3.getFont(getContext(),"fonts/HelveticaNeueBold.ttf");
        super.setTypeface(tf);
    }

}
