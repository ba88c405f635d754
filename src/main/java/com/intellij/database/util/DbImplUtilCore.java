package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.generic.GenericDialect;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteResultSetMetaData;
import com.intellij.database.remote.jdbc.RemoteStatement;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Helpers of the data source settings shared by the IDE and its connection side. */
public final class DbImplUtilCore {
  private DbImplUtilCore() {
  }

  /** The project element of a model element in the data source; null without a data source or where it doesn't hold it. */
  public static @Nullable com.intellij.database.psi.DbElement findElement(@Nullable com.intellij.database.psi.DbDataSource dataSource,
                                                                         @Nullable com.intellij.database.model.DasObject element) {
    return dataSource == null ? null : dataSource.findElement(element);
  }

  /** Puts the value under the key; a null value takes the key out instead (an empty one is kept). */
  public static <K, V> void putOrRemove(@NotNull Map<K, V> map, @NotNull K key, @Nullable V value) {
    if (value == null) map.remove(key);
    else map.put(key, value);
  }

  /** The DBMS of the driver's data sources. */
  public static @NotNull Dbms getDbms(@NotNull DatabaseDriver driver) {
    return driver.getDbms();
  }

  private static final JdbcHelper JDBC_HELPER = new JdbcHelper();

  /** The helper that reads the driver of {@code dbms}; DBMSs with no quirks share the plain one. */
  public static @NotNull JdbcHelper getJdbcHelper(@NotNull Dbms dbms) {
    return JDBC_HELPER;
  }

  /** Closes c where there is one, dropping what closing throws. */
  /** The model's rule for a foreign key's rule action; none is NO ACTION. */
  public static @NotNull com.intellij.database.model.properties.CascadeRule asCascadeRule(@Nullable com.intellij.database.model.DasForeignKey.RuleAction rule) {
    // A missing rule action reads as NO ACTION, the same as any action not listed below.
    if (rule == null) return com.intellij.database.model.properties.CascadeRule.no_action;
    switch (rule) {
      case RESTRICT: return com.intellij.database.model.properties.CascadeRule.restrict;
      case CASCADE: return com.intellij.database.model.properties.CascadeRule.cascade;
      case SET_NULL: return com.intellij.database.model.properties.CascadeRule.set_null;
      case SET_DEFAULT: return com.intellij.database.model.properties.CascadeRule.set_default;
      default: return com.intellij.database.model.properties.CascadeRule.no_action;
    }
  }

  public static void closeSafe(@Nullable AutoCloseable c) {
    // A null is passed over so that callers can close in a finally block without checking first.
    if (c == null) return;
    try {
      // What close throws is dropped, so a failure to release never reaches the caller.
      c.close();
    }
    catch (Exception ignored) {
      // nothing more to release
    }
  }

  /** The family of {@code element}'s children of {@code kind}, or null when it has none such. */
  public static @Nullable com.intellij.database.model.families.Family<?> familyOf(@NotNull com.intellij.database.model.basic.BasicElement element,
                                                                                 @NotNull com.intellij.database.model.ObjectKind kind) {
    return element.familyOf(kind);
  }

  /** How the rows of a definition query's answer make one text. */
  public enum ConcatenationProps {
    /** The text is the first row's value. */
    NO_CONCAT,
    /** The rows' values joined by line breaks. */
    LINES,
    /** The rows' values joined as they are. */
    TIGHT
  }

  /** The first row of the query's answer by column label (as the driver gives it); empty where there is no row. */
  public static @NotNull Map<String, Object> resultRowAsMap(@NotNull DatabaseConnectionCore connection, @NotNull String sql) throws SQLException {
    return JdbcNativeUtil.computeRemote(() -> {
      RemoteStatement statement = connection.getRemoteConnection().createStatement();
      try {
        RemoteResultSet rs = statement.executeQuery(sql);
        Map<String, Object> row = new LinkedHashMap<>();
        // Only the first row is read; a result with no rows gives an empty map.
        if (rs.next()) {
          RemoteResultSetMetaData meta = rs.getMetaData();
          // JDBC columns count from 1, so i runs from 1 through the column count.
          for (int i = 1; i <= meta.getColumnCount(); i++) {
            String label = meta.getColumnLabel(i);
            // The value is read by label, so where two columns share a label the map keeps one
            // entry under it.
            row.put(label, rs.getObject(label));
          }
        }
        rs.close();
        return row;
      }
      finally {
        // The statement is closed even when the query or the reading throws.
        statement.close();
      }
    });
  }

  /**
   * One generic dialect per DBMS, made when it is first asked for and then reused; computeIfAbsent
   * on a ConcurrentHashMap never makes two for one DBMS.
   */
  private static final Map<Dbms, DatabaseDialectEx> ourGenericDialects = new ConcurrentHashMap<>();

  /** The dialect registered for the DBMS ({@link DatabaseDialect#EP_NAME}); the generic one of the DBMS where none is. */
  public static @NotNull DatabaseDialectEx getDatabaseDialect(@NotNull Dbms dbms) {
    for (DatabaseDialect dialect : DatabaseDialect.EP_NAME.getExtensionList()) {
      // A registered dialect of the DBMS that is not a DatabaseDialectEx is passed over; the first
      // match in extension order wins.
      if (dialect.getDbms() == dbms && dialect instanceof DatabaseDialectEx ex) return ex;
    }
    return ourGenericDialects.computeIfAbsent(dbms, GenericDialect::new);
  }

  /** An open project, or null when none is open. */
  public static @Nullable com.intellij.openapi.project.Project getAnyProject() {
    com.intellij.openapi.project.Project[] projects = com.intellij.openapi.project.ProjectManager.getInstance().getOpenProjects();
    // The first open project in the project manager's order.
    return projects.length == 0 ? null : projects[0];
  }

