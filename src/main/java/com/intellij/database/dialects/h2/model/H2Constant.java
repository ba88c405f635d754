/*
 * Models an H2 schema constant: a named, identified and typed element whose value text is stored
 * under the VALUE property. The type text, head and expression are not stored separately; they are
 * derived on each call from the data type and value.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.DataType;
import org.jetbrains.annotations.NotNull;
import com.intellij.database.script.SimpleCompositeText;
import com.intellij.database.script.CompositeText;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Constant extends BasicModNamedElement, BasicModIdentifiedElement, BasicModTypedElement {
  /** The constant's type as H2 writes it. */
  default @NotNull String getDataTypeText() {
    return getDataType().toString();
  }
  default void setDataTypeText(@NotNull String dataTypeText) {
    // The text is parsed with DataType.of, so reading getDataTypeText afterwards gives the parsed
    // type's toString rather than the text that was passed in.
    setDataType(DataType.of(dataTypeText));
  }
  /** The head of the constant's definition (its type and value); the constant keeps it itself. */
  default @NotNull H2Constant getHead() {
    return this;
  }
  /** The value expression as a text. */
  default @Nullable CompositeText getExpression() {
    // A null value gives a null expression; any other value is wrapped unchanged as original text.
    String value = getValue();
    return value == null ? null : new SimpleCompositeText(value, CompositeText.Kind.ORIGINAL_TEXT);
  }
  default void setExpression(@Nullable CompositeText expression) {
    // Stores the expression's toString as the value, and a null expression clears the value.
    setValue(expression == null ? null : expression.toString());
  }
  BasicMetaPropertyId<String> VALUE = BasicMetaPropertyId.create("Value");
  @Nullable H2Schema getParent();
  @Nullable String getValue();
  void setValue(@Nullable String value);
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
