package com.intellij.database.model.basic;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An argument of a routine. */
public interface BasicArgument extends BasicNamedElement, BasicTypedElement, BasicArrangedElement, DasArgument {
  /** The default as written: the default expression. */
  @Override
  default @Nullable String getDefault() {
    // getDefault and getDefaultExpression always give the same text.
    return getDefaultExpression();
  }

  /**
   * RETURN marks the result, which overload identities skip.
   */
  @NotNull ArgumentDirection getArgumentDirection();
}
