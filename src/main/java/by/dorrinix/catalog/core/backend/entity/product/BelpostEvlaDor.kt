package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as b_2

data class BelpostEvlaDor(
	@b_2("is_available") private val isAvailableNum: Int = 0
) {
	/**
	 * Only 1 counts as available. The constructor default is 0.
	 */
	val isAvailable: Boolean
		get() = isAvailableNum == 1
}
