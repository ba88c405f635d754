package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated SYBASE ASE model: each Light* class keeps its properties in plain fields, with
 * booleans and small enums packed into byte fields.
 */
final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The factory lambda builds a new AseImplModel from the stream it is given; META is the entry
   * point that ties Dbms.SYBASE to the LightRoot meta object.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, (fileStream -> new AseImplModel(fileStream)));

  static final class LightRoot extends LightBaseRoot implements AseRoot {

    private int myHashCode;

    // packed property bits: a boolean at bit 2, a nullable enum in bits 0-1
    private byte _compact0 = (byte)(0
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * A null array means the root declares no meta references; the database, schema, table and
     * trigger levels do the same.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {

      private int myHashCode;

      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements AseSchema {

        private int myHashCode;

        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements AseTable {

          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;

          static final class LightKey extends LightBaseRegularElement implements AseKey {

            /**
             * _PROPERTIES and _REFERENCES are not declared in LightKey, so they resolve to
             * inherited or enclosing members; _REFERENCES here is LightTable's null array.
             */
            static BasicMetaObject<AseKey> META = new BasicMetaObject<AseKey>(
            ObjectKind.KEY, AseKey.class, LightKey::new, LightKey::importProperties,
              _PROPERTIES, _REFERENCES,
              null);

            @Override
            @NotNull
            public final BasicMetaObject<AseKey> getMetaObject() {return META;}

          }
          static final class LightTrigger extends LightTriggerBase implements AseTrigger {

            static final BasicMetaReference<AseTrigger, ?>[] _REFERENCES = null;

            /**
             * Properties come from LightTrigger, but import goes through
             * LightTriggerBase::importProperties.
             */
            static BasicMetaObject<AseTrigger> META = new BasicMetaObject<>(
            ObjectKind.TRIGGER, AseTrigger.class, LightTrigger::new, LightTriggerBase::importProperties,
            LightTrigger._PROPERTIES, _REFERENCES,
              null);

            @Override
            @NotNull
            public final BasicMetaObject<AseTrigger> getMetaObject() {return META;}
          }

          /**
           * The array lists every child kind a table can hold; a child kind missing from it has no
           * meta object under a table.
           */
          static BasicMetaObject<AseTable> META = new BasicMetaObject<AseTable>(
          ObjectKind.TABLE, AseTable.class, LightTable::new, LightTable::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META});

          @Override
          @NotNull
          public final BasicMetaObject<AseTable> getMetaObject() {return META;}

        }
        /**
         * The view has no META or _REFERENCES. Its parent, database, schema and every child family
         * are fixed as absent, so each property lives only in the fields below.
         */
        static final class LightView extends LightBaseRegularElement implements AseView {

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove kinds. It is
            // built anew on each call.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public AseSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<AseView> getParentFamily() {
            return null;
          }

          private int myHashCode;
          /**
           * Only stores the value; nothing in this class computes or checks it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Every family accessor returns the shared NullFamily.INSTANCE, so a view never holds
           * indices, keys, foreign keys, checks, columns or triggers of its own. This matches
           * hasChildren() returning false.
           */
          @Override
          public ModFamily<BasicModIndex> getIndices() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingFamily<BasicModKey> getKeys() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {return NullFamily.INSTANCE;}

          @Override
          public ModPositioningNamingFamily<AseViewColumn> getColumns() {return NullFamily.INSTANCE;}

          @Override
          public ModNamingIdentifyingFamily<AseTrigger> getTriggers() {return NullFamily.INSTANCE;}

          @Override
          @Nullable
          public String getRealName() {
            return AseGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return AseGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return AseGeneratedModelUtil.getPredecessors(this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return AseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Display order is only defined between two views; any other element compares as 0,
            // meaning no preferred order.
            if (other instanceof AseView) {
              return AseGeneratedModelUtil.getDisplayOrder(this, ((AseView) other));
            }
            return 0;
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String result = AseGeneratedModelUtil.identity(this, includingSurrogate);
            return result;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String displayName = AseGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return AseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            AseGeneratedModelUtil.setComment(this, comment);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            List<SourceError> errors = AseGeneratedModelUtil.getErrors(this);
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            AseGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Arrays.asList wraps the varargs array without copying it. A null array argument
            // throws NullPointerException before the list overload is reached.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return AseGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            AseGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return AseGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            AseGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return AseGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            AseGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return AseGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            AseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return AseGeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          // packed flags: bit 0 system, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(0
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );


          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            @NotNull String myName = this.myName;
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // checkFrozen() runs before the field is written, so if it throws, the stored value is
            // left unchanged. Every setter below follows the same order.
            checkFrozen();
            // Goes through the same deduplicate call as the field initializer, so every stored
            // name is a result of that call.
            myName = AseImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // Each flag pairs a bit index with the mask 1 << index (2 with 4 here). Changing one
            // without the other reads or overwrites a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only the masked bit is replaced and the other four flags are kept. For example, with
            // system and nameQuoted set the byte is 1|4 = 5; then setNameSurrogate(true) makes it
            // 5|16 = 21. All five flags together reach at most 31, so the (byte) cast never loses
            // a bit.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          /**
           * Holds Long.MIN_VALUE until setObjectId is called.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * Starts at 0 and is stored as given. No range is checked here, so a negative length is
           * accepted.
           */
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

          /**
           * Holds -1 until setStateNumber is called.
           */
          private int myStateNumber = -1;

          @Override
          public int getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(int stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            // System is bit 0 with mask 1, the lowest bit of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }
        }
      }
    }

  }

}
