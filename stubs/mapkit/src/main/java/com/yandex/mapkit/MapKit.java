// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// Counts the starts and stops forwarded by the screens' onStart and onStop.
package com.yandex.mapkit;

public final class MapKit {

    private int started;

    MapKit() {
    }

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) {
            started--;
        }
    }

    public boolean isStarted() {
        return started > 0;
    }
}
