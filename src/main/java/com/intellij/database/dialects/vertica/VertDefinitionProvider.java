/*
 * Fetches Vertica DDL for database objects by calling export_objects once per object with its
 * qualified name. A single parameterized statement is prepared and reused for all objects. The
 * first string of each result goes to the consumer. Routines that have a library name are excluded
 * through isSupported.
 */
package com.intellij.database.dialects.vertica;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.EitherKt;
import com.intellij.database.dataSource.connection.statements.ParameterizedStatementDecoration;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.dialects.AbstractDefinitionProvider;
import com.intellij.database.dialects.vertica.model.VertRoutine;
import com.intellij.database.model.DasObject;
import com.intellij.database.script.generator.NamingService;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.database.util.QNameUtil;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;

public class VertDefinitionProvider extends AbstractDefinitionProvider {
  @Override
  public boolean isSupported(@NotNull DasObject object) {
    // Non-routine objects are always supported; a routine is supported only when getLibraryName()
    // returns null.
    return !(object instanceof VertRoutine) || ((VertRoutine)object).getLibraryName() == null;
  }

  @Override
  protected void fetchSources(@NotNull Iterable<? extends DasObject> objects,
                              @NotNull DatabaseConnectionCore connection,
                              @NotNull PairConsumer<DasObject, Object> consumer) {
    // Qualified names are built with the Vertica naming service, so they follow that dialect's
    // quoting.
    NamingService ns = NamingServices.getNamingService(Dbms.VERTICA);

    // Prepared once and reused for every object; try-with-resources closes it after the loop, even
    // when a call throws.
    try (ReusableSmartStatement<ParameterizedStatementDecoration> s =
           SmartStatementFactoryService.getInstance().poweredBy(connection).parameterized().reuse("select export_objects('', ?, false)")) {

      for (DasObject object : objects) {
        // FIRST_STRING reads the first string of the result, and EitherKt.any unwraps the Either
        // into the text handed to the consumer.
        String ddl = EitherKt.any(s.execute(new StatementParameters().text(QNameUtil.getQualifiedName(object, ns)).asDecoration(),
                                            StandardResultsProcessors.FIRST_STRING));
        // Exactly one consume call per object, in iteration order.
        consumer.consume(object, ddl);
      }
    }
  }
}
