/*
 * Gson model for a user's first, last and middle names, whose JSON keys are kept as constants.
 */
package by.dorrinix.catalog.core.backend.entity.user

import com.google.gson.annotations.SerializedName

data class UserFields(
    @SerializedName(FIRST_NAME)
    val firstName: String?,
    @SerializedName(LAST_NAME)
    val lastName: String?,
    @SerializedName(MIDDLE_NAME)
    val middleName: String?
) {
    /**
     * The annotations above read these keys, so changing one changes the parsed key.
     */
    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val MIDDLE_NAME = "middle_name"
    }
}
