package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;

/** The MySQL keywords of its own statements that may also be names. */
public interface MysqlOptionalKeywords {
  IElementType MYSQL_ADMIN = MysqlElementFactory.token("ADMIN");
  IElementType MYSQL_ALGORITHM = MysqlElementFactory.token("ALGORITHM");
  IElementType MYSQL_AUTO_INCREMENT = MysqlElementFactory.token("AUTO_INCREMENT");
  IElementType MYSQL_BEGIN = MysqlElementFactory.token("BEGIN");
  IElementType MYSQL_BUCKETS = MysqlElementFactory.token("BUCKETS");
  IElementType MYSQL_CHARSET = MysqlElementFactory.token("CHARSET");
  IElementType MYSQL_COLLATION = MysqlElementFactory.token("COLLATION");
  IElementType MYSQL_COLUMNS = MysqlElementFactory.token("COLUMNS");
  IElementType MYSQL_COMMENT = MysqlElementFactory.token("COMMENT");
  IElementType MYSQL_CONTAINS = MysqlElementFactory.token("CONTAINS");
  IElementType MYSQL_DEFINER = MysqlElementFactory.token("DEFINER");
  IElementType MYSQL_DELIMITER = MysqlElementFactory.token("DELIMITER");
  IElementType MYSQL_DISABLE = MysqlElementFactory.token("DISABLE");
  IElementType MYSQL_DO = MysqlElementFactory.token("DO");
  IElementType MYSQL_DUPLICATE = MysqlElementFactory.token("DUPLICATE");
  IElementType MYSQL_ENABLE = MysqlElementFactory.token("ENABLE");
  IElementType MYSQL_END = MysqlElementFactory.token("END");
  IElementType MYSQL_ENDS = MysqlElementFactory.token("ENDS");
  IElementType MYSQL_ENGINE = MysqlElementFactory.token("ENGINE");
  IElementType MYSQL_ERRORS = MysqlElementFactory.token("ERRORS");
  IElementType MYSQL_EVENT = MysqlElementFactory.token("EVENT");
  IElementType MYSQL_EVENTS = MysqlElementFactory.token("EVENTS");
  IElementType MYSQL_EVERY = MysqlElementFactory.token("EVERY");
  IElementType MYSQL_FULL = MysqlElementFactory.token("FULL");
  IElementType MYSQL_FUNCTION = MysqlElementFactory.token("FUNCTION");
  IElementType MYSQL_GLOBAL = MysqlElementFactory.token("GLOBAL");
  IElementType MYSQL_GRANTS = MysqlElementFactory.token("GRANTS");
  IElementType MYSQL_HISTOGRAM = MysqlElementFactory.token("HISTOGRAM");
  IElementType MYSQL_IDENTIFIED = MysqlElementFactory.token("IDENTIFIED");
  IElementType MYSQL_INDEXES = MysqlElementFactory.token("INDEXES");
  IElementType MYSQL_INVOKER = MysqlElementFactory.token("INVOKER");
  IElementType MYSQL_LOCAL = MysqlElementFactory.token("LOCAL");
  IElementType MYSQL_NO = MysqlElementFactory.token("NO");
  IElementType MYSQL_NO_WRITE_TO_BINLOG = MysqlElementFactory.token("NO_WRITE_TO_BINLOG");
  IElementType MYSQL_OPEN = MysqlElementFactory.token("OPEN");
  IElementType MYSQL_PRESERVE = MysqlElementFactory.token("PRESERVE");
  IElementType MYSQL_PROCESSLIST = MysqlElementFactory.token("PROCESSLIST");
  IElementType MYSQL_PROXY = MysqlElementFactory.token("PROXY");
  IElementType MYSQL_RETURNS = MysqlElementFactory.token("RETURNS");
  IElementType MYSQL_SECURITY = MysqlElementFactory.token("SECURITY");
  IElementType MYSQL_SESSION = MysqlElementFactory.token("SESSION");
  IElementType MYSQL_SLAVE = MysqlElementFactory.token("SLAVE");
  IElementType MYSQL_SONAME = MysqlElementFactory.token("SONAME");
  IElementType MYSQL_SOUNDS = MysqlElementFactory.token("SOUNDS");
  IElementType MYSQL_STARTS = MysqlElementFactory.token("STARTS");
  IElementType MYSQL_STATUS = MysqlElementFactory.token("STATUS");
  IElementType MYSQL_TABLES = MysqlElementFactory.token("TABLES");
  IElementType MYSQL_TEMPORARY = MysqlElementFactory.token("TEMPORARY");
  IElementType MYSQL_TRIGGERS = MysqlElementFactory.token("TRIGGERS");
  IElementType MYSQL_VARIABLES = MysqlElementFactory.token("VARIABLES");
  IElementType MYSQL_VIEW = MysqlElementFactory.token("VIEW");
  IElementType MYSQL_WARNINGS = MysqlElementFactory.token("WARNINGS");
}
