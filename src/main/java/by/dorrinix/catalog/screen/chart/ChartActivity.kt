/*
 * Shows a product's price history as a line chart inside a drag-to-dismiss screen, driven by a
 * Moxy presenter that gets the product key from the launching intent. The presenter calls back
 * through ChartView: showProgress, showError, showChart and showContent each switch the
 * ViewAnimator to one container, and showContent also fills the price labels, builds the dataset,
 * sets the axis ranges and highlights a point. Tapping a point reaches onValueSelected, which
 * fills the selection labels and uses chartPeriod to pick the date format. The period buttons set
 * chartPeriod and their own styling before asking the presenter to load, and showContent then
 * overwrites chartPeriod with the period of the loaded result.
 */
package by.dorrinix.catalog.screen.chart

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import app.futured.hauler.HaulerView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.format.DateFormatter
import chart.model.ChartEntity
import by.dorrinix.catalog.core.mapping.entity.chart.ChartItemEntity
import by.dorrinix.catalog.databinding.ActivityChartBinding
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import by.dorrinix.catalog.ui.graphics.PricesLineChatRenderer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import common.handleError
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import price.formatPriceByn
import navigation.TransitionType
import uikit.applyTextStyle
import navigation.ActivityTransitions.overrideTransition
import util.ViewUtils.getErrorMessage
import ui.util.gone
import ui.util.show

import kotlin.math.abs

class ChartActivity : BaseMvpActivity(), ChartView, OnChartValueSelectedListener {

    /**
     * The presenter is created through the Koin get call inside moxyPresenter. A missing
     * PRODUCT_KEY extra becomes an empty string, so productKey is never null.
     */
    internal val presenter by moxyPresenter {
        get<ChartPresenter>().apply { productKey = intent.getStringExtra(PRODUCT_KEY) ?: "" }
    }

    /**
     * Every lateinit view field is assigned from the binding in onCreate. Reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var oneMonth: TextView

    lateinit var sixMonths: TextView

    lateinit var chart: LineChart

    lateinit var currentPrice: TextView

    lateinit var oldPrice: TextView

    lateinit var saleDiscount: TextView

    lateinit var priceInfo: TextView

    lateinit var selectedPrice: TextView

    /**
     * This field holds the view bound as currentMonth, and onValueSelected writes the formatted
     * date into it.
     */
    lateinit var selectedDate: TextView

    lateinit var minMaxPrice: TextView

    lateinit var dragLayout: HaulerView

    lateinit var snackbarContent: CoordinatorLayout

    lateinit var animator: ViewAnimator

    lateinit var progress: ProgressBar

    lateinit var errorContainer: View

    lateinit var chartContainer: View

    lateinit var emptyContainer: View

    lateinit var lanriLiaSubscriptionContainer: View

    lateinit var lanriLiaLoginContainer: View

    lateinit var lanriLiaSwitch: SwitchCompat

    /**
     * Read by showContent for the info text, the renderer and the x-axis range, and by
     * onValueSelected for the date format. Both selectPeriod and showContent write it.
     */
    internal var chartPeriod: ChartPeriod = ChartPeriod.MONTH_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dragLayout = binding.dragLayout
        snackbarContent = binding.snackbarContent

        chart = binding.chart
        oneMonth = binding.oneMonth
        sixMonths = binding.sixMonths
        currentPrice = binding.currentPrice
        oldPrice = binding.oldPrice
        saleDiscount = binding.saleDiscount
        priceInfo = binding.priceInfo
        selectedPrice = binding.selectedPrice
        selectedDate = binding.currentMonth
        minMaxPrice = binding.minMaxPrice

        lanriLiaSubscriptionContainer = binding.lanriLiaSubscriptionContainer
        lanriLiaLoginContainer = binding.lanriLiaLoginContainer
        lanriLiaSwitch = binding.lanriLiaSwitch

        animator = binding.animator
        progress = binding.progress
        errorContainer = binding.error.error
        chartContainer = binding.chartLayout
        emptyContainer = binding.emptyLayout

