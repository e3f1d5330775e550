/*
 * Declares an empty class that the product search presenter factory takes first.
 */
package by.dorrinix.catalog.core.di.search_product

class SearchProductModule
