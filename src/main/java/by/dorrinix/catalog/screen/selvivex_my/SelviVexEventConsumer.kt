/*
 * Reacts to bus events for the user's offers screen; the kind given at construction picks which
 * events it handles, and other event types are ignored. Kind 0 reloads the first page on account
 * events, and kind 1 patches one offer in the presenter's list or reloads. Any other kind runs the
 * up-offer chain or shows an update error. That chain fetches a token, sends the up request,
 * fetches a fresh token and reloads the user's offers, and each progress, data or error result
 * goes to SelviVexResultHandler.
 */
package by.dorrinix.catalog.screen.selvivex_my

import io.reactivex.disposables.Disposable
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import by.dorrinix.catalog.screen.pickup_points.LambdaDispatcher
import events2.IdFlagPair
import events2.EvlaDorItemClickedEvent
import rxutil.ObservableExtensions
import screen.events.AccountEvent
import screen.events.EvlaDorEvent
import screen.events.UpOfferClickedEvent
import io.reactivex.Observable

class SelviVexEventConsumer(
    private val presenter: MySelviVexPresenter,
    private val kind: Int
) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                if (t !is AccountEvent) return
                if (presenter.accountModel.isAccountAvailable()) {
                    (presenter.viewState as SelviVexView).showProgress()
                    presenter.loadFirstPage()
                } else {
                    (presenter.viewState as SelviVexView).showAccountUnavailable()
                }
            }

            1 -> {
                if (t is EvlaDorEvent) {
                    val evlaDor: EvlaDor = t.evlaDor
                    val selviVexAdapter = presenter.offers
                    // Offers are matched by id; if the offer is not in the presenter's list the
                    // index is -1, and the event changes nothing and sends no view update.
                    val index = selviVexAdapter
                        .indexOfFirst { it.id == evlaDor.id }
                    if (index != -1) {
                        selviVexAdapter[index] = evlaDor
                        (presenter.viewState as SelviVexView).updateOfferAt(
                            index,
                            evlaDor
                        )
                    }
                } else if (t is IdFlagPair && presenter.accountModel.isAccountAvailable()) {
                    // An IdFlagPair triggers a reload only while an account is available;
                    // otherwise it is ignored.
                    presenter.loadFirstPage()
                }
            }

            else -> {
                if (t is UpOfferClickedEvent) {
                    val evlaDor: EvlaDor = t.evlaDor
                    // Without a logged-in user no request is made, and the view shows the
                    // not-logged-in state.
                    if (presenter.accountModel.user() != null) {
                        val doErrorableBinaryOpFreeFunction =
                            SelviVexResponse::class.java
                        // The up request needs a token, so the chain starts from accessToken and
                        // hands the token to UpEvlaDorFunction.
                        val upEvlaDor =
                            presenter.accountModel.accessToken()
                                .flatMap(LambdaDispatcher(
                                    UpEvlaDorFunction(
                                        presenter,
                                        evlaDor
                                    ), 15
                                ))
                        // Once the up request emits, a new token is fetched and used to reload the
                        // user's offer list, so the screen gets the list as it is after the up.
                        val afterUpObservable =
                            upEvlaDor.flatMap(LambdaDispatcher(
                                AccessTokenAfterUpFunction(presenter),
                                16
                            ))
                        val offersByUserObservable =
                            afterUpObservable.flatMap(
                                LambdaDispatcher(
                                    UserSelviVexFunction(presenter), 17
                                )
                            )
                        // Wraps the reloaded offers into a result that starts with a progress item
                        val resultObservable =
                            ObservableExtensions.startWithProgress(
                                doErrorableBinaryOpFreeFunction,
                                ObservableExtensions.requireNotNullExpression(
                                    ObservableExtensions.applySchedulers(
                                        presenter.schedulers,
                                        offersByUserObservable
                                    ),
                                    "fun doUpEvlaDor(seco…alError()\n        }\n    }"
                                )
                                    .map(LambdaDispatcher(WrapResponseFunction.wrapResponseInstance, 27))
                                    .onErrorReturn(
                                        LambdaDispatcher(
                                            ParseErrorFunction.parseErrorInstance, 27
                                        )
                                    ),
                                "map<Lce<T>> { Lce.Data(i….Progress(T::class.java))"
                            )
                        // Request failures arrive here as error results from ParseErrorFunction
                        // rather than as stream errors, so the handler sees progress, then data or
                        // error.
                        val disposable: Disposable =
                            resultObservable.subscribe(LambdaDispatcher(
                                SelviVexResultHandler(presenter, evlaDor), 14
                            ))
                        // The presenter keeps the subscription; disposing it there cancels a
                        // request still in flight.
                        presenter.addDisposableForEvent(disposable, 1)
                    } else {
                        (presenter.viewState as SelviVexView).showNotLoggedIn()
                    }
                } else if (t is EvlaDorItemClickedEvent) {
                    // On this branch a clicked item only shows the update error for that offer.
                    val evlaDor: EvlaDor = t.evlaDor
                    (presenter.viewState as SelviVexView).showUpdateError(evlaDor)
                }
            }
        }
    }
}
