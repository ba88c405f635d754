package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the CockroachDB dialect. Element types are nested classes whose nesting
 * follows the containment chain root, database, schema, local table, then table children.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * Registers this model for Dbms.COCKROACH with LightRoot.META as the top of the element tree.
   * The factory builds a new model from a ModelTextStorage, so each model instance owns its own
   * text storage.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, (textStorage)->new CRoachImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {
    private int myHashCode;
    /**
     * The root declares no references, so this array is null rather than empty.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements CRoachLocalTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements CRoachForeignKey {
            @NotNull
            @Override
            public BasicMetaObject<CRoachForeignKey> getMetaObject() {
              return META;
            }

            /**
             * Each entry holds the property id, its default value, a getter and a setter, in
             * alphabetical order of property name. The defaults here must stay equal to the
             * fallbacks in importProperties. Otherwise an element imported without a key would
             * differ from a freshly created one.
             */
            static final BasicMetaProperty<CRoachForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.COL_NAMES, Collections.<String>emptyList(), o->((BasicColumniation)o).getColNames(), (o, value)-> {
                ((BasicModColumniation)o).setColNames((List<String>)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.COMMENT, null, o->((BasicNamedElement)o).getComment(), (o, value)-> {
                ((BasicModNamedElement)o).setComment((String)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.DEFERRABLE, false, o->((BasicConstraint)o).isDeferrable(), (o, value)-> {
                ((BasicModConstraint)o).setDeferrable((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.INITIALLY_DEFERRED, false, o->((BasicConstraint)o).isInitiallyDeferred(), (o, value)-> {
                ((BasicModConstraint)o).setInitiallyDeferred((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME, ModelConsts.NO_NAME, o->((BasicNamedElement)o).getName(), (o, value)-> {
                ((BasicModNamedElement)o).setName((String)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME_QUOTED, false, o->((BasicNamedElement)o).isNameQuoted(), (o, value)-> {
                ((BasicModNamedElement)o).setNameQuoted((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME_SCRIPTED, false, o->((BasicNamedElement)o).isNameScripted(), (o, value)-> {
                ((BasicModNamedElement)o).setNameScripted((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.NAME_SURROGATE, false, o->((BasicNamedElement)o).isNameSurrogate(), (o, value)-> {
                ((BasicModNamedElement)o).setNameSurrogate((boolean)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.OBJECT_ID, Long.MIN_VALUE, o->((BasicIdentifiedElement)o).getObjectId(), (o, value)-> {
                ((BasicModIdentifiedElement)o).setObjectId((long)value);
              }, true),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.ON_DELETE, CascadeRule.no_action, o->((BasicForeignKey)o).getOnDelete(), (o, value)-> {
                ((BasicModForeignKey)o).setOnDelete((CascadeRule)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.ON_UPDATE, CascadeRule.no_action, o->((BasicForeignKey)o).getOnUpdate(), (o, value)-> {
                ((BasicModForeignKey)o).setOnUpdate((CascadeRule)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.OUTDATED, false, o->((BasicElement)o).isOutdated(), (o, value)-> {
                ((BasicModElement)o).setOutdated((boolean)value);
              }, true),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_COL_NAMES, Collections.<String>emptyList(), o->((BasicForeignKey)o).getRefColNames(), (o, value)-> {
                ((BasicModForeignKey)o).setRefColNames((List<String>)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_COL_POSITIONS, Collections.<Short>emptyList(), o->((PgBaseForeignKey)o).getRefColPositions(), (o, value)-> {
                ((PgBaseForeignKey)o).setRefColPositions((List<Short>)value);
              }, true),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_KEY_NAME, null, o->((BasicForeignKey)o).getRefKeyName(), (o, value)-> {
                ((BasicModForeignKey)o).setRefKeyName((String)value);
              }, false),
              new BasicMetaProperty(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.STATE_NUMBER, 0L, o->((PgBaseCatalogObject)o).getStateNumber(), (o, value)-> {
                ((PgBaseCatalogObject)o).setStateNumber((long)value);
              }, true),
            };
            /**
             * The only reference of a foreign key is the referenced table. It is read either
             * resolved through getRefTable or raw through getRefTableRef, and written only as the
             * raw BasicReference.
             */
            static final BasicMetaReference<CRoachForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
              new BasicMetaReference(CRoachImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightForeignKey.REF_TABLE_REF, 1, o->((BasicForeignKey)o).getRefTable(), o->((BasicForeignKey)o).getRefTableRef(), (o, value)-> {
                ((BasicModForeignKey)o).setRefTableRef((BasicReference)value);
              }, ContainerUtil.<BasicMetaPropertyId>ar()),
            };

            /**
             * Binds the FOREIGN_KEY kind to its constructor, importer, properties and references.
             * The null child array means a foreign key has no nested elements.
             */
            static BasicMetaObject<CRoachForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, CRoachForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

            /**
             * Sets every property, not just the keys that are present. A missing key resets the
             * field to its default, so importing onto an existing object overwrites earlier
             * values. For example, a map with only "Name" leaves OnDelete at no_action and
             * ObjectId at Long.MIN_VALUE.
             */
            static void importProperties(@NotNull CRoachForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              {
                // Blocks run in the same alphabetical order as _PROPERTIES, which keeps the two
                // lists easy to check against each other.
                final String importedValue = _properties.get("ColNames");
                ((CRoachForeignKey)_obj).setColNames(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importListOfString(importedValue) : Collections.<String>emptyList());
              }
              {
                final String importedValue = _properties.get("Comment");
                ((CRoachForeignKey)_obj).setComment(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importString(importedValue) : null);
              }
              {
                final String importedValue = _properties.get("Deferrable");
                ((CRoachForeignKey)_obj).setDeferrable(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("InitiallyDeferred");
                ((CRoachForeignKey)_obj).setInitiallyDeferred(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("Name");
                ((CRoachForeignKey)_obj).setName(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importString(importedValue) : ModelConsts.NO_NAME);
              }
              {
                final String importedValue = _properties.get("NameQuoted");
                ((CRoachForeignKey)_obj).setNameQuoted(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("NameScripted");
                ((CRoachForeignKey)_obj).setNameScripted(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("NameSurrogate");
                ((CRoachForeignKey)_obj).setNameSurrogate(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                // A missing ObjectId becomes Long.MIN_VALUE, not 0, matching the property default.
                final String importedValue = _properties.get("ObjectId");
                ((CRoachForeignKey)_obj).setObjectId(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importLong(importedValue) : Long.MIN_VALUE);
              }
              {
                final String importedValue = _properties.get("OnDelete");
                ((CRoachForeignKey)_obj).setOnDelete(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importCascadeRule(importedValue) : CascadeRule.no_action);
              }
              {
                final String importedValue = _properties.get("OnUpdate");
                ((CRoachForeignKey)_obj).setOnUpdate(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importCascadeRule(importedValue) : CascadeRule.no_action);
              }
              {
                final String importedValue = _properties.get("Outdated");
                ((CRoachForeignKey)_obj).setOutdated(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importBoolean(importedValue) : false);
              }
              {
                final String importedValue = _properties.get("RefColNames");
                ((CRoachForeignKey)_obj).setRefColNames(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importListOfString(importedValue) : Collections.<String>emptyList());
              }
              {
                // Positions are parsed as shorts, so the stored text must hold values that fit in
                // 16 bits.
                final String importedValue = _properties.get("RefColPositions");
                ((CRoachForeignKey)_obj).setRefColPositions(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importListOfShort(importedValue) : Collections.<Short>emptyList());
              }
              {
                final String importedValue = _properties.get("RefKeyName");
                ((CRoachForeignKey)_obj).setRefKeyName(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importString(importedValue) : null);
              }
              {
                final String importedValue = _properties.get("StateNumber");
                ((CRoachForeignKey)_obj).setStateNumber(importedValue != null ? com.intellij.database.model.properties.PropertyConverter.importLong(importedValue) : 0L);
              }
              // The table reference is imported after all scalar properties. It uses the element's
              // own meta object and REF_TABLE_REF to find its entry in the same property map.
              _obj.setRefTableRef(com.intellij.database.dialects.cockroach.model.CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
          }

          /**
           * Indexes reuse LightIndexBase for both behaviour and import. Only the meta object is
           * specific to this dialect.
           */
          static final class LightIndex extends LightIndexBase implements CRoachIndex {
            static final BasicMetaReference<CRoachIndex, ?>[] _REFERENCES = null;

            /**
             * LightIndex._PROPERTIES is not declared in this class, so it resolves to the static
             * field inherited from LightIndexBase. _REFERENCES is the null one declared above.
             */
            static BasicMetaObject<CRoachIndex> META = new BasicMetaObject(ObjectKind.INDEX, CRoachIndex.class, LightIndex::new, LightIndexBase::importProperties, (BasicMetaProperty[])LightIndex._PROPERTIES, (BasicMetaReference[])LightIndex._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<CRoachIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * A key built this way reports no parent, database, schema or families. Code that walks
           * upward from it stops at the key itself.
           */
          static final class LightKey extends BaseModel.LightBaseRegularElement implements CRoachKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Nullable
            @Override
            public LocalTable getParent() {
              // Always null, so the key is not reachable as a child through its parent from here.
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<CRoachKey> getParentFamily() {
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

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // No family kinds and no families: a key cannot contain other elements.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Caches a hash value computed elsewhere. This class only stores and returns it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Predecessors are derived from the key's column list, hence the view as
              // BasicColumniation.
              return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Returns 0 for anything that is not a CRoachKey, so keys are ordered only among other
             * keys.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof CRoachKey)) {
                return 0;
              }
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return CRoachGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              CRoachGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            // Eight boolean flags packed into one byte, one bit each, all false initially.
            private byte _compact0 = (byte)(com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 7, 128) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 6, 64) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 5, 32) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 4, 16) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 3, 8) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 2, 4) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 1, 2) | com.intellij.database.model.properties.PropertyConverter.prepareCompact(com.intellij.database.model.properties.PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = com.intellij.database.dialects.cockroach.model.CRoachImplModel.immutable(Collections.<String>emptyList());
            @Override
            @NotNull
            public List<String> getColNames() {
              final List<String> value;
              {
                value = myColNames;
              }
              return value;
            }
            @Override
            public void setColNames(@Nullable List<String> value) {
              // Runs before the assignment. If checkFrozen throws, the previous list stays in
              // place.
              checkFrozen();
              // The parameter is declared @Nullable, but the field is @NotNull. Whatever immutable
              // returns for null is what getColNames hands out.
              myColNames = com.intellij.database.dialects.cockroach.model.CRoachImplModel.immutable(value);
            }

            @Override
            public void setColNames(String... value) {
              // Arrays.asList gives a fixed-size view over the caller's array. Going through the
              // list overload applies the same frozen check and wrapping as any other assignment.
              setColNames(Arrays.asList(value));
            }

            @Nullable
            private String myComment = null;

            /**
             * Returns null when no comment was set, which is the declared default.
             */
            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }
          }
        }
      }
    }
  }
}
