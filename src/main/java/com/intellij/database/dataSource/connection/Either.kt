package com.intellij.database.dataSource.connection

/** One of two values: on the left what went wrong, on the right the result. */
sealed class Either<out L, out R> {
  /**
   * Nothing on the other side lets, by covariance, a Left<E> serve as any Either<E, R>, and a
   * Right as any Either<L, R>.
   */
  class Left<out L>(val value: L) : Either<L, Nothing>()
  class Right<out R>(val value: R) : Either<Nothing, R>()

  /** Whether the either holds the result. */
  val isRight: Boolean get() = this is Right

  /** The result, or [other] when the either holds what went wrong. */
  fun rightOr(other: @UnsafeVariance R): R = if (this is Right) value else other

  companion object {
    /**
     * Lets Java write Either.left(e) instead of going through Companion.
     */
    @JvmStatic
    fun <L> left(value: L): Either<L, Nothing> = Left(value)

    /**
     * Java callers with a Void result pass null here.
     */
    @JvmStatic
    fun <R> right(value: R): Either<Nothing, R> = Right(value)
  }

  /** Whether the either holds what went wrong. */
  val isLeft: Boolean get() = this is Left
}

/** Whichever value the either holds, as the type the caller takes. */
@Suppress("UNCHECKED_CAST")
fun <T> Either<*, *>.any(): T = when (this) {
  is Either.Left -> value
  is Either.Right -> value
} as T

/** The result; what went wrong is thrown. */
fun <R> Either<Throwable, R>.tryGet(): R = when (this) {
  is Either.Left -> throw value
  is Either.Right -> value
}
