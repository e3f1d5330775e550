// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A geographic point (latitude, longitude in degrees).
package com.yandex.mapkit.geometry;

public final class Point {

    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
