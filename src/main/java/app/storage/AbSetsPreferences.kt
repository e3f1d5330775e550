/*
 * PreferencesStore bound to its own private file, "stryly-ab-sets".
 */
package app.storage

import android.content.Context

class AbSetsPreferences(
    context: Context
) : PreferencesStore(context, "stryly-ab-sets")
