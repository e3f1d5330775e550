/*
 * Screen that shows an advertising game passed in the intent and collects first, last and middle
 * names plus a terms switch before asking the presenter to accept the game. onCreate binds the
 * views and fills the header, image, description and consent text from the game extra. The
 * presenter gets the same extra when moxy creates it. Tapping agree runs local validation in
 * onAgreeClick, then presenter.acceptGame. The presenter answers through the view callbacks:
 * progress, field errors, success, game not found, or an SMS validation request whose success runs
 * SubscribeRefreshAction.
 */
package by.dorrinix.catalog.screen.advertising_game

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import app.ui.CustomTabsLauncher
import app.widget.model.AdvertisingGameEntity

import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserFields
import by.dorrinix.catalog.core.glide.CatalogRequestManager
import by.dorrinix.catalog.databinding.SubscibeAdvertisingActivityBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.switchmaterial.SwitchMaterial

import ui.extensions.getParcelableExtraCompat
import filters.SmsCodeInputFilter
import markdown.MarkdownRenderer
import moxy.ktx.moxyPresenter
import di.ScopeProvider
import ui.util.showTopSnackbar

import java.util.concurrent.TimeUnit

class SubscribeAdvertisingActivity: BaseActivity2(), SubscribeAdvertisingView {

    /**
     * Created by moxy from the activity scope; game and position come from the same intent as the
     * header, and position falls back to 0 when the intent or the extra is missing.
     */
    internal val presenter by moxyPresenter {
        ScopeProvider.scopeOf(this@SubscribeAdvertisingActivity).get<SubscribeAdvertisingPresenter>().apply {
            game = intent?.let { getParcelableExtraCompat(it, EXTRA_GAME, AdvertisingGameEntity::class.java) }
            position = intent?.getIntExtra(EXTRA_GAME_POSITION, 0) ?: 0
        }
    }

    /**
     * -1 means the app bar's total scroll range has not been captured yet; appbarListener stores
     * it on its first callback.
     */
    private var selectedPosition: Int = -1

    /**
     * Built in onCreate and cleared in onDestroy, so its callbacks stop holding this activity once
     * it is destroyed.
     */
    private var authHelper: SmsValidationLauncher? = null

    private lateinit var toolbar: Toolbar
    private lateinit var appbarLayout: AppBarLayout
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var firstNameContainer: OnlinerInputLayout
    private lateinit var secondNameContainer: OnlinerInputLayout
    private lateinit var additionalNameContainer: OnlinerInputLayout
    private lateinit var firstNameInput: TextInputEditTextAutofill
    private lateinit var secondNameInput: TextInputEditTextAutofill
    private lateinit var additionalNameInput: TextInputEditTextAutofill
    private lateinit var icon: ImageView
    private lateinit var iconBackground: ConstraintLayout
    private lateinit var termsMessage: TextView
    private lateinit var termsSwitch: SwitchMaterial
    private lateinit var overlapProgress: FrameLayout

    /**
     * True while the collapsed title is shown, so the title is reset only once, when the bar
     * leaves the fully collapsed state.
     */
    private var overlapVisible = false

    override fun showProgress(visible: Boolean) {
        overlapProgress.isVisible = visible
    }

    /**
     * Returns RESULT_CANCELED with the ended-game text under "ERROR_MESSAGE", so the caller can
     * show it after this screen finishes.
     */
    override fun showNotFound() {
        Intent().apply {
            putExtra("ERROR_MESSAGE", getString(R.string.advertising_game_ended_error))
            setResult(Activity.RESULT_CANCELED, this)
        }
        finish()
    }

    /**
     * A null or empty text falls back to the general error string; code is passed through
     * unchanged in both branches.
     */
    override fun showErrorMessage(code: Int, text: String?) {
        if (text.isNullOrEmpty()) {
            showMessageRes(R.string.message_error_general, code)
        } else {
            showMessageText(code, text)
        }
    }

    /**
     * One intent is started directly. Any other count is stacked with TaskStackBuilder, which puts
     * the last intent on top and lets Back return through the earlier ones.
     */
    override fun showShareIntents(intents: List<Intent>) {
        if (intents.size == 1) {
            startActivity(intents.single())
        } else {
            TaskStackBuilder.create(this).apply {
                intents.forEach { addNextIntent(it) }
            }.also {
                it.startActivities()
            }
        }
    }

