package event

/**
 * An activity result forwarded by MainActivity; code is the request code as text.
 */
data class ActivityResultEvent(val code: String)
