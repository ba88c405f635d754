package com.intellij.database.dataSource.connection;

/** The part of the IDE a connection is opened for; each keeps connections of its own. */
public enum DGDepartment {
  /**
   * Sole constant; a new constant means a new, separate set of connections.
   */
  DEBUGGER
}
