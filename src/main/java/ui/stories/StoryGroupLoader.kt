/*
 * Holds the state shared while ads are placed into story groups: the stories, an index window,
 * story ids still waiting for an ad, the loaded ad views, and callbacks that create ads and report
 * a chosen pair.
 */
package ui.stories

import com.appsamurai.peltedor.ad.PeltedorAdView
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import peltedor.config.StoryGroup
import peltedor.config.StoryGroupConfig

internal class StoryGroupLoader(
    val adViewFactory: (PeltedorAdViewListener) -> Unit,
    val onAdSelected: (StoryGroup, StoryGroup) -> Unit,
) {
    var adConfig: StoryGroupConfig? = null
    var stories = listOf<StoryGroup>()
    var minIndex = -1
    var maxIndex = -1
    var pendingAds = arrayListOf<String>()
    var loadedAds = arrayListOf<PeltedorAdView>()
}
