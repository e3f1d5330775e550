/*
 * Maps each social login provider to its name string, a color resource and a drawable icon
 * resource.
 */
package by.dorrinix.authentication.core.entity

import by.dorrinix.catalog.R

enum class SocialType(val socialName: String, val color: Int, val icon: Int) {

    FACEBOOK("facebook", R.color.facebook, R.drawable.ic_facebook),
    VKONTAKTE("vkontakte", R.color.vk, R.drawable.ic_vk),
    GOOGLE("google", R.color.google, R.drawable.ic_google)

}
