package by.dorrinix.catalog.screen.evlador

import android.content.DialogInterface
import rxutil.ObservableExtensions

/**
 * The EvlaDorActivity case of the merged DialogClickListener: closes the ad with the reason picked
 * in the dialog, then reloads it and shows its new state.
 */
class CloseReasonClickListener(private val activity: EvlaDorActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val offerPresenter = activity.presenter
        // which indexes closeReasons directly, so the dialog items must match that list in order
        // and length or the lookup fails.
        val reason = EvlaDorActivity.closeReasons[which]
        val accountModel = offerPresenter.accountModel
        // Without an account nothing runs, not even the loading indicator.
        if (accountModel.isAccountAvailable()) {
            // showEmptyState shows the progress dialog, as before opening an ad.
            offerPresenter.viewState.showEmptyState()
            // Steps run in order: close with the reason, get a token, load the offer, apply it. A
            // failure in any step skips the rest and becomes an error value below.
            val closeObservable = accountModel.accessToken()
                .flatMap(CloseOfferAction(offerPresenter, reason))
                .flatMap(AccessTokenProvider(offerPresenter))
                .flatMap(LoadEvlaDor(offerPresenter))
                .flatMap(OfferLoaded(offerPresenter))
            // Results are moved to the main thread before being mapped to view states.
            val mainObservable = ObservableExtensions.applySchedulers(offerPresenter.schedulers, closeObservable)
            val resultObservable = ObservableExtensions.startWithProgress(
                EvlaDorViewState::class.java,
                mainObservable.map(ViewStateSuccess).onErrorReturn(ViewStateError),
                "doCloseEvlaDor"
            )
            val disposable = resultObservable.subscribe(NetworkResultHandler(offerPresenter))
            offerPresenter.addDisposable(disposable, 1)
        }
    }
}
