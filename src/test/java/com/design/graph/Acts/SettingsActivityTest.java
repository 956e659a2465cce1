/*
 * Robolectric tests for SettingsActivity that click rows and read back dialogs, toasts, window
 * flags, files and drawn pixels. Native graphics mode makes drawing into a Canvas produce real
 * pixels, which colourAt() relies on to compare colour swatches and the action bar. tap() returns
 * the latest dialog, fragmentDialog() finds dialog fragments by tag, and chooseColour() opens a
 * colour chooser, picks its second cell and confirms. The accent colour lands in the library's
 * ThemeSingleton, which outlives a single test, so it is reset after each one.
 */
package com.design.graph.Acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.design.graph.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
    private SettingsActivity settings;

    @Before
    public void start() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void resetThemeSingleton() {
        // Without the reset, a colour picked in one test could reach dialogs built in later tests
        // of the same run.
        ThemeSingleton.get().widgetColor = 0;
    }

    private Dialog tap(int row) {
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private MaterialDialog fragmentDialog(String tag) {
        // Dialogs shown through a DialogFragment are reached through the fragment's tag rather
        // than through ShadowDialog.
        return (MaterialDialog) ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Picks the second colour of the chooser that the row opens. */
    private void chooseColour(int row) {
        tap(row);
        MaterialDialog chooser = fragmentDialog("[MD_COLOR_CHOOSER]");
        ((GridView) chooser.getCustomView().findViewById(R.id.md_grid)).getChildAt(1).performClick();
        // Confirming with the positive button applies the pick; idling then lets the chooser's
        // result reach the screen.
        chooser.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int colourAt(int view, int x, int y) {
        View shown = settings.findViewById(view);
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void showsVersion() {
        assertEquals("0.003", ((TextView) settings.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void statusBarSwitch() {
        Switch status = settings.findViewById(R.id.Switch_Status);
        // Each change of the switch is expected to set or clear FLAG_FULLSCREEN on the window at
        // once.
        status.setChecked(true);
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        status.setChecked(false);
        assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void chooseFolder() {
        // Granting the read permission up front lets the folder chooser open without a permission
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(R.id.save_local);
        fragmentDialog("optional-identifier").getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming selects the folder the chooser starts in, which the screen echoes as a toast
        // of its absolute path.
        assertEquals(new File("/storage").getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageDialog() {
        Dialog dialog = tap(R.id.lang_shoos);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.ar_lan) != null && dialog.findViewById(R.id.eng_lan) != null);
    }

    @Test
    public void primaryColour() {
        // Pixel (16,16) lies inside the swatch; the action bar is sampled at (2,2) to check that
        // it took the same colour.
        int before = colourAt(R.id.btColorPr, 16, 16);
        chooseColour(R.id.pr_color);
        int chosen = colourAt(R.id.btColorPr, 16, 16);
        assertNotEquals(before, chosen);
        assertEquals(chosen, colourAt(R.id.action_bar_container, 2, 2));
    }

    @Test
    public void accentColourReachesChangelog() {
        int before = colourAt(R.id.btColorAc, 16, 16);
        chooseColour(R.id.acc_color);
        int chosen = colourAt(R.id.btColorAc, 16, 16);
        assertNotEquals(before, chosen);
        assertEquals(chosen, ThemeSingleton.get().widgetColor);

        // An About screen built after the pick is expected to show its changelog OK button in the
        // chosen colour.
        MaterialDialog changelog = AboutActivityTest.openChangelog(Robolectric.buildActivity(AboutActivity.class).setup().get());
        assertEquals(chosen, changelog.getActionButton(DialogAction.POSITIVE).getCurrentTextColor());
    }

    @Test
    public void baseThemeDialog() {
        // The base theme row opens a dialog; its base_thm option only toasts the soon text.
        tap(R.id.bs_theme).findViewById(R.id.base_thm).performClick();
        assertEquals(settings.getString(R.string.soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCache() throws Exception {
        // A nested folder and a top-level file show that clearing removes whole trees, not just
        // the files at the top.
        File nested = new File(settings.getCacheDir(), "a/b");
        assertTrue(nested.mkdirs() && new File(nested, "c.txt").createNewFile());
        new File(settings.getCacheDir(), "d.txt").createNewFile();

        ((MaterialDialog) tap(R.id.clear_cache)).getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancelling must leave the cache untouched.
        assertTrue(new File(nested, "c.txt").exists());

        ((MaterialDialog) tap(R.id.clear_cache)).getActionButton(DialogAction.POSITIVE).performClick();
        // The parent of nested is the top folder a, so its absence shows the whole tree was
        // removed.
        assertFalse(nested.getParentFile().exists() || new File(settings.getCacheDir(), "d.txt").exists());
        assertEquals(settings.getString(R.string.secc_clear_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suggestFeature() {
        // The version is changed before the screen is rebuilt, so the mail is expected to carry
        // the new name and code.
        PackageInfo info = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
        info.versionName = "0.004";
        info.versionCode = 6;
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.feat_menu);
        Intent mail = Bars.press(settings, settings.getString(R.string.Suggest)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.sup_extra_feat), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("* App vName = 0.004\n- App vCode = 6\n"));

        // From here on, any start of an unresolved intent throws, so the Suggest button is
        // expected to start nothing and show the toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(settings).clickMenuItem(R.id.feat_menu);
        assertNull(Bars.press(settings, settings.getString(R.string.Suggest)));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
