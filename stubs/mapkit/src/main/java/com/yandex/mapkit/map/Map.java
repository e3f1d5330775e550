// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// The map's state: camera position, objects, logo and input listeners. Camera moves take effect at
// once (nothing is drawn); cameraPosition(box) fits the box into the view's size on a Web Mercator
// grid of 256-pixel tiles.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import java.util.ArrayList;
import java.util.List;

public final class Map {

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final double TILE_SIZE = 256.0;
    private static final float MAX_ZOOM = 21f;

    private final MapObjectCollection mapObjects = new MapObjectCollection(this);
    private final Logo logo = new Logo();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private boolean liteModeEnabled;
    private int width;
    private int height;

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public Logo getLogo() {
        return logo;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    /** The camera position that shows the whole box, or null for a box with no size on a view with no size. */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point southWest = box.getSouthWest();
        Point northEast = box.getNorthEast();
        Point target = new Point((southWest.getLatitude() + northEast.getLatitude()) / 2,
                (southWest.getLongitude() + northEast.getLongitude()) / 2);
        double spanX = Math.abs(worldX(northEast) - worldX(southWest));
        double spanY = Math.abs(worldY(northEast) - worldY(southWest));
        int viewWidth = width > 0 ? width : (int) TILE_SIZE;
        int viewHeight = height > 0 ? height : (int) TILE_SIZE;
        float zoom = MAX_ZOOM;
        if (spanX > 0 || spanY > 0) {
            double scale = Math.min(spanX > 0 ? viewWidth / spanX : Double.MAX_VALUE,
                    spanY > 0 ? viewHeight / spanY : Double.MAX_VALUE);
            zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        }
        return new CameraPosition(target, zoom, cameraPosition.getAzimuth(), cameraPosition.getTilt());
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public void removeInputListener(InputListener listener) {
        inputListeners.remove(listener);
    }

    public boolean isLiteModeEnabled() {
        return liteModeEnabled;
    }

    public void setLiteModeEnabled(boolean liteModeEnabled) {
        this.liteModeEnabled = liteModeEnabled;
    }

    /** Called by MapView when its size changes. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Hands a tap at a point to the input listeners. */
    public void tap(Point point) {
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            listener.onMapTap(this, point);
        }
    }

    /** Hands a long tap at a point to the input listeners. */
    public void longTap(Point point) {
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            listener.onMapLongTap(this, point);
        }
    }

    /**
     * Hands a tap on a placemark or cluster to the listeners of the collection holding it, then to
     * those of the collections around it, until one consumes it.
     */
    public boolean tapObject(MapObject mapObject, Point point) {
        return tapObject(mapObjects, mapObject, point) == Boolean.TRUE;
    }

    /** Null when the object is not in the collection, else whether the tap was consumed. */
    private static Boolean tapObject(MapObjectCollection collection, MapObject mapObject, Point point) {
        for (MapObject object : collection.objects) {
            Boolean consumed = null;
            if (object == mapObject) {
                consumed = false;
            } else if (object instanceof ClusterizedPlacemarkCollection) {
                for (Cluster cluster : ((ClusterizedPlacemarkCollection) object).getClusters()) {
                    if (cluster.getAppearance() == mapObject) {
                        return cluster.tap();
                    }
                }
            }
            if (consumed == null && object instanceof MapObjectCollection) {
                consumed = tapObject((MapObjectCollection) object, mapObject, point);
            }
            if (consumed != null) {
                return consumed || collection.tap(mapObject, point);
            }
        }
        return null;
    }

    static double pixelDistance(Point a, Point b, float zoom) {
        double scale = Math.pow(2, zoom);
        double dx = (worldX(a) - worldX(b)) * scale;
        double dy = (worldY(a) - worldY(b)) * scale;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static double worldX(Point point) {
        return TILE_SIZE * (point.getLongitude() + 180.0) / 360.0;
    }

    private static double worldY(Point point) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, point.getLatitude()))));
        return TILE_SIZE * (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI));
    }
}
