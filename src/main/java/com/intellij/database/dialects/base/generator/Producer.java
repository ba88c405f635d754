package com.intellij.database.dialects.base.generator;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * One step of a script: writes the statements of its {@link Operation}. The operation graph decides
 * when a producer runs; a producer writes the operations nested in its own where its statement
 * needs them (a table's columns inside its create statement).
 */
public abstract class Producer {
  private final OperationType myType;
  private @Nullable Operation myOperation;

  protected Producer(@NotNull OperationType type) {
    myType = type;
  }

  public @NotNull OperationType getType() {
    return myType;
  }

  /** The key that orders independent operations: operations with no dependency between them run in this order. */
  public abstract @NotNull String getPreliminaryOrder();

  /** Writes the statements. */
  public abstract void produce();

  public @NotNull String shortText() {
    // By default only the type name is shown; ElementProducer adds the element's kind and name.
    return myType.getDebugName();
  }

  /** The element this producer scripts, for a producer of one element. */
  public @Nullable BasicElement getElement() {
    return null;
  }

  /** The operations nested in this producer's operation, in the order they run. */
  public @NotNull List<Operation> getNestedOperations() {
    // Until an operation is built over this producer, it has no nested operations.
    return myOperation == null ? Collections.emptyList() : myOperation.getNestedOperations();
  }

  /**
   * This is package-private, so only Operation's constructor attaches a producer.
   */
  void setOperation(@NotNull Operation operation) {
    myOperation = operation;
  }
}
