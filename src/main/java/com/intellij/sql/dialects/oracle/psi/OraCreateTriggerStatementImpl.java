package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementImpl;
import org.jetbrains.annotations.NotNull;

/** An Oracle trigger (CREATE TRIGGER), its body PL/SQL. */
public class OraCreateTriggerStatementImpl extends SqlCreateTriggerStatementImpl {
  public OraCreateTriggerStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
