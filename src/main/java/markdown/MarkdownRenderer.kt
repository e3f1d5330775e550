package markdown

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.s_2
import by.dorrinix.catalog.ui.base.presenter.MarkdownPresenter
import java.util.Collections
import jy.g_2
import kotlinx.coroutines.a0
import my.i_2
import qu.d_2
import qu.e_2
import qu.f
import qu.h_2
import qu.j_2
import qu.m_2
import ru.p_2
import ru.r_2

object MarkdownRenderer {

    /**
     * Cyrillic top-level domains.
     */
    val linkSuffixes = listOf(
            ".бел",
            ".рус",
            ".рф",
            ".орг",
            ".сайт",
            ".онлайн"
    )

    private val urlRegex = Regex("(([\\w+]+\\:\\/\\/)?([\\w\\d-]+\\.)*[\\w-]+[\\.\\:]\\w+([\\/\\?\\=\\&\\#\\.]?[\\w-]+)*\\/?)")

    private val markdownLinkRegex = Regex("\\[(.*?)\\]\\((.*?)\\)")

    private val numberRegex = Regex("[0-9]+")

    /**
     * Digits, Latin letters, dots and the Cyrillic range А–я. "ё" falls outside this range.
     */
    private val wordRegex = Regex("[0-9A-Za-z\u0410-\u042f\u0430-\u044f\\.]+")

    /**
     * Bold and italic content needs at least three characters, so "**ab**" is not matched. The
     * lookbehinds skip escaped or doubled asterisks.
     */
    val styleRules = listOf(
            Pair(MarkdownStyle.BOLD, Regex("(?<!\\*|\\\\)\\*{2}([^\\*].+?[^\\*|\\\\])\\*{2}(?!\\*)")),
            Pair(MarkdownStyle.ITALIC, Regex("(?<!\\*|\\\\)\\*([^\\*].+?[^\\*|\\\\])\\*(?!\\*)")),
            Pair(MarkdownStyle.ITALIC, Regex("(?<![\\# ]|[\\#])\\_(.*?)\\_")),
            Pair(MarkdownStyle.BOLD_ITALIC, Regex("(?<!\\*|\\\\)\\*{3}([^\\*].+?[^\\*|\\\\])\\*{3}(?!\\*)")),
            Pair(MarkdownStyle.HEADING, Regex("\\#{1,6} ([^\\_].*?[^\\_])(?:\\n|$)")),
            Pair(MarkdownStyle.HEADING_ITALIC, Regex("\\#{1,6} \\_(.*?)\\_(?:\\n|$)")),
            Pair(MarkdownStyle.QUOTE, Regex("\\>(.*?)(?:\\n|$)"))
    )

