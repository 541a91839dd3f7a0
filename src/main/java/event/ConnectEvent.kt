package event

/**
 * Posted by the connect dialog after a successful connection.
 */
data class ConnectEvent(val msg: String)
