package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts its argument to ModelTextStorage, so it must always be handed that type.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, PgImplModel.LightRoot.META, PgModel.class, e -> new PgImplModel((ModelTextStorage)e));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myStateNumber = 0;

        static final class LightMatView extends LightBaseRegularElement implements PgMatView {

          static final class LightMatViewColumn extends LightBaseRegularElement implements PgMatViewColumn {
            static final BasicMetaReference<PgMatViewColumn, ?>[] _REFERENCES = null;

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String mine = getComment();
              if (mine != null) {
                consumer.accept("Comment", PropertyConverter.export(mine));
              }
              DataType dataType = getDataType();
              // The element's own getDataType is never null here, but the check also protects
              // against overrides.
              if (dataType != null && !PgImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              mine = getName();
              if (mine != null && !PgImplModel.eq(mine, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(mine));
              }
              boolean pMine = isNameQuoted();
              if (pMine) {
                consumer.accept("NameQuoted", PropertyConverter.export(pMine));
              }
              pMine = isNameScripted();
              if (pMine) {
                consumer.accept("NameScripted", PropertyConverter.export(pMine));
              }
              pMine = isNameSurrogate();
              if (pMine) {
                consumer.accept("NameSurrogate", PropertyConverter.export(pMine));
              }
              pMine = isNotNull();
              if (pMine) {
                consumer.accept("NotNull", PropertyConverter.export(pMine));
              }
              pMine = isOutdated();
              if (pMine) {
                consumer.accept("Outdated", PropertyConverter.export(pMine));
              }
              short pMine_1 = getPosition();
              // A zero position is the default and is not exported. A real position of zero
              // therefore reads back as zero anyway.
              if (pMine_1 != 0) {
                consumer.accept("Position", PropertyConverter.export(pMine_1));
              }
              long pMine_2 = getStateNumber();
              if (pMine_2 != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(pMine_2));
              }
            }

            /**
             * Every property is assigned, even when its key is missing, so a missing key resets
             * the value to its default rather than keeping the current one. The key strings must
             * match those written by exportProperties.
             */
            static void importProperties(@NotNull PgMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String Comment = _properties.get("Comment");
              String DataType = _properties.get("DataType");
              String Name = _properties.get("Name");
              String NameQuoted = _properties.get("NameQuoted");
              String NameScripted = _properties.get("NameScripted");
              String NameSurrogate = _properties.get("NameSurrogate");
              String NotNull = _properties.get("NotNull");
              String Outdated = _properties.get("Outdated");
              String Position = _properties.get("Position");
              String StateNumber = _properties.get("StateNumber");
              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short) 0);
              _obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
            }

            /**
             * The second argument of each entry is that property's default. It must agree with the
             * defaults skipped in exportProperties and applied in importProperties.
             */
            static final BasicMetaProperty<PgMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short) 0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true),
              new BasicMetaProperty(STATE_NUMBER, 0L, o -> ((PgBaseLikeColumn)o).getStateNumber(), (o, v) -> ((PgBaseLikeColumn)o).setStateNumber((Long)v), true)
            };

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form, which the META descriptor also uses to fill freshly
              // created elements.
              importProperties(this, _properties);
            }

            /**
             * A null child array matches hasChildren() returning false: a mat-view column holds no
             * nested objects.
             */
            static BasicMetaObject<PgMatViewColumn> META = new BasicMetaObject(ObjectKind.COLUMN, PgMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<PgMatViewColumn> getMetaObject() {
              return META;
            }

            private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // Every setter checks the frozen state before writing, so the check runs before any
              // field changes.
              checkFrozen();
              // Names are passed through deduplicate on every write, including the initial
              // NO_NAME, so equal names can share one stored string.
              myName = PgImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit value 4 of _compact0. With NotNull and NameQuoted both set, those two
              // flags take the bits valued 1 and 4.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Booleans in _compact0 use shift n with mask 1<<n: NotNull 0/1, Outdated 1/2,
              // NameQuoted 2/4, NameScripted 3/8, NameSurrogate 4/16. Each setter must use the
              // same pair as its getter, and no two properties may share a mask, or one flag would
              // overwrite another.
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

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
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

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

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
          }

          static final class LightIndex extends LightIndexBase implements PgIndex {
            /**
             * An index refers to its access method and its tablespace. Each entry pairs the
             * resolved getter with the raw reference getter and setter.
             */
            static final BasicMetaReference<PgIndex, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(ACCESS_METHOD_REF, 1, o -> ((PgGPlumBaseIndex)o).getAccessMethod(), o -> ((PgGPlumBaseIndex)o).getAccessMethodRef(), (o, v) -> ((PgGPlumBaseIndex)o).setAccessMethodRef((BasicReference)v), new BasicMetaPropertyId[0]),
              new BasicMetaReference(TABLESPACE_REF, 1, o -> ((PgGPlumBaseIndex)o).getTablespace(), o -> ((PgGPlumBaseIndex)o).getTablespaceRef(), (o, v) -> ((PgGPlumBaseIndex)o).setTablespaceRef((BasicReference)v), new BasicMetaPropertyId[0])
            };

            /**
             * Uses the property table and importer inherited from LightIndexBase, so the index
             * adds only its references.
             */
            static BasicMetaObject<PgIndex> META = new BasicMetaObject(ObjectKind.INDEX, PgIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<PgIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightRule extends LightRuleBase implements PgRule {
            /**
             * A rule declares no references, so null is passed where the index and trigger pass an
             * array.
             */
            static final BasicMetaReference<PgRule, ?>[] _REFERENCES = null;

            static BasicMetaObject<PgRule> META = new BasicMetaObject(ObjectKind.RULE, PgRule.class, LightRule::new, LightRuleBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<PgRule> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends LightTriggerBase implements PgTrigger {
            /**
             * A trigger refers only to the routine it calls.
             */
            static final BasicMetaReference<PgTrigger, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(CALL_ROUTINE_REF, 1, o -> ((PgGPlumBaseTrigger)o).getCallRoutine(), o -> ((PgGPlumBaseTrigger)o).getCallRoutineRef(), (o, v) -> ((PgGPlumBaseTrigger)o).setCallRoutineRef((BasicReference)v), new BasicMetaPropertyId[0])
            };

            static BasicMetaObject<PgTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, PgTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<PgTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * Lists the object kinds a materialized view may contain: columns, indexes, rules and
           * triggers. An element of another kind cannot be created under it through this
           * descriptor.
           */
          static BasicMetaObject<PgMatView> META = new BasicMetaObject(ObjectKind.MAT_VIEW, PgMatView.class, LightMatView::new, LightMatView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightMatViewColumn.META, LightIndex.META, LightRule.META, LightTrigger.META});

          @Override
          public @NotNull BasicMetaObject<PgMatView> getMetaObject() {
            return META;
          }

          private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myStateNumber = 0;
        }
      }
    }

    // bit-packed property values of the root
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
  }
}
