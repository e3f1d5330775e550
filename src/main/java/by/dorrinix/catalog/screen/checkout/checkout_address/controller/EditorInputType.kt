/*
 * Enumerates two editor input types, CAP_SENTENCES and MULTI_LINE, as plain constants carrying no
 * data.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

enum class EditorInputType {
    CAP_SENTENCES, MULTI_LINE
}
