/*
 * Captcha screen callbacks: show a captcha by id and key, close the screen, or show an error.
 */
package by.dorrinix.authentication.feature.captcha

import by.dorrinix.authentication.feature.base.BaseView

interface CaptchaView : BaseView {

    fun showCaptcha(captchaId: String?, key: String)

    fun closeScreen()

    fun showError(e: Throwable)
}
