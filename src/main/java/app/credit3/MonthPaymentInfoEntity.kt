/*
 * Holds one monthly payment option: its price, its term and whether it is selected.
 */
package app.credit3

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

data class MonthPaymentInfoEntity(
    val monthlyPayment: PriceContainer?,
    val term: Int?,
    val isSelected: Boolean
)
