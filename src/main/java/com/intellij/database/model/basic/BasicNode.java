package com.intellij.database.model.basic;

/** A node that is shown by its class name, not by a model name. */
public interface BasicNode {
}
