/*
 * Turns each Lce state of a URL resolution into commands on the presenter's view state. Progress
 * shows the refresh indicator. A result opens either the event's intents or the raw URL. An error
 * is logged and then leads to a browser fallback, a snackbar or an error message. The indicator is
 * cleared after every result or error, and values that are not Lce states are ignored.
 */
package by.dorrinix.catalog.screen.streams.list

import android.net.Uri
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import resolveurl.ResolveUrlEvent
import retrofit2.HttpException

class OpenUrlResultHandler(private val presenter: StreamsPresenter, private val url: Uri) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (it) {
            is Lce.Progress<*> -> {
                presenter.viewState.setRefreshing(true)
            }
            is Lce.Data<*> -> {
                val event = it.data as ResolveUrlEvent
                val intents = event.intents
                // With no intents in the event, the original URL is opened as a string instead.
                if (intents == null) {
                    presenter.viewState.openUrl(url.toString())
                } else {
                    presenter.viewState.openIntents(intents)
                }
                presenter.viewState.setRefreshing(false)
            }
            is Lce.Error<*> -> {
                val throwable = it.error
                timber.log.Timber.e(throwable)
                when (throwable) {
                    is IllegalArgumentException -> {
                        // open scheme directly via browser.
                        presenter.viewState.openUrl(url.toString())
                    }
                    is InternetException -> {
                        presenter.viewState.showSnackbarMessage(R.string.message_error_no_internet_available, -1)
                    }
                    is HttpException -> {
                        // Code 0 goes with the first message parsed from the HTTP error, or with
                        // null when the transformer yields none.
                        val error = presenter.errorTransformer.errorFromHttpException(throwable)?.firstError()
                        presenter.viewState.showError(0, error)
                    }
                    else -> {
                        // Code -1 with no message covers every error not matched above.
                        presenter.viewState.showError(-1, null)
                    }
                }
                presenter.viewState.setRefreshing(false)
            }
        }
    }
}
