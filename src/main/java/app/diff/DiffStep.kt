/*
 * Three stages of a diff: regular, first step, post-diff.
 */
package app.diff

enum class DiffStep {
    REGULAR,
    FIRST_STEP,
    POST_DIFF
}
