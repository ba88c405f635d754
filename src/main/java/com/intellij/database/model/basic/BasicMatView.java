package com.intellij.database.model.basic;

/** A materialized view: a view whose rows are stored, and refreshed on demand. */
public interface BasicMatView extends BasicTableOrView, BasicSourceAware {
}
