/*
 * Base activity that wraps every attached context with ViewPumpContextWrapper, so view inflation
 * in subclasses passes through ViewPump.
 */
package by.dorrinix.payment.feature.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import by.dorrinix.authentication.core.account.OnlinerAccount
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ui.util.hideKeyboard
import ui.util.showSnackbar

abstract class BaseActivity : AppCompatActivity() {

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
  }

  /**
   * By default this only hides the keyboard and shows a snackbar with the resId text. Subclasses
   * override it to do more.
   */
  open fun applyThemeMode(resId: Int) {
    hideKeyboard()
    showSnackbar(resId)
  }
}
