package com.intellij.database.dialects;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.ParameterizedStatementDecoration;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.model.DasTable;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DdlBuilder;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The PostgreSQL dialect's catalog readers: a table's DDL from {@code pg_attribute} and
 * {@code pg_constraint}, and the parts of a routine query of servers before 8.4, which have no
 * {@code pg_get_functiondef}: the argument slots {@code 0..limit-1}, each a name and a type, joined
 * to {@code pg_type} by their oids.
 */
public final class PgDialectHelper {
  private PgDialectHelper() {
  }

  /** A string literal of the text: in single quotes, those inside doubled. */
  public static @NotNull String str(@NotNull String text) {
    return "'" + text.replace("'", "''") + "'";
  }

  /** The type name of the {@code pg_type} row joined as {@code alias} ({@link #joinType}), selected as {@code name}. */
  public static @NotNull String typeArg(@NotNull String alias, @NotNull String name, @NotNull String column, boolean isPre81) {
    return "       pg_catalog.format_type(" + alias + ".oid, NULL) as " + name;
  }

  /** Joins the {@code pg_type} row of the oid in {@code column} as {@code alias}. */
  public static @NotNull String joinType(@NotNull String alias, @NotNull String column, boolean isPre81) {
    return "  LEFT JOIN pg_type " + alias + " ON " + alias + ".oid = " + column;
  }

