/*
 * Shows the bundled privacy page in a WebView, with a back control that returns to MainActivity.
 */
package com.rennerel.instatag.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.rennerel.instatag.R;

public class AgreementActivity extends AppCompatActivity {
    WebView webView;
    LinearLayout backLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        updateStatusBarColor("#F8F8F8");
        webView=findViewById(R.id.webview);
        backLayout=findViewById(R.id.linearBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts a new MainActivity and finishes this screen instead of returning
                // through the stack.
                Intent back=new Intent(AgreementActivity.this,MainActivity.class);
                startActivity(back);
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                finish();
            }
        });
        webView.loadUrl("file:///android_asset/privacy.html");
    }
    /**
     * Sets the status bar color from API 21 onward only. The string must be hex, and
     * Color.parseColor throws on bad input.
     */
    public void updateStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Color must be in hexadecimal fromat
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }
}
