/*
 * Serializable wrapper for a nullable story group id list, stored under key sg_ids.
 */
package data.moments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.appsamurai.peltedor.data.managers.pagination.MomentsStoryGroupIDs")
class StoryGroupIds(@SerialName("sg_ids") val storyGroupIds: List<StoryGroupId>?) {
    constructor() : this(null)
}
