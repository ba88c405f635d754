package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** A schema. */
public interface BasicSchema extends BasicNamespace, BasicNamedElement, BasicIntrospectableArea {
  @Nullable Date getIntrospectionTimestamp();
  int getIntrospectionVersion();
}
