// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage;

import org.jetbrains.annotations.NotNull;

/** The coverage suites that the coverage view shows together. */
public class CoverageSuitesBundle {
  private final CoverageSuite[] mySuites;

  public CoverageSuitesBundle(CoverageSuite @NotNull ... suites) {
    mySuites = suites.clone();
  }

  public CoverageSuite @NotNull [] getSuites() {
    return mySuites.clone();
  }
}
