/*
 * Builds a settings screen whose rows each start an outside action: the agreement screen, a return
 * to the main activity, web pages, email or SMS drafts, and sharing a promotional message through
 * Twitter or Facebook. onCreateView inflates the layout, then prePareViews binds the row views
 * into fields, and only then does setActionListner attach click handlers to those fields. The
 * Twitter and Facebook paths ask PackageManager whether the target app is installed and open a web
 * URL instead when it is not.
 */
package com.rennerel.instatag.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rennerel.instatag.Activity.AgreementActivity;
import com.rennerel.instatag.Activity.MainActivity;
import com.rennerel.instatag.ActivityHandler;
import com.rennerel.instatag.Custom.CustomTextView2;
import com.rennerel.instatag.R;

public class FragmentSetting extends Fragment implements ActivityHandler {

    CustomTextView2 versionText;
    /**
     * Set in onCreateView before any other method reads it; prePareViews looks up every row inside
     * this view.
     */
    View rootView;
    LinearLayout agreementLayout, rateUsLayout, backLayout, emailLayout, messageLayout, twitterLayout,
    facebookLayout,writeUsLayout,moreLayout,companyLayout,versionLayout;

    //   To check app install or not
    private boolean checkAppInstall(String packageName)
    {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so a
        // normal return means installed and the exception falls through to false; getActivity()
        // must be non-null, so this needs the fragment to be attached.
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException ignored) {

        }
        return false;
    }
    /**
     * Takes no arguments, so the fragment carries no state from its creator.
     */
    public static FragmentSetting newInstance() {
        return new FragmentSetting();
    }

    //    To open facebook
    public static Intent openFacebook(Context context)
    {
        // A successful lookup returns the in-app feed URI, and any exception from the lookup, not
        // only a missing package, selects the web page instead.
        try
        {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://feed/")); //Trys to make intent with FB's URI
        }
        catch (Exception e)
        {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplecompany")); //catches and opens a url to the desired page
        }
    }

//    To share data to twitter
    public void SharingToTwitter(String packageName) {
        // The same pitch appears, with small differences in spacing and punctuation, in the email,
        // SMS and Facebook handlers, so a change to the text has to be made in each place.
        String contents="Don't get likes on your instagram pictures? Get this free app and get more real likes on instagram !\n" +
                "http://bit.ly/2CDRxh7\n" +
                "to download";
        Intent shareIntent =new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        // The text goes in as EXTRA_TEXT, where a text share is read.
        shareIntent.putExtra(Intent.EXTRA_TEXT, contents);
        // When the package is installed, setPackage sends the share straight to that app with no
        // chooser; otherwise Uri.encode turns spaces and newlines in the text into percent escapes
        // so it fits in the status query of a web URL.
        if(checkAppInstall(packageName)) {
            shareIntent.setPackage(packageName);
            startActivity(shareIntent);
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://twitter.com/?status="
                    + Uri.encode(contents)));
            startActivity(intent);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container;
    // the host activity must be a MainActivity, or the cast that follows throws
    // ClassCastException.
    rootView = inflater.inflate(R.layout.activity_setting, container, false);

        // Setting status bar color for this fragment
        ((MainActivity)getActivity()).updateStatusBarColor("#F8F8F8");


        // The order matters: setActionListner dereferences the fields that prePareViews fills, so
        // calling it first would throw NullPointerException.
        prePareViews();
        setActionListner();
        return rootView;
    }

    @Override
    public void prePareViews() {

        // Each id must exist in activity_setting; findViewById returns null for a missing one, and
        // the matching setOnClickListener call would then fail.
        agreementLayout = rootView.findViewById(R.id.txtAgreement);
        backLayout = rootView.findViewById(R.id.linearBack);
        emailLayout = rootView.findViewById(R.id.txtEmail);
        messageLayout = rootView.findViewById(R.id.txtMsg);
        twitterLayout = rootView.findViewById(R.id.txtTwitter);
        facebookLayout = rootView.findViewById(R.id.txtFB);
        writeUsLayout=rootView.findViewById(R.id.txtWriteUs);
        versionLayout=rootView.findViewById(R.id.txtVersion);
        versionText = rootView.findViewById(R.id.version);
        rateUsLayout=rootView.findViewById(R.id.txtRateUs);
        moreLayout=rootView.findViewById(R.id.txtMore);
        companyLayout=rootView.findViewById(R.id.txtCompany);

        // The version shown is a fixed string set here rather than read from the package info.
        versionText.setText("2.1");


    }

    @Override
    public void setActionListner() {
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent(getActivity(), AgreementActivity.class);

                startActivity(myIntent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // overridePendingTransition must come straight after startActivity so the
                // right-slide animations apply to that transition.
                getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

            }
        });

        companyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // initiate intent
                Uri sysURI = Uri.parse("http://company.example");
                // ACTION_VIEW with an http URI lets the system pick a browser or an app that
                // handles the link.
                Intent sysIntent = new Intent(Intent.ACTION_VIEW, sysURI);
                startActivity(sysIntent);
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri sysURI = Uri.parse("http://bit.ly/2CDRxh7");
                Intent sysIntent = new Intent(Intent.ACTION_VIEW,
                        sysURI);

                startActivity(sysIntent);
            }
        });


        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a bare mailto: URI lets only email apps handle it and leaves
                // the recipient empty; wrapping it in a chooser asks the user to pick an app each
                // time.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

                String subject= "Hashtag";
                // The leading newlines leave blank space above the pitch for the user's own
                // message.
                String contents="\n\n\n\nDon't get likes on your instagram pictures? Get this free app and get more real likes on instagram\n" +
                        "\n" +
                        "http://bit.ly/2CDRxh7\n" +
                        "to download";
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, contents);

                startActivity(Intent.createChooser(emailIntent, "Send Mail"));

            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String contents="Don't get likes on your instagram pictures? Get this free app and get more real likes on instagram\n" +
                        "\n" +
                        "http://bit.ly/2CDRxh7\n" +
                        "to download";
                // smsto: with no number opens a messaging app with an empty recipient, and the
                // text goes under the sms_body extra key, which is where messaging apps read a
                // prefilled body.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.putExtra("sms_body", contents);
                sendIntent.setData(Uri.parse("smsto:"));

                startActivity(sendIntent);
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the official Twitter app's package; if it is missing, SharingToTwitter
                // opens the web status URL instead.
                SharingToTwitter("com.twitter.android");
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String contents="Don't get likes on your instagram pictures? Get this free app and get more real likes on instagram!\n" +
                        "http://bit.ly/2CDRxh7\n" +
                        "to download";
                // The intent from openFacebook carries no text, so the pitch goes to the clipboard
                // first and the toast tells the user to paste it once the app or page opens.
                ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                clipboard.setText(contents);
                Intent intentFb = openFacebook(getActivity());
                startActivity(intentFb);
                Toast.makeText(getContext(), "Paste it here.", Toast.LENGTH_LONG).show();
            }
        });

        writeUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The device model and Android release are added to the body so each feedback
                // message arrives with device details; the app version in the body is a fixed
                // value.
                String model = Build.MODEL;
            String version = Build.VERSION.RELEASE;

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@company.example"));
                emailIntent .putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                emailIntent .putExtra(Intent.EXTRA_TEXT, "\n\n\n"+"Product Name: Hashtag"+"\n"+"Device Model: "+model
                         +"\n"+"Android Version:  "+version+
                       "\n"+"App Version:  15");

                startActivity(Intent.createChooser(emailIntent , "Send Mail"));
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer's store listing through ACTION_VIEW, which the store app or
                // a browser can handle.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);

            }
        });
    }
}
