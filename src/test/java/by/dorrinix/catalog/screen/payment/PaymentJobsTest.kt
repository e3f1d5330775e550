package by.dorrinix.catalog.screen.payment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ViewAnimator
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity
import by.dorrinix.catalog.start.AppScreens
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.raldavia.entity.RaldaviaEntity
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity
import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitActivity
import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.net.URL
import org.json.JSONObject
import org.junit.After
import payment.PaymentKeyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Card payment jobs of a signed-in user, as far as the payment stand-in goes (it confirms no payment). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentJobsTest : AppScreens() {


    @Test
    fun changePaymentAddsACardTheGatewayKeeps() {
        val login = signIn(this)
        val token = "Bearer " + GlobalContext.get().get<AccountModel>().accessToken().blockingFirst()
        val gateway = GlobalContext.get().get<PayGateApi>()
        // The card key the app takes from Remote Config is the gateway's merchant key; the test
        // device has no Remote Config server, so the gateway's key stands in its defaults.
        val key = gateway.getEncryptedKey(token, 1).blockingGet().publicKey
        val config = FirebaseRemoteConfig.getInstance()
        val names = PaymentKeyProvider(login)
        config.setDefaultsAsync(mapOf<String, Any>(names.userPublicKey to key))
        // As the order screen opens it to change the card an order is paid with.
        val intent = Intent(login, ChangePaymentActivity::class.java).putExtra("IS_TELLENIX_CARD_AVAILABLE", false)
        val screen = open<ChangePaymentActivity>(intent)
        val animator = screen.findViewById<ViewAnimator>(R.id.animator)
        settle(screen) { animator.currentView.id == R.id.recycler || animator.currentView.id == R.id.empty }

        // The card typed into the add-card form; "add" encrypts it with the gateway's key and sends it.
        settle(screen) { it.findViewById<View>(R.id.add_card_button)?.isShown == true }
        val form = screen.findViewById<View>(R.id.add_card_button).parent as View
        assertTrue("the form takes typing", form.findViewById<View>(R.id.card_number).isEnabled)
        form.findViewById<EditText>(R.id.card_number).setText("4111111111111111")
        form.findViewById<EditText>(R.id.card_expired).setText("12/30")
        form.findViewById<EditText>(R.id.card_cvv).setText("123")
        form.findViewById<View>(R.id.add_card_button).performClick()
        settle(screen) { screen.presenter.newCardId != null }
        val id = screen.presenter.newCardId
        assertTrue("the gateway gave the new card an id", id != null)
        val cards = gateway.getCreditCards(token).blockingFirst()
        assertEquals("1111", cards.first { it.id == id }.last4)
    }

    @Test
    fun installmentInfoShowsTheOffersProductAndTerm() {
        val login = signIn(this)
        // As the offers page opens it for an offer payable by the installment card.
        val raldavia = RaldaviaEntity("74.92", 12, "899.00")
        val intent = RaldaviaProductInfoActivity.createIntent(login, "nordel-n5", raldavia, "101-1", 1L, false, null, "mobile", 0)
        val screen = open<RaldaviaProductInfoActivity>(intent)
        val name = JSONObject(URL("https://catalog.api.catalog.example/products/nordel-n5").readText()).getString("extended_name")
        settle(screen) { name in texts(screen) }
        val shown = texts(screen)
        assertTrue(shown.toString(), name in shown)
        // The monthly payment and the total the offer gives, and the term (12 takes the "five" form).
        assertTrue(shown.toString(), shown.containsAll(listOf("74,92 BYN", "899,00 BYN")))
        assertTrue(shown.toString(), screen.getString(R.string.label_duration_months_five, 12) in shown)
    }

    @Test
    fun byPartsOpensTheGatewaysPageAndGivesTheOrderBackOnlyFromItsCallback() {
        val login = signIn(this)
        // As the order screen opens it with the URL the cart's init-by-parts gives.
        val url = "https://paygate.api.catalog.example/by-parts/101-1"
        val intent = Intent(login, ByPartsInitActivity::class.java).putExtra("url", url).putExtra("order_key", "101-1")
        val screen = open<ByPartsInitActivity>(intent)
        val web = screen.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The gateway's page confirms nothing by itself: the screen waits on it.
        assertFalse(screen.isFinishing)
        // Done, the gateway sends the page to the order's callback URL, which closes the screen with the order.
        val done = Uri.parse("https://cart.store.example/orders/101-1")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = done
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("101-1", shadowOf(screen).resultIntent.getStringExtra("order_key"))
    }
}
