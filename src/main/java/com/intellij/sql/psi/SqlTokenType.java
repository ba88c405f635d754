package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A SQL token type; the registry keeps one per text, shared by every dialect. */
public class SqlTokenType extends IElementType {
  public SqlTokenType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }

  /**
   * The type that a lexer gives a text of another language (a function's body) in place of its
   * own: one per language the body is written in ("sql", "pgsql", "python" …).
   */
  public static final class SqlInjectionMark extends SqlTokenType {
    /**
     * Concurrent map, so several lexers can ask for marks at the same time.
     */
    private static final Map<String, SqlInjectionMark> ourMarks = new ConcurrentHashMap<>();

    private final String myInjection;

    private SqlInjectionMark(String injection) {
      super("SQL_INJECTION_MARK(" + injection + ")");
      myInjection = injection;
    }

    public static SqlInjectionMark get(String injection) {
      // At most one mark per language name, so marks can be compared with ==. A name not seen
      // before registers a new token type, which stays for good.
      return ourMarks.computeIfAbsent(injection, SqlInjectionMark::new);
    }

    /** The language the marked text is written in. */
    public String getInjection() {
      return myInjection;
    }
  }

  /** A token type that parsers use among the lexer's types but that never stands for input text. */
  public static class Synthetic extends SqlTokenType {
    public Synthetic(String debugName) {
      super(debugName);
    }
  }
}