    /**
     * Finishing after starting the success screen keeps Back from returning to the filled form.
     */
    override fun showSuccess() {
        startActivity(Intent(this, SuccessAdvertisingActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    /**
     * Keys are field names from the presenter: middle_name goes to the additional field and
     * last_name to the second field. Unknown keys are ignored.
     */
    override fun showValidationErrors(errors: List<Pair<String, String>>) {
        errors.forEach {
            when (it.first) {
                "first_name" -> firstNameContainer.setError(it.second)
                "middle_name" -> additionalNameContainer.setError(it.second)
                "last_name" -> secondNameContainer.setError(it.second)
            }
        }
        val firstNameIndex = errors.indexOfFirst { it.first == "first_name" }
        val secondNameIndex = errors.indexOfFirst { it.first == "last_name" }
        val additionalNameIndex = errors.indexOfFirst { it.first == "middle_name" }
        when {
            secondNameIndex > -1 -> scrollView.scrollTo(0, secondNameContainer.top)
            firstNameIndex > -1 -> scrollView.scrollTo(0, firstNameContainer.top)
            additionalNameIndex > -1 -> scrollView.scrollTo(0, additionalNameContainer.top)
            else -> {}
        }
    }

    /**
     * Here code is a string resource id; it is used only when text is null or empty.
     */
    override fun showErrorDialog(code: Int?, text: String?) {
        val error = if (text.isNullOrEmpty()) {
            if (code != null) {
                getString(code)
            } else {
                getString(R.string.message_error_general)
            }
        } else {
            text
        }
        showErrorAlert(error)
    }

    /**
     * The content view is set before super.onCreate, so the layout already exists when the base
     * class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = SubscibeAdvertisingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        toolbar = binding.toolbar
        appbarLayout = binding.appbarLayout
        collapsingToolbar = binding.collapsingToolbar
        title = binding.title
        message = binding.description
        firstNameContainer = binding.firstName
        firstNameInput = binding.firstNameField
        secondNameContainer = binding.secondName
        secondNameInput = binding.secondNameField
        additionalNameContainer = binding.additionalName
        additionalNameInput = binding.additionalNameField
        icon = binding.icon
        iconBackground = binding.background
        termsMessage = binding.termsText
        termsSwitch = binding.termsSwitch
        overlapProgress = binding.progress
        scrollView = binding.nestedScroll

        binding.agreeButton.setOnClickListener { onAgreeClick() }

        // Assigning the array replaces any filters the fields already had, including any set in
        // the layout.
        firstNameInput.filters = arrayOf(SmsCodeInputFilter())
        secondNameInput.filters = arrayOf(SmsCodeInputFilter())
        additionalNameInput.filters = arrayOf(SmsCodeInputFilter())
        // Each watcher clears its container's error once the user edits that field.
        firstNameInput.addTextChangedListener(ViewErrorClearingWatcher(firstNameContainer))
        secondNameInput.addTextChangedListener(ViewErrorClearingWatcher(secondNameContainer))
        additionalNameInput.addTextChangedListener(ViewErrorClearingWatcher(additionalNameContainer))

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // appbarListener is declared further down, but property initializers run during
        // construction, so it is already set when onCreate runs.
        appbarLayout.addOnOffsetChangedListener(appbarListener)

        intent?.let { getParcelableExtraCompat(it, EXTRA_GAME, AdvertisingGameEntity::class.java) }?.also { game ->
            if (game.background?.isNotEmpty() == true) {
                // A one-color ColorStateList with an empty state set applies that color in every
                // state. It is only built when game.background is non-empty.
                val shapeDrawable = GradientDrawable()
                val colors = intArrayOf(Color.parseColor(game.background))
                val colorStateList = ColorStateList(arrayOf(intArrayOf()), colors)
                shapeDrawable.color = colorStateList
                iconBackground.background = shapeDrawable
            }
            // The image is requested as a square of the full system display width.
            val displayWidth = Resources.getSystem().displayMetrics.widthPixels
            (Glide.with(this) as CatalogRequestManager).load(game.imageGame)
                .override(displayWidth, displayWidth)
                .apply {
                    into(icon)
                }
            title.text = game.gameTitle
            // Description and consent are rendered with different link handlers.
            game.description?.also {
                MarkdownRenderer.render(message, it, SubscribeLinkHandler(this))
            }
            game.consent?.also {
                MarkdownRenderer.render(termsMessage, it, SubscribeLinkCallback(this))
            }
        }
        // Only a successful SMS validation triggers a refresh; cancelling does nothing.
        authHelper = SmsValidationLauncher(this).apply {
            onSuccessCallback = SubscribeRefreshAction(this@SubscribeAdvertisingActivity)
            onCancelCallback = null
        }
    }

    override fun onDestroy() {
        // Callbacks are cleared before super.onDestroy so the launcher drops this activity first.
        authHelper?.clearCallbacks()
        authHelper = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item shows the close icon and finishes without setting a result.
        return if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showBadge(messageId: Int, duration: Int) {
        showMessageRes(messageId, duration)
    }

    override fun showUserFields(user: UserFields) {
        firstNameInput.setText(user.firstName)
        secondNameInput.setText(user.lastName)
        additionalNameInput.setText(user.middleName)
    }

    override fun showText(url: String) {
        CustomTabsLauncher.openUrlInCustomTab(this, url)
    }

    override fun showSmsNotValidated(text: String?) {
        authHelper?.launchSmsValidation(this, text)
    }

    /**
     * Text is trimmed. A blank middle name becomes null and is treated as optional, while blank
     * first or last names stay "" and fail the empty check. For example, "  " in the first name
     * gives guest_name_empty. All checks run before any early exit, so every field error and the
     * terms snackbar can appear together.
     */
    fun onAgreeClick() {
        val firstNameText = firstNameInput.text?.trim()?.toString()
        val secondNameText = secondNameInput.text?.trim()?.toString()
        val additionalNameText = additionalNameInput.text?.trim()?.takeIf { it.isNotEmpty() }?.toString()
        val user = UserFields(firstNameText, secondNameText, additionalNameText)

        // Names must not be empty and are limited to 255 characters
        var hasErrors = false
        val lastName = user.lastName
        if (lastName != null) {
            if (lastName.isEmpty()) {
                secondNameContainer.setError(getString(R.string.guest_surname_empty))
                hasErrors = true
            } else if (lastName.length > 255) {
                secondNameContainer.setError(getString(R.string.subscribe_advertising_name_max_length))
                hasErrors = true
            }
        }
        val firstName = user.firstName
        if (firstName != null) {
            if (firstName.isEmpty()) {
                firstNameContainer.setError(getString(R.string.guest_name_empty))
                hasErrors = true
            } else if (firstName.length > 255) {
                firstNameContainer.setError(getString(R.string.subscribe_advertising_name_max_length))
                hasErrors = true
            }
        }
        val middleName = user.middleName
        if (middleName != null && middleName.length > 255) {
            additionalNameContainer.setError(getString(R.string.subscribe_advertising_name_max_length))
            hasErrors = true
        }
        // The unchecked terms switch blocks submission and shows a 4-second snackbar anchored to
        // the toolbar.
        if (termsSwitch.isChecked.not()) {
            showTopSnackbar(
                resources.getString(R.string.subscribe_advertising_terms_not_accepted),
                TimeUnit.SECONDS.toMillis(4).toInt(),
                toolbar,
                R.color.re_500
            )
            hasErrors = true
        }
        // Errors are cleared only when every check passed, right before the presenter is asked to
        // accept the game.
        if (!hasErrors) {
            firstNameContainer.setError(null)
            secondNameContainer.setError(null)
            additionalNameContainer.setError(null)
            presenter.acceptGame(user)
        }
    }

    // Shows the game title in the toolbar once the app bar is fully collapsed
    private val appbarListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (selectedPosition == -1) {
            // The range is read once on the first callback and reused after that.
            selectedPosition = appBarLayout.totalScrollRange
        }
        // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed. With
        // a range of 300 and an offset of -300, the sum is 0 and the title is shown.
        if (selectedPosition + verticalOffset == 0) {
            collapsingToolbar.title = title.text
            overlapVisible = true
        } else if (overlapVisible) {
            // A single space is set in place of the title while the bar is not fully collapsed.
            collapsingToolbar.title = " "
            overlapVisible = false
        }
    }

    companion object {
        /**
         * These keys are private, so only this class reads them from the intent.
         */
        private const val EXTRA_GAME = "DESCRIPTION"
        private const val EXTRA_GAME_POSITION = "GAME_POSITION"
    }
}
