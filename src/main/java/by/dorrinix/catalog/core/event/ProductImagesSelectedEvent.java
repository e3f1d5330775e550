package by.dorrinix.catalog.core.event;

// событие. Изображения продукта выбраны
public final class ProductImagesSelectedEvent {

    /**
     * The event keeps no fields, so handlers see only that a selection happened.
     */
    public ProductImagesSelectedEvent(int imagePosition) {
        // позиция изображения
    }
}
