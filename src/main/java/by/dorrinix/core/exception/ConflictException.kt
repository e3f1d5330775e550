package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors

/**
 * Conflict failure that passes its message to error, keeps its key private and exposes the parsed
 * errors.
 */
class ConflictException(
    val messageError: String? = null,
    private val keyError: String? = null,
    val httpErrorsMessages: HttpErrors? = null
) : BackendBaseException(messageError)
