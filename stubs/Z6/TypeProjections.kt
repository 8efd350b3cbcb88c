// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package Z6

/** The projection of a type: here the type itself, invariant. */
fun Any?.asTypeProjection(): Any? = this
