package app.function

/**
 * A function that takes two parameters.
 */
interface BinaryFunction<P1, P2, out R>  {

    /**
     * Invokes the underlying function with the specified parameters and returns the result.
     */
    operator fun invoke(first: P1, second: P2): R
}
