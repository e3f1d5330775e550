package by.dorrinix.core.exception

import java.io.IOException

/**
 * IOException for connectivity failures that optionally wraps the underlying cause.
 */
class InternetException : IOException {
    constructor(ex: Throwable?) : super(ex)

    constructor() : super()
}
