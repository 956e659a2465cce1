package com.design.graph.Acts;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.danimahardhika.cafebar.CafeBar;
import com.danimahardhika.cafebar.CafeBarCallback;
import com.danimahardhika.cafebar.CafeBarDuration;
import com.danimahardhika.cafebar.CafeBarTheme;
import com.design.graph.Frag.ChangelogDialog;
import com.design.graph.Frag.IntroActivity;
import com.design.graph.R;

import es.dmoral.toasty.Toasty;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    String StrMyApp; // link for my market
    String StrMyPage; // link for my FB page
    String StrMyTwit; // link for my twitter page
    String StrMyMail; // My Email


    /**
     * Filled in onCreate from the package's PackageInfo; if that lookup throws, version stays null
     * and versionCode stays 0, and the bug report then shows those values.
     */
    String version;
    int versionCode;
    /**
     * Row views looked up in onCreate; each one that is bound uses this activity as its click
     * listener, so their ids must match the cases in onClick.
     */
    LinearLayout Update;
    LinearLayout Changelog;
    LinearLayout Help;
    LinearLayout Intro;
    LinearLayout Lice;
    LinearLayout Fb;
    LinearLayout Twit;
    LinearLayout Apps;
    LinearLayout Prob;
    LinearLayout Donate;
    LinearLayout Rate;
    LinearLayout Thanks;
    TextView versionText;

    /**
     * Sets the four link strings when the activity object is constructed, before onCreate runs, so
     * every click handler that reads them finds them already set.
     */
    public AboutActivity() {

        StrMyApp = "https://play.google.com/store/apps/developer?id=ExampleDev";
        StrMyPage = "https://www.facebook.com/example.dev";
        StrMyTwit = "https://www.twitter.com/ExampleDev";
        StrMyMail = "dev@mail.example";


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Turns on the up arrow in the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Looks up this app's own package; the checked NameNotFoundException has to be caught
            // even though the package is the running one.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText = findViewById(R.id.app_version);
        // version may still be null here when the lookup above threw.
        versionText.setText(version);


        findViewById(R.id.www1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.www2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon toast from Toasty is used only on Lollipop and later; older releases
                // get a plain Toast with the same text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable likedIcon = getResources().getDrawable(R.drawable.ic_liked);
                    Toasty.normal(AboutActivity.this, "Name of who helped me :)", likedIcon).show();
                } else {

                    Toast.makeText(getApplicationContext(), "Name of who helped me :)", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Update = findViewById(R.id.cheq_updates);
        Changelog = findViewById(R.id.changelog);
        Help = findViewById(R.id.help);
        Intro = findViewById(R.id.intro);
        Lice = findViewById(R.id.licen);
        Fb = findViewById(R.id.on_fb);
        Twit = findViewById(R.id.on_twit);
        Apps = findViewById(R.id.my_apps);
        Prob = findViewById(R.id.rep_prob);
        Donate = findViewById(R.id.donate);
        Rate = findViewById(R.id.rate);
        Thanks = findViewById(R.id.sp_thanks);


        // All twelve rows share the activity's onClick; a row whose id has no case in its switch
        // reaches default and does nothing.
        Update.setOnClickListener(this);
        Changelog.setOnClickListener(this);
        Help.setOnClickListener(this);
        Intro.setOnClickListener(this);
        Lice.setOnClickListener(this);
        Fb.setOnClickListener(this);
        Twit.setOnClickListener(this);
        Apps.setOnClickListener(this);
        Prob.setOnClickListener(this);
        Donate.setOnClickListener(this);
        Rate.setOnClickListener(this);
        Thanks.setOnClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the option_about menu; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.option_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Share builds a text/plain send intent whose body is the body_share string followed by
        // the store link for this package, for example "...details?id=com.example.app" for the
        // package com.example.app, and shows it in a chooser.
        if (id == R.id.share_menu) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)); //Optional

            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            myIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.body_share) + appLink);
            startActivity(Intent.createChooser(myIntent, getString(R.string.share_with)));
        }

        if (id == R.id.copyRight) {


            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            final View bottomSheetView = getLayoutInflater().inflate(R.layout.reserved_sheet, null);

            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.show();
        }
        // Both handled items still fall through to the superclass, so its result is what the
        // method returns.
        return super.onOptionsItemSelected(item);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        // Dispatches on the view id. Every case shares one block scope, which is why storeLink,
        // declared in the first case, can be assigned again in the rate case.
        switch (v.getId()) {

            case R.id.cheq_updates:
                Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                updateIntent.setData(Uri.parse(storeLink));
                // tryStartActivity returns false instead of throwing, so the market: URI is tried
                // only when nothing handles the first one, and the error toast shows only when
                // both fail.
                if (!tryStartActivity(updateIntent)) {
                    storeLink = "market://details?id=" + getPackageName();
                    updateIntent.setData(Uri.parse(storeLink));
                    if (!tryStartActivity(updateIntent)) {

                        Toasty.error(this, getResources().getString(R.string.not_op_market), Toast.LENGTH_LONG, true).show();
                    }
                }
                break;

            case R.id.changelog:
                // The accent colour comes from the material-dialogs theme singleton; a value of 0
                // means it was never set, so the colorAccent resource is used instead.
                int colorAccent = ThemeSingleton.get().widgetColor;
                if (colorAccent == 0) {
                    colorAccent = ContextCompat.getColor(this, R.color.colorAccent);
                }

                // Shows the changelog as a dialog fragment tagged "changelog" through the support
                // fragment manager.
                ChangelogDialog.create(false, colorAccent)
                        .show(getSupportFragmentManager(), "changelog");
                break;
            case R.id.help:

                // The help layout is inflated without a parent because the AlertDialog takes it as
                // its content view.
                final View layouthelp = getLayoutInflater().inflate(R.layout.hl, null);

                layouthelp.findViewById(R.id.help1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "Help: Coming soon!", Toast.LENGTH_SHORT).show();
                    }

                });
                layouthelp.findViewById(R.id.help2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The builder is created after the listeners inside the inflated view are
                // attached, so those listeners are already in place when the dialog shows.
                final AlertDialog.Builder help = new AlertDialog.Builder(AboutActivity.this);

                help.setCancelable(true);
                help.setView(layouthelp);
                help.setTitle("Help");


                help.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        help.create().dismiss();
                    }
                });

                help.setView(layouthelp);
                help.show();

                break;
            case R.id.intro:
                // The intro screen opens only on Lollipop and later; older releases get a notice
                // toast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Intent io = new Intent(this, IntroActivity.class);
                        startActivity(io);
                    } catch (Resources.NotFoundException e) {
                        Toasty.error(this, "Sorry, This option is Not supported", Toast.LENGTH_LONG, true).show();
                        e.printStackTrace();
                    }
                } else {
                    Toasty.normal(this, "Sorry, Material INTRO is supported v5.0 +").show();
                }
                break;

            case R.id.licen:
                // The license dialog follows the same pattern as help: inflate the view, attach
                // listeners, then wrap it in a cancelable AlertDialog with an OK button.
                final View layoutlicen = getLayoutInflater().inflate(R.layout.lic, null);
                layoutlicen.findViewById(R.id.Flat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                layoutlicen.findViewById(R.id.m).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                layoutlicen.findViewById(R.id.f).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                layoutlicen.findViewById(R.id.i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                layoutlicen.findViewById(R.id.t).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                final AlertDialog.Builder lic = new AlertDialog.Builder(AboutActivity.this);

                lic.setCancelable(true);
                lic.setView(layoutlicen);
                lic.setTitle("Licenses");


                lic.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lic.create().dismiss();
                    }
                });

                lic.setView(layoutlicen);
                lic.show();
                break;
            case R.id.on_twit:
                // ActivityNotFoundException is thrown when nothing on the device handles the view
                // intent; the user then sees the no_app_request error toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StrMyTwit)));
                } catch (ActivityNotFoundException e) {
                    Toasty.error(this, getResources().getString(R.string.no_app_request), Toast.LENGTH_LONG, true).show();
                    e.printStackTrace();
                }
                break;
            case R.id.on_fb:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StrMyPage)));
                } catch (ActivityNotFoundException e) {
                    Toasty.error(this, getResources().getString(R.string.no_app_request), Toast.LENGTH_LONG, true).show();
                    e.printStackTrace();
                }
                break;


            // The developer's store page uses a single web link with no market: fallback, so a
            // missing handler leads straight to the no_market toast.
            case R.id.my_apps:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StrMyApp)));
                } catch (ActivityNotFoundException e) {
                    Toasty.error(this, getResources().getString(R.string.no_market), Toast.LENGTH_LONG, true).show();
                    e.printStackTrace();
                }
                break;
            // Rate repeats the update flow: the web store link first, then the market: URI, then
            // the not_op_market toast if neither can be opened.
            case R.id.rate: {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // storeLink is the variable declared in the cheq_updates case; all cases of a switch
                // share one scope, so it is reused here and assigned before it is read.
                storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                rateIntent.setData(Uri.parse(storeLink));
                if (!tryStartActivity(rateIntent)) {
                    storeLink = "market://details?id=" + getPackageName();
                    rateIntent.setData(Uri.parse(storeLink));
                    if (!tryStartActivity(rateIntent)) {

                        Toasty.error(this, getString(R.string.not_op_market), Toast.LENGTH_LONG, true).show();
                    }
                }
                break;
            }

            case R.id.rep_prob:
                // Builds a dark CafeBar that is not auto-dismissed, so it stays on screen until
                // Report or Cancel dismisses it.
                CafeBar.builder(this)
                        .theme(CafeBarTheme.DARK)
                        .icon(R.drawable.ic_problem)
                        .content(R.string.msg_bugs_dialog)
                        .maxLines(5)
                        .duration(CafeBarDuration.LONG.getDuration())
                        .autoDismiss(false)
                        .positiveText("Report")
                        .positiveColor(Color.parseColor("#FF31b9fc"))
                        .onPositive(new CafeBarCallback() {
                            @Override
                            public void OnClick(@NonNull CafeBar cafeBar) {
                                // The bar is dismissed before the email chooser opens, so it is
                                // gone when the user comes back.
                                cafeBar.dismiss();
                                try {
                                    // The email intent carries the recipient list, the
                                    // sup_extra_bugs subject and a device-info body, and opens
                                    // through a chooser titled send_email.
                                    Intent emailto = new Intent(Intent.ACTION_SEND);
                                    emailto.setData(Uri.parse("mailto:"));
                                    String[] to = {StrMyMail};
                                    emailto.putExtra(Intent.EXTRA_EMAIL, to);
                                    emailto.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sup_extra_bugs));
                                    emailto.putExtra(Intent.EXTRA_TEXT, getDeviceBaseinfo());
                                    emailto.setType("message/rfc822");
                                    startActivity(Intent.createChooser(emailto, getString(R.string.send_email)));
                                } catch (ActivityNotFoundException e) {
                                    // Reached when starting the chooser throws
                                    // ActivityNotFoundException; the message names missing email
                                    // clients.
                                    Toasty.error(AboutActivity.this, "There are no email clients installed.", Toast.LENGTH_LONG, true).show();
                                }
                            }

                        })
                        .negativeText("Cancel")
                        .negativeColor(Color.parseColor("#FF31b9fc"))
                        .onNegative(new CafeBarCallback() {
                            @Override
                            public void OnClick(@NonNull CafeBar cafeBar) {
                                cafeBar.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.sp_thanks:
                // Opens TransActivity for the special-thanks row.
                Intent trans = new Intent(this, TransActivity.class);
                startActivity(trans);
                break;
            default:
                break;
        }

    }

    /**
     * Returns true if startActivity succeeds and false when it throws ActivityNotFoundException;
     * any other exception still propagates to the caller, which lets the update and rate cases try
     * a second URI before showing a toast.
     */
    private boolean tryStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    /**
     * Builds the bug-report text, one "- key = value" line per fact joined with newlines. The
     * version lines depend on onCreate having run first.
     */
    private String getDeviceBaseinfo() {

        // get Device's base info to send it for dev
        String eml = "- Email = " + StrMyMail;
        String appid = "- App ID = " + getApplication().getPackageName();
        String appvn = "* App vName = " + version;
        String appvc = "- App vCode = " + versionCode;
        String separator = "-----------------------------";
        String title = "*** Device info ***";
        String model = "- Model = " + Build.MODEL;
        String release = "- Android V = " + Build.VERSION.RELEASE; // Android release version
        // Width and height come from the default display in pixels, for example "- Resolution =
        // 1080 * 1920 px".
        String screen = "- Resolution = " + getWindowManager().getDefaultDisplay().getWidth() + " * " + getWindowManager().getDefaultDisplay().getHeight() + " px"; // Device Resolution..
        String apiLevel = "- API level = " + Build.VERSION.SDK_INT;
        // Appends Build.USER after the density value, so the line reads like "- Scr Density = 480
        // " followed by the build user name.
        String density = "- Scr Density = " + getResources().getDisplayMetrics().densityDpi + " " + Build.USER;
        String xdpi = "- xdpi = " + getResources().getDisplayMetrics().xdpi;
        String ydpi = "- ydpi = " + getResources().getDisplayMetrics().ydpi;
        String brand = "- Brand = " + Build.BRAND;
        String name = "- Product = " + Build.PRODUCT;
        String device = "- Device = " + Build.DEVICE;
        String manufac = "- Manufacturer = " + Build.MANUFACTURER;
        String boot = "- Bootloader = " + Build.BOOTLOADER;
        // Build.getRadioVersion can return null, and string concatenation then writes the word
        // null into the line.
        String radiov = "- Radio V = " + Build.getRadioVersion();
        String bnumber = "- Build Number = " + Build.ID;
        // The two leading line breaks put two blank lines above the email line in the body.
        return "\n\n" +
                        eml + "\n" + appid + "\n" + appvn + "\n" + appvc + "\n" + separator + "\n" + title
                        + "\n" + model + "\n" + release + "\n" + screen + "\n" + apiLevel + "\n" + density
                        + "\n" + xdpi + "\n" + ydpi + "\n" + brand + "\n" + name + "\n" + device
                        + "\n" + manufac + "\n" + boot + "\n" + radiov + "\n" + bnumber;
    }


}
