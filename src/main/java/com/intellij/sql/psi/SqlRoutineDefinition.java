package com.intellij.sql.psi;

import com.intellij.database.model.PsiObject;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;

/** A statement that defines a routine. */
public interface SqlRoutineDefinition extends SqlElement, PsiObject {
  /** The parts of the parsed body; none when the body isn't parsed. */
  @NotNull JBIterable<? extends PsiElement> getBody();
}
