/*
 * Turns the integer is_available field into a Boolean; only 1 counts as true.
 */
package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

data class BelpostEvlaDor(
	@SerializedName("is_available") private val isAvailableNum: Int = 0
) {
	val isAvailable: Boolean
		get() = isAvailableNum == 1
}
