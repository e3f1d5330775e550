/*
 * Empty class: an instance carries no data beyond its type.
 */
package by.dorrinix.catalog.core.event.second;

public class ChangeTownIfNeedEvent {

}
