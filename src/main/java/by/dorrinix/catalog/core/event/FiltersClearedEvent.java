package by.dorrinix.catalog.core.event;

/**
 * Событие. Сбросить все выбранны фильтры
 */
public class FiltersClearedEvent {
}
