/*
 * A select option node whose name is read from its own text, normalized so that differently spaced
 * or cased spellings compare equal.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlSelectOption;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;

final class SqlSelectOptionImpl extends SqlElementImpl implements SqlSelectOption {
  SqlSelectOptionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlSelectOption(this);
  }

  @Override
  public @NotNull String getOptionName() {
    // Trims the text, turns each run of white space into one space and upper-cases it with the
    // root locale, so "distinct   on" gives "DISTINCT ON" whatever the default locale.
    return getText().trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
  }
}
