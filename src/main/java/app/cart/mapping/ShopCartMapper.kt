package app.cart.mapping

/**
 * The cart's shop mapper that the catalogue graph registers (its definition builds it as
 * DeliveryMapper). Built with no arguments; no caller reads members from it.
 */
class ShopCartMapper
