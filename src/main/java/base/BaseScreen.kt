package base

/**
 * Marks the app's own screens: every activity built on BaseActivity is one.
 */
interface BaseScreen
