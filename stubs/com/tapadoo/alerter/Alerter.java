/*
 * Stand-in for the Alerter library (stubs/, see README): show() puts a banner with the icon, the
 * title and the text on the chosen background at the top of the activity's window, and removes it
 * once the duration has passed.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Setters only store values for show(), which alone builds and places the views; unlike the
 * library, create() here leaves any banner already on screen in place, so banners can stack.
 */
public class Alerter {
    private final Activity activity;
    private CharSequence title, text;
    private int backgroundColorRes, iconRes;
    private long duration;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /**
     * An unset duration stays 0 here, so the banner is removed almost at once, while the library
     * shows it for three seconds by default.
     */
    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        final LinearLayout banner = new LinearLayout(activity);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(padding, padding, padding, padding);
        banner.setBackgroundColor(activity.getResources().getColor(backgroundColorRes));
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        icon.setPadding(0, 0, padding, 0);
        banner.addView(icon);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        for (CharSequence line : new CharSequence[]{title, text}) {
            if (line != null) {
                TextView view = new TextView(activity);
                view.setText(line);
                view.setTextColor(Color.WHITE);
                view.setTypeface(null, line == title ? Typeface.BOLD : Typeface.NORMAL);
                texts.addView(view);
            }
        }
        banner.addView(texts);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(banner);
            }
        }, duration);
    }
}
