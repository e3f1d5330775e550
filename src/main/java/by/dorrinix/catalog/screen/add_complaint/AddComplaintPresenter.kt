/*
 * Sends a complaint about the item with id evlaDorId once an account exists; otherwise it keeps
 * the complaint in pendingComplaint and asks the view to sign in. The view resends the pending
 * complaint after sign-in. The request fetches an access token and then posts the complaint. Its
 * outcome becomes Progress, Data or Error values, which drive the loading state and the messages.
 */
package by.dorrinix.catalog.screen.add_complaint

import android.text.TextUtils
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.core.backend.entity.second.ComplaintReasonType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import moxy.InjectViewState
import okhttp3.ResponseBody
import app.rx.SchedulerProvider

@InjectViewState
class AddComplaintPresenter(private val evlaDorModel: EvlaDorModel,
                            private val accountModel: AccountModel,
                            private val schedulerProvider: SchedulerProvider)
    : BaseMvpPresenter<AddComplaintView>() {

    /**
     * Set by the activity from its intent when the presenter is built; used as the item id of the
     * complaint request.
     */
    var evlaDorId: Long = 0
    var pendingComplaint: PendingComplaint? = null

    override fun attachView(view: AddComplaintView) {
        super.attachView(view)
        
        // Asks for sign-in as soon as a view attaches without an account, before the user has
        // pressed send.
        if (!accountModel.isAccountAvailable()) {
            viewState.requestAuthentication()
        }
    }

    fun sendComplaint(complaintReasonType: ComplaintReasonType, comment: String?) {
        if (accountModel.isAccountAvailable()) {
            this.doSendComplaint(complaintReasonType, comment)
        } else {
            // Held here until the view's sign-in callback resends and clears it.
            this.pendingComplaint = PendingComplaint(
                    complaintReasonType, 
                    comment)
            viewState.requestAuthentication()
        }
    }

    private fun doSendComplaint(complaintReasonType: ComplaintReasonType, comment: String?) {
        // Errors are turned into Lce.Error values, so the stream does not end in onError; Progress
        // is emitted first to show loading before the result arrives.
        val disposable = accountModel.accessToken()
                .flatMap<ResponseBody>{ 
                    // The token from accessToken feeds the request, so a failure to get the token
                    // also lands in the Error branch.
                    evlaDorModel.addComplaint(it, 
                            evlaDorId,
                            complaintReasonType, 
                            comment) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map<Lce<ResponseBody>>{ Lce.Data(ResponseBody::class.java, it) }
                .onErrorReturn{ Lce.Error(it, ResponseBody::class.java) }
                .startWith(Lce.Progress(ResponseBody::class.java))
                .subscribe { response ->
                    when (response) {
                        is Lce.Progress -> setLoading(true)
                        is Lce.Error -> {
                            setLoading(false)
                            // UserNotSmsValidated goes to showMessageOnce with null; a
                            // BackendException shows its own text only when that text is
                            // non-empty; every other error shows the general message.
                            if (response.error is UserNotSmsValidated) {
                                    viewState.showMessageOnce(null)
                            } else if (response.error is BackendException && !TextUtils.isEmpty(response.error.message)) {
                                viewState.showError(response.error.message ?: "")
                            } else {
                                viewState.showGeneralError()
                            }
                        }
                        is Lce.Data -> {
                            setLoading(false)
                            // The success toast is shown before the screen closes.
                            viewState.showSuccess()
                            viewState.closeScreen()
                        }
                        else -> {}
                    }
                }
        this.addDisposableForEvent(disposable, 1)
    }

    private fun setLoading(loading: Boolean) {
        // Progress and the send button always change together, so the button stays disabled while
        // a request is running.
        viewState.setProgressVisible(loading)
        viewState.setSendEnabled(!loading)
    }

    /**
     * Reason and comment saved from sendComplaint while no account is available.
     */
    class PendingComplaint(
            val complaintReasonType: ComplaintReasonType,
            val comment: String?
    )
}