    fun render(textView: TextView, text: String, action: (link: String) -> Unit) {
        // A U+2028 separator becomes a backslash plus newline, a Markdown hard break. The "&nbsp;"
        // entity becomes U+00A0.
        val source = text
                .replace("\u2028", "\\\n")
                .replace("&nbsp;","\u00A0")

        val context = textView.context
        val plugins = ArrayList<f>(3)
        plugins.add(p_2())
        plugins.add(uu.c_2())
        plugins.add(m_2())
        plugins.add(object : qu.a_2() {
                override fun a(builder: r_2.a_2) {
                    builder.f = 0
                    builder.g = floatArrayOf(
                        1.5F,
                        1.25F,
                        1.0F,
                        0.86F,
                        0.83F,
                        0.67F
                    )
                    builder.a = false
                }

                override fun b(builder: j_2.a_2) {
                    // Heading nodes render through the local HeadingRenderer.
                    builder.a(i_2::class.java, HeadingRenderer.instance)
                }

                override fun k(builder: e_2.a_2) {
                    builder.d = MarkdownPresenter(action, 0, textView)
                }
            })

        if (plugins.isEmpty()) {
            throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
        }

        val sortedPlugins = ArrayList<f>(plugins.size)
        val processed = HashSet<f>(3)

        // A plugin already placed is skipped. Meeting one still in processed signals a cycle. p_2
        // instances go to the front, and the others keep insertion order.
        for (plugin in plugins) {
            if (sortedPlugins.contains(plugin)) {
                continue
            }
            if (processed.contains(plugin)) {
                throw IllegalStateException("Cyclic dependency chain found: $processed")
            }


            processed.add(plugin)
            plugin.g()
            processed.remove(plugin)
            if (!sortedPlugins.contains(plugin)) {
                if (p_2::class.java.isAssignableFrom(plugin.javaClass)) {
                    sortedPlugins.add(0, plugin)
                } else {
                    sortedPlugins.add(plugin)
                }
            }
        }

        val parserBuilder = ny.b_2()
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        val theme = r_2.a_2()
        // Converts dp to px, rounded half up. At density 1.5, 8 dp gives 12 px and 1 dp gives 2
        // px.
        theme.e = (8f * density + 0.5f).toInt()
        theme.b = (24f * density + 0.5f).toInt()
        theme.c = (4f * density + 0.5f).toInt()
        val horizontalRuleHeight = theme.c
        theme.d = (1f * density + 0.5f).toInt()
        // theme.f reuses the 1 dp value and theme.h reuses the 4 dp value.
        theme.f = theme.d
        theme.h = horizontalRuleHeight
        val builder = e_2.a_2()
        val visitorBuilder = j_2.a_2()
        val linkResolverBuilder = h_2.a_2()
        // Every plugin configures all five builders in sorted order, so p_2 instances go first.
        for (plugin in sortedPlugins) {
            plugin.d(parserBuilder)
            plugin.a(theme)
            plugin.k(builder)
            plugin.b(visitorBuilder)
            plugin.h(linkResolverBuilder)
        }
        val linkMap = Collections.unmodifiableMap(linkResolverBuilder.a)

        val linkResolver = h_2(linkMap)
        builder.a = r_2(theme)
        builder.g = linkResolver
        // Defaults apply only to slots that no plugin filled.
        if (builder.b == null) {
            builder.b = qs.b_2()
        }
        if (builder.c == null) {
            builder.c = qi.c_2(0)
        }
        if (builder.d == null) {
            builder.d = d_2()
        }
        if (builder.e == null) {
            builder.e = wu.a_2.a_3()
        }
        if (builder.f == null) {
            builder.f = a0()
        }
        val configuration = e_2(builder)

        val specialLinkRule = ArrayList(parserBuilder.a)
        val specials = parserBuilder.d
        for (special in specials) {
            val c = g_2.q[special]
            specialLinkRule.add(c)
        }
        val inlineParserFactory = qs.b_2()
        val postProcessors = parserBuilder.c
        val delimiterProcessors = parserBuilder.b
        val customLinkRenderers = androidx.appcompat.widget.m_2(delimiterProcessors, 20, Collections.emptyMap())
        jy.l_2(customLinkRenderers)
        val ppp = Collections.unmodifiableList(sortedPlugins)

        // Each plugin may rewrite the input in turn. A null result fails just below.
        var buildSpannables: String? = source
        for (plugin in ppp) {
            buildSpannables = plugin.e(buildSpannables)
        }

        if (buildSpannables == null) {
            throw NullPointerException("input must not be null")
        }

        val documentParser = g_2(specialLinkRule, inlineParserFactory, delimiterProcessors)
        var i0 = 0

        // Feeds the input line by line; "\r\n" counts as a single line break
        while (true) {
            val i1 = buildSpannables.length
            var i = i0
            while (true) {
                if (i >= i1) {
                    i = -1
                    break
                }
                val c = buildSpannables[i]
                if (c == '\n' || c == '\r') {
                    break
                }
                i++
            }
            if (i == -1) {
                // Feeds the text after the last break. Input ending in a break adds nothing here,
                // and empty input feeds no line at all.
                if (buildSpannables.length > 0 && (i0 == 0 || i0 < buildSpannables.length)) {
                    documentParser.i(buildSpannables.substring(i0))
                }
                documentParser.f(documentParser.n)
                val definitions = documentParser.m
                val customLinkRenderers = documentParser.k
                val customLinkRenderers1 = androidx.appcompat.widget.m_2(customLinkRenderers, 20, definitions)

                val customLinkRenderers2 = jy.l_2(customLinkRenderers1)
                for (block in documentParser.o) {
                    block.a(customLinkRenderers2)
                }
                var document: my.r_2 = documentParser.l.a
                for (postProcessor in postProcessors) {
                    document = postProcessor.a()
                }
                for (plugin in ppp) {
                    plugin.f()
                }
                val scopeHandler = s_2(2)
                val linkCalculator = qu.b_2()
                val linkJob = qu.o_2()
                val customLinkDescriptions = Collections.unmodifiableMap(visitorBuilder.a)
                val renderer1 = j_2(
                    configuration,
                    scopeHandler,
                    linkJob,
                    customLinkDescriptions,
                    linkCalculator
                )
                document.a(renderer1)
                for (plugin in ppp) {
                    plugin.c()
                }
                val renderer2 = renderer1.c
                val builder2 = renderer2.a
                val builder1 = qu.o_2.b_2(builder2)
                // Spans are attached only after the full text is built.
                for (item in renderer2.b) {
                    builder1.setSpan(item.a, item.b, item.c, item.d)
                }
                var buildSpannables1: SpannableStringBuilder = builder1
                // If rendering produced nothing from non-empty input, the raw source is shown so
                // the view is not blank.
                if (TextUtils.isEmpty(buildSpannables1) && !TextUtils.isEmpty(source)) {
                    buildSpannables1 = SpannableStringBuilder(source)
                }

                // Plugins see the spannable before it is set and the view after, in sorted order.
                for (plugin in ppp) {
                    plugin.j(textView, buildSpannables1)
                }
                textView.setText(buildSpannables1, TextView.BufferType.SPANNABLE)
                for (plugin in ppp) {
                    plugin.i(textView)
                }
                return
            }
            documentParser.i(buildSpannables.substring(i0, i))
            i0 = i + 1
            // For "a\r\nb", "a" is fed, then i0 jumps from 2 to 3 so "b" follows without an empty
            // line.
            if (i0 < buildSpannables.length && buildSpannables[i] == '\r' && buildSpannables[i0] == '\n') {
                i += 2
                i0 = i
            }
        }
    }
}
