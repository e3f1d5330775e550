package by.dorrinix.authentication.core.exception

import by.dorrinix.authentication.core.backend.HttpErrors

/**
 * Родительский класс для всех ошибок при которых Бекенд возвращает текст ошибки
 */

open class BackendBaseException : RuntimeException {
    var error: String? = null
        private set

    constructor() : super()

    /**
     * error keeps null as given, while the exception message becomes "".
     */
    constructor(error: String?) : super(error ?: "") {
        this.error = error
    }

    /**
     * Only the first backend error is kept, and the cause stays chained.
     */
    constructor(errors: HttpErrors?, error: Throwable) : super(errors?.firstError() ?: "", error) {
        this.error = errors?.firstError()
    }
}
