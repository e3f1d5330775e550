/*
 * Screen that shows a server message and sends the user to the app's store page to update. The
 * message comes from the "KEY_MESSAGE" extra. The button first tries a market: URI and falls back
 * to the web store page when no activity handles it. Finishing through hideKeyboardAndFinish
 * resets the update interceptor resolved from Koin and returns to NavigationClassifiersActivity
 * with CLEAR_TOP and a KEY_EXIT extra.
 */
package by.dorrinix.catalog.screen.updateapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import by.dorrinix.catalog.core.backend.interceptor.UpdateAppInterceptor
import by.dorrinix.catalog.databinding.ActivityUpdateappBinding
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import org.koin.core.qualifier.StringQualifier
import okhttp3.Interceptor
import org.koin.android.ext.android.getKoinScope

class UpdateAppActivity : BaseActivity() {

    private lateinit var serverMessageView: TextView

    // resolved lazily from the DI scope of this activity
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val updateAppInterceptor: Interceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Looked up under the "httpUpdateAppInterceptor" qualifier; the cast in
        // hideKeyboardAndFinish throws if that binding is not an UpdateAppInterceptor.
        getKoinScope().get(Interceptor::class, StringQualifier("httpUpdateAppInterceptor"), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUpdateappBinding.inflate(layoutInflater)
        setContentView(binding.root)
        serverMessageView = binding.serverMessageView.apply {
            text = intent.getStringExtra("KEY_MESSAGE")
        }
        binding.updateAppNowView.setOnClickListener {
            val appPackageName = packageName
            try {
                startActivityForResult(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")),
                    DEFAULT_REQUEST_CODE
                )
            } catch (anfe: android.content.ActivityNotFoundException) {
                // Reached when no installed app handles the market: scheme, so the same package id
                // is opened as an https store link instead.
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    ),
                    DEFAULT_REQUEST_CODE
                )
            }
        }
    }

    override fun hideKeyboardAndFinish() {
        (updateAppInterceptor as UpdateAppInterceptor).reset()
        // CLEAR_TOP removes any activities above an existing NavigationClassifiersActivity in the
        // task, and the KEY_EXIT extra is left for that screen to read.
        startActivity(
            Intent(this, NavigationClassifiersActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("KEY_EXIT", true)
        )
        finish()
    }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0
    }
}
