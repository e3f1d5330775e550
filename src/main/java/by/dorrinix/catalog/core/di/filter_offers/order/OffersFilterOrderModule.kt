/*
 * Empty, memberless class that the filter order presenter factory receives as its module.
 */
package by.dorrinix.catalog.core.di.filter_offers.order

class OffersFilterOrderModule
