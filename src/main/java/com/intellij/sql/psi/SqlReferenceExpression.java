package com.intellij.sql.psi;

import com.intellij.database.symbols.DasSymbol;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A reference to a named object, maybe qualified ({@code db.users}, {@code u.name}); its qualifier is a reference child. */
public interface SqlReferenceExpression extends SqlExpression, SqlNameElement {
  /** The last name of the reference, or null where the reference has none ({@code *}). */
  @Nullable SqlIdentifier getIdentifier();

  /** The qualifier ({@code db} of {@code db.users}): the reference child; null for an unqualified name. */
  default @Nullable SqlExpression getQualifierExpression() {
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression) return (SqlReferenceExpression)c;
    }
    return null;
  }

  /** Whether the name is written without quotes. */
  default boolean isPlainIdentifier() {
    SqlIdentifier identifier = getIdentifier();
    return identifier == null || identifier.getText().equals(identifier.getName());
  }

  /** Whether the name is written in quotes. */
  default boolean isQuotedIdentifier() {
    return !isPlainIdentifier();
  }

  default boolean isQuoted() {
    return isQuotedIdentifier();
  }

  /** The element that the reference names, or null where nothing in reach declares it. */
  @Nullable PsiElement resolve();

  /** What the name resolves to, as a symbol; null where it resolves to none. */
  default @Nullable DasSymbol resolveSymbol() {
    PsiElement target = resolve();
    return target instanceof DasSymbol ? (DasSymbol)target : null;
  }

  /** The type of the reference's node, which tells what kind of object it names; {@link SqlReferenceElementType#UNKNOWN} where it doesn't. */
  default @NotNull SqlReferenceElementType getReferenceElementType() {
    ASTNode node = getNode();
    return node != null && node.getElementType() instanceof SqlReferenceElementType type ? type : SqlReferenceElementType.UNKNOWN;
  }

  /** The kind of object the reference names; UNKNOWN_OBJECT where its type doesn't tell. */
  default @NotNull com.intellij.database.model.ObjectKind getKind() {
    com.intellij.database.model.ObjectKind kind = getReferenceElementType().getTargetKind();
    return kind == null ? com.intellij.database.model.ObjectKind.UNKNOWN_OBJECT : kind;
  }

  /** The name of the reference, unquoted. */
  @Override
  @NotNull String getName();

  /** The elements that the reference names: what {@link #resolve()} finds, or none. */
  default com.intellij.psi.ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
    PsiElement target = resolve();
    return target == null ? com.intellij.psi.ResolveResult.EMPTY_ARRAY : new com.intellij.psi.ResolveResult[]{new com.intellij.psi.PsiElementResolveResult(target)};
  }
}
