/*
 * Models a function or procedure: its kind, argument and result definitions as text, whether it
 * returns a set, a security-definer flag, volatility, a language reference and configuration
 * parameter strings, each kept under a meta id.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * It extends BasicModRoutine, whose arguments argumentsDefinitionShort formats; routineKindWord
 * writes "procedure" only for PG_PROCEDURE and "function" for every other kind.
 */
public interface PgBaseRoutine extends BasicModRoutine {
  /**
   * Arguments and results are kept here as one definition string each, next to the argument
   * elements that mapToDefinitions turns into signature strings.
   */
  BasicMetaPropertyId<String> ARGUMENTS_DEFINITION = BasicMetaPropertyId.create("ArgumentsDefinition");
  BasicMetaPropertyId<List<String>> CONFIGURATION_PARAMETERS = BasicMetaPropertyId.create("ConfigurationParameters");
  BasicMetaReferenceId<PgBaseLanguage> LANGUAGE_REF = BasicMetaReferenceId.create("Language");
  BasicMetaPropertyId<PgRoutineKind> PG_ROUTINE_KIND = BasicMetaPropertyId.create("PgRoutineKind");
  BasicMetaPropertyId<String> RESULTS_DEFINITION = BasicMetaPropertyId.create("ResultsDefinition");
  BasicMetaPropertyId<Boolean> RETURNS_SET = BasicMetaPropertyId.create("ReturnsSet");
  BasicMetaPropertyId<Boolean> SECURITY_DEFINER = BasicMetaPropertyId.create("SecurityDefiner");
  BasicMetaPropertyId<PgVolatilityKind> VOLATILITY_KIND = BasicMetaPropertyId.create("VolatilityKind");
  @Nullable String getArgumentsDefinition();
  void setArgumentsDefinition(@Nullable String val);
  @NotNull List<String> getConfigurationParameters();
  @NotNull PgRoutineKind getPgRoutineKind();
  void setPgRoutineKind(@NotNull PgRoutineKind val);
  @Nullable String getResultsDefinition();
  void setResultsDefinition(@Nullable String val);
  boolean isReturnsSet();
  void setReturnsSet(boolean val);
  boolean isSecurityDefiner();
  void setSecurityDefiner(boolean val);
  @NotNull PgVolatilityKind getVolatilityKind();
  void setVolatilityKind(@NotNull PgVolatilityKind val);
  @Nullable PgBaseLanguage getLanguage();
  @Nullable BasicReference getLanguageRef();
  void setLanguageRef(@Nullable BasicReference val);
  /**
   * Unlike the other setters, this parameter carries no nullness annotation, while the matching
   * getter is declared non-null.
   */
  void setConfigurationParameters(List<String> val);
}
