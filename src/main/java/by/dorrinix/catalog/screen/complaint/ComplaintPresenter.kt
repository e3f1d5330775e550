/*
 * Builds a complaint message, sends it as an app review, and loads the list of complaint reasons.
 * sendComplaint wraps the review stream into Lce states, starting with Progress. Failures become
 * Lce.Error values, and the single subscribe lambda turns each state into view commands.
 * loadComplaints runs once on first attach and again on each retry. It uses the STATE-tagged view
 * commands, so a recreated view sees the latest screen state.
 */
package by.dorrinix.catalog.screen.complaint

import logging.Logger
import app.rx.SchedulerProvider
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import moxy.InjectViewState

@InjectViewState
class ComplaintPresenter(
    private val firebaseDb: FirebaseDBModel,
    private val accountModel: AccountModel,
    private val reviewModel: ReviewModel,
    private val schedulers: SchedulerProvider
) : BaseMvpPresenter<ComplaintView>() {

    fun sendComplaint(complaint: Complaint, comment: String?, url: String) {
        val user = accountModel.user()
        // Without a signed-in user, or without an email, a fixed default address is sent.
        val userEmail = user?.email ?: "noreply@service.example"
        val message = StringBuilder().append(url)
        val requireComment = complaint.commentRequire
        // The url always comes first. With url "u", reason text "Spam" and comment "bad": a
        // required comment gives "u. bad", an optional comment gives "u. Spam. bad", and a null or
        // empty optional comment gives "u. Spam". When a comment is required, the reason text is
        // left out.
        val text = (if (requireComment) {
            message.append(". ").append(comment ?: "")
        } else if (!comment.isNullOrEmpty()) {
            message.append(". ").append(complaint.text).append(". ").append(comment)
        } else {
            message.append(". ").append(complaint.text)
        }).toString()
        // This local name shadows the field; the network work runs on the io scheduler and results
        // arrive on the ui scheduler.
        val reviewModel = reviewModel.sendAppReview(
            email = userEmail,
            text = text
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
        // Progress is emitted first, then Data or Error. Because errors become values, the
        // subscriber needs no error callback.
        val op = reviewModel
            .map<Lce<Boolean>> { Lce.Data(Boolean::class.java, it) }
            .onErrorReturn { Lce.Error(it, Boolean::class.java) }
            .startWith(Lce.Progress(Boolean::class.java))


        val disposable = op
            .subscribe {
                when (it) {
                    is Lce.Progress -> viewState.showToolbarProgress(true)
                    is Lce.Error -> {
                        val error = it.error
                        Logger.e(error)
                        // The order of these checks matters. A BackendException with an empty or
                        // null message drops through to the general error.
                        when {
                            error is BackendException && !error.message.isNullOrEmpty() -> {
                                viewState.showErrorMessage(error.message ?: "")
                            }
                            error is InternetException -> {
                                viewState.showErrorResId(R.string.message_error_no_internet_available)
                            }
                            error is ValidationException -> {
                                val validationResult = error.errors
                                // A validation error with no first message falls back to the
                                // general error.
                                val errorMsg = validationResult?.firstError()
                                when {
                                    !errorMsg.isNullOrEmpty() -> {
                                        viewState.showErrorMessage(errorMsg)
                                    }
                                    else -> {
                                        viewState.showGeneralError()
                                    }
                                }
                            }
                            else -> {
                                viewState.showGeneralError()
                            }
                        }
                        // Hides the toolbar spinner after every kind of failure, once the message
                        // has been shown.
                        viewState.showToolbarProgress(false)
                    }
                    is Lce.Data -> {
                        // On success the spinner is hidden, the message is shown, and then the
                        // activity is finished.
                        viewState.showToolbarProgress(false)
                        viewState.showSuccess()
                        viewState.finishWithResult()
                    }
                }
            }
        addDisposableForEvent(disposable, 1)
    }

    /**
     * Reasons are loaded only on the first attach; later attaches rely on the replayed state
     * commands.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadComplaints()
    }

    /**
     * Shows the loading state and fetches the reasons; the retry button runs it again.
     */
    fun loadComplaints() {
        viewState.showProgress()

        // The success callback hands the view a mutable copy of the list, and the error callback
        // logs the error and shows the error state.
        firebaseDb.getComplaints(
            { complaintList ->
                viewState.showComplaints(complaintList.toMutableList())
            },
            { error ->
                Logger.e(error)
                viewState.showError(error)
            }
        )
    }
}
