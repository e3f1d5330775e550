package by.dorrinix.catalog.screen.buy

import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.core.interactor.LoginInteractor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.product_offers.ProductOffersFragment
import by.dorrinix.catalog.screen.product_offers.ProductOffersPresenter
import by.dorrinix.catalog.start.AppScreens
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ui.BarOwner

/** Buying: cart, checkout, delivery picking and orders, run through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class BuyJobsTest : AppScreens() {

    /** A bare sign-in screen: the account manager ends a login on one. */
    class SignInHost : BarOwner()

    private val koin get() = GlobalContext.get()

    /** Signs the stand-in's user in as the login screen does: the password login, then the account manager's success path. */
    private fun signIn() {
        val entity = runBlocking { koin.get<LoginInteractor>().passwordLogin("tester", "test-password-1").first() }
        val host = Robolectric.buildActivity(SignInHost::class.java).setup().get()
        OnlinerAccountManager.instance!!.onLoginSuccess(host, null, entity.user, entity.userCredentials)
    }

    private fun token(): String = koin.get<AccountModel>().accessTokenOrError().blockingFirst()

    /** The signed-in user's cart as the stand-in holds it, read through the app's cart model. */
    private fun cartPositions() = koin.get<CartModel>().getPositionsShort(token()).blockingFirst()

    /** Runs the main looper (the app's UI hops) until [done] holds, at most 30 seconds. */
    private fun pump(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun addsAnOfferToTheCartAndShowsItInTheCartScreen() {
        signIn()
        // The offers list's add-to-cart tap: the N5 of the shop "Техномир".
        // The presenter as the offers module defines it: one per offers-fragment scope.
        val offers = koin.createScope<ProductOffersFragment>().get<ProductOffersPresenter>()
        val added = offers.async { offers.addToCart(1L, 101L, "nordel-n5", "101-1", false, false) }
        pump { added.isCompleted }
        added.getCompletionExceptionOrNull()?.let { throw AssertionError("add to cart failed", it) }
        assertTrue("the stand-in's cart holds 101-1", cartPositions().any { it.positionId == "101-1" })

        val app = RuntimeEnvironment.getApplication()
        val cart = open<CartPositionsActivity>(CartPositionsActivity.createDefaultIntent(app)) {
            texts(it).any { t -> t.contains("Nordel N5") }
        }
        val shown = texts(cart)
        // The shop's name is drawn into its logo; its price of the N5 is 899.00.
        assertTrue("cart shows the N5 at 899,00: $shown", shown.contains("Nordel N5 8GB/128GB") && shown.any { it.contains("899,00") })
    }
}
