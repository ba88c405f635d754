package com.intellij.database.data.types.domain;

import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * The type of a column whose values the server numbers itself: the drivers of SQL Server and
 * Sybase tell such a column's type as the type's name with {@code identity} after it
 * ({@code int identity}), which is also how a column definition writes it.
 */
public class IdentityDomain extends DelegatingDomain {
  private static final String IDENTITY = " identity";

  public IdentityDomain(@NotNull Domain delegate) {
    super(delegate);
  }

  @Override
  protected @NotNull Domain wrap(@NotNull Domain delegate) {
    // A domain derived from the delegate keeps the identity suffix.
    return new IdentityDomain(delegate);
  }

  @Override
  public @NotNull String name() {
    // Built from the delegate's full name, which may carry a size.
    return myDelegate.name() + IDENTITY;
  }

  @Override
  public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
    String type = descriptor.getTypeName();
    // Compared, ignoring case and outer blanks, to the simple name plus the suffix; a null type
    // name never matches.
    return type != null && StringUtil.equalsIgnoreCase(type.trim(), myDelegate.simpleName() + IDENTITY);
  }
}
