package utils

import android.net.Uri

/**
 * The query of this Uri as a name-to-value map, in the order the names first appear; a name
 * given more than once keeps its first value.
 */
val Uri.queryParameters: Map<String, String>
    get() = queryParameterNames.associateWith { getQueryParameter(it).orEmpty() }
