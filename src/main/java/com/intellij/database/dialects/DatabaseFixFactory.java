package com.intellij.database.dialects;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.artifacts.DatabaseArtifactList;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.util.Locale;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes the fixes that problems and errors offer for data source and driver settings. */
public class DatabaseFixFactory {
  /**
   * Created eagerly and shared by every caller, so getInstance returns this one instance.
   */
  private static final DatabaseFixFactory ourInstance = new DatabaseFixFactory();

  /** The factory; null where the IDE has no settings UI to apply fixes in. */
  public static @Nullable DatabaseFixFactory getInstance() {
    return ourInstance;
  }

  /**
   * Sets the variable to the value in the environment of the data source's driver process; an
   * empty name names the fix after the variable.
   */
  public @NotNull DatabaseErrorHandler.Fix setVmEnv(@NotNull @Nls String name, @NotNull LocalDataSource dataSource,
                                                    @NotNull String variable, @NotNull String value) {
    // An empty name falls back to the bundle text, with the variable filled in.
    String fixName = StringUtil.isEmpty(name) ? DatabaseBundle.message("action.set.vm.env", variable) : name;
    // The map changes only when the fix is applied, not when it is made. A value already set for
    // the variable is replaced.
    return fix(fixName, () -> dataSource.getVmEnv().put(variable, value));
  }

  /**
   * Adds the artifact version that the supplier resolves (when applied) to the driver's libraries;
   * with replace, other versions of that artifact go.
   */
  public @Nullable DatabaseErrorHandler.Fix setUpArtifact(@NotNull DatabaseDriver driver, boolean replace,
                                                          @NotNull Supplier<DatabaseArtifactList.@Nullable ArtifactVersion> artifact) {
    return fix(DatabaseBundle.message("action.download.driver.files"), () -> {
      // Resolved only when the fix is applied, not when it is made.
      DatabaseArtifactList.ArtifactVersion version = artifact.get();
      // If nothing resolves, applying does nothing.
      if (version == null) return;
      // With replace, every ref with the same artifact id goes first, so one version remains.
      // Without replace, the new version is added beside any others.
      if (replace) driver.getArtifacts().removeIf(a -> a.getId().equals(version.getArtifactId()));
      driver.getArtifacts().add(new DatabaseDriver.ArtifactRef(version.getArtifactId(), version.getVersion()));
    });
  }

  /** Sets the options of the Java process that the data source's driver runs in. */
  public @NotNull DatabaseErrorHandler.Fix setVmOptions(@NotNull @Nls String name, @Nullable LocalDataSource dataSource, @NotNull String options) {
    return fix(name, () -> {
      // With no data source the fix does nothing.
      if (dataSource != null) dataSource.setVmOptions(options);
    });
  }

  /**
   * Gives the driver's process the native library folders that this process loads from
   * ({@code java.library.path}), in the variable the system looks them up in: before the
   * variable's value that the driver's process would inherit, or after it.
   */
  public @NotNull DatabaseErrorHandler.Fix addLibraryPath(@NotNull @Nls String name, @NotNull DatabaseDriver driver, boolean prepend) {
    return fix(name, () -> {
      // The empty default makes a missing property match no OS. ROOT keeps lower-casing
      // independent of the user's locale.
      String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
      // Windows finds DLLs along PATH and macOS along DYLD_LIBRARY_PATH; every other OS gets
      // LD_LIBRARY_PATH.
      String variable = os.startsWith("windows") ? "PATH" : os.startsWith("mac") ? "DYLD_LIBRARY_PATH" : "LD_LIBRARY_PATH";
      String ours = System.getProperty("java.library.path", "");
      // The driver's own setting wins. Otherwise the value this process sees is used, which the
      // driver's process would inherit. If neither is set, it is "".
      String current = driver.getVmEnv().getOrDefault(variable, StringUtil.notNullize(System.getenv(variable)));
      // Skips if there is nothing to add or the path is already in the value (as a substring), so
      // applying twice changes nothing.
      if (ours.isEmpty() || current.contains(ours)) return;
      // For example, ours /opt/lib and current /usr/lib on Linux with prepend give
      // "/opt/lib:/usr/lib". An inherited value is written into the driver's env from then on.
      driver.getVmEnv().put(variable, current.isEmpty() ? ours : prepend ? ours + File.pathSeparator + current : current + File.pathSeparator + ours);
    });
  }

  /**
   * Every fix here is this wrapper: a fixed name and an action that runs on each apply.
   */
  private static DatabaseErrorHandler.Fix fix(@Nls String name, Runnable action) {
    return new DatabaseErrorHandler.Fix() {
      @Override
      public @NotNull String getName() {
        return name;
      }

      @Override
      public void apply() {
        action.run();
      }
    };
  }
}
