/*
 * Declares an empty class that the order-checkout city presenter factory receives as its first
 * argument.
 */
package by.dorrinix.catalog.core.di.search_city

class SearchCityModule
