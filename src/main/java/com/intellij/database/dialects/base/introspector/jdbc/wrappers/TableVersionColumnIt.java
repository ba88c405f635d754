/*
 * Reads version column rows for one table from a JDBC result set, keeping only real columns and
 * recording just their names. Grouping bundles columns by table name, each group continuing while
 * the name equals that of its first item, and getItem returns that item's table.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.RemoteResultSet;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableVersionColumnIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.TableColumn> {

  /**
   * Every column produced is attached to this table. Unlike the index and key iterators, rows are
   * not filtered by table name.
   */
  private final DatabaseMetaDataWrapper.Table myTable;

  public static class Grouping extends ClosableIt.GroupingItImpl<DatabaseMetaDataWrapper.Table,
    DatabaseMetaDataWrapper.TableColumn, DatabaseMetaDataWrapper.TableColumn> {
    protected Grouping(@NotNull ClosableIt<DatabaseMetaDataWrapper.TableColumn> delegate) {
      super(delegate);
    }

    @NotNull
    @Override
    protected GroupIt<DatabaseMetaDataWrapper.TableColumn> createGroupIt(final ClosableIt<DatabaseMetaDataWrapper.TableColumn> it) {
      final String tableName = it.current().table.name;
      return new GroupIt<DatabaseMetaDataWrapper.TableColumn>(it) {
        @Override
        protected boolean isInGroup(DatabaseMetaDataWrapper.TableColumn item) {
          return (Objects.equals(tableName, item.table.name));
        }
      };
    }

    @Override
    protected DatabaseMetaDataWrapper.Table getItem(ClosableIt<DatabaseMetaDataWrapper.TableColumn> it) {
      return it.current().table;
    }
  }

  public TableVersionColumnIt(@Nullable RemoteResultSet rs, @NotNull DatabaseMetaDataWrapper.Table table)
    throws SQLException {
    super(rs);
    myTable = table;
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.TableColumn createStorage() {
    return new DatabaseMetaDataWrapper.TableColumn(myTable);
  }

  @Override
  protected DatabaseMetaDataWrapper.TableColumn calcValue() {
    final DatabaseMetaDataWrapper.TableColumn res = getStorageToFill();
    try {
      // PSEUDO_COLUMN sits at position 8 of the JDBC version-column layout. Pseudo columns are
      // dropped, while non-pseudo and unknown ones are kept.
      short type = myRs.getShort("PSEUDO_COLUMN", 8);
      if (type == DatabaseMetaData.versionColumnPseudo) return skip();

      // Only the column name is read from the row.
      res.name = myRs.getString("COLUMN_NAME", 2);
      return res;
    }
    catch (SQLException e) {
      onError(res, e);
    }
    return skip();
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.TableColumn cur, SQLException e) {
    // Errors are titled with the table's qualified name, or with null when there is no current
    // item.
    String title = cur == null ? null : MetaDataUtil.qName(cur.table.schema.database, cur.table.schema.schema, cur.table.name);
    addError(title, e);
  }
}
