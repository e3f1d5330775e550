/*
 * Shows a captcha challenge screen. It reads a CaptchaRequired from the intent and passes its id
 * and key to CaptchaViewModel. When the view model emits a captcha, the activity asks the handler
 * from createCaptchaHandler to show it. A token from the handler goes back to the view model for
 * verification, and the result returns through networkStateFlow: success closes the screen, and
 * failure shows the error view with a retry button. Subclasses supply only the handler. Leaving
 * without a verified result, except during a configuration change, posts a CaptchaVerifiedEvent
 * with a null token.
 */
package by.dorrinix.authentication.feature.captcha

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import captcha.KoinContext
import eventbus.EventBus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import app.ui.ViewHost
import by.dorrinix.authentication.core.backend.ErrorState

abstract class CaptchaActivity : BaseActivity() {

    private val viewModel: CaptchaViewModel by viewModel()
    lateinit var retry: View
    lateinit var container: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_captcha)
        retry = findViewById(R.id.retry_btn)
        container = findViewById(R.id.container)
        // Retry reads the intent extras again and re-emits the same captcha, which reaches the
        // captchaFlow collector below and shows the challenge again.
        retry.setOnClickListener { createCaptchaEntityFromExtras() }

        lifecycleScope.launch {
            // Both collectors run while the activity is at least CREATED and are cancelled when it
            // is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {

                launch {
                    viewModel.networkStateFlow.collect { networkResult ->
                        when (networkResult) {
                            is NetworkResult.Success -> finish()

                            is NetworkResult.Error -> {
                                val exception = networkResult.error
                                // On failure the container is tinted and the animator switches to
                                // its error child, so the retry button is shown.
                                val errorBackgroundColor = ContextCompat.getColor(
                                    this@CaptchaActivity, R.color.white_three
                                )

                                val stateContainer = container
                                stateContainer.setBackgroundColor(errorBackgroundColor)
                                ViewHost(this@CaptchaActivity, null, null, R.id.animator)
                                    .showChild(R.id.error)

                                ErrorState.showError(this@CaptchaActivity, exception)
                            }
                            else -> Unit
                        }
                    }
                }

                launch {
                    viewModel.captchaFlow.collect { captcha ->
                        val captchaId = captcha.captchaId

                        ViewHost(this@CaptchaActivity, null, null, R.id.animator)
                            .showChild(R.id.content)
                        // Zero is a fully transparent colour, which clears the background set by
                        // the error branch.
                        container.setBackgroundColor(0)

                        val koinContext = createCaptchaHandler()
                        // The handler reports back through two callbacks. onError logs the error,
                        // shows the message and closes the screen, and because isCompleted is
                        // still false, onDestroy then posts a null token.
                        koinContext.showCaptcha(
                            activity = this@CaptchaActivity,
                            action = captcha.key,
                            onToken = { token: String? ->
                                if (!token.isNullOrEmpty() && captchaId != null) {
                                    // Null or empty tokens and a missing captcha id are ignored,
                                    // so no verification request is sent for them.
                                    lifecycleScope.launch { viewModel.handleRecaptchaVerify(
                                        captchaId = captchaId,
                                        tokenResult = token
                                    ) }
                                }
                            },
                            onError = { error: Throwable, msg: String ->
                                Timber.e(error)
                                Toast.makeText(
                                    this@CaptchaActivity,
                                    msg,
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()
                            }
                        )
                    }
                }

                launch {
                    createCaptchaEntityFromExtras()
                }
            }
        }

        createCaptchaEntityFromExtras()
    }

    // Reads the captcha id and site key passed with the intent and hands them to the view model
    private fun createCaptchaEntityFromExtras() {
        // Returns silently when the extra or its key param is missing, so nothing is emitted and
        // the screen stays as it is.
        val captchaRequired =
            intent.getParcelableExtra<CaptchaRequired>("CAPTCHA_REQUIRED_MODEL") ?: return
        val key = captchaRequired.params?.get("key") ?: return
        viewModel.createCaptchaEntity(captchaRequired.captchaId, key)
    }

    /**
     * Called on every captcha emission, so each showing gets the handler returned here.
     */
    abstract fun createCaptchaHandler(): KoinContext

    override fun onDestroy() {
        // isCompleted becomes true only after a successful verification. The view model survives
        // rotation, so a configuration change skips the event and the flow continues.
        if (!viewModel.isCompleted && !isChangingConfigurations)
            EventBus.post(CaptchaVerifiedEvent(null))
        super.onDestroy()
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // empty
    }

}
