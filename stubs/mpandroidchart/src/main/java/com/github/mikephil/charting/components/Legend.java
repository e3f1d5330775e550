// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the chart's legend (the
// stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
