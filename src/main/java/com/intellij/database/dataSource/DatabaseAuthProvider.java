package com.intellij.database.dataSource;

import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.dataSource.url.template.MutableParametersHolder;
import com.intellij.database.dataSource.url.template.ParametersHolder;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.concurrent.CompletionStage;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A way to sign in to a database (user and password, Kerberos, the Windows account …): it sets
 * what the connection needs before the driver connects. A data source names its provider by id.
 */
public interface DatabaseAuthProvider {
  /**
   * Providers register under this extension point; a data source finds its own by getId.
   */
  ExtensionPointName<DatabaseAuthProvider> EP_NAME = ExtensionPointName.create("com.intellij.database.authProvider");

  /**
   * Sets up the connection to sign in; the stage completes with it when it is ready. Null means
   * the provider has nothing to do for this connection. Silent: ask the user nothing.
   */
  @Nullable CompletionStage<DatabaseConnectionInterceptor.@NotNull ProtoConnection> intercept(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto,
                                                                                              boolean silent);

  /**
   * The id that a data source names this provider by; two providers that share one can't be told
   * apart.
   */
  @NotNull String getId();

  @NotNull @Nls String getDisplayName();

  /** Whether the provider may be offered for the data source at that level. */
  boolean isApplicable(@NotNull LocalDataSource dataSource, @NotNull ApplicabilityLevel level);

  /** Takes a new password (e.g. after the old one expired); a provider without passwords ignores it. */
  default void setNewPassword(DatabaseConnectionInterceptor.ProtoConnection protoConnection, String password) {
  }

  /** The form of the provider's sign-in settings in the data source dialog; null: it has none. */
  default @Nullable AuthWidget createWidget(@Nullable Project project, @NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
    return null;
  }

  /**
   * What the dialog asks a provider: whether it may be chosen for a data source (APPLICABLE), or
   * whether it is the one to choose for a new data source (DEFAULT).
   */
  enum ApplicabilityLevel {
    APPLICABLE, DEFAULT;

    public boolean isApplicableOrDefault() {
      // Holds for both levels there are now; a level added later is false here unless it is
      // listed.
      return this == APPLICABLE || this == DEFAULT;
    }
  }

  /** The form of a provider's settings, kept in step with the data source and its URL. */
  interface AuthWidget {
    /**
     * The form's root, as the dialog places it.
     */
    @NotNull JComponent getComponent();

    /**
     * The field that gets the focus when the form is shown.
     */
    @NotNull JComponent getPreferredFocusedComponent();

    /** Writes the form into the data source; with copyCredentials the password as well. */
    void save(@NotNull LocalDataSource dataSource, boolean copyCredentials);

    /** Fills the form from the data source; with resetCredentials the password as well. */
    void reset(@NotNull LocalDataSource dataSource, boolean resetCredentials);

    /** Runs r after each change in the form. */
    void onChanged(@NotNull Runnable r);

    /** Takes the settings that the URL carries. */
    void updateFromUrl(@NotNull ParametersHolder holder);

    /** Writes the settings that go into the URL. */
    void updateUrl(@NotNull MutableParametersHolder model);
  }
}
