/*
 * Hosts a paged form that creates a new EvlaDor offer, or edits one passed in the intent, driven
 * by an AddEvlaDorPresenter through the AddEvlaDorView callbacks. The presenter is seeded from the
 * intent extras, then switches the ViewAnimator between progress, error and content, and sets the
 * page count through setSubmitEnabled. The Next button calls proceed, which validates the current
 * page and either moves forward or, on the last page, saves. The Back button steps back one page,
 * and updateStep keeps the toolbar text and button labels in line with the current page. onCreate
 * must run before any callback that touches the pager, because the view fields are lateinit and
 * assigned there.
 */
package by.dorrinix.catalog.screen.add_evlador

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.base.activity.AuthActivity
import by.dorrinix.catalog.ui.view.ViewPagerNoneSwipe
import com.google.android.material.appbar.AppBarLayout
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.photoupload.GalleryPagerAdapter
import app.ui.ViewHost
import app.ui.binding.ErrorViewBinding
import app.ui.error.ErrorViewHelper
import ui.extensions.getParcelableExtraCompat
import logging.Logger

class AddEvlaDorActivity : AuthActivity(), AddEvlaDorView {

    /**
     * Built once by moxyPresenter. The when takes only the first extra that matches, so an intent
     * carrying both KEY_PRODUCT and KEY_SECOND_OFFER seeds only product and leaves editing false.
     */
    private val addEvlaDorPresenter: AddEvlaDorPresenter by moxyPresenter {
        val evlaDorPresenter = get<AddEvlaDorPresenter>()
        when {
            intent.hasExtra(KEY_PRODUCT) -> {
                evlaDorPresenter.product = getParcelableExtraCompat(intent, KEY_PRODUCT, Product::class.java)
            }
            intent.hasExtra(KEY_SECOND_OFFER) -> {
                evlaDorPresenter.editedOffer = getParcelableExtraCompat(intent, KEY_SECOND_OFFER, EvlaDor::class.java)
                // editing becomes true only when the extra is read back as a non-null EvlaDor.
                if (evlaDorPresenter.editedOffer != null) {
                    evlaDorPresenter.editing = true
                }
            }
        }
        evlaDorPresenter
    }

    private val accountModel: AccountModel by inject()

    private lateinit var toolbar: Toolbar
    lateinit var pager: ViewPagerNoneSwipe
    private lateinit var backContainer: LinearLayout
    private lateinit var nextView: TextView

    /**
     * Null until showSuccess installs a GalleryPagerAdapter. Reading it before onCreate assigns
     * pager throws, since pager is lateinit.
     */
    val pagerAdapter: GalleryPagerAdapter?
        get() = pager.adapter as GalleryPagerAdapter?

    private val isEditMode: Boolean
        get() = intent.extras?.containsKey(KEY_SECOND_OFFER) == true

    /**
     * Moves on only when the current page is a EvlaDorPage and its form validates. If no
     * adapter is set yet, nothing happens. On the last page it saves instead of advancing.
     */
    fun proceed() {
        val fragment = pagerAdapter?.let {
            // The page fragment is looked up by a tag built from the current index. If no fragment
            // is found, or it is not an EvlaDorPage, proceed does nothing.
            val tag = "onliner:switcher:" + pager.currentItem
            it.fragmentManager.findFragmentByTag(tag)
        }
        if (fragment is EvlaDorPage && fragment.validateForm()) {
            val currentItem = pager.currentItem
            // With 3 pages lastItem is 2, so a valid form on page 2 saves instead of advancing.
            // With no adapter lastItem is -1, but in that case the fragment is null and this
            // branch is never reached.
            val lastItem = (pagerAdapter?.pageCount ?: 0) - 1
            if (currentItem == lastItem) addEvlaDorPresenter.saveOffer()
            else pager.currentItem = pager.currentItem + 1
        }
    }

