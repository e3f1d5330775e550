/*
 * Holds an app review's rating, email and text for Gson, and each field is nullable.
 */
package by.dorrinix.catalog.core.backend.entity.review

import com.google.gson.annotations.SerializedName

data class AppReview(
    @SerializedName("rate")
    val rate: Int?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("text")
    val text: String?
)
