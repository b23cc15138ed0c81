/*
 * Drives the rows of the settings tab and checks the intent each one starts, along with the
 * privacy screen that one row leads to. open clicks a row and returns the next started intent, so
 * each check reads the start of its own click. The mail rows wrap their real intent, so it is read
 * from EXTRA_INTENT.
 */
package com.rennerel.instatag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import com.rennerel.instatag.Activity.AgreementActivity;
import com.rennerel.instatag.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Jobs 26-27: the settings tab and the privacy screen. */
public class SettingTest extends AppTest {

    private Intent open(MainActivity main, int row) {
        main.findViewById(row).performClick();
        return nextStarted();
    }

    @Test
    public void showsTheVersionAndOpensTheBundledPrivacyPage() throws Exception {
        MainActivity main = tab(R.id.linearSetting);
        assertEquals("2.1", text(main, R.id.version));

        Intent privacy = open(main, R.id.txtAgreement);
        assertEquals(AgreementActivity.class.getName(), startedClass(privacy));
        // The intent the row started is launched, and its web view loads the privacy page bundled
        // in assets. The page is also read here to confirm its heading.
        AgreementActivity agreement = launch(AgreementActivity.class, privacy).get();
        WebView page = agreement.findViewById(R.id.webview);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream html = app.getAssets().open("privacy.html")) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }

        // The back control on the privacy screen starts MainActivity and finishes.
        agreement.findViewById(R.id.linearBack).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void linksAndSharesOpenTheirTargets() {
        MainActivity main = tab(R.id.linearSetting);

        // The rate, company and more rows each open a web address.
        assertEquals("http://bit.ly/2CDRxh7", open(main, R.id.txtRateUs).getDataString());
        assertEquals("http://company.example", open(main, R.id.txtCompany).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", open(main, R.id.txtMore).getDataString());

        // The contact mail goes to an empty mailto with the app's subject, and the SMS row carries
        // the rate link in sms_body.
        Intent email = open(main, R.id.txtEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("Hashtag", email.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent sms = open(main, R.id.txtMsg);
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("http://bit.ly/2CDRxh7"));

        // The feedback mail goes to the company address and adds the device model and Android
        // version, with two spaces after the version label.
        Intent feedback = open(main, R.id.txtWriteUs).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@company.example", feedback.getDataString());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model: " + Build.MODEL + "\n"
                + "Android Version:  " + Build.VERSION.RELEASE));
    }

    @Test
    public void twitterSharesThroughTheAppWhenInstalledElseTheWeb() {
        MainActivity main = tab(R.id.linearSetting);
        // Without the client installed, the row opens a web status address. Once its package is
        // installed, the row sends ACTION_SEND aimed at that package with the share text.
        assertTrue(open(main, R.id.txtTwitter).getDataString().startsWith("http://twitter.com/?status=Don"));

        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(app.getPackageManager()).installPackage(twitter);
        Intent share = open(main, R.id.txtTwitter);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.twitter.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Don't get likes on your instagram pictures?"));
    }

    @Test
    public void facebookCopiesTheTextOpensThePageAndSaysPasteIt() {
        MainActivity main = tab(R.id.linearSetting);

        // This row copies the share text to the clipboard, opens the page and tells the user by
        // toast to paste it.
        Intent facebook = open(main, R.id.txtFB);

        assertEquals("https://www.facebook.com/examplecompany", facebook.getDataString());
        assertTrue(clipboard().startsWith("Don't get likes on your instagram pictures?"));
        assertEquals("Paste it here.", ShadowToast.getTextOfLatestToast());
    }
}
