// Stand-in for CafeBar's CafeBarDuration (the library is not served): how long a bar stays, in ms.
package com.danimahardhika.cafebar;

public enum CafeBarDuration {
    LONG(3500);

    private final int duration;

    CafeBarDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
