package com.intellij.sql.psi.impl;

import com.intellij.database.Dbms;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.postgres.psi.PgCreateTriggerStatementImpl;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An SQL element over a node of a parsed tree; its children are the elements of the node's children
 * but white space and comments, made when first asked for. Nodes of no typed kind are plain elements.
 */
public class SqlElementImpl implements SqlElement {
  private ASTNode myNode;
  private SqlElementImpl myParent;
  private Language myLanguage;
  /**
   * This is built at the first call and then kept; it is not rebuilt if the node's children change
   * later.
   */
  private List<SqlElement> myChildren;

  SqlElementImpl(ASTNode node, SqlElementImpl parent) {
    myNode = node;
    myParent = parent;
    // The parent must be non-null; the language is inherited from it.
    myLanguage = parent.getLanguage();
  }

  protected SqlElementImpl(ASTNode node, Language language) {
    myNode = node;
    myParent = null;
    myLanguage = language;
  }

  /** An element that a dialect's element factory makes of its node's type; the tree binds it to its node and parent. */
  protected SqlElementImpl(@NotNull IElementType type) {
  }

  /** An element that a dialect's element factory makes of its node; the tree binds it to its parent. */
  protected SqlElementImpl(@NotNull ASTNode node) {
    // The parent and language stay null until create binds them.
    myNode = node;
  }

  /** The elements of a tree parsed in {@code language}: the root's element. */
  public static @NotNull SqlElement createTree(@NotNull ASTNode root, @NotNull Language language) {
    // The root is a plain element, not a file, so getContainingFile gives null anywhere in this
    // tree.
    return new SqlElementImpl(root, language);
  }

