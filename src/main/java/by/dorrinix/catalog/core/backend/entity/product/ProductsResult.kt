/*
 * One page of product results: the products, the total count read from "total", and the page info,
 * each with an empty default.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson builds from it,
 * and keys missing from the JSON keep these defaults.
 */
@Parcelize
data class ProductsResult(
    @field:SerializedName("products") val products: List<Product> = arrayListOf(),
    @field:SerializedName("total") val productsCount: Int = 0,
    @field:SerializedName("page") val page: Page = Page.empty()
) : Parcelable {
    companion object {
        /**
         * Gives no products, a total of 0 and Page.empty(); productsCount comes from the backend
         * and is not derived from products.size.
         */
        fun empty(): ProductsResult {
            return ProductsResult()
        }
    }
}