    /**
     * The title shows a 1-based step out of pageCount; for example, position 1 of 3 pages reads as
     * step 2 of 3. With no adapter, pageCount is passed to the format string as null.
     */
    fun updateStep(position: Int) {
        supportActionBar?.title = getString(
            R.string.label_add_second_offer_step,
            position + 1, pagerAdapter?.pageCount
        )
        when (position) {
            0 -> {
                nextView.setText(R.string.button_next)
                backContainer.visibility = View.GONE
            }
            else -> {
                // The last index follows the current pageCount. With 2 pages, position 1 is
                // already last, so it shows Save or Create instead of Next.
                if (position == (pagerAdapter?.pageCount ?: 0) - 1) {
                    backContainer.visibility = View.VISIBLE
                    if (isEditMode) nextView.setText(R.string.button_save)
                    else nextView.setText(R.string.button_create)
                } else {
                    nextView.setText(R.string.button_next)
                    backContainer.visibility = View.VISIBLE
                }
            }
        }
        // Subtitles exist only for positions 0 to 2. Any other position keeps whatever subtitle
        // was set before.
        when (position) {
            0 -> supportActionBar?.subtitle = getString(R.string.label_add_second_offer_step_one)
            1 -> supportActionBar?.subtitle = getString(R.string.label_add_second_offer_step_two)
            2 -> supportActionBar?.subtitle = getString(R.string.label_add_second_offer_step_three)
        }
    }


    override fun showLoading() = dismissProgressDialog()

    override fun hideLoading() = showProgressDialog(R.string.text_add_second_offer_edit_progress)

    /**
     * Shows the error child of the animator and hides messageErrorView before binding the error.
     * The title drops the step counter and the subtitle is cleared, because no page is shown
     * anymore.
     */
    override fun showError(error: Throwable) {
        Logger.errorLogger.logError(error)
        ViewHost(this, null, null, R.id.animator).showChild(R.id.error)
        findViewById<View>(R.id.messageErrorView).visibility = View.GONE
        ErrorViewHelper.bindError(this, error)
        if (isEditMode) {
            supportActionBar?.setTitle(R.string.label_add_second_offer_title_edit);
        } else {
            supportActionBar?.setTitle(R.string.label_add_second_offer_title);
        }
        supportActionBar?.subtitle = null
    }

    override fun showNextStep() {
        // Asks for authentication first. On success it calls saveOffer again; on failure it closes
        // the screen.
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) = addEvlaDorPresenter.saveOffer()

