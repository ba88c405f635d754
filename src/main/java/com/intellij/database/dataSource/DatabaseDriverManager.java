/*
 * Loads the driver list once, when the class builds its single instance, and returns that same
 * unmodifiable list after that. Each line that is not blank and does not start with # becomes one
 * DatabaseDriver. A line with fewer than six fields, or one that names an unknown DBMS, stops
 * loading with IllegalStateException, and a read error becomes UncheckedIOException.
 */
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The drivers the IDE knows, read once from {@code databaseDrivers/drivers.tsv}: one driver a
 * line, tab-separated id, name, DBMS, SQL dialect, driver class and its URL templates.
 */
public final class DatabaseDriverManager {
  private static final String RESOURCE = "/databaseDrivers/drivers.tsv";
  private static final DatabaseDriverManager ourInstance = new DatabaseDriverManager();

  private final List<DatabaseDriver> myDrivers;

  private DatabaseDriverManager() {
    myDrivers = load();
  }

  public static @NotNull DatabaseDriverManager getInstance() {
    return ourInstance;
  }

  public @NotNull List<DatabaseDriver> getDrivers() {
    return myDrivers;
  }

  private static List<DatabaseDriver> load() {
    List<DatabaseDriver> drivers = new ArrayList<>();
    try (InputStream in = DatabaseDriverManager.class.getResourceAsStream(RESOURCE)) {
      if (in == null) throw new IllegalStateException("missing resource " + RESOURCE);
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      for (String line; (line = reader.readLine()) != null; ) {
        if (line.isBlank() || line.startsWith("#")) continue;
        // Fields from index 5 on are the URL templates: a line with 6 fields gives one template
        // and a line with 8 gives three. split drops trailing empty fields, so trailing tabs add
        // no empty templates.
        String[] f = line.split("\t");
        if (f.length < 6) throw new IllegalStateException("bad driver line in " + RESOURCE + ": " + line);
        Dbms dbms = Dbms.byName(f[2]);
        if (dbms == null) throw new IllegalStateException("unknown DBMS in " + RESOURCE + ": " + f[2]);
        drivers.add(new DatabaseDriver(f[0], f[1], dbms, f[3], f[4], Arrays.asList(f).subList(5, f.length)));
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return List.copyOf(drivers);
  }
}
