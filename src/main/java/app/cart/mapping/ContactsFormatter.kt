package app.cart.mapping

/**
 * The shop contacts formatter that the shop catalog interactor and the shop info screen are given.
 * Built with no arguments; its callers read no members from it.
 */
class ContactsFormatter
