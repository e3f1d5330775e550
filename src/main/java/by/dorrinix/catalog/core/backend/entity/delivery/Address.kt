/*
 * Gson-mapped street address in which street and house are required, while building and apartment
 * may be null.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class Address(
        @SerializedName("street") val street: String,
        @SerializedName("house") val house: String,
        @SerializedName("building") val building: String?,
        @SerializedName("apartment") val apartment: String?)
