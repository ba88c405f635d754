package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints a model as an indented tree: one line per element with its kind, its name and the
 * properties that its export writes (those that differ from their defaults), e.g.
 * <pre>
 * root
 *   schema main Current=true
 *     table t1
 *       column id DataType=integer NotNull=true Position=1
 * </pre>
 */
public final class ModelTreePrinter {
  private ModelTreePrinter() {
  }

  public static @NotNull String print(@NotNull BasicModel model) {
    StringBuilder sb = new StringBuilder();
    print(model.getRoot(), 0, sb);
    return sb.toString();
  }

  private static void print(@NotNull BasicElement element, int depth, @NotNull StringBuilder sb) {
    sb.append("  ".repeat(depth)).append(element.getKind().code());
    if (!element.getName().equals(ModelConsts.NO_NAME)) sb.append(' ').append(element.getName());
    List<String> properties = new ArrayList<>();
    element.exportProperties((name, value) -> {
      if (!name.equals("Name")) properties.add(name + "=" + value);
    });
    for (String property : properties) sb.append(' ').append(property);
    sb.append('\n');
    for (BasicElement child : element.getChildren()) print(child, depth + 1, sb);
  }
}
