/*
 * Pairs a non-null user id with that user's optional name fields.
 */
package by.dorrinix.catalog.core.backend.entity.user

import com.google.gson.annotations.SerializedName

data class UserName(
    @SerializedName("id")
    val id: Long,
    @SerializedName("fields")
    val userFields: UserFields?
)
