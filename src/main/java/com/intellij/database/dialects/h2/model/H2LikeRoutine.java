package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A routine-like H2 element: an alias (routine) or an aggregate, both written in Java. */
public interface H2LikeRoutine extends BasicModRoutine {
  /**
   * Meta ids of the routine's properties, by the names the model stores them under.
   */
  BasicMetaPropertyId<Boolean> PURE = BasicMetaPropertyId.create("Pure");
  BasicMetaPropertyId<Boolean> TABLE_FUNCTION = BasicMetaPropertyId.create("TableFunction");
  BasicMetaPropertyId<Boolean> AGGREGATE = BasicMetaPropertyId.create("Aggregate");
  BasicMetaPropertyId<Boolean> SURROGATE = BasicMetaPropertyId.create("Surrogate");
  BasicMetaPropertyId<String> LANGUAGE = BasicMetaPropertyId.create("Language");
  /** Whether the result depends on the arguments only. */
  boolean isPure();
  void setPure(boolean pure);
  /** Whether it returns a result set. */
  boolean isTableFunction();
  void setTableFunction(boolean tableFunction);
  boolean isAggregate();
  void setAggregate(boolean aggregate);
  /** Whether the model made the routine up rather than read it from the database. */
  boolean isSurrogate();
  void setSurrogate(boolean surrogate);
  /** {@code JAVA} for a Java method, {@code SOURCE} for Java source that H2 compiles. */
  @Nullable String getLanguage();
  void setLanguage(@Nullable String language);
  /**
   * Java source of the routine, for the SOURCE language.
   */
  @Nullable String getSource();
  void setSource(@Nullable String source);
  BasicMetaPropertyId<String> JAVA_CLASS = BasicMetaPropertyId.create("JavaClass");
  /**
   * Arguments are ordered by position as well as named.
   */
  @Override @NotNull ModPositioningNamingFamily<? extends H2Argument> getArguments();
  @Nullable String getJavaClass();
  void setJavaClass(@Nullable String javaClass);
  @Nullable H2Schema getParent();
  /**
   * The schema is the routine's parent.
   */
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
