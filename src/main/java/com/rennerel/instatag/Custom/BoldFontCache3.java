/*
 * Caches Typefaces by asset path in a static map shared by all callers: the first getFont for a
 * path loads it from the app's assets, and later calls return that same object.
 */
package com.rennerel.instatag.Custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

class BoldFontCache3 {
    private static Map<String, Typeface> fontMap = new HashMap<>();

    public static Typeface getFont(Context context, String fontPath) {
        if (fontMap.containsKey(fontPath)) {
            return fontMap.get(fontPath);
        } else {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            fontMap.put(fontPath, tf);
            return tf;
        }
    }
}
