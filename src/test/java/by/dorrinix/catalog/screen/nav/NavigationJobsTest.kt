package by.dorrinix.catalog.screen.nav

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.stream.ui.ProductItemModel
import app.stream.ui.StreamItemModel
import com.airbnb.epoxy.EpoxyViewHolder
import android.widget.EditText
import android.widget.TextView
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.ui.rateus.RateUs
import by.dorrinix.catalog.screen.notification.RequestNotificationActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.router.RouterActivity
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.screen.streams.player.StreamPlayerActivity
import by.dorrinix.catalog.start.AppScreens
import android.accounts.AccountManager
import android.net.Uri
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.screen.advertising_game.SubscribeAdvertisingActivity
import by.dorrinix.catalog.screen.advertising_game.SuccessAdvertisingActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.router.registration.RegistrationRouterActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.LooperMode
import plurals.pluralIde

/** The navigation jobs (catalogue, product lists, filters, search, routing, streams, promo games). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class NavigationJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun catalogueShowsTheClassifiersOfTheStandIn() {
        // data.json classifiers: titles of the two classifiers
        val categories = open<NavigationClassifiersActivity>(NavigationClassifiersActivity.createIntent(app)) {
            shows(it, "Электроника", "Компьютеры")
        }
        assertShows(categories, "Электроника", "Компьютеры")
        // A tap on a classifier opens its groups and categories.
        click(categories, "Электроника")
        val elements = open<Activity>(next(categories)) { shows(it, "Телефоны и аудио", "Мобильные телефоны") }
        assertShows(elements, "Телефоны и аудио", "Мобильные телефоны")
        // The toolbar's menu button opens the drawer (its slide moves as frames are drawn).
        val drawer = categories.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_navigation)
        val toolbar = categories.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle(categories) { draw(it); drawer.isDrawerOpen(androidx.core.view.GravityCompat.START) }
        assertTrue("the menu button opens the drawer", drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
    }

    @Test
    fun routerOpensTheScreenOfACatalogUrl() {
        // The stand-in answers the site's HEAD with the page type and links of a category page.
        val router = open<RouterActivity>(RouterActivity.createIntent(app, "https://catalog.example/mobile")) { it.isFinishing }
        val intent = next(router)
        assertEquals(ProductsActivity::class.java.name, intent.component?.className)
        assertTrue("the router finished after handing on", router.isFinishing)
    }

    @Test
    fun productListOfACategoryShowsItsProducts() {
        val products = open<Activity>(route("https://catalog.example/mobile")) {
            shows(it, "Nordel N5 8GB/128GB", "Kavio K3 4GB/64GB")
        }
        assertShows(products, "Мобильные телефоны", "Nordel N5 8GB/128GB", "Nordel N7 12GB/256GB", "Kavio K3 4GB/64GB", "Zento Z1 6GB/128GB")
        // The list's count reaches the toolbar.
        assertEquals("5 products", (products as ProductsActivity).supportActionBar?.subtitle?.toString())
        // The router's link to another category reaches the open list (single top) and shows that category's products.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(products, route("https://catalog.example/headphones"))
        settle(products) { shows(it, "Nordel Buds") && !shows(it, "Nordel N5 8GB/128GB") }
        assertEquals("Наушники", products.supportActionBar?.title?.toString())
        assertShows(products, "Nordel Buds", "Kavio H2", "Orbis Studio")
        assertTrue("the phones leave the list", !shows(products, "Nordel N5 8GB/128GB"))
    }

    @Test
    fun rateUsDialogOfTheTenthLaunchSendsAHighRatingAndOpensTheReviewForALowOne() {
        // The app counts its launches in its prefs; from the tenth on, the product list asks once for a rating.
        val prefs = app.getSharedPreferences("rate_us", Context.MODE_PRIVATE)
        val launched = "2.10.5:APP_LAUNCHED"
        val count = prefs.getInt(launched, 0)
        fun received() = JSONObject(URL("https://localhost/__test/app-reviews").readText()).getJSONArray("reviews")
        fun rate(star: Int): Activity {
            prefs.edit().putInt(launched, 10).remove("2.10.5:IS_SHOW_RATE_US").commit()
            val products = open<Activity>(route("https://catalog.example/mobile")) { shows(it, "Nordel N5 8GB/128GB") }
            val dialog = ShadowDialog.getLatestDialog() as RateUs.RateUsDialog
            assertTrue("the rate-us dialog shows", dialog.isShowing)
            // A tap on a star of the bar rates; the dialog names the rating and offers to rate now.
            dialog.findViewById<ViewGroup>(R.id.ratebarView)!!.getChildAt(star - 1).performClick()
            pump { app.getString(R.string.button_rate_us_now) in texts(dialog.window!!.decorView) }
            assertTrue(texts(dialog.window!!.decorView).toString(), app.getString(if (star == 5) R.string.text_rate_us_title_5
                else R.string.text_rate_us_title_2) in texts(dialog.window!!.decorView))
            dialog.findViewById<View>(R.id.nowView)!!.performClick()
            settle(products) { !dialog.isShowing }
            return products
        }
        try {
            // A 5 goes to the stand-in and the store page opens.
            val before = received().length()
            val store = next(rate(5))
            pump { received().length() > before }
            assertEquals(5, received().getJSONObject(received().length() - 1).getInt("rate"))
            assertTrue(store.dataString, store.action == Intent.ACTION_VIEW && store.dataString!!.endsWith("details?id=com.example.catalog"))
            // A 2 opens the app review screen with it, and nothing more is sent; back from there, the list thanks.
            val products = rate(2)
            val review = next(products)
            assertEquals(WelviLioActivity::class.java.name, review.component?.className)
            assertEquals(2, review.getIntExtra(WelviLioActivity.KEY_RATING, 0))
            assertEquals(before + 1, received().length())
            shadowOf(products).receiveResult(review, Activity.RESULT_CANCELED, null)
            settle(products) { shows(it, app.getString(R.string.text_rate_us_success_low)) }
            assertShows(products, app.getString(R.string.text_rate_us_success_low))
        } finally {
            prefs.edit().putInt(launched, count).remove("2.10.5:IS_SHOW_RATE_US").commit()
        }
    }

    @Test
    fun filterScreenOfAProductListShowsTheCategoryFacets() {
        val products = open<Activity>(route("https://catalog.example/mobile")) {
            shows(it, "Nordel N5 8GB/128GB")
        }
        // The list's filter button opens the filter screen for the category.
        assertTrue(products.findViewById<View>(R.id.button_action).performClick())
        val filters = open<Activity>(next(products)) { shows(it, "Производитель", "Цена", "NFC") }
        assertShows(filters, "Производитель", "Цена", "Диагональ экрана", "NFC")
    }

    @Test
    fun searchFindsProductsByTheTypedQuery() {
        val search = open<SearchActivity>(SearchActivity.createIntent(app))
        // The query typed into the toolbar's search field; the stand-in filters products by it.
        search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = "Nordel"
        // The stand-in finds the maker's products and the categories they are in.
        settle(search) { shows(it, "Nordel N5 8GB/128GB", "Наушники") }
        assertShows(search, "Мобильные телефоны", "Наушники", "Nordel N5 8GB/128GB", "Nordel N7 12GB/256GB")
        assertTrue("no other maker's product", texts(search).none { it.startsWith("Kavio") })
    }

    @Test
    fun liveStreamsListShowsTheStreamsOfTheStreamsHost() {
        val streams = open<StreamsActivity>(Intent(app, StreamsActivity::class.java)) {
            shows(it, "Новинки смартфонов")
        }
        // The stream categories as filter chips, then the live stream first.
        assertShows(streams, "Смартфоны", "Телевизоры", "Новинки смартфонов")
        // A tap on the stream opens its player.
        click(streams, "Новинки смартфонов")
        val player = next(streams)
        assertEquals(StreamPlayerActivity::class.java.name, player.component?.className)
        assertTrue(player.getStringExtra("url"), player.getStringExtra("url")!!.endsWith("/s1"))
    }

    @Test
    fun aStreamsProductWithoutAPreviewKeepsNoImageOfTheProductBoundBefore() {
        val streams = open<StreamsActivity>(Intent(app, StreamsActivity::class.java)) { shows(it, "Новинки смартфонов") }
        val products = streams.findViewById<RecyclerView>(R.id.products_in_stream_list)
        pump { (products.getChildAt(0) as? ImageView)?.drawable != null }
        assertTrue("the stream's first product shows its preview", (products.getChildAt(0) as ImageView).drawable != null)
        // The stream's products given again, the first now without a preview image: its holder is bound anew.
        val first = (products.getChildViewHolder(products.getChildAt(0)) as EpoxyViewHolder).model as ProductItemModel
        val row = (streams.findViewById<RecyclerView>(R.id.recycler).findContainingViewHolder(products) as EpoxyViewHolder).holder
        (row as StreamItemModel.StreamItemHolder).productsController!!.initProducts(listOf(first.product.copy(previewImages = null)), first.listener)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, (products.getChildAt(0) as ImageView).drawable)
    }

    @Test
    fun notificationPromptAsksForThePostNotificationsPermission() {
        // Home and the streams list open the prompt with a plain intent.
        val prompt = open<RequestNotificationActivity>(Intent(app, RequestNotificationActivity::class.java))
        assertShows(prompt, app.getString(R.string.request_notifications_title), app.getString(R.string.request_notifications_accept_button))
        assertTrue(prompt.acceptButton.performClick())
        settle(prompt) { true }
        val asked = shadowOf(prompt).lastRequestedPermission
        assertTrue("the prompt asked for the permission", asked?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true)
    }


    @Test
    fun applyingAFilterValueCountsTheMatchingProducts() {
        val products = open<Activity>(route("https://catalog.example/mobile")) { shows(it, "Nordel N5 8GB/128GB") }
        assertTrue(products.findViewById<View>(R.id.button_action).performClick())
        val request = next(products)
        val filters = open<Activity>(request) { shows(it, "Производитель", "Цена", "NFC") }
        // On opening, the screen counts the category's products at the stand-in.
        val all = JSONObject(URL("https://catalog.api.catalog.example/search/mobile").readText()).getInt("total")
        val status = filters.findViewById<TextView>(R.id.text_status)
        fun show(n: Int) = "Показать " + app.pluralIde(n, R.string.label_products_one, R.string.label_products_two,
            R.string.label_products_five, R.string.label_products_zero)
        settle(filters) { status.text.toString() == show(all) }
        assertEquals(show(all), status.text.toString())
        // The facet's page lists the makers of the category's products.
        click(filters, "Производитель")
        settle(filters) { shows(it, "Nordel", "Kavio", "Zento") }
        click(filters, "Nordel")
        // The stand-in counts the category's products of that maker: N5 and N7.
        settle(filters) { status.text.toString() == show(2) }
        assertEquals("Показать 2 products", status.text.toString())
        // Back leaves a facet page for the facet list, by the key and by the toolbar's arrow; the filter stays open.
        filters.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        filters.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle(filters) { shows(it, "Производитель", "Цена", "NFC") }
        click(filters, "Цена")
        settle(filters) { !shows(it, "NFC") }
        val toolbar = filters.findViewById<ViewGroup>(R.id.toolbar_container)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle(filters) { shows(it, "Производитель", "Цена", "NFC") }
        assertTrue("the filter stays open", shows(filters, "Производитель", "Цена", "NFC") && !filters.isFinishing)
        assertEquals(app.getString(R.string.title_filter), (toolbar as androidx.appcompat.widget.Toolbar).title)
        // The maker row's Remove clears the maker: its value leaves the row and the count is the category's again.
        click(filters, "Remove")
        settle(filters) { status.text.toString() == show(all) && !shows(it, "Nordel") }
        assertEquals(show(all), status.text.toString())
        // A price range typed on its page goes into the filter that "Show" applies: of all the phones, N5 (899) and Z1 (589).
        click(filters, "Цена")
        settle(filters) { it.findViewById<View>(R.id.edit_range_from) != null }
        filters.findViewById<EditText>(R.id.edit_range_from).setText("500")
        filters.findViewById<EditText>(R.id.edit_range_to).setText("1000")
        assertTrue(filters.findViewById<View>(R.id.layout_status).performClick())
        settle(filters) { it.isFinishing }
        shadowOf(products).receiveResult(request, Activity.RESULT_OK, Intent())
        val phones = listOf("Nordel N5 8GB/128GB", "Nordel N7 12GB/256GB", "Kavio K3 4GB/64GB", "Zento Z1 6GB/128GB")
        settle(products) { texts(it).filter { t -> t in phones } == listOf(phones[0], phones[3]) }
        assertEquals(listOf(phones[0], phones[3]), texts(products).filter { it in phones })
    }

    @Test
    fun sortingTheListByPriceShowsTheCheapestFirst() {
        val products = open<Activity>(route("https://catalog.example/mobile")) { shows(it, "Nordel N5 8GB/128GB") }
        assertTrue(products.findViewById<View>(R.id.button_action).performClick())
        val request = next(products)
        val filters = open<Activity>(request) { shows(it, "Производитель") }
        // The filter list's order row opens the sort orders; the cheapest-first one is chosen.
        val popular = app.getString(R.string.label_order_products_popular)
        click(filters, popular, contains = true)
        val cheap = app.getString(R.string.label_order_products_cheap).lowercase()
        settle(filters) { texts(it).any { t -> t.endsWith(cheap) } }
        click(filters, cheap, contains = true)
        settle(filters) { true }
        // "Show" closes the filter with the changes; the list reloads in the chosen order.
        assertTrue(filters.findViewById<View>(R.id.layout_status).performClick())
        settle(filters) { it.isFinishing }
        shadowOf(products).receiveResult(request, Activity.RESULT_OK, Intent())
        // The cheapest four of the five phones (the prime Z1 among them), which the screen holds.
        val names = listOf("Kavio K3 4GB/64GB", "Zento Z1 6GB/128GB Prime", "Zento Z1 6GB/128GB", "Nordel N5 8GB/128GB")
        settle(products) { texts(it).filter { t -> t in names } == names }
        assertEquals(names, texts(products).filter { it in names })
    }

    @Test
    fun emailLinkConfirmsTheRegistrationAndAddsTheAccount() {
        // A person registers on the site; the stand-in mails the link with the registration's key.
        val email = "link${System.currentTimeMillis()}@example.com"
        val rid = JSONObject(http("POST", "https://user.api.portal.example/registration",
            JSONObject().put("email", email).put("password", "link-password-1"))).getString("id")
        val key = JSONObject(URL("https://localhost/__test/codes").readText()).getString("registration:$rid")
        // The link opens the e-mail router, which hands it to the account authenticator's confirm screen.
        // A link with a wrong key gets the stand-in's message on the confirm screen. It comes in a snackbar that hides
        // itself on the looper's clock, which the wait runs ahead of its second of real quiet: the wait notes it.
        val wrong = open<RegistrationRouterActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/catalog/registration/$rid/0"))
            .setClass(app, RegistrationRouterActivity::class.java))
        var told = false
        open<Activity>(next(wrong)) { told = told || shows(it, "Неверный код подтверждения"); told }
        assertTrue("the confirm screen shows the stand-in's message for a wrong key", told)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/catalog/registration/$rid/$key"))
            .setClass(app, RegistrationRouterActivity::class.java)
        val router = open<RegistrationRouterActivity>(link)
        val confirm = open<Activity>(next(router))
        val type = AccountManagerInjector.config.accountType
        settle(confirm) { AccountManager.get(app).getAccountsByType(type).isNotEmpty() }
        // The account takes the name the stand-in gives the new user: the e-mail's local part.
        assertEquals(listOf(email.substringBefore("@")), AccountManager.get(app).getAccountsByType(type).map { it.name })
    }

    @Test
    fun promoGameOfTheHomeCardIsConfirmedWithTheUsersName() {
        // The stand-in forgets an earlier run's confirmation, so the card offers the game again.
        http("POST", "https://localhost/__test/promo-forget", JSONObject().put("login", "tester"))
        signIn(this)
        val home = open<Activity>(MainScreenActivity.createIntent(app)) { shows(it, "Весенний розыгрыш") }
        click(home, "Весенний розыгрыш")
        settle(home) { shadowOf(app).peekNextStartedActivity() != null }
        // The signed-in, SMS-validated user gets the game's page with their name from the stand-in.
        val game = open<SubscribeAdvertisingActivity>(next(home)) { shows(it, "Иван", "Петров") }
        assertShows(game, "Весенний розыгрыш", "Иван", "Петров")
        // Over the game's picture no app name stands as a title: blank while the bar is open, the game's own once it collapses.
        val title = game.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsing_toolbar).title?.toString()
        assertTrue("the bar's title: $title", title in listOf(" ", "Весенний розыгрыш"))
        game.findViewById<SwitchMaterial>(R.id.terms_switch).isChecked = true
        assertTrue(game.findViewById<View>(R.id.agree_button).performClick())
        // The stand-in takes the confirmation (POST /promo-games/spring/confirm); the success page follows.
        settle(game) { it.isFinishing }
        assertEquals(SuccessAdvertisingActivity::class.java.name, next(game).component?.className)
        val token = GlobalContext.get().get<AccountModel>().accessToken().blockingFirst()
        val games = JSONArray(http("GET", "https://user.api.catalog.example/promo-games", null, token))
        assertTrue("the stand-in holds the confirmation", !games.getJSONObject(0).isNull("confirmed_at"))
    }

    private fun http(method: String, url: String, body: JSONObject?, token: String? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** Clicks the nearest clickable view holding the text. */
    private fun click(activity: Activity, text: String, contains: Boolean = false) {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && (view.text.toString() == text || contains && view.text.toString().endsWith(text)) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" in ${texts(activity)}\n${tree(activity.window.decorView)}")
        while (!view.isClickable) view = view.parent as? View ?: throw AssertionError("\"$text\" is not clickable\n${tree(activity.window.decorView)}")
        assertTrue(view.performClick())
    }

    /** The intent the router hands a catalog URL on to. */
    private fun route(url: String): Intent = next(open<RouterActivity>(RouterActivity.createIntent(app, url)) { it.isFinishing })

    private fun next(activity: Activity): Intent =
        shadowOf(activity.application).nextStartedActivity ?: throw AssertionError("${activity.javaClass.simpleName} started nothing")
}
