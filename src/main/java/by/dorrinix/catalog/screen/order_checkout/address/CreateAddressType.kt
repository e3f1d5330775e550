/*
 * Lists the three address form modes: create, edit, and create first.
 */
package by.dorrinix.catalog.screen.order_checkout.address

enum class CreateAddressType {
    CREATE_ADDRESS, EDIT_ADDRESS, CREATE_FIRST_ADDRESS
}
