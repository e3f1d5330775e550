/*
 * Input options that DeliveryFieldData.inputTypes can list.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

enum class InputMode {
    CAP_SENTENCES,
    MULTI_LINE
}
