package com.intellij.database.psi;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.util.TreePattern;
import org.jetbrains.annotations.NotNull;

/** A data source as a program element: its model's root, named by the data source. */
public final class DbDataSource extends DbElementImpl {
  private final String myUniqueId;
  private final String myName;
  private final TreePattern myIntrospectionScope;

  public DbDataSource(@NotNull String uniqueId, @NotNull String name, @NotNull BasicModel model, @NotNull TreePattern introspectionScope) {
    super(model.getRoot(), null, null);
    myUniqueId = uniqueId;
    myName = name;
    myIntrospectionScope = introspectionScope;
  }

  public @NotNull String getUniqueId() {
    return myUniqueId;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  @Override
  public @NotNull DbDataSource getDataSource() {
    return this;
  }

  /** The namespaces that introspection reads into the model. */
  public @NotNull TreePattern getIntrospectionScope() {
    return myIntrospectionScope;
  }
}
