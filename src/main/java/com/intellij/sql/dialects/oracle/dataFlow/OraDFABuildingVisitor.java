/*
 * Adds no behaviour of its own: DFABuildingVisitor builds the whole PL/SQL graph for the dialect
 * passed in.
 */
package com.intellij.sql.dialects.oracle.dataFlow;

import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;

/** Builds the data-flow graph of PL/SQL code. */
public class OraDFABuildingVisitor extends DFABuildingVisitor {
  public OraDFABuildingVisitor(@NotNull SqlLanguageDialectEx dialect) {
    super(dialect);
  }
}
