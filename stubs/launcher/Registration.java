// Plain stand-in for the host IDE's part: its plugin registration of the project's extensions.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseAuthProvider;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.url.TypesRegistry;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;
import com.intellij.database.dataSource.validation.DatabaseConfigValidator;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.db2.Db2BaseDialect;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.lang.reflect.Constructor;

/** Loads the extensions by class name, as the IDE does from its plugin descriptor, once. */
final class Registration {
  private static final String D = "com.intellij.database.dialects.";
  private static boolean ourDone;

  private Registration() {
  }

  static synchronized void registerAll() {
    if (ourDone) return;
    ourDone = true;
    register(DbOptionProvider.EP_NAME, D + "clickhouse.CHouseAutoSessionOption", D + "mysqlbase.MysqlRoutineRetrievalOption", "com.intellij.database.dataSource.JdbcIntrospectorNoEscapingOptionProvider",
             D + "postgresbase.PgNoDatabaseXminOption", D + "postgresbase.PgSystemSchemasOption", D + "postgresbase.PgTemplateDatabaseOption",
             D + "oracle.introspector.OraFetchLongsOptionProvider");
    register(DatabaseAuthProvider.EP_NAME, "com.intellij.database.dataSource.DatabaseCredentialsAuthProvider", D + "mssql.MsJtdsDomainAuthProvider",
             D + "mssql.MsKerberosAuthProvider", D + "mssql.MsSsoAuthProvider", D + "oracle.OraKerberosAuthProvider");
    register(DatabaseConfigValidator.EP_NAME, D + "mssql.inspections.MsDomainInUserNameValidator", D + "oracle.OraOciValidator",
             D + "mysqlbase.MysqlSocketParamEditor$Validator");
    register(UrlEditorInspector.EP_NAME, D + "mssql.inspections.JtdsPortInstanceInspector", D + "mssql.inspections.MsPortInstanceInspector",
             D + "derby.DerbyEmptyDatabaseInspector");
    register(DatabaseDialect.EP_NAME, D + "vertica.VertDialect", D + "derby.DerbyDialect", D + "mysql.MysqlDialect", D + "maria.MariaDialect",
             D + "exasol.ExaDialect", D + "oracle.OraDialect", D + "postgres.PgDialect", D + "clickhouse.CHouseDialect");
    for (Dbms dbms : new Dbms[]{Dbms.DB2, Dbms.DB2_LUW, Dbms.DB2_IS, Dbms.DB2_ZOS}) DatabaseDialect.EP_NAME.registerExtension(new Db2BaseDialect(dbms));
    register(TypesRegistry.EP_NAME, D + "mysqlbase.MysqlSocketParamEditor$Factory", D + "oracle.tns.ui.TnsNamesParamEditor$Factory");
  }

  @SuppressWarnings("unchecked")
  private static <T> void register(ExtensionPointName<T> point, String... classNames) {
    for (String className : classNames) {
      try {
        // Each extension is built here, at registration, through its no-argument constructor, and
        // a class that fails to load stops the whole registration; the IDE instead creates
        // extensions from the plugin descriptor lazily, when the extension point is first read.
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
        constructor.setAccessible(true);
        point.registerExtension((T)constructor.newInstance());
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot load extension " + className + " of " + point.getName(), e);
      }
    }
  }
}
