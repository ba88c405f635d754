/*
 * Converts rows of a JDBC getColumns result into TableColumn records for one schema, and Grouping
 * cuts that stream into one run per table. calcValue skips rows from another schema and rows with
 * no table or column name. It reads type, size, nullability, default, comment and auto-increment,
 * and lets the dialect's JdbcHelper adjust the type. myPrevName and myPositions carry state
 * between rows: the set of used positions resets whenever the table name changes. Uniqueness of
 * positions and the grouping both therefore need the rows of one table to arrive consecutively.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.util.text.StringUtil;

import gnu.trove.TIntHashSet;

import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableColumnIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.TableColumn> {
  private final Dbms myDbms;
  private final JdbcHelper myJdbcHelper;
  private final DatabaseMetaDataWrapper.Schema mySchema;
  /**
   * Ordinal positions already given to columns of the current table.
   */
  private final TIntHashSet myPositions = new TIntHashSet();
  private String myPrevName;

  public TableColumnIt(@Nullable RemoteResultSet rs,
                       @NotNull Dbms dbms, @NotNull DatabaseMetaDataWrapper.Schema schema) throws SQLException {
    super(rs);
    myDbms = dbms;
    mySchema = schema;
    myJdbcHelper = DbImplUtilCore.getJdbcHelper(myDbms);
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.TableColumn createStorage() {
    return new DatabaseMetaDataWrapper.TableColumn(new DatabaseMetaDataWrapper.Table(mySchema, ""));
  }

  @Override
  protected DatabaseMetaDataWrapper.TableColumn calcValue() {
    DatabaseMetaDataWrapper.TableColumn res = getStorageToFill();
    try {
      String table = myRs.getString("TABLE_NAME", 3);
      // A null schema counts as the expected one; unlike routines, the comparison here is exact
      // and case-sensitive.
      String schema = StringUtil.notNullize(myRs.getString("TABLE_SCHEM", 2), mySchema.schema);
      if (!Objects.equals(mySchema.schema, schema)) return skip();
      if (StringUtil.isEmpty(table)) return skip();
      // A change of table name from the previous row starts a fresh position set.
      if (!Objects.equals(myPrevName, table)) {
        myPositions.clear();
        myPrevName = table;
      }
      res.table.name = table;
      res.name = myRs.getString("COLUMN_NAME", 4);
      if (StringUtil.isEmpty(res.name)) return skip();
      res.type = myRs.getInt("DATA_TYPE", 5, 0);
      res.typeName = StringUtil.notNullize(myRs.getString("TYPE_NAME", 6));
      res.typeSuffix = null;
      res.length = myRs.getInt("COLUMN_SIZE", 7, 0);
      res.scale = myRs.getInt("DECIMAL_DIGITS", 9, 0);
      // adjustType sees the raw type code, type name, length and scale read just above.
      myJdbcHelper.adjustType(res);
      // JDBC NULLABLE is 0 for columnNoNulls, so unknown (2) counts as nullable and a missing
      // value reads as not nullable.
      res.nullable = myRs.getInt("NULLABLE", 11, 0) != 0;
      res.def = myRs.getString("COLUMN_DEF", 13);
      // A missing ORDINAL_POSITION defaults to 1, and -1 is mapped to 0.
      res.position = myRs.getInt("ORDINAL_POSITION", 17, 1);
      if (res.position == -1) res.position = 0;
      // keep positions unique within one table
      while (myPositions.contains(res.position)) {
        // For example, reported positions 1, 1, 2 become 1, 2, 3: the second row bumps 1 to 2,
        // then the third finds 2 taken and moves to 3.
        res.position++;
      }
      myPositions.add(res.position);
      res.comment = myRs.getString("REMARKS", 12);
      final String aincYN;
      aincYN = myRs.getString("IS_AUTOINCREMENT", 23);
      // Only "yes" in any letter case sets the flag. On Transact-SQL with no IS_AUTOINCREMENT
      // value, a type name such as "int identity" decides instead.
      res.autoIncrement = "yes".equalsIgnoreCase(aincYN);
      if (aincYN == null && myDbms.isTransactSql()) {
        res.autoIncrement = res.typeName != null && res.typeName.endsWith(" identity");
      }
      return res;
    }
    catch (SQLException e) {
      onError(res, e);
      return skip();
    }
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.TableColumn cur, SQLException e) {
    String title = cur == null ? null : MetaDataUtil.qName(cur.table.schema.database, cur.table.schema.schema, cur.table.name);
    addError(title, e);
  }

  /**
   * Each group starts at the current column and takes the following columns that share its table
   * name; the group's item is that column's Table.
   */
  public static class Grouping extends ClosableIt.GroupingItImpl<DatabaseMetaDataWrapper.Table,
    DatabaseMetaDataWrapper.TableColumn, DatabaseMetaDataWrapper.TableColumn> {
    public Grouping(@NotNull ClosableIt<DatabaseMetaDataWrapper.TableColumn> delegate) {
      super(delegate);
    }

    @Override
    @NotNull
    protected GroupIt<DatabaseMetaDataWrapper.TableColumn> createGroupIt(final ClosableIt<DatabaseMetaDataWrapper.TableColumn> it) {
      // The table name is read once when the group is created and compared against every later
      // item.
      String tableName = it.current().table.name;
      return new GroupIt<DatabaseMetaDataWrapper.TableColumn>(it) {
        @Override
        protected boolean isInGroup(DatabaseMetaDataWrapper.TableColumn item) {
          return Objects.equals(tableName, item.table.name);
        }
      };
    }

    @Override
    protected DatabaseMetaDataWrapper.Table getItem(ClosableIt<DatabaseMetaDataWrapper.TableColumn> it) {
      return it.current().table;
    }
  }
}
