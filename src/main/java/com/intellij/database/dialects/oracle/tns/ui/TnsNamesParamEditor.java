/*
 * Provides an input field for Oracle TNS alias names that completes aliases read from
 * tnsnames.ora, plus one satellite field that holds the TNSADMIN directory containing that file.
 * Both fields share the TNSADMIN_DIR property of the DataInterchange. The satellite writes the
 * property when edited, and fills it by searching env variables, the Windows registry or fixed
 * folders when it is empty. The completion provider listens to the property and rereads the file
 * lazily on the next completion. Read errors travel back through a TNSADMIN_ERROR property, which
 * the satellite shows as a balloon. ParamProvider hands the same directory to console run
 * configurations.
 */
package com.intellij.database.dialects.oracle.tns.ui;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.url.DataInterchange;
import com.intellij.database.dataSource.url.FieldSize;
import com.intellij.database.dataSource.url.TypesRegistry;
import com.intellij.database.dataSource.url.ui.ParamEditorBase;
import com.intellij.database.dataSource.url.ui.TextParamEditor;
import com.intellij.database.dataSource.url.ui.UniformLookSettingsProvider;
import com.intellij.database.dialects.oracle.tns.TnsNamesExtractor;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.database.util.DbUIUtil;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.impl.ContextMenuPopupHandler;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.WindowsRegistryUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.TextFieldWithAutoCompletion;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.components.JBLabel;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.ModalityUiUtil;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TnsNamesParamEditor extends ParamEditorBase<TextFieldWithAutoCompletion<String>> {
  /**
   * Interchange property key for the TNSADMIN directory; both fields here and ParamProvider read
   * it by this name.
   */
  public static final String TNSADMIN_DIR = "TNSADMIN_DIR";
  /**
   * Registry root under which Oracle homes are looked up; subkey names are joined to it with a
   * backslash.
   */
  private static final String ORACLE_REG_ROOT = "HKEY_LOCAL_MACHINE\\SOFTWARE\\ORACLE";

  /**
   * Context menu for the alias field. Its refresh action is enabled only when the current
   * directory really contains tnsnames.ora, and it forces an update of TNSADMIN_DIR without
   * changing its value.
   */
  private final ActionGroup myContextMenu = new DefaultActionGroup(
    new DumbAwareAction(DatabaseBundle.messagePointer("action.TnsNamesParamEditor.reparse.text"), DatabaseBundle.messagePointer("action.TnsNamesParamEditor.reparse.description"), AllIcons.Actions.Refresh) {
      @Override
      public void update(@NotNull AnActionEvent e) {
        String tnsadmin = getInterchange().getProperty(TNSADMIN_DIR);
        e.getPresentation().setEnabled(tnsadmin != null && hasTnsNamesOra(tnsadmin));
      }
      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        getInterchange().forceUpdateProperty(TNSADMIN_DIR);
      }
    }
  );

  static class Factory implements TypesRegistry.TypeDescriptorFactory {
    @Override
    public void createTypeDescriptor(@NotNull Consumer<? super TypesRegistry.TypeDescriptor> consumer) {
      // The pattern accepts one or more letters, marks, digits or any of - _ . # + $; for example
      // "ORCL_1.world" matches, while an empty string or "a b" does not.
      consumer.consume(new TypesRegistry.BaseTypeDescriptor("tns_name", "[\\p{L}\\p{M}\\p{N}[-_.#+$]]+",
                                                            DatabaseBundle.message("TypeDescriptor.param.tns_name")) {
        @NotNull
        @Override
        protected TypesRegistry.ParamEditor createFieldImpl(@NotNull @NlsContexts.Label String caption,
                                                            @Nullable String configuration,
                                                            @NotNull DataInterchange interchange) {
          return new TnsNamesParamEditor(formatFieldCaption(caption), interchange);
        }

        @NotNull
        @Override
        public Collection<TypesRegistry.ParamEditor> createSatellites(@NotNull DataInterchange interchange) {
          return TnsNamesParamEditor.createSatellites(interchange);
        }
      });
    }
  }

  static class ParamProvider implements ConsoleRunConfiguration.ParamProvider {
    @Override
    public void populate(@NotNull LocalDataSource dataSource,
                         @NotNull ParametersList params,
                         @NotNull Map<String, String> env) {
      String tnsAdmin = dataSource.getAdditionalProperties().get(TNSADMIN_DIR);
      // Converts to platform separators and strips one trailing backslash, e.g. on Windows
      // "C:/ora/admin/" becomes "C:\ora\admin\" and then "C:\ora\admin".
      tnsAdmin = tnsAdmin == null ? null : StringUtil.trimEnd(FileUtil.toSystemDependentName(tnsAdmin), "\\");
      if (tnsAdmin != null) {
        // The directory goes both to the JVM system property and to the TNS_ADMIN environment
        // variable; nothing is added when the property is unset.
        params.addProperty("oracle.net.tns_admin", tnsAdmin);
        env.put("TNS_ADMIN", tnsAdmin);
      }
    }
  }

  public TnsNamesParamEditor(@NotNull @NlsContexts.Label String label,
                             @NotNull DataInterchange interchange) {
    // The provider must exist before the super call, so it is built here and only bound to this
    // editor's lifetime in the private constructor.
    this(label, interchange, new TnsCompletionProvider(interchange));
  }

  private TnsNamesParamEditor(@NotNull @NlsContexts.Label String label,
                              @NotNull DataInterchange interchange,
                              @NotNull TnsCompletionProvider comp) {
    super(new TextFieldWithAutoCompletion<>(interchange.getProject(), comp, false, null), interchange, FieldSize.MEDIUM, label);
    // The listener is registered only now, because it needs this editor as its parent.
    comp.init(this);
    interchange.addPersistentProperty(TNSADMIN_DIR);
    getEditorComponent().ensureWillComputePreferredSize();
    // Every edit of the document is reported through fireChanged, so typed aliases reach the
    // interchange at once.
    getEditorComponent().getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void documentChanged(@NotNull DocumentEvent e) {
        fireChanged();
      }
    });

    getEditorComponent().addSettingsProvider(new UniformLookSettingsProvider());
    // Attaches the refresh menu to the underlying editor's popup.
    getEditorComponent().addSettingsProvider(editorEx -> editorEx.installPopupHandler(new ContextMenuPopupHandler.Simple(myContextMenu)));
  }

  /**
   * Caches the alias list of one directory; myComputed tells whether the cached list belongs to
   * the current myTnsAdminDir.
   */
  public static class TnsCompletionProvider extends TextFieldWithAutoCompletion.StringsCompletionProvider implements PropertyChangeListener {
    @NotNull private final DataInterchange myInterchange;
    private String myTnsAdminDir;
    private boolean myComputed = false;

    public TnsCompletionProvider(@NotNull DataInterchange interchange) {
      // Starts without items; they are loaded on the first completion request.
      super(null, null);
      myInterchange = interchange;
      setTnsAdminDir(myInterchange.getProperty(TNSADMIN_DIR));
    }

    void init(@NotNull Disposable parent) {
      myInterchange.addPropertyChangeListener(TNSADMIN_DIR, this, parent);
    }

    public void setTnsAdminDir(@Nullable String tnsAdminDir) {
      myTnsAdminDir = tnsAdminDir;
      reset();
    }

    /**
     * Clears the cache so the next getItems call reads the file again.
     */
    public void reset() {
      myComputed = false;
      setItems(null);
    }

    @NotNull
    @Override
    public Collection<String> getItems(String prefix, boolean cached, CompletionParameters parameters) {
      // The file is read once per directory: after the directory becomes /opt/admin, the first
      // completion reads /opt/admin/tnsnames.ora and later ones reuse the list.
      if (!myComputed) {
        List<String> items = new ArrayList<>();
        if (myTnsAdminDir != null) {
          try {
            File file = new File(FileUtil.toSystemDependentName(myTnsAdminDir), "tnsnames.ora");
            TnsNamesExtractor.extract(FileUtil.loadFile(file), item -> items.add(item));
          }
          catch (IOException e) {
            // The error is handed to MyTnsAdminField for display. The list stays empty and
            // myComputed still turns true, so nothing is retried until the directory changes or
            // reset is called.
            myInterchange.putProperty("TNSADMIN_ERROR", e.getMessage());
          }
        }
        setItems(items);
        myComputed = true;
      }
      // The base provider works on the list cached just above.
      return super.getItems(prefix, cached, parameters);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // A null value, when the directory is cleared, leaves an empty alias list.
      setTnsAdminDir((String)evt.getNewValue());
    }
  }

  private static boolean hasTnsNamesOra(@Nullable String path) {
    return path != null && new File(path, "tnsnames.ora").exists();
  }

  @Nullable
  private static String getEnvTnsAdminPath() {
    return System.getenv("TNS_ADMIN");
  }

  @Nullable
  private static String getEnvOracleHomePath() {
    String res = System.getenv("ORACLE_HOME");
    // ORACLE_HOME is mapped to its network/admin subfolder, where tnsnames.ora is looked for.
    return res == null ? null : FileUtil.join(res, "network", "admin");
  }

  /**
   * Reads the name of a default home from the given registry value, then tries each checker in
   * order on ORACLE_REG_ROOT\<name>; the first non-null result wins, and null means no default
   * home or no match.
   */
  @Nullable
  private static String checkRegDefaultHome(@NotNull String defaultHomePath,
                                            @NotNull String defaultHomeKey,
                                            Function<String, String> @NotNull ... homeCheckers) {
    String defaultHome = WindowsRegistryUtil.readRegistryValue(defaultHomePath, defaultHomeKey);
    if (defaultHome == null) return null;
    for (Function<String, String> checker : homeCheckers) {
      String res = checker.fun(ORACLE_REG_ROOT + "\\" + defaultHome);
      if (res != null) {
        return res;
      }
    }
    return null;
  }

  @Nullable
  private static String checkRegOracleHomes(Function<String, String> @NotNull ... homeCheckers) {
    // Search order: DEFAULT_HOME under ALL_HOMES, then DEFAULT_HOME under the root, then every
    // subkey of the root.
    String res = checkRegDefaultHome(ORACLE_REG_ROOT + "\\ALL_HOMES", "DEFAULT_HOME", homeCheckers);
    if (res != null) return res;

    res = checkRegDefaultHome(ORACLE_REG_ROOT, "DEFAULT_HOME", homeCheckers);
    if (res != null) return res;

    List<@NlsSafe String> possibleHomes = WindowsRegistryUtil.readRegistryBranch(ORACLE_REG_ROOT);
    // Checkers form the outer loop, so every home is tried with the first checker before any home
    // with the second. The labelled break leaves both loops on the first match, and res stays null
    // if nothing matches.
    outer: for (Function<String, String> checker : homeCheckers) {
      for (String possibleHome : possibleHomes) {
        res = checker.fun(ORACLE_REG_ROOT + "\\" + possibleHome);
        if (res != null) break outer;
      }
    }
    return res;
  }

  @Nullable
  private static String getRegOraclePath() {
    // First checker: the home's own TNS_ADMIN value. Second: the home's ORACLE_HOME\network\admin.
    // Each returns a folder only if tnsnames.ora exists there.
    return checkRegOracleHomes(
      new Function.Mono<String>() {
        @Override
        public String fun(String homePath) {
          String res = WindowsRegistryUtil.readRegistryValue(homePath, "TNS_ADMIN");
          return hasTnsNamesOra(res) ? res : null;
        }
      },
      new Function.Mono<String>() {
        @Override
        public String fun(String homePath) {
          String res = WindowsRegistryUtil.readRegistryValue(homePath, "ORACLE_HOME");
          // The network\admin subfolder of the ORACLE_HOME root is returned; the caller
          // checks that folder for tnsnames.ora again.
          return res != null && hasTnsNamesOra(FileUtil.join(res, "network", "admin")) ? FileUtil.join(res, "network", "admin") : null;
        }
      }
    );
  }

  @Nullable
  private static String findDirectoryWithTnsNamesOra() {
    String res;
    if ((hasTnsNamesOra(res = getEnvTnsAdminPath()))) return res;
    if (SystemInfo.isWindows) {
      if ((hasTnsNamesOra(res = getRegOraclePath()))) return res;
    }
    else if (SystemInfo.isSolaris) {
      if ((hasTnsNamesOra(res = "/var/opt/oracle"))) return res;
    }
    else {
      if ((hasTnsNamesOra(res = "/etc"))) return res;
    }
    if ((hasTnsNamesOra(res = getEnvOracleHomePath()))) return res;
    return null;
  }

  @NotNull
  @Override
  public String getText() {
    return getEditorComponent().getText();
  }

  @Override
  public void setText(@NotNull String text) {
    getEditorComponent().setText(text);
  }

  public static Collection<TypesRegistry.ParamEditor> createSatellites(@NotNull DataInterchange interchange) {
    return Collections.singletonList(new MyTnsAdminField(interchange));
  }

  /**
   * Editable TNSADMIN directory field kept in two-way sync with TNSADMIN_DIR: edits write the
   * property, and property changes update the text.
   */
  private static class MyTnsAdminField extends TextParamEditor implements PropertyChangeListener {
    private static final String TNSADMIN_ERROR = "TNSADMIN_ERROR";
    @NlsSafe
    private static final String TNSADMIN_COLON = "TNSADMIN:";

    MyTnsAdminField(@NotNull DataInterchange interchange) {
      super(interchange, TNSADMIN_COLON, FieldSize.LARGE);
      // Starts with the stored directory, or empty text when none is set.
      setText(StringUtil.notNullize(interchange.getProperty(TNSADMIN_DIR)));
      interchange.addPropertyChangeListener(TNSADMIN_DIR, this, this);
      interchange.addPropertyChangeListener(TNSADMIN_ERROR, new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          // Null values are ignored; the clearing step below produces exactly such a value, so it
          // opens no balloon.
          if (evt.getNewValue() == null) {
            return;
          }
          // Clears the error, so the same message raised later counts as a new change again.
          interchange.putProperty(TNSADMIN_ERROR, null);
          // The balloon is shown on the UI thread above this field and fades after 5000 ms.
          ModalityUiUtil.invokeLaterIfNeeded(ModalityState.defaultModalityState(), () -> {
            JBPopupFactory.getInstance().createBalloonBuilder(new JBLabel((String)evt.getNewValue())).setFadeoutTime(5000).setFillColor(HintUtil.getErrorColor()).
              createBalloon().show(new RelativePoint(getComponent(), new Point()), Balloon.Position.above);
          });
        }
      }, this);
      // Chooser allows a single folder only, and shows ignored files too.
      FileChooserDescriptor descriptor = new FileChooserDescriptor(false, true, false, false, false, false);
      descriptor.setHideIgnored(false);
      descriptor.setTitle(DatabaseBundle.message("dialog.title.choose.tnsadmin.directory.location"));
      addButton(new FMChooseAction(descriptor));
      // Detection runs after construction, outside the constructor.
      DbUIUtil.invokeLater(() -> updateTnsAdmin());

      ActionGroup contextMenu = new DefaultActionGroup(
        new DumbAwareAction(DatabaseBundle.messagePointer("action.MyTnsAdminField.anonymous.text"), DatabaseBundle.messagePointer("action.MyTnsAdminField.anonymous.description"), AllIcons.Actions.Refresh) {
          @Override
          public void actionPerformed(@NotNull AnActionEvent e) {
            // Runs detection again and overwrites any current value; when no folder is found, an
            // error balloon is shown and the property is left unchanged.
            String dir = findDirectoryWithTnsNamesOra();
            if (dir == null) {
              JBPopupFactory.getInstance()
                .createBalloonBuilder(HintUtil.createErrorLabel(DatabaseBundle.message("hint.text.tnsnames.ora.found")))
                .setFadeoutTime(5000)
                .setFillColor(HintUtil.getErrorColor())
                .createBalloon()
                .show(new RelativePoint(getComponent(), new Point()), Balloon.Position.above);
            }
            else {
              getInterchange().putProperty(TNSADMIN_DIR, dir);
            }
          }
        }
      );
      PopupHandler.installPopupMenu(getEditorComponent(), contextMenu, "TnsNamesParamPopup");
    }

    /**
     * Searches only when no directory is set. For example, with the property empty and TNS_ADMIN
     * pointing at a folder with tnsnames.ora, that folder is stored. Otherwise the existing value
     * is force-updated unchanged.
     */
    private void updateTnsAdmin() {
      String val = getInterchange().getProperty(TNSADMIN_DIR);
      boolean newVal = false;
      if (StringUtil.isEmpty(val)) {
        val = findDirectoryWithTnsNamesOra();
        newVal = !StringUtil.isEmpty(val);
      }
      if (newVal) {
        getInterchange().putProperty(TNSADMIN_DIR, val);
      }
      else {
        getInterchange().forceUpdateProperty(TNSADMIN_DIR);
      }
    }

    @Override
    protected void fireChanged() {
      // Empty text is stored as null, so clearing the field removes the directory instead of
      // storing "".
      getInterchange().putProperty(TNSADMIN_DIR, StringUtil.nullize(getText()));
      super.fireChanged();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      String text = StringUtil.notNullize((String)evt.getNewValue());
      // Skips setText when the change came from this field's own edit, so the typed text is not
      // replaced and fireChanged is not set off again.
      if (!getText().equals(text)) {
        setText(text);
      }
    }
  }
}
