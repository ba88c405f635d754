package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Registers the Greenplum model with its root meta object and a factory that builds the model
   * over a given text storage.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM,
                                                                             LightRoot.META,
                                                                             GPlumModel.class,
                                                                             (ModelTextStorage storage) -> new GPlumImplModel(storage));

  /* Root */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    /* Database */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      /* Schema */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        /**
         * Starts at 0, the same default that foreign keys use for their state number.
         */
        private long myStateNumber = 0;

        /* LocalTable */
        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private long myStateNumber = 0;

          /* ForeignKey */
          static final class LightForeignKey extends LightBaseRegularElement implements GPlumForeignKey {
            /* --------------------------------------- REF_COL_NAMES ----------------------------------------- */

            private @NotNull List<String> myRefColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              // The list is stored through immutable(...), so callers of the getter cannot change
              // the stored list through it.
              myRefColNames = immutable(refColNames);
            }

            /**
             * Funnels into the list setter so the frozen check and the immutable wrap also apply
             * here. Passing a null array makes Arrays.asList throw NullPointerException.
             */
            public void setRefColNames(String...colNames) {
              setRefColNames(Arrays.asList(colNames));
            }

            /* --------------------------------------- REF_COL_POSITIONS ----------------------------------------- */

            private @NotNull List<Short> myRefColPositions = immutable(Collections.emptyList());

            @Override
            public @NotNull List<Short> getRefColPositions() {
              return myRefColPositions;
            }

            @Override
            public void setRefColPositions(@Nullable List<Short> refColPositions) {
              checkFrozen();
              myRefColPositions = immutable(refColPositions);
            }

            /**
             * Same path as the list setter. For example, setRefColPositions((short) 1, (short) 3)
             * stores the list [1, 3].
             */
            @Override
            public void setRefColPositions(Short...colPositions) {
              setRefColPositions(Arrays.asList(colPositions));
            }

            /* --------------------------------------- REF_KEY_NAME ----------------------------------------- */

            private @Nullable String myRefKeyName = null;

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // The name goes through deduplicateNullable, and null is kept as null. On export,
              // null means the "RefKeyName" key is left out.
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            /* --------------------------------------- STATE_NUMBER, REF_TABLE_REF ----------------------------------------- */

            private long myStateNumber = 0;
            /**
             * Holds only the stored reference to the target table. The reference is exported and
             * imported through REF_TABLE_REF.
             */
            private BasicReference myRefTable;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              // A value of 0 is the default and is left out of the export.
              myStateNumber = stateNumber;
            }

            @Override
            public @Nullable GPlumTable getRefTable() {
              return null;
            }

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            /**
             * A foreign key is a leaf in this model and holds no child elements.
             */
            public boolean hasChildren() {return false;}

            /**
             * Writes each property only when it differs from the default that importProperties
             * falls back to, so an export followed by an import gives the same values. The skip
             * conditions here must stay in step with the import fallbacks and with the defaults in
             * _PROPERTIES.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                     List<String> colNames = getColNames();
              if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
                     String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
                     boolean deferrable = isDeferrable();
              // Boolean flags are written only when true. A missing key reads back as false.
              if (deferrable) consumer.accept("Deferrable", PropertyConverter.export(deferrable));
                     boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
                     String name = getName();
              // NO_NAME is the unnamed default. It is left out here and put back by the import
              // when "Name" is missing.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
                     boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                     boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                     boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                     long objectId = getObjectId();
              // Long.MIN_VALUE means no id is set, so an id of 0 is still written out.
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
                     CascadeRule onDelete = getOnDelete();
              // no_action is the default rule, so only other rules are written. A missing key
              // imports as no_action again.
              if (onDelete != null && !eq(onDelete, CascadeRule.no_action)) consumer.accept("OnDelete", PropertyConverter.export(onDelete));
                     CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !eq(onUpdate, CascadeRule.no_action)) consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
                     boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
                     List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
                     List<Short> refColPositions = getRefColPositions();
              if (!refColPositions.isEmpty()) consumer.accept("RefColPositions", PropertyConverter.exportListOfShort(refColPositions));
                     String refKeyName = getRefKeyName();
              if (refKeyName != null) consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
                     long stateNumber = getStateNumber();
              // A state number of 0 is the default and is not written. It matches the 0L default
              // in _PROPERTIES and the import fallback.
              if (stateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
                // The table reference writes its own entries under REF_TABLE_REF.
                // GPlumGeneratedModelUtil.importReference reads them back at the end of the
                // import.
                BasicReference refTable = getRefTableRef();
              if (refTable != null) refTable.exportProperties(REF_TABLE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull GPlumForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              // All raw strings are read before any setter runs. The setters shown in this class
              // call checkFrozen first.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String onDelete = _properties.get("OnDelete");
              String onUpdate = _properties.get("OnUpdate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refColPositions = _properties.get("RefColPositions");
              String refKeyName = _properties.get("RefKeyName");
              String stateNumber = _properties.get("StateNumber");
              // A missing list key becomes an empty list, never null. This matches the non-empty
              // check used on export.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefColPositions(refColPositions != null ? PropertyConverter.importListOfShort(refColPositions) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
              // The reference is imported last, from the same property source, through the meta
              // object of this key.
              _obj.setRefTableRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * Each entry gives the property id, its default, a getter and a setter. The defaults
             * must match the export skip checks and the import fallbacks. Entries are in the same
             * alphabetical order as export and import.
             */
            static final BasicMetaProperty<GPlumForeignKey, ?>[] _PROPERTIES =
              new BasicMetaProperty[]{
                new BasicMetaProperty(COL_NAMES, Collections.emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, e) -> ((BasicModColumniation)o).setColNames((List)e), false),
                new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, e) -> ((BasicModNamedElement)o).setComment((String)e), false),
                new BasicMetaProperty(DEFERRABLE, false, o -> ((BasicConstraint)o).isDeferrable(), (o, e) -> ((BasicModConstraint)o).setDeferrable((Boolean)e), false),
                new BasicMetaProperty(INITIALLY_DEFERRED, false, o -> ((BasicConstraint)o).isInitiallyDeferred(), (o, e) -> ((BasicModConstraint)o).setInitiallyDeferred((Boolean)e), false),
                new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, e) -> ((BasicModNamedElement)o).setName((String)e), false),
                new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, e) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)e), false),
                new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, e) -> ((BasicModNamedElement)o).setNameScripted((Boolean)e), false),
                new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, e) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)e), false),
                new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, e) -> ((BasicModIdentifiedElement)o).setObjectId((Long)e), true),
                new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnDelete(), (o, e) -> ((BasicModForeignKey)o).setOnDelete((CascadeRule)e), false),
                new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnUpdate(), (o, e) -> ((BasicModForeignKey)o).setOnUpdate((CascadeRule)e), false),
                new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, e) -> ((BasicModElement)o).setOutdated((Boolean)e), true),
                new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), o -> ((BasicForeignKey)o).getRefColNames(), (o, e) -> ((BasicModForeignKey)o).setRefColNames((List)e), false),
                new BasicMetaProperty(REF_COL_POSITIONS, Collections.emptyList(), o -> ((PgBaseForeignKey)o).getRefColPositions(), (o, e) -> ((PgBaseForeignKey)o).setRefColPositions((List)e), true),
                new BasicMetaProperty(REF_KEY_NAME, null, o -> ((BasicForeignKey)o).getRefKeyName(), (o, e) -> ((BasicModForeignKey)o).setRefKeyName((String)e), false),
                new BasicMetaProperty(STATE_NUMBER, 0L, o -> ((PgBaseCatalogObject)o).getStateNumber(), (o, e) -> ((PgBaseCatalogObject)o).setStateNumber((Long)e), true)
              };

            static final BasicMetaReference<GPlumForeignKey, ?>[] _REFERENCES =
              new BasicMetaReference[]{
                new BasicMetaReference(REF_TABLE_REF, 3, o -> ((BasicForeignKey)o).getRefTable(), o -> ((BasicForeignKey)o).getRefTableRef(), (o, e) -> ((BasicModForeignKey)o).setRefTableRef((BasicReference)e), ContainerUtil.ar(new BasicMetaPropertyId[0]))
              };

            /**
             * Wires the foreign key kind to its constructor, static importer, properties and
             * references. It passes no child meta objects, which fits hasChildren returning false.
             */
            static BasicMetaObject<GPlumForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY,
                                                                                 GPlumForeignKey.class,
                                                                                 LightForeignKey::new,
                                                                                 LightForeignKey::importProperties,
                                                                                 _PROPERTIES,
                                                                                 _REFERENCES,
                                                                                 (BasicMetaObject[])null);
            @Override
            public @NotNull BasicMetaObject<GPlumForeignKey> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