  /** The name and type of each argument slot, {@code argnameN, argtypeN}, each followed by a comma. */
  public static @NotNull String select(int limit, boolean isPre81) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < limit; i++) {
      if (i > 0) sb.append('\n');
      sb.append("       proargnames[").append(i + 1).append("] as argname").append(i).append(", ")
        .append("pg_catalog.format_type(t").append(i).append(".oid, NULL) as argtype").append(i).append(',');
    }
    return sb.toString();
  }

  /**
   * Joins the type of each argument slot as {@code tN}: from {@code proallargtypes} (every argument,
   * OUT ones too, 8.1 and later) where the routine has it, else from {@code proargtypes} (IN ones).
   */
  public static @NotNull String join(int limit, boolean isPre81) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < limit; i++) {
      String oid = isPre81 ? "proargtypes[" + i + "]"
                           : "CASE WHEN proallargtypes IS NULL THEN proargtypes[" + i + "] ELSE proallargtypes[" + (i + 1) + "] END";
      sb.append("  LEFT JOIN pg_type t").append(i).append(" ON t").append(i).append(".oid = ").append(oid).append('\n');
    }
    return sb.toString();
  }

  /** The table's CREATE TABLE statement as the catalog describes it: columns with types, defaults, NOT NULL, then its constraints. */
  public static @NotNull String getTableDefinition(@NotNull DasTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    String relation = "(SELECT c.oid FROM pg_catalog.pg_class c JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace " +
                      "WHERE n.nspname = ? AND c.relname = ?)";
    List<String> lines = new ArrayList<>();
    read(connection, "SELECT a.attname, pg_catalog.format_type(a.atttypid, a.atttypmod), a.attnotnull, pg_catalog.pg_get_expr(d.adbin, d.adrelid) " +
                     "FROM pg_catalog.pg_attribute a LEFT JOIN pg_catalog.pg_attrdef d ON d.adrelid = a.attrelid AND d.adnum = a.attnum " +
                     "WHERE a.attrelid = " + relation + " AND a.attnum > 0 AND NOT a.attisdropped ORDER BY a.attnum", table, rs -> {
      String def = rs.getString(4);
      lines.add(quote(rs.getString(1)) + " " + rs.getString(2) + (def == null ? "" : " DEFAULT " + def) + (rs.getBoolean(3) ? " NOT NULL" : ""));
    });
    read(connection, "SELECT conname, pg_catalog.pg_get_constraintdef(oid) FROM pg_catalog.pg_constraint WHERE conrelid = " + relation +
                     " ORDER BY contype DESC, conname", table, rs -> lines.add("CONSTRAINT " + quote(rs.getString(1)) + " " + rs.getString(2)));
    return "CREATE TABLE " + quote(DasUtil.getSchema(table)) + "." + quote(table.getName()) + " (\n  " + String.join(",\n  ", lines) + "\n);";
  }

  private interface RowReader {
    void read(@NotNull RemoteResultSet rs) throws RemoteException, SQLException;
  }

  /** Runs the query with the table's schema and name for its two marks, handing each row to the reader. */
  private static void read(DatabaseConnectionCore connection, String sql, DasTable table, RowReader reader) throws SQLException {
    try (ReusableSmartStatement<ParameterizedStatementDecoration> statement =
           SmartStatementFactoryService.getInstance().poweredBy(connection).parameterized().reuse(sql)) {
      statement.noisy().execute(new StatementParameters().text(DasUtil.getSchema(table)).text(table.getName()).asDecoration(),
                                StandardResultsProcessors.results(rs -> {
                                  while (rs.next()) reader.read(rs);
                                }));
    }
  }

  /** A name in double quotes where PostgreSQL needs them: other than lower-case letters, digits, {@code _} and {@code $}. */
  private static String quote(String name) {
    return name.matches("[a-z_][a-z0-9_$]*") ? name : "\"" + name.replace("\"", "\"\"") + "\"";
  }

  /** Writes a routine's arguments and return type from its row of the routine query ({@link #select}). */
  public static final class SignatureBuilder {
    private final List<String[]> myArguments = new ArrayList<>();
    private final String myReturnType;
    private final boolean myReturnsSet;

    public SignatureBuilder(boolean isPre81, @NotNull RemoteResultSet rs) throws RemoteException, SQLException {
      List<String> modes = isPre81 ? List.of() : arrayItems(rs.getString("proargmodes"));
      String defaultsText = isPre81 ? null : rs.getString("proargdefaults");
      List<String> defaults = defaultsText == null ? List.of() : splitTopLevel(defaultsText);
      for (int i = 0; ; i++) {
        String type;
        try {
          type = rs.getString("argtype" + i);
        }
        catch (SQLException e) {
          break; // past the last slot the query selects
        }
        if (type == null) break;
        String name = rs.getString("argname" + i);
        String mode = i < modes.size() ? modes.get(i) : "i";
        myArguments.add(new String[]{mode, name == null ? "" : name, type, null});
      }
      // the defaults belong to the last input arguments
      int d = defaults.size() - 1;
      for (int i = myArguments.size() - 1; i >= 0 && d >= 0; i--) {
        String mode = myArguments.get(i)[0];
        if (mode.equals("i") || mode.equals("b") || mode.equals("v")) myArguments.get(i)[3] = defaults.get(d--);
      }
      myReturnType = rs.getString("rettype");
      myReturnsSet = rs.getBoolean("proretset");
    }

    /** The arguments, comma-separated: mode (OUT, INOUT, VARIADIC), name, type and default; a table result's columns are left to the return. */
    public @NotNull DdlBuilder buildArguments(@NotNull DdlBuilder builder) {
      boolean first = true;
      for (String[] arg : myArguments) {
        if (arg[0].equals("t")) continue;
        if (!first) builder.symbol(",").space();
        first = false;
        String mode = switch (arg[0]) {
          case "o" -> "OUT";
          case "b" -> "INOUT";
          case "v" -> "VARIADIC";
          default -> null;
        };
        if (mode != null) builder.keyword(mode).space();
        if (!arg[1].isEmpty()) builder.plain(quote(arg[1])).space();
        builder.plain(arg[2]);
        if (arg[3] != null) builder.space().keyword("DEFAULT").space().plain(arg[3]);
      }
      return builder;
    }

    /** The return type: TABLE(…) of a table result's columns, else the type, SETOF where the routine returns a set. */
    public @NotNull DdlBuilder buildReturn(@NotNull DdlBuilder builder) {
      List<String> columns = new ArrayList<>();
      for (String[] arg : myArguments) {
        if (arg[0].equals("t")) columns.add(quote(arg[1]) + " " + arg[2]);
      }
      if (!columns.isEmpty()) builder.keyword("TABLE").symbol("(").plain(String.join(", ", columns)).symbol(")");
      else {
        if (myReturnsSet) builder.keyword("SETOF").space();
        builder.plain(String.valueOf(myReturnType));
      }
      return builder;
    }

    /** The items of an array's text form {@code {a,b}}. */
    private static List<String> arrayItems(String text) {
      if (text == null || text.length() < 2) return List.of();
      String inner = text.substring(1, text.length() - 1);
      return inner.isEmpty() ? List.of() : List.of(inner.split(","));
    }

    /** The comma-separated expressions of a list, commas in quotes or parentheses kept. */
    private static List<String> splitTopLevel(String text) {
      List<String> items = new ArrayList<>();
      int depth = 0;
      boolean quoted = false;
      int start = 0;
      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        if (c == '\'') quoted = !quoted;
        else if (!quoted && c == '(') depth++;
        else if (!quoted && c == ')') depth--;
        else if (!quoted && depth == 0 && c == ',') {
          items.add(text.substring(start, i).trim());
          start = i + 1;
        }
      }
      items.add(text.substring(start).trim());
      return items;
    }
  }
}
