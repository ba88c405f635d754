/*
 * Round-trips name-value lists through the property converter's text form, and checks that an
 * index column entry without its kind is rejected with IllegalArgumentException.
 */
package com.intellij.database.model.properties;

import com.intellij.database.model.NameValue;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PropertyConverterTest {
  @Test
  void nameValueListsKeepSeparatorsAndEmptiness() {
    // The comma, the backslash and the all-empty pair test separators and escaping. Both pairs
    // must come back equal, and an empty list must import as an empty list.
    List<NameValue> values = List.of(new NameValue("a,b", "c\\d"), new NameValue("", ""));
    assertEquals(values, PropertyConverter.importListOfNameValue(PropertyConverter.exportListOfNameValue(values)));
    assertEquals(List.of(), PropertyConverter.importListOfNameValue(PropertyConverter.exportListOfNameValue(List.of())));
  }

  @Test
  void indexColumnWithoutKindIsRefused() {
    assertThrows(IllegalArgumentException.class, () -> PropertyConverter.importListOfIndexColumn("name-only"));
  }
}
