package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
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
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts its argument to ModelTextStorage, so any other storage type passed in fails
   * with ClassCastException. LightRoot.META is the root of the meta tree for GREENPLUM.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, t -> new GPlumImplModel((ModelTextStorage)t));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          static final class LightRule extends LightRuleBase implements GPlumRule {
            /**
             * Rules declare no references of their own.
             */
            static final BasicMetaReference<GPlumRule, ?>[] _REFERENCES = null;

            static BasicMetaObject<GPlumRule> META =
              new BasicMetaObject<>(ObjectKind.RULE, GPlumRule.class, LightRule::new, LightRuleBase::importProperties, _PROPERTIES,
                                    _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {
            /**
             * Each accessor casts the element to PgGPlumBaseTrigger, so every element using this
             * reference must be one. The setter accepts only a BasicReference.
             */
            static final BasicMetaReference<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(CALL_ROUTINE_REF, 1, o -> ((PgGPlumBaseTrigger)o).getCallRoutine(),
                                     o -> ((PgGPlumBaseTrigger)o).getCallRoutineRef(),
                                     (o, r) -> ((PgGPlumBaseTrigger)o).setCallRoutineRef((BasicReference)r),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            static BasicMetaObject<GPlumTrigger> META =
              new BasicMetaObject<>(ObjectKind.TRIGGER, GPlumTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES,
                                    _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * The child array lists every element kind a local table may contain. A kind left out
           * here is not available as a table child.
           */
          static BasicMetaObject<GPlumLocalTable> META =
            new BasicMetaObject<>(ObjectKind.TABLE, GPlumLocalTable.class, LightLocalTable::new, LightLocalTable::importProperties, _PROPERTIES,
                                  _REFERENCES, new BasicMetaObject[]{LightCheck.META, LightLocalTableColumn.META, LightForeignKey.META, LightIndex.META,
                                  LightKey.META, LightPartition.META, LightRule.META, LightTrigger.META});

          @Override
          public @NotNull BasicMetaObject<GPlumLocalTable> getMetaObject() {
            return META;
          }
        }

        static final class LightView extends LightBaseRegularElement implements GPlumView {
          /**
           * The hash code is held here and set through setStoredHashCode. It reads 0 until set.
           */
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // The view declares column, rule and trigger as its family kinds, in that order.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            // One shared NullFamily.INSTANCE serves every family getter. The raw cast lets that
            // single instance stand in for each element type.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<GPlumViewColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumRule> getRules() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Surrogate parts are included by default.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull
          int getDisplayOrder(@NotNull BasicElement other) {
            // Only another GPlumView is ordered through the utility. Anything else compares as 0,
            // neither before nor after.
            return other instanceof GPlumView ? GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed one bit each: system, invalid, outdated, nameQuoted, nameScripted, nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter checks the frozen state before assigning, so a frozen element is
            // rejected before any field changes.
            checkFrozen();
            // Null is accepted and stored as null.
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private List<SourceError> myErrors = immutable(Collections.emptyList());

          @Override
          public @NotNull List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // Whatever list is passed is stored through immutable(), so callers cannot change it
            // through getErrors().
            myErrors = immutable(errors);
          }

          public void setErrors(SourceError... errors) {
            // With no arguments this stores an empty list. A null array makes Arrays.asList throw
            // NullPointerException.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Each flag setter rewrites only its own bit of _compact0 (bit 1 here, mask 1 << 1 =
            // 2). The shift and mask must match the getter and the initializer, or flags would
            // read each other's bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 1 << 1);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Bit 3 with mask 1 << 3 = 8. With invalid also set, the byte carries 2 | 8 = 10 in
            // the flag bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 1 << 3);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 4 (mask 1 << 4 = 16) holds the nameScripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 1 << 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 5 (mask 1 << 5 = 32), the highest flag bit in use, holds nameSurrogate. Two bits
            // of the byte remain free.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 1 << 5);
          }

          /**
           * The id starts at Long.MIN_VALUE, not 0, so a default id cannot equal a real id of 0.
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
            // Bit 2 (mask 1 << 2 = 4) holds the outdated flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 1 << 2);
          }

          /**
           * The length starts at 0 until set.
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
           * The state number starts at 0 until set.
           */
          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            // Bit 0 (mask 1) holds the system flag, the lowest of the six packed booleans.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          private BasicReference myOwner;

          @Override
          public @Nullable GPlumRole getOwner() {
            return null;
          }
        }

        /**
         * The schema keeps its own name, comment, id and state number, with the same defaults as
         * the view: NO_NAME, null, Long.MIN_VALUE and 0.
         */
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;
      }

      /**
       * The database keeps its own hash code, comment, name and id, with the same defaults as the
       * schema.
       */
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
    }

    private int myHashCode;

    /**
     * Bit 4 holds a boolean. Bits 2-3 (mask 3 << 2 = 12) and bits 0-1 (mask 3) each hold a
     * nullable enum in two bits, so each enum has four codes, null included. Masks must not
     * overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 3 << 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;
  }
}
