/*
 * Configures data import for the Sybase DBMS, passing a default type name, fixed flags and integer
 * and double type mergers to the base manager.
 */
package com.intellij.database.dialects.sybase;

import com.intellij.database.Dbms;
import com.intellij.database.dbimport.ImportManager;
import com.intellij.database.dbimport.TypeMerger;

public class AseImportManager extends ImportManager {
  public AseImportManager() {
    super(Dbms.SYBASE, "TEXT", 1, false, false, false, false,
          new TypeMerger[]{new TypeMerger.IntegerMerger("INT"),
            new TypeMerger.DoubleMerger("FLOAT")});
  }
}
