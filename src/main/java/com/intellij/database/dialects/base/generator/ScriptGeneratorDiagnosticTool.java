/*
 * Receives script generator diagnostic callbacks and shows them in one lazily opened frame, with a
 * tab for each task. Each callback builds its data on the calling thread and then posts the UI
 * work to the Swing event thread. onStart opens a new tab keyed by the task's identity hash and
 * drops every unpinned tab. onGraphReady and onOperationsReady attach dot text and an
 * altered-flags listing to the tab with that key. Toolbar actions act on the selected tab: dump or
 * reload a task, open the graph in a user-chosen external tool whose id is kept in application
 * properties, or add a live generator.
 */
package com.intellij.database.dialects.base.generator;

import com.intellij.database.dialects.base.generator.producers.AlterProducer;
import com.intellij.database.dialects.base.generator.producers.Flag;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.script.generator.DelegateScriptingOptions;
import com.intellij.database.script.generator.ScriptGenerators;
import com.intellij.database.script.generator.ScriptingAlterTask;
import com.intellij.database.script.generator.ScriptingOptionStatic;
import com.intellij.database.script.generator.ScriptingResult;
import com.intellij.database.script.generator.ScriptingSingleModelTask;
import com.intellij.database.script.generator.ScriptingTask;
import com.intellij.database.script.generator.ScriptingTaskBuilder;
import com.intellij.database.script.generator.ScriptingTaskKt;
import com.intellij.database.script.generator.ScriptingTaskSerialisation;
import com.intellij.database.script.generator.ui.ScriptOptionsPanel;
import com.intellij.database.util.ObjectPaths;
import com.intellij.database.view.DatabaseDialogsHelper;
import com.intellij.database.view.editors.DatabaseEditorUtil;
import com.intellij.database.view.editors.ShutSplitter;
import com.intellij.database.view.ui.DsUiDefaults;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.impl.RunnerContentUi;
import com.intellij.icons.AllIcons;
import com.intellij.ide.actions.PinActiveTabAction;
import com.intellij.ide.actions.RevealFileAction;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.UpdateInBackground;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.PathChooserDialog;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.FrameWrapper;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.tools.Tool;
import com.intellij.tools.ToolManager;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTabbedPane;
import com.intellij.ui.content.Content;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.JBDateFormat;
import com.intellij.util.ui.EmptyIcon;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Is the listener whose callbacks feed the frame. All UI state sits in the nested Dialog and
 * TaskContent classes, and the frame is reached only through ensureShown.
 */
public class ScriptGeneratorDiagnosticTool implements ScriptGeneratorDiagnosticListener {
  private static final Logger LOG = Logger.getInstance(ScriptGeneratorDiagnosticTool.class);

  /**
   * Action place id passed to the frame's toolbar.
   */
  private static final String PLACE = "script.generator.diagnostic";

  private final Project myProject;
  /**
   * Is null until the first callback shows a frame, and is reset to null when that frame is
   * disposed, so the next callback opens a fresh one.
   */
  private volatile Dialog myFrame;

  public ScriptGeneratorDiagnosticTool(@NotNull Project project) {myProject = project;}

  @Override
  public void onStart(@NotNull ScriptingTask task) {
    // The snapshot and the id are computed on the calling thread; only the frame lookup and tab
    // creation are deferred to the event thread.
    ScriptingTask snapshot = ScriptingTaskSerialisation.snapshot(task);
    // The id comes from the original task, not the snapshot, because later callbacks receive the
    // original object and must compute the same key.
    String taskId = Dialog.getId(task);
    SwingUtilities.invokeLater(() -> ensureShown().onStart(taskId, snapshot));
  }

  /**
   * Is called only from the invokeLater runnables, so the check and assignment happen on the event
   * thread.
   */
  private Dialog ensureShown() {
    if (myFrame == null) {
      myFrame = showDialog();
    }
    return myFrame;
  }

  private @NotNull Dialog showDialog() {
    Dialog frame = new Dialog(myProject);
    // Clears the field only while it still points at this frame, so disposing an older frame
    // cannot discard a newer one.
    Disposer.register(frame, () -> {
      if (myFrame == frame) {
        myFrame = null;
      }
    });
    frame.show();
    return frame;
  }

