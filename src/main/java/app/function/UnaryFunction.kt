package app.function

/**
 * A function that takes one parameter.
 */
interface UnaryFunction<P1, out R>  {

    /**
     * Invokes the underlying function with the specified [input] argument.
     */
    operator fun invoke(input: P1): R
}
