// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui.components;

import javax.swing.JTabbedPane;

/** Swing's tabbed pane. */
public class JBTabbedPane extends JTabbedPane {
}
