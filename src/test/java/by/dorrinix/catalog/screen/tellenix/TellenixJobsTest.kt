package by.dorrinix.catalog.screen.tellenix

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixSignData
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity
import by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment
import by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity
import by.dorrinix.catalog.screen.tellenix.create.msi_web.TellenixMsiWebViewActivity
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import by.dorrinix.catalog.screen.tellenix.fill_card.TellenixFillCardActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URL
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import payment.PaymentKeyProvider
import price.util.PriceUtils
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.start.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Co-brand card jobs of a signed-in user without a card, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class TellenixJobsTest : AppScreens() {


    private fun productInfo(login: String = "tester", password: String = "test-password-1"): TellenixProductInfoActivity {
        val login = signIn(this, login, password)
        // As the cart, the offers and the shop screens open it: no card in hand.
        val info = open<TellenixProductInfoActivity>(TellenixProductInfoActivity.createIntent(login, null))
        settle(info) { info.findViewById<View>(R.id.finish_button).visibility == View.VISIBLE }
        return info
    }

    @Test
    fun productInfoOffersTheCardToAUserWithoutOne() {
        val info = productInfo()
        // The stand-in has no card for the user (404, or a begun issue with none), so the screen offers one with its cashback.
        val title = info.getString(R.string.tellenix_promote_screen_create_card_title, "7%")
        assertTrue(texts(info).toString(), title in texts(info))
        assertTrue(info.getString(R.string.co_brand_admin_create_card_button) in texts(info))
    }

    @Test
    fun creatingTheCardIdentifiesTheUserAndGoesOnToTheCardStep() {
        identify()
    }

    /** The first step of card creation, as the product info screen starts it; gives the card step's intent. */
    private fun identify(login: String = "tester", password: String = "test-password-1"): android.content.Intent {
        val info = productInfo(login, password)
        info.findViewById<View>(R.id.finish_button).performClick()
        settle(info) { shadowOf(info.application).peekNextStartedActivity() != null }
        val next = shadowOf(info.application).nextStartedActivity
        assertEquals(TellenixUserValidationActivity::class.java.name, next.component?.className)

        val form = open<TellenixUserValidationActivity>(next)
        form.findViewById<EditText>(R.id.first_name).setText("Иван")
        form.findViewById<EditText>(R.id.second_name).setText("Петров")
        form.findViewById<EditText>(R.id.phone).setText("+375291234567")
        // "Next" waits for the offer to be accepted.
        assertFalse("next before the offer is accepted", form.findViewById<View>(R.id.next).isEnabled)
        form.findViewById<CompoundButton>(R.id.oferta_switch).isChecked = true
        assertTrue(form.findViewById<View>(R.id.next).performClick())
        settle(form) { shadowOf(form.application).peekNextStartedActivity() != null }
        val card = shadowOf(form.application).nextStartedActivity
        assertEquals(TellenixCreateCardActivity::class.java.name, card?.component?.className)
        return card
    }

    @Test
    fun theSmsCodeStepRegistersTheUserAndGoesOnToTheBirthPlaceStep() {
        val steps = registered()
        assertTrue(steps.supportFragmentManager.findFragmentById(R.id.container) is TellenixUserBornFragment)
        // The contract's terms are on screen above the switch that accepts them.
        assertTrue(steps.findViewById<View>(R.id.user_license).height > 0)
    }

    /** The card steps after the SMS code step: the user is registered, the contract not yet signed. */
    private fun registered(login: String = "tester", password: String = "test-password-1", user: Int = 1001): TellenixCreateCardActivity {
        val steps = open<TellenixCreateCardActivity>(identify(login, password))
        settle(steps) { it.findViewById<View>(R.id.field) != null }
        steps.findViewById<EditText>(R.id.field).setText(smsCode(user))
        steps.findViewById<View>(R.id.next).performClick()
        settle(steps) { it.supportFragmentManager.findFragmentById(R.id.container) is TellenixUserBornFragment }
        return steps
    }

    /**
     * Taps [field] of the birth place step, then in each search screen it opens in turn types the query (if any) and
     * taps the row showing the text; each search's answer goes back to the steps as the system hands it.
     */
    private fun pick(steps: TellenixCreateCardActivity, field: View, vararg rows: Pair<String, String>) {
        field.performClick()
        for ((query, row) in rows) {
            settle(steps) { shadowOf(it.application).peekNextStartedActivity() != null }
            val request = shadowOf(steps.application).nextStartedActivity
            val search = open<search.BaseSearchActivity<*, *>>(request)
            if (query.isNotEmpty()) search.searchCity.setText(query)
            settle(search) { texts(it).any { t -> row in t } }
            clickOn(search, row)
            settle(search) { it.isFinishing }
            assertTrue("$row is picked: ${texts(search)}", search.isFinishing)
            shadowOf(steps).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
            // The step's contract countdown redraws it every second, so it is run only until the answer is taken.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aUserTheBankLacksTheBirthPlaceAndAddressOfFillsThemByTheSearchesAndGetsTheCard() {
        // data.json's newcomer: the bank knows neither the birth place nor the registration address.
        val steps = registered("newcomer", "newcomer-password-7", 1007)
        val born = steps.supportFragmentManager.findFragmentById(R.id.container) as TellenixUserBornFragment
        assertTrue("the step asks for the birth place and the registration address: ${texts(steps)}",
            listOf(born.userBornLayout, born.userCityLayout, born.userStreetLayout, born.userBuildingLayout).all { it.isShown })
        // Without them the contract is not signed: the fields say what is missing.
        born.userLicenseSwitch.isChecked = true
        steps.findViewById<View>(R.id.next).performClick()
        pump { steps.getString(R.string.tellenix_country_born_not_selected) in texts(steps) }
        assertShows(steps, steps.getString(R.string.tellenix_country_born_not_selected))
        // Born in Gomel; registered in Minsk, Nemiga street 5: countries, cities and streets from the bank's searches.
        pick(steps, born.userBorn, "" to "Беларусь", "Гом" to "Гомель")
        pick(steps, born.userRegistrationCity, "" to "Беларусь", "Мин" to "Минск")
        pick(steps, born.userRegistrationStreet, "Нем" to "Немига")
        assertEquals("Беларусь, Гомель", born.userBorn.text.toString())
        assertEquals("Беларусь, Минск", born.userRegistrationCity.text.toString())
        assertEquals("Минск, ул. Немига", born.userRegistrationStreet.text.toString())
        born.userRegistrationBuilding.setText("5")
        // Signed, the card is issued and the steps go on to the card's creation screen.
        steps.findViewById<View>(R.id.next).performClick()
        settle(steps) { shadowOf(it.application).peekNextStartedActivity() != null }
        assertEquals(TellenixCreatingStateActivity::class.java.name, shadowOf(steps.application).nextStartedActivity?.component?.className)
        val card = gateway().getTallaZa(token()).blockingGet().card
        assertTrue("the user's card is issued: $card", card?.last4 != null)
    }

    @Test
    fun theAdminScreenOffersToFinishACardLeftAtTheBirthPlaceStep() {
        val steps = registered()
        // The user leaves the steps and opens the co-brand item of the navigation menu.
        val admin = open<AdminTellenixActivity>(android.content.Intent(steps, AdminTellenixActivity::class.java))
        settle(admin) { it.supportFragmentManager.findFragmentById(R.id.container) is AdminTellenixPromoteFragment }
        // The offer with the percents the user validation form shows next, and its button to that form.
        val offer = admin.getString(R.string.co_brand_admin_create_card_title_bold, "7%") + admin.getString(R.string.co_brand_admin_create_card_title, "1%")
        assertTrue(texts(admin).toString(), offer in texts(admin))
        admin.findViewById<View>(R.id.create_card).performClick()
        val next = shadowOf(admin.application).nextStartedActivity
        assertEquals(TellenixUserValidationActivity::class.java.name, next?.component?.className)
    }

    private fun gateway() = GlobalContext.get().get<PayGateApi>()

    private fun token() = "Bearer " + GlobalContext.get().get<AccountModel>().accessToken().blockingFirst()

    /** The SMS code the stand-in last sent the user for the co-brand card. */
    private fun smsCode(user: Int): String = JSONObject(URL("https://localhost/__test/codes").readText()).getString("tellenix:$user")

    /** Signs the seller in; the seller holds a co-brand card, issued through the gateway's own steps. */
    private fun cardHolder(): android.app.Activity {
        val login = signIn(this, "seller", "seller-password-2")
        val api = gateway()
        val token = token()
        if (runCatching { api.getTallaZa(token).blockingGet() }.isFailure) {
            // No card yet (the gateway answers 404): the navigation menu's co-brand item offers one.
            val admin = open<AdminTellenixActivity>(android.content.Intent(login, AdminTellenixActivity::class.java)) {
                it.supportFragmentManager.findFragmentById(R.id.container) is AdminTellenixPromoteFragment }
            assertTrue(texts(admin).toString(), admin.getString(R.string.co_brand_admin_create_card_title_bold, "7%") +
                admin.getString(R.string.co_brand_admin_create_card_title, "1%") in texts(admin))
            api.identifyUserTellenix(token, IdentifyTellenixRequest("Анна", "Смирнова", "+375297654321")).blockingGet()
            val process = api.registerTellenix(token, TellenixRegistrationRequest(null, smsCode(1002), null)).blockingGet().processId
            api.tellenixSign(token, TellenixSignData(process, null)).blockingFirst()
        }
        return login
    }

    @Test
    fun theAdminScreenShowsTheCardsBalance() {
        val login = cardHolder()
        val balance = gateway().getTelleNixBalance(token()).blockingGet().balance?.amount
        // As the navigation menu's co-brand item opens it.
        val admin = open<AdminTellenixActivity>(android.content.Intent(login, AdminTellenixActivity::class.java))
        val shown = PriceUtils.formatPriceByn(admin, balance)
        settle(admin) { shown in texts(it) }
        assertTrue(texts(admin).toString(), shown in texts(admin))
        assertTrue(texts(admin).toString(), admin.getString(R.string.co_brand_admin_title) in texts(admin))
        // Its top-up button opens the top-up screen.
        clickOn(admin, admin.getString(R.string.tellenix_fill_button))
        assertEquals(TellenixFillCardActivity::class.java.name, shadowOf(admin.application).nextStartedActivity?.component?.className)
    }

    @Test
    fun theCardHoldersCoBrandCardIsListedWithTheCoBrandCardsIcon() {
        cardHolder()
        // The user's cards as the payment screens list them.
        val cards = GlobalContext.get().get<CreditCardsInteractor>().loadCreditCards().blockingFirst()
        assertEquals(R.drawable.ic_tellenix_card_border, cards.single { it.type == CreditCard.Type.TELLENIX }.creditCardIcon)
    }

    /** The card info screen after the SMS code is asked for and typed in; [reissue] opens it as the payment step does. */
    private fun cardInfoBySms(login: android.app.Activity, reissue: Boolean): TellenixCardInfoSmsVerificationActivity {
        val screen = open<TellenixCardInfoSmsVerificationActivity>(TellenixCardInfoSmsVerificationActivity.createIntent(login, reissue))
        screen.findViewById<View>(R.id.button_sms_code).performClick()
        settle(screen) { it.findViewById<View>(R.id.container).visibility == View.VISIBLE }
        // The code field and the confirm button are shown with a height, the button below the field (not stacked on it).
        val (field, button) = listOf(R.id.field, R.id.button_sms_code).map { screen.findViewById<View>(it) }
        val tops = listOf(field, button).map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(tree(screen.window.decorView), field.height > 0 && field.isShown && button.height > 0 && button.isShown && tops[1] >= tops[0] + field.height)
        (field as EditText).setText(smsCode(1002))
        button.performClick()
        return screen
    }

    @Test
    fun cardDetailsBySmsShowTheCardNumberAndHolder() {
        val screen = cardInfoBySms(cardHolder(), false)
        settle(screen) { it.findViewById<View>(R.id.card_information_container).visibility == View.VISIBLE }
        val last4 = gateway().getTallaZa(token()).blockingGet().card?.last4
        val number = screen.findViewById<android.widget.TextView>(R.id.card_number).text.toString()
        assertTrue(number, number.matches(Regex("\\d{4} \\d{4} \\d{4} $last4")))
        assertTrue(texts(screen).toString(), "Анна Смирнова" in texts(screen))
        // Its copy control puts the number on the clipboard.
        clickOn(screen, screen.getString(R.string.co_brand_copy_card_number))
        assertEquals(number, (screen.getSystemService(android.content.ClipboardManager::class.java)).primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun reissueBySmsGivesTheCardANewNumber() {
        val login = cardHolder()
        val before = gateway().getTallaZa(token()).blockingGet().card?.last4
        val screen = cardInfoBySms(login, true)
        settle(screen) { it.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
        val after = gateway().getTallaZa(token()).blockingGet().card?.last4
        assertTrue("$before -> $after", after != null && after != before)
    }

    @Test
    fun topUpSendsTheTransferToTheGatewaysSecurePageAndCreditsNothingByItself() {
        val login = cardHolder()
        val before = gateway().getTelleNixBalance(token()).blockingGet().balance?.amount
        // The transfer key comes from Remote Config; the test device has none, so the gateway's key stands in its defaults.
        val key = gateway().getEncryptedKey(token(), 1).blockingGet().publicKey
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(PaymentKeyProvider(login).p2pPublicKey to key))
        // As the admin screen's top-up button opens it.
        val fill = open<TellenixFillCardActivity>(TellenixFillCardActivity.createIntent(login, null))
        settle(fill) { it.findViewById<View>(R.id.card_number) != null }
        val amount = fill.findViewById<EditText>(R.id.transaction_value)
        assertEquals(View.VISIBLE, amount.visibility)
        amount.setText("20")
        fill.findViewById<EditText>(R.id.card_number).setText("4111111111111111")
        fill.findViewById<EditText>(R.id.card_expired).setText("12/30")
        fill.findViewById<EditText>(R.id.card_cvv).setText("123")
        fill.findViewById<CompoundButton>(R.id.offer_privacy_switch).isChecked = true
        // The send button, below the header titled the same.
        clickOn(fill, fill.getString(R.string.tellenix_fill_button), -1)
        settle(fill) { shadowOf(fill.application).peekNextStartedActivity() != null }
        val secure = shadowOf(fill.application).nextStartedActivity
        assertEquals(TellenixDrabelixWebViewActivity::class.java.name, secure?.component?.className)
        assertTrue(secure.getStringExtra("url"), secure.getStringExtra("url")!!.contains("/3ds/"))
        // Only the gateway's confirmation credits the card: the balance stands as it was.
        assertEquals(before, gateway().getTelleNixBalance(token()).blockingGet().balance?.amount)
    }

    @Test
    fun topUpKeepsTheAmountWhenADecimalOneAboveTheMaximumIsTyped() {
        val fill = open<TellenixFillCardActivity>(TellenixFillCardActivity.createIntent(cardHolder(), null))
        settle(fill) { it.findViewById<View>(R.id.card_number) != null }
        val amount = fill.findViewById<EditText>(R.id.transaction_value)
        amount.setText("20")
        // The hint's maximum is 2100,00; the keyboard's decimal separator is a comma.
        amount.setText("2500,50")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("20", amount.text.toString())
    }

    /** The secure page's last redirect, to the profile, closes the top-up's secure screen with success and is not loaded. */
    @Test
    fun theSecurePagesLastRedirectClosesItWithoutLoadingIt() {
        val login = signIn(this)
        val url = "https://paygate.api.catalog.example/3ds/1"
        val secure = open<TellenixDrabelixWebViewActivity>(android.content.Intent(login, TellenixDrabelixWebViewActivity::class.java).putExtra("url", url))
        val web = secure.findViewById<android.webkit.WebView>(R.id.webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://profile.portal.example/tellenix")
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(secure).resultCode)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /** The bank's MSI page hands its code to the webhook: the screen closes with the code and does not load the webhook. */
    @Test
    fun theMsiPagesCodeRedirectClosesItWithTheCodeWithoutLoadingIt() {
        val url = "https://msi.bank.example/authorize"
        val msi = open<TellenixMsiWebViewActivity>(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
            TellenixMsiWebViewActivity::class.java).putExtra("msi", url))
        val web = msi.findViewById<android.webkit.WebView>(R.id.webview)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://webhook.example/msi?code=4711")
        assertEquals("4711", shadowOf(msi).resultIntent.getStringExtra("code"))
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    /**
     * The card holder pays an order with the co-brand card: the checkout's online payment lists the card, the order
     * carries it (by_tellenix); when the bank declines the payment, the order's page offers the card's top-up and its
     * change of payment offers the co-brand card again.
     */
    @Test
    fun anOrderPaidWithTheCoBrandCardOffersItsTopUpAndItsCardAgain() {
        cardHolder()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val card = gateway().getTallaZa(token()).blockingGet().card!!
        // Only Техномир's N5 (paid online) in the cart; one saved courier address with contacts.
        val cart = koin.get<by.dorrinix.catalog.core.backend.model.cart.CartModel>()
        val held = cart.getPositionsShort(koin.get<AccountModel>().accessTokenOrError().blockingFirst()).blockingFirst()
        call("DELETE", "/positions", """{"positions": [${held.joinToString { """{"position_id": "${it.positionId}"}""" }}]}""")
        call("POST", "/positions", """{"position_id": "101-1", "quantity": 1}""")
        val uid = koin.get<AccountModel>().user()!!.id
        val saved = org.json.JSONArray(call("GET", "/users/$uid/addresses?type=cart_delivery"))
        for (i in 0 until saved.length()) call("DELETE", "/users/$uid/addresses/${saved.getJSONObject(i).getLong("id")}")
        call("POST", "/users/$uid/addresses", """{"geo_town_id": 17030, "address_fields": {"street": "ул. Сурганова", "building": "5", "apartment": "1"},
            "contacts": {"first_name": "Анна", "last_name": "Смирнова", "email": "seller@example.com", "phone": "+375297654321"}}""")
        var key: String? = null
        try {
            val list = open<by.dorrinix.catalog.screen.cart.CartPositionsActivity>(
                by.dorrinix.catalog.screen.cart.CartPositionsActivity.createDefaultIntent(app)) { texts(it).contains("Nordel N5 8GB/128GB") }
            clickOn(list, "Place order")
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val checkout = open<by.dorrinix.catalog.screen.checkout.CheckoutActivity>(shadowOf(app).nextStartedActivity) {
                texts(it).any { t -> t.contains("ул. Сурганова, 5") } }
            checkout.findViewById<View>(R.id.next).performClick()
            settle(checkout) { texts(it).contains("Картой онлайн") }
            // The card payment kind lists the co-brand card; the user picks it and goes on.
            val kinds = checkout.supportFragmentManager.findFragmentByTag("SECOND")!!.requireView()
                .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.type_list)
            (0 until kinds.childCount).map { kinds.getChildAt(it) }.first { "Картой онлайн" in texts(it) }.findViewById<View>(R.id.view_content).performClick()
            settle(checkout) { it.findViewById<View>(R.id.tellenix_name)?.isShown == true }
            (checkout.findViewById<View>(R.id.tellenix_name).parent as View).findViewById<View>(R.id.check_button).performClick()
            // The card's block reads what its balance lacks of the checkout state's total.
            val total = JSONObject(call("GET", "/checkout-flow-state")).getJSONObject("total_cost").getString("amount").toDouble()
            val balance = gateway().getTelleNixBalance(token()).blockingGet().balance!!.amount!!.toDouble()
            val missing = app.getString(R.string.tellenix_bonus_not_enough,
                by.dorrinix.catalog.core.format.PriceFormatter.formatPriceWithoutFrom(app, "%.2f".format(java.util.Locale.ROOT, total - balance)))
            settle(checkout) { missing in texts(it) }
            assertTrue("the card's block reads $missing: ${texts(checkout)}", missing in texts(checkout))
            checkout.findViewById<View>(R.id.next).performClick()
            settle(checkout) { texts(it).contains("Order details") }
            val payment = JSONObject(call("GET", "/checkout-flow-state")).getJSONObject("payment")
            assertEquals("online" to card.id, payment.getString("type") to payment.getString("card_id"))
            val rows = checkout.supportFragmentManager.findFragmentByTag("THIRD")!!.requireView()
                .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            rows.findViewById<android.widget.CheckBox>(R.id.rules_check)?.takeIf { !it.isChecked }?.performClick()
            checkout.findViewById<View>(R.id.next).performClick()
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val started = shadowOf(app).nextStartedActivity
            assertEquals(by.dorrinix.catalog.screen.order_info.OrderInfoActivity::class.java.name, started?.component?.className)
            key = started!!.getStringExtra("order_key")
            val order = JSONObject(call("GET", "/orders/$key")).getJSONObject("payment")
            assertEquals(card.id to true, order.getString("card_id") to order.getBoolean("by_tellenix"))

            // The bank declines the payment (only a test gives the stand-in its answer).
            testControl("paid", """{"order": "$key", "status": "auth_failed"}""")
            val info = open<by.dorrinix.catalog.screen.order_info.OrderInfoActivity>(
                by.dorrinix.catalog.screen.order_info.OrderInfoActivity.createOrderIntent(app, key!!)) { texts(it).isNotEmpty() }
            val topUp = app.getString(R.string.tellenix_fill_button)
            var at = 0
            while (topUp !in texts(info) && at < info.recycler.adapter!!.itemCount) {
                info.recycler.scrollToPosition(at++)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            }
            clickOn(info, topUp)
            assertEquals(TellenixFillCardActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
            // Its change of payment offers the co-brand card first.
            clickOn(info, app.getString(R.string.change_payment_bottom_navigation))
            val pick = shadowOf(app).nextStartedActivity
            val cards = open<by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity>(pick!!) {
                it.findViewById<android.widget.ViewAnimator>(R.id.animator).currentView.id == R.id.recycler }
            assertTrue("the change of payment offers the co-brand card: ${texts(cards)}", app.getString(R.string.co_brand_card_name) in texts(cards))
        } finally {
            key?.let { call("PATCH", "/orders/$it", """{"status": "user_canceled"}""") }
            call("DELETE", "/orders?status=user_canceled")
        }
    }
}
