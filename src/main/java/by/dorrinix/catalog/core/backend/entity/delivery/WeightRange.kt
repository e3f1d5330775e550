package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The range of weight
 */
data class WeightRange(
    @field:JsonField("id")
    val id: Int,

    @field:JsonField("name")
    val name: String
) {

    /**
     * Returns only the name, so string conversion shows the label alone.
     */
    override fun toString(): String {
        return name
    }
}
