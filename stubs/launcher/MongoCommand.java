// Plain stand-in for the host IDE's part: the `mongo` command of the command-line start.
package launcher;

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator;
import com.intellij.database.dialects.mongo.translator.MongoTranslationException;
import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.sql.dialects.mongo.MongoSqlDialect;
import com.intellij.sql.dialects.mongo.MongoSqlGeneratedParser;
import com.intellij.sql.dialects.mongo.MongoSqlLexer;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlElementImpl;
import com.intellij.sql.psi.impl.SqlTokenElement;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Translates each SQL query of a file into a MongoDB aggregation, as the IDE does for a MongoDB
 * console: parsed in MongoDB's SQL (MongoSqlDialect, whose lexer and parser the host registers).
 */
final class MongoCommand {
  static final MongoSqlDialect DIALECT = LauncherParserDefinition.register(MongoSqlDialect.INSTANCE, MongoSqlLexer::new,
                                                                          MongoSqlGeneratedParser::new, null);

  private MongoCommand() {
  }

  /** {@code mongo FILE}: per statement, the statement as a comment and its script, or the error with its offset. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    if (args.length != 2) {
      err.println("usage: mongo FILE");
      return 2;
    }
    String text;
    try {
      text = Files.readString(Path.of(args[1]), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      err.println("cannot read " + args[1] + ": " + e.getMessage());
      return 1;
    }
    PsiBuilderImpl builder = new PsiBuilderImpl(DIALECT.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    ASTNode root = DIALECT.createParser().parse(DIALECT.getFileElementType(), builder);
    SqlElement file = SqlElementImpl.createTree(root, DIALECT);
    int rc = 0;
    for (PsiElement statement = file.getFirstChild(); statement != null; statement = statement.getNextSibling()) {
      if (statement instanceof SqlTokenElement) continue;
      out.println("// " + statement.getText().trim().replaceAll("\\s+", " "));
      try {
        if (statement instanceof PsiErrorElement) {
          throw new MongoTranslationException(((PsiErrorElement)statement).getErrorDescription(), statement.getTextOffset());
        }
        out.println(new MongoToDatabaseScriptTranslator().translate((SqlElement)statement));
      }
      catch (MongoTranslationException e) {
        out.println("error at " + e.getOffset() + ": " + e.getMessage());
        rc = 1;
      }
    }
    return rc;
  }
}
