// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// Placemarks grouped into clusters: placemarks closer than the cluster radius (in pixels at the
// camera's zoom) form one cluster while the zoom is at most the given minimum zoom.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObjectCollection {

    private final ClusterListener clusterListener;
    private final List<Cluster> clusters = new ArrayList<>();

    ClusterizedPlacemarkCollection(Map map, ClusterListener clusterListener) {
        super(map);
        this.clusterListener = clusterListener;
    }

    @Override
    public void clear() {
        super.clear();
        clusters.clear();
    }

    public List<Cluster> getClusters() {
        return new ArrayList<>(clusters);
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        clusters.clear();
        float zoom = map.getCameraPosition().getZoom();
        List<List<PlacemarkMapObject>> groups = new ArrayList<>();
        for (MapObject object : objects) {
            if (!(object instanceof PlacemarkMapObject)) {
                continue;
            }
            PlacemarkMapObject placemark = (PlacemarkMapObject) object;
            List<PlacemarkMapObject> target = null;
            if (zoom <= minZoom) {
                for (List<PlacemarkMapObject> group : groups) {
                    if (Map.pixelDistance(group.get(0).getGeometry(), placemark.getGeometry(), zoom) <= clusterRadius) {
                        target = group;
                        break;
                    }
                }
            }
            if (target == null) {
                target = new ArrayList<>();
                groups.add(target);
            }
            target.add(placemark);
        }
        for (List<PlacemarkMapObject> group : groups) {
            if (group.size() > 1) {
                Cluster cluster = new Cluster(group);
                clusters.add(cluster);
                clusterListener.onClusterAdded(cluster);
            }
        }
    }
}
