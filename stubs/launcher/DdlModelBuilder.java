// Plain stand-in for the host IDE's part: its DDL data source, which builds a model from a DDL file through the DBMS's object builder.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.dialects.base.SqlObjectBuilderImpl;
import com.intellij.database.dialects.postgres.PgObjectBuilder;
import com.intellij.database.model.SqlObjectBuilder;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.script.CompositeText;
import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.postgres.psi.PgCreateRuleStatement;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlGrantStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlCommentStatementImpl;
import com.intellij.sql.psi.impl.SqlFileImpl;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Builds a new model of a DBMS from the text of a DDL file: the file is parsed with the DBMS's
 * dialect, each top-level CREATE statement becomes an element of the kind it defines (with the
 * columns, keys, foreign keys, checks or arguments it defines), built from the statement by the
 * DBMS's object builder, its source text kept; the builder finalizes every element once the whole
 * file is read. A CREATE SCHEMA (DATABASE, KEYSPACE) statement builds the schema it names, and an
 * object whose name is qualified goes to the schema of its qualifier (made when missing). Objects named without a schema go to one current schema (under one database where
 * the DBMS's model has databases), named {@link #DEFAULT_NAMESPACE}; indexes, triggers and rules go to the
 * table (materialized view) they name; the builder gives the model a GRANT's grants; a DROP takes out what the file defined under the name it drops.
 * Statements of other kinds are left out with a warning (a client's DELIMITER
 * command silently); a syntax error ends the build.
 */
final class DdlModelBuilder {
  /** The name of the schema (and database) that unqualified objects go to. */
  static final String DEFAULT_NAMESPACE = "ddl";

  /** The DDL data source's context: a full build that keeps the sources. */
  private static final SqlObjectBuilder.Context CONTEXT = new SqlObjectBuilder.Context() {
    @Override
    public boolean isIntrospector() {
      return false;
    }

    @Override
    public boolean isStubBuilder() {
      return false;
    }

    @Override
    public boolean withSource() {
      return true;
    }

    @Override
    public void writeSource(BasicModSourceAware target, CompositeText text) {
      target.setSourceText(text);
    }
  };

  private final SqlObjectBuilder myBuilder;
  private final PrintStream myWarnings;
  /** The running command's name (introspect, script), which the warnings begin with. */
  private final String myCommand;
  private final List<BasicModElement> myBuilt = new ArrayList<>();

  private DdlModelBuilder(SqlObjectBuilder builder, PrintStream warnings, String command) {
    myBuilder = builder;
    myWarnings = warnings;
    myCommand = command;
  }

  /**
   * The model of {@code dbms} that {@code text} (named {@code name} in messages) defines; the warnings begin with {@code command}'s name.
   *
   * @throws IllegalArgumentException at the file's first syntax error
   */
  static BasicModModel build(Dbms dbms, SqlLanguageDialect dialect, SqlObjectBuilder builder, String name, String text, PrintStream warnings,
                            String command) {
    PsiBuilderImpl psiBuilder = new PsiBuilderImpl(dialect.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    ASTNode root = dialect.createParser().parse(dialect.getFileElementType(), psiBuilder);
    PsiErrorElementImpl error = firstError(root);
    if (error != null) throw new IllegalArgumentException(name + ": error at " + error.getStartOffset() + ": " + error.getErrorDescription());
    BasicModModel model = IntrospectCommand.MODEL_FACTORY.createModel(dbms);
    BasicModElement namespace = defaultNamespace(model);
    DdlModelBuilder ddl = new DdlModelBuilder(builder, warnings, command);
    for (PsiElement s = new SqlFileImpl(root, dialect).getFirstChild(); s != null; s = s.getNextSibling()) {
      if (s instanceof SqlCreateStatement create) ddl.place(namespace, create, name);
      else if (s instanceof SqlCommentStatementImpl comment) ddl.comment(namespace, comment, name);
      else if (s.getNode().getElementType().toString().equals("SQL_ALTER_TABLE_STATEMENT")) ddl.alterTable(namespace, s, name);
      else if (s.getNode().getElementType().toString().equals("SQL_DROP_STATEMENT")) ddl.drop(namespace, s);
      else if (s instanceof SqlAlterStatement alter && ALTERED.containsKey(s.getNode().getElementType().toString())) ddl.alter(namespace, alter, name);
      else if (s instanceof SqlGrantStatement && builder instanceof SqlObjectBuilderImpl b) b.build((BasicModElement)model.getRoot(), (SqlElement)s);
      else if (s.getNode().getFirstChildNode() != null && !CLIENT_COMMANDS.matcher(s.getNode().getElementType().toString()).matches()) {
        // a client's command (DELIMITER, psql's \connect) is none of the database's
        ddl.leftOut(s, name, s.getNode().getElementType().toString().contains("_CREATE_") ? SERVER_ONLY : "not a CREATE statement");
      }
    }
    for (BasicModElement e : ddl.myBuilt) builder.finalize(e);
    return model;
  }

  /** A DROP takes out what the file defined before under the name it drops (a dump's stand-in view, made again later on). */
  private void drop(BasicModElement namespace, PsiElement statement) {
    for (PsiElement c = statement.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (!(c instanceof SqlReferenceExpression ref) || !(ref.getNode().getElementType() instanceof SqlReferenceElementType type)) continue;
      ObjectKind kind = type == SqlCompositeElementTypes.SQL_VIEW_REFERENCE ? ObjectKind.VIEW : type.getTargetKind();
      BasicModElement e = kind == namespace.getKind() ? null : find(namespace, kind, ref);
      if (e == null) continue;
      e.drop();
      myBuilt.removeIf(built -> {
        for (BasicElement p = built; p != null; p = p.getParent()) if (p == e) return true;
        return false;
      });
    }
  }

  private static PsiErrorElementImpl firstError(ASTNode node) {
    if (node instanceof PsiErrorElementImpl error) return error;
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      PsiErrorElementImpl error = firstError(c);
      if (error != null) return error;
    }
    return null;
  }

  /** Why a CREATE statement of a kind that the builder makes nothing of is left out (a policy, a user, a synonym …). */
  private static final String SERVER_ONLY = "the model reads it from a server only";

  /** The node types of a client's commands: MySQL's DELIMITER, psql's meta-commands. */
  private static final Pattern CLIENT_COMMANDS = Pattern.compile(".*_DELIMITER_STATEMENT|PG_PSQL_META_COMMAND");

  /** The kinds of the objects that ALTER statements other than ALTER TABLE alter, by the statements' node types. */
  private static final Map<String, ObjectKind> ALTERED = Map.of(
    "SQL_ALTER_SCHEMA_STATEMENT", ObjectKind.SCHEMA, "SQL_ALTER_TYPE_STATEMENT", ObjectKind.OBJECT_TYPE,
    "SQL_ALTER_DOMAIN_STATEMENT", ObjectKind.OBJECT_TYPE, "SQL_ALTER_ROUTINE_STATEMENT", ObjectKind.ROUTINE,
    "SQL_ALTER_SEQUENCE_STATEMENT", ObjectKind.SEQUENCE, "SQL_ALTER_VIEW_STATEMENT", ObjectKind.VIEW,
    "SQL_ALTER_MATERIALIZED_VIEW_STATEMENT", ObjectKind.MAT_VIEW);

  /** ALTER TYPE, FUNCTION … of an object defined above: the builder reads what it alters (its owner); else it is left out. */
  private void alter(BasicModElement namespace, SqlAlterStatement statement, String name) {
    BasicModElement target = find(namespace, ALTERED.get(statement.getNode().getElementType().toString()), statement.getAlterTargetReference());
    if (target == null || !(myBuilder instanceof SqlObjectBuilderImpl b)) leftOut(statement, name, "not a CREATE statement");
    else b.build(target, (SqlElement)statement);
  }

  /** The kinds of the constraints that ALTER TABLE … ADD adds. */
  private static final List<ObjectKind> CONSTRAINTS = List.of(ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK);

  /** The parts of an ALTER TABLE that PostgreSQL's builder reads into the table: an owner, an identity, a default, an attached partition. */
  private static final Pattern READ = Pattern.compile("SQL_OWNER_TO_CLAUSE|SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE|SQL_DEFAULT_CONSTRAINT_DEFINITION|ATTACH");

  private boolean reads(PsiElement part) {
    return myBuilder instanceof PgObjectBuilder && READ.matcher(part.getNode().getElementType().toString()).matches();
  }

  /**
   * ALTER TABLE, as a dump writes a table's keys, foreign keys and checks after it (ADD CONSTRAINT): the constraints built in the
   * table, defined above in the file; the sequence that an identity column added so names (PostgreSQL's SEQUENCE NAME s) made in
   * its schema; the builder reads the rest of it ({@link #READ}) into the table; a statement that does none of these is left out.
   */
  private void alterTable(BasicModElement namespace, PsiElement statement, String name) {
    SqlReferenceExpression ref = PsiTreeUtil.getChildOfType(statement, SqlReferenceExpression.class);
    List<DasObject> constraints = new ArrayList<>();
    boolean sequence = false;
    boolean read = false;
    for (PsiElement i = statement.getFirstChild(); i != null; i = i.getNextSibling()) {
      read |= reads(i);
      if (!i.getNode().getElementType().toString().equals("SQL_ALTER_INSTRUCTION")) continue;
      for (PsiElement c = i.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof DasObject d && CONSTRAINTS.contains(d.getKind())) constraints.add(d);
        read |= reads(c);
      }
      for (SqlReferenceExpression s : PsiTreeUtil.findChildrenOfType(i, SqlReferenceExpression.class)) {
        if (s.getNode().getElementType().toString().equals("SQL_SEQUENCE_REFERENCE")) sequence |= sequence(namespace, s);
      }
    }
    BasicModElement table = null; // or the view, materialized view or sequence whose owner it sets, as pg_dump writes it
    for (ObjectKind kind : List.of(ObjectKind.TABLE, ObjectKind.MAT_VIEW, ObjectKind.VIEW, ObjectKind.SEQUENCE)) {
      if (table == null) table = find(namespace, kind, ref);
    }
    if (constraints.isEmpty() && !sequence && (table == null || !read)) leftOut(statement, name, "not a CREATE statement");
    else if (!constraints.isEmpty() && table == null) leftOut(statement, name, "no table " + (ref == null ? "" : ref.getName() + " ") + "for it");
    if (table != null && myBuilder instanceof SqlObjectBuilderImpl b) b.build(table, (SqlElement)statement); // what else it alters
    for (DasObject c : table == null ? List.<DasObject>of() : constraints) {
      if (buildElement(table, c) == null) leftOut((PsiElement)c, name, "no " + c.getKind().code() + " in the " + table.getKind().code());
    }
  }

  /** The sequence of that name in the schema of its qualifier or the default one, made when missing; false where the model has none. */
  private static boolean sequence(BasicModElement namespace, SqlReferenceExpression ref) {
    BasicModElement ns = ref.getQualifierExpression() == null ? namespace : namespace(namespace, ref.getQualifierExpression().getName());
    if (child(ns, ObjectKind.SEQUENCE, ref.getName()) != null) return true;
    if (!(create(ns, ObjectKind.SEQUENCE) instanceof BasicModNamedElement sequence)) return false;
    sequence.setName(ref.getName());
    return true;
  }

  /** The current schema that unqualified objects go to, made along the model's path from its root (a database, where the model has them). */
  private static BasicModElement defaultNamespace(BasicModModel model) {
    BasicModElement e = (BasicModElement)model.getRoot();
    for (ObjectKind kind : List.of(ObjectKind.DATABASE, ObjectKind.SCHEMA)) {
      if (e.getMetaObject().getChild(kind) == null) continue;
      e = create(e, kind);
      ((BasicModNamedElement)e).setName(DEFAULT_NAMESPACE);
      if (e instanceof BasicModNamespace ns) ns.setCurrent(true);
    }
    return e;
  }

  /** A new element of {@code kind} below {@code parent}; null where the model has no such family. */
  @SuppressWarnings("unchecked")
  private static BasicModElement create(BasicModElement parent, ObjectKind kind) {
    Family<? extends BasicElement> family = parent.familyOf(kind);
    if (family instanceof ModSingletonFamily<?> one) return one.createOrGet(); // a package's body
    return family instanceof ModFamily<?> mod ? ((ModFamily<? extends BasicModElement>)mod).createNewOne() : null;
  }

  /** The element that {@code statement} defines, with what the statement defines in it, below the schema or table it belongs to. */
  private void place(BasicModElement namespace, SqlCreateStatement statement, String name) {
    if (statement.getKind() == namespace.getKind()) {
      BasicModElement schema = namespace(namespace, statement.getName());
      myBuilder.build(schema, statement, CONTEXT);
      myBuilt.add(schema);
      return;
    }
    BasicModElement owner = ownerOf(namespace, statement);
    if (owner == null) {
      leftOut(statement, name, tableReference(statement) == null ? SERVER_ONLY : "no " + tableOwned(statement) + " for it");
      return;
    }
    BasicModElement e = buildElement(owner, statement);
    if (e == null) {
      leftOut(statement, name, "no " + statement.getKind().code() + " in the " + owner.getKind().code());
      return;
    }
    if (statement instanceof DasRoutine routine && routine.getReturnArgument() != null && e instanceof BasicModRoutine r) {
      BasicModElement ret = r.createOrGetReturnArgument(); // first, as a server lists it
      myBuilder.build(ret, routine.getReturnArgument(), CONTEXT);
      myBuilt.add(ret);
    }
    for (DasObject child : statement.getDasChildren(null)) {
      if (buildElement(e, child) == null) leftOut((PsiElement)child, name, "no " + child.getKind().code() + " in the " + e.getKind().code());
    }
  }

  private BasicModElement buildElement(BasicModElement parent, DasObject definition) {
    BasicModElement e = create(parent, definition.getKind());
    if (e == null) return null;
    myBuilder.build(e, definition, CONTEXT);
    // a trigger that the builder gave no source keeps its statement's text, as the data source keeps sources
    if (e instanceof com.intellij.database.model.basic.BasicModTrigger t && t.getSourceText() == null && definition instanceof PsiElement p) {
      t.setSourceText(new com.intellij.database.script.SimpleCompositeText(p.getText(), CompositeText.Kind.ORIGINAL_TEXT));
    }
    myBuilt.add(e);
    return e;
  }

  /**
   * Where the statement's object goes: the schema its qualifier names (made when missing), else the
   * default one; for a kind that a schema doesn't hold (an index, a trigger), the table that the
   * statement names there (a package body: the package of its name); null when that table isn't defined.
   */
  private BasicModElement ownerOf(BasicModElement namespace, SqlCreateStatement statement) {
    BasicMetaObject<?> meta = namespace.getMetaObject();
    SqlReferenceExpression table = meta.getChild(statement.getKind()) == null ? tableReference(statement) : null;
    PsiElement nameElement = table != null ? table : statement.getFirstChild();
    for (; nameElement != null && !(nameElement instanceof SqlReferenceExpression); nameElement = nameElement.getNextSibling()) ;
    BasicModElement ns = namespace;
    if (nameElement instanceof SqlReferenceExpression ref && ref.getQualifierExpression() instanceof SqlReferenceExpression schema) {
      ns = namespace(namespace, name(schema, namespace.getKind()));
    }
    if (meta.getChild(statement.getKind()) != null) return ns;
    if (statement.getKind() == ObjectKind.BODY && nameElement instanceof SqlReferenceExpression body) {
      return child(ns, ObjectKind.PACKAGE, name(body, ObjectKind.PACKAGE)); // a package body goes to its package
    }
    if (table == null) return null;
    BasicModElement t = child(ns, ObjectKind.TABLE, name(table, ObjectKind.TABLE));
    return t != null ? t : child(ns, ObjectKind.MAT_VIEW, name(table, ObjectKind.MAT_VIEW)); // a materialized view's index
  }

  /** The schema of that name beside the default one (the default one itself for its name), made when missing. */
  private static BasicModElement namespace(BasicModElement namespace, String name) {
    if (namespace.getParent() == null || namespace.getParent().familyOf(namespace.getKind()) == null) return namespace;
    BasicElement found = namespace.getParent().familyOf(namespace.getKind()).get(name);
    if (found == null) {
      found = create(namespace.getParent(), namespace.getKind());
      ((BasicModNamedElement)found).setName(name);
    }
    return (BasicModElement)found;
  }

  /** The table that an index, trigger or rule statement (a COMMENT ON TRIGGER or CONSTRAINT) names. */
  private static SqlReferenceExpression tableReference(PsiElement statement) {
    if (statement instanceof SqlCreateIndexStatement index) return index.getTargetReference();
    if (statement instanceof PgCreateRuleStatement rule) return rule.getTargetContextExpression();
    for (PsiElement c = statement.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression ref && c.getNode().getElementType().toString().equals("SQL_TABLE_REFERENCE")) return ref;
    }
    return null;
  }

  private static String tableOwned(SqlCreateStatement statement) {
    SqlReferenceExpression table = tableReference(statement);
    return table == null ? "table" : "table " + table.getName();
  }

  private void leftOut(PsiElement statement, String name, String why) {
    String text = statement.getText().strip();
    int end = text.indexOf('\n');
    myWarnings.println(myCommand + ": " + name + ": left out (" + why + "): " + (end < 0 ? text : text.substring(0, end) + " …"));
  }

  /**
   * COMMENT ON: the builder gives the object the statement names (defined above it in the file) its comment; a TRIGGER or
   * CONSTRAINT … ON table is the trigger, key, foreign key or check of that name in the table.
   */
  private void comment(BasicModElement namespace, SqlCommentStatementImpl statement, String name) {
    SqlReferenceExpression on = tableReference(statement) == statement.getTargetReference() ? null : tableReference(statement);
    BasicModElement target = on == null ? find(namespace, statement.getTargetKind(), statement.getTargetReference()) : null;
    for (ObjectKind kind : on == null ? List.<ObjectKind>of() : List.of(ObjectKind.TRIGGER, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK)) {
      if (target == null) target = child(find(namespace, ObjectKind.TABLE, on), kind, name(statement.getTargetReference(), kind));
    }
    if (target == null || !(myBuilder instanceof SqlObjectBuilderImpl builder)) {
      leftOut(statement, name, "no object it names");
      return;
    }
    builder.build(target, statement);
  }

  /**
   * The element of the kind that the reference names: in the schema of its qualifier or the default one (an index in a table or
   * materialized view of it); a column in the table or view of its qualifier.
   */
  private BasicModElement find(BasicModElement namespace, ObjectKind kind, SqlReferenceExpression ref) {
    if (kind == null || ref == null) return null;
    if (kind == ObjectKind.COLUMN) {
      SqlReferenceExpression qualifier = ref.getQualifierExpression() instanceof SqlReferenceExpression q ? q : null;
      BasicModElement table = find(namespace, ObjectKind.TABLE, qualifier);
      if (table == null) table = find(namespace, ObjectKind.VIEW, qualifier);
      return child(table, kind, name(ref, kind));
    }
    if (kind == namespace.getKind()) return child(namespace.getParent(), kind, name(ref, kind));
    BasicModElement ns = namespace;
    if (ref.getQualifierExpression() instanceof SqlReferenceExpression schema && namespace.getParent() != null) {
      ns = child(namespace.getParent(), namespace.getKind(), name(schema, namespace.getKind()));
    }
    if (ns == null || ns.familyOf(kind) != null) return child(ns, kind, name(ref, kind));
    for (ObjectKind owner : List.of(ObjectKind.TABLE, ObjectKind.MAT_VIEW)) { // an index, named in its table's schema
      Family<? extends BasicElement> tables = ns.familyOf(owner);
      for (BasicElement t : tables == null ? List.<BasicElement>of() : tables) {
        BasicModElement e = child((BasicModElement)t, kind, name(ref, kind));
        if (e != null) return e;
      }
    }
    return null;
  }

  /** The name that the builder gives the object of {@code kind} that {@code ref} names (Oracle's plain names in upper case). */
  private String name(SqlReferenceExpression ref, ObjectKind kind) {
    return myBuilder instanceof SqlObjectBuilderImpl b ? b.nameOf(ref.getName(), ref.isQuoted(), kind) : ref.getName();
  }

  private static BasicModElement child(BasicModElement parent, ObjectKind kind, String name) {
    Family<? extends BasicElement> family = parent == null ? null : parent.familyOf(kind);
    return family == null ? null : (BasicModElement)family.get(name);
  }
}
