/*
 * Shows the active card's balance in a RecyclerView fed by TellenixBalanceController, whose
 * adapter is attached each time the view is created. The presenter pushes loading, balance and
 * error states into the fragment, and each one updates the controller. Errors are also shown as a
 * snackbar. The controller calls back through TelleNixActions to open card info behind SMS
 * verification, the loyalty rules page in a custom tab, or the top-up screen.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpFragment
import app.tellenix.ui.TelleNixBalanceModel
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.TellenixBalanceController
import by.dorrinix.catalog.screen.tellenix.fill_card.TellenixFillCardActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * The admin screen's page for an active co-brand card: its balance and the card's actions.
 */
class AdminTallaZaFragment : BaseMvpFragment(), AdminTallaZaView, TelleNixBalanceModel.TelleNixActions {

    val presenter: AdminTallaZaPresenter by moxyPresenter { AdminTallaZaPresenter(get()) }

    lateinit var recycler: RecyclerView

    /**
     * Created once per fragment instance with the fragment as its action handler, so it outlives
     * any single view; onCreateView hands its adapter to each new RecyclerView.
     */
    private val controller = TellenixBalanceController(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tellenix_admin_info, container, false)
        recycler = view.findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(view.context)
        recycler.adapter = controller.adapter
        return view
    }

    override fun showErrorMessage(code: Int?, message: String?) {
        controller.error = true
        // A message wins, then the resource code, then the generic text; for example, with both
        // null the snackbar shows co_brand_admin_error.
        val text = message ?: getString(code ?: R.string.co_brand_admin_error)
        (activity as? by.dorrinix.catalog.ui.base.activity.BaseActivity2)?.showSnackbar(text)
    }

    override fun showBalance(balance: TelleNixBalance) {
        controller.error = false
        controller.updateBalance(balance, false)
    }

    /**
     * A null balance with the loading flag set; the error flag keeps whatever value it last had.
     */
    override fun showLoading() {
        controller.updateBalance(null, true)
    }

    override fun onCardInfoClick() {
        startActivity(TellenixCardInfoSmsVerificationActivity.createIntent(requireContext(), false))
    }

    override fun onLoyaltyRulesClick() {
        CustomTabsLauncher.openUrlInCustomTab(requireContext(), getString(R.string.tellenix_conditions_url))
    }

    override fun onReplenishClick() {
        startActivity(TellenixFillCardActivity.createIntent(requireContext(), null))
    }
}
