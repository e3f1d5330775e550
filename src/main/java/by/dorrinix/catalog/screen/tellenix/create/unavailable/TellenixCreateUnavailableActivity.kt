/*
 * Shows a closing screen of the tellenix creation flow that ends in one step: the Agree button,
 * the close navigation icon and the home item all finish the activity. An optional text from the
 * "MESSAGE" extra is shown, and when the extra is absent the message view is hidden.
 */
package by.dorrinix.catalog.screen.tellenix.create.unavailable

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityTellenixUnavailableBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import ui.util.gone
import ui.util.show

class TellenixCreateUnavailableActivity : BaseActivity() {

    lateinit var toolbar: Toolbar
    lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTellenixUnavailableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbarLayout.toolbarView.toolbar
        messageView = binding.message

        binding.agree.setOnClickListener { finish() }

        with(toolbar) {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_close)
            // Formats the step label with 1 and 3. It is applied in a posted runnable, so it runs
            // after onCreate returns rather than at once.
            val stepTitle = getString(R.string.label_add_second_offer_step, 1, 3)
            post { title = stepTitle }
        }

        val message = intent.getStringExtra("MESSAGE")

        if (message != null) {
            messageView.text = message
            messageView.show()
        } else {
            messageView.gone()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}
