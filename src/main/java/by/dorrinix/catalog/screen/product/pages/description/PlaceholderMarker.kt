/*
 * Declares an empty internal class with no members or behavior.
 */
package by.dorrinix.catalog.screen.product.pages.description

internal class PlaceholderMarker
