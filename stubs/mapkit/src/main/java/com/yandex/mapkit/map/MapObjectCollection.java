// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// The map's objects: placemarks and clusterized collections, and their tap listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {

    final Map map;
    final List<MapObject> objects = new ArrayList<>();
    final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObjectCollection(Map map) {
        this.map = map;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider icon) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, icon);
        objects.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener listener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, listener);
        objects.add(collection);
        return collection;
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    public void removeTapListener(MapObjectTapListener listener) {
        tapListeners.remove(listener);
    }

    public void clear() {
        objects.clear();
    }

    public List<MapObject> getObjects() {
        return new ArrayList<>(objects);
    }

    /** Hands a tap on one of this collection's objects to the tap listeners until one consumes it. */
    boolean tap(MapObject mapObject, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(mapObject, point)) {
                return true;
            }
        }
        return false;
    }
}
