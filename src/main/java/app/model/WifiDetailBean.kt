/*
 * Immutable name and value string pair, compared and hashed on both fields.
 */
package app.model

data class WifiDetailBean(val name: String,val value: String)