  /** The element of {@code node}'s kind. */
  static @NotNull SqlElement create(@NotNull ASTNode node, @NotNull SqlElementImpl parent) {
    IElementType type = node.getElementType();
    // This is checked before the leaf test, so an error node with no children is still an error
    // element.
    if (type == TokenType.ERROR_ELEMENT) return new SqlErrorElementImpl(node, parent);
    // A composite type with no children still goes to the factory below.
    if (node.getFirstChildNode() == null && !(type instanceof SqlCompositeElementType)) {
      // a leaf of a tree that SqlASTFactory made is its own element; another leaf gets a token element of its type and text
      SqlTokenElement token = node instanceof SqlTokenElement t ? t : new SqlTokenElement(type, node.getChars(), node.getStartOffset());
      // The parent is set again each time the leaf is made into an element.
      token.myParent = parent;
      return token;
    }
    // the class that the dialect's element factory registers for the type
    PsiElement made = SqlElementFactory.createElement(parent.getLanguage(), node);
    // Whatever the factory's constructor set is overwritten here by this node, parent and
    // language.
    if (made instanceof SqlElementImpl element) {
      element.myNode = node;
      element.myParent = parent;
      element.myLanguage = parent.getLanguage();
      return element;
    }
    // A factory result that is not an SqlElementImpl is not used; the switch below decides
    // instead. A language with no defaults gets a plain element.
    if (made == null && !SqlElementFactory.hasDefaults(parent.getLanguage())) return new SqlElementImpl(node, parent);
    // Types are matched by name, so same-named types of any dialect share these classes.
    switch (type.toString()) {
      case "SQL_SIMPLE_QUERY_EXPRESSION": return new SqlQueryExpressionImpl(node, parent);
      case "SQL_SELECT_CLAUSE": return new SqlSelectClauseImpl(node, parent);
      case "SQL_SELECT_OPTION": return new SqlSelectOptionImpl(node, parent);
      case "SQL_FROM_CLAUSE": return new SqlFromClauseImpl(node, parent);
      case "SQL_JOIN_EXPRESSION": return new SqlJoinExpressionImpl(node, parent);
      case "SQL_JOIN_CONDITION_CLAUSE": return new SqlJoinConditionClauseImpl(node, parent);
      case "SQL_USING_CLAUSE": return new SqlUsingClauseImpl(node, parent);
      case "SQL_WHERE_CLAUSE": return new SqlWhereClauseImpl(node, parent);
      case "SQL_WHEN_CLAUSE": return new SqlWhenClauseImpl(node, parent);
      case "SQL_GROUP_BY_CLAUSE": return new SqlGroupByClauseImpl(node, parent);
      case "SQL_HAVING_CLAUSE": return new SqlHavingClauseImpl(node, parent);
      case "SQL_ORDER_BY_CLAUSE": return new SqlOrderByClauseImpl(node, parent);
      case "SQL_LIMIT_CLAUSE": return new SqlLimitClauseImpl(node, parent);
      case "SQL_OFFSET_CLAUSE": return new SqlOffsetClauseImpl(node, parent);
      case "SQL_FUNCTION_CALL": return new SqlFunctionCallExpressionImpl(node, parent);
      case "SQL_BINARY_EXPRESSION": return new SqlBinaryExpressionImpl(node, parent);
      case "SQL_UNARY_EXPRESSION": return new SqlUnaryExpressionImpl(node, parent);
      case "SQL_BETWEEN_EXPRESSION": return new SqlBetweenExpressionImpl(node, parent);
      case "SQL_NUMERIC_LITERAL":
      case "SQL_SPECIAL_LITERAL": return new SqlLiteralExpressionImpl(node, parent);
      case "SQL_ARRAY_LITERAL": return new SqlCollectionLiteralExpressionImpl(node, parent);
      case "SQL_SET_ASSIGNMENT": return new SqlSetAssignmentImpl(node, parent);
      case "SQL_IDENTIFIER": return new SqlIdentifierImpl(node, parent);
      case "SQL_TABLE_ELEMENT_LIST": return new SqlTableElementListImpl(node, parent);
      case "SQL_CREATE_TABLE_STATEMENT": return new SqlCreateTableStatementImpl(node, parent);
      case "SQL_COLUMN_DEFINITION": return new SqlColumnDefinitionImpl(node, parent);
      case "SQL_PRIMARY_KEY_DEFINITION":
      // true marks a primary key and false a unique key.
      case "SQL_COLUMN_PRIMARY_KEY_DEFINITION": return new SqlTableKeyDefinitionImpl(node, parent, true);
      case "SQL_UNIQUE_CONSTRAINT_DEFINITION":
      case "SQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION": return new SqlTableKeyDefinitionImpl(node, parent, false);
      case "SQL_FOREIGN_KEY_DEFINITION":
      case "SQL_COLUMN_FOREIGN_KEY_DEFINITION": return new SqlForeignKeyDefinitionImpl(node, parent);
      case "SQL_CHECK_CONSTRAINT_DEFINITION":
      case "SQL_COLUMN_CHECK_CONSTRAINT_DEFINITION": return new SqlConditionDefinition(node, parent);
      case "SQL_CREATE_INDEX_STATEMENT": return new SqlCreateIndexStatementImpl(node, parent);
      case "SQL_CREATE_TRIGGER_STATEMENT":
        // PostgreSQL's own class (the table of its ON clause, read by its object builder)
        return parent.getLanguage() instanceof SqlLanguageDialect d && d.getDbms() == Dbms.POSTGRES
               ? new PgCreateTriggerStatementImpl(node, parent) : new SqlCreateTriggerStatementImpl(node, parent);
      case "SQL_TABLE_ALIAS_DEFINITION": return new SqlAsExpressionImpl(node, parent);
      case "SQL_SELECT_ALIAS_DEFINITION":
      case "SQL_COLUMN_ALIAS_DEFINITION": return new SqlColumnAliasDefinitionImpl(node, parent);
      case "SQL_STRING_LITERAL": return new SqlStringLiteralExpressionImpl(node, parent);
      case "SQL_CREATE_SEQUENCE_STATEMENT": return new SqlCreateSequenceStatementImpl(node, parent);
      case "SQL_COMMENT_STATEMENT": return new SqlCommentStatementImpl(node, parent);
      case "SQL_CREATE_VIEW_STATEMENT":
      case "CASS_CREATE_MATERIALIZED_VIEW_STATEMENT": return new SqlCreateViewStatementImpl(node, parent);
      case "SQL_TYPE_ELEMENT":
      case "SQL_ARRAY_TYPE_ELEMENT": return new SqlTypeElementImpl(node, parent); // PostgreSQL's text[]
      case "SQL_OBJECT_ATTRIBUTE_DEFINITION": return new SqlObjectAttributeDefinitionImpl(node, parent);
      case "SQL_COMMENT_CLAUSE": return new SqlCommentClauseImpl(node, parent);
      case "SQL_ON_TARGET_CLAUSE": return new SqlOnTargetClauseImpl(node, parent);
      case "SQL_REFERENCE_LIST": return new SqlReferenceListImpl(node, parent);
      case "SQL_CREATE_FUNCTION_STATEMENT": return new SqlCreateFunctionStatementImpl(node, parent);
      case "SQL_CREATE_PROCEDURE_STATEMENT": return new SqlCreateProcedureStatementImpl(node, parent);
      case "SQL_PARAMETER_DEFINITION": return new SqlParameterDefinitionImpl(node, parent);
      case "SQL_ROUTINE_OPTION":
      case "SQL_SEQUENCE_OPTION":
      case "MYSQL_TABLE_OPTION": return new SqlClauseImpl(node, parent);
      case "SQL_INDEX_DEFINITION": return new SqlIndexDefinitionImpl(node, parent);
      case "SQL_CREATE_SCHEMA_STATEMENT": return new SqlCreateStatementImpl(node, parent, ObjectKind.SCHEMA); // CREATE SCHEMA, DATABASE (MySQL, ClickHouse), KEYSPACE
      default:
        // Reference types not named above become reference expressions before the suffix rules are
        // applied.
        if (type instanceof SqlReferenceElementType) return new SqlReferenceExpressionImpl(node, parent);
        // a statement or clause of no typed kind (BEGIN … END, SET, UPDATE … in a routine's body; DISTRIBUTED BY …) is one still
        if (type.toString().endsWith("_CLAUSE")) return new SqlClauseImpl(node, parent);
        // A type name that ends in neither suffix gives a plain element.
        return type.toString().endsWith("_STATEMENT") ? new SqlStatementImpl(node, parent) : new SqlElementImpl(node, parent);
    }
  }

