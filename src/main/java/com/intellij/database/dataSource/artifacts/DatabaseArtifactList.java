package com.intellij.database.dataSource.artifacts;

import com.intellij.database.util.Version;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The library artifacts drivers can load: each version of each artifact and its channel ("stable" …). */
public final class DatabaseArtifactList {
  private final List<ArtifactVersion> myVersions;

  public DatabaseArtifactList(@NotNull List<ArtifactVersion> versions) {
    // Copied with List.copyOf, so the list is unmodifiable and null entries throw here.
    myVersions = List.copyOf(versions);
  }

  /**
   * The newest version of the artifact that is the given version (null: any), is in the channel
   * (null: any) and is no older than atLeast (null: any); null when none is.
   */
  public @Nullable ArtifactVersion resolveVersion(@NotNull String artifactId, @Nullable String version, @Nullable String channel,
                                                  @Nullable Version atLeast) {
    ArtifactVersion best = null;
    for (ArtifactVersion v : myVersions) {
      if (!v.getArtifactId().equals(artifactId)) continue;
      if (version != null && !version.equals(v.getVersion())) continue;
      if (channel != null && !channel.equals(v.getChannel())) continue;
      // Null for a version that doesn't parse; with no minimum given, such a version can still be
      // returned when no parsable one matches.
      Version parsed = Version.parse(v.getVersion());
      // With a minimum given, a version that doesn't parse never matches.
      if (atLeast != null && (parsed == null || parsed.compareTo(atLeast) < 0)) continue;
      // Only a strictly greater version replaces, so among equal versions the first listed wins.
      if (best == null || compare(parsed, Version.parse(best.getVersion())) > 0) best = v;
    }
    return best;
  }

  private static int compare(@Nullable Version a, @Nullable Version b) {
    // A null version ranks below any parsed one: (null, v) gives -1, (v, null) gives 1, (null,
    // null) gives 0.
    if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
    return a.compareTo(b);
  }

  public static final class ArtifactVersion {
    private final String myArtifactId;
    private final String myVersion;
    private final String myChannel;

    public ArtifactVersion(@NotNull String artifactId, @NotNull String version, @NotNull String channel) {
      myArtifactId = artifactId;
      myVersion = version;
      myChannel = channel;
    }

    public @NotNull String getArtifactId() {
      return myArtifactId;
    }

    public @NotNull String getVersion() {
      return myVersion;
    }

    public @NotNull String getChannel() {
      return myChannel;
    }
  }
}
