// Stand-in for CafeBar's CafeBarTheme (the library is not served): a bar's ground and text colours.
package com.danimahardhika.cafebar;

import android.graphics.Color;

public enum CafeBarTheme {
    DARK(Color.parseColor("#323232"), Color.WHITE);

    final int background;
    final int text;

    CafeBarTheme(int background, int text) {
        this.background = background;
        this.text = text;
    }
}
