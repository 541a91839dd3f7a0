package event

/**
 * Asks the Wi-Fi status card and the Wi-Fi list to read the current state again.
 */
class RefreshEvent
