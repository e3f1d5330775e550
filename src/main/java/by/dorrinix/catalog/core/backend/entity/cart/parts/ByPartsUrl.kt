/*
 * Holds the redirect_url string that Gson parses from a response.
 */
package by.dorrinix.catalog.core.backend.entity.cart.parts

import com.google.gson.annotations.SerializedName

data class ByPartsUrl(@SerializedName("redirect_url") val url: String?)
