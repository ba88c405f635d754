package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** An operator: the types it takes, where it stands to them, and the type it gives. */
public interface DasOperator extends DasObject {
  /** Where the operator is written: between its two operands, before or after its one. */
  enum OperatorNotation { INFIX, PREFIX, POSTFIX }

  /** The operand types, left to right; a prefix or postfix operator has one. */
  @NotNull List<DataType> getArgumentTypes();

  /**
   * Tells how many argument types there are: two for INFIX, one for PREFIX or POSTFIX.
   */
  @NotNull OperatorNotation getOperatorNotation();

  @NotNull DataType getResultType();
}
