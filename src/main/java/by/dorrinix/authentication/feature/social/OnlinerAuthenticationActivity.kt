/*
 * Extends AbstractSocialLoginActivity with a Google button and with handling for a "login_event"
 * extra. The button follows the loading state and gets its click handler along with the other
 * social buttons. When the extra is present, it starts one action at once: a social login that
 * also posts the matching success event, the registration screen, or a credential request through
 * SmartLockController.
 */
package by.dorrinix.authentication.feature.social

import android.content.Intent
import android.view.View
import by.dorrinix.authentication.core.smartlock.SmartLockController
import by.dorrinix.authentication.feature.registration.ActionClickListener
import by.dorrinix.authentication.feature.registration.OnlinerRegistrationActivity
import by.dorrinix.catalog.R
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import ui.util.hideKeyboard
import by.dorrinix.authentication.core.entity.SocialType

internal class OnlinerAuthenticationActivity : AbstractSocialLoginActivity() {

    lateinit var google: View

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
        google.isEnabled = !loading
    }

    override fun initViews() {
        // The field is assigned before super.initViews(), so the lateinit is already set if the
        // base setup reaches setLoading or initSocialButtons.
        google = findViewById(R.id.google)
        super.initViews()
    }

    override fun initSocialButtons() {
        super.initSocialButtons()
        google.setOnClickListener(ActionClickListener(GoogleSignInClickHandler(this), 9))
    }

    override fun handleLoginEvent() {
        val serializable = intent.extras?.getSerializable("login_event")

        // A missing extra, or a value of another type, casts to null and does nothing.
        when (serializable as? LoginAdditionalEvent) {
            LoginAdditionalEvent.FACEBOOK -> {
                startSocialLogin(SocialType.FACEBOOK.socialName)
                authenticator.eventBus.post(EventBusEvent.SuccessFacebookLogin())
            }

            LoginAdditionalEvent.VK -> {
                startSocialLogin(SocialType.VKONTAKTE.socialName)
                authenticator.eventBus.post(EventBusEvent.SuccessVkLogin())
            }

            LoginAdditionalEvent.GOOGLE -> {
                startSocialLogin(SocialType.GOOGLE.socialName)
                authenticator.eventBus.post(EventBusEvent.SuccessGoogleLogin())
            }

            LoginAdditionalEvent.REGISTRATION -> {
                hideKeyboard()
                registrationLauncher.launch(Intent(this, OnlinerRegistrationActivity::class.java))
            }

            LoginAdditionalEvent.LOGIN -> {
                setLoading(true)
                // The controller is kept in smartLockHelper. Loading is set first, so the buttons,
                // Google included, are disabled while credentials are requested.
                SmartLockController(this, this, this).also { smartLockHelper = it }.requestCredentials()
                authenticatorResponse?.onRequestContinued()
            }

            null -> {
                // do nothing
            }
        }
    }
}
