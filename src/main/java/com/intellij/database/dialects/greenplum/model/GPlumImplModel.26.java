package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel
  implements GPlumModel {

  /**
   * The factory casts its argument to ModelTextStorage. Any other type throws ClassCastException
   * when the model is created.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    value -> new GPlumImplModel((ModelTextStorage)value)
  );

  static final class LightRoot extends BaseModel.LightBaseRoot
    implements GPlumRoot {

    private int myHashCode;

    /**
     * Null, not an empty array, is what the root meta receives for references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement
      implements GPlumDatabase {

      private int myHashCode;

      static final class LightSchema extends BaseModel.LightBaseRegularElement
        implements GPlumSchema {

        private int myHashCode;

        static final class LightDefType extends BaseModel.LightBaseRegularElement
          implements GPlumDefType {

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // A def type here has no parent, database or schema. Callers walking upward must
            // handle null at this level.
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumDefType> getParentFamily() {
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
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Arrays.asList returns a fixed-size list, so callers cannot add or remove kinds. The
            // kinds are listed even though getFamilies below returns no family for them.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.OBJECT_ATTRIBUTE);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // Immutable and empty: iterating families of a def type always yields nothing.
            return Collections.emptyList();
          }

          /**
           * The stored hash stays 0 until this setter runs. Nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          private int myHashCode;

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumDefTypeCheck> getChecks_2() {
            // One shared NullFamily instance serves every family type through a raw, unchecked
            // cast. Callers therefore never get null, and compare by kind, not identity.
            return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<GPlumDefTypeAttribute> getAttributes() {
            // Same shared instance as getChecks_2.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            // Derived from this element by the shared utility. It is not a stored property, so it
            // has no entry in any property array.
            return GPlumGeneratedModelUtil.getRealName(this);
          }
        }

        static final class LightMatView extends BaseModel.LightBaseRegularElement
          implements GPlumMatView {

          static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement
            implements GPlumMatViewColumn {

            @NotNull
            @Override
            public BasicMetaObject<GPlumMatViewColumn> getMetaObject() {
              return META;
            }

            /**
             * Any key absent from the map falls back to a fixed default instead of leaving the old
             * value. Comment falls back to null, Name to NO_NAME, DataType to NO_DATA_TYPE,
             * booleans to false, and numbers to zero. Every property is written on each call.
             */
            static void importProperties(@NotNull GPlumMatViewColumn _obj,
                                         @NotNull NameValueGetter<String> _properties) {
              // All values arrive as strings and are converted per type below. Reading them all
              // first keeps the setter calls in one fixed order.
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

              _obj.setComment(Comment != null
                              ? PropertyConverter.importString(Comment)
                              : null);
              _obj.setDataType(DataType != null
                               ? PropertyConverter.importDataType(DataType)
                               : ModelConsts.NO_DATA_TYPE);
              _obj.setName(Name != null
                           ? PropertyConverter.importString(Name)
                           : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null
                                 ? PropertyConverter.importBoolean(NameQuoted)
                                 : false);
              _obj.setNameScripted(NameScripted != null
                                   ? PropertyConverter.importBoolean(NameScripted)
                                   : false);
              _obj.setNameSurrogate(NameSurrogate != null
                                    ? PropertyConverter.importBoolean(NameSurrogate)
                                    : false);
              _obj.setNotNull(NotNull != null
                              ? PropertyConverter.importBoolean(NotNull)
                              : false);
              _obj.setOutdated(Outdated != null
                               ? PropertyConverter.importBoolean(Outdated)
                               : false);
              // Position is narrowed to short, so a missing value becomes (short)0 and not an int
              // zero. This matches the default in _PROPERTIES.
              _obj.setPosition(Position != null
                               ? PropertyConverter.importShort(Position)
                               : (short)0);
              _obj.setStateNumber(StateNumber != null
                                  ? PropertyConverter.importLong(StateNumber)
                                  : (long)0);
            }

            /**
             * Each default here must match the fallback in importProperties, so a column built
             * from empty properties compares equal to one with untouched defaults. The entries
             * must stay above META, because static fields initialise in textual order and META
             * would otherwise capture null.
             */
            static final BasicMetaProperty<GPlumMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                COMMENT,
                null,
                _obj -> _obj.getComment(),
                (_obj, v) -> _obj.setComment((String)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                _obj -> _obj.getDataType(),
                (_obj, v) -> _obj.setDataType((DataType)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                NAME,
                ModelConsts.NO_NAME,
                _obj -> _obj.getName(),
                (_obj, v) -> _obj.setName((String)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                NAME_QUOTED,
                false,
                _obj -> _obj.isNameQuoted(),
                (_obj, v) -> _obj.setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                NAME_SCRIPTED,
                false,
                _obj -> _obj.isNameScripted(),
                (_obj, v) -> _obj.setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                NAME_SURROGATE,
                false,
                _obj -> _obj.isNameSurrogate(),
                (_obj, v) -> _obj.setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                NOT_NULL,
                false,
                _obj -> _obj.isNotNull(),
                (_obj, v) -> _obj.setNotNull((Boolean)v),
                false
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                OUTDATED,
                false,
                _obj -> _obj.isOutdated(),
                (_obj, v) -> _obj.setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                POSITION,
                (short)0,
                _obj -> _obj.getPosition(),
                (_obj, v) -> _obj.setPosition((Short)v),
                true
              ),
              new BasicMetaProperty<GPlumMatViewColumn, Object>(
                STATE_NUMBER,
                (long)0,
                _obj -> _obj.getStateNumber(),
                (_obj, v) -> _obj.setStateNumber((Long)v),
                true
              ),
            };

            /**
             * Columns carry no references, and null is passed to META as-is.
             */
            static final BasicMetaReference<GPlumMatViewColumn, ?>[] _REFERENCES = null;

            /**
             * Declared after _PROPERTIES and _REFERENCES so that both are already set when this
             * initialiser runs.
             */
            static BasicMetaObject<GPlumMatViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              GPlumMatViewColumn.class,
              LightMatViewColumn::new,
              LightMatViewColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );
          }

          static final class LightIndex extends LightIndexBase
            implements GPlumIndex {

            @NotNull
            @Override
            public BasicMetaObject<GPlumIndex> getMetaObject() {
              return META;
            }

            /**
             * The accessors are declared on PgGPlumBaseIndex, so each lambda casts to it. An
             * element that is not a PgGPlumBaseIndex fails with ClassCastException when the
             * reference is read or written.
             */
            static final BasicMetaReference<GPlumIndex, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<GPlumIndex, Object>(
                ACCESS_METHOD_REF,
                1,
                _obj -> ((PgGPlumBaseIndex)_obj).getAccessMethod(),
                _obj -> ((PgGPlumBaseIndex)_obj).getAccessMethodRef(),
                (_obj, v) -> ((PgGPlumBaseIndex)_obj).setAccessMethodRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              ),
              new BasicMetaReference<GPlumIndex, Object>(
                TABLESPACE_REF,
                1,
                _obj -> ((PgGPlumBaseIndex)_obj).getTablespace(),
                _obj -> ((PgGPlumBaseIndex)_obj).getTablespaceRef(),
                (_obj, v) -> ((PgGPlumBaseIndex)_obj).setTablespaceRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              ),
            };

            /**
             * LightIndexBase supplies both the importer and the property array. Only the
             * references are specific to this class.
             */
            static BasicMetaObject<GPlumIndex> META = new BasicMetaObject<>(
              ObjectKind.INDEX,
              GPlumIndex.class,
              LightIndex::new,
              LightIndexBase::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );
          }

          static final class LightRule extends LightRuleBase
            implements GPlumRule {

            @NotNull
            @Override
            public BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }

            static final BasicMetaReference<GPlumRule, ?>[] _REFERENCES = null;

            static BasicMetaObject<GPlumRule> META = new BasicMetaObject<>(
              ObjectKind.RULE,
              GPlumRule.class,
              LightRule::new,
              LightRuleBase::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );
          }

          static final class LightTrigger extends LightTriggerBase
            implements GPlumTrigger {

            @NotNull
            @Override
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }

            /**
             * Same pattern as the index references: the cast to PgGPlumBaseTrigger must hold for
             * every element this meta describes.
             */
            static final BasicMetaReference<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<GPlumTrigger, Object>(
                CALL_ROUTINE_REF,
                1,
                _obj -> ((PgGPlumBaseTrigger)_obj).getCallRoutine(),
                _obj -> ((PgGPlumBaseTrigger)_obj).getCallRoutineRef(),
                (_obj, v) -> ((PgGPlumBaseTrigger)_obj).setCallRoutineRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              ),
            };

            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER,
              GPlumTrigger.class,
              LightTrigger::new,
              LightTriggerBase::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );
          }

          @NotNull
          @Override
          public BasicMetaObject<GPlumMatView> getMetaObject() {
            return META;
          }

          /**
           * The children are the column, index, rule and trigger metas, in that order. Referencing
           * them here forces each nested class to initialise its own META before this array is
           * built.
           */
          static BasicMetaObject<GPlumMatView> META = new BasicMetaObject<>(
            ObjectKind.MAT_VIEW,
            GPlumMatView.class,
            LightMatView::new,
            LightMatView::importProperties,
            LightMatView._PROPERTIES,
            LightMatView._REFERENCES,
            new BasicMetaObject[]{
              LightMatViewColumn.META,
              LightIndex.META,
              LightRule.META,
              LightTrigger.META,
            }
          );
        }
      }
    }
  }
}
