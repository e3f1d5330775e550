/*
 * Illegal-state exception whose message comes from a private field that starts as null.
 */
package com.vk.api.sdk.exceptions

class NonCredentialsFoundException : IllegalStateException() {
    private var errorMessage: String? = null

    override val message: String?
        get() = errorMessage
}
