package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** The model helpers that the Oracle model's elements call, beside the general ones. */
public final class OraGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Static helpers only; the private constructor keeps the class from being instantiated.
   */
  private OraGeneratedModelUtil() {
  }

  /** The objects that the element's source depends on, found in its database by their object ids. */
  public static @NotNull JBIterable<BasicElement> getPredecessors(@NotNull OraSourceAware element) {
    BasicDatabase database = element.getDatabase();
    // Without a database there is nowhere to look the ids up, so there are no predecessors.
    if (database == null) return JBIterable.empty();
    // filterMap drops ids that find no element, so a dependency absent from the model is skipped
    // rather than returned as null.
    return JBIterable.from(element.getDependsOnIds()).filterMap(id -> (BasicElement)database.findIdentifiedElement(id));
  }

  /** A trigger comes after its columns and after the objects that its source depends on. */
  public static @NotNull JBIterable<BasicElement> getPredecessors(@NotNull OraTrigger element) {
    // The casts pick the column overload and the source overload; without them the calls would
    // resolve to this method itself and recurse.
    return JBIterable.<BasicElement>from(getPredecessors((BasicColumniation)element)).append(getPredecessors((OraSourceAware)element));
  }

  /** An Oracle foreign key references a key by name; its referenced columns are that key's columns. */
  public static @NotNull List<String> getRefColNames(@NotNull BasicForeignKey fk) {
    return getRefColNamesByKey(fk);
  }

  /** The referenced columns follow from the referenced key, so there is nothing to store. */
  public static void setRefColNames(@NotNull BasicModForeignKey fk, @NotNull List<String> refColNames) {
  }
}
