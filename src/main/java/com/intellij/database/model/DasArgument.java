package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** An argument of a routine: a parameter, or the returned value. */
public interface DasArgument extends DasObject {
  @NotNull ArgumentDirection getArgumentDirection();

  @NotNull DataType getDataType();
}
