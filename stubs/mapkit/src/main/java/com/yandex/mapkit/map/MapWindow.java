// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// The map's window on screen: keeps the focus rectangle the camera centres in.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenRect;

public final class MapWindow {

    private final Map map;
    private ScreenRect focusRect;

    public MapWindow(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    public ScreenRect getFocusRect() {
        return focusRect;
    }

    public void setFocusRect(ScreenRect focusRect) {
        this.focusRect = focusRect;
    }
}
