/*
 * Converts one backend page of shop products into the result the catalog screens use, mapping each
 * position to a ShopProductEntity and keeping the product count. Localized labels for payment by
 * parts, installments and cashback are built from string resources with the context taken from the
 * interactor's product mapper. Cart state comes from the position IDs passed in at construction. A
 * missing positions list gives an empty list, and a missing page gives Page.empty().
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.shop.ShopProductsResult
import price.util.PriceUtils
import app.shop.model.ShopProductEntity
import app.shop.model.ShopProductsResult2
import util.ViewUtils

/**
 * Holds no state of its own, so one instance maps any number of results against the same
 * cartPositions list.
 */
class ShopProductsMapper(

    private val interactor: ShopCatalogInteractor,

    /**
     * Product positions which already added to cart.
     */
    private val cartPositions: ArrayList<String>

) : Function1<ShopProductsResult, ShopProductsResult2> {

    override fun invoke(result: ShopProductsResult): ShopProductsResult2 {
        // Runs inside interactor.productMapper as receiver, which is where the context used by the
        // getString calls comes from.
        return with(interactor.productMapper) {
            // Each optional label stays null when its source object is absent, so the entity gets
            // no label rather than an empty string.
            val products = result.positions?.map { shopProduct ->
                val creditInfo = shopProduct.byPartsInfo?.let {
                    context.getString(
                        R.string.credit_monthly_payment_info_for_shop,
                        PriceUtils.formatPriceByn(
                            context,
                            it.monthlyPayment?.amount
                        ), it.term
                    )
                }
                // amountPerMonth is a string, so the decimal point is swapped for a comma before
                // formatting: "12.50" becomes "12,50".
                val raldaviaCreditInfo = shopProduct.installmentPrices?.raldaviaPrice?.let {
                    context.getString(
                        R.string.shop_product_max_installment_terms,
                        it.amountPerMonth?.replace('.', ','),
                        it.term
                    )
                }

                // The cashback amount is formatted first, and the finished label has '.' replaced
                // by ',' when it is set as maxTellenixLabel.
                val tallaZa = shopProduct.tallaZa?.cashback?.amount?.let {
                    context.getString(
                        R.string.shop_product_tellenix_label,
                        it
                    )
                }

                // This is a linear search over the cart list, and any match marks the product as
                // in the cart.
                val shopPositionId = cartPositions.find { it == shopProduct.positionId }

                // The rating is multiplied by ten before rounding, so a rating of 4.5 is passed to
                // ViewUtils.roundToPx as 45.
                ShopProductEntity(
                    id = shopProduct.productId,
                    key = shopProduct.productKey,
                    name = shopProduct.name,
                    description = shopProduct.description?.joinToString("; "),
                    image = shopProduct.images?.image176x176,
                    reviewsCount = shopProduct.reviews?.count ?: 0,
                    ratingInt = shopProduct.reviews?.rating?.let { ViewUtils.roundToPx(it * 10) } ?: 0,
                    minPrice = shopProduct.price,
                    isOnSale = shopProduct.isOnSale,
                    onSaleDiscount = shopProduct.onSaleDiscount,
                    stickers = shopProduct.stickers ?: emptyList(),
                    isPrimeAvailable = shopProduct.isPrime == true,
                    maxTellenixLabel = tallaZa?.replace('.', ','),
                    isHighCashback = shopProduct.tallaZa?.isHighCashback == true,
                    byPartsLabel = creditInfo,
                    raldaviaLabel = raldaviaCreditInfo,
                    schema = shopProduct.schema,
                    positionId = shopProduct.positionId,
                    isLowestPrice = shopProduct.isLowestPrice,
                    installmentPrices = shopProduct.installmentPrices,
                    tallaZa = shopProduct.tallaZa,
                    byPartsInfo = shopProduct.byPartsInfo,
                    inBookmarks = shopProduct.inBookmarks,
                    deliveryText = shopProduct.delivery?.text,
                    isDeliveryAvailable = shopProduct.delivery?.isAvailable == true,
                    isInCart = shopPositionId != null,
                    shopId = shopProduct.shopId,
                    manufacturer = shopProduct.manufacturer
                )
            } ?: emptyList()

            // The product count is copied through unchanged, even when positions was null and the
            // list is empty.
            ShopProductsResult2(
                positions = products,
                productsCount = result.productsCount,
                page = result.page ?: Page.empty()
            )
        }
    }
}
