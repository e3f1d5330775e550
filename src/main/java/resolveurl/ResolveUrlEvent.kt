/*
 * Event carrying the intents resolved for a URL, null when none are given.
 */
package resolveurl

import android.content.Intent

data class ResolveUrlEvent(
  val intents: List<Intent>? = null
)
