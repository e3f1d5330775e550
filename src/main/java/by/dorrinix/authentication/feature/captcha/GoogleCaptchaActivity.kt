/*
 * Supplies a new KoinContext as the captcha handler for CaptchaActivity.
 */
package by.dorrinix.authentication.feature.captcha

import captcha.KoinContext

class GoogleCaptchaActivity : CaptchaActivity() {

    override fun createCaptchaHandler(): KoinContext {
        return KoinContext()
    }

}
