package com.intellij.sql.dialects;

import com.intellij.database.Dbms;
import com.intellij.lang.Language;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/** A SQL dialect as a language: its keywords, its lexer and its parser. */
public abstract class SqlLanguageDialect extends Language {
  /** The dialects by DBMS, as the host registers them. */
  public static final Registry EP = new Registry();

  private IFileElementType myFileElementType;

  protected SqlLanguageDialect(String id) {
    super(id);
  }

  /** Whether the token is a keyword this dialect reserves, so it can't be a name. */
  public abstract boolean isReservedKeyword(IElementType tokenType);

  /** The DBMS whose SQL this is; UNKNOWN for a standard's SQL, which no one DBMS speaks. */
  public Dbms getDbms() {
    return Dbms.UNKNOWN;
  }

  public abstract Lexer createLexer();

  public abstract PsiParser createParser();

  /** The type of a file's root node in this dialect. */
  public synchronized IFileElementType getFileElementType() {
    if (myFileElementType == null) myFileElementType = new IFileElementType("SQL_FILE", this);
    return myFileElementType;
  }

  public static final class Registry {
    private final java.util.Map<Dbms, SqlLanguageDialect> myDialects = new java.util.concurrent.ConcurrentHashMap<>();

    /** Registers the dialect that speaks {@code dbms}'s SQL. */
    public void register(Dbms dbms, SqlLanguageDialect dialect) {
      myDialects.put(dbms, dialect);
    }

    /** The dialect of {@code dbms}; null when none is registered. */
    public SqlLanguageDialect forDbms(Dbms dbms) {
      return myDialects.get(dbms);
    }
  }
}
