// Stand-in for the stories SDK's analytics events (com.appsamurai.peltedor, not served by any
// registry).
package com.appsamurai.peltedor.analytics

enum class PeltedorEvent {
    StoryGroupOpened,
    StoryGroupClosed,
    StoryViewed,
    StoryActionClicked
}
