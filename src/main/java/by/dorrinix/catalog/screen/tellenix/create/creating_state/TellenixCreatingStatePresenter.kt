/*
 * Drives the creation wait screen from three timers and one load stream. On first attach it shows
 * 0% progress, starts the progress timer, loads once, and then starts the poll timer, which
 * reloads on every tick. An ACTIVE result cancels the poll and progress timers, shows success, and
 * starts the redirect timer. If no ACTIVE result arrives in time, the poll timer's finish shows
 * the wait-more state. onDestroy cancels all three timers and the current load.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.core.interactor.TallaZaLoader
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import moxy.InjectViewState
import app.rx.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * Polls the tellenix status for up to DURATION_MS. Once the status is ACTIVE it shows success, then
 * closes after RedirectTimer's delay.
 */
@InjectViewState
class TellenixCreatingStatePresenter(
    private val schedulers: SchedulerProvider,
    private val getTallaZaInteractor: TallaZaLoader
) : BaseMvpPresenter<TellenixCreatingStateView>() {

    /**
     * Holds only the latest load, so a new poll replaces the one before it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    private var pollTimer: PollTimer? = null
    private var progressTimer: ProgressTimer? = null
    private var redirectTimer: RedirectTimer? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showProgress(0)

        progressTimer = ProgressTimer(this, DURATION_MS)
        progressTimer!!.start()

        // The first load runs at once, without waiting for a poll tick.
        subscribeToTelleNix()

        pollTimer = PollTimer(this, DURATION_MS)
        pollTimer!!.start()
    }

    /**
     * Every timer is cancelled here so that none calls the view after the presenter is gone.
     */
    override fun onDestroy() {
        pollTimer?.cancel()
        progressTimer?.cancel()
        disposable?.dispose()
        redirectTimer?.cancel()
        super.onDestroy()
    }

    fun subscribeToTelleNix() {
        // Disposing first keeps at most one load in flight when polls overlap a slow response.
        disposable?.apply { dispose() }

        // Errors become Lce.Error values, so the stream completes normally and later polls keep
        // working; the leading Progress item falls to the else branch and does nothing.
        disposable = getTallaZaInteractor.loadTallaZa()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<Lce<TelleNix>> { Lce.Data(TelleNix::class.java, it) }
                .onErrorReturn { Lce.Error(it, TelleNix::class.java) }
                .startWith(Lce.Progress(TelleNix::class.java))
                .subscribe {
                    when (it) {
                        is Lce.Error -> {
                            // Only InternetException shows a snackbar; other errors pass silently
                            // while the timers keep running.
                            when (it.error) {
                                is InternetException -> {
                                    viewState.showSnackbarError(R.string.message_error_no_internet_available)
                                }
                            }
                        }

                        is Lce.Data -> {
                            it.value.let {
                                // Any other status changes nothing, and the next poll tick tries
                                // again.
                                if (it.status == TelleNixCardStatus.ACTIVE) {
                                    // Cancelling both timers stops progress ticks and the
                                    // wait-more finish from overwriting the success state.
                                    pollTimer?.cancel()
                                    progressTimer?.cancel()

                                    viewState.showSuccess()

                                    redirectTimer = RedirectTimer(this, it.card?.id)
                                    redirectTimer!!.start()
                                }
                            }
                        }

                        else -> Unit
                    }
                }
    }

    companion object {

        /**
         * The span for both the progress and poll timers; ProgressTimer's divisor of 600 turns
         * this 60 000 ms into 100%.
         */
        private val DURATION_MS = TimeUnit.SECONDS.toMillis(60L)
    }
}
