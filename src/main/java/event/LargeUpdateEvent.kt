package event

/**
 * Asks the large-file pages to reload; isAll is the "all selected" state before the toggle.
 */
data class LargeUpdateEvent(val isAll: Boolean)
