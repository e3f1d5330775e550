// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A point on the map view, in pixels.
package com.yandex.mapkit;

public final class ScreenPoint {

    private final float x;
    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
