/*
 * Wraps an Activity in a navigation drawer whose menu shows badges for cart, bookmarks, comparison
 * and the three offer groups, and whose header shows the signed-in user. setupContentView inflates
 * the container layout, binds the views and registers this object as drawer, menu-selection and
 * cart-merge listener, with the HeaderView registered on the account model. Opening the drawer
 * restarts background syncs whose Data results re-read local storage and shared preferences into
 * the badges. A selected item starts its screen only after the drawer has finished closing. The
 * host must call setupContentView before any bound view is touched, and onDestroy to dispose
 * subscriptions and undo every registration.
 */
package by.dorrinix.catalog.ui.base

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.core.event.AccountsChangedEvent
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.glide.GlideRequests
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.core.storage.second.EvlaDorCreationStorage
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer
import by.dorrinix.catalog.core.usecase.MergeCartUseCase
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.service.BookmarksSyncService
import by.dorrinix.catalog.service.CartSyncService
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.catalog.ui.graphics.GlideCircleTransformation
import by.dorrinix.core.network.Lce
import com.bumptech.glide.Glide
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.material.navigation.NavigationView
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Dependencies come from the application component at construction, so only the activity is
 * needed; views stay unbound until setupContentView runs.
 */
class ActivityContainer(val activity: Activity) : NavigationView.OnNavigationItemSelectedListener,
  DrawerLayout.DrawerListener,
  MergeCartUseCase.MergeListener {
  /**
   * Assigned by setupContentView and released in onDestroy; stays null if views were never bound.
   */
  var unbinder: Unbinder? = null

  @BindView(R.id.layout_content)
  lateinit var content: ViewGroup

  @BindView(R.id.navigation)
  @JvmField
  var navigation: NavigationView? = null

  /**
   * Reading this before setupContentView throws UninitializedPropertyAccessException.
   */
  @BindView(R.id.drawer_navigation)
  lateinit var navigationDrawer: DrawerLayout

  // App deps
  lateinit var rxBus: RxBus

  lateinit var secondSynchronizer: SecondSynchronizer

  lateinit var cartSynchronizer: CartSynchronizer

  lateinit var bookmarksSynchronizer: BookmarksSynchronizer

  lateinit var accountModel: AccountModel

  lateinit var cartStorage: CartStorage

  lateinit var comparisonStorage: ComparisonStorage

  lateinit var mergeCartUseCase: MergeCartUseCase

  lateinit var schedulers: SchedulerProviderV2

  // Disposables

  var cartDisposable: Disposable? = null

  /**
   * Each of these holds at most one live subscription: the matching subscribe method disposes the
   * previous one before replacing it, and onDestroy and tearDownAccount dispose all three.
   */
  var bookmarksDisposable: Disposable? = null

  var selviVexDisposable: Disposable? = null

  // Views
  var headerView: HeaderView? = null

  /**
   * The cast to the generated component class throws ClassCastException if the application holds a
   * different component implementation.
   */
  init {
    val applicationComponent = OnlinerApplication.get(activity).applicationComponent as DaggerApplicationComponent
    rxBus = applicationComponent.rxBusProvider.get()
    secondSynchronizer = applicationComponent.secondSynchronizerProvider.get()
    cartSynchronizer = applicationComponent.cartSynchronizerProvider.get()
    bookmarksSynchronizer = applicationComponent.bookmarksSynchronizerProvider.get()
    accountModel = applicationComponent.accountModelProvider.get()
    cartStorage = applicationComponent.cartStorageProvider.get()
    comparisonStorage = applicationComponent.comparisonStorageProvider.get()
    mergeCartUseCase = applicationComponent.mergeCartUseCaseProvider.get()
    schedulers = applicationComponent.schedulersProvider.get()
  }

  /**
   * Returns true at once so the item counts as handled, but the navigation runs only when the
   * close animation ends, so the new screen does not start under a sliding drawer.
   */
  override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
    // Opens the selected screen once the drawer has closed
    val runnable = Runnable {
      // Each branch skips the start when the host already is that screen; CLEAR_TOP with
      // SINGLE_TOP reuses an instance already in the back stack instead of stacking a copy. Search
      // starts without flags, and an unlisted id throws IllegalArgumentException from inside
      // onDrawerClosed.
      when (menuItem.itemId) {
        R.id.menu_navigation_add_app_review ->
          if (activity !is WelviLioActivity) activity.startActivity(
              Intent(activity, WelviLioActivity::class.java)
                  .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          )

        R.id.menu_navigation_add_second_offer ->
          if (activity !is AddEvlaDorActivity) activity.startActivity(
              AddEvlaDorActivity.createIntent(activity)
                  .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          )

        R.id.menu_navigation_bookmarks ->
          if (activity !is AlleFenActivity)
            activity.startActivity(Intent(activity, AlleFenActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

        R.id.menu_navigation_cart ->
          if (activity !is CartPositionsActivity) activity.startActivity(
              Intent(activity, CartPositionsActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          )

        // The three offer-group entries go through startMySelviVex, which compares the group
        // status and not just the activity class.
        R.id.menu_navigation_closed_second_offers ->
          startMySelviVex(GroupStatus.CLOSED)

        R.id.menu_navigation_co_brand ->
          if (activity !is AdminTellenixActivity)
            activity.startActivity(Intent(activity, AdminTellenixActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

        R.id.menu_navigation_comparison ->
          if (activity !is ProductsComparisonActivity)
            activity.startActivity(Intent(activity, ProductsComparisonActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))

        R.id.menu_navigation_navigation ->
          if (activity !is NavigationClassifiersActivity) activity.startActivity(
              Intent(activity, NavigationClassifiersActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          )

        R.id.menu_navigation_on_moderation_second_offers -> startMySelviVex(GroupStatus.MODERATION)

        R.id.menu_navigation_open_second_offers -> startMySelviVex(GroupStatus.OPEN)

        R.id.menu_navigation_orders ->
          if (activity !is OrdersActivity) {
            activity.startActivity(Intent(activity, OrdersActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
          }

        R.id.menu_navigation_search -> {
          if (activity !is SearchActivity) activity.startActivity(Intent(activity, SearchActivity::class.java))
        }

        else -> throw IllegalArgumentException("Menu item is not supported.")
      }
    }
    // One-shot listener: it removes itself after running so later closes do not repeat the
    // navigation, while the permanent listener added in setupContentView stays.
    val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
      override fun onDrawerClosed(drawerView: View) {
        runnable.run()
        navigationDrawer.removeDrawerListener(this)
      }
    }
    navigationDrawer.addDrawerListener(drawerListener)
    navigationDrawer.closeDrawer(GravityCompat.START)
    return true
  }

  /**
   * Every open re-reads the account header, hides the keyboard, restarts the three sync
   * subscriptions (signed-in only) and reapplies the menu font.
   */
  override fun onDrawerOpened(drawerView: View) {
    hideKeyboard()
    updateHeader()
    subscribeCartCount()
    subscribeBookmarkCount()
    subscribeSelviVex()
    applyMenuFont(navigation?.menu)
  }

  override fun onDrawerClosed(drawerView: View) {}

  /**
   * Called on each transition between idle, dragging and settling, so badges and selection are
   * refreshed from local data at both the start and the end of a drag.
   */
  override fun onDrawerStateChanged(newState: Int) {
    hideKeyboard()
    updateCounters()
    updateMenuSelection()
  }

  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
  /**
   * Called by MergeCartUseCase after a merge, since both the cart count and the account header may
   * have changed.
   */
  override fun onMerged() {
    updateCartCount()
    updateHeader()
  }

  /**
   * Does nothing when the navigation view or the item is missing.
   */
  fun selectMenuItem(resId: Int) {
    navigation?.menu?.findItem(resId)?.isChecked = true
  }

  /**
   * Recursive: an item with a submenu acts as a group header and gets its own medium typeface span
   * plus a blue_grey colour span, then its submenu is processed; leaf items get only the font, all
   * sharing the span created here. For a header with two children, the header ends up coloured and
   * both children get only the font. A null menu returns at once.
   */
  fun applyMenuFont(menu: Menu?) {
    if (menu == null) {
      return
    }
    val span = CalligraphyTypefaceSpan(
        TypefaceUtils.load(activity.assets, activity.getString(R.string.font_family_medium))
    )
    val size = menu.size()
    for (i in 0 until size) {
      val item = menu.getItem(i)
      if (item != null) {
        if (item.subMenu != null) {
          val spannableString =
            SpannableString(item.title)
          spannableString
            .setSpan(
                CalligraphyTypefaceSpan(
                    TypefaceUtils.load(activity.assets, activity.getString(R.string.font_family_medium))
                ), 0, spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          spannableString.setSpan(
              ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_grey)),
              0,
              spannableString.length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          item.title = spannableString
          applyMenuFont(item.subMenu)
        } else {
          val s =
            SpannableString(item.title)
          s.setSpan(span, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          item.title = s
        }
      }
    }
  }

  /**
   * Meant to replace setContentView in the host; it returns the content group where the host
   * places its own layout. Binding comes first because every following step uses bound fields, and
   * the header is taken from index 0 of the navigation view.
   */
  fun setupContentView(): ViewGroup {
    activity.setContentView(R.layout.view_navigation_container)
    unbinder = ButterKnife.bind(this, activity.window.decorView)
    navigation?.setNavigationItemSelectedListener(this)
    navigation?.itemIconTintList = null
    navigationDrawer.addDrawerListener(this)

    navigation?.let {
      val view = HeaderView(it.getHeaderView(0))
      headerView = view
      accountModel.addListener(view)
    }
    updateMenuSelection()
    // The listener list is rebuilt rather than mutated; onDestroy removes this instance the same
    // way.
    mergeCartUseCase.listeners = mergeCartUseCase.listeners + this
    applyMenuFont(navigation?.menu)
    return content
  }

  /**
   * Uses the decor view's window token, so the keyboard is hidden whichever view inside the window
   * holds focus.
   */
  fun hideKeyboard() {
    val inputManager =
      activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(
        activity.window.decorView.windowToken, 0
    )
  }

  /**
   * Fades the item's text from alpha 1 to 0 over 600 ms; repeatCount 4 with REVERSE gives five
   * runs (out, in, out, in, out), about 3000 ms in total, after which the text is set to GONE.
   */
  fun highlightMenuAction(itemId: Int) {
    val text = navigation?.menu?.findItem(itemId)?.actionView?.findViewById<View>(R.id.container_text)
    val animator = ObjectAnimator.ofFloat(text, View.ALPHA, 1f, .0f)
    animator.duration = 600
    animator.repeatMode = ValueAnimator.REVERSE
    animator.repeatCount = 4
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        text?.visibility = View.VISIBLE
      }

      override fun onAnimationEnd(animation: Animator) {
        text?.visibility = View.GONE
      }
    })
    animator.start()
  }

  /**
   * Repeats the drawer-open refresh from local data only, without restarting any sync; does
   * nothing while the drawer is closed.
   */
  fun refreshIfDrawerOpen() {
    if (navigationDrawer.isDrawerOpen(GravityCompat.START)) {
      updateCounters()
      updateMenuSelection()
      updateHeader()
      applyMenuFont(navigation?.menu)
    }
  }

  /**
   * A null badge clears the text; the view with id text inside the action view must be a TextView
   * or the cast throws.
   */
  fun setMenuBadge(itemId: Int, badge: String?) {
    val textView = navigation?.menu?.findItem(itemId)?.actionView?.findViewById<View>(R.id.text)
    if (textView != null) {
      (textView as TextView).text = badge
    }
  }

  /**
   * The badge is the size of the string set stored under "stable" in the "bookmarks" preferences:
   * three keys show "3", an empty or missing set clears the badge.
   */
  fun updateBookmarkCount() {
    val bookmarkedProductKeys: Collection<String> = activity.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
        .getStringSet("stable", HashSet())!!
    if (bookmarkedProductKeys.isNotEmpty()) {
      setMenuBadge(
          R.id.menu_navigation_bookmarks, activity.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
          .getStringSet(
              "stable", HashSet()
          )!!.size.toString()
      )
    } else {
      setMenuBadge(R.id.menu_navigation_bookmarks, null)
    }
  }

  /**
   * A count of 0 clears the badge; any other value, such as 2, is shown as "2".
   */
  fun updateCartCount() {
    Timber.tag("COUNT")
        .d("Get Cart count " + cartStorage.count)
    if (cartStorage.count != 0) {
      setMenuBadge(
          R.id.menu_navigation_cart, cartStorage.count.toString()
      )
    } else {
      setMenuBadge(R.id.menu_navigation_cart, null)
    }
  }

  /**
   * Synchronous and local: cart count, bookmark set, comparison products and offer counters are
   * read from storage, with no network call.
   */
  fun updateCounters() {
    Timber.tag("COUNT")
        .d("set up counters")
    updateCartCount()
    updateBookmarkCount()
    if (comparisonStorage.getProducts().isNotEmpty()) {
      setMenuBadge(
          R.id.menu_navigation_comparison, comparisonStorage.getProducts().size.toString()
      )
    } else {
      setMenuBadge(R.id.menu_navigation_comparison, null)
    }
    updateSelviVexCount()
  }

  fun updateHeader() {
    headerView?.refresh()
  }

  /**
   * Checking then unchecking these three items leaves each of them unchecked, after which the item
   * for the current screen type is checked. For MySelviVexActivity, groupStatusType 0, 1 and 2
   * select open, moderation and closed; any other value or a null status checks nothing.
   */
  fun updateMenuSelection() {
    val navigationItem = navigation?.menu?.findItem(R.id.menu_navigation_navigation)
    navigationItem?.isChecked = true
    navigationItem?.isChecked = false
    val telleNixItem = navigation?.menu?.findItem(R.id.menu_navigation_co_brand)
    telleNixItem?.isChecked = true
    telleNixItem?.isChecked = false
    val openSelviVexItem = navigation?.menu?.findItem(R.id.menu_navigation_open_second_offers)
    openSelviVexItem?.isChecked = true
    openSelviVexItem?.isChecked = false
    if (activity is AdminTellenixActivity) {
      selectMenuItem(R.id.menu_navigation_co_brand)
    }
    if (activity is NavigationClassifiersActivity) {
      selectMenuItem(R.id.menu_navigation_navigation)
    }
    if (activity is SearchActivity) {
      selectMenuItem(R.id.menu_navigation_search)
    }
    if (activity is ProductsComparisonActivity) {
      selectMenuItem(R.id.menu_navigation_comparison)
    }
    if (activity is AlleFenActivity) {
      selectMenuItem(R.id.menu_navigation_bookmarks)
    }
    if (activity is CartPositionsActivity) {
      selectMenuItem(R.id.menu_navigation_cart)
    }
    if (activity is OrdersActivity) {
      selectMenuItem(R.id.menu_navigation_orders)
    }
    if (activity is MySelviVexActivity) {
      when (activity.groupStatus?.groupStatusType) {
        0 -> selectMenuItem(R.id.menu_navigation_open_second_offers)
        1 -> selectMenuItem(R.id.menu_navigation_on_moderation_second_offers)
        2 -> selectMenuItem(R.id.menu_navigation_closed_second_offers)
      }
    }
    if (activity is WelviLioActivity) {
      selectMenuItem(R.id.menu_navigation_add_app_review)
    }
  }

  /**
   * Reads the three group counters that the offer sync stores in the "second_storage" preferences;
   * a missing key reads as 0 and clears the badge, while KEY_OPENED = 4 shows "4" on the
   * open-offers item.
   */
  fun updateSelviVexCount() {
    if (activity
            .getSharedPreferences("second_storage", Context.MODE_PRIVATE)
            .getInt("KEY_OPENED", 0) != 0
    ) {
      setMenuBadge(
          R.id.menu_navigation_open_second_offers, activity.getSharedPreferences("second_storage", Context.MODE_PRIVATE)
          .getInt("KEY_OPENED", 0)
          .toString()
      )
    } else {
      setMenuBadge(R.id.menu_navigation_open_second_offers, null)
    }
    if (activity
            .getSharedPreferences("second_storage", Context.MODE_PRIVATE)
            .getInt("KEY_MODERATION", 0) != 0
    ) {
      setMenuBadge(
          R.id.menu_navigation_on_moderation_second_offers, activity.getSharedPreferences("second_storage", Context.MODE_PRIVATE)
          .getInt("KEY_MODERATION", 0)
          .toString()
      )
    } else {
      setMenuBadge(R.id.menu_navigation_on_moderation_second_offers, null)
    }
    if (activity
            .getSharedPreferences("second_storage", Context.MODE_PRIVATE)
            .getInt("KEY_CLOSED", 0) != 0
    ) {
      setMenuBadge(
          R.id.menu_navigation_closed_second_offers, activity.getSharedPreferences("second_storage", Context.MODE_PRIVATE)
          .getInt("KEY_CLOSED", 0)
          .toString()
      )
    } else {
      setMenuBadge(R.id.menu_navigation_closed_second_offers, null)
    }
  }

  fun openDrawer() {
    navigationDrawer.openDrawer(GravityCompat.START)
  }

  /**
   * Disposes the subscriptions and undoes the registrations from setupContentView; headerView!!
   * throws if setupContentView never ran or the navigation view was absent. Unbinding runs last
   * because the earlier steps still use navigationDrawer.
   */
  fun onDestroy() {
    if (cartDisposable != null) cartDisposable!!.dispose()
    if (bookmarksDisposable != null) bookmarksDisposable!!.dispose()
    if (selviVexDisposable != null) selviVexDisposable!!.dispose()
    accountModel.removeListener(headerView!!)
    mergeCartUseCase.listeners = mergeCartUseCase.listeners - this
    navigationDrawer.removeDrawerListener(this)
    if (unbinder != null) {
      unbinder!!.unbind()
    }
  }

  /**
   * Runs only with a signed-in account. Each emission of syncSubject becomes Lce.Data, with
   * Progress emitted first; an error turns into Lce.Error and ends the stream quietly. The badge
   * is re-read from preferences on Data, not taken from the emitted value.
   */
  fun subscribeBookmarkCount() {
    if (accountModel.isAccountAvailable()) {
      if (bookmarksDisposable != null) bookmarksDisposable!!.dispose()
      if (bookmarksSynchronizer.accountModel.isAccountAvailable()) {
        bookmarksSynchronizer.startSync()
      }
      bookmarksDisposable = bookmarksSynchronizer
          .syncSubject
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
          .onErrorReturn { error: Throwable -> Lce.Error(error, Boolean::class.javaObjectType) }
          .startWith(
              Lce.Progress(
                  Boolean::class.javaObjectType
              )
          )
          .subscribe { lce: Lce<Boolean> ->
            if (lce is Lce.Data) {
              updateBookmarkCount()
            }
          }
    }
  }

  /**
   * Same shape as subscribeCartCount's bookmark counterpart, but driven by syncAfterCartMerge;
   * only Data refreshes the badge, from cartStorage.
   */
  fun subscribeCartCount() {
    if (accountModel.isAccountAvailable()) {
      Timber.tag("COUNT")
          .d("Sync cart count")
      if (cartDisposable != null) cartDisposable!!.dispose()
      cartDisposable = cartSynchronizer
          .syncAfterCartMerge()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
          .onErrorReturn { error: Throwable -> Lce.Error(error, Boolean::class.javaObjectType) }
          .startWith(Lce.Progress(Boolean::class.javaObjectType))
          .subscribe { lce: Lce<Boolean> ->
            if (lce is Lce.Data) {
              updateCartCount()
            }
          }
    }
  }

  /**
   * Fetches the access token, loads the group counters with it and replaces each result with true,
   * so each load emits one Data that makes updateSelviVexCount re-read the stored counters. Errors
   * are logged, and the injected schedulers are used rather than fixed ones.
   */
  fun subscribeSelviVex() {
    if (accountModel.isAccountAvailable()) {
      if (selviVexDisposable != null) selviVexDisposable!!.dispose()
      selviVexDisposable = accountModel
          .accessToken()
          .flatMap {
            secondSynchronizer.loadCounters(
                it
            )
          }
          .flatMap { Observable.just(true) }
          .subscribeOn(schedulers.ioScheduler())
          .observeOn(schedulers.ui())
          .map<Lce<Boolean>> { Lce.Data(it, Boolean::class.javaObjectType) }
          .onErrorReturn { error: Throwable -> Lce.Error(error, Boolean::class.javaObjectType) }
          .startWith(
              Lce.Progress(
                  Boolean::class.javaObjectType
              )
          )
          .subscribe { lce: Lce<Boolean> ->
            if (lce is Lce.Error) {
              Timber.e(lce.error)
            } else if (lce is Lce.Data) {
              updateSelviVexCount()
            }
          }
    }
  }

  /**
   * Returns without starting anything when the host already shows the same group status. Otherwise
   * it launches with CLEAR_TOP only, so any activities above an existing MySelviVexActivity in the
   * task are cleared.
   */
  fun startMySelviVex(status: GroupStatus) {
    if (activity is MySelviVexActivity) {
      val currentStatus = activity.groupStatus
      if (currentStatus != null && currentStatus.groupStatusType === status.groupStatusType) {
        return
      }
    }
    val intent = MySelviVexActivity.createIntent(activity, status)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    activity.startActivity(intent)
  }

  /**
   * Inner class: it reads the outer accountModel, disposables and activity, and is registered as
   * an account listener by setupContentView.
   */
  inner class HeaderView(header: View) : OnAccountsUpdateListener {
    @BindView(R.id.parent)
    lateinit var parent: View

    @BindView(R.id.animator_header)
    lateinit var animator: ViewAnimator

    @BindView(R.id.container_with_user)
    lateinit var containerWithUser: View

    @BindView(R.id.container_without_user)
    lateinit var containerWithoutUser: View

    @BindView(R.id.image_avatar)
    lateinit var avatar: ImageView

    @BindView(R.id.text_username)
    lateinit var username: TextView

    /**
     * Binds to the header view and calls refresh so the correct child shows at once; on API 28 and
     * above it also listens for window insets.
     */
    init {
      ButterKnife.bind(this, header)
      refresh()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Moves the header below a display cutout
        parent.setOnApplyWindowInsetsListener { _, insets ->
          try {
            // Example: a top inset of 80 px, offset_top_navigation_view of 24 px and density 2.75
            // (24 dp = 66 px) give height = 80 - 24 + 66 = 122, so the header becomes
            // height_header_navigation + 122 and the animator gets 122 px top padding. Both values
            // are set from fixed resources, so repeated inset passes do not add up; an inset of 0
            // or less changes nothing, and any exception is logged before the cutout is consumed.
            val offset = insets
                .systemWindowInsets.top
            if (offset > 0) {
              val height = offset - parent.context.resources
                  .getDimensionPixelSize(R.dimen.offset_top_navigation_view) +
                  (Resources.getSystem().displayMetrics.density * 24f).roundToInt()
              val layoutParams = parent.layoutParams
              layoutParams.height = parent.context.resources
                  .getDimensionPixelSize(R.dimen.height_header_navigation) + height
              parent.layoutParams = layoutParams
              animator.setPadding(0, height, 0, 0)
            }
          } catch (e: Throwable) {
            Timber.e(e)
          }
          insets.consumeDisplayCutout()
        }
      }
    }

    /**
     * With an account it shows the user container and loads a circular avatar and the name,
     * skipped while a BaseActivity host is not started; without one it shows the sign-in
     * container.
     */
    fun refresh() {
      if (accountModel.isAccountAvailable()) {
        showChild(containerWithUser)
        if (accountModel.isAccountAvailable()) {
          if (activity !is BaseActivity || activity.isStarted) {
            val user = accountModel.user()
            Glide.with(activity)
                .load(user?.avatar)
                .centerCrop()
                .transform(
                    GlideCircleTransformation(activity)
                )
                .into(
                    avatar
                )
            username.text = user?.name
          }
        }
      } else {
        showChild(containerWithoutUser)
      }
    }

    /**
     * The shared EvlaDorCreationStorage instance is dropped on sign-in as well as on sign-out.
     */
    @OnClick(R.id.button_authenticate)
    fun setUpAccount() {
      accountModel.authenticate(activity)
      EvlaDorCreationStorage.instance = null
    }

    /**
     * Signs out, then disposes the subscriptions so late sync results cannot refill badges, clears
     * bookmark preferences and cancels bookmark sync tasks, resets the shared creation storage,
     * clears the offer counters with a synchronous commit, empties the cart and cancels cart sync
     * tasks. updateCounters then reads the cleared data and refresh switches to the signed-out
     * header.
     */
    @OnClick(R.id.button_exit)
    fun tearDownAccount() {
      accountModel.logout(true)
      if (cartDisposable != null) cartDisposable!!.dispose()
      if (bookmarksDisposable != null) bookmarksDisposable!!.dispose()
      if (selviVexDisposable != null) selviVexDisposable!!.dispose()
      activity.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
          .edit()
          .clear()
          .remove("stable")
          .apply()
      GcmNetworkManager
          .getInstance(activity)
          .cancelAllTasks(BookmarksSyncService::class.java)
      EvlaDorCreationStorage.instance = null
      activity
          .getSharedPreferences("second_storage", Context.MODE_PRIVATE)
          .edit()
          .clear()
          .remove("KEY_OPENED")
          .remove("KEY_CLOSED")
          .remove("KEY_MODERATION")
          .commit()
      cartStorage.clearCart()
      GcmNetworkManager
          .getInstance(activity)
          .cancelAllTasks(CartSyncService::class.java)
      updateCounters()
      refresh()
    }

    /**
     * Switches the animator only when the index of the given child differs from the one displayed.
     */
    fun showChild(child: View) {
      if (animator.displayedChild != animator.indexOfChild(child)) {
        animator.displayedChild = animator.indexOfChild(child)
      }
    }

    /**
     * The first block runs when each disposable is either absent or still live: it refreshes the
     * header and bookmark badge, starts the syncs and posts AccountsChangedEvent on both event
     * buses. When an account is available the three subscriptions are started afterwards as well;
     * each subscribe call disposes its previous subscription first.
     */
    override fun onAccountsUpdated(accounts: Array<Account>) {
      if (cartDisposable == null || !cartDisposable!!.isDisposed) {
        if (bookmarksDisposable == null || !bookmarksDisposable!!.isDisposed) {
          refresh()
          updateBookmarkCount()
          subscribeCartCount()
          subscribeBookmarkCount()
          subscribeSelviVex()
          rxBus.send(AccountsChangedEvent())
          Events.EventsBusHolder.bus.post(AccountsChangedEvent())
        }
      }
      if (accountModel.isAccountAvailable()) {
        subscribeCartCount()
        subscribeBookmarkCount()
        subscribeSelviVex()
      }
    }
  }
}
