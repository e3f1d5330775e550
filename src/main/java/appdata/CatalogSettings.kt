package appdata

import android.content.Context

/**
 * The catalogue's settings holder that the catalogue graph registers (its definition builds it as
 * ApiWrapper from one lookup, the application context). No caller reads members from it.
 */
class CatalogSettings(val context: Context)
