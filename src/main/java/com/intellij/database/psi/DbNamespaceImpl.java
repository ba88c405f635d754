package com.intellij.database.psi;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A namespace (database, schema) of a data source's model as a program element of the project. */
public class DbNamespaceImpl extends DbElementImpl {
  /**
   * Package-private like its base class, so namespaces are created only within this package.
   */
  DbNamespaceImpl(@NotNull BasicElement delegate, @Nullable DbElement parent, @Nullable DbDataSource dataSource) {
    super(delegate, parent, dataSource);
  }
}
