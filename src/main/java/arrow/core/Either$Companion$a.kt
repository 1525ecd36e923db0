/*
 * Function object that maps a Right's value through mapper and returns a Left unchanged.
 */
package arrow.core

private class `Either$Companion$a`<A, B, C>(private val mapper: (B) -> C) :
  (Either<A, B>) -> Either<A, C> {

  override fun invoke(it: Either<A, B>): Either<A, C> {
    return when (it) {
      is Either.Right -> Either.Right(mapper(it.value))
      is Either.Left -> it
    }
  }
}
