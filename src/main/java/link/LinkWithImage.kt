package link

import android.net.Uri

/**
 * Passes name, url and image unchanged to Link and adds only the card type.
 */
class LinkWithImage(
        info: String?,
        link: Uri,
        imageURL: Uri,
        val type: TypeCard
) : Link(info, link, imageURL) {
    enum class TypeCard { DEFAULT, COMPACT }
}
