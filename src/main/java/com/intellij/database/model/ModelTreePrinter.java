package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.view.DatabaseViewOptions;
import com.intellij.database.view.DatabaseViewStructureProvider;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
 * A DBMS's structure provider may arrange the tree, and its description service adds after " -- "
 * each element's description where it says more than the element's kind.
 */
public final class ModelTreePrinter {
  /** The tree's display options, which the structure providers are given; the defaults here. */
  private static final DatabaseViewOptions VIEW_OPTIONS = new DatabaseViewOptions();

  private ModelTreePrinter() {
  }

  public static @NotNull String print(@NotNull BasicModel model) {
    return print(model, null, null);
  }

  public static @NotNull String print(@NotNull BasicModel model, @Nullable DatabaseViewStructureProvider structure,
                                      @Nullable DescriptionService descriptions) {
    StringBuilder sb = new StringBuilder();
    print(model.getRoot(), 0, sb, structure, descriptions);
    return sb.toString();
  }

  private static void print(@NotNull BasicElement element, int depth, @NotNull StringBuilder sb,
                            @Nullable DatabaseViewStructureProvider structure, @Nullable DescriptionService descriptions) {
    // Two spaces per level of depth.
    sb.append("  ".repeat(depth)).append(element.getKind().code());
    // An unnamed element prints its kind alone.
    if (!element.getName().equals(ModelConsts.NO_NAME)) sb.append(' ').append(element.getName());
    List<String> properties = new ArrayList<>();
    element.exportProperties((name, value) -> {
      // The name already follows the kind, so the export's "Name" is left out.
      if (!name.equals("Name")) properties.add(name + "=" + value);
    });
    for (String property : properties) sb.append(' ').append(property);
    // A fresh Context per element, so what one description covered does not carry into the next.
    String description = descriptions == null ? "" : descriptions.content(element, new DescriptionService.Context());
    // A description that is only the kind code would repeat the start of the line, so it is left
    // out.
    if (!description.isEmpty() && !description.equals(element.getKind().code())) sb.append(" -- ").append(description);
    sb.append('\n');
    JBIterable<? extends BasicElement> children =
      structure == null ? null : structure.getChildren(element, ObjectKind.NONE, VIEW_OPTIONS);
    for (BasicElement child : children != null ? children : element.getChildren()) {
      print(child, depth + 1, sb, structure, descriptions);
    }
  }
}
