/*
 * Fetches the source text of DB2 views, routines and tables over one connection and hands each
 * result to the consumer with its object. Views and routines are looked up by schema and name in
 * catalog tables. Tables take two steps: a stored procedure call generates DDL and returns an
 * integer token in its second parameter, then a query reads the generated statement by that token.
 * All four statements are prepared once, reused for every object in the loop, and closed in the
 * finally block.
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.CallableStatementBasis;
import com.intellij.database.dataSource.connection.statements.ParameterizedStatementDecoration;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactory;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.dialects.AbstractDefinitionProvider;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.DasUtil;
import com.intellij.util.PairConsumer;

import java.sql.Types;

import org.jetbrains.annotations.NotNull;

import static com.intellij.database.dataSource.connection.EitherKt.any;
import static com.intellij.database.dataSource.connection.statements.StandardExecutionMode.QUERY;
import static com.intellij.database.dataSource.connection.statements.StandardExecutionMode.UPDATE;
import static com.intellij.database.model.ObjectKind.ROUTINE;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.ObjectKind.VIEW;
import static com.intellij.database.util.DbImplUtilCore.closeSafe;
import static com.intellij.database.util.QNameUtil.getQualifiedName;

public class Db2DefinitionProvider extends AbstractDefinitionProvider {
  private static final String VIEW_STMT = "SELECT VIEW_DEFINITION FROM SYSIBM.VIEWS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?";
  private static final String ROUTINE_STMT = "SELECT ROUTINE_DEFINITION FROM SYSIBM.ROUTINES WHERE ROUTINE_SCHEMA = ? AND ROUTINE_NAME = ?";
  /**
   * The option text is joined on the server with the first parameter, which is the table's
   * qualified name; the second parameter receives the output token.
   */
  private static final String TABLE_STMT1 = "CALL SYSPROC.DB2LK_GENERATE_DDL('-e -td ; -t ' || ?, ?)";
  private static final String TABLE_STMT2 = "SELECT SQL_STMT FROM SYSTOOLS.DB2LOOK_INFO WHERE OP_TOKEN = ?";

  @Override
  public boolean isSupported(@NotNull DasObject object) {
    ObjectKind kind = object.getKind();
    return kind == VIEW || kind == TABLE || kind == ROUTINE;
  }

  @Override
  protected void fetchSources(@NotNull Iterable<? extends DasObject> objects, @NotNull DatabaseConnectionCore connection, @NotNull PairConsumer<DasObject, Object> consumer)
    throws Exception {
    ReusableSmartStatement<ParameterizedStatementDecoration> routineStmt = null;
    ReusableSmartStatement<ParameterizedStatementDecoration> viewStmt = null;
    ReusableSmartStatement<ParameterizedStatementDecoration> tableCall = null;
    ReusableSmartStatement<ParameterizedStatementDecoration> tableStmt = null;

    // Registers parameter 2 as an INTEGER out parameter so that parameterRetriever(2) can read the
    // token after the call runs.
    CallableStatementBasis call =
      new StatementParameters().
        parameter(2, Types.INTEGER).
        asCallBasis(TABLE_STMT1);
    SmartStatementFactory factory = SmartStatementFactoryService.getInstance().poweredBy(connection);
    try {
      // Each statement is prepared once before the loop and reused for every object of its kind,
      // rather than being prepared per object.
      routineStmt = factory.parameterized().reuse(ROUTINE_STMT);
      viewStmt = factory.parameterized().reuse(VIEW_STMT);
      tableCall = factory.call().reuse(call);
      tableStmt = factory.parameterized().reuse(TABLE_STMT2);
      for (DasObject object : objects) {
        ReusableSmartStatement<ParameterizedStatementDecoration> s;
        ObjectKind kind = object.getKind();
        ParameterizedStatementDecoration decoration;
        if (kind == ROUTINE) {
          s = routineStmt;
        }
        else if (kind == VIEW) {
          s = viewStmt;
        }
        else if (kind != TABLE) {
          continue;
        }
        else {
          s = tableStmt;
        }
        if (kind == TABLE) {
          ParameterizedStatementDecoration callDecoration = new StatementParameters().text(getQualifiedName(object)).asDecoration();
          // Runs DDL generation for the table's qualified name in UPDATE mode and reads the token
          // from out parameter 2. A null token skips the table, so the consumer gets nothing for
          // it.
          Integer token = tableCall.noisy().execute(callDecoration, UPDATE, StandardResultsProcessors.parameterRetriever(2));
          if (token == null) continue;
          decoration = new StatementParameters().integer(token).asDecoration();
        }
        else {
          // Binds schema first, then name, in the order of the two placeholders in VIEW_STMT and
          // ROUTINE_STMT.
          decoration = new StatementParameters().text(DasUtil.getSchema(object)).text(object.getName()).asDecoration();
        }
        // Tables reach this line with s pointing at TABLE_STMT2 and the token as its only
        // parameter. The FIRST_STRING result is wrapped with any and paired with its object.
        consumer.consume(object, any(s.execute(decoration, QUERY, StandardResultsProcessors.FIRST_STRING)));
      }
    }
    finally {
      // The finally block closes all four statements however the loop ends, including when an
      // execute call throws.
      closeSafe(routineStmt);
      closeSafe(viewStmt);
      closeSafe(tableCall);
      closeSafe(tableStmt);
    }
  }
}
