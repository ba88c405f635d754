/*
 * Models a procedural language: a trusted flag plus three routines it names (handler, inline
 * handler and validator), each by a schema string and a name string, every value kept under its
 * own meta id with a getter and setter. None of these routines is held as a model reference, so
 * nothing resolves them to routine elements here.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface PgBaseLanguage extends BasicModNamedElement {
  /**
   * A schema and a name describe one routine, so set both of a pair together; changing only one
   * leaves them naming a different routine.
   */
  BasicMetaPropertyId<String> HANDLER_NAME = BasicMetaPropertyId.create("HandlerName");
  BasicMetaPropertyId<String> HANDLER_SCHEMA = BasicMetaPropertyId.create("HandlerSchema");
  BasicMetaPropertyId<String> INLINE_HANDLER_NAME = BasicMetaPropertyId.create("InlineHandlerName");
  BasicMetaPropertyId<String> INLINE_HANDLER_SCHEMA = BasicMetaPropertyId.create("InlineHandlerSchema");
  BasicMetaPropertyId<Boolean> TRUSTED = BasicMetaPropertyId.create("Trusted");
  BasicMetaPropertyId<String> VALIDATOR_NAME = BasicMetaPropertyId.create("ValidatorName");
  BasicMetaPropertyId<String> VALIDATOR_SCHEMA = BasicMetaPropertyId.create("ValidatorSchema");
  @Nullable String getHandlerName();
  @Nullable String getHandlerSchema();
  @Nullable String getInlineHandlerName();
  @Nullable String getInlineHandlerSchema();
  @Nullable String getValidatorName();
  @Nullable String getValidatorSchema();
  /**
   * The only non-string property, a plain boolean.
   */
  boolean isTrusted();
  void setHandlerName(@Nullable String value);
  void setHandlerSchema(@Nullable String value);
  void setInlineHandlerName(@Nullable String value);
  void setInlineHandlerSchema(@Nullable String value);
  void setTrusted(boolean trusted);
  void setValidatorName(@Nullable String validatorName);
  void setValidatorSchema(@Nullable String validatorSchema);
}
