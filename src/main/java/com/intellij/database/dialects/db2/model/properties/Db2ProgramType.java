package com.intellij.database.dialects.db2.model.properties;

/** How a Db2 external routine is called: as a main program or as a subroutine. */
public enum Db2ProgramType {
  /**
   * Read back by constant name, so MAIN and SUB must keep their spelling.
   */
  MAIN,
  SUB
}
