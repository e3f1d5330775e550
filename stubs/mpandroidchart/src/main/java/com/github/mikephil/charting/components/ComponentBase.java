// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the on/off switch shared
// by a chart's axes, description and legend.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
