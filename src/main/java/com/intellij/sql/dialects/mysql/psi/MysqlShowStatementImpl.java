/*
 * Classifies a SHOW statement by up to two visible, non-comment leaves that follow its first leaf,
 * returning them as a pair of element types cached until PSI caches are cleared. The first word is
 * normalised through a synonym map. A second word is read only after a fixed set of keywords. A
 * leading GLOBAL or SESSION is dropped so the following word becomes the primary type.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.mysql.MysqlTypes;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.util.containers.ContainerUtil;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MysqlShowStatementImpl extends SqlStatementImpl {
  /**
   * Keywords after which the next word is also read as part of the statement kind.
   */
  private static final Set<IElementType> DOUBLE_TYPES = Set.of(MysqlTypes.MYSQL_FUNCTION, MysqlTypes.MYSQL_PROCEDURE, MysqlTypes.MYSQL_OPEN, MysqlTypes.MYSQL_GLOBAL, MysqlTypes.MYSQL_SESSION, MysqlTypes.MYSQL_FULL);
  /**
   * Folds synonyms onto one type, for example SCHEMAS is reported as DATABASES, and both INDEXES
   * and KEYS as INDEX.
   */
  private static final Map<IElementType, IElementType> TYPE_MAPPING = ContainerUtil.<IElementType, IElementType>immutableMapBuilder()
    .put(MysqlTypes.MYSQL_SCHEMAS, MysqlTypes.MYSQL_DATABASES)
    .put(MysqlTypes.MYSQL_INDEXES, MysqlTypes.MYSQL_INDEX)
    .put(MysqlTypes.MYSQL_KEYS, MysqlTypes.MYSQL_INDEX)
    .build();

  private volatile Pair<IElementType, IElementType> myShowType;


  public MysqlShowStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public void clearCaches() {
    super.clearCaches();
    myShowType = null;
  }

  @Nullable
  public Pair<IElementType, IElementType> getShowType() {
    if (myShowType != null) return myShowType;

    PsiElement leaf = getNextLeaf(PsiTreeUtil.getDeepestFirst(this));
    IElementType first = getType(leaf);
    // Types absent from the map are kept as they are.
    if (first != null) first = ContainerUtil.getOrElse(TYPE_MAPPING, first, first);

    // If the first word is missing or not in DOUBLE_TYPES, the second part is null.
    IElementType second = first != null && DOUBLE_TYPES.contains(first) ? getType(getNextLeaf(leaf)) : null;
    // For example GLOBAL followed by another word yields (type of that word, null); the promoted
    // word is not passed through the synonym map.
    if (second != null && (first == MysqlTypes.MYSQL_GLOBAL || first == MysqlTypes.MYSQL_SESSION)) {
      first = second;
      second = null;
    }

    // The pair is never null even when both parts are, so the cache check above also covers
    // statements with no recognised words.
    return myShowType = Pair.create(first, second);
  }

  @Nullable
  private static IElementType getType(@Nullable PsiElement leaf) {
    ASTNode node = leaf == null ? null : leaf.getNode();

    return node == null ? null : node.getElementType();
  }

  @Nullable
  private static PsiElement getNextLeaf(@Nullable PsiElement leaf) {
    if (leaf == null) return null;

    // nextVisibleLeaf skips whitespace; the loop additionally skips comments until a non-comment
    // leaf or null is reached.
    do {
      leaf = PsiTreeUtil.nextVisibleLeaf(leaf);
    } while (leaf instanceof PsiComment);

    return leaf;
  }
}
