// Stand-in for CafeBar's CafeBarCallback (the library is not served): what a bar button calls.
package com.danimahardhika.cafebar;

import android.support.annotation.NonNull;

public interface CafeBarCallback {
    void OnClick(@NonNull CafeBar cafeBar);
}
