package by.dorrinix.catalog

import android.content.Context
import androidx.work.Configuration
import by.dorrinix.catalog.core.di.app.ApplicationComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The application the manifest names. Screens read both graphs, so Koin is started first, from
 * KoinStartLambda, and BaseOnlinerApplication's onCreate then builds the Dagger graph. WorkManager
 * starts on demand with the configuration the Koin core module builds (its worker factory).
 */
class OnlinerApplication : BaseOnlinerApplication(), Configuration.Provider {

    val component: ApplicationComponent
        get() = applicationComponent

    fun component(): ApplicationComponent = applicationComponent

    override fun getWorkManagerConfiguration(): Configuration = GlobalContext.get().get()

    override fun onCreate() {
        startKoin(KoinStartLambda(this))
        super.onCreate()
    }

    companion object {
        @JvmStatic
        fun get(context: Context): OnlinerApplication = context.applicationContext as OnlinerApplication

        @JvmStatic
        fun from(context: Context): OnlinerApplication = get(context)
    }
}
