// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the chart's
// animation phases; the stand-in does not animate, so both phases stay at 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
