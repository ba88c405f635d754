package com.intellij.database.psi;

import com.intellij.database.model.DasRoutine;

/** A routine of a data source, as the project's elements show it; its delegate is the model's (or the source's) routine. */
public interface DbRoutine extends DbElement, DasRoutine {
}
