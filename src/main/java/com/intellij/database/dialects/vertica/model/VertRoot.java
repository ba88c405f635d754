/*
 * The top of the Vertica model: both the element tree's root and an introspectable area, whose
 * children are the databases.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface VertRoot extends BasicModRoot, BasicModIntrospectableArea {
  @NotNull ModNamingIdentifyingFamily<? extends VertDatabase> getDatabases();
}
