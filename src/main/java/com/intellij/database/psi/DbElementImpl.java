/*
 * Wraps one model element together with the project element of its parent and its data source, and
 * delegates its name and kind to the model element. Children are built on demand, each with this
 * element as parent and with this element's data source, so a tree of wrappers grows down from a
 * DbDataSource root, whose own getDataSource returns itself.
 */
package com.intellij.database.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A model element of a data source, with the project element of its parent. */
public class DbElementImpl implements DbElement {
  private final BasicElement myDelegate;
  private final DbElement myParent;
  private final DbDataSource myDataSource;

  DbElementImpl(@NotNull BasicElement delegate, @Nullable DbElement parent, @Nullable DbDataSource dataSource) {
    myDelegate = delegate;
    myParent = parent;
    myDataSource = dataSource;
  }

  @Override
  public @NotNull BasicElement getDelegate() {
    return myDelegate;
  }

  @Override
  public @NotNull DbDataSource getDataSource() {
    return myDataSource;
  }

  @Override
  public @NotNull String getName() {
    return myDelegate.getName();
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return myDelegate.getKind();
  }

  @Override
  public com.intellij.lang.Language getLanguage() {
    return com.intellij.lang.Language.ANY;
  }

  @Override
  public int getTextLength() {
    return getName().length();
  }

  @Override
  public @Nullable DbElement getParent() {
    return myParent;
  }

  @Override
  public @Nullable DbElement getDasParent() {
    return myParent;
  }

  @Override
  public @NotNull JBIterable<DbElement> getDasChildren(@Nullable ObjectKind kind) {
    // Each call creates new wrappers, and nothing is cached, so callers must compare the results
    // with equals or by delegate rather than by reference.
    return JBIterable.from(myDelegate.getDasChildren(kind)).map(child -> new DbElementImpl(child, this, getDataSource()));
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hashing both use the delegate's identity, so two wrappers built by separate
    // getDasChildren calls for the same model element are equal.
    return o instanceof DbElementImpl && ((DbElementImpl)o).myDelegate == myDelegate;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(myDelegate);
  }

  @Override
  public String toString() {
    return getName();
  }
}
