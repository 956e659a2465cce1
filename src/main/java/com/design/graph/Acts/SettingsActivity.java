/*
 * Runs a settings screen in which eight clickable rows share one click handler that opens folder,
 * color, language, theme and cache-clearing dialogs. The folder and color choosers report back
 * through the callback methods this activity implements, not at the builder call sites. A color
 * pick repaints its swatch and updates the preselect value that seeds the next chooser. An accent
 * pick also sets the dialog library's shared theme colors, while a primary pick recolors the
 * action bar and, from Lollipop on, the system bars. An options-menu item offers a
 * feature-suggestion email whose body combines the version fields read in onCreate with device
 * properties.
 */
package com.design.graph.Acts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.CircleView;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.danimahardhika.cafebar.CafeBar;
import com.danimahardhika.cafebar.CafeBarCallback;
import com.danimahardhika.cafebar.CafeBarDuration;
import com.danimahardhika.cafebar.CafeBarTheme;
import com.design.graph.R;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * Implements both chooser callback interfaces so that results from the dialogs opened in onClick
 * come back to onColorSelection and onFolderSelection.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, FolderChooserDialog.FolderCallback,
        ColorChooserDialog.ColorCallback{
    /**
     * Reassigned on every color pick to the swatch that matches the chooser's mode.
     */
    CircleView Circlev;
    /**
     * Both version fields are filled in onCreate; if the package lookup fails they stay null and
     * 0, and the version label and email body show those values.
     */
    String version;
    int versionCode;
    TextView versionText;
    Switch aSwitch;
    LinearLayout SvLocal, StatusB, LangShoos ,NoAds ,PrColor, AccColor, BsColor, ClCache;
/**
 * Holds the most recent color from either chooser mode.
 */
private int selectedColor;
    /**
     * Used as the suggestion email's recipient and repeated as the first line of its body.
     */
    String StrMyMail = "support@mail.example";
    private Toast toast;

    /**
     * Cancels any toast still showing, so that quick repeated calls replace the message instead of
     * queuing several toasts.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * These seed the two color choosers. They start from the theme attributes and are overwritten
     * on each pick, so reopening a chooser preselects the last choice.
     */
    private  int  primaryPreselect, accentPreselect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Resolves the current theme's colors so the swatches match the theme before any pick is
        // made.
        primaryPreselect = DialogUtils.resolveColor(this, R.attr.colorPrimary);
        accentPreselect = DialogUtils.resolveColor(this, R.attr.colorAccent);
        findViewById(R.id.btColorPr).setBackgroundColor(primaryPreselect);
        findViewById(R.id.btColorAc).setBackgroundColor(accentPreselect);

        try {
            // Only versionName and versionCode are read from the result.
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionText = findViewById(R.id.app_version);
        versionText.setText(version);

        aSwitch = findViewById(R.id.Switch_Status);
        // Toggles the fullscreen flag directly on this activity's window; the state is not stored
        // anywhere.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
        }
        });
            SvLocal = findViewById(R.id.save_local);
            StatusB = findViewById(R.id.show_bar);
            LangShoos= findViewById(R.id.lang_shoos);
            NoAds = findViewById(R.id.no_ads);
            PrColor= findViewById(R.id.pr_color);
            AccColor= findViewById(R.id.acc_color);
            BsColor= findViewById(R.id.bs_theme);
            ClCache= findViewById(R.id.clear_cache);

            // All rows route to onClick, which dispatches on view id; show_bar and no_ads have no
            // case there and fall to default.
            SvLocal.setOnClickListener(this);
        StatusB.setOnClickListener(this);
        LangShoos.setOnClickListener(this);
        NoAds.setOnClickListener(this);
        PrColor.setOnClickListener(this);
        AccColor.setOnClickListener(this);
        BsColor.setOnClickListener(this);
        ClCache.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.option_featu, menu);
        return true;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {

        // Only feat_menu gets special handling, and every item, including this one, is still
        // passed on to super.
        if (item.getItemId() == R.id.feat_menu) {
            // With autoDismiss(false) the bar stays visible until a button is pressed, which is
            // why both callbacks call dismiss.
            CafeBar.builder(SettingsActivity.this)
                    .theme(CafeBarTheme.DARK)
                    .icon(R.drawable.ic_feats)
                    .content(R.string.dialog_feat_msg)
                    .maxLines(4)
                    .duration(CafeBarDuration.LONG.getDuration())
                    .autoDismiss(false)
                    .positiveText(R.string.Suggest)
                    .positiveColor(Color.parseColor("#FF31b9fc"))
                    .onPositive(new CafeBarCallback() {
                        @Override
                        public void OnClick(@NonNull CafeBar cafeBar) {
                            cafeBar.dismiss();
                            // EXTRA_EMAIL takes a String array of recipients, and the
                            // message/rfc822 type limits the chooser to apps that accept email
                            // messages.
                            Intent emailto = new Intent(Intent.ACTION_SEND);
                            emailto.setData(Uri.parse("mailto:"));
                            String[] to = {StrMyMail};
                            emailto.putExtra(Intent.EXTRA_EMAIL, to);
                            emailto.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sup_extra_feat));
                            emailto.putExtra(Intent.EXTRA_TEXT, getDeviceBaseinfo());
                            emailto.setType("message/rfc822");

                            // If no app can handle the chooser, an error toast is shown instead of
                            // crashing.
                            try {
                                startActivity(Intent.createChooser(emailto, getString(R.string.send_email)));
                            } catch (ActivityNotFoundException e) {
                                Toasty.error(SettingsActivity.this, "There are no email clients installed.", Toast.LENGTH_LONG, true).show();

                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .negativeColor(Color.parseColor("#FF31b9fc"))
                    .onNegative(new CafeBarCallback() {
                        @Override
                        public void OnClick(@NonNull CafeBar cafeBar) {
                            cafeBar.dismiss();
                        }
                    })
                    .build()
                    .show();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a plain-text report starting with two newlines so the user can type above it, then
     * app lines, a separator, a title and one device property per line, e.g. "- App vCode = 7".
     */
    private String getDeviceBaseinfo(){
        String eml = "- Email = "+StrMyMail;
        String appid = "- App ID = "+ getApplication().getPackageName();
        String appvn = "* App vName = "+version;
        String appvc = "- App vCode = "+versionCode;
        String separator = "-----------------------------";
        String title = "*** Device info ***";
        String model = "- Model = "+ Build.MODEL;
        String release = "- Android V = "+ Build.VERSION.RELEASE;
        // Width and height come from the default display in pixels, e.g. "- Resolution = 1080 *
        // 1920 px".
        String screen = "- Resolution = "+getWindowManager().getDefaultDisplay().getWidth() +" * "+ getWindowManager().getDefaultDisplay().getHeight() +" px";
        String apiLevel = "- API level = "+ Build.VERSION.SDK_INT;
        // The build user is appended after the dpi value on the same line.
        String density = "- Scr Density = "+getResources().getDisplayMetrics().densityDpi + " "+Build.USER;
        String xdpi = "- xdpi = "+getResources().getDisplayMetrics().xdpi;
        String ydpi = "- ydpi = "+getResources().getDisplayMetrics().ydpi;
        String brand = "- Brand = "+Build.BRAND;
        String name = "- Product = "+Build.PRODUCT;
        String device = "- Device = "+Build.DEVICE;
        String manufac = "- Manufacturer = "+Build.MANUFACTURER;
        String boot = "- Bootloader = "+Build.BOOTLOADER;
        String radiov = "- Radio V = "+Build.getRadioVersion();
        String bnumber = "- Build Number = "+Build.ID;
        return "\n\n"+eml+"\n"+appid+"\n"+appvn+"\n"+appvc+"\n"+separator+"\n"+
                title+"\n"+model+"\n"+release+"\n"+screen+"\n"+apiLevel+"\n"+density+"\n"+xdpi+"\n"+ydpi+"\n"+brand+"\n"+name+"\n"+device+"\n"+manufac+"\n"+boot+"\n"+radiov+"\n"+bnumber;
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.clear_cache:

                clearCache();

                break;

            case R.id.save_local:
                // The choice comes back through onFolderSelection; the tag identifies this dialog
                // instance.
                new FolderChooserDialog.Builder(this)
                        .chooseButton(R.string.ok)  // changes label of the choose button
                        .allowNewFolder(true, R.string.new_fold)
                        .initialPath("/storage")  // changes initial path
                        .goUpLabel("Go/back") // custom go up label
                        .tag("optional-identifier")
                        .show();
                break;

            case R.id.acc_color:

                // accentMode(true) makes isAccentMode() true in onColorSelection, which then takes
                // the accent branch; the last accent is preselected.
                new ColorChooserDialog.Builder(this, R.string.accent_color)
                        .titleSub(R.string.accent_color)
                        .accentMode(true)
                        .dynamicButtonColor(false)
                        .allowUserColorInputAlpha(false)
                        .preselect(accentPreselect)
                        .show();

                break;

            case R.id.pr_color:

                // Without accentMode the result goes to the primary branch of onColorSelection.
                new ColorChooserDialog.Builder(this, R.string.primary_color)
                        .titleSub(R.string.primary_color)
                        .dynamicButtonColor(false)
                        .allowUserColorInputAlpha(false)
                        .preselect(primaryPreselect)
                        .show();

                break;

            case R.id.lang_shoos:

                // Inflated with a null root because the dialog supplies the parent; the two
                // language rows have empty click handlers.
                View layoutDialog =getLayoutInflater().inflate(R.layout.lang, null);
                layoutDialog.findViewById(R.id.ar_lan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                layoutDialog.findViewById(R.id.eng_lan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setCancelable(true);

                dialog.setView(layoutDialog);
                dialog.setTitle("Choose the language");
                // The positive button carries the cancel label and only closes the dialog.
                dialog.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                dialog.setView(layoutDialog);
                dialog.show();

                break;

            case R.id.bs_theme:

               // Theme picker dialog; tapping base_thm only shows the "soon" toast.
               View layoutTheme= getLayoutInflater().inflate(R.layout.thm, null);
                layoutTheme.findViewById(R.id.base_thm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(SettingsActivity.this, R.string.soon, Toast.LENGTH_SHORT).show();

                    }
                });

                AlertDialog.Builder dialogTh = new AlertDialog.Builder(this);
                dialogTh.setCancelable(true);
                dialogTh.setView(layoutTheme);
                dialogTh.setTitle(R.string.shoose_thm);

                dialogTh.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                dialogTh.setView(layoutTheme);
                dialogTh.show();
                break;

                default:
                    break;
        }

    }
    /**
     * Asks for confirmation before anything is deleted; deletion happens only in the
     * positive-button callbacks.
     */
    private void clearCache() {
        long size = 0;
        final File path = getCacheDir();
        File[] files = path.listFiles();
        // Adds the length of each direct cache entry; for a subdirectory File.length does not
        // include its contents.
        for (File f : files)
            size += f.length();

        try {
            // From Lollipop on a MaterialDialog with an icon is used, otherwise an AppCompat
            // AlertDialog; both positive buttons run trimCache and then show the same centered
            // long toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                new MaterialDialog.Builder(SettingsActivity.this)
                        .content(getString(R.string.msg_clear_cache))
                        .cancelable(true)
                        .title(R.string.conf)
                        .icon(getResources().getDrawable(R.drawable.ic_del))
                        .positiveText(R.string.clr)
                        .positiveColorRes(R.color.colorClearCache)
                        .buttonRippleColorRes(R.color.colorAccent)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The application context returns the same cache directory as this
                                // activity.
                                trimCache(getApplicationContext());
                                final Toast toastCent = Toast.makeText(SettingsActivity.this, getString(R.string.secc_clear_cache), Toast.LENGTH_LONG);
                                toastCent.setGravity(Gravity.CENTER, 0, 0);
                                toastCent.show();

                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // The pre-Lollipop branch offers the same title, message and buttons as the
                // MaterialDialog, without the icon and color settings.
                new AlertDialog.Builder(SettingsActivity.this)
                        .setCancelable(true)
                        .setTitle(R.string.conf)
                        .setMessage(getString(R.string.msg_clear_cache))
                        .setPositiveButton(R.string.clr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                trimCache(getApplicationContext());
                                final Toast toastCent = Toast.makeText(SettingsActivity.this, getString(R.string.secc_clear_cache), Toast.LENGTH_LONG);
                                toastCent.setGravity(Gravity.CENTER, 0, 0);
                                toastCent.show();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the whole cache directory, including the directory itself, by calling deleteDir.
     * Exceptions are swallowed, so callers see no failure.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes depth-first, because File.delete removes a directory only when it is empty. For
     * cache/a/b.txt the order is b.txt, then a, then cache. It returns false at the first failed
     * child and leaves that child's later siblings in place. A plain file skips the loop and is
     * deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }

        assert dir != null;
        return dir.delete();
    }

    public static void palette(String name){
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int color) {
        // The mode flag set on the builder in onClick decides which swatch and which settings this
        // pick changes.
        if (dialog.isAccentMode()) {
            Circlev = findViewById(R.id.btColorAc);
            selectedColor = color;
            Circlev.setBackgroundColor(color);
            // Stored so the next accent chooser opens with this color preselected.
            accentPreselect = color;
            // Sets the library's shared ThemeSingleton, so dialogs it builds afterwards use this
            // color for all three action buttons and for widgets.
            ThemeSingleton.get().positiveColor = DialogUtils.getActionTextStateList(SettingsActivity.this, color);
            ThemeSingleton.get().neutralColor = DialogUtils.getActionTextStateList(SettingsActivity.this, color);
            ThemeSingleton.get().negativeColor = DialogUtils.getActionTextStateList(SettingsActivity.this, color);
            ThemeSingleton.get().widgetColor = color;
        } else {
            Circlev = findViewById(R.id.btColorPr);
            selectedColor = color;
            Circlev.setBackgroundColor(color);
            // Stored so the next primary chooser opens with this color preselected.
            primaryPreselect = color;
            // Guarded because getSupportActionBar can return null when the activity has no action
            // bar.
            if (getSupportActionBar() != null)
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Status and navigation bar colors can only be set from Lollipop on; the status
                // bar gets the value from CircleView.shiftColorDown and the navigation bar gets
                // the color unchanged.
                getWindow().setStatusBarColor(CircleView.shiftColorDown(color));
                getWindow().setNavigationBarColor(color);
            }
        }
    }

    /**
     * Nothing happens on dismissal, so swatches and preselects keep their last values.
     */
    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }

    @Override
    public void onFolderSelection(@NonNull FolderChooserDialog dialog, @NonNull File folder) {
        // Only shows the chosen folder's absolute path; the folder is not stored.
        showToast(folder.getAbsolutePath());
    }

    @Override
    public void onFolderChooserDismissed(@NonNull FolderChooserDialog dialog) {

    }
}
