// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.progress;

/** A progress indicator that shows nothing and is never cancelled. */
public class DumbProgressIndicator implements ProgressIndicator {
  public static final DumbProgressIndicator INSTANCE = new DumbProgressIndicator();

  @Override
  public void setText(String text) {
  }

  @Override
  public void checkCanceled() {
  }
}