        // The oneMonth button maps to MONTH_2 and the sixMonths button maps to MONTH_12.
        oneMonth.setOnClickListener { selectPeriod(ChartPeriod.MONTH_2) }
        sixMonths.setOnClickListener { selectPeriod(ChartPeriod.MONTH_12) }
        // Retry asks the presenter to reload without going through selectPeriod, so chartPeriod
        // and the button styling stay unchanged.
        binding.error.retryButton.setOnClickListener { presenter.loadCurrentPeriod() }
        binding.askButton.setOnClickListener {
            screenNavigator.openFeedback(
                presenter.productKey,
                FeedbackMessageMode.UNKNOWN
            )
        }

        // A drag that ends in dismissal and a plain click on the drag layout both finish the
        // activity.
        dragLayout.setOnDragDismissedListener { finish() }
        dragLayout.setOnClickListener { finish() }
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        // The listener is added to the view tree observer and is not removed anywhere in this
        // class, so it runs on every global layout pass.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarLayoutListener(this))

        // Axes, grid, borders, description and legend are turned off, and zoom and scaling are
        // disabled. A tap can therefore only select a value, which goes to onValueSelected.
        chart.apply {
            description.isEnabled = false
            legend.isEnabled = false

            axisLeft.isEnabled = false
            axisLeft.setDrawGridLines(false)

            axisRight.isEnabled = false
            axisRight.setDrawGridLines(false)

            xAxis.isEnabled = false
            xAxis.setDrawGridLines(false)

            setDrawBorders(false)
            setDrawGridBackground(false)
            setOnChartValueSelectedListener(this@ChartActivity)

            isDoubleTapToZoomEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
        }
    }


    /**
     * The tapped button gets the bg_chart_one_button background and the dark style, while the
     * other button loses its background and gets the light style.
     */
    internal fun selectPeriod(period: ChartPeriod) {
        chartPeriod = period
        if (period == ChartPeriod.MONTH_2) {
            oneMonth.setBackgroundResource(R.drawable.bg_chart_one_button)
            applyTextStyle(oneMonth, R.style.Body2DarkPrimary)
            sixMonths.background = null
            applyTextStyle(sixMonths, R.style.Body2LightPrimary)
        } else {
            oneMonth.background = null
            applyTextStyle(oneMonth, R.style.Body2LightPrimary)
            sixMonths.setBackgroundResource(R.drawable.bg_chart_one_button)
            applyTextStyle(sixMonths, R.style.Body2DarkPrimary)
        }
        presenter.loadPeriod(period, false)
    }

    fun clearSelection() {
        selectedPrice.text = ""
        selectedDate.text = ""
    }

    fun showHelp() {
        overrideTransition(this, TransitionType.HORIZONTAL)
    }

    /**
     * Each show method switches children only if a different one is displayed, and it finds the
     * index with indexOfChild. The container must therefore be a direct child of animator, because
     * otherwise the index is -1.
     */
    override fun showError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }

        handleError(error)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Despite its name, this method shows the empty container and updates only the subscription
     * area, leaving the price labels and the chart untouched.
     */
    override fun showChart(chartResult: ChartEntity) {
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }

        updateLanriLia(chartResult)
    }

    override fun showContent(chartResult: ChartEntity) {
        if (animator.displayedChild != animator.indexOfChild(chartContainer)) {
            animator.displayedChild = animator.indexOfChild(chartContainer)
        }

        // Taking the period from the result keeps the info text, renderer, axis range and later
        // date formatting in line with the data actually loaded.
        chartPeriod = chartResult.chartPeriod

        // The result looks like "<min> <min label> — <max> <max label>", with both prices passed
        // through formatPriceByn.
        minMaxPrice.text =
            "${formatPriceByn(chartResult.minPrice)} ${getString(R.string.product_chart_min)} — ${formatPriceByn(
                chartResult.maxPrice
            )} ${getString(R.string.product_chart_max)}"

        val chartCurrentPrice = chartResult.currentPrice
        // When there is no current price, the discount and old price views are hidden.
        if (chartCurrentPrice.isNullOrEmpty()) {
            currentPrice.setText(R.string.label_cart_position_not_available_anywhere)
            // The visibility changes are posted to the views' message queues, so they apply after
            // this method returns, while the text changes apply at once.
            saleDiscount.post { saleDiscount.visibility = View.GONE }
            oldPrice.post { oldPrice.visibility = View.GONE }
        } else {
            val price = formatPriceByn(chartCurrentPrice)
            if (chartResult.discount == null) {
                // The builder starts empty, so priceStart is 0 and the color span covers both the
                // label and the price. For example, "<label> 12.50" is colored black_primary here
                // and discount_color in the discount branch.
                val priceText = SpannableStringBuilder()
                val priceStart = priceText.length
                priceText.append(getString(R.string.price_chart_current_price))
                priceText.append(' ')
                priceText.append(price)
                priceText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_primary)),
                    priceStart,
                    priceText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                currentPrice.text = SpannedString(priceText)
                saleDiscount.post { saleDiscount.visibility = View.GONE }
                oldPrice.post { oldPrice.visibility = View.GONE }
            } else {
                saleDiscount.post { saleDiscount.visibility = View.VISIBLE }
                oldPrice.post { oldPrice.visibility = View.VISIBLE }

                // The discount string from the result is shown exactly as it arrives, with no
                // formatting.
                saleDiscount.text = chartResult.discount

                oldPrice.text = formatPriceByn(chartResult.oldPrice)
                // The strike-through flag is OR-ed into the existing flags, so it stays set on
                // later calls.
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                val priceText = SpannableStringBuilder()
                val priceStart = priceText.length
                priceText.append(getString(R.string.price_chart_current_price))
                priceText.append(' ')
                priceText.append(price)
                priceText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.discount_color)),
                    priceStart,
                    priceText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                currentPrice.text = SpannedString(priceText)
            }
        }

        // chartPeriod.info is passed to setText, so it is a string resource id.
        priceInfo.setText(chartPeriod.info)

        val values = chartResult.prices

        // When prices is empty this block is skipped, so the chart keeps showing whatever data it
        // held before.
        if (values.isNotEmpty()) {
            // The dataset label is empty because the legend is disabled and the label is never
            // shown.
            val dataSet = LineDataSet(values, "")
            dataSet.color = ContextCompat.getColor(this, R.color.blue_a400)
            dataSet.setDrawFilled(true)
            dataSet.fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    ContextCompat.getColor(this, R.color.chart_start_color),
                    ContextCompat.getColor(this, R.color.chart_end_color)
                )
            )
            dataSet.setDrawValues(false)
            dataSet.setCircleColor(ContextCompat.getColor(this, R.color.blue_a400))
            dataSet.circleRadius = 4f
            dataSet.circleHoleRadius = 2f
            dataSet.lineWidth = 2f
            dataSet.highLightColor = ContextCompat.getColor(this, R.color.chart_highlight_color)
            dataSet.highlightLineWidth = 2f
            dataSet.setDrawHorizontalHighlightIndicator(false)

            val data = LineData(dataSet)

            // A new renderer is installed on every call so that it receives the current
            // chartPeriod.
            chart.renderer = PricesLineChatRenderer(
                this,
                chart,
                chart.animator,
                chart.viewPortHandler,
                chartPeriod
            )

            chart.data = data

            // The x range comes from the period and not from the data, so every load of the same
            // period spans the same width.
            chart.xAxis.axisMinimum = chartPeriod.minRange

            chart.xAxis.axisMaximum = chartPeriod.maxRange

            // Highlight the most recent point that has a positive price
            var lastPoint: Entry? = null
            // The loop scans from the last entry backwards and stops at the first y above zero.
            // For example, y values [5, 7, 0] select the entry at index 1, with y = 7.
            for (index in dataSet.entryCount - 1 downTo 0) {
                val entry = dataSet.getEntryForIndex(index)
                if (entry.y > 0F) {
                    lastPoint = entry
                    break
                }
            }

            // If no entry has a positive price, the highlight is placed at (0, 0) on dataset 0.
            // The one-argument highlightValue does not call the selection listener, so the
            // selection labels are not filled by this call.
            chart.highlightValue(
                Highlight(
                    if (lastPoint != null) lastPoint.x else 0F,
                    if (lastPoint != null) lastPoint.y else 0F,
                    0
                )
            )

            // The fixed minimum of -10 leaves a small gap below zero-priced points.
            chart.axisLeft.axisMinimum = -10F

            // Doubling the maximum keeps the line in the lower part of the chart. For example,
            // maxValue 50 gives an axis from -10 to 110, which puts the top point at half height.
            chart.axisLeft.axisMaximum = chartResult.maxValue * 2 + abs(chart.axisLeft.axisMinimum)

            // notifyDataSetChanged makes the chart recompute from the new data and ranges, and
            // invalidate then redraws it.
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        updateLanriLia(chartResult)
    }

    private fun updateLanriLia(chartResult: ChartEntity) {
        // These flags are nullable. Null counts as false, so a null can-be-subscribed flag hides
        // both containers.
        if (chartResult.canBeSubscribedToLanriLia == true) {
            // A null logged-in flag is treated like false and shows the login container.
            if (chartResult.isLoggedIn == true) {
                lanriLiaLoginContainer.gone()
                lanriLiaSubscriptionContainer.show()

                // The listener is removed before isChecked is set, so this programmatic change
                // does not reach presenter.onLanriLiaSwitched. It is re-attached afterwards, so
                // only user toggles are forwarded.
                lanriLiaSwitch.setOnCheckedChangeListener(null)
                lanriLiaSwitch.isChecked = chartResult.subscribedToLanriLia ?: false

                lanriLiaSwitch.setOnCheckedChangeListener(LanriLiaSwitchListener(this))
            } else {
                lanriLiaLoginContainer.show()
                lanriLiaSubscriptionContainer.gone()
                // The listener is also cleared in the logged-out state, so a stale listener cannot
                // forward toggles while the switch is hidden.
                lanriLiaSwitch.setOnCheckedChangeListener(null)
            }
        } else {
            lanriLiaLoginContainer.gone()
            lanriLiaSubscriptionContainer.gone()
        }
    }

    /**
     * A null or empty message from getErrorMessage falls back to the general error string
     * resource.
     */
    override fun showSubscriptionError(error: Throwable) {
        val errorMessage = getErrorMessage(this, error, true)
        if (errorMessage == null || errorMessage.isEmpty()) {
            showSnackbarFromRes(R.string.message_error_general)
        } else {
            showSnackbarText(errorMessage)
        }
    }

    /**
     * The entry's data is cast without a check, so an entry whose data is null or of another type
     * throws here.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val data = e.data as ChartItemEntity

        // Highlighted items show their price in discount_color, the same color used for a
        // discounted current price.
        if (data.highlighted) {
            selectedPrice.setTextColor(ContextCompat.getColor(this, R.color.discount_color))
        } else {
            selectedPrice.setTextColor(ContextCompat.getColor(this, R.color.black_primary))
        }

        val price = formatPriceByn(data.title)

        selectedPrice.text = price

        val itemDate = data.date
        // A missing date gives an empty label. MONTH_2 uses the day formatter, and any other
        // period uses the month formatter with its first character uppercased.
        val date = if (itemDate == null) {
            ""
        } else if (chartPeriod == ChartPeriod.MONTH_2) {
            DateFormatter.DAY_FORMATTER.format(itemDate)
        } else {
            val builder = StringBuilder(DateFormatter.MONTH_FORMATTER.format(itemDate))
            builder.setCharAt(0, builder[0].uppercaseChar())
            builder.toString()
        }

        selectedDate.text = date
    }

    /**
     * This is left empty, so the labels keep the last selected price and date.
     */
    override fun onNothingSelected() {

    }

    /**
     * The AccountModel is resolved from Koin on first access, and initialization is synchronized
     * across threads.
     */
    val accountModelLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountModel>() }

    companion object {
        /**
         * This is the intent extra key that the presenter factory reads to get the product key.
         */
        const val PRODUCT_KEY = "product_key"
    }
}
