/*
 * Names the text styles that MarkdownRenderer's styleRules attach to their patterns.
 */
package markdown

enum class MarkdownStyle {
    BOLD,
    ITALIC,
    BOLD_ITALIC,
    HEADING,
    HEADING_ITALIC,
    DEFAULT,
    LINK,
    QUOTE
}
