package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * Street and house are required; building and apartment may be null.
 */
data class Address(
        @b_2("street") val street: String,
        @b_2("house") val house: String,
        @b_2("building") val building: String?,
        @b_2("apartment") val apartment: String?)
