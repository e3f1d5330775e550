package app.cart.mapping

/**
 * The checkout settings that the paygate and cart interactors are built with. Built with no
 * arguments, one per scope; its callers read no members from it.
 */
class CheckoutGateway
