package by.dorrinix.catalog.core.event;

// событие. Содержит клик по отзыву
public final class ShopReviewClickedEvent {
    /**
     * No field keeps the argument; handlers get an empty event.
     */
    public ShopReviewClickedEvent(int reviewPosition) {
        // позиция отзыва
    }
}
