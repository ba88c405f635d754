// Plain stand-in for the host IDE's part: the MongoDB shell script editor's parse of a script.
package launcher;

import com.intellij.database.script.MongoJSLanguage;
import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.mongo.js.JSElementTypes;
import com.intellij.sql.dialects.mongo.js.JavaScriptParser;
import com.intellij.sql.dialects.mongo.js.MongoJSLexer;
import com.intellij.pom.PomTargetPsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReferenceExpression;
import com.intellij.sql.dialects.mongo.js.psi.impl.MongoJSFileImpl;
import com.intellij.sql.dialects.mongo.js.psi.resolve.MongoJSResolveHelper;
import com.intellij.sql.dialects.mongo.js.psi.resolve.MongoJSResolveHelperImpl;
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * parse mongo FILE: the script's tree as the shell's JavaScript parser builds it, its syntax errors,
 * and what each reference resolves to (MongoJSResolver through the language's resolve helper).
 */
final class MongoShellJob {
  static {
    MongoJSResolveHelper.Companion.getEP().addExplicitExtension(MongoJSLanguage.INSTANCE, new MongoJSResolveHelperImpl());
  }

  private MongoShellJob() {
  }

  static int parse(String name, String text, PrintStream out) {
    PsiBuilderImpl builder = new PsiBuilderImpl(new MongoJSLexer(), TokenSet.create(JSElementTypes.WHITE_SPACE), JSElementTypes.COMMENTS, text);
    ASTNode root = new JavaScriptParser.Adapter().parse(JSElementTypes.MONGO_JS_FILE, builder);
    List<String> errors = new ArrayList<>();
    DbToolsLauncher.printTree(root, 0, 0, null, out, errors);
    errors.forEach(out::println);
    MongoJSFileImpl file = new MongoJSFileImpl(name, root);
    printReferences(file, out);
    return errors.isEmpty() ? 0 : 3;
  }

  /** A line per reference, by offset: `resolve OFFSET NAME -> KIND NAME, …` (kind: database, collection, field, method, operator …). */
  private static void printReferences(PsiElement file, PrintStream out) {
    List<MongoJSReferenceExpression> refs = new ArrayList<>();
    collectReferences(file, refs);
    refs.sort(java.util.Comparator.comparingInt(MongoShellJob::nameOffset));
    for (MongoJSReferenceExpression ref : refs) {
      List<String> targets = new ArrayList<>();
      for (ResolveResult result : ref.multiResolve(false)) {
        Object target = result.getElement() instanceof PomTargetPsiElement pom ? pom.getTarget() : result.getElement();
        targets.add(target instanceof MongoJSSymbol symbol
                    ? symbol.getClass().getSimpleName().replaceFirst("^MongoJS", "").toLowerCase() + " " + symbol.getName()
                    : String.valueOf(target));
      }
      out.println("resolve " + nameOffset(ref) + " " + ref.getReferenceName() + " -> " + (targets.isEmpty() ? "nothing" : String.join(", ", targets)));
    }
  }

  private static int nameOffset(MongoJSReferenceExpression ref) {
    PsiElement nameElement = ref.getReferenceNameElement();
    return (nameElement != null ? nameElement : ref).getTextOffset();
  }

  private static void collectReferences(PsiElement element, List<MongoJSReferenceExpression> refs) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof MongoJSReferenceExpression ref) refs.add(ref);
      collectReferences(child, refs);
    }
  }
}
