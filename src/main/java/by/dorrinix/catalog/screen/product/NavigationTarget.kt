/*
 * Two navigation targets, INTERNAL with ordinal 0 and EXTERNAL with ordinal 1.
 */
package by.dorrinix.catalog.screen.product

enum class NavigationTarget {
	INTERNAL,
	EXTERNAL
}
