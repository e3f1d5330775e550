/*
 * PreferencesStore bound to its own private file, "stryly-moments-like-status".
 */
package app.storage

import android.content.Context

class MomentsLikeStatusPreferences(
    context: Context
) : PreferencesStore(context, "stryly-moments-like-status")
