/*
 * Turns each row of a JDBC procedure-columns or function-columns result set into one
 * RoutineArgument of the routine named in that row. The labels and some positions differ between
 * the two kinds of result set, so myProc picks them. Rows of another schema or with no routine
 * name are skipped, and a row that fails to read is logged as an error and skipped. Grouping then
 * cuts the stream into runs that share package and specific name, and each run gets its own copy
 * of its routine.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Function;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns rows of a procedure-columns or function-columns metadata result set into the arguments
 * of the routines of one schema, expecting the rows of one routine to come together.
 */
public class RoutineArgumentIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.RoutineArgument> {
  private final Dbms myDbms;
  private final JdbcHelper myJdbcHelper;
  private final DatabaseMetaDataWrapper.Schema mySchema;
  /**
   * When true, the catalog column is read as the routine's package; when false, pkg stays null.
   */
  private final boolean myCatIsPkg;
  /**
   * Lets the caller change the kind guessed from the result set; a null answer keeps PROCEDURE or
   * FUNCTION.
   */
  private final Function<DatabaseMetaDataWrapper.Routine, DasRoutine.Kind> myKindProvider;
  /**
   * True for getProcedureColumns rows and false for getFunctionColumns rows; it picks labels,
   * fallback positions and the direction codes.
   */
  private final boolean myProc;

