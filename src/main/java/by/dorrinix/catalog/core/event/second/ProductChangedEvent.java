/*
 * Empty class with no fields, constructor or methods of its own.
 */
package by.dorrinix.catalog.core.event.second;

public class ProductChangedEvent {

}
