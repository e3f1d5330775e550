/*
 * Drives the advertising-game subscribe screen in three flows: it resolves a tapped link, fills
 * the name form once a view first attaches, and confirms the chosen game. Each flow is one Rx
 * chain. The chain does its work on the IO scheduler and turns both successes and failures into
 * result values, so the stream never ends in an error. It then hands those results to the view
 * state on the UI thread. acceptGame relies on game being set beforehand, and every subscription
 * is registered through addDisposableForEvent with the same argument, 1.
 */
package by.dorrinix.catalog.screen.advertising_game

import android.net.Uri
import app.rx.SchedulerProvider
import app.widget.model.AdvertisingGameEntity
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserFields
import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.AdvertisingGamesInteractor
import by.dorrinix.catalog.core.interactor.ShopInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import by.dorrinix.core.network.NetworkResult
import logging.Logger
import moxy.InjectViewState
import resolveurl.ResolveUrlEvent
import retrofit2.HttpException
import rxutils.subscribeOnIo
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
internal class SubscribeAdvertisingPresenter(
        private val schedulers: SchedulerProvider,
        private val getUserDataInteractor: UserNameInteractor,
        private val advertisingGamesInteractor: AdvertisingGamesInteractor,
        private val navigationUrlResolver: ShopInteractor,
        private val errorTransformer: CatalogErrorTransformer,
        val accountModel: AccountModel) : BaseMvpPresenter<SubscribeAdvertisingView>() {

    /**
     * Set from outside the presenter; while it is null, acceptGame returns without sending
     * anything.
     */
    var game: AdvertisingGameEntity? = null
    var position: Int = 0

    fun onLinkClicked(link: String) {
        // Progress is emitted first, then either the resolved event as Lce.Data or the failure as
        // Lce.Error. Because subscribe has no error callback, onErrorReturn is what keeps a
        // failure away from RxJava's global error handler.
        navigationUrlResolver.resolve(Uri.parse(link))
                .map<Lce<ResolveUrlEvent>> { Lce.Data(ResolveUrlEvent::class.java, it) }
                .onErrorReturn { Lce.Error(it, ResolveUrlEvent::class.java) }
                .startWith(Lce.Progress(ResolveUrlEvent::class.java))
                .subscribeOnIo(schedulers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is Lce.Progress -> viewState.showProgress(true)
                        is Lce.Data -> {
                            // A resolved event without intents falls back to showing the link as
                            // text.
                            if (it.data.intents == null) viewState.showText(link)
                            else viewState.showShareIntents(it.data.intents ?: emptyList())
                            viewState.showProgress(false)
                        }
                        is Lce.Error -> {
                            Logger.e(it.throwable)
                            // Example: an IllegalArgumentException shows the link as text. An
                            // HttpException shows the transformer's first error, which may be
                            // null, with code 0. Any other failure gets the view's default error
                            // message.
                            when (it.throwable) {
                                is IllegalArgumentException -> viewState.showText(link)
                                is InternetException -> {
                                    viewState.showBadge(
                                            R.string.message_error_no_internet_available, -1)
                                }
                                is HttpException -> {
                                    viewState.showErrorMessage(code = 0,
                                            message = errorTransformer.errorFromHttpException(it.throwable)?.firstError())
                                }
                                else -> viewState.showErrorMessage()
                            }
                            // Progress is cleared after every error kind, as on the data path.
                            viewState.showProgress(false)
                        }
                    }
                }.addDisposableForEvent(1)
    }

    /**
     * Moxy calls this only for the first attached view, so the name request is not repeated when
     * the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The user's name fields fill the form; a failed load leaves the form empty.
        getUserDataInteractor.getUserName()
                .subscribeOnIo(schedulers)
                .observeOn(schedulers.ui())
                .map<NetworkResult<UserName>> { UserNameResultWrapper(it) }
                .onErrorReturn { UserNameErrorMapper(it) }
                .subscribe { UserFieldsHandler(this)(it) }
                .addDisposableForEvent(1)
    }

    /**
     * Confirms the game with the name fields the user entered; progress, success and the error
     * kinds go to the view through SubscribeResultHandler.
     */
    fun acceptGame(user: UserFields) {
        // Copied to a local so the chain and its handler keep this game even if the field is
        // reassigned while the request runs.
        val game = game ?: return
        // A null id is sent as an empty string. NetworkResult.Empty is emitted before the
        // request's result, so the handler first sees a start state.
        advertisingGamesInteractor.confirmGame(game.id.orEmpty(), user)
                .subscribeOnIo(schedulers)
                .observeOn(schedulers.ui())
                .map<NetworkResult<Boolean>> { BooleanResultWrapper(it) }
                .onErrorReturn { BooleanErrorMapper(it) }
                .startWith(NetworkResult.Empty())
                .subscribe { SubscribeResultHandler(game, this)(it) }
                .addDisposableForEvent(1)
    }
}
