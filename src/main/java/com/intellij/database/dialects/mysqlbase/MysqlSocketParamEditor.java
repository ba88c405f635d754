/*
 * Registers a "mysql.socket" URL parameter type whose editor is a large text field with a file
 * chooser button. Any edit fills in a socketFactory property if none is set. A separate validator
 * inspects MySQL-like data source URLs for "junixsocket.file=" or "localSocket=". When the
 * matching library is found neither among the driver's artifacts nor on the data source classpath,
 * it reports a warning that can carry an action to set up that artifact.
 */
package com.intellij.database.dialects.mysqlbase;

import com.intellij.analysis.AnalysisBundle;
import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DataSourceUiUtil;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.artifacts.DatabaseArtifactList;
import com.intellij.database.dataSource.artifacts.DatabaseArtifactManager;
import com.intellij.database.dataSource.url.DataInterchange;
import com.intellij.database.dataSource.url.FieldSize;
import com.intellij.database.dataSource.url.TypesRegistry;
import com.intellij.database.dataSource.url.ui.ParamEditorBase;
import com.intellij.database.dataSource.url.ui.TextParamEditor;
import com.intellij.database.dataSource.validation.DataSourceProblem;
import com.intellij.database.dataSource.validation.DatabaseConfigValidator;
import com.intellij.database.dataSource.validation.NamedProgressive;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.dialects.DatabaseFixFactory;
import com.intellij.database.view.ui.DatabaseConfigEditor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Text parameter editor for a MySQL socket path, with a file chooser and a validator that warns
 * when the native socket library is missing from the driver.
 */
public class MysqlSocketParamEditor extends TextParamEditor {
  /**
   * Serves as the identifier of the registered parameter type.
   */
  public static final String MYSQL_SOCKET = "mysql.socket";

  static class Factory implements TypesRegistry.TypeDescriptorFactory {
    @Override
    public void createTypeDescriptor(@NotNull Consumer<? super TypesRegistry.TypeDescriptor> consumer) {
      // The pattern rejects values starting with "//" and otherwise matches, lazily, a run of
      // characters other than ';', '?' and '&', or a lone "/".
      consumer.consume(new TypesRegistry.BaseTypeDescriptor(MYSQL_SOCKET, "(?!//)[^;?&]+?|/", DatabaseBundle.message("TypeDescriptor.param.mysql_socket")) {
        @Override
        protected @NotNull TypesRegistry.ParamEditor createFieldImpl(@NlsContexts.Label @NotNull String caption,
                                                                     @Nullable String configuration, @NotNull DataInterchange interchange)
        {
          // The configuration argument is ignored, so every field of this type gets the same
          // editor.
          return new MysqlSocketParamEditor(interchange, caption);
        }
      });
    }
  }

  static class Validator extends DatabaseConfigValidator<LocalDataSource> {
    @Override
    public void collectProblems(@NotNull Project project,
                                @NotNull LocalDataSource target,
                                @NotNull Consumer<? super DataSourceProblem> problems,
                                @Nullable DatabaseConfigEditor editor) {
      // Non-MySQL-like data sources and those without a URL produce no problems.
      if (!target.getDbms().in(Dbms.MYSQL_LIKE)) return;
      String url = target.getUrl();
      if (url == null) return;
      // The junixsocket check wins: a URL containing both markers is only tested for the
      // junixsocket library. Both matches ignore case.
      if (StringUtil.containsIgnoreCase(url, "junixsocket.file=")){
        suggestDep(project, target, problems, editor, ds -> hasJUS(ds), () -> findJUS());
      } else if (StringUtil.containsIgnoreCase(url, "localSocket=")) {
        suggestDep(project, target, problems, editor, ds -> hasJNA(ds), () -> findJNA());
      }
    }