  @Override
  public void onGraphReady(@NotNull ScriptingTask task, @NotNull Scenario scenario) {
    String taskId = Dialog.getId(task);
    // The dot text is rendered here, on the generator's thread, before the hand-off.
    ScenarioDiagnostics diagnostics = new ScenarioDiagnostics(scenario);
    SwingUtilities.invokeLater(() -> ensureShown().onGraphReady(taskId, diagnostics));
  }

  @Override
  public void onOperationsReady(@NotNull ScriptingTask task, @NotNull List<Operation> operations) {
    String taskId = Dialog.getId(task);
    OperationsDiagnostics diagnostics = new OperationsDiagnostics(operations);
    SwingUtilities.invokeLater(() -> ensureShown().onOperationsReady(taskId, diagnostics));
  }

  /**
   * Resolves the selected tab of the frame's runner layout from the action event. It yields null
   * when the event carries no layout, nothing is selected, or the selected component is not a
   * TaskContent. Every toolbar action works only on the tab this returns.
   */
  private static @Nullable TaskContent getTaskContent(@NotNull AnActionEvent e) {
    RunnerContentUi ui = e.getData(RunnerContentUi.KEY);
    Content content = ui == null ? null : ui.getContentManager().getSelectedContent();
    return ObjectUtils.tryCast(content == null ? null : content.getComponent(), TaskContent.class);
  }

  /**
   * Frame holding a RunnerLayoutUi whose contents are TaskContent panels, one per started task.
   */
  private static class Dialog extends FrameWrapper {
    private final @NotNull RunnerLayoutUi myLayout;
    private final @NotNull Project myProject;

    protected Dialog(@NotNull Project project) {
      super(project, Dialog.class.getName(), true, "Script Generator Diagnostic");
      myProject = project;
      // Is registered as a child of the project's message bus, so the frame is disposed along with
      // it.
      Disposer.register(project.getMessageBus(), this);
      myLayout = RunnerLayoutUi.Factory.getInstance(project).create("ScriptGeneratorDiagnosticTool", getTitle(), getTitle(), this);
      // The tab popup offers the pin toggle; pinned tabs survive the cleanup in onStart.
      myLayout.getOptions().setTabPopupActions(new DefaultActionGroup(
        new PinActiveTabAction.Toggle(),
        ActionManager.getInstance().getAction("Runner.View.Popup")
      ));
      // Vertical toolbar, because the horizontal flag is false, placed on the west side of the
      // layout.
      JComponent toolbar = ActionUtil.createToolbarComponent(myLayout.getComponent(), PLACE, getActions(), false);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(toolbar, BorderLayout.WEST);
      panel.add(myLayout.getComponent(), BorderLayout.CENTER);
      setComponent(panel);
      closeOnEsc();
      // TOOLKIT_EXCLUDE keeps this window usable while any modal dialog is open.
      getFrame().setModalExclusionType(java.awt.Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
    }

    private static @NotNull DefaultActionGroup getActions() {
      DefaultActionGroup res = new DefaultActionGroup();
      res.add(new LoadTaskAction());
      res.add(new DumpTaskAction());
      res.add(new ViewDotAction());
      res.add(new ViewDotSetUpAction());
      res.add(new GeneratorAction());
      return res;
    }

    /**
     * Every new task removes all unpinned tabs first, so only pinned tabs build up across runs.
     */
    public void onStart(@NotNull String taskId, @NotNull ScriptingTask taskSnapshot) {
      for (Content c : myLayout.getContents()) {
        if (!c.isPinned()) {
          myLayout.removeContent(c, true);
        }
      }
      Content content = createContent(taskId, taskSnapshot);
      myLayout.addContent(content);
    }

    /**
     * If no tab matches the id, the diagnostics are dropped without notice. This happens when a
     * later onStart removed the tab or the frame was reopened.
     */
    public void onGraphReady(@NotNull String taskId, @NotNull ScenarioDiagnostics diagnostics) {
      Content content = myLayout.findContent(taskId);
      TaskContent taskContent = content == null ? null : ObjectUtils.tryCast(content.getComponent(), TaskContent.class);
      if (taskContent != null) taskContent.addDiagnostics(diagnostics);
    }

    public void onOperationsReady(@NotNull String taskId, @NotNull OperationsDiagnostics diagnostics) {
      Content content = myLayout.findContent(taskId);
      TaskContent taskContent = content == null ? null : ObjectUtils.tryCast(content.getComponent(), TaskContent.class);
      if (taskContent != null) taskContent.addDiagnostics(diagnostics);
    }

    private @NotNull Content createContent(@NotNull String taskId, @NotNull ScriptingTask task) {
      // The tab title is the category display name followed by the current time with seconds.
      String name = task.getCategory().getDisplayName() + " " + JBDateFormat.getFormatter().formatTimeWithSeconds(System.currentTimeMillis());
      TaskContent component = new TaskContent(myProject, task);
      Content content = myLayout.createContent(taskId, component, name, null, null);
      content.setPinnable(true);
      return content;
    }

    /**
     * Uses identity, not equality, so two equal tasks still get separate tabs.
     */
    private static @NotNull String getId(@NotNull ScriptingTask task) {
      return String.valueOf(System.identityHashCode(task));
    }
  }

