/*
 * Configures data import with VARCHAR as the default column type, plus mergers that name INTEGER
 * and DOUBLE PRECISION as the target types.
 */
package com.intellij.database.dialects.exasol;

import com.intellij.database.Dbms;
import com.intellij.database.dbimport.ImportManager;
import com.intellij.database.dbimport.TypeMerger;

import org.jetbrains.annotations.NotNull;

public class ExaImportManager extends ImportManager {
  public ExaImportManager(@NotNull Dbms dbms) {
    // The flags and the number 1 go to ImportManager unchanged.
    super(dbms, "VARCHAR", 1, false, true, false, false,
          new TypeMerger[]{
            new TypeMerger.IntegerMerger("INTEGER"),
            new TypeMerger.DoubleMerger("DOUBLE PRECISION"),
          }
    );
  }
}
