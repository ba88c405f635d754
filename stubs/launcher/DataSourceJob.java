// Plain stand-in for the host IDE's part: the data source dialog's checks, run from the command line.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.dataSource.DataSourceConfigurable;
import com.intellij.database.dataSource.DatabaseAuthProvider;
import com.intellij.database.dataSource.DatabaseConnectionInterceptor;
import com.intellij.database.dataSource.DatabaseConnectionPoint;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.url.template.UrlEditorModel;
import com.intellij.database.dataSource.url.ui.UrlEditorInspector;
import com.intellij.database.dataSource.validation.DataSourceProblem;
import com.intellij.database.dataSource.validation.DatabaseConfigValidator;
import com.intellij.database.dialects.oracle.introspector.OraFallbackOptionProvider;
import com.intellij.database.view.ui.DatabaseConfigEditor;
import com.intellij.openapi.project.Project;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletionStage;

/**
 * {@code datasource DBMS URL [USER]}: sets up a data source as the dialog does (the DBMS's first
 * driver whose URL template takes the URL), runs every registered check, and prints the findings
 * with their fixes, the options and their values, and what each sign-in provider sets.
 */
final class DataSourceJob {
  static final Project PROJECT = new Project() {
  };

  private DataSourceJob() {
  }

  static int run(String[] args, PrintStream out, PrintStream err) {
    if (args.length < 3 || args.length > 4) {
      err.println("usage: datasource DBMS URL [USER]");
      return 2;
    }
    Dbms dbms = IntrospectCommand.dbms(args[1]);
    if (dbms == null) {
      err.println("unknown DBMS: " + args[1]);
      return 2;
    }
    Registration.registerAll();
    LocalDataSource dataSource = new LocalDataSource();
    dataSource.setName(dbms.getDisplayName());
    dataSource.setDbms(dbms);
    dataSource.setUrl(args[2]);
    dataSource.setUsername(args.length > 3 ? args[3] : "");
    UrlEditorModel found = null;
    for (DatabaseDriver driver : DatabaseDriverManager.getInstance().getDrivers()) {
      if (driver.getDbms() != dbms) continue;
      for (String template : driver.getUrlTemplates()) {
        UrlEditorModel m = new UrlEditorModel(template);
        if (found == null && m.setUrl(args[2])) {
          found = m;
          dataSource.setDatabaseDriver(driver);
        }
      }
    }
    UrlEditorModel model = found;
    DatabaseDriver driver = dataSource.getDatabaseDriver();
    if (driver == null) {
      err.println("no " + dbms.getDisplayName() + " driver takes the URL " + args[2]);
      return 1;
    }
    out.println("data source: " + dbms.getDisplayName() + ", driver " + driver.getName() + " (" + driver.getDriverClass() + ")");
    StringBuilder params = new StringBuilder();
    for (UrlEditorModel.Parameter p : model.getParameters()) {
      String value = model.getParameter(p.name());
      if (value != null) params.append(' ').append(p.name()).append("=\"").append(value).append('"');
    }
    out.println("  url parameters:" + params);
    // the form's fields: a parameter that the URL leaves out is blank
    for (UrlEditorModel.Parameter p : model.getParameters()) if (model.getParameter(p.name()) == null) model.setParameter(p.name(), "");
    if (!dataSource.getUsername().isEmpty()) out.println("  user: " + dataSource.getUsername());

    List<String> findings = new ArrayList<>();
    UrlEditorInspector.Context context = new UrlEditorInspector.Context(driver, model);
    for (UrlEditorInspector inspector : UrlEditorInspector.EP_NAME.getExtensionList()) {
      inspector.inspect(context, (message, details, fixes) -> {
        StringBuilder sb = new StringBuilder("WARNING " + message);
        if (details != null) sb.append("\n    ").append(details);
        for (UrlEditorInspector.Fix fix : fixes) sb.append("\n    fix: ").append(fix.getName());
        findings.add(sb.toString());
      });
    }
    DatabaseConfigEditor editor = new DatabaseConfigEditor() {
      @Override
      public <T> T getConfigurable(Object target, boolean create, Class<T> configurableClass) {
        return target == dataSource && configurableClass == DataSourceConfigurable.class
               ? configurableClass.cast(new DataSourceConfigurable(dataSource)) : null;
      }
    };
    for (DatabaseConfigValidator<?> validator : DatabaseConfigValidator.EP_NAME.getExtensionList()) {
      collect(validator, dataSource, editor, problem -> {
        DataSourceProblem.HyperText text = problem.getText();
        String fix = text.getFixName();
        findings.add(problem.getLevel() + " " + text.getTitle() + "\n    " + text.getText() + (fix == null ? "" : "\n    fix: " + fix));
      });
    }
    out.println("findings:" + (findings.isEmpty() ? " none" : ""));
    for (String finding : findings) out.println("  " + finding);

    List<String> options = new ArrayList<>();
    for (DbOptionProvider<?, ?> provider : DbOptionProvider.EP_NAME.getExtensionList()) {
      if (provider instanceof OraFallbackOptionProvider<?> fallback && fallback.isAcceptable(dataSource.getClass()) &&
          fallback.isApplicable(dataSource)) {
        String line = fallback.getDisplayName() + " = " + fallback.getValue(dataSource) + "  (" + fallback.getLocation().name().toLowerCase();
        options.add(line + (fallback.isAffectsIntrospection() ? ", affects introspection)" : ")"));
      }
      if (!(provider instanceof DbOptionProvider.LocalDataSourceOptionProvider<?> option) || !option.isApplicable(dataSource)) continue;
      String line = option.getDisplayName() + " = " + option.load(dataSource) + "  (" + option.getLocation().name().toLowerCase();
      if (option.isAffectsIntrospection()) line += ", affects introspection";
      if (option.getPassToConnectKey() != null) line += ", passed to the connection as " + option.getPassToConnectKey();
      options.add(line + ")");
    }
    out.println("options:" + (options.isEmpty() ? " none" : ""));
    for (String option : options) out.println("  " + option);

    out.println("sign-in providers:");
    for (DatabaseAuthProvider provider : DatabaseAuthProvider.EP_NAME.getExtensionList()) {
      if (!provider.isApplicable(dataSource, DatabaseAuthProvider.ApplicabilityLevel.APPLICABLE)) continue;
      LocalDataSource chosen = dataSource.copy();
      chosen.setAuthProviderId(provider.getId());
      // the provider's form in the dialog takes what the URL carries into the data source
      DatabaseAuthProvider.AuthWidget widget = provider.createWidget(PROJECT, DatabaseCredentials.getInstance(), chosen);
      if (widget != null) {
        widget.updateFromUrl(model);
        widget.save(chosen, false);
      }
      DatabaseConnectionInterceptor.ProtoConnection proto = new DatabaseConnectionInterceptor.ProtoConnection(new DatabaseConnectionPoint(chosen));
      CompletionStage<DatabaseConnectionInterceptor.ProtoConnection> stage = provider.intercept(proto, true);
      StringBuilder sb = new StringBuilder("  " + provider.getId() + " (" + provider.getDisplayName() + "):");
      if (stage == null) {
        sb.append(" sets nothing");
      }
      else {
        DatabaseConnectionInterceptor.ProtoConnection result = stage.toCompletableFuture().join();
        Map<String, String> props = new TreeMap<>();
        result.getConnectionProperties().forEach((k, v) -> props.put(String.valueOf(k), String.valueOf(v)));
        props.forEach((k, v) -> sb.append(' ').append(k).append('=').append(v));
        new TreeMap<>(result.getExtraProperties()).forEach((k, v) -> sb.append(" extra:").append(k).append('=').append(v));
        if (props.isEmpty() && result.getExtraProperties().isEmpty()) sb.append(" sets nothing");
      }
      out.println(sb);
    }
    return 0;
  }

  @SuppressWarnings("unchecked")
  private static <T> void collect(DatabaseConfigValidator<T> validator, LocalDataSource dataSource, DatabaseConfigEditor editor,
                                  com.intellij.util.Consumer<DataSourceProblem> consumer) {
    if (validator.getTargetClass().isInstance(dataSource)) validator.collectProblems(PROJECT, (T)dataSource, consumer, editor);
  }
}