  /**
   * Panel for one task. It holds an Info tab built at creation, Graph and Altered Flags tabs added
   * as callbacks arrive, and a Generator tab added on request.
   */
  private static class TaskContent extends JPanel {
    private final Project myProject;
    private final ScriptingTask myTask;
    private final JBTabbedPane myTabbedPane;
    /**
     * Is null until createGenerator runs. After that it regenerates the script into the Generator
     * tab.
     */
    private Runnable myGeneratorUpdater;
    /**
     * Is set when the graph arrives and read by ViewDotAction. While null, that action does
     * nothing.
     */
    private ScenarioDiagnostics myScenarioDiagnostics;

    private TaskContent(@NotNull Project project, @NotNull ScriptingTask task) {
      super(new BorderLayout());
      myProject = project;
      myTask = task;

      myTabbedPane = new JBTabbedPane();
      myTabbedPane.setTabPlacement(SwingConstants.TOP);
      add(myTabbedPane, BorderLayout.CENTER);

      addTab("Info", createInfoPage());
      myTabbedPane.setSelectedIndex(0);
    }

    private JComponent createInfoPage() {
      HtmlBuilder sb = new HtmlBuilder();
      sb.append(myTask.getCategory().toString()).br();
      sb.append("DBMS: ").append(ScriptingTaskKt.getDbms(myTask).getDisplayName()).append(" (ver. ").append(myTask.getVersion().toString()).append(")").br();
      // The current schema is preferred over the current database. If both are absent, the text
      // "null" is shown.
      BasicNamespace cur = ObjectUtils.chooseNotNull(myTask.getCurrentSchema(), myTask.getCurrentDatabase());
      sb.append("Current namespace: ").append(cur == null ? "null" : ObjectPaths.of(cur).getDisplayName()).br();

      // Single-model tasks report their element count, alter tasks their correspondence count, and
      // any other task type shows neither line.
      if (myTask instanceof ScriptingSingleModelTask) {
        int count = ((ScriptingSingleModelTask)myTask).getElements().size();
        sb.append("Objects: ").append(String.valueOf(count)).br();
      }
      else if (myTask instanceof ScriptingAlterTask) {
        int count = ((ScriptingAlterTask)myTask).getCorrespondence().size();
        sb.append("Pairs: ").append(String.valueOf(count)).br();
      }

      JPanel panel = new JPanel(new BorderLayout());
      panel.add(new JBLabel(sb.wrapWithHtmlBody().toString()), BorderLayout.NORTH);
      return panel;
    }

    public void addDiagnostics(ScenarioDiagnostics diagnostics) {
      myScenarioDiagnostics = diagnostics;
      // The file name only selects a file type by extension, here dot, for highlighting. Nothing
      // is written to disk.
      addTab("Graph", createViewer(diagnostics.graphDump, "aaa.dot"));
    }

