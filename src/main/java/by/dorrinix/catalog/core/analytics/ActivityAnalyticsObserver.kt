/*
 * Writes a screen_view breadcrumb to the Crashlytics log whenever an activity is created, naming
 * the activity class and its launch intent extras. Every other lifecycle callback is empty. It has
 * an effect only once it is registered as the Application's activity lifecycle callbacks.
 */
package by.dorrinix.catalog.core.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.HashMap

class ActivityAnalyticsObserver: Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {


    }

    override fun onActivityStopped(activity: Activity) {


    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val screenName = activity::class.java.simpleName
        // Extras with null values are written as the text "null". With no intent or no extras,
        // params is empty. For example, the extras id=5 and q=null give "{id=5, q=null}".
        val params = activity.intent?.extras?.let {
            val paramsMap = HashMap<String, Any?>()
            it.keySet().forEach { key ->
                paramsMap[key] = it.get(key) ?: "null"
            }
            paramsMap.toString()
        } ?: ""


        FirebaseCrashlytics.getInstance().log("screen_view, $screenName, $params")
    }
}
