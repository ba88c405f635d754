package com.intellij.database.dataSource.url.ui;

import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.url.template.UrlEditorModel;
import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Checks the URL that the data source dialog's editor holds, for the drivers it knows. */
public abstract class UrlEditorInspector {
  /**
   * Inspectors are registered under this extension point name.
   */
  public static final ExtensionPointName<UrlEditorInspector> EP_NAME = ExtensionPointName.create("com.intellij.database.urlEditorInspector");

  /** Whether this inspector checks URLs of the driver. */
  protected abstract boolean canInspectInstanceOf(@NotNull DatabaseDriver driver);

  /**
   * inspect calls this only for drivers that canInspectInstanceOf accepts. A direct call skips
   * that check.
   */
  public abstract void runInspection(@NotNull Context context, @NotNull InspectionConsumer consumer);

  /** Runs the inspection when it applies to the context's driver. */
  public final void inspect(@NotNull Context context, @NotNull InspectionConsumer consumer) {
    if (canInspectInstanceOf(context.getDriver())) runInspection(context, consumer);
  }

  /** The driver and the URL's parameters under inspection. */
  public static final class Context {
    private final DatabaseDriver myDriver;
    private final UrlEditorModel myModel;

    /**
     * The context holds the driver and model given here, so changes to the model show through
     * getModel.
     */
    public Context(@NotNull DatabaseDriver driver, @NotNull UrlEditorModel model) {
      myDriver = driver;
      myModel = model;
    }

    public @NotNull DatabaseDriver getDriver() {
      return myDriver;
    }

    public @NotNull UrlEditorModel getModel() {
      return myModel;
    }
  }

  /** Takes the findings of an inspection. */
  public interface InspectionConsumer {
    /**
     * fixes may be empty for a warning with no remedy. details, where not null, is text beside the
     * message.
     */
    void warning(@NotNull @Nls String message, @Nullable @Nls String details, Fix @NotNull ... fixes);
  }

  /** A change of the URL that mends a finding. */
  public interface Fix {
    @NotNull @Nls String getName();

    void apply(@NotNull Context context);
  }
}
