/*
 * Passes fixed DB2 import settings to ImportManager: the type name CLOB, the value 1, four flags,
 * and integer and double mergers named INTEGER and DOUBLE.
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.Dbms;
import com.intellij.database.dbimport.ImportManager;
import com.intellij.database.dbimport.TypeMerger;

public class Db2ImportManager extends ImportManager {
  public Db2ImportManager(Dbms dbms) {
    super(dbms, "CLOB", 1,
          false, true, true, true,
          new TypeMerger.IntegerMerger("INTEGER"), new TypeMerger.DoubleMerger("DOUBLE"));
  }
}
