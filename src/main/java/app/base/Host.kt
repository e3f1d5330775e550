package app.base

/**
 * The activity side of a BaseFragment: an activity implementing it is the fragment's [BaseFragment.host];
 * any other gets a [BaseFragment.DefaultHost].
 */
interface Host
