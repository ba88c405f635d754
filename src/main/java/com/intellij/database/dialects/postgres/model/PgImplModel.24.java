package com.intellij.database.dialects.postgres.model;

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

final class PgImplModel extends BaseModel implements PgModel {
  public static final BasicMetaModel<PgModel> META =
    new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, storage -> new PgImplModel(((ModelTextStorage)storage)));

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    // packed flags: (value, shift, mask)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightForeignTable extends BaseModel.LightBaseRegularElement implements PgForeignTable {

          static final class LightForeignTableColumn extends BaseModel.LightBaseRegularElement implements PgForeignTableColumn {
          }


          static final class LightRule extends LightRuleBase implements PgRule {
            static final BasicMetaReference<PgRule, ?>[] _REFERENCES = null;
            static BasicMetaObject<PgRule> META =
              new BasicMetaObject<>(ObjectKind.RULE, PgRule.class, LightRule::new, LightRuleBase::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<PgRule> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends LightTriggerBase implements PgTrigger {
            /**
             * The accessor lambdas cast to PgGPlumBaseTrigger, so any trigger passed in that does
             * not implement that interface fails with ClassCastException. The getter, reference
             * getter and setter must all address the same call-routine reference.
             */
            static final BasicMetaReference<PgTrigger, ?>[] _REFERENCES =
              ContainerUtil.ar(new BasicMetaReference(LightTrigger.CALL_ROUTINE_REF, 1,
                                                      trigger -> ((PgGPlumBaseTrigger)trigger).getCallRoutine(),
                                                      trigger -> ((PgGPlumBaseTrigger)trigger).getCallRoutineRef(),
                                                      (trigger, ref) -> ((PgGPlumBaseTrigger)trigger).setCallRoutineRef((BasicReference)ref),
                                                      ContainerUtil.ar(new BasicMetaPropertyId[0])));

            static BasicMetaObject<PgTrigger> META =
              new BasicMetaObject<>(ObjectKind.TRIGGER, PgTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<PgTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * Lists the child kinds a foreign table can own: checks, columns, rules and triggers.
           */
          static BasicMetaObject<PgForeignTable> META =
            new BasicMetaObject<>(ObjectKind.FOREIGN_TABLE, PgForeignTable.class, LightForeignTable::new, LightForeignTable::importProperties, _PROPERTIES, _REFERENCES,
                                  new BasicMetaObject[]{LightCheck.META, LightForeignTableColumn.META, LightRule.META, LightTrigger.META});

          @Override
          public @NotNull BasicMetaObject<PgForeignTable> getMetaObject() {
            return META;
          }
        }

        static final class LightMatView extends BaseModel.LightBaseRegularElement implements PgMatView {


          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.MAT_VIEW;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<PgMatView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public PgSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // The kinds are still reported even though getFamilies is empty and every family
            // getter below returns NullFamily.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.RULE, ObjectKind.TRIGGER);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            // The raw cast lets the single NullFamily.INSTANCE stand in for every generically
            // typed family getter.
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
          public @NotNull ModPositioningNamingFamily<PgMatViewColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgIndex> getIndices() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgRule> getRules() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes surrogate parts in the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors(this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Anything that is not a PgMatView gets 0, so it ranks as equal rather than ordered.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof PgMatView)) return 0;
            return PgGeneratedModelUtil.getDisplayOrder(this, (PgMatView)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return PgGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return PgGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isObfuscated() {
            return PgGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            PgGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return PgGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            PgGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override 
          public boolean isWithDebugInfo() {
            return PgGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            PgGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }


          // packed boolean flags: (value, shift, mask)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the field is touched, so a rejected call leaves the
            // element unchanged.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }
          /**
           * Starts as an empty list, so getErrors does not return null before any setter runs.
           */
          private @NotNull List<SourceError> myErrors = immutable(Collections.emptyList());

          @Override
          public @NotNull List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // Null is accepted here and passed to immutable rather than stored directly.
            myErrors = immutable(errors);
          }

          public void setErrors(SourceError... errors) {
            // Delegates so the frozen check and wrapping are applied in one place. With no
            // arguments, this stores an empty list.
            setErrors(Arrays.asList(errors));
          }
          @Override
          public boolean isInvalid() {
            // Bit 1, mask 2. This must match setInvalid.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Only bit 1 changes; the other five flags in the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 1, 2);
          }
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are always stored through deduplicate, matching the initial NO_NAME value.
            myName = deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // Bit 3, mask 8. This must match setNameQuoted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }
          @Override
          public boolean isNameScripted() {
            // Bit 4, mask 16. Nothing in this class writes it, so it keeps its initial false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
        }

      }

    }

  }

}
