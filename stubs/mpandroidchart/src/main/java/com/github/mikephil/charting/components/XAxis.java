// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
