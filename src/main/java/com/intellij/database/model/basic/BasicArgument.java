package com.intellij.database.model.basic;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;

import org.jetbrains.annotations.NotNull;

/** An argument of a routine. */
public interface BasicArgument extends BasicNamedElement, BasicTypedElement, BasicArrangedElement, DasArgument {
  @NotNull ArgumentDirection getArgumentDirection();
}
