/*
 * Holds mutable paging progress: cursor, page numbers, counts and id lists.
 */
package data.moments

class PaginationState {
    var cursor: String? = null
    var pageNumber: Int = 0
    var totalCount: Int = 0

    var items: List<StoryGroupId> = emptyList()

    /**
     * Copied once from items at construction, so it starts empty.
     */
    var pendingItems:  List<StoryGroupId> = items
}
