package com.intellij.database.introspection;

import com.intellij.database.util.TreePattern;
import org.jetbrains.annotations.NotNull;

/** How an introspection run reads: which objects (the scope) and whether with their sources. */
public final class DBIntrospectionOptions {
  /**
   * Sources are either not read at all or read for user and system objects alike.
   */
  public enum SourceLoading {
    NO_SOURCES,
    USER_AND_SYSTEM_SOURCES
  }

  private final TreePattern myScope;
  private final SourceLoading mySources;

  /**
   * Both fields are final, so a different scope or source setting needs a new options object.
   */
  public DBIntrospectionOptions(@NotNull TreePattern scope, @NotNull SourceLoading sources) {
    myScope = scope;
    mySources = sources;
  }

  /** The objects to introspect; empty means the introspector's default scope. */
  public @NotNull TreePattern getScope() {
    return myScope;
  }

  public @NotNull SourceLoading getSources() {
    return mySources;
  }
}
