/*
 * Pulls error messages out of a failed delivery-order response whose errors value can arrive as a
 * map of field names to messages or as a plain list, and exposes phone, email and first errors,
 * each null when nothing fits.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import by.dorrinix.catalog.core.backend.entity.BaseError

import com.google.gson.annotations.SerializedName

data class DeliveryOrderCreateError(
        @SerializedName(value = "errors") val errors: Any
) : BaseError() {

    val phoneError: String? get() {
        var error: String? = null
        try {
            if (errors is Map<*, *>) {
                // The cast is unchecked, so a map of another shape only fails inside
                // getErrorIfExists, and the catch turns that failure into null.
                error = getErrorIfExists(errors as Map<String, List<String>>, "phone")
            }
        } catch (e: Exception) {
            // malformed errors payload: no phone error
        }

        return error
    }

    val emailError: String? get() {
        var error: String? = null

        try {
            if (errors is Map<*, *>) {
                error = getErrorIfExists(errors as Map<String, List<String>>, "email")
            }
        } catch (e: Exception) {
            // malformed errors payload: no email error
        }

        return error
    }

    val firstError: String? get() {
        var error: String? = null

        try {
            if (errors is Map<*, *>) {
                error = getFirstNonNullValueIfExists(errors as Map<String, List<String>>)
            } else if (errors is List<*>) {
                val errorsArray = errors as List<String>
                // An empty list throws here and, like a non-string element, ends in the catch,
                // leaving null; any shape other than a map or a list also gives null.
                error = errorsArray[0]
            }
        } catch (e: Exception) {
            // malformed or empty errors payload: no error
        }

        return error
    }
}
