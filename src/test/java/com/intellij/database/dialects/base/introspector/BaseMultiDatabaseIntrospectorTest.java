/*
 * Runs a multi-database introspector twice over an in-memory HSQL connection. The fake server's
 * database list lives in a test field, and the schema retrievers only record which pass ran for
 * which database. The first run builds a fresh model. Between runs the test edits the server list,
 * and the second run updates the same model. The test then checks that the model follows the new
 * list and that each run read only its own current database.
 */
package com.intellij.database.dialects.base.introspector;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.hsql.model.HsqlDatabase;
import com.intellij.database.dialects.hsql.model.HsqlRoot;
import com.intellij.database.dialects.hsql.model.HsqlSchema;
import com.intellij.database.introspection.RegularSyncIntrospectionTask;
import com.intellij.database.layoutedQueries.DBTransaction;
import com.intellij.database.model.ModelFactory;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.openapi.project.Project;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A run lists the databases (the first is current), reads the current one's schemas, then the names of every schema in scope before the details. */
class BaseMultiDatabaseIntrospectorTest {
  /**
   * Builds an empty HSQL model by reading the static META field of the model implementation class
   * through reflection. Any reflective failure is rethrown unchecked as IllegalStateException.
   */
  private static final ModelFactory HSQL_MODELS = dbms -> {
    try {
      Field meta = Class.forName("com.intellij.database.dialects.hsql.model.HsqlImplModel").getDeclaredField("META");
      meta.setAccessible(true);
      return (BasicModModel)((BasicMetaModel<?>)meta.get(null)).newModel();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  };

  /**
   * Names the fake server reports. The test edits this list between runs.
   */
  private final List<String> myServerDatabases = new ArrayList<>();
  /**
   * Records each schema pass in call order as "names X" or "details X", where X is the schema's
   * database name. Both runs append to it.
   */
  private final List<String> myPasses = new ArrayList<>();

  /**
   * Non-static, so its lister and retrievers can reach the test's two lists.
   */
  private final class Introspector extends BaseMultiDatabaseIntrospector<HsqlRoot, HsqlDatabase, HsqlSchema> {
    Introspector() {
      super(Dbms.HSQL, new Project() {}, HSQL_MODELS);
    }

    @Override
    protected @NotNull DatabaseLister<?, ?> createDatabaseLister() {
      return new DatabaseLister<String, HsqlDatabase>() {
        @Override
        protected @NotNull List<String> listDatabases(@NotNull DBTransaction tran) {
          // Returns a copy, so the test's later edits don't change what this run listed.
          return new ArrayList<>(myServerDatabases);
        }

        @Override
        protected @NotNull HsqlDatabase applyDatabase(@NotNull ModNamingFamily<?> databases, String db) {
          return renew(databases, db);
        }
      };
    }

    @Override
    protected @NotNull BaseDatabaseRetriever<HsqlDatabase> createDatabaseRetriever(@NotNull DBTransaction transaction, @NotNull HsqlDatabase database) {
      return new BaseDatabaseRetriever<>(transaction, database) {
        @Override
        public void retrieveSchemas() {
          super.retrieveSchemas();
          // Gives the read database a schema S marked current, which the printed tree expects as
          // "schema S Current=true".
          getDatabase().getSchemas().createOrGet("S").setCurrent(true);
        }
      };
    }

    @Override
    protected @NotNull AbstractSchemaRetriever<HsqlSchema> createSchemaRetriever(@NotNull DBTransaction transaction, @NotNull HsqlSchema schema) {
      return new AbstractSchemaRetriever<>(transaction, schema) {
        @Override
        public void processNames() {
          // Records the pass instead of reading the catalog. The database name shows which run's
          // current database was read.
          myPasses.add("names " + schema.getDatabase().getName());
        }

        @Override
        public void processDetails() {
          myPasses.add("details " + schema.getDatabase().getName());
        }
      };
    }
  }

  @Test
  void databasesFollowTheServerAndTheCurrentOneIsRead() throws Exception {
    // In-memory HSQL database named multi, user SA, empty password, closed by try-with-resources.
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.HSQL, "jdbc:hsqldb:mem:multi", "SA", "")) {
      myServerDatabases.addAll(List.of("A", "B"));
      // Passing null lets init create the model. A is listed first, so it is the current database
      // in this run.
      BasicModModel model = run(null, connection);
      // The server now lists B then C, so B becomes current and A should leave the model.
      myServerDatabases.remove("A");
      myServerDatabases.add("C");
      run(model, connection);
      // A is gone, B is current and holds schema S, and C appears with no schemas because only the
      // current database is read.
      assertEquals("root\n  database B Current=true\n    schema S Current=true\n  database C\n", ModelTreePrinter.print(model));
      // Names come before details, once per run: A in the first run, B in the second.
      assertEquals(List.of("names A", "details A", "names B", "details B"), myPasses);
    }
  }

  /**
   * One full run: init on the given model, attach to the connection, introspect synchronously,
   * then detach. It returns the model that init produced.
   */
  private BasicModModel run(BasicModModel model, DatabaseConnectionCoreImpl connection) {
    Introspector introspector = new Introspector();
    BasicModModel result = introspector.init(model, null);
    introspector.attachToDB(connection);
    introspector.introspect(new RegularSyncIntrospectionTask(null));
    introspector.detachFromDB();
    return result;
  }
}
