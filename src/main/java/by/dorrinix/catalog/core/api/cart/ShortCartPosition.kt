/*
 * Parcelable summary of one cart position, read from JSON through Moshi. It carries price,
 * installment price, stock status, delivery info and quantity left. Every property is nullable.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable

import by.dorrinix.catalog.core.api.offer.StockStatus
import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Since no property is non-null and none has a default, each JSON key may be absent without
 * failing the read.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public data class ShortCartPosition(
    @Json(name = "id")
    public val id: String?,
    @Json(name = "article")
    public val article: String?,
    @Json(name = "price")
    public val price: PriceContainer?,
    @Json(name = "installment_prices")
    public val installmentPrice: InstallmentPrice?,
    @Json(name = "warranty")
    public val warranty: Int?,
    @Json(name = "comment")
    public val comment: String?,
    @Json(name = "stock_status")
    public val stockStatus: StockStatus?,
    @Json(name = "delivery")
    public val delivery: ShortPositionDelivery?,
    @Json(name = "quantity_left")
    public val quantityLeft: Int?,
) : Parcelable
