/*
 * Function object that maps both sides of an Either: a Right's value goes through rightMapper and
 * a Left's through leftMapper, so each value is mapped exactly once.
 */
package arrow.core

private class `Either$Companion$b`<A, B, C, D>(private val leftMapper: (A) -> C,
                                               private val rightMapper: (B) -> D) :
  (Either<A, B>) -> Either<C, D> {

  override fun invoke(it: Either<A, B>): Either<C, D> {
    // Maps the right side first, then the left side.
    val either: Either<A, D> = when (it) {
      is Either.Right -> Either.Right(rightMapper(it.value))
      is Either.Left -> it
    }

    // A Right here already holds the mapped value, so only a Left still gets leftMapper.
    return when (either) {
      is Either.Right -> Either.Right(either.value)
      is Either.Left -> Either.Left(leftMapper(either.value))
    }
  }

}
