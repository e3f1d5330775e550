package by.dorrinix.catalog.core.event;

/**
 * Событие. Выбрано добавить отзыв о продукте
 */
public final class ProductAddReviewSelectedEvent {
}
