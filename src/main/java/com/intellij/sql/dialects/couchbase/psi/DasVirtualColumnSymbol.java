/*
 * Represents a name as a virtual database symbol of column kind, tied to the SQL element it came
 * from. The constructor checks both arguments before handing them to the DasVirtualSymbol base,
 * and getKind always reports ObjectKind.COLUMN. A null argument, or a null result from getKind, is
 * reported through one helper that picks the message and the exception type by index.
 */
package com.intellij.sql.dialects.couchbase.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.symbols.virtual.DasVirtualSymbol;

import org.jetbrains.annotations.NotNull;

public class DasVirtualColumnSymbol extends DasVirtualSymbol {
   public DasVirtualColumnSymbol(@NotNull String name, @NotNull SqlElement context) {
      super(checked(name, context), context);
   }

   /**
    * Runs before the superclass constructor, so a null name or context fails here with
    * IllegalArgumentException; only the name is returned, and context reaches the base constructor
    * separately.
    */
   private static String checked(String name, SqlElement context) {
      if (name == null) {
         $$$reportNull$$$0(0);
      }

      if (context == null) {
         $$$reportNull$$$0(1);
      }
      return name;
   }

   @Override
   @NotNull
   public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.COLUMN;
      if (objectKind == null) {
         $$$reportNull$$$0(2);
      }

      return objectKind;
   }

   /**
    * Index 2 stands for a null return from getKind and builds a two-value message with
    * IllegalStateException; indexes 0 and 1 name the constructor parameters name and context and
    * raise IllegalArgumentException.
    */
   private static void $$$reportNull$$$0(int index) {
      String format;
      switch(index) {
         case 2:
            format = "@NotNull method %s.%s must not return null";
            break;
         default:
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
      }

      Object[] args;
      switch(index) {
         case 2:
            args = new Object[2];
            break;
         default:
            args = new Object[3];
      }

      switch(index) {
         case 1:
            args[0] = "context";
            break;
         case 2:
            args[0] = "com/intellij/sql/dialects/couchbase/psi/DasVirtualColumnSymbol";
            break;
         default:
            args[0] = "name";
      }

      switch(index) {
         case 2:
            args[1] = "getKind";
            break;
         default:
            args[1] = "com/intellij/sql/dialects/couchbase/psi/DasVirtualColumnSymbol";
      }

      // The return-value message has only two placeholders, so index 2 leaves its two-element
      // array without a method slot.
      switch(index) {
         case 2:
            break;
         default:
            args[2] = "<init>";
      }

      String exceptionMessage = String.format(format, args);
      switch(index) {
         case 2:
            throw new IllegalStateException(exceptionMessage);
         default:
            throw new IllegalArgumentException(exceptionMessage);
      }
   }
}
