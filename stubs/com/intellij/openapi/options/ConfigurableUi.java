// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/** The editor of a settings page over settings of type S. */
public interface ConfigurableUi<S> {
  void reset(S settings);

  boolean isModified(S settings);

  void apply(S settings);

  JComponent getComponent();
}
