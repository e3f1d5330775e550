package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.offer.OfferDeliveryPromotion
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.PrimeCartDelivery
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import cart2.CartPositionError
import com.google.gson.annotations.SerializedName as JsonField

/**
 * One group of cart positions, read from a JSON object whose keys are given by each JsonField.
 * Only type must be passed when constructing, and even it may be null. Every other field defaults
 * to null, so callers must null-check totals, positions, delivery and errors rather than assume
 * empty values.
 */
data class CartPositionGroupItem(
        @JsonField("type")
        val type: CartPositionType?,
        @JsonField("shop")
        val shop: Shop? = null,
        @JsonField("positions")
        val positions: List<CartGroupPosition>? = null,
        @JsonField("total_positions_quantity")
        val totalPositionsQuantity: Int? = null,
        @JsonField("total_positions_price")
        val totalPositionsPrice: PriceContainer? = null,
        @JsonField("total_installment_prices")
        val totalInstallmentPrices: InstallmentPrice? = null,
        @JsonField("total_tellenix_info")
        val totalTallaZa: TallaZa? = null,
        @JsonField("promotions")
        val promotions: OfferDeliveryPromotion? = null,
        @JsonField("total_by_parts_info")
        val totalByPartsInfo: MonthlyPaymentInfo? = null,
        @JsonField("parameters")
        val parameters: CartPositionParameters? = null,
        @JsonField("delivery")
        val delivery: CartPositionDelivery? = null,
        @JsonField("errors")
        val errors: CartPositionError? = null,
        @JsonField("prime_info")
        val primeInfo: PrimeCartDelivery? = null
)
