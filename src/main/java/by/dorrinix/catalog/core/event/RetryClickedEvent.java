package by.dorrinix.catalog.core.event;

/**
 * Событие. Нажата кнопка повторить
 */
public final class RetryClickedEvent {
}
