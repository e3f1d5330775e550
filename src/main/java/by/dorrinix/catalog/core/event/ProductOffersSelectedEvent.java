package by.dorrinix.catalog.core.event;

/**
 * Событие. Предложения по продукту выбраны
 */
public final class ProductOffersSelectedEvent {
}
