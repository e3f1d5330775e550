/*
 * Empty class; an instance holds no state, only its type.
 */
package by.dorrinix.catalog.core.event.second;

public class FilterClearedEvent {
}
