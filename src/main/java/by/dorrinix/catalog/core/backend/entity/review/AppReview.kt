package by.dorrinix.catalog.core.backend.entity.review

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so rate, email or text may be absent.
 */
data class AppReview(
    @JsonField("rate")
    val rate: Int?,

    @JsonField("email")
    val email: String?,

    @JsonField("text")
    val text: String?
)
