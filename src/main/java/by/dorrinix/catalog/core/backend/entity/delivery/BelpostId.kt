/*
 * Gson wrapper for an order's nullable "belpost" id value.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class BelpostId(@SerializedName("id") val id: String?)
