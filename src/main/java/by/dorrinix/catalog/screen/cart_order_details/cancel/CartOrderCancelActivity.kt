/*
 * Lets the user pick a reason for cancelling an order, optionally add a comment, and submit it.
 * Intent extras written by newIntent configure the presenter when it is first created. The
 * presenter drives the screen through the view callbacks, which switch the animator between the
 * progress, reason list and error children. The controller reports clicks and comment edits back
 * through the listener methods. The chosen reason and the comment live in the activity, and the
 * comment is handed to the presenter in onDestroy so onCreate can restore it into the controller.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.cart_order_details.cancel.controller.CartOrderCancelController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.ui.custom_dialog.CustomDialog
import by.dorrinix.catalog.databinding.ActivityOrderCancelBinding
import errors.ErrorHandler
import extensions.setupDefaults
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import ui.util.gone
import ui.util.show
import di.ScopeProvider

class CartOrderCancelActivity : BaseActivity2(), CartOrderCancelView, CartOrderCancelController.CartOrderCancelListener {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var animator: ViewAnimator
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar

    /**
     * Moxy creates this lazily on first access. A missing string extra becomes an empty string, a
     * missing prime flag becomes false, and the cancel type comes from the stored ordinal.
     */
    internal val presenter by moxyPresenter {
        ScopeProvider.scopeOf(this).get<CartOrderCancelPresenter>().apply {
            orderKey = intent.getStringExtra(EXTRA_CART_ORDER) ?: ""
            cancelType = getCancelType()
            detachedOrderKey = intent.getStringExtra(EXTRA_ORDER_ENCRYPTED_KEY) ?: ""
            prime = intent.getBooleanExtra(EXTRA_IS_PRIME, false)
        }
    }

    private val controller = CartOrderCancelController(this)

    /**
     * Set only by onReasonClick; onCancelClick refuses to submit while it is null.
     */
    private var selectedReason: CancelReason? = null
    /**
     * Latest text reported by the controller's comment field, null until the user first edits it.
     */
    private var comment: String? = null

    /**
     * Ends the screen in either case. True returns RESULT_OK and false returns RESULT_CANCELED,
     * each with the cancel type ordinal and the order key so the caller can tell which order was
     * handled.
     */
    override fun setLoading(isLoading: Boolean) {
        val intent = Intent()
        with(intent) {
            putExtra(EXTRA_CANCEL_TYPE, getCancelType())
            putExtra(EXTRA_CART_ORDER, this@CartOrderCancelActivity.intent.getStringExtra(EXTRA_CART_ORDER) ?: "")
        }
        if (isLoading) {
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_CANCELED, intent)
        }
        finish()
    }

    override fun showReasons(reasons: List<CancelReason>) {
        // Brings the reason list forward before filling it; the error and progress callbacks use
        // the same guard for their own children.
        if (animator.displayedChild != animator.indexOfChild(recyclerView)) {
            animator.displayedChild = animator.indexOfChild(recyclerView)
        }
        controller.setReasons(reasons, getCancelType())
    }

    /**
     * Keeps the choice for onCancelClick, marks it in the list and clears any earlier validation
     * error.
     */
    override fun onReasonClick(reason: CancelReason) {
        selectedReason = reason
        controller.updateSelectedReason(reason)
        controller.showError(null)
    }

    override fun showMessage(message: String) {
        // Hides the window's soft keyboard before the text is shown.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        showMessageText(message)
    }

    override fun showStatusCode(code: Int) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        showMessageRes(code)
    }

    /**
     * Clears the controller's error once comment editing ends.
     */
    override fun onCommentEditFinished() {
        controller.showError(null)
    }

    /**
     * Shows the error layout, whose retry button calls presenter.retry (wired in onCreate), and
     * lets ErrorHandler present the throwable.
     */
    override fun showError2(throwable: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        ErrorHandler.handle(this, throwable)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun onCancelClick() {
        // Example: with commentRequired true, a comment of "  " shows the comment error, while "
        // ok " submits "ok". If the flag is null or false, the comment is sent as typed and may be
        // null. If no reason is selected, a message is shown instead.
        if (selectedReason != null) {
            val reason = selectedReason!!
            if (reason.commentRequired != null && reason.commentRequired == true) {
                if (comment == null || comment!!.trim().isEmpty()) {
                    controller.showError(getString(R.string.message_error_cart_order_cancel_comment))
                } else {
                    presenter.cancelOrder(reason.id, comment!!.trim())
                }
            } else {
                presenter.cancelOrder(reason.id, comment)
            }
        } else {
            showStatusCode(R.string.message_error_cart_order_cancel_reason)
        }
    }

    override fun onCommentChanged(newValue: String) {
        comment = newValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrderCancelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbarLayout.toolbarView.toolbar
        toolbarProgress = binding.toolbarLayout.toolbarProgress
        recyclerView = binding.recycler
        animator = binding.animator
        progress = binding.progress
        errorContent = binding.error.error
        // The retry button on the error layout asks the presenter to load again.
        binding.error.retryButton.setOnClickListener {
            presenter.retry()
        }

        // Restores the comment kept by the presenter from a previous instance before the adapter
        // is attached.
        controller.setComment(presenter.comment)
        recyclerView.adapter = controller.adapter
        recyclerView.setupDefaults()
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            // The title depends on the cancel type read from the intent.
            setTitle(if (getCancelType() == CartOrderCancelPresenter.CancelType.ALTERNATIVE_CANCEL)
                R.string.alternative_cancel_order
            else
                R.string.cart_cancel_order_title)
        }
    }

    override fun onDestroy() {
        // Stores the typed comment in the presenter, which Moxy keeps across configuration
        // changes, so the next onCreate can restore it.
        presenter.comment = controller.getComment()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by back or an outside touch. Its only button
     * triggers back navigation, which leaves the screen.
     */
    override fun closeScreen() {
        val builder = CustomDialog.Builder(this).apply {
            setTitle(R.string.cancel_order_conflict_dialog_title)
            message = context.getString(R.string.cancel_order_conflict_dialog_message)
            setPositiveButton(R.string.cancel_order_conflict_dialog_accept) { _, _ ->
                onBackPressedDispatcher.onBackPressed()
            }
        }

        val dialog = builder.build()
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        // True shows the toolbar progress and false hides it; the same flag goes to the
        // controller's setProgress.
        if (isEnabled) {
            toolbarProgress.show()
        } else {
            toolbarProgress.gone()
        }

        controller.setProgress(isEnabled)
    }

    private fun getCancelType(): CartOrderCancelPresenter.CancelType {
        // Reads the ordinal written by newIntent. A missing extra gives 0, the first constant, and
        // an ordinal outside the enum throws ArrayIndexOutOfBoundsException.
        val type = intent.getIntExtra(EXTRA_CANCEL_TYPE, 0)
        return CartOrderCancelPresenter.CancelType.values()[type]
    }

    companion object {

        private const val EXTRA_CART_ORDER = "cart_order"
        private const val EXTRA_CANCEL_TYPE = "CANCEL_TYPE"
        private const val EXTRA_ORDER_ENCRYPTED_KEY = "order_encrypted_key"
        private const val EXTRA_IS_PRIME = "IS_PRIME"

        fun newIntent(
            context: Context,
            cartOrder: String?,
            type: CartOrderCancelPresenter.CancelType,
            encryptedKey: String?,
            isPrime: Boolean
        ): Intent {
            val intent = Intent(context, CartOrderCancelActivity::class.java)
            with(intent) {
                putExtra(EXTRA_CART_ORDER, cartOrder)
                // The cancel type is stored as its ordinal, so reordering the enum constants
                // changes how existing intents are read.
                putExtra(EXTRA_CANCEL_TYPE, type.ordinal)
                putExtra(EXTRA_ORDER_ENCRYPTED_KEY, encryptedKey)
                putExtra(EXTRA_IS_PRIME, isPrime)
                // SINGLE_TOP reuses an instance already on top of the task instead of starting
                // another.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            return intent
        }

    }

}
