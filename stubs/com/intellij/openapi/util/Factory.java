// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Factory<T> {
  T create();
}