  public RoutineArgumentIt(@Nullable RemoteResultSet rs,
                           @NotNull Dbms dbms, @NotNull DatabaseMetaDataWrapper.Schema schema,
                           boolean catIsPkg, @NotNull Function<DatabaseMetaDataWrapper.Routine, DasRoutine.Kind> kindProvider,
                           boolean proc) throws SQLException {
    super(rs);
    myDbms = dbms;
    mySchema = schema;
    myCatIsPkg = catIsPkg;
    myKindProvider = kindProvider;
    myProc = proc;
    myJdbcHelper = DbImplUtilCore.getJdbcHelper(dbms);
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.RoutineArgument createStorage() {
    // The routine starts with no package and an empty name, which calcValue sets for each row.
    return new DatabaseMetaDataWrapper.RoutineArgument(new DatabaseMetaDataWrapper.Routine(mySchema, null, ""));
  }

  @Override
  protected DatabaseMetaDataWrapper.RoutineArgument calcValue() {
    DatabaseMetaDataWrapper.RoutineArgument res = getStorageToFill();
    try {
      // A null schema column counts as the wrapped schema, so rows from drivers that report no
      // schema are kept; the comparison ignores case.
      String schema = StringUtil.notNullize(myRs.getString(myProc ? "PROCEDURE_SCHEM" : "FUNCTION_SCHEM", 2), mySchema.schema);
      if (!StringUtil.equalsIgnoreCase(mySchema.schema, schema)) return skip();
      String name = myRs.getString(myProc ? "PROCEDURE_NAME" : "FUNCTION_NAME", 3);
      if (StringUtil.isEmpty(name)) return skip();
      DatabaseMetaDataWrapper.Routine routine = res.routine;
      routine.pkg = myCatIsPkg ? StringUtil.nullize(myRs.getString(myProc ? "PROCEDURE_CAT" : "FUNCTION_CAT", 1)) : null;
      routine.name = name;
      // SPECIFIC_NAME is at position 20 for procedures and 17 for functions; when it is null, the
      // routine name is used, so f gives f.
      routine.specificName = StringUtil.notNullize(myRs.getString("SPECIFIC_NAME", myProc ? 20 : 17), name);
      routine.kind = myProc ? DasRoutine.Kind.PROCEDURE : DasRoutine.Kind.FUNCTION;
      // The provider sees the package, name, specific name and default kind already set on the
      // routine.
      DasRoutine.Kind kind = myKindProvider.fun(routine);
      if (kind != null) routine.kind = kind;
      res.name = myRs.getString("COLUMN_NAME", 4);
      res.direction = direction(myRs.getShort("COLUMN_TYPE", 5));
      res.type = myRs.getInt("DATA_TYPE", 6, 0);
      res.typeName = StringUtil.notNullize(myRs.getString("TYPE_NAME", 7));
      // Cleared so that adjustType starts with no suffix.
      res.typeSuffix = null;
      res.length = myRs.getInt("PRECISION", 8, 0);
      res.scale = myRs.getInt("SCALE", 10, 0);
      // Runs once type, type name, length and scale are all read, so the DBMS helper sees them
      // together.
      myJdbcHelper.adjustType(res);
      // JDBC uses 0 for no nulls, so both nullable and unknown become true; a NULL column reads as
      // 0 and becomes false.
      res.nullable = myRs.getInt("NULLABLE", 12, 0) != 0;
      res.comment = myRs.getString("REMARKS", 13);
      // Only the procedure-columns result set has COLUMN_DEF.
      res.def = myProc ? myRs.getString("COLUMN_DEF", 14) : null;
      // Position 18 for procedures and 15 for functions; NULL gives 0.
      res.position = myRs.getInt("ORDINAL_POSITION", myProc ? 18 : 15, 0);
      return res;
    }
    catch (SQLException e) {
      onError(res, e);
      return skip();
    }
  }

  // the procedure and function codes of COLUMN_TYPE differ
  private ArgumentDirection direction(short type) {
    // Any code not listed, including the IN and unknown codes, becomes IN.
    if (myProc) {
      return switch (type) {
        case DatabaseMetaData.procedureColumnOut -> ArgumentDirection.OUT;
        case DatabaseMetaData.procedureColumnInOut -> ArgumentDirection.INOUT;
        case DatabaseMetaData.procedureColumnReturn -> ArgumentDirection.RETURN;
        case DatabaseMetaData.procedureColumnResult -> ArgumentDirection.RESULT;
        default -> ArgumentDirection.IN;
      };
    }
    return switch (type) {
      case DatabaseMetaData.functionColumnOut -> ArgumentDirection.OUT;
      case DatabaseMetaData.functionColumnInOut -> ArgumentDirection.INOUT;
      case DatabaseMetaData.functionReturn -> ArgumentDirection.RETURN;
      case DatabaseMetaData.functionColumnResult -> ArgumentDirection.RESULT;
      default -> ArgumentDirection.IN;
    };
  }

  @Override
  public void onError(DatabaseMetaDataWrapper.RoutineArgument cur, SQLException e) {
    // The title is database.schema.routine, and missing parts are left out by qName.
    String title = cur == null ? null : MetaDataUtil.qName(cur.routine.schema.database, cur.routine.schema.schema, cur.routine.name);
    addError(title, e);
  }

  /** Groups the arguments by their routine: rows of one routine have its specific name. */
  public static class Grouping extends ClosableIt.GroupingItImpl<DatabaseMetaDataWrapper.Routine,
    DatabaseMetaDataWrapper.RoutineArgument, DatabaseMetaDataWrapper.RoutineArgument> {
    public Grouping(@NotNull ClosableIt<DatabaseMetaDataWrapper.RoutineArgument> delegate) {
      super(delegate);
    }

    @NotNull
    @Override
    protected GroupIt<DatabaseMetaDataWrapper.RoutineArgument> createGroupIt(ClosableIt<DatabaseMetaDataWrapper.RoutineArgument> it) {
      // Taken from the group's first row; the group ends at the first row whose package or
      // specific name differs.
      String pkg = it.current().routine.pkg;
      String specificName = it.current().routine.specificName;
      return new GroupIt<>(it) {
        @Override
        protected boolean isInGroup(DatabaseMetaDataWrapper.RoutineArgument item) {
          return Objects.equals(pkg, item.routine.pkg) && Objects.equals(specificName, item.routine.specificName);
        }
      };
    }

    @Override
    protected DatabaseMetaDataWrapper.Routine getItem(ClosableIt<DatabaseMetaDataWrapper.RoutineArgument> it) {
      // A copy, so the group's item holds its own Routine rather than the argument's object.
      DatabaseMetaDataWrapper.Routine routine = it.current().routine;
      DatabaseMetaDataWrapper.Routine copy = new DatabaseMetaDataWrapper.Routine(routine.schema, routine.pkg, routine.name);
      copy.assign(routine);
      return copy;
    }
  }
}
