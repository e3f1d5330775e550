/*
 * Empty class with no state; instances differ only by their type.
 */
package by.dorrinix.catalog.core.event.second;

public class ResetRegionFacetEvent {
}
