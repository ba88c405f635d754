package com.intellij.database.model.basic;

/** Who gets grants: a user or a role. */
public interface BasicGrantee extends BasicNamedElement {
}
