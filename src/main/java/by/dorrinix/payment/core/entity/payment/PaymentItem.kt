package by.dorrinix.payment.core.entity.payment

/**
 * Sealed, so every subtype is known at compile time for exhaustive when checks.
 */
sealed class PaymentItem
