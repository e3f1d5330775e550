/*
 * Declares an empty class held by the filter presenter factory.
 */
package by.dorrinix.catalog.core.di.filter

class FilterActivityModule
