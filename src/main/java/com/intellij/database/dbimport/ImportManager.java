package com.intellij.database.dbimport;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.view.editors.DatabaseEditorContext;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Writes what a DBMS needs to import rows into a new table: each column's type, the first of the
 * mergers that all the column's values fit (empty values fit any), else the DBMS's text type; the
 * table's CREATE statement and the INSERT that takes a row's values as parameters.
 */
public class ImportManager {
  private final String myTextType;
  private final List<TypeMerger> myMergers;

  /**
   * The int and the four flags are the DBMS's settings of the IDE's import dialog (its modes and
   * transaction handling), which the plain import here has no use for; so is the DBMS, whose
   * names and types the manager is made with.
   */
  public ImportManager(@NotNull Dbms dbms, @NotNull String textType, int dialogSetting,
                       boolean dialogFlag1, boolean dialogFlag2, boolean dialogFlag3, boolean dialogFlag4,
                       TypeMerger @NotNull ... mergers) {
    myTextType = textType;
    // Order matters: getMerger takes the first merger that fits. With an integer merger before a
    // double one, values 1 and 2 get the integer type and 1.5 gets the double one. Arrays.asList
    // is a fixed-size view over the varargs array.
    myMergers = Arrays.asList(mergers);
  }

  /** The type of a column that holds the values. */
  public @NotNull TypeMerger getMerger(@NotNull Iterable<String> values) {
    // values is walked once per merger, so it must be an Iterable that can be iterated more than
    // once.
    for (TypeMerger merger : myMergers) {
      boolean all = true;
      for (String value : values) {
        // Null and empty values are skipped. A column with no non-empty values gets the first
        // merger, or the text type when there are no mergers.
        if (StringUtil.isNotEmpty(value) && !merger.fits(value)) {
          all = false;
          break;
        }
      }
      if (all) return merger;
    }
    // Used when no merger fits all values. A new instance is made on each call, and it converts as
    // text, the base class's default.
    return new TypeMerger(myTextType) {
      @Override
      public boolean fits(@NotNull String value) {
        return true;
      }
    };
  }

  /** CREATE TABLE with the columns and their types; quote writes a name as the DBMS takes it. */
  public @NotNull String getCreateTable(@NotNull String table, @NotNull List<String> columns, @NotNull List<TypeMerger> types,
                                        @NotNull UnaryOperator<String> quote) {
    List<String> defs = new ArrayList<>();
    // types must hold at least as many entries as columns, in the same order; a shorter list makes
    // get throw. Columns a and b with INTEGER and TEXT, and a quote that adds double quotes, give
    // CREATE TABLE "t" ("a" INTEGER, "b" TEXT).
    for (int i = 0; i < columns.size(); i++) defs.add(quote.apply(columns.get(i)) + " " + types.get(i).getName());
    return "CREATE TABLE " + quote.apply(table) + " (" + String.join(", ", defs) + ")";
  }

  /** INSERT of one row, its values as parameters. */
  public @NotNull String getInsert(@NotNull String table, @NotNull List<String> columns, @NotNull UnaryOperator<String> quote) {
    // One ? is written per column. With a quote that leaves names as they are, columns a and b
    // give INSERT INTO t (a, b) VALUES (?, ?).
    return "INSERT INTO " + quote.apply(table) + " (" + String.join(", ", columns.stream().map(quote).toList()) + ") VALUES (" +
           String.join(", ", columns.stream().map(c -> "?").toList()) + ")";
  }

  /** What runs before the rows go in, when the import runs in fast mode (checks and triggers off); none here. */
  public @NotNull List<String> getFastModeOnQueries(@NotNull ImportInfo config) {
    // A new mutable list is made on each call, so callers may add to it.
    return new ArrayList<>();
  }

  /** What runs after the rows are in, to undo the fast mode's statements; none here. */
  public @NotNull List<String> getFastModeOffQueries(@NotNull ImportInfo config) {
    return new ArrayList<>();
  }

  /** The statement that locks the target table for the import; null where the DBMS needs none. */
  public @Nullable String getLockQuery(@NotNull ImportInfo config) {
    return null;
  }

  /** A builder that writes names as the editor context's options say. */
  protected @NotNull DdlBuilder createBuilder(@NotNull DatabaseEditorContext context) {
    // Quoting and qualifying follow the context's options.
    return new DdlBuilder().quoteIdentifiers(context.isQuoteIdentifiers()).qualifyReferences(context.isQualifyReferences());
  }

  /** {@code ALTER KIND object}. */
  protected @NotNull DdlBuilder alter(@NotNull DdlBuilder builder, @NotNull String kind, @NotNull DasObject object) {
    // With kind TABLE this writes ALTER TABLE followed by the object's reference, qualified as the
    // builder's options say.
    return builder.keyword("ALTER").space().keyword(kind).space().qualifiedRef(object);
  }
}
