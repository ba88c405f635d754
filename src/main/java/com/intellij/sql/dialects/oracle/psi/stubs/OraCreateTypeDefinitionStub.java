package com.intellij.sql.dialects.oracle.psi.stubs;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.sql.psi.stubs.SqlDefinitionStub;

/** What an index keeps of an Oracle CREATE TYPE: whether it is an object type and its inheritance flags. */
public interface OraCreateTypeDefinitionStub extends SqlDefinitionStub<BasicElement> {
  /**
   * These answer from the index, without the file being parsed.
   */
  boolean isObject();

  boolean isFinal();

  boolean isInstantiable();
}
