// Stand-in for the stories SDK's callbacks (com.appsamurai.peltedor, not served by any registry).
package com.appsamurai.peltedor

import com.appsamurai.peltedor.analytics.PeltedorEvent

interface PeltedorListener {
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story)

    fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    )

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String)

    fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource)

    fun peltedorStoryDismissed(peltedorView: PeltedorView)

    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String)

    fun peltedorStoryShown(peltedorView: PeltedorView)

    fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent)
}
