/*
 * Defines the unchecked exception type for a failed accessories load.
 */
package by.dorrinix.catalog.screen.product_offers.exception

class AccessoriesLoadingFailException : RuntimeException()
