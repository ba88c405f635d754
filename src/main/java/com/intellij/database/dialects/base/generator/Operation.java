package com.intellij.database.dialects.base.generator;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A node of a script's operation graph: its producer, the operations nested in it, the effects it
 * has on the database objects and the effects it requires to have happened before it runs.
 * {@link Scenario#resolve()} turns the requirements into {@link #getPreceders() preceders},
 * {@link Scenario#transform()} lifts them to {@link #getFlatPreceders() siblings} and orders the
 * nested operations.
 */
public final class Operation {
  private final Producer myProducer;
  private @Nullable Operation myParent;
  /**
   * Scenario.order rewrites this list in place, so its order is the run order.
   */
  private final List<Operation> myNested = new ArrayList<>();
  /**
   * With linked sets, a duplicate is ignored and insertion order is kept. Effect is a data class,
   * so two equal effects count once.
   */
  private final Set<Effect> myEffects = new LinkedHashSet<>();
  private final Set<RequiredEffect> myRequires = new LinkedHashSet<>();
  private final Set<Operation> myPreceders = new LinkedHashSet<>();
  private final Set<Operation> myFlatPreceders = new LinkedHashSet<>();

  public Operation(@NotNull Producer producer) {
    myProducer = producer;
    // A producer points back at one operation; building a second Operation over the same producer
    // redirects the producer's nested operations to the new one.
    producer.setOperation(this);
  }

  public @NotNull Producer getProducer() {
    return myProducer;
  }

  public @Nullable Operation getParent() {
    return myParent;
  }

  /** Moves this operation under {@code parent}, at the end of its nested operations; null detaches it. */
  public void setParent(@Nullable Operation parent) {
    // When the parent is unchanged, the operation keeps its place instead of moving to the end.
    if (myParent == parent) return;
    if (myParent != null) myParent.myNested.remove(this);
    myParent = parent;
    if (parent != null) parent.myNested.add(this);
  }

  public @NotNull List<Operation> getNestedOperations() {
    // The live list is returned, and Scenario.order clears and refills it.
    return myNested;
  }

  public @NotNull Set<Effect> getEffects() {
    return myEffects;
  }

  public @NotNull Set<RequiredEffect> getRequires() {
    return myRequires;
  }

  /** The operations that provide what this one requires. */
  public @NotNull Set<Operation> getPreceders() {
    return myPreceders;
  }

  /** The siblings of this operation that must run before it. */
  public @NotNull Set<Operation> getFlatPreceders() {
    return myFlatPreceders;
  }

  public @Nullable BasicElement element() {
    return myProducer.getElement();
  }

  @Override
  public String toString() {
    return myProducer.shortText();
  }
}
