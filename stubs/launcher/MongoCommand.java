// Plain stand-in for the host IDE's part: the `mongo` command of the command-line start.
package launcher;

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator;
import com.intellij.database.dialects.mongo.translator.MongoTranslationException;
import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sql92.Sql92Types;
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
 * console. MongoDB's SQL dialect class (MongoSqlDialect) isn't built: its SQL is registered here on
 * the base SQL parser, the one the sql92 dialect uses.
 */
final class MongoCommand {
  static final LauncherDialect DIALECT = new LauncherDialect("MongoDB", Sql92Types.class, Sql92Dialect.INSTANCE::createLexer,
                                                             d -> Sql92Dialect.INSTANCE.createParser());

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