    private void addTab(String title, JComponent tab) {
      myTabbedPane.addTab(title, tab);
      tab.setOpaque(true);
      Insets insets = UIUtil.PANEL_REGULAR_INSETS;
      // Pads only the top and left with the regular panel insets; the bottom and right stay at
      // zero.
      tab.setBorder(JBUI.Borders.empty(insets.top, insets.left, 0, 0));
    }


    public void addDiagnostics(OperationsDiagnostics diagnostics) {
      // Is null when no producer had altered flags; in that case no tab is added.
      if (diagnostics.alteredFlags != null) {
        addTab("Altered Flags", createViewer(diagnostics.alteredFlags, "aaa.txt"));
      }
    }

    /**
     * Wraps the text in an in-memory document shown as a multi-line viewer, with both scrollbars
     * forced on.
     */
    private @NotNull JComponent createViewer(String text, String fileName) {
      FileType fileType = FileTypeRegistry.getInstance().getFileTypeByFileName(fileName);
      Document document = EditorFactory.getInstance().createDocument(text);
      EditorTextField field = new EditorTextField(document, myProject, fileType, true, false);
      field.addSettingsProvider(editor -> {
        editor.getScrollPane().setBorder(null);
        editor.setVerticalScrollbarVisible(true);
        editor.setHorizontalScrollbarVisible(true);
      });
      return field;
    }

    /**
     * The first call adds the Generator tab. Later calls rerun generation in that tab instead of
     * adding a second one.
     */
    public void addGenerator() {
      if (myGeneratorUpdater != null) {
        myGeneratorUpdater.run();
      }
      else {
        addTab("Generator", createGenerator());
      }
    }

    private JComponent createGenerator() {
      EditorTextField editor = DatabaseDialogsHelper.createLanguageEditorArea(myProject, ScriptingTaskKt.getDbms(myTask), null, null, "", true);
      // The options panel calls this whenever settings change. The null check is needed because
      // the updater is assigned only after the panel is built.
      ScriptOptionsPanel settings = new ScriptOptionsPanel(() -> {
        if (myGeneratorUpdater != null) myGeneratorUpdater.run();
        return null;
      });
      myGeneratorUpdater = () -> {
        // Each run copies the original task and applies the options currently gathered from the
        // panel. If the copy is null, the editor keeps its previous text.
        ScriptingTaskBuilder task = ScriptingTaskSerialisation.copyTask(myTask, false);
        if (task == null) return;
        task.setOptions(settings.gatherOptions());
        ScriptingResult result = ScriptGenerators.INSTANCE.makeScript(myProject, task.build());
        editor.setText(result.getScriptText());
      };
      ShutSplitter splitter = DatabaseEditorUtil.createHideableSplitter("Settings", editor, settings.getComponent(), null, 0.5f);
      settings.getComponent().setBorder(DsUiDefaults.DEFAULT_PANEL_BORDER);
      // The panel starts from the task's own options with RUN_DIAGNOSTIC turned off, so scripts
      // generated here run without diagnostics. LoadTaskAction does the opposite.
      DelegateScriptingOptions options = new DelegateScriptingOptions(myTask.getOptions());
      options.set(ScriptingOptionStatic.RUN_DIAGNOSTIC, false);
      settings.adjustOptionsUI(myTask, options);
      // Fills the editor once right away, so the tab never opens empty.
      myGeneratorUpdater.run();
      return splitter;
    }
  }

  /**
   * Chooses which external tool ViewDotAction runs. The popup lists all tools and marks the
   * configured one with a check icon.
   */
  private static class ViewDotSetUpAction extends DumbAwareAction implements UpdateInBackground {
    ViewDotSetUpAction() {
      super("Set Up Viewer", null, AllIcons.General.GearPlain);
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      List<Tool> tools = ToolManager.getInstance().getTools();
      JBPopup popup = JBPopupFactory.getInstance()
        .createPopupChooserBuilder(tools)
        .setRenderer(new ColoredListCellRenderer<>() {
          @Override
          protected void customizeCellRenderer(@NotNull JList<? extends Tool> list, Tool value, int index, boolean selected, boolean hasFocus) {
            if (value == null) return;
            setIcon(value.getActionId().equals(getDotActionId()) ? AllIcons.Actions.Checked : EmptyIcon.ICON_13);
            append(value.getName());
            String description = value.getDescription();
            if (description != null) {
              append(description, SimpleTextAttributes.GRAY_ATTRIBUTES, SwingConstants.LEADING, 4);
            }
          }
        })
        .setItemChosenCallback(tool -> {
          String id = tool.getActionId();
          // Choosing the configured tool again clears the setting; choosing any other tool
          // replaces it.
          setDotActionId(id.equals(getDotActionId()) ? null : id);
        }).createPopup();
      // The popup opens under the invoking component when the input event has one; otherwise it
      // uses the best position for the data context.
      InputEvent inputEvent = e.getInputEvent();
      Component component = inputEvent == null ? null : inputEvent.getComponent();
      if (component != null) {
        popup.showUnderneathOf(component);
      }
      else {
        popup.showInBestPositionFor(e.getDataContext());
      }
    }
  }