            override fun onError(e: Throwable) = finish()
        })
    }

    override fun clearErrors() = showProgressDialog(R.string.text_add_second_offer_creation_progress)

    override fun showErrorCode(code: Int, message: String) {

        val fragment = pagerAdapter?.let {
            // Always looks up page index 1, whatever page is current, and acts only if that page
            // is an AddDescriptionFragment. Codes 0 to 2 pick the first, second or third phone
            // field; the pager jumps to page 1 before the field takes focus. Any other code only
            // logs a warning.
            val tag = "onliner:switcher:" + 1
            it.fragmentManager.findFragmentByTag(tag)
        }
        if (fragment is AddDescriptionFragment) {
            pager.currentItem = 1
            when (code) {
                0 -> {
                    fragment.phoneOneContainer.error = message
                    fragment.phoneOneView.requestFocus()
                }
                1 -> {
                    fragment.phoneTwoContainer.error = message
                    fragment.phoneTwoView.requestFocus()
                }
                2 -> {
                    fragment.phoneThreeContainer.error = message
                    fragment.phoneThreeView.requestFocus()
                }
                else -> Logger.errorLogger.warn("Incorrect phone position:$code")
            }
        }
    }

    override fun showMessage(message: String) = showToast(message)

    override fun showDeliveryUnavailable() {
        // After authentication succeeds the data is loaded again; if it fails the screen closes.
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) = addEvlaDorPresenter.loadData()

            override fun onError(e: Throwable) = finish()
        })
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // Enabled means 3 pages and disabled means 2, which moves the last page and changes the
        // final button label. updateStep runs again so the title and buttons match the new count.
        pagerAdapter?.pageCount = if (enabled) 3 else 2
        pagerAdapter?.notifyDataSetChanged()

        updateStep(pager.currentItem)
    }

    override fun showDone() {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.progress)
    }

    override fun showSuccess() {
        ViewHost(this, null, null, R.id.animator).showChild(R.id.content)
        // A limit of 3 keeps up to three pages on each side of the current one attached, so every
        // page of a 2 or 3 page form stays created.
        pager.offscreenPageLimit = 3
        pager.adapter = GalleryPagerAdapter(supportFragmentManager)

        // A new adapter starts on page 0, so the step UI is reset to match it.
        updateStep(0)
    }

    override fun showEvlaDor(evlaDor: EvlaDor) {
        // Opens the saved offer's screen and closes this one, so Back does not return to the form.
        startActivity(EvlaDorActivity.createIntent(this, evlaDor.id))
        finish()
    }

    override fun closeScreen() = showToast(getString(R.string.message_error_general))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so every required view can be checked before setContentView.
        val view: View = layoutInflater.inflate(R.layout.activity_add_second_offer, null, false)

        // Every view of the layout is required; a missing one aborts with its resource name.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // missingView returns Nothing, so each elvis either yields a non-null view or throws with
        // the missing resource's name.
        view.findViewById<ViewAnimator>(R.id.animator) ?: missingView(R.id.animator)
        view.findViewById<AppBarLayout>(R.id.appbar) ?: missingView(R.id.appbar)
        val backContainer = view.findViewById<LinearLayout>(R.id.backContainer) ?: missingView(R.id.backContainer)
        view.findViewById<TextView>(R.id.backView) ?: missingView(R.id.backView)
        view.findViewById<LinearLayout>(R.id.content) ?: missingView(R.id.content)
        val error = ErrorViewBinding.bindRetry(view.findViewById(R.id.error) ?: missingView(R.id.error))
        val nextContainer = view.findViewById<LinearLayout>(R.id.nextContainer) ?: missingView(R.id.nextContainer)
        val nextView = view.findViewById<TextView>(R.id.nextView) ?: missingView(R.id.nextView)
        val pager = view.findViewById<ViewPagerNoneSwipe>(R.id.pager) ?: missingView(R.id.pager)
        view.findViewById<MaterialProgressBar>(R.id.progress) ?: missingView(R.id.progress)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar) ?: missingView(R.id.toolbar)

        // The cast requires the layout root to be a CoordinatorLayout; any other root throws
        // ClassCastException.
        setContentView(view as CoordinatorLayout)
        this.toolbar = toolbar
        this.pager = pager
        this.backContainer = backContainer
        this.nextView = nextView

        nextContainer.setOnClickListener { proceed() }
        // On page 0 the back container is hidden by updateStep, so this never steps below the
        // first page through the button.
        this.backContainer.setOnClickListener { this.pager.currentItem = this.pager.currentItem - 1 }
        // Retry reloads everything through the presenter, not only the step that failed.
        error.retryButton.setOnClickListener { addEvlaDorPresenter.loadData() }
        this.pager.addOnPageChangeListener(PagerChangeListener(this))
        this.toolbar.setNavigationIcon(R.drawable.ic_close)
        this.toolbar.layoutTransition = null
        setSupportActionBar(this.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (isEditMode) {
            supportActionBar?.setTitle(R.string.label_add_second_offer_title_edit);
        } else {
            supportActionBar?.setTitle(R.string.label_add_second_offer_title);
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The close icon finishes the activity, but the item is still passed to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Once authentication is ready, the pending forward step is tried again with the same
     * validation.
     */
    override fun onAuthReady() = proceed()

    companion object {

        private const val KEY_PRODUCT = "KEY_PRODUCT"
        private const val KEY_SECOND_OFFER = "KEY_SECOND_OFFER"

        // With no extras the presenter is given neither a product nor an offer, so the screen
        // starts in create mode. SINGLE_TOP reuses an instance that is already on top of the task.
        fun createIntent(context: Context): Intent {
            return Intent(context, AddEvlaDorActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            }
        }

        fun createIntentWithProduct(context: Context, product: Product): Intent {
            return Intent(context, AddEvlaDorActivity::class.java).apply {
                putExtra(KEY_PRODUCT, product);
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        }

    }

    /**
     * validateForm gates every forward step in proceed. A page whose form validates is complete.
     */
    interface EvlaDorPage {
        /**
         * Returns false to keep the pager on this page. proceed calls it on every Next press,
         * including on the last page before saving.
         */
        fun validateForm(): Boolean

        /**
         * By default a page counts as complete exactly when its form validates, so calling this
         * may run the same validation as proceed.
         */
        fun isFormComplete(): Boolean = validateForm()
    }
}
