/*
 * Runs the main catalog screen on top of a Moxy view state. It loads the widget page together with
 * advertising games, resolves tapped links, and decides how a tapped promo game may be opened.
 * Each operation wraps its source in an Lce stream that emits Progress first and then Data or
 * Error, runs it through subscribeOnIo, and handles the events on the Android main thread. The
 * widgets and promoGames lists persist between calls, so reloadAdvertisingGame can redraw using
 * the widgets from the last full load.
 */
package by.dorrinix.catalog.screen.main

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.promo.PromoGameEntity
import app.rx.SchedulerProvider
import app.widget.model.AdvertisingGameEntity
import app.widget.model.WidgetGroup
import analytics.EcommerceTracker
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.AdvertisingGamesInteractor
import by.dorrinix.catalog.core.interactor.CatalogDependencies2
import by.dorrinix.catalog.core.interactor.ShopInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import moxy.InjectViewState
import price.util.PriceUtils
import resolveurl.ResolveUrlEvent
import retrofit2.HttpException
import rxutil.subscribeOnIo
import io.reactivex.Observable

@InjectViewState
class MainScreenPresenter(
    private val lifecycleProvider: SchedulerProvider,
    private val pageInteractor: CatalogDependencies2,
    private val linkInteractor: ShopInteractor,
    private val promoGamesInteractor: AdvertisingGamesInteractor,
    private val errorTransformer: CatalogErrorTransformer,
    private val accountModel: AccountModel
) : BaseMvpPresenter<MainScreenView>(),
    OnAccountsUpdateListener {

    /**
     * Holds the widget groups from the latest successful loadMainContent; reloadAdvertisingGame
     * reuses them without fetching widgets again.
     */
    private val widgets: MutableList<WidgetGroup> = mutableListOf()
    /**
     * Advertising games last received, written by both loadMainContent and reloadAdvertisingGame;
     * the indexes in this list give the positions passed to checkUser.
     */
    internal val promoGames: MutableList<AdvertisingGameEntity> = mutableListOf()
    internal val mainHandler = Handler(Looper.getMainLooper())
    internal val reloadRunnable = Runnable {
        loadMainContent(true)
    }
    internal val shownGameIds = hashSetOf<String>()
    internal var linkOpened: Boolean = false

    /**
     * With isNeedToShowProgress false the Progress event is dropped, and the view keeps its
     * current state until Data or Error arrives.
     */
    fun loadMainContent(isNeedToShowProgress: Boolean) {
        val widgetsSourceObs = pageInteractor.catalogModel
            .getPageOfWidgets(null)
            .map(
                pageInteractor::mapFromEntities
            )
        // zip pairs the first widget page with the first games list, so Data comes only after both
        // sources have emitted; an error from either source ends the stream as a single Error
        // event.
        val contentObs = Observable.zip(
            widgetsSourceObs,
            promoGamesInteractor.getAdvertisingGames(),
            { widgets, promoGames ->
                Pair(widgets, promoGames)
            }
        ).map<Lce<Pair<List<WidgetGroup>, List<AdvertisingGameEntity>>>> {
            Lce.Data(Pair::class.java, it)
        }
            .onErrorReturn {
                Lce.Error(it, Pair::class.java)
            }
            .startWith(
                Lce.Progress(Pair::class.java)
            )
        subscribeOnIo(lifecycleProvider, contentObs)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { d ->
                when (d) {
                    is Lce.Progress -> {
                        if (isNeedToShowProgress) {
                            viewState.showLoading()
                        }
                    }
                    is Lce.Error -> {
                        timber.log.Timber.e(d.error)
                        viewState.showLoadError(d.error)
                    }
                    is Lce.Data -> {
                        // replaceAll runs on both stored lists before the emptiness check reads
                        // them, so the empty state appears only when neither widgets nor games are
                        // present.
                        PriceUtils.replaceAll(d.data.first, widgets)
                        PriceUtils.replaceAll(d.data.second, promoGames)
                        if (widgets.isEmpty() && promoGames.isEmpty()) {
                            viewState.showEmptyState()
                        } else {
                            // Games go to the view straight from the response, while widgets come
                            // from the stored list.
                            viewState.showContent(widgets, d.data.second)
                        }
                    }
                    else -> {}
                }
            }
            .addToEvents(Lifecycle.DESTROY)
    }

    /**
     * Resolves a tapped link: when the result has no intents, the raw URI goes to the view;
     * otherwise the intents are offered and linkOpened is set.
     */
    fun openLink(uri: Uri) {
        val resolveObs = linkInteractor
            .resolve(uri)
            .map<Lce<ResolveUrlEvent>> { Lce.Data(ResolveUrlEvent::class.java, it) }
            .onErrorReturn { Lce.Error(it, ResolveUrlEvent::class.java) }
            .startWith(Lce.Progress(ResolveUrlEvent::class.java))
        subscribeOnIo(lifecycleProvider, resolveObs)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { d: Lce<ResolveUrlEvent> ->
                when (d) {
                    is Lce.Progress -> viewState.showLoading()
                    is Lce.Data -> {
                        if (d.data.intents == null) {
                            viewState.openUri(uri.toString())
                        } else {
                            linkOpened = true
                            viewState.showLinkIntents(d.data.intents ?: emptyList())
                        }
                    }
                    is Lce.Error -> {
                        timber.log.Timber.e(d.error)
                        // IllegalArgumentException still opens the raw URI, InternetException
                        // shows the no-internet text with duration -1, HttpException shows the
                        // first server error with default 0, and anything else shows default -1
                        // with no text.
                        when (d.error) {
                            is IllegalArgumentException -> viewState.openUri(uri.toString())
                            is InternetException -> viewState.showMessage(R.string.message_error_no_internet_available, -1)
                            is HttpException -> {
                                val errors = errorTransformer.errorFromHttpException(d.error)
                                // When the transformer yields null, the safe call passes null text
                                // along with default 0.
                                viewState.showErrorMessage(0, errors?.firstError())
                            }
                            else -> {
                                viewState.showErrorMessage(-1, null)
                            }
                        }
                    }
                    else -> {}
                }
            }
            .addToEvents(Lifecycle.DESTROY)
    }

    /**
     * Without an account, the view asks for authorization. With one, the tap is logged to
     * Firebase, and then a subscribed game opens its details at once, while an unsubscribed game
     * needs the user loaded first.
     */
    fun checkUser(entity: AdvertisingGameEntity, position: Int) {
        if (accountModel.isAccountAvailable()) {
            // Throws before any view call when the tracker singleton is missing, so a tap by an
            // account holder fails outright without analytics set up.
            val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.firebase.logEvent(
                "select_promo_game",
                PromoGameEntity.Factory.fromEntity(entity, position).toBundle()
            )
            if (entity.isSubscribed) {
                viewState.showPromoGameDetails()
            } else {
                val userObs = Observable
                    .fromCallable<User> { accountModel.user() }
                    .map<Lce<User>> { Lce.Data(User::class.java, it) }
                    .onErrorReturn { Lce.Error(it, User::class.java) }
                    .startWith(Lce.Progress(User::class.java))
                subscribeOnIo(lifecycleProvider, userObs)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { d ->
                        when (d) {
                            is Lce.Progress -> viewState.setProgressVisible(true)
                            is Lce.Error -> {
                                timber.log.Timber.e(d.error)
                                viewState.setProgressVisible(false)
                                viewState.showLoadError(d.error)
                            }
                            is Lce.Data -> {
                                viewState.setProgressVisible(false)
                                with(d.data) {
                                    // A null isSmsValidated counts as not validated, so both null
                                    // and false lead to the promo code dialog with the user's
                                    // phone, which may itself be null.
                                    if (this.isSmsValidated != true) {
                                        viewState.showPromoCodeDialog(entity, phone)
                                    } else {
                                        viewState.openPromoGame(entity, position)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    .addToEvents(Lifecycle.DESTROY)
            }
        } else {
            viewState.showAuthRequired(entity)
        }
    }

    /**
     * Reloads only the advertising games, rechecks the game the given entity refers to, and
     * redraws with the stored widgets; Progress and Error fall to the else branch and leave the
     * screen unchanged.
     */
    fun reloadAdvertisingGame(entity: AdvertisingGameEntity) {
        val promoGamesObs = promoGamesInteractor
            .getAdvertisingGames()
            .map<Lce<List<AdvertisingGameEntity>>> { Lce.Data(List::class.java, it) }
            .onErrorReturn { Lce.Error(it, List::class.java) }
            .startWith(Lce.Progress(List::class.java))
        subscribeOnIo(lifecycleProvider, promoGamesObs)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { loadEvent ->
                when (loadEvent) {
                    is Lce.Data -> {
                        PriceUtils.replaceAll(loadEvent.data, promoGames)
                        // the last game with the same id is the one that gets checked
                        var foundIndex: Int? = null
                        promoGames.forEachIndexed { index, game ->
                            if (game.id == entity.id) {
                                foundIndex = index
                            }
                        }
                        foundIndex?.let {
                            // Position is one-based: a match at index 2 is passed as 3, the same
                            // number that checkUser puts in the analytics bundle.
                            checkUser(promoGames[it], it + 1)
                        }
                        // Runs whether or not a match was found, after checkUser has already been
                        // called.
                        viewState.showContent(widgets, promoGames)
                    }
                    else -> {}
                }
            }
            .addToEvents(Lifecycle.DESTROY)
    }

    /**
     * Any change to the device accounts reloads the whole screen with the loading state shown.
     */
    override fun onAccountsUpdated(accounts: Array<out Account?>?) {
        loadMainContent(true)
    }

    override fun onDestroy() {
        // Pairs with addListener in onFirstViewAttach.
        accountModel.removeListener(this)
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        accountModel.addListener(this)
        // Only a CheckPermissionEvent with checkPromoGames set triggers a games reload; other
        // events on the bus are ignored.
        EventBus.publisher
            .subscribe { event ->
                if (event is CheckPermissionEvent && event.checkPromoGames) {
                    reloadAdvertisingGame(event.entity)
                }
            }
            .addToEvents(Lifecycle.DESTROY)
        // The first load runs on first view attach, after the account listener and the event
        // subscription are in place.
        loadMainContent(true)
    }
}
