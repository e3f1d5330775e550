/*
 * Builds the cancel-order list for Epoxy as a header row, one row per cancel reason, a comment row
 * and an action row, in that order. The private fields hold the screen state that buildModels
 * reads. setProgress, setReasons and updateSelectedReason store a value and then call
 * requestModelBuild, so the list is rebuilt from the new state. showError does the same, but only
 * when the error text changes. setComment only stores text, and that text appears on the next
 * rebuild that another setter triggers. Every row receives the single listener passed to the
 * constructor.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel.controller

import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelActionModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelActionModel2
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelCommentModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelCommentModel2
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelHeaderModel2
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReason
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReasonModel
import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReasonModel2
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelPresenter
import com.airbnb.epoxy.EpoxyController

class CartOrderCancelController(private val cancelListener: CartOrderCancelListener):
    EpoxyController() {
    /**
     * Starts empty, so until setReasons is called buildModels produces only the header, comment
     * and action rows.
     */
    private var reasons: List<CancelReason> = mutableListOf()
    private var selectedReason: CancelReason? = null
    private var type: CartOrderCancelPresenter.CancelType? = null
    private var comment: CharSequence? = null
    private var commentError: String? = null
    private var progress: Boolean = false

    override fun buildModels() {
        val header = CancelHeaderModel2()
        header.cancelHeaderId()
        add(header)
        reasons.forEach { reason ->
            val reasonModel = CancelReasonModel2()
            // Reason ids become Epoxy model ids, so they should be distinct within the list for
            // Epoxy to tell the rows apart.
            reasonModel.id(reason.id)
            reasonModel.setModel(reason)
            // Selection is matched by id, not by object, so a reason from a newer setReasons list
            // still shows as selected when its id equals the stored selection's id.
            reasonModel.setReasonSelected(selectedReason != null && reason.id == selectedReason?.id)
            reasonModel.setReasonClickListener(cancelListener)
            add(reasonModel)
        }
        val commentModel = CancelCommentModel2()
        commentModel.cancelCommentId()
        commentModel.setComment(comment)
        // The comment row also gets the selected reason, which is null while nothing is chosen, so
        // its content can depend on the choice.
        commentModel.setReason(selectedReason)
        commentModel.setCommentError(commentError)
        commentModel.setListener(cancelListener)
        add(commentModel)
        val actionModel = CancelActionModel2()
        actionModel.id("cancelAction")
        // The action row's entity wraps only the progress flag, so this row changes only through
        // setProgress followed by a rebuild.
        actionModel.entity = CancelActionModel.CancelEntity(progress)
        actionModel.listener = cancelListener
        add(actionModel)
    }

    fun getComment(): CharSequence? {
        return comment
    }

    /**
     * No rebuild is requested here, unlike the other setters.
     */
    fun setComment(comment: CharSequence?){
        this.comment = comment
    }

    fun setProgress(progress: Boolean){
        this.progress = progress
        requestModelBuild()
    }

    fun setReasons(reasons: List<CancelReason>, type: CartOrderCancelPresenter.CancelType){
        this.reasons = reasons
        this.type = type
        requestModelBuild()
    }

    fun showError(commentError: String?){
        // Rebuilding only on a change avoids a model build when the same error, or null twice, is
        // reported again.
        if (this.commentError != commentError) {
            this.commentError = commentError
            requestModelBuild()
        }
    }

    fun updateSelectedReason(selectedReason: CancelReason){
        this.selectedReason = selectedReason
        requestModelBuild()
    }

    interface CartOrderCancelListener: CancelCommentModel.CancelCommentListener,
        CancelActionModel.CancelActionListener, CancelReasonModel.CancelReasonListener
}
