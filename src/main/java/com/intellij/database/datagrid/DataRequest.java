package com.intellij.database.datagrid;

/** A request a console or grid sends to its connection. */
public interface DataRequest {
  /** What sends requests and takes their results, such as a console. */
  interface OwnerEx {
  }
}
