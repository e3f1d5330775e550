/*
 * Adapts four untyped constructor values to two callbacks: apply runs a SQL query and hands the
 * cursor to CartTaskRunner for dropped-event aggregation, and f continues a Remote Config fetch
 * once the installation ID and token tasks have finished. Each method casts param1 to param4 to
 * its own types, so an instance built for one method throws ClassCastException if the other is
 * called.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.database.sqlite.SQLiteDatabase
import by.dorrinix.authentication.core.backend.interceptor.InterceptorCallback
import by.dorrinix.catalog.core.interactor.CallableTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.util.Date

@Suppress("UNCHECKED_CAST")
class CartQuantityMenuListener(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
) : jm.m_2.a_2<Any?, Any?>, do_.a_2<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        val store = param1 as jm.m_2
        val query = param2 as String?
        val metricsBySource = param3 as Map<*, *>?
        val metricsBuilder = param4 as fm.a_2.a_3?
        val database = o as SQLiteDatabase
        // CartTaskRunner with type 6 falls to its else branch, which groups each cursor row by log
        // source into metricsBySource and completes metricsBuilder.
        return jm.m_2.s(
            database.rawQuery(query, arrayOf<String>()),
            CartTaskRunner(6, store, metricsBySource, metricsBuilder)
        ) as fm.a_2?
    }

    override fun f(task: do_.g_2<Any?>): Any? {
        val fetchHandler = param1 as com.google.firebase.remoteconfig.internal.a_2
        val installationIdTask = param2 as do_.g_2<Any?>
        val installationTokenTask = param3 as do_.g_2<Any?>
        val currentTime = param4 as Date?
        val result: Any?
        if (!installationIdTask.n()) {
            result = do_.j_2.d(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.i()
                )
            )
        } else if (!installationTokenTask.n()) {
            result = do_.j_2.d(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.i()
                )
            )
        } else {
            val installationId = installationIdTask.j() as String?
            val installationToken = (installationTokenTask.j() as fs.g_2).a()
            // A FirebaseRemoteConfigException thrown by fetchHandler.a is wrapped with do_.j_2.d,
            // the same call used for the installation failures above.
            result = try {
                val response = fetchHandler.a(installationId, installationToken, currentTime)
                // A nonzero response.a returns do_.j_2.e(response) without writing response.b to
                // the cache.
                if (response.a != 0) {
                    do_.j_2.e(response)
                } else {
                    val cacheClient: at.a_2 = fetchHandler.e
                    val fetchedConfigs = response.b
                    // The write and its follow-up step both run on cacheClient.a, the same chain
                    // CartTaskRunner.f builds; the last step then runs on fetchHandler.c with
                    // InterceptorCallback type 15 holding the response.
                    val writeTask = CallableTask(cacheClient, 13, fetchedConfigs)
                    val executor = cacheClient.a
                    do_.j_2.c(executor, writeTask).o(executor, tg.c_2(cacheClient, fetchedConfigs))
                        .o(fetchHandler.c, InterceptorCallback(15, response))
                }
            } catch (e: FirebaseRemoteConfigException) {
                do_.j_2.d(e)
            }
        }
        return result
    }

}
