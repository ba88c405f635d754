// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.search;

/** Where the uses of an element are searched. */
public abstract class SearchScope {
}
