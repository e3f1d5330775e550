// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
package com.yandex.mapkit.logo;

public enum VerticalAlignment { TOP, BOTTOM }
