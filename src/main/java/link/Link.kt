/*
 * Base holder for a link: an optional name, a url and an image uri.
 */
package link

import android.net.Uri

abstract class Link(
        val name: String?,
        val url: Uri,
        val image: Uri
)
