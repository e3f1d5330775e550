package ui.stories

import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import com.appsamurai.peltedor.ad.PeltedorAdView
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import peltedor.config.AdLayer
import peltedor.config.StoryGroup
import peltedor.config.StoryImageItem
import peltedor.config.StoryItem
import peltedor.config.StoryItemMetadata
import peltedor.config.StoryLinkItem
import peltedor.config.StoryProductItem
import peltedor.config.StoryTextItem

internal class AdViewListener(
    val group: StoryGroupLoader,
    val adItem: StoryGroup,
    val index: Int,
) : PeltedorAdViewListener {
    override fun onLoad(adView: PeltedorAdView) {
        // The view is kept even when no story ends up selected below.
        group.loadedAds.add(adView)

        var adStory: StoryGroup? = adItem
        // All listeners of one loader lock on it, so claiming a pending story is atomic across
        // ads.
        synchronized(group) {
            // Ids for positions minIndex until maxIndex (exclusive) leave the pending list before
            // this ad claims a story.
            if (index <= group.maxIndex) {
                for (position in group.minIndex until group.maxIndex) {
                    group.pendingAds.remove(group.stories[position].id)
                }
            }

            // If this ad's own story is no longer pending, the ad takes the first story still
            // pending, or none when pendingAds is empty.
            if (!group.pendingAds.contains(adItem.id)) {
                adStory = group.stories.firstOrNull { story -> story.id == group.pendingAds.firstOrNull() }
            }
            // The claimed id is removed so no other ad can take the same story.
            adStory?.let { story -> group.pendingAds.remove(story.id) }
        }
        // With no story to attach to, the ad is not shown.
        val selectedStory = adStory ?: return

        val adConfig = group.adConfig
        val title = adView.title
        val icon = adView.icon.toString()
        val adStoryItem = StoryItem(
            "0", StoryItemMetadata(null, null), 7000L, adView.title, 0, StoryType.Ad,
            null, null, null, null, ShareType.Disabled, null, null
        )

        val customData = adView.customData
        val layerData = adConfig?.layers ?: emptyList()
        // A layer stays only if custom data holds a value for its key, and that value replaces the
        // key. For example, a link key found in customData becomes that value and is kept; a
        // missing key drops the layer. Ad layers are always kept and receive the view. Unlisted
        // content kinds are dropped. Each ad fills copies of the contents, so the group's config
        // keeps its keys for the next ad.
        val adLayerData = layerData.mapNotNull { layer ->
            layer?.copy(content = when (val content = layer.content) {
                is StoryProductItem -> content.copy()
                is StoryLinkItem -> content.copy()
                is StoryImageItem -> content.copy()
                is StoryTextItem -> content.copy()
                is AdLayer -> content.copy()
                else -> content
            })
        }.filter { adLayer ->
            when (val it = adLayer.content) {
                // only the third source kind takes its value from the ad's custom data
                is StoryProductItem -> when (it.source.ordinal) {
                    2 -> {
                        val customId = customData[it.productId ?: ""]
                        // Custom data values must be strings, or this cast throws.
                        it.productId = (customId ?: it.productId) as String
                        customId != null
                    }
                    else -> true
                }
                is StoryLinkItem -> {
                    val customLink = customData[it.link]
                    it.link = (customLink ?: it.link) as String
                    customLink != null
                }
                is StoryImageItem -> {
                    val customImage = customData[it.imageUrl]
                    it.imageUrl = (customImage ?: it.imageUrl) as String
                    customImage != null
                }
                is StoryTextItem -> {
                    val customText = customData[it.text]
                    it.text = (customText ?: it.text) as String
                    customText != null
                }
                is AdLayer -> {
                    it.adView = adView
                    true
                }
                else -> false
            }
        }
        adStoryItem.metadata.layers = adLayerData

        // The callback receives the claimed story and a new ad group holding only this item.
        group.onAdSelected(
            selectedStory,
            StoryGroup(
                "0", title, "", icon, 0, listOf(adStoryItem), null, StoryGroupType.Ad,
                null, null, false, null, null, null, null, null
            )
        )
    }
}
