/*
 * An empty class with no members; the offer presenter factory holds an instance.
 */
package by.dorrinix.catalog.core.di.catalog.second_offer

class CatalogSelviVexModule
