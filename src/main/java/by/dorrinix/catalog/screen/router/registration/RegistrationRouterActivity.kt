/*
 * Routes incoming deep links to the email-confirmation or password-reset account flow, or to the
 * main screen. handleDeepLink parses the link path and issues a command through the Moxy
 * presenter's view state, which calls back into the show methods here. Each account command
 * launches the authenticator's screen and registers a callback: success restarts on the main
 * screen, with reset-password wiping local user data first, and failure finishes the router.
 */
package by.dorrinix.catalog.screen.router.registration

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.OnlinerAccountManagerBase
import by.dorrinix.authentication.UserCallback
import by.dorrinix.authentication.UserCallbackAdapter
import by.dorrinix.authentication.core.account.AccountAuthenticator
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.router.registration.presentation.RegistrationRouterPresenter
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import comparison.storage.ComparisonStorage
import by.dorrinix.catalog.core.storage.second.EvlaDorCreationStorage
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.review.cache.ReviewFormCache
import app.shop.ShopCache

class RegistrationRouterActivity : BaseActivity2(), RegistrationRouterView {

	lateinit var onlinerAccountManager: OnlinerAccountManagerBase
	lateinit var productReviewsStorage: ReviewFormCache
	lateinit var shopReviewsStorage: ShopCache
	lateinit var comparisonStorage: ComparisonStorage
	lateinit var cartStorage: CartStorage

	/**
	 * Moxy keeps this Koin-provided presenter across configuration changes.
	 */
	private val presenter by moxyPresenter { get<RegistrationRouterPresenter>() }

	fun restartWithIntent(intent: Intent) {
		// Clears the whole back stack, leaving only the started screen.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
				Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

		startActivity(intent)
		// Finishing drops the router, so Back from the new screen does not return here.
		finish()
	}

	/**
	 * Wipes user-bound local data before the reset-password restart; commit writes synchronously,
	 * so those preferences are saved before the main screen starts.
	 */
	private fun logoutFromEmail() {
		cartStorage.clearCart()
		comparisonStorage.pref.edit().remove("products_string").commit()
		shopReviewsStorage.map.clear()
		productReviewsStorage.forms.clear()
		getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
			.edit().clear().remove("stable").apply()
		// Reset the static value kept in memory.
		EvlaDorCreationStorage.instance = null
		getSharedPreferences("second_storage", Context.MODE_PRIVATE)
			.edit()
			.clear()
			.remove("KEY_OPENED")
			.remove("KEY_CLOSED")
			.remove("KEY_MODERATION")
			.commit()
	}

	override fun showResetPassword(path: String, key: String) {
		val callback = UserCallbackAdapter(
			{
				logoutFromEmail()
				restartWithIntent(MainScreenActivity.createIntent(this))
			},
			{ finish() })

		val accountOptions = Bundle()
		accountOptions.putString("reset_password", "reset_password")
		accountOptions.putString("path", path)
		accountOptions.putString("key", key)
		// The options mark a reset and carry the link's path and key; the third argument is the
		// account type plus .user, so type t becomes t.user.
		val future = AccountAuthenticator(this).addAccount(
			null,
			onlinerAccountManager.accountType,
			String.format("%s.user", onlinerAccountManager.accountType),
			null,
			accountOptions
		)
		// Without a launch intent, no screen starts and no callback is registered, so the router
		// stays open.
		if (future.containsKey(AccountManager.KEY_INTENT)) {
			val intent = future.getParcelable<Intent>(AccountManager.KEY_INTENT)
			intent?.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			startActivity(intent)
			onlinerAccountManager.callbacks.add(callback)
			onlinerAccountManager.currentCallback = callback
		}
	}

	override fun showMainScreen() {
		restartWithIntent(MainScreenActivity.createIntent(this))
	}

	/**
	 * Same flow as showResetPassword, but marked email_confirm, and success goes to the main
	 * screen without clearing local data.
	 */
	override fun showEmailConfirm(path: String, key: String) {
		val callback = UserCallback(
			{
				restartWithIntent(MainScreenActivity.createIntent(this))
			},
			{ finish() })
		val accountOptions = Bundle()

		accountOptions.putString("email_confirm", "email_confirm")
		accountOptions.putString("path", path)
		accountOptions.putString("key", key)
		val future = AccountAuthenticator(this).addAccount(
			null,
			onlinerAccountManager.accountType,
			String.format("%s.user", onlinerAccountManager.accountType),
			null,
			accountOptions
		)
		if (future.containsKey(AccountManager.KEY_INTENT)) {
			val intent = future.getParcelable<Intent>(AccountManager.KEY_INTENT)
			intent?.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			startActivity(intent)
			onlinerAccountManager.callbacks.add(callback)
			onlinerAccountManager.currentCallback = callback
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		onlinerAccountManager = get<AuthModule>()
		productReviewsStorage = get()
		shopReviewsStorage = get()
		comparisonStorage = get()
		cartStorage = get()
		setContentView(R.layout.activity_router)
		// Skipped after recreation, where the link was already handled and handling it again would
		// start the account flow twice.
		if (savedInstanceState == null) {
			handleDeepLink()
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// Replaces the stored intent so handleDeepLink reads the new link.
		setIntent(intent)
		handleDeepLink()
	}

	fun handleDeepLink() {
		if (intent.data != null) {
			with(presenter) {
				val uri = intent.data!!
				val segments = uri.pathSegments
				// Example: /catalog/registration/A/B gives segments catalog, registration, A, B
				// and calls showEmailConfirm(A, B). Four or more segments matching neither route
				// show nothing and leave the router open; fewer than four go to the main screen.
				if (segments.size >= 4) {
					if (segments.getOrNull(0) == "catalog") {
						if (segments.getOrNull(1) == "registration") {
							viewState.showEmailConfirm(segments[2], segments[3])
						} else if (segments.getOrNull(1) == "reset-password") {
							viewState.showResetPassword(segments[2], segments[3])
						}
					}
				} else {
					viewState.showMainScreen()
				}
			}
		} else {
			finish()
		}
	}
}
