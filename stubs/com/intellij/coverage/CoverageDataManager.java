// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage;

/** The project's keeper of the coverage suites; the view hands it to the annotators. */
public class CoverageDataManager {
}
