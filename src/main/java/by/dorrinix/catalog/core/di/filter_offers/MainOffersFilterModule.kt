/*
 * Declares an empty class held by the offers filter presenter factory.
 */
package by.dorrinix.catalog.core.di.filter_offers

class MainOffersFilterModule
