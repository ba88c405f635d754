/*
 * Turns each row of a JDBC procedure or function metadata result into a Routine record for one
 * expected schema. The myProc flag chooses procedure or function column names and positions, and
 * also decides how the routine kind is found. calcValue fills the object from getStorageToFill. It
 * returns skip() for rows from another schema or with an unusable name, and on an SQLException it
 * reports through onError and skips the row. The namer keeps state across rows, so specific names
 * depend on which rows came before.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.LegacyDeserializer;
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospectorLegacyModelUtils;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RoutineIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.Routine> {
  private final Dbms myDbms;
  private final DatabaseMetaDataWrapper.Schema mySchema;
  private final boolean myCatIsPkg;
  private final boolean myProc;
  private final MetaDataUtil.SpecNamer namer = new MetaDataUtil.SpecNamer();

  public RoutineIt(@Nullable RemoteResultSet rs,
                   @NotNull Dbms dbms, @NotNull DatabaseMetaDataWrapper.Schema schema,
                   boolean catIsPkg, boolean proc
  ) throws SQLException {
    super(rs);
    myDbms = dbms;
    mySchema = schema;
    myCatIsPkg = catIsPkg;
    myProc = proc;
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.Routine createStorage() {
    return new DatabaseMetaDataWrapper.Routine(mySchema, "", "");
  }

  @Override
  protected DatabaseMetaDataWrapper.Routine calcValue() {
    DatabaseMetaDataWrapper.Routine res = getStorageToFill();
    try {
      String cat = getCatalog();
      // When catalogs stand for packages, the catalog becomes the package name, with an empty one
      // turned into null; otherwise pkg stays null.
      res.pkg = myCatIsPkg ? StringUtil.nullize(cat) : null;
      String sc = getSchema();
      // Hive may report an empty schema; then the routine name itself carries the qualifier
      boolean hiveBug = myDbms == Dbms.HIVE && sc.isEmpty();
      // Schemas are compared ignoring case, and a row from another schema is dropped unless the
      // Hive case applies.
      if (!StringUtil.equalsIgnoreCase(mySchema.schema, sc) && !hiveBug) return skip();
      String origName = getName();
      // In the Hive case, the row is kept only when its name starts with the expected schema as a
      // qualifier.
      if (hiveBug && !JdbcIntrospectorLegacyModelUtils.startsWithQualifier(origName, mySchema.schema)) return skip();
      // fixProcedureName yields the cleaned name and a number, which is stored in res.number; a
      // null result or an empty name skips the row.
      final Pair<String, Short> name = JdbcIntrospectorLegacyModelUtils.fixProcedureName(mySchema.schema, myDbms, origName);
      if (name == null || StringUtil.isEmpty(name.first)) return skip();
      res.name = name.first;
      res.number = name.second;
      String spec = getSpecificName();
      // Every accepted row calls getSpecName and then finish with the same spec, name and package,
      // so the namer's state stays in step with the rows returned.
      res.specificName = namer.getSpecName(spec, res.name, res.pkg);
      namer.finish(spec, res.name, res.pkg);
      res.comment = getRemarks();
      // Procedure rows take their kind from PROCEDURE_TYPE, except on Sybase where it is always
      // PROCEDURE; function rows are always FUNCTION.
      if (myProc) {
        res.kind = getType();
        if (myDbms.isSybase()) {
          res.kind = DasRoutine.Kind.PROCEDURE;
        }
      }
      else {
        res.kind = DasRoutine.Kind.FUNCTION;
      }
      return res;
    }
    catch (SQLException e) {
      onError(res, e);
      return skip();
    }
  }

  private DasRoutine.Kind getType() throws SQLException {
    // Column positions follow the JDBC getProcedures layout, where PROCEDURE_TYPE is column 8; the
    // numeric code is mapped to a kind through JdbcProcedureType.
    return LegacyDeserializer.JdbcProcedureType.findByID(myRs.getShort("PROCEDURE_TYPE", 8)).getKind();
  }

  private String getRemarks() throws SQLException {
    // REMARKS is column 7 in the procedure layout and 4 in the function layout, as SPECIFIC_NAME
    // below is 9 and 6.
    return myRs.getString("REMARKS", myProc ? 7 : 4);
  }

  private String getSpecificName() throws SQLException {
    return myRs.getString("SPECIFIC_NAME", myProc ? 9 : 6);
  }

  private String getName() throws SQLException {
    return myRs.getString(myProc ? "PROCEDURE_NAME" : "FUNCTION_NAME", 3);
  }

  @NotNull
  private String getSchema() throws SQLException {
    // A null schema column falls back to the expected schema, so the row passes the schema check;
    // on Hive it becomes empty instead, which selects the Hive case in calcValue.
    final String schemaName = StringUtil.notNullize(myRs.getString(myProc ? "PROCEDURE_SCHEM" : "FUNCTION_SCHEM", 2), myDbms == Dbms.HIVE ? "" : mySchema.schema);
    return schemaName;
  }

  @Nullable
  private String getCatalog() throws SQLException {
    return myRs.getString(myProc ? "PROCEDURE_CAT" : "FUNCTION_CAT", 1);
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.Routine cur, SQLException e) {
    // The error title is the qualified name of the routine being filled, or null when no record is
    // given.
    String title = cur == null ? null : MetaDataUtil.qName(cur.schema.database, cur.schema.schema, cur.name);
    addError(title, e);
  }
}
