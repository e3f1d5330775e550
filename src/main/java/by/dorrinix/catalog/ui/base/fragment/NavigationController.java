/*
 * Marker interface that declares no methods, so implementing it requires nothing.
 */
package by.dorrinix.catalog.ui.base.fragment;

public interface NavigationController {
}