  /** The first child element of the type. */
  public @Nullable PsiElement findChildByType(@NotNull IElementType type) {
    return findPsiChildByType(type);
  }

  /** The first child node of one of the types. */
  public @Nullable ASTNode findChildByType(@NotNull TokenSet types) {
    ASTNode node = getNode();
    // An element with no node has no child nodes here.
    for (ASTNode c = node == null ? null : node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (types.contains(c.getElementType())) return c;
    }
    return null;
  }

  /** The child element whose node is of the type. */
  public @Nullable PsiElement findPsiChildByType(@NotNull IElementType type) {
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      // A child may have no node (an expression list), so that is checked first.
      if (c.getNode() != null && c.getNode().getElementType() == type) return c;
    }
    return null;
  }

  /**
   * Offers {@code processor} the names this element declares for {@code place}, reached from its child
   * {@code lastParent}; false where the processor stopped. An element that declares none offers nothing.
   */
  public boolean processDeclarations(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent, @NotNull PsiElement place) {
    // true tells the caller to keep processing.
    return true;
  }

  /** The nodes that this element's children stand over. */
  protected @NotNull List<ASTNode> getChildNodes() {
    List<ASTNode> result = new ArrayList<>();
    // This needs a node; an element without one overrides this method.
    for (ASTNode c = myNode.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      IElementType type = c.getElementType();
      // White space and comments never become children, so child and sibling positions skip them.
      if (!SqlTokens.WS_TOKENS.contains(type) && !SqlTokens.COMMENT_TOKENS.contains(type)) result.add(c);
    }
    return result;
  }

  /** The child elements, made from {@link #getChildNodes()} at the first call. */
  protected @NotNull List<SqlElement> getChildElements() {
    if (myChildren == null) {
      List<SqlElement> children = new ArrayList<>();
      for (ASTNode c : getChildNodes()) children.add(create(c, this));
      myChildren = children;
    }
    return myChildren;
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  @Override
  public void acceptChildren(@NotNull SqlVisitor visitor) {
    for (SqlElement child : getChildElements()) child.accept(visitor);
  }

  @Override
  public PsiElement getParent() {
    return myParent;
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public int getTextLength() {
    return getText().length();
  }

  @Override
  public @NotNull String getText() {
    return myNode.getText();
  }

  @Override
  public @Nullable PsiElement getFirstChild() {
    List<SqlElement> children = getChildElements();
    return children.isEmpty() ? null : children.get(0);
  }

  @Override
  public @Nullable PsiElement getLastChild() {
    List<SqlElement> children = getChildElements();
    return children.isEmpty() ? null : children.get(children.size() - 1);
  }

  @Override
  public @Nullable PsiElement getNextSibling() {
    return sibling(1);
  }

  @Override
  public @Nullable PsiElement getPrevSibling() {
    return sibling(-1);
  }

  private @Nullable PsiElement sibling(int step) {
    return sibling(myParent, this, step);
  }

  /** The element step places after (or before) element among parent's children. */
  static @Nullable PsiElement sibling(@Nullable SqlElementImpl parent, @NotNull SqlElement element, int step) {
    if (parent == null) return null;
    List<SqlElement> siblings = parent.getChildElements();
    // A position outside the list gives null: step 1 from the last child gives null.
    int i = siblings.indexOf(element) + step;
    return i >= 0 && i < siblings.size() ? siblings.get(i) : null;
  }

  @Override
  public int getTextOffset() {
    return myNode.getStartOffset();
  }

  @Override
  public @Nullable ASTNode getNode() {
    return myNode;
  }

  @Override
  public String toString() {
    // An element with no node prints its class name.
    return myNode == null ? getClass().getSimpleName() : myNode.getElementType().toString();
  }

  /** The root of the tree where that is a file ({@link SqlFileImpl}); null otherwise. */
  @Override
  public @Nullable PsiFile getContainingFile() {
    PsiElement root = this;
    while (root.getParent() != null) root = root.getParent();
    return root instanceof PsiFile ? (PsiFile)root : null;
  }
}
