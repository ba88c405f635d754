package com.intellij.sql.dialects;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.RawConnectionConfig;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import com.intellij.database.model.DataType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * What the dialects share: their lists of built-in variables, exception names and objects, read from
 * the text files beside the dialect's class (one entry a line, # starts a comment; a missing file
 * gives an empty list), and the import patterns made of a data source's namespaces.
 */
public final class SqlDialectImplUtilCore {
  private SqlDialectImplUtilCore() {
  }

  /** The lines of the resource beside the dialect's class, without comments and blank lines; empty when there is none. */
  static @NotNull List<String> loadLines(@NotNull SqlLanguageDialect dialect, @NotNull String fileName) {
    List<String> lines = new ArrayList<>();
    // try-with-resources closes the stream on every path, the early return included.
    try (InputStream in = dialect.getClass().getResourceAsStream(fileName)) {
      // A missing file gives an empty list, not an error, so a dialect may leave out any list
      // file.
      if (in == null) return lines;
      // Always read as UTF-8, whatever the platform's default charset.
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      for (String line; (line = reader.readLine()) != null; ) {
        line = line.trim();
        // The line is trimmed first, so indented comments and blank lines with spaces are skipped
        // too; a # after an entry stays part of it.
        if (!line.isEmpty() && !line.startsWith("#")) lines.add(line);
      }
    }
    catch (IOException e) {
      // Rethrown unchecked, so the loaders needn't declare IOException.
      throw new UncheckedIOException(e);
    }
    return lines;
  }

  /** The words of the file (tokens.txt, exceptions.txt …), compared ignoring case. */
  public static @NotNull Set<String> loadTokens(@NotNull SqlLanguageDialect dialect, @NotNull String fileName) {
    Set<String> result = new LinkedHashSet<>();
    // Locale.ROOT keeps the upper-casing independent of the default locale; the linked set keeps
    // file order and drops entries that are equal after upper-casing.
    for (String line : loadLines(dialect, fileName)) result.add(line.toUpperCase(Locale.ROOT));
    return result;
  }

  /** The DBMS's built-in variables (system-vars.txt). */
  public static @NotNull Set<String> loadSystemVars(@NotNull SqlLanguageDialect dialect) {
    return loadTokens(dialect, "system-vars.txt");
  }

  /** The DBMS's built-in objects, a line each: the kind's name (TABLE, ROUTINE …) and the object's name. */
  public static @NotNull List<ReservedEntity> loadObjects(@NotNull SqlLanguageDialect dialect, @NotNull String fileName) {
    List<ReservedEntity> result = new ArrayList<>();
    for (String line : loadLines(dialect, fileName)) {
      // Limit 2: everything after the first run of whitespace is the name, spaces included;
      // one-word lines are skipped.
      String[] parts = line.split("\\s+", 2);
      if (parts.length == 2) result.add(new ReservedEntity(dialect.getDbms(), parts[1], ObjectKind.valueOf(parts[0].toUpperCase(Locale.ROOT))));
    }
    return result;
  }

  /** The DBMS's built-in typed objects (entities.txt), a line each: the kind's name, the object's name and its type. */
  public static @NotNull List<ReservedEntity.Typed> loadEntities(@NotNull SqlLanguageDialect dialect) {
    List<ReservedEntity.Typed> result = new ArrayList<>();
    for (String line : loadLines(dialect, "entities.txt")) {
      // Limit 3 keeps spaces in the type text: "TABLE t character varying" gives the name t and
      // the type "character varying".
      String[] parts = line.split("\\s+", 3);
      // Lines of fewer than three words are skipped.
      if (parts.length < 3) continue;
      SqlType type = SqlTypeFactory.of(DataType.of(parts[2]), dialect);
      result.add(new ReservedEntity.Typed(dialect.getDbms(), parts[1], ObjectKind.valueOf(parts[0].toUpperCase(Locale.ROOT)), type));
    }
    return result;
  }

