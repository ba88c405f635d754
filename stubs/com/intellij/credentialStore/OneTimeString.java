// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.credentialStore;

/** A secret, such as a user's password, that a model holds but never writes out. */
public final class OneTimeString {
}
