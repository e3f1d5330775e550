/*
 * Empty class with no members, passed to the product offers presenter factory.
 */
package by.dorrinix.catalog.core.di.product_offers

class ProductOffersModule
