/*
 * Parses the bundled artifact table into a DatabaseArtifactList once, on first request, and
 * returns that same list afterwards. getArtifacts holds the class lock while it checks and fills
 * the cached field, so concurrent first callers cause a single load.
 */
package com.intellij.database.dataSource.artifacts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the list of library artifacts, read once from {@code databaseDrivers/artifacts.tsv}: one
 * version a line, tab-separated artifact id, version and channel.
 */
public final class DatabaseArtifactManager {
  private static final String RESOURCE = "/databaseDrivers/artifacts.tsv";
  private static DatabaseArtifactList ourArtifacts;

  private DatabaseArtifactManager() {
  }

  public static synchronized @NotNull DatabaseArtifactList getArtifacts() {
    // When load throws, the field stays null, so the next call tries the resource again.
    if (ourArtifacts == null) ourArtifacts = load();
    return ourArtifacts;
  }

  private static DatabaseArtifactList load() {
    List<DatabaseArtifactList.ArtifactVersion> versions = new ArrayList<>();
    try (InputStream in = DatabaseArtifactManager.class.getResourceAsStream(RESOURCE)) {
      if (in == null) throw new IllegalStateException("missing resource " + RESOURCE);
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      for (String line; (line = reader.readLine()) != null; ) {
        if (line.isBlank() || line.startsWith("#")) continue;
        // split drops trailing empty fields, so a line that ends in a tab with an empty channel
        // gives two fields and fails the check below.
        String[] f = line.split("\t");
        if (f.length != 3) throw new IllegalStateException("bad artifact line in " + RESOURCE + ": " + line);
        versions.add(new DatabaseArtifactList.ArtifactVersion(f[0], f[1], f[2]));
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new DatabaseArtifactList(versions);
  }
}
