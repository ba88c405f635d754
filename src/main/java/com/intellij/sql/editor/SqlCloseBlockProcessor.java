package com.intellij.sql.editor;

/** What the editor's Enter adds after a block's opening whose end is missing (BEGIN … END;). */
public interface SqlCloseBlockProcessor {
}
