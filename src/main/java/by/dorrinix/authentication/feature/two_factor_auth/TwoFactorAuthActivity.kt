/*
 * Runs a screen that takes a second-factor code and returns the signed-in user to the caller.
 * onCreate copies the request url, method and body from the intent into the view model. It also
 * reads tries, interval and phone from the intent to set up the screen, then sends view model
 * events to ResultCollector. The click listeners call viewModel.getCode. ResultCollector turns
 * each result into progress, an error message, a new countdown or a RESULT_OK finish. The field
 * tries is shared by the intent, the collector and startCountdown, and it decides when get-code is
 * enabled.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import animation.fadeIn
import animation.fadeOutAndHide
import base.BasesOnlinerAuthenticationActivity
import by.dorrinix.authentication.core.backend.body.UrlMethod
import by.dorrinix.authentication.core.exception.AcceptSiteRulesException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.exception.TwoAuthWrongCodeException
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.databinding.ActivityTwoFactorAuthBinding
import by.dorrinix.core.common.emoji.EmojiExcludeFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.authentication.entity.RegisterSocialOutcome
import app.authentication.entity.UserEntity
import results.setActivityResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import util.fadeOutView
import ui.util.hideKeyboard

class TwoFactorAuthActivity : BasesOnlinerAuthenticationActivity() {

    companion object{
        /**
         * Listener index for requesting a new code; TwoFactorAuthClickListener treats any other
         * index as submitting the entered code.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewModel: TwoFactorAuthViewModel by viewModel()

    /**
     * Remaining code requests: seeded from the "tries" extra in onCreate and replaced only by a
     * TwoAuthCodeException.
     */
    internal var tries = 0

    /**
     * At most one timer exists: startCountdown cancels the previous one, and onDestroy cancels it
     * so it cannot tick after the activity is gone.
     */
    private var countdownTimer: ResendCountDownTimer? = null

    lateinit var binding: ActivityTwoFactorAuthBinding

    /**
     * Assigned in onCreate; calling setProgressVisible earlier throws because the property is
     * lateinit.
     */
    private lateinit var progressView : View

    fun setProgressVisible(visible: Boolean) {
        if (visible) progressView.fadeIn() else progressView.fadeOutAndHide()
    }


    /**
     * Collected inside lifecycleScope, so emits run on the main thread and stop when the activity
     * is destroyed.
     */
    internal val resultCollector = ResultCollector<NetworkResult<RegisterSocialOutcome>>(this)

    private val getCodeListener = TwoFactorAuthClickListener(this)

    /**
     * Index 1 makes this listener submit the typed code instead of requesting one.
     */
    private val approveListener = TwoFactorAuthClickListener(this, 1)

    /**
     * Reacts only to NetworkResult subtypes; any other value passed to emit is ignored.
     */
    class ResultCollector<T>(private val activity: TwoFactorAuthActivity) : FlowCollector<T>{
        override suspend fun emit(value: T) {
            when (value) {
                is NetworkResult.Loading<*> -> activity.setProgressVisible(true)
                is NetworkResult.Success<*> -> {
                    activity.setProgressVisible(false)

                    // The Success payload is assumed to be a UserEntity; the cast throws otherwise.
                    val outcome = value.value as UserEntity

                    val user = outcome.user
                    val userCredentials = outcome.userCredentials

                    val intent = Intent()
                    intent.putExtra("authentication_social_user", user)
                    intent.putExtra("authentication_social_user_credentials", userCredentials)

                    // The caller receives the user and credentials under the two extra keys above,
                    // then this screen closes.
                    setActivityResult(Activity.RESULT_OK, activity, intent)
                    activity.finish()
                }
                is NetworkResult.Error<*> -> {
                    val error = value.error
                    Timber.e(error)
                    activity.setProgressVisible(false)

                    when (error) {
                        is TwoAuthCodeException -> {
                            // Example: tries 2 with interval 30 starts a 30000 ms countdown; a
                            // negative tries starts none, and the check below disables get-code.
                            activity.tries = error.tries
                            if (activity.tries >= 0) activity.startCountdown(activity.tries, error.interval)
                        }
                        is AcceptSiteRulesException -> {
                        }
                        is TwoAuthWrongCodeException -> {
                            if (error.details.isNullOrEmpty()) activity.showGeneralError()
                            else activity.showErrorMessage(error.details)
                        }
                        is BackendException -> activity.showErrorMessage(error.message)
                        is InternetException -> activity.showErrorRes(R.string.message_error_no_internet_available)
                        is TooManyRequestsException -> activity.showErrorRes(R.string.error_too_many_requests)
                        else -> activity.showGeneralError()
                    }

                    // Get-code is enabled only while tries > 0. Tries changes only on
                    // TwoAuthCodeException, so other errors keep the count from the last code
                    // response or from the intent. A started countdown keeps get-code disabled.
                    if (error !is TwoAuthCodeException || activity.tries < 0) activity.viewModel.enableGetCode(activity.tries > 0)
                }
            }
        }
    }

    /**
     * A null argument restores the plain label; "3" gives the label followed by " (3)".
     */
    fun showTries(i: String?){
        binding.getCode.text = buildString {
            append(getString(R.string.get_code))
            if (i != null) {
                append(" (")
                append(i)
                append(")")
            }
        }
    }

    override fun onBackPressed() {
        // Closes with RESULT_CANCELED and no data, for the back key and for the toolbar close icon
        // alike.
        setActivityResult(RESULT_CANCELED, this, null)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window background is white from the first frame.
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivityTwoFactorAuthBinding.inflate(layoutInflater)

        setContentView(binding.root)
        progressView = findViewById(R.id.flatToolbarProgress)

        binding.getCode.setOnClickListener(getCodeListener)
        binding.approve.setOnClickListener(approveListener)

        // Defaults to 0 when the extra is absent.
        tries = intent.getIntExtra("tries", 0)

        viewModel.url = intent.getStringExtra("url").orEmpty()
        // The cast throws if the "url_method" extra is missing or is not a UrlMethod.
        viewModel.method = intent.getSerializableExtra("url_method") as UrlMethod
        viewModel.body = intent.getStringExtra("body")

        // Collection lasts for the activity's lifecycle, and every event goes through
        // resultCollector.
        lifecycleScope.launch { viewModel.events.collect(resultCollector) }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.label_two_factor_auth)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        binding.smsCode.addTextChangedListener(ViewErrorClearingWatcher(binding.smsCodeLayout))
        binding.smsCode.filters = arrayOf<InputFilter>(EmojiExcludeFilter())

        setProgressVisible(false)
        binding.smsCode.requestFocus()

        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0)

        showTries(intent.getIntExtra("tries", 0).toString())

        val phone = intent.getStringExtra("phone")
        if (phone.isNullOrEmpty()) binding.twoAuthExplain.setText(R.string.two_auth_explain_empty)
        else {
            // The bold span runs from the phone number's first occurrence to the end of the text,
            // not just over the number.
            val s = getString(R.string.two_auth_explain, phone)
            val index = s.indexOf(phone)
            // indexOf returns -1 when the formatted text does not contain the phone verbatim, so
            // plain text is shown.
            if (index == -1) binding.twoAuthExplain.text = s
            else {
                val spannableString = SpannableString(s)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), index, s.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                binding.twoAuthExplain.text = spannableString
            }
        }

        // With tries 0 this only disables get-code and starts no timer.
        startCountdown(intent.getIntExtra("tries", 0), intent.getIntExtra("interval", 0))

        // Both extras equal to 0, or both absent, mean the request limit is used up, so the
        // explanation view is changed.
        if (intent.getIntExtra("interval", 0) == 0 && intent.getIntExtra("tries", 0)==0) {
            binding.explanation.explanation.fadeOutView()
            binding.explanation.explanation.setText(R.string.two_auth_limit_exceed)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            // onBackPressed already finishes the activity before super handles the item.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    /**
     * Called from onCreate with intent values and from ResultCollector on TwoAuthCodeException; in
     * both branches get-code stays disabled.
     */
    fun startCountdown(tries: Int, interval: Int) {
        // A running countdown stops here, and its label goes as its finish would.
        countdownTimer?.let { it.cancel(); showTries(null) }
        if (tries < 1) {
            viewModel.enableGetCode(false)
            viewModel.setSupportCoroutine(true)
        }
         else {
            viewModel.enableGetCode(false)
            // interval is in seconds: 45 becomes 45000 ms.
            countdownTimer = ResendCountDownTimer(this, interval * 1000L).also { it.start() }
        }
    }
}
