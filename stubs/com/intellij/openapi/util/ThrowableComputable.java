// Plain stand-in for the host IDE platform class of the same name.
package com.intellij.openapi.util;

/** A computation that may throw E. */
@FunctionalInterface
public interface ThrowableComputable<T, E extends Throwable> {
  T compute() throws E;
}
