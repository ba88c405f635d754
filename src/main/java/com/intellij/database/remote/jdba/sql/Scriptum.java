package com.intellij.database.remote.jdba.sql;

import com.intellij.database.remote.jdba.core.Layouts;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The named queries of one class, read from the script resource beside it: for a class
 * {@code a.b.Foo} the resource {@code a/b/Foo.sql}. In the script, a line {@code ---- Name ----}
 * starts the query called Name; its text runs to the next such line.
 */
public final class Scriptum {
  /**
   * MULTILINE lets ^ and $ match at each line. The name is the first run of non-blanks after four
   * dashes, and trailing dashes are optional: "---- Tables ----" and "----Tables" both give
   * Tables.
   */
  private static final Pattern HEADER = Pattern.compile("^----\\s*(\\S+)\\s*-*\\s*$", Pattern.MULTILINE);

  private final @NotNull String myScriptName;
  private final @NotNull Map<String, String> myTexts;

  private Scriptum(@NotNull String scriptName, @NotNull Map<String, String> texts) {
    myScriptName = scriptName;
    myTexts = texts;
  }

  /** The queries of the script beside {@code owner}; none when the script is missing. */
  public static @NotNull Scriptum of(@NotNull Class<?> owner) {
    // Resolved relative to the owner's package. A nested class uses only its simple name, so
    // Outer.Inner reads Inner.sql.
    String name = owner.getSimpleName() + ".sql";
    try (InputStream in = owner.getResourceAsStream(name)) {
      // A missing script gives an empty map, so every later query() call fails naming the script.
      return new Scriptum(name, in == null ? Map.of() : parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
    }
    catch (IOException e) {
      throw new IllegalStateException("Cannot read " + name, e);
    }
  }

  private static @NotNull Map<String, String> parse(@NotNull String script) {
    Map<String, String> texts = new LinkedHashMap<>();
    Matcher m = HEADER.matcher(script);
    // Text before the first header has no name, and put drops it.
    String name = null;
    int start = 0;
    while (m.find()) {
      // Closes the previous query at the start of this header.
      put(texts, name, script.substring(start, m.start()));
      name = m.group(1);
      start = m.end();
    }
    put(texts, name, script.substring(start));
    return texts;
  }

  private static void put(Map<String, String> texts, @Nullable String name, String text) {
    // Texts are trimmed. A name that appears twice keeps its last text.
    if (name != null) texts.put(name, text.trim());
  }

  /** The query called {@code name}, read with {@code layout}; fails when the script has none such. */
  public <T> @NotNull SqlQuery<T> query(@NotNull String name, @NotNull Layouts.ResultLayout<T> layout) {
    String text = myTexts.get(name);
    if (text == null) throw new IllegalArgumentException("No query " + name + " in " + myScriptName);
    return new SqlQuery<>(text, layout);
  }
}
