/*
 * Hosts TellenixCardTransationFragment over a dimmed window and passes it from_profile = true and
 * the fill_amount string from the launch intent. The screen closes itself on the first RxBus event
 * of any kind, and onDestroy disposes that subscription.
 */
package by.dorrinix.catalog.screen.tellenix.fill_card

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.core.bus.RxBus

class TellenixFillCardActivity : BaseActivity() {

	private var subscription: io.reactivex.disposables.Disposable? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))

		setContentView(R.layout.activity_tellenix_card_fill)
		supportFragmentManager.beginTransaction()
			.replace(
				R.id.container,
				TellenixCardTransationFragment().apply {
					arguments = Bundle().apply {
						putBoolean("from_profile", true)
						// If the extra is missing this is null, and that null is passed on to the
						// fragment.
						putString("fill_amount", intent.getStringExtra("fill_amount"))
					}
				}, null
			)
			.commit()

		// Any event on the bus finishes this activity, and the event value is never inspected.
		subscription = RxBus.events.subscribe { finish() }
	}

	override fun onDestroy() {
		super.onDestroy()
		subscription?.dispose()
	}

	companion object IntentFactory {
	    fun createIntent(context: Context?, amount: String?): Intent {
	        return Intent(context, TellenixFillCardActivity::class.java).apply {
	            putExtra("fill_amount", amount)
	            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
	        }
	    }
	}

}
