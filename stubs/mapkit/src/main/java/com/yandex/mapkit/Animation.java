// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A camera move's animation: its kind and its length in seconds.
package com.yandex.mapkit;

public final class Animation {

    public enum Type { SMOOTH, LINEAR }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}
