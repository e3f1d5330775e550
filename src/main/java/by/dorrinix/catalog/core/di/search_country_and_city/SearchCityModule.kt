/*
 * Declares an empty class that the tellenix city presenter factory in this package takes as its
 * first argument.
 */
package by.dorrinix.catalog.core.di.search_country_and_city

class SearchCityModule
