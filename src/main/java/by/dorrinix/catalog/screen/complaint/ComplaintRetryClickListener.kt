package by.dorrinix.catalog.screen.complaint

import android.view.View

/**
 * The complaint screen's retry button (case 12 of the merged CheckoutConfirmClickListener): loads
 * the complaint reasons again.
 */
class ComplaintRetryClickListener(private val presenter: ComplaintPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.loadComplaints()
    }
}
