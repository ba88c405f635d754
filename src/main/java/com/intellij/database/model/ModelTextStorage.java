package com.intellij.database.model;

/**
 * The storage that a model is created over. A model's element properties are held as the text
 * that {@code exportProperties} writes; this storage is where a model built from such text starts.
 */
public class ModelTextStorage {
}
