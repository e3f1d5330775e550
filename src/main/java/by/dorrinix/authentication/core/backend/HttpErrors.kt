/*
 * Models a backend error body whose "errors" and "error" fields can be a string, a list or nested
 * maps, and pulls readable messages from it. firstError picks one message by checking the shape of
 * errors first, then message, an error map, detail and an error string. getErrorsPairList flattens
 * errors, message and error into (field, text) pairs, and getFirstErrorMessage picks from those
 * pairs. Shape mismatches are caught, logged in most paths, and give null or a shorter list rather
 * than throwing.
 */
package by.dorrinix.authentication.core.backend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class HttpErrors(
    @Json(name = MESSAGE)
    val message: String?,
    @Json(name = "errors")
    val errors: Any?,
    @Json(name = "error")
    val error: Any?,
    @Json(name = KEY)
    val key: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "detail")
    val detail: String?,
) {

    /**
     * Not part of the constructor, so only the JSON adapter or firstError fills them. firstError
     * sets them when errors starts with a map.
     */
    var errorKey: String? = null
    var errorMessage: String? = null

    /**
     * For {"phone": ["taken"]} and key "phone", this yields "taken". A value that is not a list
     * throws inside the try and gives null.
     */
    private fun getErrorIfExists(errors: Any?, key: String): String? = when {
        !isErrorsMap(errors) -> null
        else -> try {
            when {
                (errors as Map<*, *>).containsKey(key) &&
                        errors[key] != null -> (errors[key] as List<String>).firstOrNull()
                else -> null
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    private fun getFirstNonNullValueIfExists(errors: Any?): String? =
        when {
            !isErrorsMap(errors) -> null
            else -> try {
                val entries = (errors as Map<*, *>).values

                // Takes the first map value that yields text: a string as it is, a nested map's
                // first value when that is a list starting with a string, or a list's first item.
                // For {"email": ["bad"], "phone": "x"} the result is "bad".
                entries.firstNotNullOfOrNull {
                    when (it) {
                        is String -> it
                        is Map<*, *> -> {
                            it.values.firstOrNull().let {
                                if (it is List<*>) {
                                    it.firstOrNull().let { list ->
                                        if (list is String) {
                                            list
                                        } else {
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                        is List<*> -> {
                            // A list whose first item is not a string throws here. That ends the
                            // whole search with null instead of moving on to the next entry.
                            when {
                                it.isNullOrEmpty() -> null
                                else -> it[0] as String
                            }
                        }
                        else -> null
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }

    private fun isErrorsMap(errors: Any?) = errors is Map<*, *>

    /**
     * Recurses through maps, using each entry key as the field name, and through lists, keeping
     * the current name. Only strings become pairs, so numbers, booleans and nulls are dropped.
     * {"phone": ["taken", "short"]} gives ("phone","taken") and ("phone","short").
     */
    private fun parseErrors(errors: Any?, key: String): List<Pair<String, String>> {
        val errorObjects = mutableListOf<Pair<String, String>>()

        if (errors is Map<*, *>) {
            for (item in errors) {
                errorObjects.addAll(
                    parseErrors(item.value, item.key.toString())
                )
            }
        }
        if (errors is List<Any?>) {
            for (item in errors) {
                errorObjects.addAll(
                    parseErrors(item, key)
                )
            }
        }
        if (errors is String) {
            errorObjects.add(Pair(key, errors))
        }
        return errorObjects
    }

    fun firstError(): String? {
        return try {
            when {
                errors is Map<*, *> -> getFirstNonNullValueIfExists(errors)
                errors is List<*> -> {
                    // An empty list throws here. The catch then returns null, and the later
                    // message, error and detail checks are never tried.
                    val listItem = errors[0]
                    when {
                        listItem is String -> listItem
                        listItem is Map<*, *> -> {
                            if (listItem.containsKey("key")) {
                                errorKey = listItem["key"]?.toString()
                            }
                            if (listItem.containsKey("message")) {
                                errorMessage = listItem["message"]?.toString()
                            }

                            when {
                                // Given [{"key": "x", "message": ""}], the empty message falls
                                // back to the key "x".
                                errorMessage.isNullOrEmpty() -> errorKey
                                else -> errorMessage
                            }
                        }
                        listItem is List<*> -> {
                            when {
                                listItem[0] is String -> listItem[0].toString()
                                else -> null
                            }
                        }
                        else -> null
                    }
                }
                !message.isNullOrEmpty() -> message
                // The double negation reduces to error being a Map; the same holds for the String
                // check below.
                !(error is Map<*, *>).not() -> getFirstNonNullValueIfExists(error)
                !detail.isNullOrEmpty() -> detail
                !(error is String).not() -> error as String
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The error readers take the pairs as a property. */
    val errorsPairList: List<Pair<String, String>>
        /**
         * JvmName keeps this getter's JVM name from clashing with the getErrorsPairList function
         * below.
         */
        @JvmName("errorsPairList") get() = getErrorsPairList()

    fun getErrorsPairList(): List<Pair<String, String>> {
        val errorsList = mutableListOf<Pair<String, String>>()

        try {
            errorsList.addAll(
                parseErrors(errors, KEY)
            )

            // The top-level message is filed under the key field when present, so message "Bad"
            // with key "user_not_found" gives ("user_not_found", "Bad").
            errorsList.addAll(
                parseErrors(message, key ?: KEY)
            )

            errorsList.addAll(
                parseErrors(error, KEY)
            )
        } catch (e: Exception) {
            Logger.error(e)
        }

        return errorsList
    }

    fun getFirstErrorMessage() : String? {
        return getErrorsPairList().let {
            when {
                it.isEmpty() -> null
                else -> {
                    val value = it[0].second
                    // Prefers a pair named "message" over the first pair. For errors [{"key": "x",
                    // "message": "Text"}], the pairs are ("key","x") then ("message","Text"), and
                    // "Text" wins.
                    val message = it.firstOrNull { it.first == MESSAGE }?.second
                    message ?: value
                }
            }
        }
    }

    companion object {
        const val KEY = "key"
        const val MESSAGE = "message"
        const val INVALID_LOGIN_OR_PASSWORD = "invalid_login_or_password"
        const val INVALID_GRANT = "invalid_grant"
        const val SMS_REQUEST_LIMIT = "sms_request_limit"
        const val SMS_PHONE_NUMBER_IN_USE = "sms_phone_number_in_use"
        const val SMS_REQUEST_RATE = "sms_request_rate"
        const val USER_NOT_FOUND = "user_not_found"
        const val USER_INACTIVE = "user_inactive"
        const val NOT_SMS_VALIDATED = "sms_validation_required"
        const val USER_DELETED = "user_deleted"
        const val BANNED_USER = "banned_user"
        const val INVALID_SMS_CODE = "invalid_sms_code"
        const val REGISTRATION_NOT_COMPLETED = "registration_not_completed"
        const val USER_ALREADY_REGISTERED = "user_already_registered"
    }
}
