/*
 * Builds the changelog dialog as a fragment: create() stores the theme flag and accent colour in
 * the arguments under "dark_theme" and "accent_color", and onCreateDialog() reads the same keys
 * back to pick a dark or light MaterialDialog whose OK button and widgets take the accent colour.
 * Instances need to come from create(), since onCreateDialog() reads getArguments() without a null
 * check.
 */
package com.design.graph.Frag;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.design.graph.R;

/**
 * Shows the changelog in a MaterialDialog; the theme and the accent colour travel in the
 * arguments, so they survive the fragment being recreated.
 */
public class ChangelogDialog extends DialogFragment {

    public static ChangelogDialog create(boolean darkTheme, int accentColor) {
        ChangelogDialog dialog = new ChangelogDialog();
        Bundle args = new Bundle();
        args.putBoolean("dark_theme", darkTheme);
        args.putInt("accent_color", accentColor);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once and used for both the OK button and the widget colour.
        int accentColor = getArguments().getInt("accent_color");
        return new MaterialDialog.Builder(getActivity())
                .title("Changelog")
                .theme(getArguments().getBoolean("dark_theme") ? Theme.DARK : Theme.LIGHT)
                .content(R.string.changelog)
                .positiveText(R.string.ok)
                .positiveColor(accentColor)
                .widgetColor(accentColor)
                .build();
    }
}
