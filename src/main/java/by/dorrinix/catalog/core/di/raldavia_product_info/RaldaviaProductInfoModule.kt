/*
 * Empty, memberless class that the product info presenter factory receives as its module.
 */
package by.dorrinix.catalog.core.di.raldavia_product_info

class RaldaviaProductInfoModule
