/*
 * Declares the top node of a generic JDBC model. It can be introspected and keeps its databases in
 * one family found by name.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiDatabaseRoot;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface GenericRoot extends BasicModRoot, BasicModMultiDatabaseRoot, BasicModIntrospectableArea {
  @NotNull ModNamingFamily<? extends GenericDatabase> getDatabases();
}