  private static class GeneratorAction extends DumbAwareAction implements UpdateInBackground {
    GeneratorAction() {
      super("Add Script Generator", null, AllIcons.Actions.Execute);
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      // Does nothing unless a task tab is selected.
      TaskContent content = getTaskContent(e);
      if (content != null) {
        content.addGenerator();
      }
    }
  }

  private static class ViewDotAction extends DumbAwareAction implements UpdateInBackground {
    ViewDotAction() {
      super("View", null, AllIcons.General.LayoutPreviewOnly);
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      TaskContent content = getTaskContent(e);
      Tool tool = getTool();
      e.getPresentation().setVisible(content != null);
      e.getPresentation().setEnabled(tool != null);
      e.getPresentation().setDescription(tool == null ? "No dot tool configured" : null);
    }

    private static @Nullable Tool getTool() {
      // Returns null when no id is stored or when the stored id no longer matches any tool.
      String id = getDotActionId();
      return id == null ? null : ContainerUtil.find(ToolManager.getInstance().getTools(), tool -> tool.getActionId().equals(id));
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      Tool tool = getTool();
      TaskContent content = getTaskContent(e);
      // Stops quietly when no tool, no task tab, or no graph is available yet.
      if (tool == null || content == null || content.myScenarioDiagnostics == null) return;

      AnAction action = ActionManager.getInstance().getAction(tool.getActionId());
      if (action == null) return;

      AnActionEvent event = patchEvent(e, content.myScenarioDiagnostics);
      if (event == null) return;

      ActionUtil.performActionDumbAwareWithCallbacks(action, event);
    }

    /**
     * Writes the dot text to a temp file that is deleted on exit, then refreshes the VFS so a
     * VirtualFile exists for it. The file is set as VIRTUAL_FILE in a context layered over the
     * original, so the tool sees it as the current file. A missing VirtualFile or an IOException
     * yields null, and the action is skipped.
     */
    private static @Nullable AnActionEvent patchEvent(@NotNull AnActionEvent e, ScenarioDiagnostics scenarioDiagnostics) {
      try {
        File temp = FileUtil.createTempFile("scenario", ".dot", true);
        FileUtil.writeToFile(temp, scenarioDiagnostics.graphDump);
        VirtualFile file = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(temp);
        if (file == null) return null;
        DataContext context = SimpleDataContext.getSimpleContext(CommonDataKeys.VIRTUAL_FILE, file, e.getDataContext());
        return AnActionEvent.createFromDataContext(e.getPlace(), e.getPresentation(), context);
      }
      catch (IOException ex) {
        LOG.warn(ex);
        return null;
      }
    }
  }

  private static class DumpTaskAction extends DumbAwareAction implements UpdateInBackground {
    DumpTaskAction() {
      super("Dump", null, AllIcons.Actions.Dump);
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
      // Is shown and enabled only while a task tab is selected.
      e.getPresentation().setEnabledAndVisible(getTaskContent(e) != null);
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      try {
        TaskContent task = getTaskContent(e);
        if (task == null) return;
        // Each dump goes into a fresh temp directory. The file returned by dumpTask is then handed
        // to RevealFileAction.openFile.
        File dumpDir = FileUtil.createTempDirectory("scriptingTaskDump", null);
        File file = ScriptingTaskSerialisation.dumpTask(dumpDir, task.myTask);
        RevealFileAction.openFile(file);
      }
      catch (IOException ex) {
        LOG.error(ex);
      }
    }
  }

