/*
 * Loads the stored source text of Exasol views, routines and scripts for a batch of objects.
 * fetchSources prepares one parameterized query per kind up front. For each object it picks the
 * query by the object's kind, binds the object's name and schema, and passes the first string of
 * the result to the consumer together with the object. Objects of any other kind are skipped
 * without a consumer call, which matches the kinds isSupported accepts. The three statements are
 * closed in the finally block whether the loop completes or throws.
 */
package com.intellij.database.dialects.exasol;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.EitherKt;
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
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;

/**
 * @see AbstractDefinitionProvider
 */
public class ExaDefinitionProvider extends AbstractDefinitionProvider  {
  /**
   * Each query binds the object name first and the schema second, the same order in which
   * fetchSources adds the parameters.
   */
  private static final String VIEW_STMT = "SELECT VIEW_TEXT FROM SYS.EXA_ALL_VIEWS WHERE VIEW_NAME = ? AND VIEW_SCHEMA = ?";
  /**
   * The stored FUNCTION_TEXT comes back with 'CREATE ' prepended to it.
   */
  private static final String FUNCTION_STMT = "SELECT 'CREATE ' || FUNCTION_TEXT FROM SYS.EXA_ALL_FUNCTIONS WHERE FUNCTION_NAME = ? AND FUNCTION_SCHEMA = ?";
  private static final String SCRIPT_STMT = "SELECT SCRIPT_TEXT FROM SYS.EXA_ALL_SCRIPTS WHERE SCRIPT_NAME = ? AND SCRIPT_SCHEMA = ?";

  public boolean isSupported(@NotNull DasObject object) {
    ObjectKind kind = object.getKind();
    return kind == ObjectKind.VIEW || kind == ObjectKind.ROUTINE || kind == ObjectKind.SCRIPT;
  }

  @Override
  protected void fetchSources(@NotNull Iterable<? extends DasObject> objects,
                              @NotNull DatabaseConnectionCore connection,
                              @NotNull PairConsumer<DasObject, Object> consumer) {
    // These are declared outside the try so the finally block can reach whichever statements were
    // created before a failure.
    ReusableSmartStatement<ParameterizedStatementDecoration> viewStmt = null;
    ReusableSmartStatement<ParameterizedStatementDecoration> functionStmt = null;
    ReusableSmartStatement<ParameterizedStatementDecoration> scriptStmt = null;
    try {
      SmartStatementFactory statements = SmartStatementFactoryService.getInstance().poweredBy(connection);
      viewStmt = statements.parameterized().reuse(VIEW_STMT);
      functionStmt = statements.parameterized().reuse(FUNCTION_STMT);
      scriptStmt = statements.parameterized().reuse(SCRIPT_STMT);
      for (DasObject object : objects) {
        ObjectKind kind = object.getKind();
        ReusableSmartStatement<ParameterizedStatementDecoration> statement;
        if (kind == ObjectKind.VIEW) {
          statement = viewStmt;
        }
        else if (kind == ObjectKind.ROUTINE) {
          statement = functionStmt;
        }
        else if (kind == ObjectKind.SCRIPT) {
          statement = scriptStmt;
        }
        else {
          continue;
        }

        // Parameters are added as name then schema to match the placeholder order, and the
        // processed result is unwrapped with EitherKt.any before it reaches the consumer.
        consumer.consume(object, EitherKt.any(statement
          .execute(new StatementParameters().text(DasUtil.getName(object)).text(DasUtil.getSchema(object)).asDecoration(),
                   StandardResultsProcessors.FIRST_STRING)));
      }
    }
    finally {
      DbImplUtilCore.closeSafe(viewStmt);
      DbImplUtilCore.closeSafe(functionStmt);
      DbImplUtilCore.closeSafe(scriptStmt);
    }
  }
}
