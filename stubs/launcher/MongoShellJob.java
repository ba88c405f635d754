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

import com.intellij.database.Dbms;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.TreePattern;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiManager;
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection;
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSDatabase;
import com.intellij.testFramework.LightVirtualFile;

import java.io.PrintStream;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * parse mongo FILE [JDBC-URL]: the script's tree as the shell's JavaScript parser builds it, its syntax errors,
 * and what each reference resolves to (MongoJSResolver through the language's resolve helper).
 */
final class MongoShellJob {
  static {
    MongoJSResolveHelper.Companion.getEP().addExplicitExtension(MongoJSLanguage.INSTANCE, new MongoJSResolveHelperImpl());
  }

  private MongoShellJob() {
  }

  /**
   * With a URL, the MongoDB database is introspected into a data source of the project (as
   * {@code introspect mongo} does) and a console of it is opened on the script's file, in the
   * session's search path: the script's names resolve against what the data source holds.
   */
  static int parse(Path path, String text, String url, PrintStream out, PrintStream err) {
    Project project = new Project() {
    };
    VirtualFile scriptFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(path.toFile());
    JdbcConsole console = null;
    if (url != null) {
      try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.MONGO, url, null, null)) {
        BasicModModel model = IntrospectCommand.introspect(IntrospectCommand.factory(Dbms.MONGO), connection, null,
                                                           BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
        LocalDataSource local = connection.getConnectionPoint().getDataSource();
        DbDataSource dataSource = new DbDataSource(local.getUniqueId(), url, model, TreePattern.EMPTY);
        DbPsiFacade.getInstance(project).addDataSource(dataSource);
        console = new JdbcConsole(project, scriptFile, dataSource, DbImplUtilCore.getDatabaseDialect(Dbms.MONGO).tryToLoadSearchPath(connection));
      }
      catch (SQLException | RuntimeException e) {
        err.println("parse: " + e.getMessage());
        return 1;
      }
    }
    PsiBuilderImpl builder = new PsiBuilderImpl(new MongoJSLexer(), TokenSet.create(JSElementTypes.WHITE_SPACE), JSElementTypes.COMMENTS, text);
    ASTNode root = new JavaScriptParser.Adapter().parse(JSElementTypes.MONGO_JS_FILE, builder);
    List<String> errors = new ArrayList<>();
    DbToolsLauncher.printTree(root, 0, 0, null, out, errors);
    errors.forEach(out::println);
    // the editor's copy of the script's text, made from its file
    LightVirtualFile copy = new LightVirtualFile(scriptFile.getName(), MongoJSLanguage.INSTANCE, text);
    copy.setOriginalFile(scriptFile);
    MongoJSFileImpl file = new MongoJSFileImpl(scriptFile.getName(), root, new FileViewProvider(PsiManager.getInstance(project), copy));
    printReferences(file, out);
    if (console != null) console.close();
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
                    ? symbol.getClass().getSimpleName().replaceFirst("^MongoJS", "").toLowerCase() + " " + symbol.getName() + origin(symbol)
                    : String.valueOf(target));
      }
      out.println("resolve " + nameOffset(ref) + " " + ref.getReferenceName() + " -> " + (targets.isEmpty() ? "nothing" : String.join(", ", targets)));
    }
  }

  /** " (data source)" for a database or collection that the data source holds (not one the script names). */
  private static String origin(MongoJSSymbol symbol) {
    PsiElement source = symbol instanceof MongoJSDatabase db ? db.getSource() : symbol instanceof MongoJSCollection c ? c.getSource() : null;
    return source instanceof DbElement ? " (data source)" : "";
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
