/*
 * Shows the delivery information screen: it inflates the layout, makes its toolbar the action bar
 * with the delivery-info title and an Up arrow, and treats that arrow as a back press.
 */
package by.dorrinix.catalog.screen.deliveryinfo

import android.os.Bundle
import android.view.MenuItem
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityDeliveryInfoBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity

class DeliveryInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeliveryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.label_delivery_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returning true marks the Up press as handled, so the superclass does not process it
            // again.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
