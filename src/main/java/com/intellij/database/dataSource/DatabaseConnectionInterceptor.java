package com.intellij.database.dataSource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

/** Takes part in opening a connection: may change what the driver is given before it connects. */
public interface DatabaseConnectionInterceptor {
  /**
   * A connection about to be opened: where it goes, the URL, the properties the driver gets, and
   * the extra settings that the IDE's side of the connection reads (see JdbcSettings).
   */
  final class ProtoConnection {
    private final DatabaseConnectionPoint myConnectionPoint;
    /**
     * Interceptors may set another URL here; the data source keeps its own.
     */
    private String myUrl;
    /**
     * A copy of the data source's driver properties: interceptors change this object in place, and
     * the data source's own map is left as it was.
     */
    private final Properties myConnectionProperties = new Properties();
    /**
     * Starts empty and keeps insertion order.
     */
    private final Map<String, String> myExtraProperties = new LinkedHashMap<>();

    /** Starts from the data source's URL and driver properties. */
    public ProtoConnection(@NotNull DatabaseConnectionPoint connectionPoint) {
      myConnectionPoint = connectionPoint;
      LocalDataSource dataSource = connectionPoint.getDataSource();
      myUrl = dataSource.getUrl();
      myConnectionProperties.putAll(dataSource.getDriverProperties());
    }

    public @NotNull DatabaseConnectionPoint getConnectionPoint() {
      return myConnectionPoint;
    }

    public String getUrl() {
      return myUrl;
    }

    public void setUrl(String url) {
      myUrl = url;
    }

    public @NotNull Properties getConnectionProperties() {
      return myConnectionProperties;
    }

    public @NotNull Map<String, String> getExtraProperties() {
      return myExtraProperties;
    }
  }
}
