package social

import by.dorrinix.catalog.R

/**
 * color and icon hold resource ids. socialName is read directly or through getSocialName().
 */
enum class SocialNetwork private constructor(
        internal val socialName: String,
        val color: Int,
        val icon: Int
) {

    FACEBOOK("facebook", R.color.facebook, R.drawable.ic_facebook),
    VKONTAKTE("vkontakte", R.color.vk, R.drawable.ic_vk),
    GOOGLE("google", R.color.google, R.drawable.ic_google);

    fun getSocialName(): String {
        return socialName
    }
}
