package by.dorrinix.authentication.core.captcha

import cv.c_2

import do_.d_2

internal class CaptchaFunctionAdapter(
    val function: (Any?, Any?) -> Any?,
    // Tells apart the callers sharing this adapter; each of them forwards both arguments unchanged
    val variant: Int
) : d_2<Any?, Any?, Any?>, c_2 {
    override fun apply(t1: Any?, t2: Any?): Any? {
        return function.invoke(t1, t2)
    }

    /**
     * Errors reuse the same function: the exception goes first, and its message, never null, goes
     * second.
     */
    override fun g(error: Exception) {
        function(error, error.message ?: "")
    }
}
