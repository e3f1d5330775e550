/*
 * Shows the screen for finishing sign-up after a social login, prefilled from the social user
 * passed in the intent. Taps go to three SocialRegisterClickListener instances that call back into
 * this activity's binding, view model and methods. Registering uses the view model. Linking
 * forwards the session id, social user and social type extras to the email-link screen and then
 * returns its data as this activity's result.
 */
package by.dorrinix.authentication.feature.social_register

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import animation.fadeIn
import animation.fadeOutAndHide
import base.BaseAuthActivity
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.core.widget.AvatarDrawable
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.catalog.databinding.ActivitySocialRegisterBinding
import kotlinx.coroutines.launch
import renvitix.RenviTix
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.setActivityResult
import social.SocialNetwork

class SocialRegisterActivity : BaseAuthActivity() {

    /**
     * Both are assigned in onCreate and must not be read before it runs.
     */
    lateinit var binding: ActivitySocialRegisterBinding
    lateinit var flatToolbarProgress: View

    val viewModel: SocialRegisterViewModel by viewModel()

    // 0 = register, 1 = link existing profile, 2 = close
    val registerClickListener = SocialRegisterClickListener(this, 0)
    val linkProfileClickListener = SocialRegisterClickListener(this, 1)
    val closeClickListener = SocialRegisterClickListener(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window background is already in place when the base
        // activity initialises.
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivitySocialRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        // Null when the extra is absent, in which case no avatar is shown and the name and email
        // are not prefilled.
        val type: SocialNetwork? = intent.extras?.getSerializable("social_type") as SocialNetwork?

        if (type != null) {
            val drawable = AvatarDrawable(this, type)
            binding.avatar.setImageDrawable(drawable)
        }
        val emailWatcher = ViewErrorClearingWatcher(binding.emailContainer)
        binding.email.addTextChangedListener(emailWatcher)
        val user: SocialUser? = intent.extras
            ?.getParcelable("social_user")
        // The prefill depends on the social type, not only on the user, so a user without a type
        // leaves the fields empty.
        if (type != null) {
            binding.name.text = user?.socialName
            binding.email.setText(user?.socialEmail)
        }
        binding.register.setOnClickListener(registerClickListener)
        binding.linkProfile.setOnClickListener(linkProfileClickListener)
        RenviTix.setLinkClickHandler(
            binding.rulesLayout.rules,
            getString(R.string.registration_rules),
            false,
            SocialRegisterTextHandler(this)
        )
        // Without LinkMovementMethod the spans in the rules text would show but would not react to
        // taps.
        binding.rulesLayout.rules.movementMethod = LinkMovementMethod.getInstance()
        binding.toolbar.closeLogo.setOnClickListener(closeClickListener)
        // Runs in lifecycleScope, so observation stops when the activity is destroyed.
        lifecycleScope.launch {
            observeViewModelEvents()
        }
    }

    /**
     * Both action buttons are disabled while loading, so a second register or link cannot start
     * before the first one ends.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            flatToolbarProgress.fadeIn()
        } else {
            flatToolbarProgress.fadeOutAndHide()
        }
        binding.register.isEnabled = !isLoading
        binding.linkProfile.isEnabled = !isLoading
    }

    /**
     * The three extras are read from this activity's intent and copied as they are, nulls
     * included, to the email-link screen.
     */
    fun openLinkEmail() {
        val sessionId = intent.extras?.getString("session_id")
        val user = intent.extras?.getParcelable<SocialUser>("social_user")
        val type: SocialNetwork? = intent.extras?.getSerializable("social_type") as SocialNetwork?
        val intent = Intent(this, SocialLinkEmailActivity::class.java)
            .apply {
                putExtra("session_id", sessionId)
                putExtra("social_user", user)
                putExtra("social_type", type)
            }
        linkEmailLauncher.launch(intent)
    }

    /**
     * The close button calls this method too, so closing and going back end the screen in the same
     * way.
     */
    override fun onBackPressed() {
        setActivityResult(0, this, null)
        finish()
    }

    /**
     * Registered in a property initializer, which runs before onCreate, as the result API
     * requires. Whatever result code the child returns, this screen finishes with RESULT_OK and
     * the child's data.
     */
    val linkEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(RESULT_OK, it.data)
        finish()
    }
}
