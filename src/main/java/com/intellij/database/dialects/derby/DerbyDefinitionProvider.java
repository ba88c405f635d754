/*
 * Fetches the stored source text of Derby views for a batch of objects. isSupported admits only
 * views, and fetchSources prepares one parameterized query that joins SYSVIEWS, SYSTABLES and
 * SYSSCHEMAS. That query runs once per object, bound to the object's name and schema, and each
 * object is handed to the consumer with the first string column of its result. The single
 * statement is reused for the whole loop and closed by try-with-resources after the last object or
 * on the first failure.
 */
package com.intellij.database.dialects.derby;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.EitherKt;
import com.intellij.database.dataSource.connection.statements.ParameterizedStatementDecoration;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.dialects.AbstractDefinitionProvider;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.DasUtil;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;

public class DerbyDefinitionProvider extends AbstractDefinitionProvider {
  @Override
  public boolean isSupported(@NotNull DasObject object) {
    // Any kind other than VIEW returns false.
    return object.getKind() == ObjectKind.VIEW;
  }

  @Override
  protected void fetchSources(@NotNull Iterable<? extends DasObject> objects,
                              final @NotNull DatabaseConnectionCore connection,
                              @NotNull final PairConsumer<DasObject, Object> consumer)
  {
    // Parameter order is table name first, then schema name. Both are compared exactly here,
    // unlike DerbyDialect.sqlViewDefinition, which upper-cases both sides.
    final String q = "SELECT v.VIEWDEFINITION" +
                     " FROM sys.SYSVIEWS v" +
                     " JOIN sys.SYSTABLES t ON v.TABLEID = t.TABLEID" +
                     " JOIN sys.SYSSCHEMAS s ON s.SCHEMAID = t.SCHEMAID" +
                     " WHERE t.TABLENAME = ?" +
                     " AND s.SCHEMANAME = ?";
    // If execute throws midway, the statement is still closed, and objects later in the iteration
    // never reach the consumer.
    try (ReusableSmartStatement<ParameterizedStatementDecoration> stmt =
      SmartStatementFactoryService.getInstance().poweredBy(connection).parameterized().reuse(q)) {
      for (DasObject dasObject : objects) {
        // The execute result is reduced by EitherKt.any to a plain Object, which goes to the
        // consumer unchanged.
        Object d = EitherKt.any(stmt
          .execute(new StatementParameters().text(dasObject.getName()).text(DasUtil.getSchema(dasObject)).asDecoration(),
                   StandardResultsProcessors.FIRST_STRING));
        // The consumer is called once per object, in the iteration order of objects.
        consumer.consume(dasObject, d);
      }
    }
  }
}
