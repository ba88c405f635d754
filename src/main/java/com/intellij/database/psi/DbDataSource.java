package com.intellij.database.psi;

import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.util.TreePattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A data source as a program element: its model's root, named by the data source. */
public final class DbDataSource extends DbElementImpl implements DasDataSource {
  private final String myUniqueId;
  private final String myName;
  private final TreePattern myIntrospectionScope;
  private final BasicModel myModel;

  public DbDataSource(@NotNull String uniqueId, @NotNull String name, @NotNull BasicModel model, @NotNull TreePattern introspectionScope) {
    // Passes no parent because the data source is the top of the tree. It passes no data source
    // because getDataSource is overridden to return this, so children built by getDasChildren get
    // this object.
    super(model.getRoot(), null, null);
    myUniqueId = uniqueId;
    myName = name;
    myIntrospectionScope = introspectionScope;
    myModel = model;
  }

  @Override
  public @NotNull String getUniqueId() {
    return myUniqueId;
  }

  @Override
  public @NotNull BasicModel getModel() {
    return myModel;
  }

  @Override
  public @NotNull String getName() {
    return myName;
  }

  @Override
  public @NotNull DbDataSource getDataSource() {
    return this;
  }

  /** The project element of a model element of this data source: found down the path from the root; null when it is not in the model. */
  public @Nullable DbElement findElement(@Nullable DasObject object) {
    // The recursion climbs to the model root. An object whose chain of parents ends without
    // reaching this model's root yields null.
    if (object == null) return null;
    if (object == getDelegate()) return this;
    DbElement parent = findElement(object.getDasParent());
    // Children are rebuilt as new wrappers at each level, so the match compares delegates by
    // identity. The cost grows with the number of siblings on the path.
    return parent == null ? null : parent.getDasChildren(null).find(child -> child.getDelegate() == object);
  }

  /** The namespaces that introspection reads into the model. */
  public @NotNull TreePattern getIntrospectionScope() {
    return myIntrospectionScope;
  }
}
