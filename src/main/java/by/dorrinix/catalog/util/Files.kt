/*
 * Exposes one constant path string formed by appending a suffix to the package name.
 */
package by.dorrinix.catalog.util

object Files {
    /**
     * Evaluates to "by.dorrinix.catalog.files".
     */
    val filesPath = "%s.files".format("by.dorrinix.catalog")
}
