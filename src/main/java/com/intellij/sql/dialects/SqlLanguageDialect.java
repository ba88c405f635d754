package com.intellij.sql.dialects;

import com.intellij.database.Dbms;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/** A SQL dialect as a language: its keywords, its lexer and its parser. */
public abstract class SqlLanguageDialect extends Language {
  /** The dialects by DBMS, as the host registers them. */
  public static final DialectRegistry EP = new DialectRegistry();

  private IFileElementType myFileElementType;
  /**
   * The cached words stay valid while the token registry holds myReservedKeywordsOf types; both
   * fields are volatile so that other threads see them.
   */
  private volatile Set<String> myReservedKeywords;
  private volatile int myReservedKeywordsOf;

  protected SqlLanguageDialect(String id) {
    super(id);
  }

  protected SqlLanguageDialect(Language base, String id) {
    super(base, id);
  }

  /** Whether the token is a keyword this dialect reserves, so it can't be a name. */
  public abstract boolean isReservedKeyword(IElementType tokenType);

  /**
   * The words this dialect reserves, compared ignoring case: the texts of the keyword types made so
   * far (its lexer makes its own) that {@link #isReservedKeyword} accepts.
   */
  public Set<String> getReservedKeywords() {
    Set<String> known = myReservedKeywords;
    // On the first call the lexer is made, so that the dialect's own keyword types exist before
    // the scan.
    if (known == null) createLexer();
    Collection<SqlTokenType> types = SqlTokenRegistry.getTypes();
    // Token types added since the last scan may be reserved keywords, so a grown registry forces a
    // rescan.
    if (known != null && myReservedKeywordsOf == types.size()) return known;
    // Case-insensitive order, so "select" and "SELECT" are one word and lookups ignore case.
    Set<String> words = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    int size;
    do {
      // asking the dialect may make its token types: then the words are gathered again
      size = types.size();
      for (SqlTokenType type : types) {
        if (type instanceof SqlKeywordTokenType && isReservedKeyword(type)) words.add(type.toString());
      }
    }
    while (size != types.size());
    // Records the registry size the words match, for the check above.
    myReservedKeywordsOf = size;
    return myReservedKeywords = Collections.unmodifiableSet(words);
  }

  /** The DBMS whose SQL this is; UNKNOWN for a standard's SQL, which no one DBMS speaks. */
  public Dbms getDbms() {
    return Dbms.UNKNOWN;
  }

  /** The dialect's lexer: the one its host-registered parser definition gives. */
  public Lexer createLexer() {
    return getParserDefinition().createLexer(null);
  }

  /** The dialect's parser: the one its host-registered parser definition gives. */
  public PsiParser createParser() {
    return getParserDefinition().createParser(null);
  }

  private ParserDefinition getParserDefinition() {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(this);
    // Fails at once, naming the dialect's ID, rather than with a NullPointerException later.
    if (definition == null) throw new IllegalStateException("no parser definition registered for " + getID());
    return definition;
  }

  /** The type of a file's root node in this dialect. */
  public synchronized IFileElementType getFileElementType() {
    if (myFileElementType == null) myFileElementType = new IFileElementType("SQL_FILE", this);
    return myFileElementType;
  }

  public static final class DialectRegistry {
    /**
     * A concurrent map, so registration and lookups may come from any thread; a null key or value
     * throws.
     */
    private final java.util.Map<Dbms, SqlLanguageDialect> myDialects = new java.util.concurrent.ConcurrentHashMap<>();

    /** Registers the dialect that speaks {@code dbms}'s SQL. */
    public void register(Dbms dbms, SqlLanguageDialect dialect) {
      // A later dialect for the same DBMS replaces the earlier one.
      myDialects.put(dbms, dialect);
    }

    /** The dialect of {@code dbms}; null when none is registered. */
    public SqlLanguageDialect forDbms(Dbms dbms) {
      return myDialects.get(dbms);
    }
  }
}
