package com.intellij.database.model.basic;

import com.intellij.database.model.ArgumentDirection;

import org.jetbrains.annotations.NotNull;

/** An argument of a routine. */
public interface BasicArgument extends BasicNamedElement, BasicTypedElement, BasicArrangedElement {
  @NotNull ArgumentDirection getArgumentDirection();
}
