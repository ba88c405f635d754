package com.intellij.sql.editor;

import org.jetbrains.annotations.NotNull;

/** The block closer a dialect gives the editor's Enter, from its descriptors; no editor runs here, so it closes nothing. */
public class SqlCloseBlockProcessorImpl implements SqlCloseBlockProcessor {
  /**
   * Any number of descriptors, none included, is accepted; none of them is stored.
   */
  public SqlCloseBlockProcessorImpl(SubstitutionDescriptorImpl @NotNull ... descriptors) {
  }
}
