/*
 * Same SMS-validation wiring as the Moxy variant, for activities built directly on BaseActivity.
 * One process-wide SmsValidationManager is created on demand, and each new activity registers
 * itself as its listener in onCreate. Validation starts from showSmsCodeError, and results come in
 * through onActivityResult.
 */
package by.dorrinix.catalog.ui.base.activity

import android.content.Intent
import android.os.Bundle
import by.dorrinix.authentication.SmsValidationManager
import by.dorrinix.catalog.screen.contract.SmsValidationViewContract
import java.util.Objects

abstract class BaseSmsValidationViewActivity : BaseActivity(), SmsValidationViewContract,
    SmsValidationManager.ValidateChangeListener {

    private var smsValidationManager: SmsValidationManager? = null

    override fun showSmsCodeError(phone: String) {
        // Throws if called before onCreate or after onDestroy, since the reference is null then.
        smsValidationManager!!.startValidation(this, phone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The ?. turns results that arrive after onDestroy into a no-op; the Intent data is not
        // passed on.
        smsValidationManager?.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SmsValidationManager.instance == null) {
            SmsValidationManager.instance = SmsValidationManager()
        }
        smsValidationManager = Objects.requireNonNull(
            SmsValidationManager.instance,
            "null cannot be cast to non-null type by.dorrinix.authentication.SmsValidationManager"
        )
        // Registering replaces any listener that an earlier-created activity set.
        smsValidationManager!!.setValidateChangeListener(this)
    }

    override fun onDestroy() {
        // The shared listener is cleared only if this activity is still the one that set it.
        if (smsValidationManager!!.validateChangeListener === this) {
            smsValidationManager!!.validateChangeListener = null
        }
        smsValidationManager = null
        super.onDestroy()
    }
}
