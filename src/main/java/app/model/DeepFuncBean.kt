/*
 * Holds integer image and name ids, a mutable size string, and a type exposed directly as a Java
 * field.
 */
package app.model

data class DeepFuncBean(val image: Int, val name: Int, var size: String, @JvmField val type: Int)
