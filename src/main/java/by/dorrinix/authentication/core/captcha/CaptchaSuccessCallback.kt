/*
 * Casts its argument twice to reach a string and passes it to success; a mismatched type throws
 * ClassCastException.
 */
package by.dorrinix.authentication.core.captcha

import kotlin.jvm.internal.Lambda

import yn.d_2
import yn.e_2

internal class CaptchaSuccessCallback(
    private val success: (String) -> Unit
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val result = p1 as d_2
        val response = result.b as e_2
        success.invoke(response.a())
    }
}
