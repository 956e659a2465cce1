/*
 * Finds a button of the bottom bar by its exact text, presses it and returns the intent it
 * started, or null if it started none. find() keeps only an exact match, because
 * FIND_VIEWS_WITH_TEXT also returns views whose text merely contains the string, ignoring case.
 */
package com.design.graph.Acts;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/** Presses a button of the bar shown at the bottom of a screen and returns what it started. */
final class Bars {

    static TextView find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        return null;
    }

    static Intent press(Activity activity, String button) {
        find(activity, button).performClick();
        // The press must remove the bar, so a second search finds nothing.
        assertNull("the bar is dismissed", find(activity, button));
        return shadowOf(activity).getNextStartedActivity();
    }
}
