// Plain stand-in for the host IDE's part: the `highlight` command of the command-line start.
package launcher;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.psi.TokenType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlSyntaxHighlighterFactory;
import com.intellij.testFramework.LightVirtualFile;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/** Highlights a SQL file as the editor would and prints each token with its highlighting keys. */
final class HighlightCommand {
  private HighlightCommand() {
  }

  /**
   * Registers each dialect's highlighter as the host's registration does: the dialect's lexer, and
   * function bodies lexed in their own language.
   */
  static void register(Map<String, SqlLanguageDialect> dialects) {
    for (SqlLanguageDialect dialect : dialects.values()) {
      SyntaxHighlighterFactory.register(dialect, new SqlSyntaxHighlighterFactory.BaseDeep(dialect, dialect::createLexer, null) {
      });
    }
  }

  /** {@code highlight DIALECT FILE}: one line per token but white space, {@code OFFSET 'TEXT' KEYS} ("-" for none). */
  static int run(String[] args, Map<String, SqlLanguageDialect> dialects, PrintStream out, PrintStream err) {
    SqlLanguageDialect dialect = args.length == 3 ? dialects.get(args[1].toLowerCase()) : null;
    if (dialect == null) {
      err.println("usage: highlight DIALECT FILE; dialects: " + String.join(", ", dialects.keySet()));
      return 2;
    }
    Path path = Path.of(args[2]);
    String text;
    try {
      text = Files.readString(path, StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      err.println("cannot read " + args[2] + ": " + e.getMessage());
      return 1;
    }
    // the SQL file type's factory chooses the dialect by the file, then its registered highlighter
    SyntaxHighlighter highlighter = new SqlSyntaxHighlighterFactory()
      .getSyntaxHighlighter(null, new LightVirtualFile(String.valueOf(path.getFileName()), dialect, text));
    Lexer lexer = highlighter.getHighlightingLexer();
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      if (lexer.getTokenType() == TokenType.WHITE_SPACE) continue;
      TextAttributesKey[] keys = highlighter.getTokenHighlights(lexer.getTokenType());
      String names = keys.length == 0 ? "-" : Arrays.stream(keys).map(TextAttributesKey::getExternalName).collect(Collectors.joining(","));
      String token = lexer.getTokenText().replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
      out.println(lexer.getTokenStart() + " '" + token + "' " + names);
    }
    return 0;
  }
}
