/*
 * Shows a complaint form for one item, with four reason radio buttons and a comment field, and
 * hands the chosen reason and comment to AddComplaintPresenter. The item id comes from the
 * launching intent and is set on the presenter when it is created. Row and send clicks go through
 * ComplaintClickListener, which calls back into sendComplaint. The presenter drives the screen
 * through the AddComplaintView methods: progress, send button state, messages, closing, and
 * sign-in requests, after which a held complaint is resent.
 */
package by.dorrinix.catalog.screen.add_complaint

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui.binding.ToolbarContainerBinding
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.ComplaintReasonType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.ui.base.activity.AuthActivity
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class AddComplaintActivity : AuthActivity(), AddComplaintView {

    companion object

    private val addComplaintPresenter: AddComplaintPresenter by moxyPresenter {
        get<AddComplaintPresenter>().apply {
            // Runs only when the presenter instance is built; a missing extra leaves the id at 0.
            evlaDorId = intent.getLongExtra("KEY_SECOND_OFFER", 0)
        }
    }

    /**
     * Lazy handle: the AccountModel is resolved on first access, which happens in
     * requestAuthentication.
     */
    private val accountModelLazy = inject<AccountModel>()
    
    private lateinit var toolbar: Toolbar

    internal lateinit var reasonOneView: RadioButton
    internal lateinit var reasonTwoView: RadioButton
    internal lateinit var reasonThreeView: RadioButton
    internal lateinit var reasonFourView: RadioButton
    
    private lateinit var sendComplaintView: Button

    private lateinit var toolbarProgress: MaterialProgressBar

    private lateinit var commentComplaintView: TextInputEditTextAutofill

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Inflated without a parent so the root can be passed to setContentView below; views are
        // looked up in this tree before it is attached.
        val contentView = layoutInflater.inflate(R.layout.activity_add_complaint, null, false)

        // Binding-style lookup: a missing view fails with its resource name
        fun <T : View> requireChild(id: Int): T = contentView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        commentComplaintView = requireChild(R.id.commentComplaintView)
        reasonFourView = requireChild(R.id.radioReasonFourView)
        reasonOneView = requireChild(R.id.radioReasonOneView)
        reasonThreeView = requireChild(R.id.radioReasonThreeView)
        reasonTwoView = requireChild(R.id.radioReasonTwoView)
        val reasonFourContainer = requireChild<LinearLayout>(R.id.reasonFourContainer)
        val reasonOneContainer = requireChild<LinearLayout>(R.id.reasonOneContainer)
        val reasonThreeContainer = requireChild<LinearLayout>(R.id.reasonThreeContainer)
        val reasonTwoContainer = requireChild<LinearLayout>(R.id.reasonTwoContainer)
        // The result is discarded; this lookup and the one for textView2 only make onCreate fail
        // if the view is absent from the layout.
        requireChild<TextView>(R.id.reasonTwoView)
        sendComplaintView = requireChild(R.id.sendComplaintView)
        requireChild<TextView>(R.id.textView2)

        val toolbarBinding = ToolbarContainerBinding.bind(requireChild<View>(R.id.toolbar_layout))
        this.setContentView(contentView)
        
        this.toolbar = toolbarBinding.toolbarView.toolbar
        this.toolbarProgress = toolbarBinding.toolbarProgress

        // Action 0 makes the listener call sendComplaint; any other action toggles the clicked
        // row's radio button.
        sendComplaintView.setOnClickListener(ComplaintClickListener(this, 0))

        val clickListener = ComplaintClickListener(this, 1)

        // Clicking anywhere on a row toggles its radio button, so each container must hold its
        // RadioButton as its second child.
        reasonOneContainer.setOnClickListener(clickListener)
        reasonTwoContainer.setOnClickListener(clickListener)
        reasonThreeContainer.setOnClickListener(clickListener)
        reasonFourContainer.setOnClickListener(clickListener)

        val checkedListener = ComplaintReasonCheckedListener(this)

        reasonOneView.setOnCheckedChangeListener(checkedListener)
        reasonTwoView.setOnCheckedChangeListener(checkedListener)
        reasonThreeView.setOnCheckedChangeListener(checkedListener)
        reasonFourView.setOnCheckedChangeListener(checkedListener)
        
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The first checked button wins, in the order one, two, three; reason four and the case where
     * nothing is checked both give OTHER.
     */
    private fun getSelectedReasonType(): ComplaintReasonType {
        when {
            reasonOneView.isChecked -> return ComplaintReasonType.OFFER_IS_NOT_RELEVANT
            reasonTwoView.isChecked -> return ComplaintReasonType.INVALID_INFORMATION
            reasonThreeView.isChecked -> return ComplaintReasonType.INVALID_PHOTO
            else -> return ComplaintReasonType.OTHER
        }
    }

    fun sendComplaint() {
        val reasonType = getSelectedReasonType()
        // OTHER needs a comment: with no button checked and an empty field, nothing is sent and a
        // snackbar shows instead; a comment of only spaces still passes.
        if (reasonType == ComplaintReasonType.OTHER && TextUtils.isEmpty(commentComplaintView.text)) {
            showSnackbarFromRes(R.string.message_error_comment_complaint_empty)
            return
        }
        
        // The comment is sent with every reason, as an empty string when the field is blank.
        addComplaintPresenter.sendComplaint(reasonType, commentComplaintView.text.toString())
    }

    override fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no toolbar space.
        this.toolbarProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSuccess() {
        showToast(R.string.text_add_complaint_success)
    }

    override fun requestAuthentication() {
        accountModelLazy.value.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User?) {
                // Replays a complaint the presenter held back while no account was available, then
                // clears it so it is not sent twice.
                val pendingComplaint = addComplaintPresenter.pendingComplaint
                if (pendingComplaint != null) {
                    addComplaintPresenter.sendComplaint(pendingComplaint.complaintReasonType, pendingComplaint.comment)
                }
                addComplaintPresenter.pendingComplaint = null
            }

            override fun onError(error: Throwable?) {
                // A failed sign-in closes the form without sending.
                finish()
            }
        })
    }

    override fun showError(message: String) {
        showSnackbarText(message)
    }

    override fun closeScreen() {
        finish()
    }

    override fun showGeneralError() {
        showSnackbarFromRes(R.string.message_error_general)
    }

    override fun setSendEnabled(enabled: Boolean) {
        sendComplaintView.isEnabled = enabled
    }

    override fun onAuthReady() {
        // Sends whatever reason and comment the form holds at this moment, including the check
        // that OTHER has a comment.
        sendComplaint()
    }
}
