// Stand-in for the stories SDK's data classes (com.appsamurai.peltedor, not served by any
// registry): the fields the app reads.
package com.appsamurai.peltedor

/** Init of a PeltedorView: the app's API key of the stories service. */
data class PeltedorInit(val apiKey: String)

/** Where a loaded list of story groups came from. */
enum class PeltedorDataSource {
    API,
    CACHE
}

data class StoryGroup(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val seen: Boolean,
    val stories: List<Story>
)

data class Story(
    val id: String,
    val title: String,
    val media: StoryMedia
)

/** The action link of a story, if it has one. */
data class StoryMedia(val actionUrl: String?)

data class StoryComponent(val id: String)
