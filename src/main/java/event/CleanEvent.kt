package event

/**
 * A finished cleaning step: type 1 = cooling done, type 2 = acceleration done; value = apps cleared.
 */
data class CleanEvent(val type: Int, val value: Int = 0)
