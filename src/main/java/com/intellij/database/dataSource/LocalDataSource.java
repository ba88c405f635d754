package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.util.Version;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A data source as the user sets it up: its DBMS, driver, URL and user, the id of the sign-in
 * (auth) provider, and the maps the settings go into: additional properties (the IDE's own
 * per-data-source settings and options), driver properties (passed to the JDBC driver), and the
 * environment of the driver's process.
 */
public class LocalDataSource implements DatabaseConnectivityConfiguration {
  /**
   * These defaults keep the non-null getters from returning null before anything is set.
   */
  private String myName = "";
  private Dbms myDbms = Dbms.UNKNOWN;
  private @Nullable String myUrl;
  private String myUsername = "";
  private @Nullable DatabaseDriver myDriver;
  private @Nullable String myAuthProviderId;
  private final Map<String, String> myAdditionalProperties = new LinkedHashMap<>();
  private final Map<String, String> myDriverProperties = new LinkedHashMap<>();
  private final Map<String, String> myVmEnv = new LinkedHashMap<>();
  private final List<SimpleClasspathElement> myClasspathElements = new ArrayList<>();
  /**
   * Random per instance and never copied, so a copy has its own id.
   */
  private final String myUniqueId = UUID.randomUUID().toString();
  private Version myVersion = Version.ZERO;
  private @Nullable String myVmOptions;
  private @Nullable BasicModel myModel;

  public @NotNull String getName() {
    return myName;
  }

  public void setName(@NotNull String name) {
    myName = name;
  }

  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  public void setDbms(@NotNull Dbms dbms) {
    myDbms = dbms;
  }

  public @Nullable String getUrl() {
    return myUrl;
  }

  public void setUrl(@Nullable String url) {
    myUrl = url;
  }

  /** The user name; empty when none is set. */
  public @NotNull String getUsername() {
    return myUsername;
  }

  public void setUsername(@Nullable String username) {
    // Null is kept as empty, so getUsername never returns null.
    myUsername = username == null ? "" : username;
  }

  public @Nullable DatabaseDriver getDatabaseDriver() {
    return myDriver;
  }

  public void setDatabaseDriver(@Nullable DatabaseDriver driver) {
    myDriver = driver;
  }

  /** The id of the chosen {@link DatabaseAuthProvider}; null when none is chosen. */
  public @Nullable String getAuthProviderId() {
    return myAuthProviderId;
  }

  public void setAuthProviderId(@Nullable String authProviderId) {
    myAuthProviderId = authProviderId;
  }

  /** The driver's settings are the parent's. */
  @Override
  public @Nullable DatabaseConnectivityConfiguration getParentConfiguration() {
    // Null when no driver is set: the lookup then stops here.
    return myDriver;
  }

  @Override
  public @NotNull Map<String, String> getAdditionalProperties() {
    return myAdditionalProperties;
  }

  public @NotNull Map<String, String> getDriverProperties() {
    return myDriverProperties;
  }

  public @NotNull Map<String, String> getVmEnv() {
    return myVmEnv;
  }

  /** The options of the Java process the driver runs in ({@code -Dname=value …}); null for none. */
  public @Nullable String getVmOptions() {
    return myVmOptions;
  }

  public void setVmOptions(@Nullable String vmOptions) {
    myVmOptions = vmOptions;
  }

  /** The libraries added to the data source beside its driver's. */
  public @NotNull List<SimpleClasspathElement> getClasspathElements() {
    return myClasspathElements;
  }

  /** The id that tells this data source from every other, kept by its copies' originals only. */
  public @NotNull String getUniqueId() {
    return myUniqueId;
  }

  /** The model that holds what was read of this data source's database; null before it is attached. */
  public @Nullable BasicModel getModel() {
    return myModel;
  }

  public void setModel(@Nullable BasicModel model) {
    myModel = model;
  }

  /** The server version seen on the last connection; {@link Version#ZERO} before any. */
  public @NotNull Version getVersion() {
    return myVersion;
  }

  public void setVersion(@NotNull Version version) {
    myVersion = version;
  }

  /** A copy of every setting, for editing apart from this data source. */
  public @NotNull LocalDataSource copy() {
    LocalDataSource copy = new LocalDataSource();
    copy.copyFrom(this);
    return copy;
  }

  /** Takes every setting of the other data source. */
  public void copyFrom(@NotNull LocalDataSource other) {
    // The unique id, version and model are not taken; they stay this instance's.
    myName = other.myName;
    myDbms = other.myDbms;
    myUrl = other.myUrl;
    myUsername = other.myUsername;
    // The driver is shared, not copied.
    myDriver = other.myDriver;
    myAuthProviderId = other.myAuthProviderId;
    // Entries are copied into this instance's own maps, so later edits on either side don't reach
    // the other.
    replace(myAdditionalProperties, other.myAdditionalProperties);
    replace(myDriverProperties, other.myDriverProperties);
    replace(myVmEnv, other.myVmEnv);
    myVmOptions = other.myVmOptions;
    myClasspathElements.clear();
    // The list is this instance's own, but its elements are the same objects.
    myClasspathElements.addAll(other.myClasspathElements);
  }

  private static void replace(Map<String, String> target, Map<String, String> source) {
    // Copying a map into itself would otherwise clear it before reading.
    if (target == source) return;
    target.clear();
    target.putAll(source);
  }
}
