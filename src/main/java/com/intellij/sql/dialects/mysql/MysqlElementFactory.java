package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.mysql.psi.MysqlAnalyzeTableStatement;
import com.intellij.sql.dialects.mysql.psi.MysqlDelimiterStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlGrantStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlShowStatementImpl;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlIntervalLiteralExpressionImpl;
import com.intellij.sql.util.SqlTokenRegistry;

/** Where the MySQL node and token types come from, and the PSI classes of its nodes. */
public class MysqlElementFactory extends SqlElementFactory {
  static {
    // Runs once, when the class is initialized, so it comes before any composite or token lookup
    // made through this class and before LazyData builds its map.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(MysqlElementFactory.class);
  }

  /** The node type of a MYSQL_ name: one MySQL registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "MYSQL_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }

  @Override
  protected Info getStaticInfo() {
    // LazyData's map is built by the JVM's class initialization on the first call here, once, and
    // shared by every caller after it.
    return LazyData.ourMap;
  }

  /** The MySQL PSI classes, on the shared ones; built on first use. */
  private static final class LazyData {
    static final Info ourMap = new Info();

    static {
      // The shared registrations go in first; the MySQL lines below are added after them.
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, MysqlTypes.MYSQL_DELIMITER_STATEMENT, MysqlDelimiterStatementImpl.class);
      registerImplementation(ourMap, MysqlTypes.MYSQL_SHOW_STATEMENT, MysqlShowStatementImpl.class);
      registerImplementation(ourMap, MysqlTypes.MYSQL_ANALYZE_TABLE_STATEMENT, MysqlAnalyzeTableStatement.class);
      registerImplementation(ourMap, MysqlTypes.MYSQL_GRANT_STATEMENT, MysqlGrantStatementImpl.class);
      // CREATE EVENT gets the generic create statement class rather than a class of its own.
      registerImplementation(ourMap, MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, SqlCreateStatementImpl.class);
      // These SQL92_ types, as MysqlTypes names them, get the plain interval and expression
      // classes.
      registerImplementation(ourMap, MysqlTypes.SQL92_INTERVAL_LITERAL, SqlIntervalLiteralExpressionImpl.class);
      registerImplementation(ourMap, MysqlTypes.SQL92_PARENTHESIZED_EXPRESSION, SqlExpressionImpl.class);
      registerImplementation(ourMap, MysqlTypes.SQL92_CASE_EXPRESSION, SqlExpressionImpl.class);
    }
  }
}
