/*
 * Adds a Windows domain to user and password sign-in for data sources that use the jTDS driver.
 * The widget shows the domain in a row above the user and password fields. Its save writes the
 * domain into the data source's additional properties under DOMAIN, and its reset reads it back.
 * At connection time intercept copies that stored value into the driver's connection properties
 * under the same key, after the shared credentials step. A domain found in a parsed URL can fill
 * the field, but updateUrl always sets the URL's DOMAIN parameter to an empty string.
 */
package com.intellij.database.dialects.mssql;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseAuthProvider;
import com.intellij.database.dataSource.DatabaseConnectionInterceptor;
import com.intellij.database.dataSource.DatabaseCredentialsAuthProvider;
import com.intellij.database.dataSource.DatabaseCredentialsAuthProviderUi;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.url.template.MutableParametersHolder;
import com.intellij.database.dataSource.url.template.ParametersHolder;
import com.intellij.database.dataSource.url.ui.UrlPropertiesPanel;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.util.concurrent.CompletionStage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsJtdsDomainAuthProvider implements DatabaseAuthProvider {
  public static final String ID = "ms-domain";

  public static final String DOMAIN = "DOMAIN";

  @Override
  public @Nullable CompletionStage<DatabaseConnectionInterceptor.@NotNull ProtoConnection> intercept(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto, boolean silent) {
    // The domain is set inside the callback that runs after the shared initial-credentials step.
    // Its value comes straight from the data source's additional properties and is cast to String.
    // It is null when no domain was saved. The chain is unwrapped into the stage that the
    // connection code awaits.
    return DatabaseCredentialsAuthProvider.applyInitialCredentials(proto, silent).apply(null, p -> {
      DbImplUtilCore.putOrRemove(p.getConnectionProperties(), DOMAIN, (String)p.getConnectionPoint().getAdditionalProperties().get(DOMAIN));
      return p;
    }).unwrap();
  }

  @Override
  public @NotNull String getId() {
    return ID;
  }

  @Override
  public @NotNull String getDisplayName() {
    return DatabaseBundle.message("domain.credentials");
  }

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource, @NotNull ApplicabilityLevel level) {
    // Only data sources that use the jTDS engine qualify; the level then decides between
    // applicable and default.
    if (!JdbcEngine.isJTds(dataSource)) return false;
    return level.isApplicableOrDefault();
  }

  @Override
  public void setNewPassword(DatabaseConnectionInterceptor.ProtoConnection protoConnection, String password) {
    DatabaseCredentialsAuthProvider.applyNewPassword(protoConnection, password);
  }

  @Override
  public @Nullable AuthWidget createWidget(@Nullable Project project, @NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
    return new DomainUserPassWidget(credentials, dataSource);
  }

  public static class DomainUserPassWidget extends DatabaseCredentialsAuthProviderUi.UserPassWidget {
    protected JBTextField myDomainField;

    public DomainUserPassWidget(@NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
      super(credentials, dataSource);
    }

    @Override
    protected JPanel createPanel() {
      // The grid has three rows and six columns: domain in row 0, user in row 1 and password in
      // row 2. A row index of 3 or more would fall outside this layout.
      JPanel panel = new JPanel(new GridLayoutManager(3, 6));
      addDomainField(panel, 0);
      addUserField(panel, 1);
      addPasswordField(panel, 2);
      return panel;
    }

    protected void addDomainField(JComponent panel, int row) {
      JBLabel domainLabel = new JBLabel(DatabaseBundle.message("database.auth.domain.label"));
      // The field is only created here, so save, reset, onChanged and the focus getter need
      // createPanel to have run first.
      myDomainField = new JBTextField();
      panel.
        add(domainLabel, UrlPropertiesPanel.createLabelConstraints(row, 0, domainLabel.getPreferredSize().getWidth()));
      panel.
        add(myDomainField, UrlPropertiesPanel.createSimpleConstraints(row, 1, 3));
    }

    @Override
    public void save(@NotNull LocalDataSource dataSource, boolean copyCredentials) {
      super.save(dataSource, copyCredentials);
      // The text is passed on as typed, so a cleared field passes an empty string.
      String domain = myDomainField.getText();
      DbImplUtilCore.putOrRemove(dataSource.getAdditionalProperties(), DOMAIN, domain);
    }

    @Override
    public void reset(@NotNull LocalDataSource dataSource, boolean resetCredentials) {
      super.reset(dataSource, resetCredentials);
      // A missing entry gives null, and notNullize turns it into an empty field.
      String domain = (String)dataSource.getAdditionalProperties().get(DOMAIN);
      myDomainField.setText(StringUtil.notNullize(domain));
    }

    @Override
    public void onChanged(@NotNull Runnable r) {
      super.onChanged(r);
      // Each call adds another listener, so every runnable passed in runs on each edit of the
      // domain text, alongside the user and password listeners added by the parent.
      myDomainField.getDocument().addDocumentListener(new DocumentAdapter() {
        @Override
        protected void textChanged(@NotNull DocumentEvent e) {
          r.run();
        }
      });
    }

    @Override
    public void updateFromUrl(@NotNull ParametersHolder holder) {
      // The domain is read from the holder before the parent updates the user and password fields.
      String domainFromParser = holder.getParameter(DOMAIN);
      super.updateFromUrl(holder);
      // A URL carrying DOMAIN=CORP sets the field to CORP. A URL with no domain, or an empty one,
      // keeps whatever the field already holds.
      if (StringUtil.isNotEmpty(domainFromParser)) {
        // override only if specified in URL.
        myDomainField.setText(domainFromParser);
      }
    }

    @Override
    public void updateUrl(@NotNull MutableParametersHolder model) {
      super.updateUrl(model);
      // Clearing the parameter keeps the domain out of the generated URL; it is stored only
      // through save.
      model.setParameter(DOMAIN, "");
    }

    @Override
    public @NotNull
    JComponent getPreferredFocusedComponent() {
      // Focus goes to the domain field because it is the first row of the form.
      return myDomainField;
    }
  }
}
