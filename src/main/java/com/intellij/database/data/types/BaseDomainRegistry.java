package com.intellij.database.data.types;

import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The column types of a DBMS, in the order a DBMS's registry adds them. */
public abstract class BaseDomainRegistry implements DomainRegistry {
  /**
   * Order matters: getDomain takes the first match, and widest keeps the first of equal size.
   */
  private final List<Domain> myDomains = new ArrayList<>();

  protected void add(@NotNull Domain domain) {
    myDomains.add(domain);
  }

  public @NotNull List<Domain> getDomains() {
    // A read-only view, so domains added later show in it.
    return Collections.unmodifiableList(myDomains);
  }

  /** The first domain suitable for the column; null when the DBMS has no type of its name. */
  @Override
  public @Nullable Domain getDomain(@NotNull ColumnDescriptor descriptor) {
    for (Domain domain : myDomains) {
      if (domain.isSuitable(descriptor)) return domain;
    }
    return null;
  }

  /**
   * The domain that takes every value of that conversion point: of the domains at the point (else,
   * where there are none, of its logical type), the first of the greatest cardinality; null when
   * the DBMS has no type of the logical type.
   */
  public @Nullable Domain getWidestDomain(@NotNull ConversionPoint point) {
    Domain found = widest(point, false);
    // The logical type is tried only when no domain sits at the point itself.
    return found != null ? found : widest(point, true);
  }

  private @Nullable Domain widest(@NotNull ConversionPoint point, boolean byLogicalType) {
    Domain found = null;
    for (Domain domain : myDomains) {
      boolean matches = byLogicalType ? domain.getLogicType() == point.getLogicalType() : domain.getPoint() == point;
      // Strict >: of sizes 255, 4000 and 4000, the first 4000 wins.
      if (matches && (found == null || domain.cardinality().getSize() > found.cardinality().getSize())) found = domain;
    }
    return found;
  }
}
