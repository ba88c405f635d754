/*
 * Reads JDBC imported-key rows into TableFKeyColumn records, keeping only rows whose foreign-key
 * side is the given table. Each record carries its foreign key with the target table, update and
 * delete rules and deferrability, and Grouping gathers consecutive columns with the same key name
 * into one TableFKey. myNumber counts keys as they start, and it numbers surrogate names for keys
 * the driver leaves unnamed. Columns of one unnamed key therefore share a name only while they
 * arrive in key-sequence order.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ObjectUtils;

import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableFKeyColumnIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.TableFKeyColumn> {
  private final DatabaseMetaDataWrapper.Table myTable;
  /**
   * Number of keys started so far, counted at KEY_SEQ 0 or 1.
   */
  private int myNumber;

  public TableFKeyColumnIt(@Nullable RemoteResultSet rs, @NotNull DatabaseMetaDataWrapper.Table table) throws SQLException {
    super(rs);
    myTable = table;
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.TableFKeyColumn createStorage() {
    // The target table starts with an empty schema, which calcValue fills per row from the PKTABLE
    // columns.
    return new DatabaseMetaDataWrapper.TableFKeyColumn(new DatabaseMetaDataWrapper.TableFKey(myTable, new DatabaseMetaDataWrapper.Table(new DatabaseMetaDataWrapper.Schema("", null), ""), ""));
  }

  @Override
  protected DatabaseMetaDataWrapper.TableFKeyColumn calcValue() {
    DatabaseMetaDataWrapper.TableFKeyColumn res = getStorageToFill();
    try {
      String targetName = myRs.getString("PKTABLE_NAME", 3);
      String sourceName = myRs.getString("FKTABLE_NAME", 7);
      if (StringUtil.isEmpty(targetName) || StringUtil.isEmpty(sourceName)) return skip();
      String srcSchema = StringUtil.notNullize(myRs.getString("FKTABLE_SCHEM", 6), myTable.schema.schema);
      // A null FK schema counts as the table's own, and the row is kept only for myTable in that
      // schema.
      if (!Objects.equals(srcSchema, myTable.schema.schema) || !Objects.equals(sourceName, myTable.name)) return skip();
      res.position = myRs.getShort("KEY_SEQ", 9);
      // For example, rows with KEY_SEQ 1, 2, 1 leave myNumber at 1, 1, 2, so unnamed keys on table
      // T become #FAKE_T_1 and #FAKE_T_2.
      if (res.position == 0 || res.position == 1) myNumber++;
      String fkName = myRs.getString("FK_NAME", 12);
      if (StringUtil.isEmpty(fkName)) {
        fkName = "#FAKE_" + sourceName + "_" + (myNumber);
        // surrogateName marks the key name as generated rather than reported.
        res.fk.surrogateName = true;
      }
      else {
        res.fk.surrogateName = false;
      }
      res.fk.name = fkName;
      // An empty or null target catalog falls back to the source table's database. The target
      // schema falls back only when null, since an empty value is kept.
      res.fk.targetTable.schema.database = ObjectUtils.chooseNotNull(StringUtil.nullize(myRs.getString("PKTABLE_CAT", 1)), myTable.schema.database);
      res.fk.targetTable.schema.schema = ObjectUtils.chooseNotNull(myRs.getString("PKTABLE_SCHEM", 2), myTable.schema.schema);
      res.fk.targetTable.name = targetName;
      // Rule and deferrability values are kept as the raw JDBC short codes.
      res.fk.updateRule = myRs.getShort("UPDATE_RULE", 10);
      res.fk.deleteRule = myRs.getShort("DELETE_RULE", 11);
      res.fk.deferrability = myRs.getShort("DEFERRABILITY", 14);
      res.name = myRs.getString("FKCOLUMN_NAME", 8);
      res.targetName = myRs.getString("PKCOLUMN_NAME", 4);

      return res;
    }
    catch (SQLException e) {
      onError(res, e);
      return skip();
    }
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.TableFKeyColumn cur, SQLException e) {
    // The error title names the source table of the key.
    String title = cur == null ? null : MetaDataUtil.qName(cur.fk.table.schema.database, cur.fk.table.schema.schema, cur.fk.table.name);
    addError(title, e);
  }

  public static class Grouping extends ClosableIt.GroupingItImpl<DatabaseMetaDataWrapper.TableFKey,
    DatabaseMetaDataWrapper.TableFKeyColumn, DatabaseMetaDataWrapper.TableFKeyColumn> {
    protected Grouping(@NotNull ClosableIt<DatabaseMetaDataWrapper.TableFKeyColumn> delegate) {
      super(delegate);
    }

    @NotNull
    @Override
    protected GroupIt<DatabaseMetaDataWrapper.TableFKeyColumn> createGroupIt(ClosableIt<DatabaseMetaDataWrapper.TableFKeyColumn> it) {
      // Different unnamed keys fall into separate groups because their surrogate numbers differ.
      String fkName = it.current().fk.name;
      return new GroupIt<DatabaseMetaDataWrapper.TableFKeyColumn>(it) {
        @Override
        protected boolean isInGroup(DatabaseMetaDataWrapper.TableFKeyColumn item) {
          return Objects.equals(fkName, item.fk.name);
        }
      };
    }

    @Override
    protected DatabaseMetaDataWrapper.TableFKey getItem(ClosableIt<DatabaseMetaDataWrapper.TableFKeyColumn> it) {
      return it.current().fk;
    }
  }
}
