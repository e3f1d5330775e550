/*
 * Models the JSON reply to creating a shop review: a map of string keys to lists of error
 * messages, and the created review, which may be null.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.response.ErrorResponse
import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
data class CreateShopReviewResponse(
	@field:SerializedName("error") val errors: Map<String, List<String>>,
	@field:SerializedName("data") val shopReview: ShopReview?
) : ErrorResponse() {
	
	/**
	 * Passes the whole errors map to the helper inherited from ErrorResponse.
	 */
	fun getFirstError(): String? = getFirstNonNullValueIfExists(errors)
}
