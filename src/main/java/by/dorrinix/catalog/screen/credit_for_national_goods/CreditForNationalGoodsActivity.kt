/*
 * Shows the national-goods credit conditions form in Compose, on a window whose background is the
 * theme's black60 colour resolved against this activity.
 */
package by.dorrinix.catalog.screen.credit_for_national_goods

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.activity.compose.setContent

import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import theme.ThemeUtils

class CreditForNationalGoodsActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The background goes on the window itself, behind the Compose content set below.
		window.setBackgroundDrawable(ColorDrawable(ThemeUtils.getColor(R.color.black60, this)))
		setContent {
			CreditForNationalGoodsConditionsForm()
		}
	}
}
