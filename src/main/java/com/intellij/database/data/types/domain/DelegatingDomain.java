/*
 * Wraps another domain and forwards naming, cardinality, compatibility, suitability, trimming and
 * narrowing to it, so subclasses only add behavior on top. Narrowing goes through the delegate and
 * rewraps the result with wrap(), so the subclass's addition survives.
 */
package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.SizeProvider;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A domain that is another one with something added: it holds, compares and narrows as the other does. */
abstract class DelegatingDomain extends Domain {
  protected final Domain myDelegate;

  /**
   * The name, point and physical type come from the delegate, and its operation support is copied,
   * because Domain otherwise starts at SUPPORTS_ALL.
   */
  protected DelegatingDomain(@NotNull Domain delegate) {
    super(delegate.simpleName(), delegate.getPoint(), delegate.getDomainType());
    myDelegate = delegate;
    withOperationSupport(delegate.getOperationSupport());
  }

  /** The same addition to another domain. */
  protected abstract @NotNull Domain wrap(@NotNull Domain delegate);

  @Override
  public @NotNull String name() {
    return myDelegate.name();
  }

  @Override
  public @NotNull Cardinality cardinality() {
    return myDelegate.cardinality();
  }

  @Override
  public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
    return myDelegate.getCompatibility(domain);
  }

  @Override
  public @NotNull Domain narrow(@NotNull Domain domain) {
    Domain narrowed = myDelegate.narrow(domain);
    // When the delegate returns itself, as a sizeless domain does, this wrapper is returned
    // unchanged instead of a new wrap.
    return narrowed == myDelegate ? this : wrap(narrowed);
  }

  @Override
  public @NotNull Domain narrow(@NotNull SizeProvider provider) {
    Domain narrowed = myDelegate.narrow(provider);
    return narrowed == myDelegate ? this : wrap(narrowed);
  }

  @Override
  public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
    return myDelegate.isSuitable(descriptor);
  }

  @Override
  public @Nullable Object trim(@NotNull Object o) {
    return myDelegate.trim(o);
  }
}
