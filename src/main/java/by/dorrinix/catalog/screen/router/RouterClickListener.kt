/*
 * Handles the two retry buttons of RouterActivity. The internal action restarts URL resolution in
 * the presenter. Any other action hands the activity's intent data to outside apps and closes the
 * screen.
 */
package by.dorrinix.catalog.screen.router

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View

class RouterClickListener(private val activity: RouterActivity, private val action: Int) : View.OnClickListener {
    companion object {
        const val RETRY_INTERNAL = 0
        const val RETRY_EXTERNAL = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            RETRY_INTERNAL -> {
                activity.showProgress()
                activity.presenter.resolveUrl()
            }
            else -> {
                activity.showProgress()
                // With no intent data nothing is started, and the progress state stays on screen.
                activity.intent.data?.let { data ->
                    // Offer the link to every app that can open web pages, except this one
                    val shouldHandlePackages = activity.packageManager.queryIntentActivities(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")),
                        0
                    )
                        .mapNotNull {
                            val packageName = it.activityInfo.packageName
                            if (activity.packageName != packageName) {
                                Intent(Intent.ACTION_VIEW, data).apply {
                                    setPackage(packageName)
                                }
                            } else {
                                null
                            }
                        }
                        .toMutableList()
                    // The first candidate becomes the chooser target and the rest become initial
                    // intents. With no candidates, a plain VIEW intent is left to the system. For
                    // example, two browsers plus this app give two intents: one target and one
                    // extra.
                    val invoker = if (shouldHandlePackages.isNotEmpty()) {
                        Intent
                            .createChooser(shouldHandlePackages.removeAt(0), null)
                            .putExtra(Intent.EXTRA_INITIAL_INTENTS, shouldHandlePackages.toTypedArray<Parcelable>())
                    } else {
                        Intent(Intent.ACTION_VIEW, data)
                    }
                    // Assigning flags replaces any the intent had with CLEAR_TOP alone.
                    activity.startActivity(invoker
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })
                    activity.finish()
                }
            }
        }
    }
}
