/*
 * Empty class; its instances carry no data, only their type.
 */
package by.dorrinix.catalog.core.event.second;

public class RegionClickedEvent {

}
