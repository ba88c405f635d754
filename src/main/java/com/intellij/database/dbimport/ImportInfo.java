package com.intellij.database.dbimport;

import com.intellij.database.model.DasTable;
import com.intellij.database.view.editors.DatabaseEditorContext;

import org.jetbrains.annotations.NotNull;

/** One import's settings: where its statements are written and the table the rows go to. */
public final class ImportInfo {
  private final DatabaseEditorContext myContext;
  private final Cache myCache;

  public ImportInfo(@NotNull DatabaseEditorContext context, @NotNull DasTable table) {
    myContext = context;
    // Each ImportInfo makes one cache for the table it was given.
    myCache = new Cache(table);
  }

  public @NotNull DatabaseEditorContext getContext() {
    return myContext;
  }

  /** What the import has found out about its target. */
  public @NotNull Cache cache() {
    return myCache;
  }

  public static final class Cache {
    private final DasTable myTable;

    /**
     * Only ImportInfo makes a cache.
     */
    private Cache(@NotNull DasTable table) {
      myTable = table;
    }

    /** The table the rows go to, as the data source's model holds it. */
    public @NotNull DasTable getBasicTable() {
      return myTable;
    }
  }
}
