/*
 * Turns rows of a JDBC index-info result set into index column entries for one table, dropping
 * statistics rows and rows that belong to other tables or schemas. A COLUMN_NAME holding a
 * comma-separated list is expanded. calcValue parks the row in myTemplate and the split names in
 * mySubColumns, and nextImpl then emits one copy per name before handing back to the base
 * iterator. Grouping gathers the flat column stream into indexes, each group continuing while the
 * index name matches that of the item that started it.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasIndex;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Objects;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableIndexColumnIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.TableIndexColumn> {
  /**
   * Matches a comma with any whitespace around it, so "a , b" splits into a and b.
   */
  public static final Pattern COLUMN_SPLITTER_PATTERN = Pattern.compile("\\s*,\\s*");

  private final DatabaseMetaDataWrapper.TableIndexColumn myTemplate;
  private final DatabaseMetaDataWrapper.Table myTable;
  private final Dbms myDbms;
  private String[] mySubColumns;
  /**
   * Position of the next name to emit from mySubColumns; -1 together with a null array means no
   * expansion is pending.
   */
  private int mySubIdx = -1;

  public static class Grouping extends ClosableIt.GroupingItImpl<DatabaseMetaDataWrapper.TableIndex,
    DatabaseMetaDataWrapper.TableIndexColumn, DatabaseMetaDataWrapper.TableIndexColumn> {
    protected Grouping(@NotNull ClosableIt<DatabaseMetaDataWrapper.TableIndexColumn> delegate) {
      super(delegate);
    }

    @NotNull
    @Override
    protected GroupIt<DatabaseMetaDataWrapper.TableIndexColumn> createGroupIt(final ClosableIt<DatabaseMetaDataWrapper.TableIndexColumn> it) {
      // The name is captured once from the group's first item, and later items join while theirs
      // equals it, with null matching null through Objects.equals.
      final String indexName = it.current().index.name;
      return new GroupIt<DatabaseMetaDataWrapper.TableIndexColumn>(it) {
        @Override
        protected boolean isInGroup(DatabaseMetaDataWrapper.TableIndexColumn item) {
          return Objects.equals(indexName, item.index.name);
        }
      };
    }

    @Override
    protected DatabaseMetaDataWrapper.TableIndex getItem(ClosableIt<DatabaseMetaDataWrapper.TableIndexColumn> it) {
      return it.current().index;
    }
  }

  public TableIndexColumnIt(@Nullable RemoteResultSet rs,
                            @NotNull final DatabaseMetaDataWrapper.Table table, @NotNull Dbms dbms) throws SQLException {
    super(rs);
    // myTable must be set before createStorage runs, because the storage's index is built for this
    // table.
    myTable = table;
    myTemplate = createStorage();
    myDbms = dbms;
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.TableIndexColumn createStorage() {
    return new DatabaseMetaDataWrapper.TableIndexColumn(new DatabaseMetaDataWrapper.TableIndex(myTable, ""));
  }

  @Override
  protected DatabaseMetaDataWrapper.TableIndexColumn calcValue() {
    DatabaseMetaDataWrapper.TableIndexColumn res = getStorageToFill();
    try {
      final String table = myRs.getString("TABLE_NAME", 3);
      if (StringUtil.isEmpty(table)) return skip();

      res.index.type = myRs.getShort("TYPE", 7);
      // skip statistics
      if (res.index.type == DatabaseMetaData.tableIndexStatistic) return skip();

      myRs.getString("TABLE_CAT", 1);
      // A driver that reports no schema is treated as reporting the table's own schema, so such
      // rows still pass the filter below.
      final String schema = StringUtil.notNullize(myRs.getString("TABLE_SCHEM", 2), myTable.schema.schema);
      if (!Objects.equals(schema, myTable.schema.schema) || !Objects.equals(table, myTable.name)) return skip();

      res.index.nonUnique = myRs.getBoolean("NON_UNIQUE", 4);

      res.index.name = myRs.getString("INDEX_NAME", 6);
      final String ascOrDesc = myRs.getString("ASC_OR_DESC", 10);
      // Case-insensitive: A gives ASCENDING, D gives DESCENDING, and null or any other value gives
      // NONE.
      res.sorting = "a".equalsIgnoreCase(ascOrDesc) ? DasIndex.Sorting.ASCENDING : "d".equalsIgnoreCase(ascOrDesc)
                                                                                   ? DasIndex.Sorting.DESCENDING
                                                                                   : DasIndex.Sorting.NONE;
      res.index.qualifier = myRs.getString("INDEX_QUALIFIER", 5);
      res.index.condition = myRs.getString("FILTER_CONDITION", 13);
      res.position = myRs.getShort("ORDINAL_POSITION", 8);

      res.name = myRs.getString("COLUMN_NAME", 9);

      if (myDbms.isCouchbase()) {
        return res;
      }

      // Limit 0 drops trailing empty pieces. A null name becomes "" and yields one element, which
      // lands in the single-name branch where the null is left as is.
      String[] columnNames = COLUMN_SPLITTER_PATTERN.split(StringUtil.notNullize(res.name), 0);
      if (columnNames.length <= 1) {  // to avoid converting to same value
        if (!StringUtil.isEmpty(res.name)) res.name = StringUtil.unquoteString(res.name);
        return res;
      }
      for (int i = 0; i < columnNames.length; i++) {
        columnNames[i] = StringUtil.unquoteString(columnNames[i]);
      }

      // Example: a name of "a", "b" splits into two quoted names that unquote to a and b. This row
      // is skipped, and nextImpl then emits one column for a and one for b.
      myTemplate.assign(res);
      mySubColumns = columnNames;
      mySubIdx = 0;

      return skip(); // next will be override later
    }
    catch (SQLException e) {
      onError(res, e);
    }
    return skip();
  }

  @Override
  protected DatabaseMetaDataWrapper.TableIndexColumn nextImpl() {
    if (mySubIdx == -1 || mySubColumns == null) return super.nextImpl();

    DatabaseMetaDataWrapper.TableIndexColumn res = getStorageToFill();
    res.assign(myTemplate);
    res.name = mySubColumns[mySubIdx];
    mySubIdx++;
    // After the last name the expansion state resets, so later calls go back to reading result-set
    // rows.
    if (mySubIdx >= mySubColumns.length) {
      mySubIdx = -1;
      mySubColumns = null;
    }
    return res;
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.TableIndexColumn cur, SQLException e) {
    String title = cur == null ? null : MetaDataUtil.qName(cur.index.table.schema.database, cur.index.table.schema.schema, cur.index.table.name);
    addError(title, e);
  }
}
