/*
 * Pairs a weight range id with its name, filled by Gson from the "id" and "name" fields; toString
 * returns only the name.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

/**
 * The range of weight
 */
data class WeightRange(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("name")
    val name: String
) {

    override fun toString(): String {
        return name
    }
}
