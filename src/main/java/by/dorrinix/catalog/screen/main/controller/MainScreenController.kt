/*
 * Assembles the main screen as an Epoxy list: an optional stories row, an optional
 * advertising-games block, then one model per WidgetGroup in list order. updateList and
 * setVisibleStories store new state and request a build. buildModels reads that state and picks a
 * model class from each group's WidgetSchemaType, skipping types it does not handle. Widget models
 * get this controller as their touch listener, so press scaling runs through the base class, and
 * they get analyticsListener as their change callback. When a widget reports it has been logged,
 * its group is replaced with a copy flagged as logged and the list is rebuilt, so that model is
 * built with logged set. The nested decoration adds spacing and backgrounds by view type.
 */
package by.dorrinix.catalog.screen.main.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation2.PressScaleHelper
import app.advertising.AdvertisingGameModel_
import app.carousel.BigCarouselModel_
import app.carousel.SmallCarouselModel_
import app.catalog.schema.HorizontalSchemaCompactModel
import app.catalog.schema.HorizontalSchemaDefaultModel
import app.catalog.schema.VerticalSchemaCompactModel
import app.catalog.schema.VerticalSchemaDefaultModel
import by.dorrinix.catalog.R
import app.widget.model.AdvertisingGameEntity
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.core.mapping.entity.widgets.StoryWidgetEntity
import app.widget.model.WidgetGroup
import app.widget.model.WidgetSchemaType
import app.delivery.model.ImagePair
import link.LinkWithImage
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import extensions.replaceAll
import carousel.CarouselListener
import mainscreen.HorizontalProductsModel
import ui.epoxy.StoriesEpoxyModel
import ui.epoxy.StoriesItem_

