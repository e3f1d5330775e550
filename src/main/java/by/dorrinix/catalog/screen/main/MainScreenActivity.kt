/*
 * Runs the main catalog screen. It lays out its views inside a navigation drawer wrapper, shows
 * widget groups and promo games from a Moxy presenter, and switches a ViewAnimator between its
 * loading, content, empty and error children. The presenter drives the screen through the
 * MainScreenView callbacks, while MainScreenController owns the list adapter and reports item
 * binds and clicks back through MainScreenListener. A stories view is built once by setupPeltedor,
 * and its load callbacks tell the controller whether to show stories, using the storiesRefreshing
 * flag that onRefresh sets. On creation the screen also logs whether notifications are allowed and
 * may open a notification request screen when a channel is off and more than 30 days have passed
 * since the last prompt.
 */
package by.dorrinix.catalog.screen.main

import analytics.EcommerceTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.CustomTabsLauncher
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.notification.NotificationChannelHelper
import by.dorrinix.catalog.core.notification.NotificationPreferences
import by.dorrinix.catalog.screen.advertising_game.SubscribeAdvertisingActivity
import by.dorrinix.catalog.screen.advertising_game.SuccessAdvertisingActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import by.dorrinix.catalog.screen.notification.RequestNotificationActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import app.ui.binding.ErrorViewBinding
import errors.bindError
import extensions.setupDefaults
import by.dorrinix.catalog.ui.view.recyclerview.ScrollToTop
import java.util.Calendar
import java.util.Date
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.widget.model.AdvertisingGameEntity
import app.widget.model.WidgetGroup
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.promo.PromoGameEntity
import timber.log.Timber

/**
 * Implements the presenter's view, the controller's listener and the swipe refresh listener, so
 * all three kinds of callbacks arrive on this activity.
 */
