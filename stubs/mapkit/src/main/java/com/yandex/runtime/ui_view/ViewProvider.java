// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A placemark drawn from an Android view (the cluster badges).
package com.yandex.runtime.ui_view;

import android.view.View;

public final class ViewProvider {

    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
