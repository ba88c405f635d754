package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;

/** A Vertica user or role: what privileges and objects are given to. */
public interface VertGrantee extends BasicModNamedElement, BasicModIdentifiedElement {
}
