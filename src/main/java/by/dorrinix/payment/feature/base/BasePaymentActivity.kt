/*
 * Payment-screen base activity: it wraps the base context with ViewPumpContextWrapper so ViewPump
 * can intercept inflation, and the final override stops subclasses from dropping that wrapping.
 */
package by.dorrinix.payment.feature.base

import android.content.Context
import by.dorrinix.core.mvvm.BaseActivity
import by.dorrinix.core.mvvm.BaseViewModel
import androidx.viewbinding.ViewBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BasePaymentActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
