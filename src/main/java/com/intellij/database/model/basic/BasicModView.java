package com.intellij.database.model.basic;

/** The changeable form of {@link BasicView}. */
public interface BasicModView extends BasicView, BasicModTableOrView, BasicModSourceAware {
}
