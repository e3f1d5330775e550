/*
 * Declares a listener type with no members, so implementing it requires nothing.
 */
package by.dorrinix.catalog.screen.products.adapter

interface OnShowTutorialListener {
}
