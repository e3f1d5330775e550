// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the colour that means "no
// colour".
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int COLOR_NONE = 0x00112233;
}
