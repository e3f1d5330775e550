package by.dorrinix.core.exception

/**
 * Checked exception with public details text and a privately kept attempt count.
 */
class TwoAuthWrongCodeException(val details: String?, private val attempts: Int) :
    Exception()