class MainScreenController(
    private val listener: MainScreenListener
) : BaseMainWidgetController() {

    /**
     * Held in display order. An index here is the position passed to widget models and later to
     * onWidgetChanged.
     */
    private val widgets: MutableList<WidgetGroup> = mutableListOf()

    private val games: MutableList<AdvertisingGameEntity> = mutableListOf()

    private var visibleStories: Boolean = false

    /**
     * One-shot flag: set by setVisibleStories and cleared by the first buildModels that follows,
     * whether or not stories are visible.
     */
    private var forceUpdateStories = false

    /**
     * Rebuilds the group at the given widgets index as a copy with isAnalyticsLogged true, keeping
     * every other field. It then requests a build, so that widget's model gets logged = true on
     * the next pass. The index is applied to the current list, so it must still refer to the same
     * group.
     */
    private val analyticsListener = object : WidgetChangeListener {
        override fun onWidgetChanged(position: Int) {
            widgets[position] = widgets[position]
                .let {
                    WidgetGroup(
                        id = it.id,
                        title = it.title,
                        widgets = it.widgets,
                        type = it.type,
                        rawType = it.rawType,
                        rawConfig = it.rawConfig,
                        isDraft = it.isDraft,
                        isAnalyticsLogged = true
                    )
                }
            requestModelBuild()
        }
    }

    override fun buildModels() {
        // The stories model uses a fixed id, so Epoxy treats it as the same item across rebuilds.
        // Its action callback forwards URLs to listener.
        if (visibleStories) {
            add(
                StoriesItem_()
                    .id(StoryWidgetEntity.WIDGET_ID)
                    .setForceUpdateStories(forceUpdateStories)
                    .setListener(object : StoriesEpoxyModel.StoriesActionListener {
                        override fun onActionUrlClicked(url: String) {
                            listener.onActionUrlClicked(url)
                        }
                    })
            )
        }
        // Cleared after the stories model is built, so only the build right after
        // setVisibleStories forces an update. A later rebuild, for example one triggered by
        // onWidgetChanged, passes false.
        forceUpdateStories = false
        if (games.isNotEmpty()) {
            // ArrayList(games) hands the model a copy, so a later updateList that refills games
            // does not change the list this model holds.
            add(
                AdvertisingGameModel_()
                    .advertisingGame()
                    .setEntities(ArrayList(games))
                    .setListener(listener)
            )
        }
        // i is the index in widgets, not the adapter position. With stories and games shown,
        // widget 0 is the third model but still gets position 0. Groups with an unhandled type add
        // nothing yet keep their index.
        for (i in 0 until widgets.size) {
            val widget = widgets[i]
            val type = widget.type
            val rawConfig = widget.rawConfig
            val rawType = widget.rawType
            val isLogged = widget.isAnalyticsLogged
            val isDraft = widget.isDraft
            val title = widget.title
            val entities = widget.widgets
            val widgetId = widget.id
            when (type) {
                // The casts are unchecked because of generic erasure. Carousel groups must hold
                // ImagePair, schema groups LinkWithImage and product groups ProductWidgetEntity. A
                // mismatch is not caught here but only when an element is read as that type.
                WidgetSchemaType.BIG_CAROUSEL -> {
                    add(
                        BigCarouselModel_()
                            .id(widgetId)
                            .widgetId(widgetId)
                            .title(title)
                            .entities(entities as List<ImagePair>)
                            .carouselListener(listener)
                            .touchListener(this)
                            .draft(isDraft)
                            .logged(isLogged)
                            .widgetType(rawType)
                            .widgetConfigType(rawConfig)
                            .position(i)
                            .analyticsListener(analyticsListener)
                    )
                }
                WidgetSchemaType.SMALL_CAROUSEL -> {
                    add(
                        SmallCarouselModel_()
                            .id(widgetId)
                            .widgetId(widgetId)
                            .title(title)
                            .entities(entities as List<ImagePair>)
                            .carouselListener(listener)
                            .touchListener(this)
                            .draft(isDraft)
                            .logged(isLogged)
                            .widgetType(rawType)
                            .widgetConfigType(rawConfig)
                            .position(i)
                            .analyticsListener(analyticsListener)
                    )
                }
                WidgetSchemaType.HORIZONTAL_DEFAULT_SCHEMAS -> {
                    // Schema models receive the group id both as their widget id and as their
                    // schema id.
                    add(
                        HorizontalSchemaDefaultModel()
                            .id(widgetId)
                            .setWidgetId(widgetId)
                            .setSchemaId(widgetId)
                            .setTitle(title)
                            .setEntities(entities as List<LinkWithImage>)
                            .setListener(listener)
                            .setOnTouchListener(this)
                            .setDraft(isDraft)
                            .setLogged(isLogged)
                            .setWidgetType(rawType)
                            .setWidgetConfigType(rawConfig)
                            .setPosition(i)
                            .setAnalyticsListener(analyticsListener)
                    )
                }
                WidgetSchemaType.HORIZONTAL_COMPACT_SCHEMAS -> {
                    add(
                        HorizontalSchemaCompactModel()
                            .id(widgetId)
                            .setWidgetId(widgetId)
                            .setSchemaId(widgetId)
                            .setTitle(title)
                            .setEntities(entities as List<LinkWithImage>)
                            .setListener(listener)
                            .setOnTouchListener(this)
                            .setDraft(isDraft)
                            .setLogged(isLogged)
                            .setWidgetType(rawType)
                            .setWidgetConfigType(rawConfig)
                            .setPosition(i)
                            .setAnalyticsListener(analyticsListener)
                    )
                }
                WidgetSchemaType.VERTICAL_DEFAULT_SCHEMAS -> {
                    add(
                        VerticalSchemaDefaultModel()
                            .id(widgetId)
                            .setWidgetId(widgetId)
                            .setSchemaId(widgetId)
                            .setTitle(title)
                            .setEntities(entities as List<LinkWithImage>)
                            .setListener(listener)
                            .setOnTouchListener(this)
                            .setDraft(isDraft)
                            .setLogged(isLogged)
                            .setWidgetType(rawType)
                            .setWidgetConfigType(rawConfig)
                            .setPosition(i)
                            .setAnalyticsListener(analyticsListener)
                    )
                }
                WidgetSchemaType.VERTICAL_COMPACT_SCHEMAS -> {
                    add(
                        VerticalSchemaCompactModel()
                            .id(widgetId)
                            .setWidgetId(widgetId)
                            .setSchemaId(widgetId)
                            .setTitle(title)
                            .setEntities(entities as List<LinkWithImage>)
                            .setListener(listener)
                            .setOnTouchListener(this)
                            .setDraft(isDraft)
                            .setLogged(isLogged)
                            .setWidgetType(rawType)
                            .setWidgetConfigType(rawConfig)
                            .setPosition(i)
                            .setAnalyticsListener(analyticsListener)
                    )
                }
                WidgetSchemaType.PRODUCTS -> {
                    add(
                        HorizontalProductsModel()
                            .id(widgetId)
                            .widgetId(widgetId)
                            .title(title)
                            .entities(entities as List<ProductWidgetEntity>)
                            .listener(listener)
                            .onTouchListener(this)
                            .draft(isDraft)
                            .logged(isLogged)
                            .widgetType(rawType)
                            .widgetConfigType(rawConfig)
                            .position(i)
                            .analyticsListener(analyticsListener)
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Stores both flags and requests a build. forceUpdateStories affects only that next build.
     */
    fun setVisibleStories(visibleStories: Boolean, forceUpdateStories: Boolean) {
        this.visibleStories = visibleStories
        this.forceUpdateStories = forceUpdateStories
        requestModelBuild()
    }

    /**
     * Hands each incoming list to the replaceAll extension with the held list as argument, then
     * requests one build covering both changes.
     */
    fun updateList(widgets: List<WidgetGroup>, games: List<AdvertisingGameEntity>) {
        widgets.replaceAll(this.widgets)
        games.replaceAll(this.games)

        requestModelBuild()
    }

    /**
     * A single object serves the carousel, advertising-game and stories callbacks. buildModels
     * also passes it as the schema and product listener.
     */
    interface MainScreenListener : CarouselListener, AdvertisingGameController.AdvertisingGameListener, StoriesEpoxyModel.StoriesActionListener


    /**
     * Runs at construction. It removes the shared scroll listener from every RecyclerView still
     * held in PressScaleHelper.pressedViews and empties that collection, so registrations left by
     * earlier controllers do not carry over. onAttachedToRecyclerView then registers the current
     * one.
     */
    init {
        with(PressScaleHelper) {
            pressedViews.run {
                forEach { recyclerView ->
                    recyclerView.removeOnScrollListener(scrollListener)
                }
                clear()
            }
        }
    }

    /**
     * Adds bottom spacing and draws a background for each child, both chosen by the child's view
     * type.
     */
    class MainScreenItemDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Every child except the advertising-game, stories and compact schema holders gets
            // SPACING_LARGE below it.
            view.let { child ->
                if (!parent.matchesViewType(child, R.layout.holder_advertising_game) &&
                    !parent.matchesViewType(child, R.layout.holder_stories) &&
                    !parent.matchesViewType(child, R.layout.holder_horizontal_schema_compact) &&
                    !parent.matchesViewType(child, R.layout.holder_vertical_schema_compact)
                ) {
                    setOffsets(bottom = SPACING_LARGE)
                }
            }

        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // Only the children currently laid out are visited, through childCount and getChildAt.
            val children = (0 until parent.childCount)
                .map(parent::getChildAt)

            // Big carousels are excluded here but not in getItemOffsets, so they get the bottom
            // spacing without a drawn background.
            for (child in children) {
                if (!parent.matchesViewType(child, R.layout.holder_carousel_big) &&
                    !parent.matchesViewType(child, R.layout.holder_advertising_game) &&
                    !parent.matchesViewType(child, R.layout.holder_stories) &&
                    !parent.matchesViewType(child, R.layout.holder_horizontal_schema_compact) &&
                    !parent.matchesViewType(child, R.layout.holder_vertical_schema_compact)
                ) {
                    drawBackground(c, child)
                }
            }
        }
    }

    /**
     * position is an index into widgets as passed to the widget models, not an adapter position.
     */
    interface WidgetChangeListener {
        fun onWidgetChanged(position: Int)

    }
}
