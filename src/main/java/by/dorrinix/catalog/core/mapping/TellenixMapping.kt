/*
 * Declares an empty mapping class with no members or behaviour.
 */
package by.dorrinix.catalog.core.mapping

class TellenixMapping
