/*
 * Renders Markdown text into a TextView with Markwon and sends link taps to the caller's callback.
 * render first normalizes line separators and non-breaking-space entities. It then builds three
 * plugins: the core one, one that turns soft breaks into new lines, and a custom one that sets the
 * theme, heading rendering and link handling. Finally it parses the text and sets the result on
 * the view. The object also holds suffix lists and pattern rules for styles.
 */
package markdown

import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.Heading

object MarkdownRenderer {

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

    private val wordRegex = Regex("[0-9A-Za-z\u0410-\u042f\u0430-\u044f\\.]+")

    /**
     * Each rule pairs a style with a pattern whose first group captures the inner text. The
     * asterisk patterns use lookbehinds so that an asterisk preceded by another asterisk or a
     * backslash does not start a match.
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
        val plugins = ArrayList<MarkwonPlugin>(3)
        plugins.add(CorePlugin.create())
        plugins.add(SoftBreakAddsNewLinePlugin.create())
        // A new plugin is built on each render call, so its link resolver captures the action of
        // that call.
        plugins.add(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.headingBreakHeight(0)
                    // Six multipliers, one for each heading level from 1 to 6; for example, a
                    // level-2 heading is drawn at 1.25 times the base text size.
                    builder.headingTextSizeMultipliers(floatArrayOf(
                        1.5F,
                        1.25F,
                        1.0F,
                        0.86F,
                        0.83F,
                        0.67F
                    ))
                    builder.isLinkUnderlined(false)
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // Headings are drawn by HeadingRenderer instead of the core plugin's heading
                    // visitor.
                    builder.on(Heading::class.java, HeadingRenderer.instance)
                }

                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    // Every link click calls action with the raw link string instead of opening
                    // it.
                    builder.linkResolver(LinkResolver { _, link -> action(link) })
                }
            })

        // Markwon puts the core plugin first, parses the text, renders the spans and sets them on
        // the view; if rendering produces nothing from non-empty input it shows the raw text.
        Markwon.builderNoCore(context)
                .usePlugins(plugins)
                .build()
                .setMarkdown(textView, source)
    }
}
