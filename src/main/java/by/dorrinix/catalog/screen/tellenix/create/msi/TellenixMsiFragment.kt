/*
 * A single step in a multi-step card-creation flow: the host activity owns the step title, the
 * buttons, the progress indicator and the navigation, and this fragment subscribes to it for next
 * and back presses. Pressing next asks the presenter to check connectivity. The presenter then
 * calls back to open the web activity with the "msi" URL, show a message, open the unavailable
 * screen or advance to the next step. The host reference is taken in onAttach, or in onViewCreated
 * as a fallback, and is released in onDestroyView.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.FragmentTellenixMsiBinding
import by.dorrinix.catalog.screen.tellenix.create.card.CardStepSubscriber
import by.dorrinix.catalog.screen.tellenix.create.card.CreateCardActivityView
import by.dorrinix.catalog.screen.tellenix.create.msi_web.TellenixMsiWebViewActivity
import by.dorrinix.catalog.screen.tellenix.create.unavailable.TellenixCreateUnavailableActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class TellenixMsiFragment : BaseMvpFragment(), TellenixMsiView, CardStepSubscriber {

    /**
     * Null until a host that implements CreateCardActivityView is found, so every host call below
     * is a silent no-op without one.
     */
    private var cardHost: CreateCardActivityView? = null

    @InjectPresenter
    lateinit var presenter: TellenixMsiPresenter

    private val presenterLazy = inject<TellenixMsiPresenter>()

    private val messageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private lateinit var userInfo: TextView

    @ProvidePresenter
    fun providePresenter(): TellenixMsiPresenter = presenterLazy.value.apply {
        // The presenter's lateinit msiUrl is set here before prepareMsiView can run; a missing
        // argument becomes an empty string.
        msiUrl = arguments?.getString("msi", "") ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CreateCardActivityView) {
            cardHost = context
            cardHost?.addStepSubscriber(this)
        }
    }

    override fun showProgress(inProgress: Boolean) {
        cardHost?.setNextEnabled(!inProgress)
        cardHost?.setProgressVisible(inProgress)
    }

    override fun onNextPressed() {
        presenter.prepareMsiView()
    }

    override fun openMsiWeb(msiUrl: String) {
        context?.let {
            val intent = Intent(it, TellenixMsiWebViewActivity::class.java)
            intent.putExtra("msi", msiUrl)
            messageLauncher.launch(intent)
        }
    }

    override fun onRegistrationComplete() {
        cardHost?.openNextStep()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTellenixMsiBinding.inflate(inflater, container, false).also {
            userInfo = it.msiSubtitle
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = activity
        // Covers the case where onAttach saw a context that is not the host. The null check keeps
        // the fragment from subscribing twice when onAttach already did.
        if (cardHost == null && host is CreateCardActivityView) {
            cardHost = host
            cardHost?.addStepSubscriber(this)
        }
        // The format arguments 1 and 3 fill the step counter of the localized label.
        cardHost?.setStepTitle(getString(R.string.label_add_second_offer_step, 1, 3))
        // The first title is passed empty; only the second button gets the MSI label.
        cardHost?.setButtonTitles("", getString(R.string.tellenix_msi_button))

        val userInfoText = StringBuilder()
        // Given a non-empty name N, the subtitle becomes "N, " followed by the auth text. A null
        // or empty name leaves only the auth text.
        arguments?.getString("user_name")?.let {
            if (it.isNotEmpty()) {
                userInfoText.append(it).append(", ")
            }
        }
        userInfoText.append(getString(R.string.tellenix_msi_user_auth))
        userInfo.text = userInfoText.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before the reference is cleared, or the host would keep calling a fragment
        // whose view is gone.
        cardHost?.removeStepSubscriber(this)
        cardHost = null
    }

    override fun showMessage(messageRes: Int?, message: String?) {
        // The precedence is a non-empty text first, then the given string resource, then the
        // general error string.
        val errorMessage = if (message.isNullOrEmpty()) {
            messageRes?.let {
                getString(it)
            } ?: getString(R.string.message_error_general)
        } else message
        showSnackbar(0, errorMessage)
    }

    override fun onBackPressed() {
        cardHost?.openPreviousStep()
    }

    override fun openUnavailable(message: String?) {
        context?.let {
            val intent = Intent(it, TellenixCreateUnavailableActivity::class.java)
            intent.putExtra("MESSAGE", message)
            startActivity(intent)
        }
    }
}
