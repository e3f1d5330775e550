/*
 * Declares an empty class handed first to the order-checkout street presenter factory.
 */
package by.dorrinix.catalog.core.di.search_street

class SearchStreetModule
