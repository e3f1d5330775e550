package by.dorrinix.catalog.core.event;

// Событие. Магазин нажат
public final class ShopClickedEvent {

    /**
     * Nothing is stored, so subscribers receive an event with no position.
     */
    public ShopClickedEvent(int position) {
        // позиция мазагина
    }
}
