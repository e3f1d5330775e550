/*
 * Declares an empty class handed first to the tellenix street presenter factory.
 */
package by.dorrinix.catalog.core.di.search_country_and_city

class SearchStreetModule
