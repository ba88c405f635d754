package com.intellij.database.dataSource;

import com.intellij.database.Dbms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A JDBC driver set up in the IDE: its driver class, the SQL dialect and DBMS of its data sources,
 * the URL templates it takes (see {@link com.intellij.database.dataSource.url.template.UrlEditorModel}),
 * the library artifacts it loads and the environment of its process.
 */
public class DatabaseDriver implements DatabaseConnectivityConfiguration {
  private final String myId;
  private final String myName;
  private final Dbms myDbms;
  private final String mySqlDialect;
  private final String myDriverClass;
  private final List<String> myUrlTemplates;
  private final List<ArtifactRef> myArtifacts = new ArrayList<>();
  /**
   * The environment of the driver's process, kept in insertion order.
   */
  private final Map<String, String> myVmEnv = new LinkedHashMap<>();
  private final Map<String, String> myAdditionalProperties = new LinkedHashMap<>();

  public DatabaseDriver(@NotNull String id, @NotNull String name, @NotNull Dbms dbms, @NotNull String sqlDialect,
                        @NotNull String driverClass, @NotNull List<String> urlTemplates) {
    myId = id;
    myName = name;
    myDbms = dbms;
    mySqlDialect = sqlDialect;
    myDriverClass = driverClass;
    // An unmodifiable copy: later changes to the given list don't reach it, callers can't change
    // it, and a null element throws.
    myUrlTemplates = List.copyOf(urlTemplates);
  }

  public @NotNull String getId() {
    return myId;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  public @NotNull String getSqlDialect() {
    return mySqlDialect;
  }

  public @NotNull String getDriverClass() {
    return myDriverClass;
  }

  /** The URL templates, most specific first. */
  public @NotNull List<String> getUrlTemplates() {
    return myUrlTemplates;
  }

  /** The library artifacts the driver loads; a fix may add to them. */
  public @NotNull List<ArtifactRef> getArtifacts() {
    // The live list, changed in place.
    return myArtifacts;
  }

  public @NotNull Map<String, String> getVmEnv() {
    return myVmEnv;
  }

  @Override
  public @Nullable DatabaseConnectivityConfiguration getParentConfiguration() {
    // A driver ends the chain of fallback settings.
    return null;
  }

  @Override
  public @NotNull Map<String, String> getAdditionalProperties() {
    // Only the driver's own map; for a data source its own values are looked up first, then these.
    return myAdditionalProperties;
  }

  @Override
  public String toString() {
    return myName;
  }

  /** A library artifact by id, and the version wanted (null: the latest). */
  public static final class ArtifactRef {
    private final String myId;
    private final @Nullable String myVersion;

    public ArtifactRef(@NotNull String id, @Nullable String version) {
      myId = id;
      myVersion = version;
    }

    public @NotNull String getId() {
      return myId;
    }

    public @Nullable String getVersion() {
      return myVersion;
    }
  }
}
