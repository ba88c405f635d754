/*
 * Makes each leaf created through this factory an SqlTokenElement that carries the token type and
 * its text, in place of the platform's default leaf.
 */
package com.intellij.sql.dialects.base;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTokenElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlASTFactory extends ASTFactory {
  @Override
  public @Nullable LeafElement createLeaf(@NotNull IElementType type, @NotNull CharSequence text) {
    return new SqlTokenElement(type, text);
  }
}
