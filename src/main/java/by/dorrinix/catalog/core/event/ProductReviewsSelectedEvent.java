package by.dorrinix.catalog.core.event;

/**
 * Событие. Отзывы с продуктом выбраны
 */
public final class ProductReviewsSelectedEvent {

    /**
     * Carries no data; handlers rely on the type alone.
     */
    public ProductReviewsSelectedEvent() {
    }
}
