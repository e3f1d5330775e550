/*
 * Declares an empty class passed first to the country presenter factory.
 */
package by.dorrinix.catalog.core.di.search_country_and_city

class SearchCountryModule