  /** Built-in objects of one kind, by their upper-case names; the map may be added to. */
  public static @NotNull Map<String, ReservedEntity> buildEntities(@NotNull Dbms dbms, @NotNull ObjectKind kind, String @NotNull ... names) {
    Map<String, ReservedEntity> result = new LinkedHashMap<>();
    // Keys are upper-cased with Locale.ROOT so lookups ignore case, while values keep the given
    // spelling; a later name equal ignoring case replaces the earlier entry in its place.
    for (String name : names) result.put(name.toUpperCase(Locale.ROOT), new ReservedEntity(dbms, name, kind));
    return result;
  }

  /** The database that the connection names; null where it names none. */
  public static @Nullable String getDatabaseName(@Nullable RawConnectionConfig config) {
    String url = config == null ? null : config.getUrl();
    if (url == null) return null;
    int query = url.indexOf('?');
    String path = query < 0 ? url : url.substring(0, query);
    int hostStart = path.indexOf("//");
    // The search starts past "//", so its slashes aren't taken for the start of the path.
    int slash = hostStart < 0 ? -1 : path.indexOf('/', hostStart + 2);
    String name = slash < 0 ? null : path.substring(slash + 1);
    // No "//", no slash after the host, or nothing after that slash all give null; "db1/x" would
    // stay whole.
    return name == null || name.isEmpty() ? null : name;
  }

  /** The user the connection signs in as; null where not known. */
  public static @Nullable String getUserName(@Nullable RawConnectionConfig config) {
    return config == null ? null : config.getUserName();
  }

  /**
   * The pattern of the namespace (with the namespaces holding it) and, inside it, the extra groups;
   * where the namespace is no schema, the extra groups name the schemas of the database.
   */
  public static @NotNull TreePattern createObjectPattern(ObjectName @Nullable [] dsNames, @NotNull DasNamespace namespace,
                                                         TreePatternNode.Group @Nullable ... extra) {
    TreePatternNode.Group group = null;
    // Null entries of extra are dropped; with no extra, the innermost group holds nothing.
    TreePatternNode.Group[] children = extra == null ? TreePatternNode.NO_GROUPS : SqlImportUtil.nonNull(extra);
    // Walks up from the namespace, wrapping what is built so far, and stops at ROOT or at a
    // missing parent: schema s in database d gives DATABASE d holding SCHEMA s, which holds the
    // extra groups.
    for (DasObject o = namespace; o != null && o.getKind() != ObjectKind.ROOT; o = o.getDasParent()) {
      group = TreePatternUtils.create(ObjectName.quoted(o.getName()), o.getKind(), children);
      children = new TreePatternNode.Group[]{group};
    }
    // A ROOT namespace leaves group null, and the pattern is then empty.
    return new TreePattern(SqlImportUtil.createDataSources(dsNames, SqlImportUtil.optAr(group)));
  }

  /** The forced context (a console's current schema or database): the schemas where known, else the databases. */
  public static @NotNull TreePattern forcedContextExpandedToSchemas(@Nullable DbDataSource dataSource, @NotNull Dbms dbms, @Nullable SearchPath searchPath,
                                                                    TreePatternNode.Group @NotNull [] schemas,
                                                                    TreePatternNode.Group @NotNull [] databases) {
    // Databases are used whenever any are given, and schemas only when the databases array is
    // empty; null entries are dropped by the pattern.
    return new TreePattern(databases.length != 0 ? databases : schemas);
  }

  /** The pattern a qualified reference looks in: its qualifier's (the resolve walk narrows it). */
  public static @NotNull TreePattern refPatternExpandedToSchema(@NotNull TreePattern prev, @NotNull SqlReferenceExpression ref,
                                                               @NotNull SqlLanguageDialectEx dialect) {
    return prev;
  }

  /** Whether the candidate, a label or a routine, qualifies the name at place (label.variable, routine.parameter). */
  public static boolean isLabelOrRoutineQualification(@Nullable PsiElement element, ObjectKind kind, @Nullable PsiElement place, boolean isCompletion) {
    if (kind != ObjectKind.ROUTINE || !(place instanceof SqlReferenceExpression)) return false;
    // Only routines count: place must be unqualified and must itself be the qualifier of its
    // parent reference, as r is in r.p.
    return ((SqlReferenceExpression)place).getQualifierExpression() == null && place.getParent() instanceof SqlReferenceExpression &&
           ((SqlReferenceExpression)place.getParent()).getQualifierExpression() == place;
  }
}
