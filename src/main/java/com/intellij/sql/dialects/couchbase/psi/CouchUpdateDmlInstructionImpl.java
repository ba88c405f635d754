/*
 * Extends name resolution for an UPDATE-style statement. It first offers the inherited
 * declarations to the scope processor. It then takes each reference assigned in the statement's
 * SET clause, reduces it to its outermost qualifier, and offers that qualifier as a virtual column
 * symbol. The SET clause supplies both bare reference children and the left-hand sides of its
 * assignments, walked in that order. Resolution stops as soon as the processor returns false.
 */
package com.intellij.sql.dialects.couchbase.psi;

import com.intellij.database.symbols.DasSymbol;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlSetAssignment;
import com.intellij.sql.psi.SqlSetClause;
import com.intellij.sql.psi.impl.SqlDmlInstructionImpl;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CouchUpdateDmlInstructionImpl extends SqlDmlInstructionImpl {
   public CouchUpdateDmlInstructionImpl(@NotNull IElementType elementType) {
      super(checked(elementType));
   }

   private static IElementType checked(IElementType elementType) {
      if (elementType == null) $$$reportNull$$$0(0);
      return elementType;
   }

   @Override
   public boolean processDeclarations(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
      if (processor == null) {
         $$$reportNull$$$0(1);
      }

      if (state == null) {
         $$$reportNull$$$0(2);
      }

      if (place == null) {
         $$$reportNull$$$0(3);
      }

      // Inherited declarations come first; if the processor has already stopped, no virtual
      // columns are offered.
      if (!super.processDeclarations(processor, state, lastParent, place)) return false;

      SqlSetClause setClause = PsiTreeUtil.getChildOfType(this, SqlSetClause.class);
      List<SqlSetAssignment> commands = PsiTreeUtil.getChildrenOfTypeAsList(setClause, SqlSetAssignment.class);
      List<SqlReferenceExpression> updateExpressions = PsiTreeUtil.getChildrenOfTypeAsList(setClause, SqlReferenceExpression.class);
      // Bare references come first, then assignment left sides; a left side that is not a
      // reference is cast to null by tryCast and dropped by mapNotNull.
      updateExpressions = ContainerUtil.concat(updateExpressions, ContainerUtil.mapNotNull(commands, it ->
         ObjectUtils.tryCast(it.getLValue(), SqlReferenceExpression.class)));

      for (SqlReferenceExpression reference : updateExpressions) {
         // walk up to the outermost qualifier of the reference
         SqlReferenceExpression parent = reference;
         // For a.b.c the loop steps from a.b.c to a.b to a, then stops because a has no qualifier;
         // if a qualifier is not a reference, parent becomes null and the reference is skipped.
         while (parent != null && parent.getQualifierExpression() != null) {
            parent = ObjectUtils.tryCast(parent.getQualifierExpression(), SqlReferenceExpression.class);
         }

         if (parent != null) {
            DasSymbol virtual = new DasVirtualColumnSymbol(parent.getName(), parent);
            // A false result means the processor needs nothing more, so the whole search ends
            // here.
            if (!processor.execute(virtual, state)) return false;
         }
      }

      return true;
   }

   /**
    * Indexes 1 to 3 name the processDeclarations parameters, and any other index names the
    * constructor's elementType; the method always throws IllegalArgumentException.
    */
   private static void $$$reportNull$$$0(int index) {
      Object[] args = new Object[3];
      switch(index) {
         case 1:
            args[0] = "processor";
            break;
         case 2:
            args[0] = "state";
            break;
         case 3:
            args[0] = "place";
            break;
         default:
            args[0] = "elementType";
      }

      args[1] = "com/intellij/sql/dialects/couchbase/psi/CouchUpdateDmlInstructionImpl";
      switch(index) {
         case 1:
         case 2:
         case 3:
            args[2] = "processDeclarations";
            break;
         default:
            args[2] = "<init>";
      }

      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
   }
}
