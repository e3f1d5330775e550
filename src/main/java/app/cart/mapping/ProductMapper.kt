/*
 * Converts backend product search results into UI product entities, building localized labels
 * through the held Context. mapProductsResult maps each product with mapProduct and fills in count
 * and page defaults when the result is missing. mapProduct recurses into child products and passes
 * the same cashback percent down, so every level compares against the same value.
 */
package app.cart.mapping

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import price.util.PriceUtils
import catalog.product.offer.ProductEntityValue
import catalog.product.offer.ProductsResultEntity

class ProductMapper(val context: Context) {

    fun mapProductsResult(
        param: ProductsResult?,
        cashbackPercent: Float?
    ): ProductsResultEntity {
        // A null result or null product list becomes an empty list instead of failing.
        val products = param?.products?.map { item ->
            mapProduct(item, cashbackPercent)
        } ?: emptyList()

        // A missing count falls back to 0 and a missing page to Page.Companion.empty().
        return ProductsResultEntity(
            products = products,
            productsCount = param?.productsCount ?: 0,
            page = param?.page ?: Page.Companion.empty()
        )
    }

    fun mapProduct(item: Product, cashbackPercent: Float?): ProductEntityValue {
        // The label is built only when a monthly payment amount exists; otherwise it stays null,
        // as does the installment text below.
        val monthlyPaymentInfo =
            item.byPartsInfo?.monthlyPayment?.amount?.let {
                context.getString(
                    R.string.credit_monthly_payment_info,
                    PriceUtils.formatPriceByn(context, it)
                )
            }
        // The term is converted with toInt() before it is put into the string resource.
        val maxInstallmentTermsText = item.maxInstallmentTerms?.all?.term?.let {
            context.getString(R.string.product_max_installment_terms, it.toInt())
        }
        // isHighCashback is true only when the product's max cashback percentage is positive and
        // differs from cashbackPercent: 5 against 3 gives true, 5 against 5 gives false, and a
        // null percentage gives false. Review counts, rating and the sale flag default to 0 or
        // false when their sources are missing. Child products are mapped recursively into an
        // ArrayList and stay null when the product has none.
        return ProductEntityValue(
            id = item.id,
            key = item.key,
            name = item.extendedName,
            description = item.description,
            showAdvertise = item.advertise?.enabled == true,
            image = item.images?.header,
            reviewsCount = item.reviews?.count ?: 0,
            ratingInt = item.reviews?.ratingInt ?: 0,
            offersCount = item.offersCount,
            selviVexCount = item.second?.offersCount ?: 0,
            secondMinPrice = item.second?.minPrice?.amount?.value?.toString(),
            secondMaxPrice = item.second?.maxPrice?.amount?.value?.toString(),
            minPrice = item.prices?.priceMin,
            maxPrice = item.prices?.priceMax,
            isNew = item.isNew,
            isDeprecated = item.isDeprecated,
            isOnSale = item.sale?.isOnSale ?: false,
            onSaleDiscount = item.sale?.discount,
            stickers = item.stickers ?: emptyList(),
            isPrimeAvailable = item.primeInfo?.available ?: false,
            maxTellenixLabel = item.maxTellenixCashback?.label,
            isHighCashback = item.maxTellenixCashback?.percentage?.toFloat() != cashbackPercent && (item.maxTellenixCashback?.percentage
                ?: 0) > 0,
            byPartsLabel = monthlyPaymentInfo,
            raldaviaLabel = maxInstallmentTermsText,
            productManufacturerKey = item.manufacturer?.key,
            childrenProducts = item.products?.map { mapProduct(it, cashbackPercent) }?.toCollection(ArrayList()),
            schema = item.schema
        )
    }
}
