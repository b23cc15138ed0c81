/*
 * TextView that always renders with the regular Helvetica Neue asset, cached through FontCache2;
 * the constructors only pass through to TextView.
 */
package com.rennerel.instatag.Custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextView2 extends TextView {
    public CustomTextView2(Context context) {
        super(context);
    }

    public CustomTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setTypeface(Typeface tf) {
        // The argument is overwritten before use, so null or a bold Typeface passed in still
        // yields the regular face.
        tf = FontCache2.getFont(getContext(),"fonts/helvetica_neue.ttf");
        super.setTypeface(tf);
    }
}
