/*
 * Declares an empty application-level component type with no methods.
 */
package by.dorrinix.catalog.core.di.app;

public interface ApplicationComponent {
}
