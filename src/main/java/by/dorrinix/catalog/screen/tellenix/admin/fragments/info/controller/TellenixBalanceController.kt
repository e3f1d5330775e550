/*
 * Builds an Epoxy list for a balance block: a balance model fed with the current balance, progress
 * flag and error flag, then a spacer, a divider and a progress model. State changes come through
 * updateBalance or the error setter. Each of these requests a new model build, so the whole list
 * is rebuilt from the three fields every time.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller

import android.content.res.Resources
import android.view.ViewGroup
import app.tellenix.ui.TelleNixBalanceModel
import balance.BalanceModel_
import balance.ProgressModel_
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import com.airbnb.epoxy.EpoxyController
import by.dorrinix.catalog.ui.epoxy.model.DividerModel_
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import util.ViewUtils

class TellenixBalanceController(
    private val listener: TelleNixBalanceModel.TelleNixActions
) : EpoxyController() {
    private var balance: TelleNixBalance? = null
    private var showProgress = false
    /**
     * Setting error triggers a rebuild even when the value has not changed.
     */
    var error = false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        BalanceModel_()
            .apply {
                // reset returns the generated model's attributes to their defaults before data and
                // actions are set for this build.
                reset()
                data(TelleNixBalanceModel.TellenixBalanceData(balance, showProgress, error))
                actions(this@TellenixBalanceController.listener)
            }
            .also { add(it) }
        // The spacer height is 4 dp in pixels: system density times 4, for example 11.0 at density
        // 2.75, passed through ViewUtils.roundToPx.
        SpaceModel_()
            .id("space")
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(
                ViewUtils.roundToPx(
                    Resources
                        .getSystem()
                        .displayMetrics
                        .density * 4.0f
                )
            )
            .also { add(it) }
        add(DividerModel_().id("divider"))
        ProgressModel_()
            .apply { reset() }
            .also { add(it) }
    }

    /**
     * Both values are stored before the single rebuild, so the balance model never sees one
     * updated without the other. A null balance is passed on as is.
     */
    fun updateBalance(balance: TelleNixBalance?, showProgress: Boolean) {
        this.balance = balance
        this.showProgress = showProgress
        requestModelBuild()
    }
}
