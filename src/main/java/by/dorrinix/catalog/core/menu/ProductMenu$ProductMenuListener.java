/*
 * Declares an empty listener interface, so implementing it requires no methods.
 */
package by.dorrinix.catalog.core.menu;

public interface ProductMenu$ProductMenuListener {
}
