package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsRoutineType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
   /**
    * Routine element whose stored properties live in the delegate. Each setter compares with the
    * current value first and calls modifying(true) only when the value actually changes.
    */
   static final class Routine extends BaseRegularElement<MsRoutine> implements MsRoutine {

      @Override
      public @NotNull DasRoutine.Kind getRoutineKind() {
        return MsGeneratedModelUtil.getRoutineKind(this);
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind x) {
        MsGeneratedModelUtil.setRoutineKind(this, x);
      }

      @Override
      public boolean isWithDebugInfo() {
        return MsGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean x) {
        MsGeneratedModelUtil.setWithDebugInfo(this, x);
      }


      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public BasicDatabase getDatabase() {
        BasicElement parent = getParent();
        // A routine with no parent has no database and yields null.
        return parent == null ? null : parent.getDatabase();
      }

      /**
       * Arguments and columns are kept in separate families. familyOf maps ObjectKind.ARGUMENT and
       * ObjectKind.COLUMN to these two.
       */
      private final BasePositioningNamingFamily<Argument> myArguments =
        new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
      private final BasePositioningNamingFamily<RoutineColumn> myColumns =
        new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, RoutineColumn::new);

      @Override
      public @NotNull ModPositioningNamingFamily<? extends MsArgument> getArguments() {
        return myArguments;
      }

      @Override
      public @NotNull ModPositioningNamingFamily<? extends MsRoutineColumn> getColumns() {
        return myColumns;
      }

      @Override
      public @Nullable BaseFamily<?> familyOf( @NotNull ObjectKind kind) {
        if (kind == ObjectKind.ARGUMENT) return myArguments;
        if (kind == ObjectKind.COLUMN) return myColumns;
        // Any other kind has no child family on a routine.
        return null;
      }

      @Override
      public @Nullable String getComment() {
        return getDelegate().getComment();
      }

      @Override
      public void setComment(@Nullable String x) {
        // An equal value returns before modifying(true), so a no-op set leaves the modification
        // state untouched.
        if (eq(getComment(), x)) return;
        modifying(true);
        getDelegate().setComment(x);
      }

      @Override
      public @Nullable Date getCreatedTimestamp() {
        return getDelegate().getCreatedTimestamp();
      }

      @Override
      public void setCreatedTimestamp(@Nullable Date x) {
        if (eq(getCreatedTimestamp(), x)) return;
        modifying(true);
        getDelegate().setCreatedTimestamp(x);
      }

      @Override
      public boolean isEncrypted() {
        return getDelegate().isEncrypted();
      }

      @Override
      public void setEncrypted(boolean x) {
        if (x == isEncrypted()) return;
        modifying(true);
        getDelegate().setEncrypted(x);
      }

      @Override
      public @NotNull List<NameValueType> getExtendedProperties() {
        return getDelegate().getExtendedProperties();
      }

      @Override
      public void setExtendedProperties( @Nullable List<NameValueType> x) {
        // Only the case where both lists are empty is skipped. Equal non-empty lists still mark
        // the routine modified and are written again.
        if (x.isEmpty() && getExtendedProperties().isEmpty()) return;
        modifying(true);
        getDelegate().setExtendedProperties(x);
      }

      @Override
      public void setExtendedProperties(NameValueType... x) {
        // Arrays.asList gives a fixed-size list backed by the passed array, so an empty varargs
        // call takes the both-empty shortcut.
        setExtendedProperties(Arrays.asList(x));
      }

      @Override
      public @Nullable Date getModifiedTimestamp() {
        return getDelegate().getModifiedTimestamp();
      }

      @Override
      public void setModifiedTimestamp(@Nullable Date x) {
        if (eq(getModifiedTimestamp(), x)) return;
        modifying(true);
        getDelegate().setModifiedTimestamp(x);
      }

      @Override
      public @NotNull String getName() {
        return getNameImpl();
      }

      @Override
      public void setName( @NotNull String x) {
        // A rename to the same name returns early, so handleRename runs only on a real change.
        if (getName().equals(x)) return;
        modifying(true);
        // The old name is read before the delegate is overwritten, so handleRename receives the
        // previous name and not the new one.
        String name0 = getName();
        getDelegate().setName(x);
        MsGeneratedModelUtil.handleRename(this, name0);
      }

      @Override
      public boolean isNameQuoted() {
        return getDelegate().isNameQuoted();
      }

      @Override
      public void setNameQuoted(boolean x) {
        if (isNameQuoted() == x) return;
        modifying(true);
        getDelegate().setNameQuoted(x);
      }

      @Override
      public boolean isNameScripted() {
        return getDelegate().isNameScripted();
      }

      @Override
      public void setNameScripted(boolean x) {
        if (isNameScripted() == x) return;
        modifying(true);
        getDelegate().setNameScripted(x);
      }

      @Override
      public boolean isNameSurrogate() {
        return getDelegate().isNameSurrogate();
      }

      @Override
      public void setNameSurrogate(boolean x) {
        if (isNameSurrogate() == x) return;
        modifying(true);
        getDelegate().setNameSurrogate(x);
      }

      @Override
      public long getObjectId() {
        return getDelegate().getObjectId();
      }

      @Override
      public void setObjectId(long x) {
        if (getObjectId() == x) return;
        modifying(true);
        // the database index is keyed by object id, so re-register under the new id
        MsImplModel.Database database = (MsImplModel.Database)getDatabase();
        // This must run before the delegate update, while getObjectId() still returns the old id.
        // Otherwise the old entry stays in the index under the stale id.
        database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
        getDelegate().setObjectId(x);
        database.getIndex().registerIdentifiedElement(getObjectId(), this);
      }

      @Override
      public boolean isOutdated() {
        return getDelegate().isOutdated();
      }

      @Override
      public void setOutdated(boolean x) {
        if (isOutdated() == x) return;
        modifying(true);
        getDelegate().setOutdated(x);
      }

      @Override
      public @Nullable MsRoutineType getRoutineType() {
        return getDelegate().getRoutineType();
      }

      @Override
      public void setRoutineType(@Nullable MsRoutineType x) {
        if (eq(getRoutineType(), x)) return;
        modifying(true);
        getDelegate().setRoutineType(x);
      }

      @Override
      public int getSourceTextLength() {
        return getDelegate().getSourceTextLength();
      }

      @Override
      public void setSourceTextLength(int x) {
        if (getSourceTextLength() == x) return;
        modifying(true);
        getDelegate().setSourceTextLength(x);
      }
   }
}