open class MainScreenActivity : BaseMvpActivity(), MainScreenView, MainScreenController.MainScreenListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Children are always chosen by indexOfChild of a target view, so the order of the animator's
     * children in the layout does not matter to this code.
     */
    private lateinit var animator: ViewAnimator
    private lateinit var progress: ProgressBar
    /**
     * An overlay toggled by setProgressVisible on its own, apart from whichever animator child is
     * showing.
     */
    private lateinit var transparentProgress: FrameLayout
    private lateinit var mainList: RecyclerView
    internal lateinit var toolbar: Toolbar
    private lateinit var errorContainer: NestedScrollView
    /**
     * Index 0 is the content swipe layout and index 1 is the empty-state one, fixed by the add
     * order in onCreate; firstSwipeView and showEmptyState both rely on that order.
     */
    private val swipeLayouts = arrayListOf<SwipeRefreshLayout>()

    private val notificationSettings: NotificationPreferences by inject()

    /**
     * The presenter instance comes from Koin through get(), and Moxy manages its lifetime.
     */
    internal val presenter: MainScreenPresenter by moxyPresenter { get() }

    /**
     * Set in onCreate; callbacks use safe calls, so a call that arrives before then is ignored.
     */
    private var controller: MainScreenController? = null

    private lateinit var activityContainer: NavigationDrawerController

    /**
     * Wraps mainList; its adapter observer is registered in onCreate and unregistered in
     * onDestroy.
     */
    private var impressionTracker: ScrollToTop? = null

    private var peltedorView: PeltedorView? = null
    private val accountModel: AccountModel by inject()
    /**
     * Created at the end of onCreate; its callbacks are cleared and the reference dropped in
     * onDestroy.
     */
    private var loginHelper: SmsValidationLauncher? = null
    /**
     * Registered while the activity is constructed, as the Activity Result API requires
     * registration before the activity starts; the returned result is not used.
     */
    private val subscribeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
    }

    /**
     * Logs "view_promo_game" once per game id, using the presenter's shownGameIds as the record of
     * ids already reported. For example, game 7 bound at position 2 is logged and its id added,
     * and rebinding it while scrolling logs nothing. A game with a null id is never added, so it
     * is logged on every bind.
     */
    override fun onEntityBound(entity: AdvertisingGameEntity, position: Int) {
        val gamesIds = presenter.shownGameIds
        val id = entity.id
        if (!gamesIds.contains(id)) {
            // Binding a game item throws if the analytics tracker instance has not been set.
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            // The event parameters come from the entity plus its list position.
            val bundle = PromoGameEntity.Factory.fromEntity(entity, position).toBundle()
            tracker.firebase.logEvent("view_promo_game", bundle)
            if (id != null) {
                gamesIds.add(id)
            }
        }
    }

    /**
     * Both this and handleUri pass the link to presenter.openLink; here the string is parsed to a
     * Uri first.
     */
    override fun onActionUrlClicked(url: String) {
        presenter.openLink(Uri.parse(url))
    }

    override fun openProductByKey(key: String) {
        startActivity(ProductActivity.IntentFactory.createKeyIntent(context = this, key = key))
    }

    override fun handleUri(uri: Uri) {
        presenter.openLink(uri)
    }

    override fun onRefresh() {
        // This flag must be set before setupPeltedor so the stories callbacks pass it to the
        // controller. Those callbacks then reset it, so only the first result after a
        // pull-to-refresh is reported as a refresh.
        storiesRefreshing = true
        setupPeltedor()
        // Pull-to-refresh, the retry button and the empty-state action all reload with false,
        // while onNewIntent passes true.
        presenter.loadMainContent(false)
    }

    /**
     * Steps run in this order: view lookups, field assignment, listeners, list setup, stories, the
     * notification check, then the login helper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application as OnlinerApplication
        activityContainer = NavigationDrawerController().apply { activity = this@MainScreenActivity }
        application as OnlinerApplication
        // The layout is created through the drawer controller, whose activity is set just before.
        val rootView = activityContainer.createView(R.layout.main_screen_activity)
        // Each required view is looked up by ID and, if missing, a NullPointerException naming the
        // resource is thrown; several lookups below discard the result and only check that the
        // view exists.
        val animatorView = ViewBindings.findChildViewById<ViewAnimator>(rootView, R.id.animator)
            ?: throw missingViewException(rootView, R.id.animator)
        val emptyAction = ViewBindings.findChildViewById<Button>(rootView, R.id.empty_action)
            ?: throw missingViewException(rootView, R.id.empty_action)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.empty_container)
            ?: throw missingViewException(rootView, R.id.empty_container)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.empty_message)
            ?: throw missingViewException(rootView, R.id.empty_message)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.empty_title)
            ?: throw missingViewException(rootView, R.id.empty_title)
        val errorView = ViewBindings.findChildViewById<View>(rootView, R.id.error)
            ?: throw missingViewException(rootView, R.id.error)
        // The error binding supplies both the error container and the retry button.
        val errorBinding = ErrorViewBinding.bind(errorView)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress)
            ?: throw missingViewException(rootView, R.id.progress)
        val progressLayout = ViewBindings.findChildViewById<View>(rootView, R.id.progress_layout)
            ?: throw missingViewException(rootView, R.id.progress_layout)
        // progress_layout must be a FrameLayout, or this cast throws ClassCastException.
        val progressFrame = progressLayout as FrameLayout
        // This lookup is scoped to progressLayout, so it checks for a progress view inside the
        // overlay, separately from the ProgressBar found under rootView.
        ViewBindings.findChildViewById<MaterialProgressBar>(progressLayout, R.id.progress)
            ?: throw missingViewException(progressLayout, R.id.progress)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler)
            ?: throw missingViewException(rootView, R.id.recycler)
        ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.search_layout)
            ?: throw missingViewException(rootView, R.id.search_layout)
        val searchPlate = ViewBindings.findChildViewById<CardView>(rootView, R.id.searchPlate)
            ?: throw missingViewException(rootView, R.id.searchPlate)
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swiperefresh)
            ?: throw missingViewException(rootView, R.id.swiperefresh)
        val swipeRefreshEmpty = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swiperefresh_empty)
            ?: throw missingViewException(rootView, R.id.swiperefresh_empty)
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            ?: throw missingViewException(rootView, R.id.toolbar)
        ViewBindings.findChildViewById<FrameLayout>(toolbarView, R.id.logo_toolbar)
            ?: throw missingViewException(toolbarView, R.id.logo_toolbar)

        transparentProgress = progressFrame
        // The toolbar view must be a Toolbar, since it is later passed to setSupportActionBar.
        toolbar = toolbarView as Toolbar
        // The add order defines the indices that firstSwipeView and showEmptyState read.
        swipeLayouts.add(swipeRefresh)
        swipeLayouts.add(swipeRefreshEmpty)
        mainList = recycler
        errorContainer = errorBinding.error
        animator = animatorView
        progress = progressBar
        errorBinding.retryButton.setOnClickListener { presenter.loadMainContent(false) }
        searchPlate.setOnClickListener(MainScreenClickListener(this, 1))
        emptyAction.setOnClickListener { presenter.loadMainContent(false) }
        // Both swipe layouts share one color and this activity as listener, so pulling on either
        // the content or the empty view calls onRefresh.
        for (view in swipeLayouts) {
            view.run {
                setColorSchemeColors(ContextCompat.getColor(this@MainScreenActivity, R.color.clear_blue_two))
                setOnRefreshListener(this@MainScreenActivity)
            }
        }
        // Taps on this icon arrive as android.R.id.home in onOptionsItemSelected, which opens the
        // drawer.
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Its observer registration comes only after the controller's adapter is set on mainList.
        impressionTracker = ScrollToTop(mainList)
        // The controller gets this activity as its listener, and its adapter becomes the list
        // adapter.
        controller = MainScreenController(this).also { mainList.adapter = it.adapter }

        mainList.setupDefaults()

        mainList.addItemDecoration(MainScreenController.MainScreenItemDecoration(this))
        impressionTracker?.registerAdapterObserver()

        // This first call creates the stories view; later calls from onRefresh refresh it.
        setupPeltedor()

        val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
        // Sends 1 when the system allows notifications for the app and 0 otherwise, on every
        // creation of the activity.
        val allow = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) 1 else 0
        val admissionBundle = Bundle()
        admissionBundle.putInt("allow", allow)
        tracker.firebase.logEvent("notifications_admission", admissionBundle)
        // The prompt logic runs only when at least one check fails: the general channel, the
        // promotion channel or notifications overall.
        if (!(NotificationChannelHelper.isGeneralEnabled(this) &&
                NotificationChannelHelper.isPromotionEnabled(this) &&
                NotificationChannelHelper.areNotificationsEnabled(this))
        ) {
            // Falls back to the raw "date" long in prefs when the typed property is null; a stored
            // value of 0 or less means there was no earlier prompt, and the result is written back
            // to the property.
            var lastPromptDate = notificationSettings.lastPromptDate
            if (lastPromptDate == null) {
                val time = notificationSettings.prefs.getLong("date", 0L)
                lastPromptDate = if (time > 0L) Date(time) else null
                notificationSettings.lastPromptDate = lastPromptDate
            }
            // Prompt when there was no earlier prompt or the interval since it exceeds 30
            val shouldPrompt = if (lastPromptDate != null) {
                // Calendar fields are rebuilt as a LocalDateTime; the month gets +1 because
                // Calendar months start at 0 and LocalDateTime months run 1 to 12. toDays
                // truncates, so a last prompt on 1 March 10:00 checked on 1 April 10:00 gives 31
                // days and prompts, while 30 days and 23 hours gives 30, which is not greater than
                // 30, so there is no prompt.
                val calendar = Calendar.getInstance()
                calendar.time = lastPromptDate
                val now = ZonedDateTime.now()
                Duration.between(
                    LocalDateTime.of(
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)
                    ), now
                ).toDays() > 30L
            } else {
                true
            }

            // The prompt date is saved both to the typed property and to the raw "date" key that
            // the fallback reads, before the request screen opens with a fade.
            if (shouldPrompt) {
                val promptDate = Date()
                notificationSettings.lastPromptDate = promptDate
                notificationSettings.prefs.edit().putLong("date", promptDate.time).apply()
                startActivity(Intent(this, RequestNotificationActivity::class.java))
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        // The login helper is created after all the other setup steps.
        loginHelper = SmsValidationLauncher(this)
    }

    /**
     * Releases the drawer controller, detaches the adapter, unregisters the tracker, drops the
     * stories view and clears the SMS validation callbacks, all after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityContainer.release()
        mainList.adapter = null
        impressionTracker?.unregisterAdapterObserver()
        impressionTracker = null
        peltedorView = null
        loginHelper?.clearCallbacks()
        loginHelper = null
    }

    /**
     * With the CLEAR_TOP and SINGLE_TOP flags from createIntent, an existing instance receives new
     * launches here. setIntent makes getIntent return the latest intent before the reload with
     * true.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        presenter.loadMainContent(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activityContainer.openDrawer()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * If the presenter reports that a link was opened, it posts its reloadRunnable on its own
     * handler one second after the pause.
     */
    override fun onPause() {
        super.onPause()
        val mainPresenter = presenter
        if (mainPresenter.linkOpened) {
            mainPresenter.mainHandler.postDelayed(mainPresenter.reloadRunnable, 1000L)
        }
    }

    override fun onResume() {
        super.onResume()
        activityContainer.resume()
    }

    /**
     * Asks the account model to authenticate. A null user or one without SMS validation goes to
     * the SMS validation flow, while a validated user reloads the game. Errors are only logged.
     */
    override fun showAuthRequired(gameEntity: AdvertisingGameEntity) {
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User?) {
                val isSmsValidated = user?.isSmsValidated ?: false
                if (!isSmsValidated) {
                    showPromoCodeDialog(gameEntity, user?.phone)
                } else {
                    presenter.reloadAdvertisingGame(gameEntity)
                }
            }
            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
            }
        })
    }

    /**
     * Only the first callback is set, so reloading the game happens on success; the phone may be
     * null.
     */
    override fun showPromoCodeDialog(gameEntity: AdvertisingGameEntity, phone: String?) {
        loginHelper?.setCallbacks({ presenter.reloadAdvertisingGame(gameEntity) }, null)
        loginHelper?.launchSmsValidation(this, phone)
    }

    /**
     * Starts every intent in list order, so the last one ends up on top.
     */
    override fun showLinkIntents(intents: List<Intent>) {
        for (intent in intents)
            startActivity(intent)
        // last() throws NoSuchElementException on an empty list, so callers must pass at least one
        // intent. The fade transition is used only when the final intent targets
        // TellenixProductInfoActivity.
        if (intents.last().component?.className == TellenixProductInfoActivity::class.java.name)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Opens the URL in a Custom Tab, then makes sure the content child is the one displayed behind
     * it.
     */
    override fun openUri(url: String) {
        CustomTabsLauncher.openUrlInCustomTab(this, url)
        if (animator.displayedChild != animator.indexOfChild(firstSwipeView))
            animator.displayedChild = animator.indexOfChild(firstSwipeView)
    }

    /**
     * Switches to the content child before the snackbar, so the message is never shown over the
     * loading or error view.
     */
    override fun showMessage(messageId: Int, code: Int) {
        if (animator.displayedChild != animator.indexOfChild(firstSwipeView))
            animator.displayedChild = animator.indexOfChild(firstSwipeView)
        showSnackbarWithDuration(messageId, code)
    }

    override fun showErrorMessage(code: Int, message: String?) {
        if (animator.displayedChild != animator.indexOfChild(firstSwipeView))
            animator.displayedChild = animator.indexOfChild(firstSwipeView)
        // A null or empty message falls back to the general error string resource.
        if (message.isNullOrEmpty()) {
            showSnackbarWithDuration(R.string.message_error_general, code)
        } else {
            showSnackbar(code, message)
        }
    }

    /**
     * The presenter decides what to do with the clicked game from its entity and position.
     */
    override fun onEntityClicked(gameEntity: AdvertisingGameEntity, position: Int) {
        presenter.checkUser(gameEntity, position)
    }

    /**
     * The entity goes under "DESCRIPTION" and the position under "GAME_POSITION", which the
     * subscribe screen reads back.
     */
    override fun openPromoGame(gameEntity: AdvertisingGameEntity, position: Int) {
        val launchIntent = Intent(this, SubscribeAdvertisingActivity::class.java)
        launchIntent.putExtra("DESCRIPTION", gameEntity)
        launchIntent.putExtra("GAME_POSITION", position)
        subscribeLauncher.launch(launchIntent)
    }

    /**
     * Stops the refresh spinner on both layouts, shows the content child and passes the widgets
     * and games to the controller.
     */
    override fun showContent(widgets: List<WidgetGroup>, games: List<AdvertisingGameEntity>) {
        for (swipeView in swipeLayouts) {
            swipeView.isRefreshing = false
        }
        if (animator.displayedChild != animator.indexOfChild(firstSwipeView))
            animator.displayedChild = animator.indexOfChild(firstSwipeView)
        controller?.updateList(widgets, games)
    }

    override fun showPromoGameDetails() {
        startActivity(Intent(this, SuccessAdvertisingActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        transparentProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the other state methods, this leaves refresh spinners running.
     */
    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress))
            animator.displayedChild = animator.indexOfChild(progress)
    }

    /**
     * swipeLayouts[1] is the empty-state layout, which keeps pull-to-refresh available with no
     * content.
     */
    override fun showEmptyState() {
        for (swipeView in swipeLayouts) {
            swipeView.isRefreshing = false
        }
        if (animator.displayedChild != animator.indexOfChild(swipeLayouts[1]))
            animator.displayedChild = animator.indexOfChild(swipeLayouts[1])
    }

    /**
     * Shows the error container, whose retry button reloads, then fills in the error through the
     * bindError extension.
     */
    override fun showLoadError(error: Throwable) {
        for (swipeView in swipeLayouts) {
            swipeView.isRefreshing = false
        }
        if (animator.displayedChild != animator.indexOfChild(errorContainer))
            animator.displayedChild = animator.indexOfChild(errorContainer)
        this.bindError(error)
    }

    private val firstSwipeView: View
        get() = swipeLayouts[0]

    /**
     * The message holds the full resource name, for example package:id/recycler, built from the
     * missing ID.
     */
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * The listener is assigned before peltedorInit, which is given the API key from string
     * resources.
     */
    private fun setupPeltedor() {
        val existingView = peltedorView
        // The PeltedorView is created only once. Later calls, such as a pull-to-refresh, reuse the
        // existing view instead of building a new one.
        if (existingView == null) {
            peltedorView = PeltedorView(this).apply {
                peltedorListener = object : PeltedorListener {
                    override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                    }

                    override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
                    }

                    // A failed load still sets storiesVisible to true and reports it to the
                    // controller, then clears the refresh flag so that only this result counts as
                    // a refresh.
                    override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                        storiesVisible = true
                        Timber.d(errorMessage)
                        controller?.setVisibleStories(storiesVisible, storiesRefreshing)
                        storiesRefreshing = false
                    }

                    // Stories are visible only when at least one group loaded, so an empty list
                    // reports false to the controller.
                    override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {
                        val visible = storyGroupList.isNotEmpty()
                        storiesVisible = visible
                        controller?.setVisibleStories(visible, storiesRefreshing)
                        storiesRefreshing = false
                    }

                    override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
                    }

                    override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
                    }

                    override fun peltedorStoryShown(peltedorView: PeltedorView) {
                    }

                    override fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {
                    }
                }
                peltedorInit = PeltedorInit(getString(R.string.peltedor_api_key))
            }
        } else {
            existingView.refresh()
        }
    }

    /**
     * The outcome of the most recent stories load; a failed load also sets it to true.
     */
    private var storiesVisible = false
    private var storiesRefreshing = false

    companion object {
        /**
         * CLEAR_TOP together with SINGLE_TOP keeps an existing instance, removes the activities
         * above it and delivers the intent to onNewIntent instead of recreating the screen.
         */
        fun createIntent(context: Context) =
            Intent(context, MainScreenActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }
}
