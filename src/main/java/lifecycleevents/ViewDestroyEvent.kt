package lifecycleevents

/**
 * When a presenter lets go of a subscription: when its view is detached, or when the presenter
 * itself is destroyed.
 */
enum class ViewDestroyEvent {
    DESTROY,
    DETACH
}
