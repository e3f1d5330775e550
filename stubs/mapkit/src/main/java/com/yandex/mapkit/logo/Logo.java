// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// The map's logo: only its alignment is kept.
package com.yandex.mapkit.logo;

public final class Logo {

    private Alignment alignment = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public Alignment getAlignment() {
        return alignment;
    }
}
