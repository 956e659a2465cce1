/*
 * Robolectric tests that drive AboutActivity as a user would, clicking rows and menu items and
 * then checking the started intent, the latest toast or the latest dialog. A fresh activity is
 * built before each test. tap() clicks a row, runs posted work on the main looper and pops the
 * next started intent. nothingOpens() makes any start of an intent that no installed activity
 * resolves fail, which the screen is expected to turn into a toast. openChangelog() is shared with
 * SettingsActivityTest, and Bars presses the bottom-bar buttons that the report row shows.
 */
package com.design.graph.Acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.design.graph.Frag.IntroActivity;
import com.design.graph.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity about;

    @Before
    public void start() {
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out and can be clicked.
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing; idling the main looper first lets clicks that
     * post their work still reach startActivity.
     */
    private Intent tap(int row) {
        about.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(about).getNextStartedActivity();
    }

    private void nothingOpens() {
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, instead of just recording it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void showsVersion() {
        assertEquals("0.003", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void thankYouToast() {
        tap(R.id.www2);
        assertEquals("Name of who helped me :)", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers app as the handler of a VIEW intent for uri, so once nothingOpens() is on only the
     * links registered here can be started.
     */
    private void handles(Uri uri, String app) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app;
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    @Test
    public void storePage() {
        nothingOpens();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.design.graph");
        // Only the web link resolves here, so both rows are expected to open the store page in a
        // browser.
        handles(web, "browser");
        assertEquals(web, tap(R.id.cheq_updates).getData());
        assertEquals(web, tap(R.id.rate).getData());

        // With only the market link resolving, the update row is expected to open that link
        // instead.
        shadowOf(about.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, web), "browser");
        Uri market = Uri.parse("market://details?id=com.design.graph");
        handles(market, "store");
        assertEquals(market, tap(R.id.cheq_updates).getData());

        // With neither link resolving, the rate row starts nothing and shows the not_op_market
        // toast.
        shadowOf(about.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, market), "store");
        assertNull(tap(R.id.rate));
        assertEquals(about.getString(R.string.not_op_market), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the changelog row of a started About screen and returns the dialog it shows. */
    static MaterialDialog openChangelog(AboutActivity about) {
        about.findViewById(R.id.changelog).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is reached through its fragment, so the screen must show it under the tag
        // "changelog".
        return (MaterialDialog) ((DialogFragment) about.getSupportFragmentManager()
                .findFragmentByTag("changelog")).getDialog();
    }

    @Test
    public void changelogInAccentColour() {
        MaterialDialog dialog = openChangelog(about);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getContentView().getText().toString().startsWith("Version 0.003"));
        // With no accent colour chosen, the OK button is expected in the theme's colorAccent.
        assertEquals(about.getResources().getColor(R.color.colorAccent),
                dialog.getActionButton(DialogAction.POSITIVE).getCurrentTextColor());
    }

    @Test
    public void helpDialog() {
        tap(R.id.help);
        // The help row opens a dialog rather than an activity, so the intent from tap() is ignored
        // and the dialog's own help1 row is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.help1).performClick();
        assertEquals("Help: Coming soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licencesDialog() {
        tap(R.id.licen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.Flat));
    }

    @Test
    public void introAndThanksScreens() {
        Intent intro = tap(R.id.intro);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // Building each started screen from its intent checks that it can be created, including
        // its up button on the action bar.
        Robolectric.buildActivity(IntroActivity.class, intro).setup();
        Intent thanks = tap(R.id.sp_thanks);
        assertEquals(TransActivity.class.getName(), thanks.getComponent().getClassName());
        Robolectric.buildActivity(TransActivity.class, thanks).setup();
    }

    @Test
    public void developerLinks() {
        assertEquals(about.StrMyTwit, tap(R.id.on_twit).getDataString());
        assertEquals(about.StrMyPage, tap(R.id.on_fb).getDataString());
        assertEquals(about.StrMyApp, tap(R.id.my_apps).getDataString());

        nothingOpens();
        tap(R.id.on_twit);
        assertEquals(about.getString(R.string.no_app_request), ShadowToast.getTextOfLatestToast());
        // Both links show the same no_app_request text, so the toast record is cleared to prove
        // the second tap shows its own toast.
        ShadowToast.reset();
        tap(R.id.on_fb);
        assertEquals(about.getString(R.string.no_app_request), ShadowToast.getTextOfLatestToast());
        tap(R.id.my_apps);
        assertEquals(about.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportProblem() {
        tap(R.id.rep_prob);
        // The report row shows a bar at the bottom; pressing its Report button starts a chooser
        // whose EXTRA_INTENT holds the mail.
        Intent chooser = Bars.press(about, "Report");
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.getString(R.string.sup_extra_bugs), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("- App ID = com.design.graph\n* App vName = 0.003\n"));

        // The version is changed in the package manager and the screen rebuilt, so the mail is
        // expected to carry the new name and code.
        PackageInfo info = shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName());
        info.versionName = "0.004";
        info.versionCode = 6;
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(R.id.rep_prob);
        mail = Bars.press(about, "Report").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("* App vName = 0.004\n- App vCode = 6\n"));

        nothingOpens();
        tap(R.id.rep_prob);
        // With no mail app resolving, the button starts nothing and the toast names the missing
        // client.
        assertNull(Bars.press(about, "Report"));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share() {
        shadowOf(about).clickMenuItem(R.id.share_menu);
        // The share item starts a chooser; its EXTRA_INTENT is the send intent, whose text ends
        // with the store link.
        Intent send = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.design.graph"));
    }

    @Test
    public void copyrightSheet() {
        shadowOf(about).clickMenuItem(R.id.copyRight);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
    }
}
