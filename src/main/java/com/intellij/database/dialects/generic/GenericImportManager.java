/*
 * Configures the base import manager for a caller-supplied Dbms, passing CLOB, fixed flags, and
 * integer and double type mergers named INTEGER and NUMBER.
 */
package com.intellij.database.dialects.generic;

import com.intellij.database.Dbms;
import com.intellij.database.dbimport.ImportManager;
import com.intellij.database.dbimport.TypeMerger;

public class GenericImportManager extends ImportManager {
  public GenericImportManager(Dbms dbms) {
    super(dbms,
          "CLOB",
          1, false, true, false,
          false,
          new TypeMerger.IntegerMerger("INTEGER"),
          new TypeMerger.DoubleMerger("NUMBER"));
  }
}
