// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.coverage.view;

/** The coverage view's manager; only its view state is used here. */
public final class CoverageViewManager {
  private CoverageViewManager() {
  }

  /** What the coverage view shows: flattened packages or a tree. */
  public static class StateBean {
    public boolean myFlattenPackages;
  }
}
