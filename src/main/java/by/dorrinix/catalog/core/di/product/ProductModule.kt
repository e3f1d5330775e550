/*
 * Empty class with no members, passed to the product presenter factory.
 */
package by.dorrinix.catalog.core.di.product

class ProductModule
