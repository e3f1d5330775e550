package messaging

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.ArrayDeque
import java.util.Queue

/**
 * Starts the app's messaging service for an incoming message: keeps the pending message intents,
 * the resolved class name of the service and whether the app may hold a wake lock.
 */
class MessagingServiceStarter private constructor() {

    val messagingEvents: Queue<Intent> = ArrayDeque()

    var serviceClassName: String? = null

    private var wakeLockPermission: Boolean? = null

    @Synchronized
    fun hasWakeLockPermission(context: Context): Boolean {
        val known = wakeLockPermission
        if (known != null) return known
        val granted = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") ==
            PackageManager.PERMISSION_GRANTED
        wakeLockPermission = granted
        return granted
    }

    companion object {
        private var starter: MessagingServiceStarter? = null

        @JvmStatic
        @Synchronized
        fun instance(): MessagingServiceStarter =
            starter ?: MessagingServiceStarter().also { starter = it }
    }
}
