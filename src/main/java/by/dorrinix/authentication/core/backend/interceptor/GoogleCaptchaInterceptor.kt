/*
 * Opens GoogleCaptchaActivity with the CaptchaRequired meta as the CAPTCHA_REQUIRED_MODEL extra
 * whenever the base interceptor meets a captcha challenge.
 */
package by.dorrinix.authentication.core.backend.interceptor

import android.content.Context
import android.content.Intent
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.feature.captcha.GoogleCaptchaActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GoogleCaptchaInterceptor(
    errorTransformer: HttpErrorTransformer
) : CaptchaInterceptor(errorTransformer), KoinComponent {

    override fun showCaptcha(required: CaptchaRequired) {
        // The Context comes from Koin on each call, not from an Activity.
        val context: Context = get()
        val intent = Intent(context, GoogleCaptchaActivity::class.java)
        intent.putExtra("CAPTCHA_REQUIRED_MODEL", required)
        // NEW_TASK lets a non-Activity context start the screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
