/*
 * Empty class; its instances hold no state and differ only by type.
 */
package by.dorrinix.catalog.core.event.second;

public class EvlaDorCreationModelInitializedEvent {

}
