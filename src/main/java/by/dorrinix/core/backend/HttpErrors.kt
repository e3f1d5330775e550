package by.dorrinix.core.backend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import logging.Logger

@JsonClass(generateAdapter = true)
public data class HttpErrors(
    @field:Json(name = MESSAGE) val message: String?,
    @field:Json(name = "errors") val errors: Any?,
    @field:Json(name = "error") val error: Any?,
    @field:Json(name = KEY) val key: String?,
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "detail") val detail: String?,
) {

    /**
     * Filled only as a side effect of firstError, when errors is a list whose first item is a map;
     * otherwise stays null.
     */
    var errorKey: String? = null

    var errorMessage: String? = null

    /**
     * Returns the first string of the list stored under key. A non-list value fails the cast, is
     * logged and gives null.
     */
    private fun getErrorIfExists(errors: Any?, key: String): String? {
        val isErrorsAMap = isErrorsMap(errors)
        if (!isErrorsAMap) return null
        return try {
            if (errors is Map<*, *> &&
                errors.containsKey(key) &&
                errors[key] != null
            ) {
                val errorValue = errors[key] as List<String>
                if (!errorValue.isEmpty()) {
                    errorValue[0]
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    /**
     * Possible cases:
     *
     * "errors": {
     *     "key1": "value_",
     *     "key2": "value_",
     *     "key3": "value_",
     * }
     * and
     * "errors": {
     *     "key1": ["value_"],
     *     "key2": ["value_"],
     *     "key3": ["value_"],
     * }
     */
    private fun getFirstNonNullValueIfExists(errors: Any?): String? {
        // Values are checked in the map's own iteration order, and the first usable string wins.
        val isErrorsAMap = isErrorsMap(errors)
        if (!isErrorsAMap) return null
        try {
            if (errors is Map<*, *>) {
                // Collect all values into a list
                val values = ArrayList(errors.values)
                for (value in values) {
                    if (value is String) return value
                    // Nested map: use the first string of its first value when that value is a list
                    if (value is Map<*, *>) {
                        val nestedValue = value.values.firstOrNull()
                        if (nestedValue is List<*>) {
                            val nestedFirst = nestedValue.firstOrNull()
                            if (nestedFirst is String) return nestedFirst
                        }
                    }
                    if (value is List<*> && value.isNotEmpty()) {
                        // A list whose first item is not a String throws here; the catch returns
                        // null without checking the remaining values.
                        return value[0] as String
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
            return null
        }
        return null
    }

    private fun isErrorsMap(errors: Any?): Boolean {
        return errors is Map<*, *>
    }

    /**
     * To parse errors in different formats. All formats are recursive,
     * but we parse only until reached String, use it for error message, and value whould be definitely as a Key of field
     * "key": { "key": { "key": "value_"} }
     *
     * {"errors": {
     *     "invalid_request": {
     *     "message": "email is required"
     *     }
     * }
     *
     *
     * "key": "value_"]
     *
     * "error": {
     *			"key": "auth_error",
     *			"message": "Message"
     *          }
     *
     *
     * "errors": {
     *        "last_name": [
     *           "can't be blank"
     *         ],
     *        "last_name": [
     *           "is invalid"
     *         ]
     *  }
     *
     * "errors": {
     *      "error_key": [
     *          "message"
     *      ]
     *  }
     */
    @Suppress("NestedBlockDepth")
    private fun parseErrors(errors: Any?, key: String): MutableList<Pair<String, String>> {
        // Walks maps, lists and strings recursively. Each string is paired with the nearest map
        // key above it, list items keep their parent's key, and other types add nothing. Example:
        // {"last_name": ["can't be blank"]} gives ("last_name", "can't be blank").
        val parsedList: MutableList<Pair<String, String>> = mutableListOf()
        if (errors is Map<*, *>) {
            for ((k, v) in errors) {
                parsedList.addAll(parseErrors(v, k.toString()))
            }
        }
        if (errors is List<*>) {
            for (list in errors) {
                parsedList.addAll(parseErrors(list, key))
            }
        }
        if (errors is String) {
            parsedList.add(Pair(key, errors))
        }
        return parsedList
    }

    companion object {
        const val KEY = "key"
        const val MESSAGE = "message"
        const val INVALID_GRANT = "invalid_grant"
        const val INVALID_LOGIN_OR_PASSWORD = "invalid_login_or_password"
        const val BANNED_USER = "banned_user"
        const val SMS_REQUEST_LIMIT = "sms_request_limit"
        const val SMS_REQUEST_RATE = "sms_request_rate"
        const val NOT_SMS_VALIDATED = "sms_validation_required"
        const val SMS_PHONE_NUMBER_IN_USE = "sms_phone_number_in_use"
        const val INVALID_SMS_CODE = "invalid_sms_code"
        const val USER_ALREADY_REGISTERED = "user_already_registered"
        const val REGISTRATION_NOT_COMPLETED = "registration_not_completed"
        const val USER_NOT_FOUND = "user_not_found"
        const val USER_DELETED = "user_deleted"
        const val USER_INACTIVE = "user_inactive"
    }

    /**
     * Use this method when you need display the first received error,
     * since the backend returns errors in different formats.
     */
    fun firstError(): String? {
        return try {
            // Precedence is errors map, errors list, message, error map, detail, then error as a
            // string. An empty list throws on index 0 and the catch returns null.
            if (errors is Map<*, *>) {
                getFirstNonNullValueIfExists(errors)
            } else if (errors is List<*>) {
                // if it happens we catch it and avoid crash
                when (val firstError = errors[0]) {
                    is String -> firstError
                    is Map<*, *> -> {
                        // Both values are stored on the instance, so later reads of errorKey and
                        // errorMessage see them.
                        if (firstError.containsKey(KEY)) {
                            errorKey = firstError[KEY].toString()
                        }
                        if (firstError.containsKey(MESSAGE)) {
                            errorMessage = firstError[MESSAGE].toString()
                        }
                        // A non-empty message takes priority over the key.
                        if (!errorMessage.isNullOrEmpty()) {
                            errorMessage
                        } else {
                            errorKey
                        }
                    }

                    is List<*> -> if (firstError[0] is String) {
                        firstError[0].toString()
                    } else {
                        null
                    }

                    else -> {
                        null
                    }
                }
            } else if (!message.isNullOrEmpty()) {
                message
            } else if (error is Map<*, *>) {
                getFirstNonNullValueIfExists(error)
            } else if (!detail.isNullOrEmpty()) {
                detail
            } else {
                if (error is String) error else null
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * This method just return the first received error "String" value
     * Also it checks key for error, if it "message" -> return second parameter
     * Example:
     * "errors": {
     *       {
     *         "ru_RU": [
     *           "ошибка"
     *         ]
     *       }
     *     }
     * @return the first error "String" value
     */
    fun getFirstErrorMessage(): String? {
        val errors = getErrorsPairList()
        return if (errors.isNotEmpty()) {
            // The top-level message field is paired with key (or "key"), not "message", so this
            // only matches a "message" entry nested inside errors or error.
            if (errors.any { it.first == MESSAGE }) {
                errors.firstOrNull { it.first == MESSAGE }?.second
            } else {
                errors.first().second
            }
        } else {
            null
        }
    }

    /** The error readers take the pairs as a property. */
    val errorsPairList: List<Pair<String, String>>
        @JvmName("errorsPairList") get() = getErrorsPairList()

    fun getErrorsPairList(): List<Pair<String, String>> {
        val errorList = mutableListOf<Pair<String, String>>()

        // Pairs come in the order errors, message, error. If parsing throws, pairs already added
        // are kept and returned.
        try {
            // Parse and add errors from the errors field
            errorList.addAll(parseErrors(errors, KEY))

            // Parse and add errors from the message field
            errorList.addAll(parseErrors(message, key ?: KEY))

            // Parse and add errors from the error field
            errorList.addAll(parseErrors(error, KEY))
        } catch (e: Exception) {
            Logger.e(e)
        }

        return errorList
    }
}
