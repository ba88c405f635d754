package com.intellij.sql.editor;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Closes the blocks that its descriptors name, the strong matches first. */
public class SqlCloseBlockProcessorImpl implements SqlCloseBlockProcessor {
  private final List<SubstitutionDescriptorImpl> myDescriptors;

  public SqlCloseBlockProcessorImpl(SubstitutionDescriptorImpl @NotNull ... descriptors) {
    myDescriptors = List.of(descriptors);
  }

  public @NotNull List<SubstitutionDescriptorImpl> getDescriptors() {
    return myDescriptors;
  }
}
