package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.MultiRef;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An element that defines a database object (a table, a column, a key …): it is the object as the
 * source tells it. Its name is its own identifier child (a CONSTRAINT name), or its first reference
 * child's name where that names the object (CREATE TABLE t); none is the empty name.
 */
abstract class SqlDefinitionImpl extends SqlElementImpl implements SqlDefinition {
  /**
   * This is set once in each constructor; getKind only returns it.
   */
  private final ObjectKind myKind;

  SqlDefinitionImpl(ASTNode node, SqlElementImpl parent, ObjectKind kind) {
    super(node, parent);
    myKind = kind;
  }

  /** A definition of the kind that a dialect's element factory makes of its node. */
  SqlDefinitionImpl(@NotNull ASTNode node, @NotNull ObjectKind kind) {
    super(node);
    myKind = kind;
  }

  /** A definition that a dialect's element factory makes of its node's type: of the kind its type's references name. */
  SqlDefinitionImpl(@NotNull IElementType type) {
    super(type);
    SqlReferenceElementType target = type instanceof SqlDefinitionStubElementType d ? d.getTargetReferenceType() : null;
    // A type that is not a definition stub type, or whose target references name no kind, gives
    // UNKNOWN_OBJECT.
    myKind = target != null && target.getTargetKind() != null ? target.getTargetKind() : ObjectKind.UNKNOWN_OBJECT;
  }

  /** The identifier or reference that names the object; null for an unnamed one. */
  public @Nullable PsiElement getNameElement() {
    // Only identifier children are taken here. A definition named by a reference overrides this,
    // as the view statement does.
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlIdentifier) return c;
    }
    return null;
  }

  @Override
  public @NotNull String getName() {
    PsiElement e = getNameElement();
    if (e instanceof SqlIdentifier) return ((SqlIdentifier)e).getName();
    if (e instanceof SqlReferenceExpression) return ((SqlReferenceExpression)e).getName();
    // With no name element, or one of another class, the name is empty and never null.
    return "";
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return myKind;
  }

  /** The object whose definition holds this one; null for a statement. */
  @Override
  public @Nullable DasObject getDasParent() {
    // Elements that are not objects are passed over, so this is the nearest enclosing object.
    for (PsiElement p = getParent(); p != null; p = p.getParent()) {
      if (p instanceof DasObject) return (DasObject)p;
    }
    return null;
  }

  /** The reference child of the node type named {@code typeName}, the first of them; null when there is none. */
  @Nullable SqlReferenceExpression findReference(@NotNull PsiElement parent, @NotNull String typeName) {
    for (PsiElement c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
      // Types are matched by name, not identity, so same-named types of different dialects both
      // match.
      if (c instanceof SqlReferenceExpression && c.getNode().getElementType().toString().equals(typeName)) return (SqlReferenceExpression)c;
    }
    return null;
  }

  /** The child of {@code parent} of the node type named {@code typeName}; null when there is none. */
  static @Nullable PsiElement findChild(@Nullable PsiElement parent, @NotNull String typeName) {
    if (parent == null) return null;
    for (PsiElement c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNode().getElementType().toString().equals(typeName)) return c;
    }
    return null;
  }

  /**
   * The columns that the clause names: its column reference children (of {@code parent}) and expressions (an
   * index's: by their text, in parentheses unless a function call), or, for a
   * clause of a column definition that names none, that column.
   */
  @NotNull MultiRef<DasObject> columns(@Nullable PsiElement parent, boolean ofColumn) {
    List<String> names = new ArrayList<>();
    if (parent != null) {
      for (PsiElement c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
        // Children are taken in order and duplicates are kept. Only short column references and
        // expressions count.
        if (columnName(c) != null) names.add(columnName(c));
      }
    }
    // A column's own constraint with no list names that column: id INT PRIMARY KEY gives [id].
    if (names.isEmpty() && ofColumn && getParent() instanceof SqlColumnDefinition) names.add(((SqlColumnDefinition)getParent()).getName());
    // The names are gathered once, here; the MultiRef returns the same list each time.
    return () -> JBIterable.from(names);
  }

  /** DESC or ASC written after {@code index}'s column (its reference or expression) before the next one; none where neither is. */
  static @NotNull com.intellij.database.model.DasIndex.Sorting columnSorting(@NotNull PsiElement index, @NotNull String columnName) {
    for (PsiElement c = index.getFirstChild(); c != null; c = c.getNextSibling()) {
      // Only the first child with this column name is used.
      if (!columnName.equals(columnName(c))) continue;
      // The search stops at the next comma. With (a DESC, b), a is DESCENDING and b is NONE. Case
      // is ignored.
      for (PsiElement next = c.getNextSibling(); next != null && !",".equals(next.getText()); next = next.getNextSibling()) {
        if ("DESC".equalsIgnoreCase(next.getText())) return com.intellij.database.model.DasIndex.Sorting.DESCENDING;
        if ("ASC".equalsIgnoreCase(next.getText())) return com.intellij.database.model.DasIndex.Sorting.ASCENDING;
      }
      return com.intellij.database.model.DasIndex.Sorting.NONE;
    }
    return com.intellij.database.model.DasIndex.Sorting.NONE;
  }

  /** The column name that {@link #columns} takes of the clause's child {@code c}; null for none. */
  static @Nullable String columnName(@NotNull PsiElement c) {
    if (c instanceof SqlReferenceExpression) {
      // Qualified or other reference types give null, so they are not counted as columns.
      return c.getNode().getElementType().toString().equals("SQL_COLUMN_SHORT_REFERENCE") ? ((SqlReferenceExpression)c).getName() : null;
    }
    // A function call keeps its text and any other expression is put in parentheses: lower(a)
    // stays lower(a), and a + 1 becomes (a + 1). Keywords, commas and other non-expressions give
    // null.
    return c instanceof SqlExpression ? c instanceof SqlFunctionCallExpression ? c.getText() : "(" + c.getText() + ")" : null;
  }

  /** The string of the definition's COMMENT clause or option (COMMENT 'x', COMMENT = 'x'); null for none. */
  @Override
  public @Nullable String getComment() {
    for (SqlElement c : getChildElements()) {
      // The first matching child wins, whether it is a clause or an option.
      if (c instanceof SqlCommentClauseImpl) return ((SqlCommentClauseImpl)c).getComment();
      PsiElement first = c.getFirstChild();
      // A child that starts with COMMENT (any case) but has no string literal is skipped, and the
      // search goes on.
      if (first == null || !"COMMENT".equalsIgnoreCase(first.getText())) continue;
      PsiElement literal = findChild(c, "SQL_STRING_LITERAL");
      if (literal != null) return SqlStringLiteralExpressionImpl.unquote(literal.getText());
    }
    return null;
  }
}