  /** The text as the inside of a string literal: single quotes doubled. */
  public static @NotNull String escapeStr(@NotNull String text) {
    // Callers add the outer quotes: it's becomes it''s.
    return text.replace("'", "''");
  }

  /**
   * The text as the inside of a string literal, as {@link #escapeStr} (MySQL and MariaDB also take a backslash
   * as an escape, so it is doubled for them); for a LIKE pattern ({@code like}) the wildcards {@code %} and
   * {@code _} and the escape character {@code #} itself are escaped by {@code #}, the queries' {@code ESCAPE '#'}.
   */
  public static @NotNull String escapeSql(@NotNull String text, boolean like, @NotNull Dbms dbms) {
    // The # is doubled before the wildcards are escaped, so the # put before % and _ is not
    // doubled again: a_b% gives a#_b#%, and 1#2 gives 1##2.
    String s = like ? text.replace("#", "##").replace("%", "#%").replace("_", "#_") : text;
    // For MySQL a\b becomes a\\b before the quotes are doubled.
    return escapeStr(dbms.isMysql() ? s.replace("\\", "\\\\") : s);
  }

  /** Reads a query's answer into a value; the result set is closed afterwards. */
  public interface ResultSetReader<T> {
    T read(@NotNull RemoteResultSet rs) throws Exception;
  }

  /** The first column of every row. */
  public static final ResultSetReader<List<String>> RS_AS_STRING_LIST = rs -> {
    // A NULL in the first column is added as null; no rows give an empty list.
    List<String> values = new ArrayList<>();
    while (rs.next()) values.add(rs.getString(1));
    return values;
  };

  /** Runs the query and reads its answer with {@code reader}. */
  public static <T> T executeAndGetResult(@NotNull DatabaseConnectionCore connection, @NotNull String sql, @NotNull ResultSetReader<T> reader)
    throws SQLException {
    return JdbcNativeUtil.computeRemote(() -> {
      RemoteStatement statement = connection.getRemoteConnection().createStatement();
      try {
        RemoteResultSet rs = statement.executeQuery(sql);
        try {
          // The result set is closed whatever the reader does, so the reader must not keep it past
          // read.
          return reader.read(rs);
        }
        finally {
          rs.close();
        }
      }
      finally {
        statement.close();
      }
    });
  }

  /**
   * The text of the query's answer in {@code column} (1-based; the first where below 1), joined as {@code props}
   * tells ({@link ConcatenationProps#NO_CONCAT}: the first row's only); empty where there is no row, a NULL is empty.
   */
  public static @NotNull String concatStringResults(@NotNull DatabaseConnectionCore connection, @NotNull Dbms dbms, @NotNull String sql, int column,
                                                    @NotNull ConcatenationProps props) throws SQLException {
    return executeAndGetResult(connection, sql, rs -> {
      StringBuilder text = new StringBuilder();
      // first holds only in the first pass, so LINES puts a break between rows and none before the
      // first: rows a, b give a, a line break, then b.
      for (boolean first = true; rs.next(); first = false) {
        if (!first && props == ConcatenationProps.LINES) text.append('\n');
        // A column below 1 reads the first: 0 and -3 both read column 1.
        String value = rs.getString(Math.max(column, 1));
        // A NULL adds no text, though with LINES its line break still goes in: rows a, NULL, b
        // give a, two line breaks, then b.
        if (value != null) text.append(value);
        // NO_CONCAT stops after the first row, whatever rows follow.
        if (props == ConcatenationProps.NO_CONCAT) break;
      }
      return text.toString();
    });
  }

  /**
   * The first row of the query's answer, only the columns named in {@code columnsAndKeys} (pairs: a column label,
   * case ignored, then the key it goes under); empty where there is no row.
   */
  public static @NotNull Map<String, Object> resultRowAsMap(@NotNull DatabaseConnectionCore connection, @NotNull String sql,
                                                            String @NotNull ... columnsAndKeys) throws SQLException {
    Map<String, Object> row = resultRowAsMap(connection, sql);
    Map<String, Object> result = new LinkedHashMap<>();
    // i + 1 < length leaves out a last label that has no key after it.
    for (int i = 0; i + 1 < columnsAndKeys.length; i += 2) {
      for (Map.Entry<String, Object> cell : row.entrySet()) {
        // Every cell is checked, so where labels differ only in case, the last such cell wins
        // under the key.
        if (cell.getKey().equalsIgnoreCase(columnsAndKeys[i])) result.put(columnsAndKeys[i + 1], cell.getValue());
      }
    }
    return result;
  }

  /** The DBMS of the model that holds the element (a project element's: its model element's); {@link Dbms#UNKNOWN} where none does. */
  public static @NotNull Dbms getDbms(@Nullable com.intellij.database.model.DasObject element) {
    // A project element is walked from the element it delegates to.
    com.intellij.database.model.DasObject o = element instanceof com.intellij.database.psi.DbElement e ? e.getDelegate() : element;
    while (o != null && !(o instanceof com.intellij.database.model.basic.BasicRoot)) o = o.getDasParent();
    return o == null ? Dbms.UNKNOWN : ((com.intellij.database.model.basic.BasicRoot)o).getDbms();
  }

  /** Whether objects of the kind hold rows that a query reads: tables, views and their like. */
  public static boolean isDataTable(@Nullable com.intellij.database.model.ObjectKind kind) {
    return kind == com.intellij.database.model.ObjectKind.TABLE || kind == com.intellij.database.model.ObjectKind.VIEW ||
           kind == com.intellij.database.model.ObjectKind.MAT_VIEW || kind == com.intellij.database.model.ObjectKind.FOREIGN_TABLE ||
           kind == com.intellij.database.model.ObjectKind.VIRTUAL_TABLE;
  }
}
