package by.dorrinix.catalog.core.event;

// событие. выбраны БУ предложения
public class ProductSelviVexSelectedEvent {

    /**
     * Not final, so Otto delivers subclass events to handlers of this type too.
     */
    public ProductSelviVexSelectedEvent() {
    }
}
