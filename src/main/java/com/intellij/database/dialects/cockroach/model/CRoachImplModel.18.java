package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, (textStorage) -> new CRoachImplModel((ModelTextStorage)textStorage));

  final static class LightRoot extends LightBaseRoot implements CRoachRoot {
    private int myHashCode;

    /**
     * Each value gets its own bits, with the mask covering them: the boolean uses bit 4 (mask 16),
     * one nullable enum uses bits 2 to 3 (mask 12 = 0b1100) and the other uses bits 0 to 1 (mask
     * 3). A new packed value must use bits outside all three masks.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      final static class LightSchema extends LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        final static class LightLocalTable extends LightBaseRegularElement implements CRoachLocalTable {

          final static class LightKey extends LightBaseRegularElement implements CRoachKey {
          }

          /**
           * Lists the child kinds a local table can hold: checks, columns, foreign keys, indices
           * and keys.
           */
          static BasicMetaObject<CRoachLocalTable> META = new BasicMetaObject<>(ObjectKind.TABLE, CRoachLocalTable.class, LightLocalTable::new, LightLocalTable::importProperties, LightLocalTable._PROPERTIES, LightLocalTable._REFERENCES, new BasicMetaObject[]{LightCheck.META, LightLocalTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META});

          @Override
          public @NotNull
          BasicMetaObject<CRoachLocalTable> getMetaObject() {
            return META;
          }
        }

        final static class LightView extends LightBaseRegularElement implements CRoachView {
          private int myHashCode;

          @Override
          public @NotNull
          ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          public @Nullable
          Schema getParent() {
            return null;
          }

          @Override
          public @Nullable
          ModNamingIdentifyingFamily<CRoachView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CRoachSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull
          List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          public @NotNull
          List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull
          ModFamily<BasicModIndex> getIndices() {
            // A view has no indices. One shared NullFamily instance serves every family type here,
            // so the raw cast is what lets it fit each declared generic return type.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModPositioningNamingFamily<CRoachViewColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingIdentifyingFamily<PgGPlumBaseRule> getRules() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull
          ModNamingIdentifyingFamily<PgGPlumBaseTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable
          String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable
          String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull
          String identity() {
            // Same as identity(true), so surrogate parts are always included in this form.
            return identity(true);
          }

          @Override
          public @NotNull
          Iterable<? extends BasicElement> getPredecessors() {
            return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // A view orders as equal (0) against any element that is not a CRoachView. Only
            // view-to-view pairs reach the shared ordering logic.
            if (!(other instanceof CRoachView)) {
              return 0;
            }
            return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          public @NotNull
          String identity(boolean includingSurrogate) {
            return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull
          String getDisplayName() {
            return CRoachGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isObfuscated() {
            return CRoachGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            CRoachGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return CRoachGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            CRoachGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return CRoachGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            CRoachGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into one byte, one bit per flag
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable
          String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter runs checkFrozen before touching the field, so the assignment happens
            // only after the frozen check has passed.
            checkFrozen();
            // Comments are optional, so this uses the nullable variant of deduplicate. Equal
            // strings can then share one instance across the model.
            myComment = CRoachImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private List<SourceError> myErrors = CRoachImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull
          List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // The stored list goes through immutable(), so callers cannot modify the list this
            // getter hands back.
            myErrors = CRoachImplModel.immutable(errors);
          }

          public void setErrors(SourceError... errors) {
            // Routes through the list setter, so the varargs form gets the same frozen check and
            // immutable wrapping. Calling it with no arguments stores an empty list.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            // Reads back only the bit at shift 1 (mask 2). The other flags in the byte are left
            // untouched.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // applyCompact rewrites only the masked bit. This preserves the other five flags that
            // share _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 2);
          }

          @NotNull
          private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull
          String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are required to be non-null, unlike the comment. They are deduplicated the
            // same way as the initial NO_NAME value.
            myName = CRoachImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Starts at Long.MIN_VALUE rather than 0. A view that was never given an id therefore
           * does not look like one with id 0.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          private long myStateNumber = 0;
          private BasicReference myOwner;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
        }
      }
    }
  }
}
