package by.dorrinix.catalog.screen.tellenix.admin.explanation

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity

/**
 * Explains a co-brand card rule: the "TITLE" and "MESSAGE" extras its callers put are shown as
 * given, and the back button closes the screen with the fade its callers opened it with.
 */
class TellenixExplanationAdminActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tellenix_explanation_admin)
        findViewById<TextView>(R.id.explanation_title).text = intent.getStringExtra("TITLE")
        findViewById<TextView>(R.id.explanation_message).text = intent.getStringExtra("MESSAGE")
        findViewById<Button>(R.id.explanation_back).setOnClickListener { onBackClick() }
    }

    fun onBackClick() {
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
