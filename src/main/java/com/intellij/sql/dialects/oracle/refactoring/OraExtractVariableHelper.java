package com.intellij.sql.dialects.oracle.refactoring;

import com.intellij.sql.refactoring.SqlExtractVariableHelper;

/** How a PL/SQL variable is declared for an extracted expression. */
public class OraExtractVariableHelper implements SqlExtractVariableHelper {
}
