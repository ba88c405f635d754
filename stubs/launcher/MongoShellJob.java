// Plain stand-in for the host IDE's part: the MongoDB shell script editor's parse of a script.
package launcher;

import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.mongo.js.JSElementTypes;
import com.intellij.sql.dialects.mongo.js.JavaScriptParser;
import com.intellij.sql.dialects.mongo.js.MongoJSLexer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** parse mongo FILE: the script's tree as the shell's JavaScript parser builds it, and its syntax errors. */
final class MongoShellJob {
  private MongoShellJob() {
  }

  static int parse(String text, PrintStream out) {
    PsiBuilderImpl builder = new PsiBuilderImpl(new MongoJSLexer(), TokenSet.create(JSElementTypes.WHITE_SPACE), JSElementTypes.COMMENTS, text);
    ASTNode root = new JavaScriptParser.Adapter().parse(JSElementTypes.MONGO_JS_FILE, builder);
    List<String> errors = new ArrayList<>();
    DbToolsLauncher.printTree(root, 0, 0, null, out, errors);
    errors.forEach(out::println);
    return errors.isEmpty() ? 0 : 3;
  }
}
