/*
 * Shows a screen for linking a social sign-in to an existing account. It inflates the layout,
 * checks that each listed view is present, binds it, and fills the avatar, name and email from a
 * parcelable user passed in the intent extras. Five SocialLinkClickHandler instances handle taps,
 * differing only in the integer they are given. They are wired to the views in onCreate, which
 * then starts observeViewModelEvents in lifecycleScope. showProgress fades the toolbar progress in
 * or out and disables the action views while work runs, and results from launched activities reach
 * SocialLinkResultCallback through resultLauncher.
 */
package by.dorrinix.authentication.feature.social_link

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.AnimationUtils
import app.avatar.LetterAvatarDrawable
import base.ProgressActivity
import by.dorrinix.catalog.databinding.ActivitySocialLinkBinding
import by.dorrinix.catalog.databinding.ViewAuthToolbarCloseBinding
import by.dorrinix.catalog.databinding.ViewSocialLinkRulesBinding
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import com.bumptech.glide.Glide
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import kotlinx.coroutines.launch
import renvitix.RenviTix
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.setActivityResult

class SocialLinkActivity : ProgressActivity() {

    internal val viewModel by viewModel<SocialLinkViewModel>()
    internal lateinit var binding: ActivitySocialLinkBinding
    private lateinit var flatToolbarProgress: View

    /**
     * Each handler gets this activity and an integer. onCreate puts 0 on forgotPassword, 1 on
     * linkProfile, 2 on linkAnotherProfile, 3 on registerNewProfile and 4 on the toolbar's
     * closeLogo, so each number must stay distinct.
     */
    private val forgotPasswordClickListener: SocialLinkClickHandler = SocialLinkClickHandler(this, 0)
    private val linkProfileClickListener: SocialLinkClickHandler = SocialLinkClickHandler(this, 1)
    private val linkAnotherProfileClickListener: SocialLinkClickHandler = SocialLinkClickHandler(this, 2)
    private val registerNewProfileClickListener: SocialLinkClickHandler = SocialLinkClickHandler(this, 3)
    private val navigationClickListener: SocialLinkClickHandler = SocialLinkClickHandler(this, 4)

    /**
     * This is a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED. Registering later, for example in a click handler, throws
     * IllegalStateException.
     */
    internal val resultLauncher = registerForActivityResult(StartActivityForResult(), SocialLinkResultCallback(this))

    public override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and not attached, and becomes the content view
        // only at setContentView below.
        val rootView = layoutInflater.inflate(R.layout.activity_social_link, null, false)

        // Fails when a required view is absent from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the resource when its id is missing. A
        // layout without any of these ids therefore fails here with a readable message.
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.avatar)
            ?: missingView(R.id.avatar)
        val email = ViewBindings.findChildViewById<TextView>(rootView, R.id.email)
            ?: missingView(R.id.email)
        val forgotPassword = ViewBindings.findChildViewById<TextView>(rootView, R.id.forgotPassword)
            ?: missingView(R.id.forgotPassword)
        val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.linearLayout2)
            ?: missingView(R.id.linearLayout2)
        val linkAnotherProfile = ViewBindings.findChildViewById<TextView>(rootView, R.id.linkAnotherProfile)
            ?: missingView(R.id.linkAnotherProfile)
        val linkProfile = ViewBindings.findChildViewById<Button>(rootView, R.id.linkProfile)
            ?: missingView(R.id.linkProfile)
        val name = ViewBindings.findChildViewById<TextView>(rootView, R.id.name)
            ?: missingView(R.id.name)
        val password = ViewBindings.findChildViewById<TextInputEditTextAutofill>(rootView, R.id.password)
            ?: missingView(R.id.password)
        val passwordContainer = ViewBindings.findChildViewById<OnlinerInputLayout>(rootView, R.id.passwordContainer)
            ?: missingView(R.id.passwordContainer)
        val registerNewProfile = ViewBindings.findChildViewById<TextView>(rootView, R.id.registerNewProfile)
            ?: missingView(R.id.registerNewProfile)
        val rulesLayout = ViewSocialLinkRulesBinding.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.rules_layout) ?: missingView(R.id.rules_layout)
        )
        val toolbar = ViewAuthToolbarCloseBinding.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) ?: missingView(R.id.toolbar)
        )

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        binding = ActivitySocialLinkBinding.bind(root)
        setContentView(root)

        // This lookup has to come after setContentView, because findViewById searches the
        // activity's content. showProgress reads this lateinit field, so calling it before this
        // line throws UninitializedPropertyAccessException.
        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        // Without an "onliner_user" extra, the avatar, name and email keep whatever the layout
        // defines.
        val onlinerUser: OnlinerUser? = intent.extras?.getParcelable("onliner_user")
        if (onlinerUser != null) {
            val userAvatar: String? = onlinerUser.userAvatar
            val userName: String = onlinerUser.userName
            val userId: Long = onlinerUser.userId

            // The placeholder uses the user id and the first character of the name, so an empty
            // userName makes first() throw NoSuchElementException.
            Glide.with(this).load(userAvatar).circleCrop()
                .placeholder(LetterAvatarDrawable(userId, userName.first()))
                .into(binding.avatar)
            binding.name.text = userName

            binding.email.text = onlinerUser.userEmail
        }

        binding.password.addTextChangedListener(ViewErrorClearingWatcher(binding.passwordContainer))

        binding.forgotPassword.setOnClickListener(forgotPasswordClickListener)
        binding.linkProfile.setOnClickListener(linkProfileClickListener)
        binding.linkAnotherProfile.setOnClickListener(linkAnotherProfileClickListener)
        binding.registerNewProfile.setOnClickListener(registerNewProfileClickListener)

        RenviTix.setLinkClickHandler(
            binding.rulesLayout.rules,
            getString(R.string.registration_rules),
            false
        ) { ShowMessageLambda(this)(getString(R.string.registration_rules_link)) }

        // Spans in a TextView only receive taps when LinkMovementMethod is set, so the rules text
        // stays inert without this line.
        binding.rulesLayout.rules.movementMethod = LinkMovementMethod.getInstance()

        binding.toolbar.closeLogo.setOnClickListener(navigationClickListener)

        lifecycleScope.launch { observeViewModelEvents() }
    }

    /**
     * Back reports RESULT_CANCELED with no data to the caller and then closes the screen.
     */
    override fun onBackPressed() {
        setActivityResult(RESULT_CANCELED, this, null)
        finish()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            AnimationUtils.fadeIn(flatToolbarProgress)
        } else {
            AnimationUtils.fadeOutAndHide(flatToolbarProgress)
        }

        // While progress shows, the four action views are disabled so that a second action cannot
        // start. The password field and the close button stay enabled.
        val enabled: Boolean = !show

        binding.forgotPassword.isEnabled = enabled
        binding.linkProfile.isEnabled = enabled
        binding.linkAnotherProfile.isEnabled = enabled
        binding.registerNewProfile.isEnabled = enabled
    }

    /**
     * @return Session ID if available.
     */
    val sessionId: String? get() {
        // Returns null when the intent has no extras or no "session_id" key.
        return intent.extras?.getString("session_id")
    }

    companion object {
        /**
         * Holds the same value as Activity.RESULT_CANCELED, which onBackPressed passes to
         * setActivityResult.
         */
        const val RESULT_CANCELED = Activity.RESULT_CANCELED
    }
}
