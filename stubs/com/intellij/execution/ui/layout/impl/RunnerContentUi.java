// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.execution.ui.layout.impl;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The layout as Swing tabs: one tab per content, the selected tab's
 * content the selected content; a tab's context menu shows the tab popup actions.
 */
public final class RunnerContentUi implements RunnerLayoutUi, RunnerLayoutUi.Options, ContentManager {
  public static final DataKey<RunnerContentUi> KEY = DataKey.create("runnerContentUi");

  private final List<Content> myContents = new ArrayList<>();
  private final JTabbedPane myTabs = new JTabbedPane();
  private final JPanel myComponent = new Panel();
  private ActionGroup myTabPopupActions;

  public RunnerContentUi(@NotNull String sessionName) {
    myComponent.setName(sessionName);
    myComponent.add(myTabs, BorderLayout.CENTER);
    myTabs.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
    });
  }

  private void showPopup(MouseEvent e) {
    int tab = myTabs.indexAtLocation(e.getX(), e.getY());
    if (!e.isPopupTrigger() || tab < 0 || myTabPopupActions == null) return;
    myTabs.setSelectedIndex(tab);
    DataContext context = dataId -> ((DataProvider)myComponent).getData(dataId);
    PopupHandler.createMenu(myTabPopupActions, "RunnerContentUi", context).show(myTabs, e.getX(), e.getY());
    e.consume();
  }

  public @NotNull ContentManager getContentManager() {
    return this;
  }

  @Override
  public @Nullable Content getSelectedContent() {
    int index = myTabs.getSelectedIndex();
    return index < 0 ? null : myContents.get(index);
  }

  @Override
  public @NotNull Options getOptions() {
    return this;
  }

  @Override
  public @NotNull Options setTabPopupActions(@NotNull ActionGroup group) {
    myTabPopupActions = group;
    return this;
  }

  @Override
  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  @Override
  public Content @NotNull [] getContents() {
    return myContents.toArray(new Content[0]);
  }

  @Override
  public @NotNull Content createContent(@NotNull String contentId, @NotNull JComponent component, @NotNull String displayName,
                                        @Nullable Icon icon, @Nullable JComponent focusable) {
    // The focusable argument is dropped here, while the platform's layout keeps it as the
    // component that gets the focus when the content is shown.
    return new Content(contentId, component, displayName, icon);
  }

  @Override
  public void addContent(@NotNull Content content) {
    myContents.add(content);
    myTabs.addTab(content.getDisplayName(), content.getIcon(), content.getComponent());
    myTabs.setSelectedIndex(myTabs.getTabCount() - 1);
  }

  @Override
  public boolean removeContent(@Nullable Content content, boolean dispose) {
    // Here the content only loses its tab whatever dispose says, whereas the platform's layout
    // disposes the content when dispose is true.
    int index = myContents.indexOf(content);
    if (index < 0) return false;
    myContents.remove(index);
    myTabs.removeTabAt(index);
    return true;
  }

  @Override
  public @Nullable Content findContent(@NotNull String key) {
    for (Content content : myContents) {
      if (content.getKey().equals(key)) return content;
    }
    return null;
  }

  /** Gives the layout and its content manager to the actions in it. */
  private final class Panel extends JPanel implements DataProvider {
    Panel() {
      super(new BorderLayout());
    }

    @Override
    public @Nullable Object getData(@NotNull String dataId) {
      if (dataId.equals(KEY.getName())) return RunnerContentUi.this;
      if (dataId.equals(ContentManager.KEY.getName())) return RunnerContentUi.this;
      return null;
    }
  }
}
