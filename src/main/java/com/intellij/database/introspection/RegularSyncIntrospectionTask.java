package com.intellij.database.introspection;

import com.intellij.database.model.basic.BasicNamespace;
import org.jetbrains.annotations.Nullable;

/** A plain refresh: the given namespaces, or, with none, everything in scope. */
public class RegularSyncIntrospectionTask extends IntrospectionTask {
  /**
   * Null means no namespaces were given, so everything in scope is refreshed.
   */
  public final BasicNamespace @Nullable [] namespaces;

  public RegularSyncIntrospectionTask(BasicNamespace @Nullable [] namespaces) {
    this.namespaces = namespaces;
  }
}
