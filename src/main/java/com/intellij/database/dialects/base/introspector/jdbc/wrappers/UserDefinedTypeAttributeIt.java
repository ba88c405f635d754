/*
 * Turns the rows of a JDBC user-defined-type attribute result set into UserDefinedTypeAttribute
 * objects for one schema. Rows from another schema, or with an empty type or attribute name, are
 * skipped. Attribute positions are made unique within each run of consecutive rows that share a
 * type name. Grouping wraps such an iterator and splits its consecutive attributes into groups by
 * type name, with the group's UserDefinedType as the item. Read failures are reported under the
 * type's qualified name, and iteration then moves on to the next row.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.ClosableIt.GroupingItImpl;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.ClosableIt.GroupingItImpl.GroupIt;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper.Schema;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper.UserDefinedType;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper.UserDefinedTypeAttribute;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.text.StringUtil;

import gnu.trove.TIntHashSet;

import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserDefinedTypeAttributeIt extends ClosableIt.ResultSetClosableIt<UserDefinedTypeAttribute> {
  private final Dbms myDbms;
  private final Schema mySchema;
  /**
   * Positions already handed out in the current run of rows for one type. The set is cleared when
   * the type name changes, so a type that shows up again after another type starts its numbering
   * over.
   */
  private final TIntHashSet myPositions = new TIntHashSet();
  private String myPrevName;


  public UserDefinedTypeAttributeIt(@Nullable RemoteResultSet rs, @NotNull Dbms dbms, @NotNull Schema schema) throws SQLException {
    super(rs);
    myDbms = dbms;
    mySchema = schema;
  }

  @Override
  protected @NotNull UserDefinedTypeAttribute createStorage() {
    // Each attribute gets its own UserDefinedType bound to this schema, and Grouping later returns
    // that object as the group's item.
    return new UserDefinedTypeAttribute(new UserDefinedType(mySchema));
  }

  @Override
  protected UserDefinedTypeAttribute calcValue() {
    UserDefinedTypeAttribute res = getStorageToFill();
    try {
      String type = myRs.getString("TYPE_NAME", 3);
      // A null TYPE_SCHEM counts as this iterator's schema, so the row passes the check on the
      // next line.
      String schema = StringUtil.notNullize(myRs.getString("TYPE_SCHEM", 2), mySchema.schema);
      if (!Objects.equals(mySchema.schema, schema)) return skip();
      if (StringUtil.isEmpty(type)) return skip();
      if (!Objects.equals(myPrevName, type)) {
        myPositions.clear();
        myPrevName = type;
      }
      res.userDefinedType.name = type;
      res.name = myRs.getString("ATTR_NAME", 4);
      if (StringUtil.isEmpty(res.name)) return skip();
      res.type = myRs.getInt("DATA_TYPE", 5, 0);
      res.typeName = StringUtil.notNullize(myRs.getString("ATTR_TYPE_NAME", 6));
      res.length = myRs.getInt("ATTR_SIZE", 7, 0);
      res.scale = myRs.getInt("DECIMAL_DIGITS", 8, 0);
      // For SQLite the reported size and digits are always replaced, with length 0 and scale -1.
      if (myDbms.isSqlite()) {
        res.length = 0;
        res.scale = -1;
      }
      // Only a case-insensitive "yes" makes the attribute nullable; null, empty or "NO" all give
      // false.
      res.nullable = "yes".equalsIgnoreCase(myRs.getString("IS_NULLABLE", 17));
      res.def = myRs.getString("ATTR_DEF", 12);
      res.position = myRs.getInt("ORDINAL_POSITION", 16, 0);
      // A reported -1 is stored as 0, so it then takes part in the duplicate shifting like any
      // other value.
      if (res.position == -1) res.position = 0;
      // positions must be unique within a type, so shift duplicates to the next free slot
      while (myPositions.contains(res.position)) res.position += 1;
      // Recording the slot pushes later duplicates past it: reported positions 1, 1, 2 become 1,
      // 2, 3.
      myPositions.add(res.position);
      res.comment = myRs.getString("REMARKS", 11);
      return res;
    }
    catch (SQLException e) {
      // The partly filled attribute gives the error its title, and skipping the row keeps the
      // iteration going.
      onError(res, e);
      return skip();
    }
  }

  @Override
  public void onError(UserDefinedTypeAttribute cur, SQLException e) {
    // A null current element gives a null title; otherwise null database and type names become
    // empty parts of the qualified name.
    String title = cur == null ? null : MetaDataUtil.qName(StringUtil.notNullize(cur.userDefinedType.schema.database),
                                                           cur.userDefinedType.schema.schema, StringUtil.notNullize(cur.userDefinedType.name));
    addError(title, e);
  }

  public static class Grouping extends GroupingItImpl<UserDefinedType, UserDefinedTypeAttribute, UserDefinedTypeAttribute> {

    protected Grouping(@NotNull ClosableIt<UserDefinedTypeAttribute> delegate) {
      super(delegate);
    }

    @Override
    protected @NotNull GroupIt<UserDefinedTypeAttribute> createGroupIt(ClosableIt<UserDefinedTypeAttribute> it) {
      // The type name is taken from the first element of the group. The group continues while
      // later items carry an equal name, and Objects.equals treats two nulls as equal.
      String tableName = it.current().userDefinedType.name;
      return new GroupIt<UserDefinedTypeAttribute>(it) {
        @Override
        protected boolean isInGroup(UserDefinedTypeAttribute item) {
          return Objects.equals(tableName, item.userDefinedType.name);
        }
      };
    }

    @Override
    protected UserDefinedType getItem(ClosableIt<UserDefinedTypeAttribute> it) {
      // The group's item is the type object held by its first attribute.
      return it.current().userDefinedType;
    }
  }
}
