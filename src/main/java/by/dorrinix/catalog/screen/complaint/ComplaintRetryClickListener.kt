package by.dorrinix.catalog.screen.complaint

import android.view.View

/**
 * The complaint screen's retry button: shows loading, then loads the complaint reasons again. Both
 * handlers get the same presenter.
 */
class ComplaintRetryClickListener(private val activity: ComplaintActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = activity.presenter
        presenter.viewState.showLoading()
        presenter.repository.getComplaints(ComplaintListHandler(presenter), ComplaintErrorHandler(presenter))
    }
}
