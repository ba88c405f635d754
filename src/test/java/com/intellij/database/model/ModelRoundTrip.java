package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Copies a model into another through the text export and import of every element. */
public final class ModelRoundTrip {
  private ModelRoundTrip() {
  }

  /** Copies {@code from} into the empty {@code to}, checks that both print the same tree, and gives {@code to} back. */
  public static <M extends BasicModel> M copyAndCompare(M from, M to) {
    // The root of to must be a modifiable element; if to is not empty, copied children are added
    // next to what it holds.
    copy(from.getRoot(), (BasicModElement)to.getRoot());
    // Comparing printed trees catches any property or child that export or import dropped.
    assertEquals(ModelTreePrinter.print(from), ModelTreePrinter.print(to));
    return to;
  }

  private static void copy(BasicElement from, BasicModElement to) {
    Map<String, String> text = new HashMap<>();
    from.exportProperties(text::put);
    to.importProperties(text::get);
    for (BasicElement child : from.getChildren()) {
      ModFamily<?> family = to.familyOf(child.getKind());
      // A singleton family holds at most one element, so it is fetched; a naming family gets a new
      // element, which takes its name from the import in the recursive call.
      copy(child, family instanceof ModSingletonFamily ? ((ModSingletonFamily<?>)family).createOrGet() : ((ModNamingFamily<?>)family).createNewOne());
    }
  }
}
