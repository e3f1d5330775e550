package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.offer.OfferDeliveryPromotion
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.PrimeCartDelivery
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import cart2.CartPositionError
import com.google.gson.annotations.SerializedName

/**
 * One group of cart positions, read from a JSON object whose keys are given by each SerializedName.
 * Only type must be passed when constructing, and even it may be null. Every other field defaults
 * to null, so callers must null-check totals, positions, delivery and errors rather than assume
 * empty values.
 */
data class CartPositionGroupItem(
        @SerializedName("type")
        val type: CartPositionType?,
        @SerializedName("shop")
        val shop: Shop? = null,
        @SerializedName("positions")
        val positions: List<CartGroupPosition>? = null,
        @SerializedName("total_positions_quantity")
        val totalPositionsQuantity: Int? = null,
        @SerializedName("total_positions_price")
        val totalPositionsPrice: PriceContainer? = null,
        @SerializedName("total_installment_prices")
        val totalInstallmentPrices: InstallmentPrice? = null,
        @SerializedName("total_tellenix_info")
        val totalTallaZa: TallaZa? = null,
        @SerializedName("promotions")
        val promotions: OfferDeliveryPromotion? = null,
        @SerializedName("total_by_parts_info")
        val totalByPartsInfo: MonthlyPaymentInfo? = null,
        @SerializedName("parameters")
        val parameters: CartPositionParameters? = null,
        @SerializedName("delivery")
        val delivery: CartPositionDelivery? = null,
        @SerializedName("errors")
        val errors: CartPositionError? = null,
        @SerializedName("prime_info")
        val primeInfo: PrimeCartDelivery? = null
)
