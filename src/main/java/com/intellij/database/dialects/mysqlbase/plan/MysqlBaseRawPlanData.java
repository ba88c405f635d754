/*
 * Loads a MySQL or MariaDB execution plan into a list of rows, either by running EXPLAIN on a live
 * connection or by parsing a tab-separated text dump, and can write that dump back out. Both load
 * paths clear the rows, refill them and then rebuild the slicing from the largest row id, so slice
 * points added earlier are dropped on every load. Callers add slice points afterwards and ask the
 * slicing for the next point above a given id.
 */
package com.intellij.database.dialects.mysqlbase.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.text.StringUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

public class MysqlBaseRawPlanData extends RawPlanData {
  /**
   * Plan rows in result-set or dump order; cleared and refilled by each load.
   */
  public final List<PlanRow> rows = new ArrayList<>();
  /**
   * Replaced after every load; null until the first load completes.
   */
  public Slicing slicing;

  @Override
  public void load(final @NotNull DatabaseConnectionCore connection, final @NotNull String statement, final boolean run) {
    useStatementWithPreserved(connection, new ResourceUser<ReusableSmartStatement<String>>() {
      @Override
      public void use(ReusableSmartStatement<String> s) throws PlanRetrievalException, SQLException {
        Dbms dbms = connection.getDbms();
        Version version = connection.getVersion();
        // True for any non-MariaDB server at version 8.0 or later, which gets plain EXPLAIN; e.g.
        // MySQL 5.7 runs "EXPLAIN EXTENDED select ...", while MySQL 8.0 runs "EXPLAIN select ...".
        boolean extended = alreadyExtended(dbms, version);
        s.noisy().execute(
          "EXPLAIN " + (!extended ? "EXTENDED " : "") + statement,
          processing(rs -> {
            // Clearing here keeps rows from an earlier load out of the new plan.
            rows.clear();
            while (rs.next()) {
              // Columns are read by name; JDBC getInt and getDouble return 0 for SQL NULL, so a
              // UNION result row with a NULL id is stored with id 0.
              rows.add(
                new PlanRow(
                  rs.getInt("id"),
                  rs.getInt("key_len"),
                  rs.getDouble("filtered"),
                  rs.getString("select_type"),
                  rs.getString("table"),
                  rs.getString("type"),
                  rs.getString("possible_keys"),
                  rs.getString("key"),
                  rs.getString("ref"),
                  rs.getBigDecimal("rows"),
                  StringUtil.notNullize(rs.getString("Extra"))
                )
              );
            }
            // An EXPLAIN that yields no rows goes to failWithEmptyResultSetError instead of
            // silently leaving an empty plan.
            if (rows.isEmpty()) {
              failWithEmptyResultSetError();
            }
          })
        );
      }
    });
    initSlicing();
  }

  private void initSlicing() {
    // from 'id' docs:
    // This is the SELECT query sequence number.
    // The value is NULL for the result of UNION.
    int max = -1;
    for (PlanRow row : rows) {
      max = Math.max(max, row.id);
    }
    // With no rows max stays -1, so next() on this slicing returns 0; with ids 1 to 3 it returns
    // at most 4.
    slicing = new Slicing(max);
  }

  /**
   * MariaDB is treated as needing EXTENDED at every version.
   */
  static boolean alreadyExtended(Dbms dbms, Version version) {
    return dbms != Dbms.MARIA && version.isOrGreater(8, 0);
  }

  @Override
  public String dump() {
    StringBuilder sb = new StringBuilder();
    for (PlanRow row : rows) {
      // Each field is preceded by a tab, so a line starts with an empty field and has 12 fields
      // when read back by load(String).
      sb.append("\t").append(row.id)
        .append("\t").append(row.selectType)
        .append("\t").append(row.table)
        .append("\t").append(row.type)
        .append("\t").append(row.possibleKeys)
        .append("\t").append(row.key)
        .append("\t").append(row.keyLen)
        .append("\t").append(row.ref)
        .append("\t").append(row.rows)
        .append("\t").append(row.filtered)
        .append("\t").append(row.extra)
        .append("\n");
    }
    return sb.toString();
  }

  @Override
  public void load(@NotNull String dump) {
    rows.clear();
    // Splits on LF or CRLF; each line becomes one row.
    for (String line : dump.split("\\r?\\n")) {
      // Empty fields are kept so the leading empty field and any empty value stay in place; the
      // data sits at indexes 1 to 11.
      List<String> split = StringUtil.split(line, "\t", true, false);
      assert split.size() == 12;
      // A lone "." in the extra column is read as an empty string.
      if (split.get(11).equals(".")) {
        split.set(11, "");
      }
      // The text "null" written for a missing row count becomes a null BigDecimal again; the
      // numeric fields are parsed directly and throw NumberFormatException if not numeric.
      rows.add(
        new PlanRow(
          Integer.parseInt(split.get(1)),
          Integer.parseInt(split.get(7)),
          Double.parseDouble(split.get(10)),
          split.get(2), // select type
          split.get(3), // table
          split.get(4), split.get(5), split.get(6), // type + keys
          split.get(8), // ref
          "null".equals(split.get(9)) ? null : new BigDecimal(split.get(9)), // rows
          split.get(11) // extra
        )
      );
    }
    initSlicing();
  }

  /**
   * One EXPLAIN output row; its fields are final once built.
   */
  final static class PlanRow {
    final public int id;
    final public int keyLen;
    final public BigDecimal rows;
    final public double filtered;

    final public String selectType;
    final public String table;
    final public String type;
    final public String possibleKeys;
    final public String key;
    final public String ref;
    final public String extra;

    private PlanRow(int id, int keyLen, double filtered,
                    String selectType, String table,
                    String type, String possibleKeys, String key, String ref,
                    BigDecimal rows, String extra) {
      this.id = id;
      this.keyLen = keyLen;
      this.filtered = filtered;
      this.selectType = selectType;
      this.table = table;
      this.type = type;
      this.possibleKeys = possibleKeys;
      this.key = key;
      this.ref = ref;
      this.rows = rows;
      this.extra = extra;
    }
  }

  /**
   * Holds slice points, each a closing node id, and tells which slice point follows a given id.
   */
  public final static class Slicing {
    private final int myMax;
    private final SortedSet<Integer> mySlicePoints = new TreeSet<>();

    private Slicing(int max) {
      myMax = max;
    }

    public void slice(int point) {
      mySlicePoints.add(point);
    }

    // point is a slice point - closing node id
    public int next(int point) {
      // Returns the smallest slice point strictly above point, or myMax + 1 if there is none; e.g.
      // with points {2, 5} and max 7, next(0) is 2, next(2) is 5 and next(5) is 8.
      SortedSet<Integer> head = mySlicePoints.tailSet(point + 1);
      return head.isEmpty() ? myMax + 1 : head.first();
    }
  }
}
