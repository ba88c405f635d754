package com.intellij.sql.dialects.mysql.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlGrantStatement;
import com.intellij.sql.psi.impl.SqlStatementImpl;

import org.jetbrains.annotations.NotNull;

/** GRANT statement node: its grant list clause (the privileges, their ON clause last), the TO clause and the GRANT OPTION clause. */
public class MysqlGrantStatementImpl extends SqlStatementImpl implements SqlGrantStatement {
  /**
   * The element type is passed on unchanged, so this node's type is whatever the parser gives it.
   */
  public MysqlGrantStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