  private static class LoadTaskAction extends DumbAwareAction implements UpdateInBackground {
    LoadTaskAction() {
      super("Load", null, AllIcons.Actions.AddFile);
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      // Accepts single files only. Just directories and files named task.xml are visible, so the
      // choice is effectively a task.xml.
      FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, false, false, false) {
        @Override
        public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
          return file.isDirectory() || file.getName().equals("task.xml");
        }
      };
      Project project = e.getProject();
      PathChooserDialog chooser = FileChooserFactory.getInstance().createPathChooser(descriptor, project, null);
      chooser.choose(null, files -> {
        VirtualFile item = ContainerUtil.getFirstItem(files);
        if (item == null) return;
        Path path = LocalFileSystem.getInstance().getNioPath(item);
        File file = path == null ? null : path.toFile();
        // The parent directory of the chosen file is what loadTask receives.
        file = file == null ? null : file.getParentFile();
        if (file == null) return;

        loadFromDir(project, file);
      });
    }

    private static void loadFromDir(Project project, File file) {
      try {
        ScriptingTaskBuilder task = ScriptingTaskSerialisation.loadTask(file);
        // Forces RUN_DIAGNOSTIC on through a delegate wrapper, leaving the loaded options object
        // unchanged. The rerun then reports back here and opens as a new tab.
        if (!task.getOptions().get(ScriptingOptionStatic.RUN_DIAGNOSTIC)) {
          DelegateScriptingOptions options = new DelegateScriptingOptions(task.getOptions());
          options.set(ScriptingOptionStatic.RUN_DIAGNOSTIC, true);
          task.setOptions(options);
        }
        // The result is discarded; the run is visible only through the diagnostic callbacks.
        ScriptGenerators.INSTANCE.makeScript(project, task.build());
      }
      catch (IOException ex) {
        LOG.error(ex);
      }
    }
  }

  private static class ScenarioDiagnostics {
    public final String graphDump;

    private ScenarioDiagnostics(@NotNull Scenario scenario) {
      // The graph is rendered once, with unsatisfied items hidden and altered flags shown.
      graphDump = new ScenarioDot(scenario).withUnsatisfied(false).withAlteredFlags(true).build(new StringBuilder()).toString();
    }
  }

  private static class OperationsDiagnostics {
    public final String alteredFlags;

    private OperationsDiagnostics(@NotNull List<Operation> operations) {
      // Orders operations by their producer's preliminary order. The sort works on a copy, so the
      // caller's list is unchanged.
      @SuppressWarnings("unchecked")
      Comparator<Operation> comparator = Comparator.comparing(o -> o.getProducer().getPreliminaryOrder());
      List<Operation> sorted = ContainerUtil.sorted(operations, comparator);
      alteredFlags = getAlteredFlags(sorted);
    }

    /**
     * Emits a block for each non-empty AlterProducer: the element's display name, then "  * NAME"
     * for each flag whose value is true, then a blank line. For example, one producer with two
     * true flags gives four lines. It returns null when nothing was appended.
     */
    private static @Nullable String getAlteredFlags(List<Operation> operations) {
      StringBuilder res = new StringBuilder();
      for (Operation op : operations) {
        AlterProducer<?> ap = ObjectUtils.tryCast(op.getProducer(), AlterProducer.class);
        if (ap == null || ap.isEmpty()) continue;

        res.append(ObjectPaths.of(ap.getElement()).getDisplayName()).append("\n");
        for (Flag flag : ap.getFlags().all()) {
          if (!flag.getV()) continue;
          res.append("  * ").append(flag.getId().name).append("\n");
        }
        res.append("\n");
      }
      return res.length() == 0 ? null : res.toString();
    }
  }

  /**
   * Application-level property holding the action id of the chosen external dot tool. Storing null
   * removes the property.
   */
  private static @Nullable @NonNls String getDotActionId() {
    return PropertiesComponent.getInstance().getValue("DotToolActionId");
  }

  private static void setDotActionId(@Nullable String id) {
    PropertiesComponent.getInstance().setValue("DotToolActionId", id);
  }
}
