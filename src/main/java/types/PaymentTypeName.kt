package types

/**
 * The name of a delivery or payment type code of DeliveryAndPaymentTypeEntity (1 courier, 2 pickup
 * point, 3 online, 4 raldavia, 5 by parts, 6 cash or terminal, 7 cashless); an unknown code throws
 * NullPointerException.
 */
fun paymentTypeName(type: Int): String =
    when (type) {
        1 -> "DELIVERY_ADDRESS"
        2 -> "DELIVERY_PICKUP_POINT"
        3 -> "PAYMENT_ONLINE"
        4 -> "PAYMENT_RALDAVIA"
        5 -> "PAYMENT_CREDIT"
        6 -> "PAYMENT_CASH_OR_TERMINAL"
        7 -> "PAYMENT_CASHLESS"
        else -> throw NullPointerException()
    }
