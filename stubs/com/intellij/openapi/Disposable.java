// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi;

/** Something that frees what it holds once disposed (see {@link com.intellij.openapi.util.Disposer}). */
public interface Disposable {
  void dispose();
}
