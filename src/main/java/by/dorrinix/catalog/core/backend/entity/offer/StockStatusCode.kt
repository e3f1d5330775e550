/*
 * Maps the JSON codes in_stock and run_out_of_stock to enum values; getTitle ignores the code and
 * picks a title string resource only by prime status.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import by.dorrinix.catalog.R

import com.google.gson.annotations.SerializedName

enum class StockStatusCode{
    @SerializedName("in_stock")
    IN_STOCK,
    @SerializedName("run_out_of_stock")
    RUN_OUT_OF_STOCK;

    companion object {
        fun getTitle(isPrime: Boolean) = if (isPrime) R.string.good_in_stock_prime else R.string.good_in_stock
    }
}
