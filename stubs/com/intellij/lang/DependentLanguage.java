// Plain stand-in for the host IDE platform interface com.intellij.lang.DependentLanguage, written from the project's callers.
package com.intellij.lang;

/** Marks a language that only lives inside another (no file of its own). */
public interface DependentLanguage {
}
