/*
 * Fills one routine model object with its argument and result signatures, source text and language
 * by querying the Postgres catalog. For a PgBaseRoutine on Postgres it builds a single query on
 * pg_proc, matched by routine name and schema name, and reads only the first row returned. On 8.4
 * and newer the server formats the signatures. On older servers they are rebuilt from joined type
 * rows through PgDialectHelper and a DdlBuilder. Any other DBMS or object type goes to the base
 * JdbcSourceLoader.
 */
package com.intellij.database.dialects.postgresbase.introspector;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.PgDialectHelper;
import com.intellij.database.dialects.base.introspector.jdbc.JdbcSourceLoader;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.script.CompositeText;
import com.intellij.database.script.SimpleCompositeText;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class PgBaseJdbcSourceLoader extends JdbcSourceLoader {

  @Override
  protected boolean loadRoutine(@NotNull DatabaseDialectEx dialect, @NotNull BasicModSourceAware object,
                                @NotNull DatabaseConnectionCore connection) throws Exception {
    // Returns false without touching the connection when the dialect cannot load procedure
    // definitions or the object is not a routine.
    if (!dialect.supportsProcedureDefinition() || !(object instanceof DasRoutine)) return false;
    Dbms dbms = connection.getDbms();
    if (dbms.isPostgres() && object instanceof PgBaseRoutine) {
      Version curVersion = connection.getVersion();
      // From 8.4 on, pg_get_function_arguments and pg_get_function_result are used, which avoids
      // the per-argument type joins.
      boolean hasUseful = curVersion.isOrGreater(8, 4);
      // Passed to every PgDialectHelper call so the generated columns and joins match the catalog
      // layout used before 8.1.
      boolean isPre81 = !curVersion.isOrGreater(8, 1);
      final PgBaseRoutine routine = (PgBaseRoutine)object;
      // The number of argument-type slots joined on old servers is the larger of 10 and the
      // argument count, plus 5; for example, 3 arguments give 15 and 12 arguments give 17.
      int limit = Math.max(10, routine.getArguments().size()) + 5;
      Boolean res = (Boolean)DbImplUtilCore.executeAndGetResult(connection,
                                                                "select " +
                                                                (hasUseful ?
                                                                 "       pg_catalog.pg_get_function_arguments(pg_proc.oid) as arguments_def,\n" +
                                                                 "       pg_catalog.pg_get_function_result(pg_proc.oid) as result_def,\n" :
                                                                 "       " + PgDialectHelper.typeArg("tr", "rettype", "prorettype", isPre81) + ", " +
                                                                 PgDialectHelper.select(limit, isPre81) +
                                                                 "       pronargs,\n" +
                                                                 "       proretset,\n") +
                                                                "       prosrc,\n" +
                                                                "       lanname\n" +
                                                                "from pg_proc join pg_namespace nsp on nsp.oid = pronamespace left join pg_language l on l.oid = prolang\n" +
                                                                (
                                                                  hasUseful ?
                                                                  "" :
                                                                  PgDialectHelper.joinType("tr", "prorettype", isPre81) +
                                                                  " " + PgDialectHelper.join(limit, isPre81) + "\n"
                                                                ) +
                                                                "where proname = " + PgDialectHelper.str(object.getName()) +
                                                                " and nsp.nspname = " + PgDialectHelper.str(DasUtil.getSchema(object)) + "\n", rs -> {
        // No matching row means the routine was not found, so false is returned and nothing is
        // set. When there are several rows, such as overloads sharing a name, only the first is
        // used.
        if (!rs.next()) return false;

        if (hasUseful) {
          routine.setArgumentsDefinition(StringUtil.nullize(rs.getString("arguments_def")));
          routine.setResultsDefinition(StringUtil.nullize(rs.getString("result_def")));
        }
        else {
          PgDialectHelper.SignatureBuilder sigBuilder = new PgDialectHelper.SignatureBuilder(isPre81, rs);
          // The builder always uses the plain Postgres dialect, whatever the connection's DBMS is.
          DdlBuilder builder = new DdlBuilder().withDialect(DbImplUtilCore.getDatabaseDialect(Dbms.POSTGRES));
          routine.setArgumentsDefinition(StringUtil.nullize(sigBuilder.buildArguments(builder).getStatement()));
          // The builder is reused for the result text, so it is cleared first to keep the argument
          // text out of the return definition.
          builder.clear();
          routine.setResultsDefinition(StringUtil.nullize(sigBuilder.buildReturn(builder).getStatement()));
        }

        routine.setSourceText(new SimpleCompositeText(rs.getString("prosrc"), CompositeText.Kind.ORIGINAL_TEXT));
        String name = StringUtil.nullize(rs.getString("lanname"));
        // An empty or missing language name becomes a null reference rather than an empty name.
        routine.setLanguageRef(name == null ? null : BasicNameReference.create(name));
        // On Redshift the volatility kind is always set to volatile, whatever the catalog says.
        if (dbms.isRedshift()) routine.setVolatilityKind(PgVolatilityKind.VOLATILE);
        return true;
      });

      // Comparing with Boolean.TRUE also turns a null result from executeAndGetResult into false.
      return res == Boolean.TRUE;
    }
    else {
      // Non-Postgres connections and routines of other model types use the generic JDBC loading
      // path.
      return super.loadRoutine(dialect, object, connection);
    }
  }
}
