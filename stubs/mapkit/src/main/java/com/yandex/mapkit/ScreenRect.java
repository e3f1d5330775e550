// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A rectangle on the map view, from its top-left to its bottom-right corner.
package com.yandex.mapkit;

public final class ScreenRect {

    private final ScreenPoint topLeft;
    private final ScreenPoint bottomRight;

    public ScreenRect(ScreenPoint topLeft, ScreenPoint bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public ScreenPoint getTopLeft() {
        return topLeft;
    }

    public ScreenPoint getBottomRight() {
        return bottomRight;
    }
}
