/*
 * Builds the Swing form for signing in with a user name and a password. The constructor lays out
 * the rows first and then fills them from the data source. The user name is read from and written
 * to the data source itself, while the password goes through the DatabaseCredentials store only
 * when the credentials flag asks for it. One listener on both fields reports edits, and the user
 * row is kept in step with the URL's user parameter.
 */
package com.intellij.database.dataSource;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.dataSource.url.template.MutableParametersHolder;
import com.intellij.database.dataSource.url.template.ParametersHolder;
import com.intellij.database.dataSource.url.ui.UrlPropertiesPanel;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.uiDesigner.core.GridLayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;

/** The forms of the user-and-password sign-in. */
public final class DatabaseCredentialsAuthProviderUi {
  private DatabaseCredentialsAuthProviderUi() {
  }

  /** A user row and a password row; the password is kept by {@link DatabaseCredentials}. */
  public static class UserPassWidget implements DatabaseAuthProvider.AuthWidget {
    private static final String USER = "user";

    private final DatabaseCredentials myCredentials;
    protected JBTextField myUserField;
    protected JPasswordField myPasswordField;
    private final JPanel myPanel;

    public UserPassWidget(@NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
      myCredentials = credentials;
      // The panel must exist before reset runs, because reset writes into the fields that the add
      // methods create; passing true also loads the stored password.
      myPanel = createPanel();
      reset(dataSource, true);
    }

    protected JPanel createPanel() {
      // The user goes in row 0 and the password in row 1; in each row the label takes column 0 and
      // the field starts at column 1.
      JPanel panel = new JPanel(new GridLayoutManager(2, 6));
      addUserField(panel, 0);
      addPasswordField(panel, 1);
      return panel;
    }

    protected void addUserField(JComponent panel, int row) {
      JBLabel label = new JBLabel(DatabaseBundle.message("database.auth.user.label"));
      // The field is created here rather than at construction, so it exists only once this has
      // run; reset, save, onChanged and the URL methods all read it.
      myUserField = new JBTextField();
      panel.add(label, UrlPropertiesPanel.createLabelConstraints(row, 0, label.getPreferredSize().getWidth()));
      panel.add(myUserField, UrlPropertiesPanel.createSimpleConstraints(row, 1, 3));
    }

    protected void addPasswordField(JComponent panel, int row) {
      JBLabel label = new JBLabel(DatabaseBundle.message("database.auth.password.label"));
      myPasswordField = new JPasswordField();
      panel.add(label, UrlPropertiesPanel.createLabelConstraints(row, 0, label.getPreferredSize().getWidth()));
      panel.add(myPasswordField, UrlPropertiesPanel.createSimpleConstraints(row, 1, 3));
    }

    @Override
    public @NotNull JComponent getComponent() {
      return myPanel;
    }

    @Override
    public @NotNull JComponent getPreferredFocusedComponent() {
      return myUserField;
    }

    @Override
    public void save(@NotNull LocalDataSource dataSource, boolean copyCredentials) {
      // The user is always written, but the password only with copyCredentials; an empty field
      // then stores an empty password rather than removing it.
      dataSource.setUsername(myUserField.getText());
      if (copyCredentials) myCredentials.setPassword(dataSource, new String(myPasswordField.getPassword()));
    }

    @Override
    public void reset(@NotNull LocalDataSource dataSource, boolean resetCredentials) {
      myUserField.setText(dataSource.getUsername());
      // A data source with no stored password shows an empty field, since notNullize turns null
      // into an empty string.
      if (resetCredentials) myPasswordField.setText(StringUtil.notNullize(myCredentials.getPassword(dataSource)));
    }

    @Override
    public void onChanged(@NotNull Runnable r) {
      // One listener serves both fields, so an edit in either one runs r for each document event.
      DocumentAdapter listener = new DocumentAdapter() {
        @Override
        protected void textChanged(@NotNull DocumentEvent e) {
          r.run();
        }
      };
      myUserField.getDocument().addDocumentListener(listener);
      myPasswordField.getDocument().addDocumentListener(listener);
    }

    /** A user given in the URL replaces the one in the form. */
    @Override
    public void updateFromUrl(@NotNull ParametersHolder holder) {
      String user = holder.getParameter(USER);
      // An empty or missing user in the URL leaves the form's user as it is.
      if (StringUtil.isNotEmpty(user)) myUserField.setText(user);
    }

    /** The form's user is written into the URL. */
    @Override
    public void updateUrl(@NotNull MutableParametersHolder model) {
      model.setParameter(USER, myUserField.getText());
    }
  }
}
