/*
 * Immutable event that pairs a filter id with its new checked state; both fields are final.
 */
package by.dorrinix.catalog.core.event;

/**
 * Событие. Фильтр изменил свое значение
 */
public final class FilterChangedEvent {
    public final int filterId;
    public final boolean checked;

    public FilterChangedEvent(int filterId, boolean checked) {
        this.filterId = filterId;
        this.checked = checked;
    }
}
