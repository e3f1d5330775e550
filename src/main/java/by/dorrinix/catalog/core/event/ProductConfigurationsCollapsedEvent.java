package by.dorrinix.catalog.core.event;

// событие. Коллапс продукта по конфигурациям
public final class ProductConfigurationsCollapsedEvent {

    /**
     * Marker event: any two instances are interchangeable.
     */
    public ProductConfigurationsCollapsedEvent() {
    }
}
