/*
 * Renders a Markdown heading for Markwon. It appends a newline, visits the heading's children,
 * then puts a heading span of that level over everything added since. Another newline follows only
 * when a node comes after the heading.
 */
package markdown

import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.spans.HeadingSpan
import org.commonmark.node.Heading
import org.commonmark.node.Node

class HeadingRenderer<N : Node> : MarkwonVisitor.NodeVisitor<N> {
    override fun visit(visitor: MarkwonVisitor, node: N) {
        // This cast throws ClassCastException for any other node type.
        val heading = node as Heading
        visitor.builder().append('\n')
        val length = visitor.length()
        visitor.visitChildren(heading)
        visitor.setSpans(length, HeadingSpan(visitor.configuration().theme(), heading.level))
        if (heading.next != null) {
            visitor.ensureNewLine()
            visitor.builder().append('\n')
        }
    }

    companion object {
        val instance = HeadingRenderer<Node>()
    }
}
