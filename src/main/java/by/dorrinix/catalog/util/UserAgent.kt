package by.dorrinix.catalog.util

import android.os.Build

object UserAgent {
    /**
     * Exposed to Java as a plain static field; the value is always 0.
     */
    @JvmField
    val value: Int = 0

    init {
        // The formatted header is built here but not kept.
        String.format(
                "type=mobile; version=%s; platform=Android %s; %s=%s", "2.15.0",
                Build.VERSION.RELEASE,
                "application",
                "Catalog"
        )
    }
}
