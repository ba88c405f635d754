/*
 * Describes an H2 domain in the model: a named, identified element with source text whose
 * definition is a base type text and a default expression, both kept as plain strings under
 * DATA_TYPE_TEXT and DEFAULT_EXPRESSION. The default methods map these strings onto the general
 * model's shapes. getDefaultValue wraps the expression as original composite text, setDefaultValue
 * stores the text's string form back, and getSchema resolves to the parent schema.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.script.SimpleCompositeText;
import com.intellij.database.script.CompositeText;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface H2Domain extends BasicModNamedElement, BasicModIdentifiedElement, BasicModSourceAware {
  BasicMetaPropertyId<String> DATA_TYPE_TEXT = BasicMetaPropertyId.create("DataTypeText");
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  /** The domain's base type as H2 writes it. */
  @Nullable String getDataTypeText();
  void setDataTypeText(@Nullable String dataTypeText);
  @Nullable String getDefaultExpression();
  void setDefaultExpression(@Nullable String defaultExpression);
  /** The head of the domain's definition (its base type and default); the domain keeps it itself. */
  default @NotNull H2Domain getHead() {
    return this;
  }
  /** The default expression as a text. */
  default @Nullable CompositeText getDefaultValue() {
    String expression = getDefaultExpression();
    // A null expression gives a null value rather than an empty text, so a domain without a
    // default reports none.
    return expression == null ? null : new SimpleCompositeText(expression, CompositeText.Kind.ORIGINAL_TEXT);
  }
  default void setDefaultValue(@Nullable CompositeText defaultValue) {
    setDefaultExpression(defaultValue == null ? null : defaultValue.toString());
  }
  @Nullable H2Schema getParent();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
