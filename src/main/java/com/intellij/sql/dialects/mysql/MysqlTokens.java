package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;

/** The MySQL tokens beside those of {@link MysqlTypes}: the storage words of a generated column. */
public interface MysqlTokens extends MysqlTypes {
  /**
   * VIRTUAL and STORED, with PERSISTENT below, are the three storage words a generated column
   * takes.
   */
  IElementType MYSQL_VIRTUAL = MysqlElementFactory.token("VIRTUAL");
  IElementType MYSQL_STORED = MysqlElementFactory.token("STORED");
  /** MariaDB's word for STORED. */
  IElementType MYSQL_PERSISTENT = MysqlElementFactory.token("PERSISTENT");
}
