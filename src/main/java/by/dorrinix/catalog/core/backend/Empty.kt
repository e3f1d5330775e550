/*
 * Declares an empty class with no members or state.
 */
package by.dorrinix.catalog.core.backend

class Empty
