// Plain stand-in for the host IDE platform interface com.intellij.util.NullableFunction, written from the project's callers.
package com.intellij.util;

/** A function that may give null. */
@FunctionalInterface
public interface NullableFunction<Param, Result> extends Function<Param, Result> {
}
