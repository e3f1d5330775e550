package link

import android.net.Uri

/**
 * Passes name, url and image unchanged to Link and adds no properties.
 */
class LinkWithImage(
        name: String?,
        url: Uri,
        image: Uri,
        variant: Int
) : Link(name, url, image) {
}
