/*
 * Sends the current group and story to the group's storiesUrl through the analytics request queue,
 * then runs CacheAndDismissAction. A story already marked as submitted skips the request and runs
 * only the dismiss step. Missing init data or a missing URL returns without sending or dismissing.
 */
package belmetra

import app.peltedor.bundle.BundleDispatcher
import network.RetryPolicy
import storyanalytics.StoriesPayload
import storyanalytics.StoriesRequest
import storysheet.FeedbackSheet

internal class LoadStoriesAction(
    private val view: StoryGroupView2,
    private val sheet: FeedbackSheet
) : () -> Unit {

    override fun invoke() {
        val analytics = view.analytics
        val item = view.peltedorGroupItem
        val peltedorItem = view.peltedorItem

        val cacheAndDismissAction = CacheAndDismissAction(view, sheet)
        if (peltedorItem?.isSubmitted == true) {
            cacheAndDismissAction()
            return
        }

        val peltedorInit = analytics.peltedorInit
        // A null init or a blank peltedorId stops here, so nothing is sent and the sheet is not
        // dismissed.
        if (peltedorInit == null || peltedorInit.peltedorId.isBlank()) {
            return
        }

        val storiesUrl = item?.storiesUrl ?: return
        val storiesPayload = kotlin.jvm.internal.i_2.k0.d
        val requestBuilder = jx.o_2()
        // The keys "user_payload" and "stories" go to the builder, with the init payload and a
        // StoriesPayload built from the group and story, before its body is produced.
        el.b_2.s0(requestBuilder, "user_payload", peltedorInit.peltedorPayload)
        el.b_2.t0(requestBuilder, "stories", StoriesPayload(item, peltedorItem))
        val storyRequestBody = requestBuilder.a()
        val jsonRequest = StoriesRequest(
            storiesUrl,
            storyRequestBody,
            storiesPayload,
            BundleDispatcher(7),
            BundleDispatcher(8)
        )
        jsonRequest.retryPolicy = RetryPolicy(10000, 3)
        jsonRequest.shouldCache = false
        analytics.requestQueue.add(jsonRequest)
        // The dismiss runs right after the request is queued and does not wait for a response.
        cacheAndDismissAction()
    }
}
