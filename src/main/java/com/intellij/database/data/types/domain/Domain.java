package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.LogicalType;
import com.intellij.database.data.types.SizeProvider;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A column type of a DBMS as the data editor handles it: its name, how its values convert, what a
 * filter may do with them, and how it relates to other DBMSs' types (compatibility, narrowing to a
 * size). A domain of no size holds one kind of value; sized domains say so in their name.
 */
public abstract class Domain {
  private final String myName;
  private final ConversionPoint myPoint;
  private final PhysicalDomainType myDomainType;
  /**
   * Mutable on the shared instance: withOperationSupport changes this domain for everyone holding
   * it.
   */
  private OperationSupport myOperationSupport = OperationSupport.SUPPORTS_ALL;
  /**
   * Accepts every version until withVersion sets a condition.
   */
  private Condition<@NotNull Version> myVersion = version -> true;

  protected Domain(@NotNull String name, @NotNull ConversionPoint point, @NotNull PhysicalDomainType domainType) {
    myName = name;
    myPoint = point;
    myDomainType = domainType;
  }

  /** The type's name without any size. */
  public @NotNull String simpleName() {
    return myName;
  }

  /** The type as a column definition writes it. */
  public @NotNull String name() {
    return myName;
  }

  public @NotNull ConversionPoint getPoint() {
    return myPoint;
  }

  public @NotNull PhysicalDomainType getDomainType() {
    return myDomainType;
  }

  public @NotNull LogicalType getLogicType() {
    return myPoint.getLogicalType();
  }

  /** How many values the domain holds: 1 for a domain of no size. */
  public @NotNull Cardinality cardinality() {
    // Sized domains override this; the comparisons below use only the size.
    return new Cardinality(1);
  }

  /**
   * A domain of the same logical type takes the other's values fully when it is at least as large,
   * else with a loss; other logical types don't convert.
   */
  public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
    // Different logical types never convert, whatever their sizes.
    if (domain.getLogicType() != getLogicType()) return Compatibility.incompatible();
    // For a target of size 100, a source of 50 or 100 is FULL and a source of 200 is LOSSY; the
    // cardinality carried is this domain's.
    return domain.cardinality().getSize() <= cardinality().getSize()
           ? Compatibility.full(cardinality(), domain.getLogicType(), getLogicType())
           : Compatibility.compatibleLossy(cardinality(), domain.getLogicType(), getLogicType());
  }

  /** This domain sized to hold the other's values; a domain of no size stays as it is. */
  public @NotNull Domain narrow(@NotNull Domain domain) {
    return this;
  }

  /** This domain sized as the provider says; a domain of no size stays as it is. */
  public @NotNull Domain narrow(@NotNull SizeProvider provider) {
    return this;
  }

  /** Whether the column is of this type: its type name is the domain's, case ignored. */
  public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
    return StringUtil.equalsIgnoreCase(myName, descriptor.getTypeName());
  }

  /** The value as the domain holds it; a value of a domain of no size stays as it is. */
  public @Nullable Object trim(@NotNull Object o) {
    return o;
  }

  public @NotNull OperationSupport getOperationSupport() {
    return myOperationSupport;
  }

  public @NotNull Domain withOperationSupport(@NotNull OperationSupport support) {
    myOperationSupport = support;
    // Returns this, not a copy, so the change and the chained result are the same object.
    return this;
  }

  /** The type exists on the servers whose versions meet the condition only. */
  public @NotNull Domain withVersion(@NotNull Condition<@NotNull Version> version) {
    myVersion = version;
    // Replaces any earlier condition rather than adding to it.
    return this;
  }

  @Override
  public String toString() {
    // Uses name(), so a sized domain shows its size.
    return name();
  }
}
