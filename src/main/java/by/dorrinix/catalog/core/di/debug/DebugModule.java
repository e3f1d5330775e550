/*
 * Empty module object that the debug-package Provider factories receive and null-check.
 */
package by.dorrinix.catalog.core.di.debug;

public class DebugModule {
}
