/*
 * Shows a list of complaint reasons, lets the user pick one and add a comment, and sends the
 * complaint. The Moxy presenter loads the reasons and switches the ViewAnimator between its
 * progress, error and list children through the ComplaintView callbacks. The controller draws the
 * list and reports reason picks, comment edits and the send click back through Listener. The
 * activity stores the picked reason and comment in two fields, checks them in onCancelClick, and
 * passes them with the "text" extra to presenter.sendComplaint. On success the presenter tells the
 * activity to finish with RESULT_OK.
 */
package by.dorrinix.catalog.screen.complaint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.databinding.ActivityOrderCancelBinding
import app.ui.error.ErrorViewHelper
import results.ErrorResultFactory
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint
import by.dorrinix.catalog.screen.complaint.controller.ComplaintController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.gone
import ui.util.show

class ComplaintActivity : BaseActivity2(), ComplaintView, ComplaintController.Listener {

    /**
     * The presenter comes from Koin and is held by Moxy, so it outlives a configuration change,
     * and a recreated activity gets view commands replayed according to ComplaintView's
     * strategies.
     */
    private val presenter by moxyPresenter { get<ComplaintPresenter>() }

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var errorView: NestedScrollView
    private lateinit var animator: ViewAnimator
    private lateinit var progress: ProgressBar

    /**
     * Built in onCreate; the safe calls elsewhere turn any callback that arrives while it is null
     * into a no-op.
     */
    private var controller: ComplaintController? = null

    /**
     * The reason that is currently picked. It stays null until a non-empty list arrives, and while
     * it is null a send only shows a message.
     */
    private var complaint: Complaint? = null
    /**
     * Latest raw text of the comment field, null until the user types; it is trimmed only when
     * sending.
     */
    private var comment: String? = null

    override fun showComplaints(complaintList: MutableList<Complaint>) {
        if (animator.displayedChild != animator.indexOfChild(recyclerView)) {
            animator.displayedChild = animator.indexOfChild(recyclerView)
        }
        // Preselects the first reason only once, so a reload keeps the user's pick; an empty list
        // leaves it null.
        if (complaint == null && complaintList.isNotEmpty()) {
            complaint = complaintList.first()
        }
        controller?.setComplaints(complaintList, complaint)
    }

    override fun showToolbarProgress(show: Boolean) {
        if (show) toolbarProgress.show() else toolbarProgress.gone()
        controller?.setProgress(show)
    }

    override fun showError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorView)) {
            animator.displayedChild = animator.indexOfChild(errorView)
        }
        // Fills the error layout for this throwable; the retry button in that layout reloads the
        // reasons.
        ErrorViewHelper.bindError(this, error)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showErrorMessage(message: String) {
        showMessageText(message)
    }

    override fun showErrorResId(@StringRes resId: Int) {
        showMessageRes(resId)
    }

    override fun showGeneralError() {
        showMessageRes(R.string.message_error_general)
    }

    override fun showSuccess() {
        showMessageRes(R.string.text_complain_success)
    }

    override fun finishWithResult() {
        // The empty result Intent only signals to the caller that a complaint was sent.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Picking a new reason also clears any "comment required" error that is on show.
     */
    override fun onReasonSelected(item: Complaint) {
        complaint = item
        controller?.updateSelectedReason(item)
        controller?.showError(null)
    }

    override fun onCommentChanged(newText: String) {
        // Only stores the text; whether it is required is checked at send time.
        comment = newText
    }

    override fun onCommentEdited() {
        controller?.showError(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrderCancelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setBackgroundColor(Color.WHITE)
        val toolbarLayout = binding.toolbarLayout
        toolbar = toolbarLayout.toolbarView.toolbar
        toolbarProgress = toolbarLayout.toolbarProgress
        animator = binding.animator
        recyclerView = binding.recycler
        errorView = binding.error.error
        progress = binding.progress
        // Retry runs the presenter's reason loading again.
        val listener = ComplaintRetryClickListener(presenter)
        binding.error.retryButton.setOnClickListener(listener)
        // The controller must exist before its adapter is given to the recycler.
        controller = ComplaintController()
        controller!!.setListener(this)
        recyclerView.setAdapter(controller?.adapter)
        ErrorResultFactory.setupRecycler(recyclerView)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
            actionBar.setTitle(R.string.button_add_complaint)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends the close icon through the back dispatcher, so it acts like the system
                // back button.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sends the picked reason with the comment and the "text" extra, which becomes "" when absent.
     */
    override fun onCancelClick() {
        val complaintLocal = complaint
        if (complaintLocal != null) {
            // A required comment that is null or only whitespace (for example "  ", which trims to
            // "") shows an inline error and stops before any network call.
            if (complaintLocal.commentRequire) {
                val commentLocal = comment
                if (commentLocal == null || commentLocal.trim().isEmpty()) {
                    controller?.showError(getString(R.string.complaint_empty_error))
                    return
                }
                presenter.sendComplaint(
                    complaintLocal,
                    commentLocal.trim(),
                    intent.getStringExtra(EXTRA_TEXT) ?: ""
                )
            } else {
                // An optional comment goes to the presenter untrimmed and may be null.
                presenter.sendComplaint(complaintLocal, comment, intent.getStringExtra(EXTRA_TEXT) ?: "")
            }
        } else {
            // No reason selected: hide the keyboard and report it
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(window.decorView.windowToken, 0)
            showMessageRes(R.string.message_error_cart_order_cancel_comment)
        }
    }

    companion object {
        /**
         * Intent extra key; its value reaches the presenter as the url that starts the message.
         */
        private const val EXTRA_TEXT = "text"
    }

}
