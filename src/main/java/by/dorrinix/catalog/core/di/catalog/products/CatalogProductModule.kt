/*
 * An empty class with no members; the description presenter factory holds an instance.
 */
package by.dorrinix.catalog.core.di.catalog.products

class CatalogProductModule
