package by.dorrinix.catalog.screen.payment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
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
import android.os.Looper
import java.time.Duration
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import org.robolectric.RuntimeEnvironment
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

        // A card the gateway refuses (it takes no number under 12 digits) leaves the list and its bar; the failure
        // comes in a snackbar over them.
        val list = animator.currentView.id
        val failed = screen.getString(R.string.message_error_general)
        screen.presenter.addCard("41111111", "12", "30", "123")
        settle(screen) { shows(it, failed) || animator.currentView.id != list }
        assertEquals(list, animator.currentView.id)
        assertTrue("the bottom bar stays", screen.findViewById<View>(R.id.bottombar).isShown)
        assertShows(screen, failed)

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
    fun changePaymentsAddCardButtonWaitsForTheAcceptedRules() {
        val login = signIn(this)
        val screen = open<ChangePaymentActivity>(Intent(login, ChangePaymentActivity::class.java).putExtra("IS_TELLENIX_CARD_AVAILABLE", false))
        settle(screen) { it.findViewById<View>(R.id.add_card_button) != null }
        // The form's add button is off until the user turns on the switch that accepts the payment rules.
        val add = screen.findViewById<View>(R.id.add_card_button)
        assertFalse("add is on before the rules are accepted", add.isEnabled)
        screen.findViewById<View>(R.id.approve_rules).performClick()
        assertTrue("add is on once the rules are accepted", add.isEnabled)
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

    /**
     * A card the gateway asks to confirm by 3-D Secure: its screen shows the gateway's page with no spinner over it;
     * reaching the page's callback URL puts the page away behind the spinner while the payment goes on.
     */
    @Test
    fun theThreeDSecurePageStandsAloneUntilItsCallbackIsReached() {
        val login = signIn(this)
        val url = "https://paygate.api.catalog.example/3ds/101-1"
        val screen = open<DrabelixSecureActivity>(DrabelixSecureActivity.createIntent(login, url))
        val web = screen.findViewById<WebView>(R.id.webview)
        val spinner = screen.findViewById<View>(R.id.webview_progress)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue("the gateway's page is in sight", web.isShown)
        assertFalse("no spinner over the gateway's page", spinner.isShown)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://cart.store.example/orders/101-1")
        assertFalse(web.isShown)
        assertTrue("the spinner waits for the payment", spinner.isShown)
    }

    /**
     * An online order whose card payment the bank declined: its screen's change of payment takes a saved card, the CVV
     * screen asks the card's code, and the order is paid with that card (the stand-in leaves the payment authorizing).
     */
    @Test
    fun aDeclinedOrderIsPaidWithASavedCardThroughTheCvvScreen() {
        signIn(this)
        val app = RuntimeEnvironment.getApplication()
        val token = "Bearer " + GlobalContext.get().get<AccountModel>().accessToken().blockingFirst()
        // A card the user saved at the gateway, and an online order (Цифровой дом's N7) whose payment the bank
        // declined (only a test gives the stand-in the bank's answer).
        val gateway = GlobalContext.get().get<PayGateApi>()
        val card = gateway.getCreditCards(token).blockingFirst().firstOrNull { it.last4 == "4444" }?.id ?: gateway.addCreditCard(token,
            CreditCardBody(encryptedCard = EncryptedCard("5555555555554444", "12", "2030", "321", null))).blockingGet().id
        val key = anOrder("102-2", 21, """{"type": "online"}""")
        call("POST", "/orders/$key/purchase", "{}")
        testControl("paid", """{"order": "$key", "status": "auth_failed"}""")
        try {
            val change = app.getString(R.string.change_payment_bottom_navigation)
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { texts(it).isNotEmpty() }
            // The user scrolls down the order's page to its payment part.
            scrollTo(info, change)
            clickOn(info, change)
            val pick = shadowOf(app).nextStartedActivity
            assertEquals(ChangePaymentActivity::class.java.name, pick?.component?.className)
            val cards = open<ChangePaymentActivity>(pick!!) { it.findViewById<ViewAnimator>(R.id.animator).currentView.id == R.id.recycler }
            // The saved card, valid through 12/2030, reads so.
            assertTrue("the saved card reads its validity: ${texts(cards)}", texts(cards).any { it.startsWith("Valid thru 12/") })
            // The user ticks the saved card and goes on.
            cards.findViewById<ViewGroup>(R.id.recycler).children.first { row -> texts(row).any { "4444" in it } }
                .findViewById<View>(R.id.check_button).performClick()
            cards.findViewById<View>(R.id.next).performClick()
            pump { cards.isFinishing }
            shadowOf(info).receiveResult(pick, shadowOf(cards).resultCode, shadowOf(cards).resultIntent)
            settle(info) { true }
            val ask = shadowOf(app).nextStartedActivity
            assertEquals(PririVexActivity::class.java.name, ask?.component?.className)
            val cvv = open<PririVexActivity>(ask!!) { it.cardCvv.isShown }
            cvv.cardCvv.setText("321")
            cvv.button.performClick()
            pump { cvv.isFinishing }
            shadowOf(info).receiveResult(ask, shadowOf(cvv).resultCode, shadowOf(cvv).resultIntent)
            pump { JSONObject(call("GET", "/orders/$key")).getJSONObject("payment").optString("card_id") == card }
            val payment = JSONObject(call("GET", "/orders/$key")).getJSONObject("payment")
            assertEquals(card to "authorizing", payment.getString("card_id") to payment.getString("status"))
            // Read down the whole list: the reload may leave it anywhere, away from where the change stood.
            settle(info) { !scrollTo(it, change) }
            assertFalse("the order screen no longer offers a change of payment: ${texts(info)}", scrollTo(info, change))
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * A confirmed online order whose payment with a saved Visa card still waits: its page shows the card's brand and
     * expiry and offers "Pay again", which asks the card's CVV on the CVV screen; the code starts a new payment, which the
     * gateway asks to confirm by 3-D Secure: the socket's card.3ds.required for it opens the gateway's page, its confirm
     * closes the page, and the order's page, not reopened, shows the payment authorized.
     */
    @Test
    fun aConfirmedOrderWaitingForItsCardIsPaidAgainThroughTheCvvScreenAndThreeDSecure() {
        signIn(this)
        val app = RuntimeEnvironment.getApplication()
        val token = "Bearer " + GlobalContext.get().get<AccountModel>().accessToken().blockingFirst()
        val gateway = GlobalContext.get().get<PayGateApi>()
        val card = gateway.getCreditCards(token).blockingFirst().firstOrNull { it.last4 == "0831" }?.id ?: gateway.addCreditCard(token,
            CreditCardBody(encryptedCard = EncryptedCard("4012888888880831", "08", "2031", "737", null))).blockingGet().id
        // Техномир's N5 to the Немига point, paid online with that card; the payment started, then the shop confirmed.
        val key = anOrder("101-1", 11, """{"type": "online", "card_id": "$card"}""")
        val first = JSONObject(call("POST", "/orders/$key/purchase", "{}")).getString("request_id")
        call("PATCH", "/orders/$key", """{"status": "confirmed"}""")
        try {
            val again = app.getString(R.string.order_info_payment_fail_retry)
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { texts(it).isNotEmpty() }
            scrollTo(info, again)
            assertTrue("the order's card reads its brand and expiry as entered: ${texts(info)}",
                texts(info).containsAll(listOf("VISA • 0831", "Valid thru 08/31")))
            clickOn(info, again)
            val ask = shadowOf(app).nextStartedActivity
            assertEquals(PririVexActivity::class.java.name to card, ask?.component?.className to ask?.getStringExtra("card_id"))
            val cvv = open<PririVexActivity>(ask!!) { it.cardCvv.isShown }
            cvv.cardCvv.setText("737")
            cvv.button.performClick()
            pump { cvv.isFinishing }
            val payment = JSONObject(call("GET", "/orders/$key")).getJSONObject("payment")
            assertEquals("authorizing", payment.getString("status"))
            assertTrue("the stand-in took a new payment request", payment.getString("request_id") != first)
            shadowOf(info).receiveResult(ask, shadowOf(cvv).resultCode, shadowOf(cvv).resultIntent)
            // The gateway asks the card's bank: its page for this payment opens over the order's page.
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val secure = shadowOf(app).nextStartedActivity
            assertEquals(DrabelixSecureActivity::class.java.name, secure?.component?.className)
            val page = open<DrabelixSecureActivity>(secure!!)
            val web = page.findViewById<WebView>(R.id.webview)
            val url = shadowOf(web).lastLoadedUrl
            assertTrue(url, url.startsWith("https://paygate.api.catalog.example/3ds/"))
            // The user confirms on the page: the test sends the page's form and hands where it leads to the screen.
            val confirm = OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build()).execute()
            val back = confirm.use { it.header("Location") }
            assertTrue("the page leads back to the order: $back", back == "https://cart.store.example/orders/$key")
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
            pump { page.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
            // The payment's line on the order's page, read down the whole list: online, and paid.
            val online = app.getString(R.string.label_filter_product_offer_payment_online)
            val paid = { shown: List<String> -> shown.any { it.startsWith(online) && app.getString(R.string.payment_authorized) in it } }
            settle(info) { scrollTo(it, paid) }
            assertTrue("the order's page shows the payment authorized: ${texts(info)}", scrollTo(info, paid))
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * Paying by parts: once the user has begun the credit on the bank's page, only the bank answers it (a test's call to the
     * stand-in). An approved credit's order page shows the approved credit block and the order's QR code; a second
     * order, whose credit the bank rejected, reads the refusal with no QR code and no approved block.
     */
    @Test
    fun theBanksAnswerOnAByPartsCreditShowsOnTheOrderPage() {
        signIn(this)
        val app = RuntimeEnvironment.getApplication()
        fun creditAnswered(status: String): String {
            // Цифровой дом's N5 paid by parts over 12 months, to its pickup point; the user began the credit on the bank's page.
            val key = anOrder("101-2", 21, """{"type": "by_parts", "by_parts": {"term": 12}}""")
            call("POST", "/orders/$key/init-by-parts", "{}")
            testControl("credit", """{"order": "$key", "status": "$status"}""")
            return key
        }
        /**
         * The order's page, scrolled down through its whole list; gives the texts seen (with the price block's term as
         * "term: …") and which of its credit block and QR code showed.
         */
        fun orderPage(key: String): Pair<Set<String>, Set<Int>> {
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { texts(it).isNotEmpty() }
            val seen = HashSet<String>()
            val blocks = HashSet<Int>()
            for (row in 0 until info.recycler.adapter!!.itemCount) {
                info.recycler.scrollToPosition(row)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                seen += texts(info)
                info.recycler.children.mapNotNull { it.findViewById<TextView>(R.id.term_count)?.takeIf { term -> term.parent == it.findViewById<View>(R.id.total_price)?.parent } }
                    .forEach { seen += "term: " + it.text }
                blocks += listOf(R.id.credit_status, R.id.qr_code).filter { info.findViewById<View>(it)?.isShown == true }
            }
            return seen to blocks
        }
        val keys = ArrayList<String>()
        try {
            val credit = app.getString(R.string.payment_confirm_credit)
            keys += creditAnswered("approved")
            val (approved, approvedBlocks) = orderPage(keys[0])
            assertTrue("the approved credit reads so: $approved", "$credit — кредит одобрен банком" in approved)
            assertTrue("the price block names the credit's term: $approved", "term: 12 months" in approved)
            assertEquals("the approved credit's block and the order's QR code", setOf(R.id.credit_status, R.id.qr_code), approvedBlocks)
            keys += creditAnswered("rejected")
            val (rejected, rejectedBlocks) = orderPage(keys[1])
            assertTrue("the rejected credit reads so: $rejected", "$credit — банк отказал в кредите" in rejected)
            assertEquals("a rejected credit shows no credit block and no QR code", emptySet<Int>(), rejectedBlocks)
        } finally {
            cancelAndDrop(*keys.toTypedArray())
        }
    }
}
