/*
 * Declares an empty class with no members.
 */
package by.dorrinix.payment.core.mapping.entity.payment

class PaymentMethodContainer
