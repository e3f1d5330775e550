/*
 * Hosts the co-brand card screen behind authentication: once auth is ready it asks the presenter
 * to load the card, and the presenter's callbacks switch between a progress bar, an error panel
 * with a retry button, and a container. The container then receives either the card info fragment
 * or the promote fragment. showProgress, showError and showContent each set all three
 * visibilities, so exactly one panel is shown after any of them. Both the up button and
 * closeScreen finish the activity.
 */
package by.dorrinix.catalog.screen.tellenix.admin

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment
import by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment
import by.dorrinix.catalog.ui.base.activity.AuthActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * The co-brand card screen of the navigation menu: the card's balance for an active card, the
 * offer to create (or finish creating) one otherwise.
 */
class AdminTellenixActivity : AuthActivity(), AdminTellenixView {

    /**
     * The presenter is built by moxyPresenter, with its TallaZaLoader resolved from Koin through
     * get().
     */
    val presenter: AdminTellenixPresenter by moxyPresenter { AdminTellenixPresenter(get()) }

    /**
     * Assigned in onCreate right after setContentView; reading any of these before then throws.
     */
    lateinit var toolbar: Toolbar
    lateinit var progress: ProgressBar
    lateinit var errorLayout: View
    lateinit var errorText: TextView
    lateinit var retry: Button
    lateinit var container: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tellenix_admin)
        toolbar = findViewById(R.id.toolbar)
        progress = findViewById(R.id.progress)
        errorLayout = findViewById(R.id.error_layout)
        errorText = findViewById(R.id.error_text)
        retry = findViewById(R.id.retry)
        container = findViewById(R.id.container)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.co_brand_admin_title)
        // Retry reloads the card (the case the merged click listener had for this screen).
        retry.setOnClickListener { presenter.onRetry() }
    }

    /**
     * The up arrow closes this screen instead of navigating to a parent activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * loadTellenix disposes any request still in flight, so this load replaces the one the
     * presenter starts on its first attach rather than running beside it.
     */
    override fun onAuthReady() {
        presenter.loadTellenix()
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        container.visibility = View.GONE
    }

    override fun showTelleNixCardInfo() {
        showContent()
        // Both content states go through showContent first, so the progress and error panels are
        // hidden before the fragment arrives.
        replaceFragment(AdminTallaZaFragment(), false, AdminTallaZaFragment::class.java.name)
    }

    /**
     * An ACTIVE status reaches here only when no card has been issued, so the promote screen gets
     * no status and offers to create the card.
     */
    override fun showCreateCard(name: String, subtitlePrefix: String, status: TelleNixCardStatus) {
        showContent()
        val fragment = AdminTellenixPromoteFragment()
        fragment.arguments = Bundle().apply {
            // putParcelable requires TelleNixCardStatus to be Parcelable. A non-ACTIVE status,
            // such as a pending one, travels under IS_CARD_IN_PENDING_STATE.
            if (status != TelleNixCardStatus.ACTIVE) {
                putParcelable(AdminTellenixPromoteFragment.IS_CARD_IN_PENDING_STATE, status)
            }
            // The keys are literal strings, so they must match the ones the promote fragment reads
            // back.
            putString("LOYALTY_PERCENT", name)
            putString("CASHBACK", subtitlePrefix)
        }
        replaceFragment(fragment, false, AdminTellenixPromoteFragment::class.java.name)
    }

    override fun showError(error: Throwable) {
        progress.visibility = View.GONE
        container.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        // An InternetException gets the no-internet text and any other error gets the generic
        // co-brand text; the retry button is reachable in both cases.
        if (error is InternetException) {
            errorText.setText(R.string.message_error_no_internet_available)
        } else {
            errorText.setText(R.string.co_brand_admin_error)
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Unlike the other states, this leaves the panel visibilities as they were.
     */
    override fun showLogin() {
        showMessageOnce(null)
    }

    private fun showContent() {
        progress.visibility = View.GONE
        errorLayout.visibility = View.GONE
        container.visibility = View.VISIBLE
    }
}
