package event

/**
 * State of the LAN device scan; status 2 means the scan has finished.
 */
data class ScanStatusEvent(val status: Int)
