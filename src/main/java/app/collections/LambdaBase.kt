/*
 * A Serializable base for lambdas whose toString shows the first generic interface without the
 * kotlin.jvm.functions. prefix.
 */
package app.collections

import java.io.Serializable

abstract class LambdaBase<R : Any?>(arity: Int) : Serializable {
    override fun toString(): String {
        val lambda = javaClass.genericInterfaces[0].toString()
        return if (lambda.startsWith("kotlin.jvm.functions."))
            lambda.substring("kotlin.jvm.functions.".length)
        else
            lambda
    }
}
