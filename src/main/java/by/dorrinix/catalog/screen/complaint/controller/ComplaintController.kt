/*
 * Builds an Epoxy list made of a header, one checkable row per complaint reason, a comment field
 * and an action button. The rows are drawn from private state that setComplaints,
 * updateSelectedReason, setProgress and showError change, and each of these setters requests a
 * rebuild. A single Listener is handed to the reason, comment and action models, so it should be
 * set before the first build.
 */
package by.dorrinix.catalog.screen.complaint.controller

import app.complaint.CancelCommentBaseModel
import app.complaint.CancelCommentModel
import app.complaint.CancelReasonModel
import app.complaint.ComplaintHeaderModel
import app.complaint.ComplaintReasonModel
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelActionModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelActionModel2
import com.airbnb.epoxy.EpoxyController

class ComplaintController : EpoxyController() {

    /**
     * Holds the reason shown as checked. It is compared by equality with each row, so null leaves
     * every row unchecked.
     */
    private var selectedReason: Complaint? = null
    private val complaints = ArrayList<Complaint>()

    private var listener: Listener? = null
    private var commentError: String? = null

    private var progress = false

    override fun buildModels() {
        add(ComplaintHeaderModel().apply { bindDefaults() })

        for (i in complaints.indices) {
            // This is true only for the final row. For example, with 3 complaints, index 2 gives 2
            // + 1 == 3.
            val last = i + 1 == complaints.size
            val complaint = complaints[i]

            val reasonModel = ComplaintReasonModel()
            // The id comes from the complaint text, so a row keeps the same id across rebuilds
            // while its text stays the same.
            reasonModel.id(complaint.text)
            reasonModel.setComplaint(complaint)
            reasonModel.setChecked(complaint == selectedReason)
            reasonModel.setClickListener(listener)
            reasonModel.setLast(last)
            add(reasonModel)
        }

        val commentModel = CancelCommentModel()
        commentModel.init()
        commentModel.setError(commentError)
        commentModel.setListener(listener)
        add(commentModel)

        val actionModel = CancelActionModel2()
        actionModel.id("cancelAction")
        actionModel.entity = CancelActionModel.CancelEntity(progress)
        // Without a listener, the action model keeps whatever listener it already has.
        listener?.let { actionModel.listener = it }
        actionModel.makeTransparent()
        add(actionModel)
    }

    fun setComplaints(complaintList: List<Complaint>, selectedReason: Complaint?) {
        // The existing list is cleared, refilled with toCollection and rebuilt from its new contents.
        complaints.clear()
        complaintList.toCollection(complaints)
        this.selectedReason = selectedReason
        requestModelBuild()
    }

    /**
     * This does not request a rebuild, so a new listener reaches the models only on the next
     * build.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setProgress(progress: Boolean) {
        this.progress = progress
        requestModelBuild()
    }

    fun showError(commentError: String?) {
        // An unchanged error, including null followed by null, skips the rebuild.
        if (this.commentError != commentError) {
            this.commentError = commentError
            requestModelBuild()
        }
    }

    fun updateSelectedReason(selectedReason: Complaint) {
        this.selectedReason = selectedReason
        requestModelBuild()
    }

    interface Listener :
        CancelReasonModel.CancelReasonListener,
        CancelCommentBaseModel.CancelCommentListener,
        CancelActionModel.CancelActionListener
}
