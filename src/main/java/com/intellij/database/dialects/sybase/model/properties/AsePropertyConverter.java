package com.intellij.database.dialects.sybase.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Reads the Sybase ASE property values that {@code PropertyConverter.export} writes. */
public final class AsePropertyConverter {
  private AsePropertyConverter() {
  }

  /** Reads what {@code PropertyConverter.export(Grants)} wrote for ASE object grants. */
  public static @NotNull Grants<AseObjectGrant> importGrantsAseObjectGrant(@NotNull String text) {
    List<AseObjectGrant> grants = new ArrayList<>();
    // An empty text means no grants and is never split. Otherwise each item is one grant in the
    // form toText writes.
    if (!text.isEmpty()) for (String item : PropertyConverter.importListOfString(text)) grants.add(AseObjectGrant.fromText(item));
    return new Grants<>(grants);
  }
}
