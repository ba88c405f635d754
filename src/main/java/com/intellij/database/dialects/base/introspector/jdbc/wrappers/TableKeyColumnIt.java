/*
 * Reads primary key column rows for one table from a JDBC result set, skipping rows for other
 * tables or schemas and marking every emitted key as primary. Key positions are kept unique across
 * the whole iteration through a shared set. Grouping collects the flat column stream into keys,
 * each group continuing while the key name equals that of the item that started it.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.text.StringUtil;

import gnu.trove.TIntHashSet;

import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableKeyColumnIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.TableKeyColumn> {

  /**
   * Positions already handed out. The set is never cleared, so uniqueness holds across all keys
   * this iterator reads, not per key.
   */
  private final TIntHashSet myPoses = new TIntHashSet();
  private final DatabaseMetaDataWrapper.Table myTable;

  public static class Grouping extends ClosableIt.GroupingItImpl<DatabaseMetaDataWrapper.TableKey,
    DatabaseMetaDataWrapper.TableKeyColumn, DatabaseMetaDataWrapper.TableKeyColumn> {

    protected Grouping(@NotNull ClosableIt<DatabaseMetaDataWrapper.TableKeyColumn> delegate) {
      super(delegate);
    }

    @NotNull
    @Override
    protected GroupIt<DatabaseMetaDataWrapper.TableKeyColumn> createGroupIt(final ClosableIt<DatabaseMetaDataWrapper.TableKeyColumn> it) {
      final String keyName = it.current().key.name;
      return new GroupIt<DatabaseMetaDataWrapper.TableKeyColumn>(it) {
        @Override
        protected boolean isInGroup(DatabaseMetaDataWrapper.TableKeyColumn item) {
          return (Objects.equals(keyName, item.key.name));
        }
      };
    }

    @Override
    protected DatabaseMetaDataWrapper.TableKey getItem(ClosableIt<DatabaseMetaDataWrapper.TableKeyColumn> it) {
      return it.current().key;
    }
  }

  public TableKeyColumnIt(@Nullable RemoteResultSet rs, @NotNull DatabaseMetaDataWrapper.Table table)
    throws SQLException {
    super(rs);
    myTable = table;
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.TableKeyColumn createStorage() {
    return new DatabaseMetaDataWrapper.TableKeyColumn(new DatabaseMetaDataWrapper.TableKey(myTable, ""));
  }

  @Override
  protected DatabaseMetaDataWrapper.TableKeyColumn calcValue() {
    final DatabaseMetaDataWrapper.TableKeyColumn res = getStorageToFill();
    try {
      final String table = myRs.getString("TABLE_NAME", 3);
      if (StringUtil.isEmpty(table)) return skip();

      myRs.getString("TABLE_CAT", 1);
      // A null schema from the driver counts as the table's own schema, so such rows still pass
      // the filter.
      final String schema = StringUtil.notNullize(myRs.getString("TABLE_SCHEM", 2), myTable.schema.schema);
      if (!Objects.equals(schema, myTable.schema.schema) || !Objects.equals(table, myTable.name)) return skip();

      res.name = myRs.getString("COLUMN_NAME", 4);
      res.position = myRs.getShort("KEY_SEQ", 5);
      // keep positions unique by shifting repeated ones
      while (myPoses.contains(res.position)) res.position++;
      // Example: KEY_SEQ values 1, 1, 2 come out as 1, 2, 3, because the second 1 bumps to 2 and
      // the later 2 then bumps to 3.
      myPoses.add(res.position);

      res.key.name = myRs.getString("PK_NAME", 6);
      res.name = myRs.getString("COLUMN_NAME", 4);
      // The primary flag is set on every row, since the result set is read as primary key data.
      res.key.primary = true;

      return res;
    }
    catch (SQLException e) {
      onError(res, e);
    }
    return skip();
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.TableKeyColumn cur, SQLException e) {
    // The title is the table's qualified name, or null when there is no current item.
    String title = cur == null ? null : MetaDataUtil.qName(cur.key.table.schema.database, cur.key.table.schema.schema, cur.key.table.name);
    addError(title, e);
  }
}
