// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A geographic box from its south-west to its north-east corner.
package com.yandex.mapkit.geometry;

public final class BoundingBox {

    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }
}
