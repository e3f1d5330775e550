package by.dorrinix.catalog.core.event;

/**
 * Событие. Изменилось значение одного или более фильтров
 */
public class SomeFilterChangedEvent {
}