    private void suggestDep(@NotNull Project project, @NotNull LocalDataSource target, @NotNull Consumer<? super DataSourceProblem> problems,
                            @Nullable DatabaseConfigEditor editor, @NotNull Condition<LocalDataSource> artifactCheck,
                            @NotNull Supplier<DatabaseArtifactList.@Nullable ArtifactVersion> artifact) {
      DatabaseDriver driver = target.getDatabaseDriver();
      // Nothing is reported when there is no driver or the library is already present.
      if (driver == null || artifactCheck.value(target)) return;
      DatabaseFixFactory fixFactory = DatabaseFixFactory.getInstance();
      // The fix is null when there is no fix factory or the factory offers no setup. The warning
      // is then still reported, just without an action.
      DatabaseErrorHandler.Fix setUpFix = fixFactory == null ? null : fixFactory.setUpArtifact(driver, false, artifact);
      NamedProgressive fix =
        setUpFix == null ? null : new NamedProgressive(setUpFix.getName()) {
          @Override
          public void run(@NotNull ProgressIndicator indicator) {
            ApplicationManager.getApplication().invokeAndWait(() -> DataSourceUiUtil.applyFix(project, setUpFix, editor));
          }
        };
      problems.consume(new DataSourceProblem(target, this, DataSourceProblem.Level.WARNING,
                                             new DataSourceProblem.HyperText(AnalysisBundle.message("notification.title.unix.socket.connection"),
                                                                             DatabaseBundle.message("notification.content.extra.libraries.required.href.action0.download"),
                                                                             DatabaseBundle.message("notification.content.extra.libraries.required"),
                                                                             fix), fix));
    }

    @Override
    public Class<? extends LocalDataSource> getTargetClass() {
      return LocalDataSource.class;
    }

    public static final String JUS_ARTIFACT = "junixsocket-mysql";

    /**
     * Checks the driver's artifacts for an exact id match first. It then falls back to any
     * class-root URL of the data source's classpath elements that merely contains the id as a
     * substring.
     */
    private static boolean hasJUS(@NotNull LocalDataSource target) {
      DatabaseDriver driver = target.getDatabaseDriver();
      if (driver != null) {
        DatabaseDriver.ArtifactRef artifact = ContainerUtil.find(driver.getArtifacts(), a -> a.getId().equals(JUS_ARTIFACT));
        if (artifact != null) return true;
      }
      return JBIterable.from(target.getClasspathElements()).flatten(r -> r.getClassesRootUrls()).find(r -> r.contains(JUS_ARTIFACT)) != null;
    }

    /**
     * Uses the same two-step lookup as hasJUS, with the jna-platform id.
     */
    private static boolean hasJNA(@NotNull LocalDataSource target) {
      DatabaseDriver driver = target.getDatabaseDriver();
      if (driver != null) {
        DatabaseDriver.ArtifactRef artifact = ContainerUtil.find(driver.getArtifacts(), a -> a.getId().equals(JNA_PLATFORM_ARTIFACT));
        if (artifact != null) return true;
      }
      return JBIterable.from(target.getClasspathElements()).flatten(r -> r.getClassesRootUrls()).find(r -> r.contains(JNA_PLATFORM_ARTIFACT)) != null;
    }

    public static final String JNA_PLATFORM_ARTIFACT = "jna-platform";

    private static @Nullable DatabaseArtifactList.ArtifactVersion findJUS() {
      // Asks for the "stable" version of the artifact; the result is null when nothing resolves,
      // and the fix factory receives this supplier unresolved.
      return DatabaseArtifactManager.getArtifacts().resolveVersion(JUS_ARTIFACT, null, "stable", null);
    }

    private static @Nullable DatabaseArtifactList.ArtifactVersion findJNA() {
      return DatabaseArtifactManager.getArtifacts().resolveVersion(JNA_PLATFORM_ARTIFACT, null, "stable", null);
    }
  }

  /**
   * The chooser button lets the user browse for the socket file instead of typing its path.
   */
  MysqlSocketParamEditor(@NotNull DataInterchange interchange, @NlsContexts.Label @NotNull String caption) {
    super(interchange, caption, FieldSize.LARGE);
    // The chooser selects files only, and hidden or ignored entries stay visible.
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, false, false, false);
    descriptor.setHideIgnored(false);
    descriptor.setTitle(DatabaseBundle.message("dialog.title.choose.socket.location"));
    addButton(new ParamEditorBase.FMChooseAction(descriptor));
  }

  /**
   * An empty or missing socketFactory counts as unset, while a user-supplied value is never
   * overwritten. The superclass notification runs only after the property is in place.
   */
  @Override
  protected void fireChanged() {
    DataInterchange interchange = getInterchange();
    // a socket path needs the junixsocket factory unless one is already configured
    if (StringUtil.isEmpty(interchange.getProperty("socketFactory"))) {
      interchange.putProperty("socketFactory", "org.newsclub.net.mysql.AFUNIXDatabaseSocketFactoryCJ");
    }
    super.fireChanged();
  }

  /**
   * Only delegates to the superclass.
   */
  @Override
  public void setText(@NotNull String text) {
    super.setText(text);
  }
}
