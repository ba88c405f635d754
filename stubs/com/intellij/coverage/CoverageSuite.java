// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage;

/** One run's coverage data. */
public interface CoverageSuite {
}
