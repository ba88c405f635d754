package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * Model description for Dbms.UNKNOWN. Its factory builds a GenericImplModel over the given
   * storage.
   */
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(
    Dbms.UNKNOWN, LightRoot.META, GenericModel.class,
    storage -> new GenericImplModel(storage)
  );

  final static class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    // boolean and enum properties packed into bit fields
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties,
      _PROPERTIES,
      _REFERENCES,
      new BasicMetaObject[]{LightDatabase.META}
    );

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      /**
       * The default name goes through deduplicate, the same as names set later, so both are
       * handled alike.
       */
      private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements GenericTable {
          private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements GenericForeignKey {
            @Override
            public boolean isInitiallyDeferred() {
              // Layout of this key's packed flags: onUpdate bits 0-2 (mask 7), onDelete bits 3-5
              // (mask 56), initiallyDeferred bit 6 (64), outdated bit 8 (256), nameQuoted bit 9
              // (512), nameScripted bit 10 (1024), nameSurrogate bit 11 (2048). Bit 7 (128) is
              // read by no accessor here.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              // The flags reach bit 11, past a byte's range, so the result is narrowed to short. A
              // flag placed at bit 16 or higher would be dropped by this cast.
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 6, 64);
            }

            private @NotNull String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String myName = this.myName;
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Every stored name passes through deduplicate, and checkFrozen runs before the
              // field changes.
              myName = GenericImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 9 with mask 512 (1 << 9). It lies next to nameScripted and nameSurrogate, so
              // all three must move together if the layout changes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 9, 512);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 10, 1024);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 11, 2048);
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              // The mask is the shift's field moved into place: 56 is 7 << 3, three bits at bits
              // 3-5. A rule code must fit in 3 bits (0-7), because onUpdate sits directly below
              // and initiallyDeferred directly above.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
              return rule;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              // Bits 0-2 with mask 7, the same 3-bit width as onDelete. The shift is 0, so the
              // code is stored unshifted.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
              return rule;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              // Bit 8 with mask 256 (1 << 8). Shift and mask must name the same bit, or this
              // getter reads a neighbouring flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 8, 256);
            }

            /**
             * Defaults to an empty list passed through immutable, like lists given to the setter.
             */
            private @NotNull List<String> myRefColNames = GenericImplModel.immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getRefColNames() {
              List<String> myRefColNames = this.myRefColNames;
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = GenericImplModel.immutable(refColNames);
            }

            /**
             * Arrays.asList only wraps the array. The stored list is whatever immutable returns
             * for that view.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            private @Nullable String myRefKeyName = null;
            private BasicReference myRefTable;

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // Nullable on purpose: null means no referenced key name and is neither exported nor
              // defaulted.
              myRefKeyName = GenericImplModel.deduplicateNullable(refKeyName);
            }

            /**
             * Always returns null. The referenced table is held only as the BasicReference in
             * myRefTable, which getRefTableRef returns.
             */
            @Override
            public @Nullable GenericTable getRefTable() {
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

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: false, null, empty list, NO_NAME
             * and no_action. Import restores exactly these defaults for missing keys, so both
             * sides and _PROPERTIES must keep the same default values.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                List<String> colNames = getColNames();
                if (!colNames.isEmpty()) {
                  consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
                }
                String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
                boolean deferrable = isDeferrable();
                if (deferrable) {
                  consumer.accept("Deferrable", PropertyConverter.export(deferrable));
                }
                boolean initiallyDeferred = isInitiallyDeferred();
                if (initiallyDeferred) {
                  consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
                }
                String name = getName();
                // NO_NAME is the default, so an unnamed key exports no Name and reads back as
                // NO_NAME.
                if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
                CascadeRule onDelete = getOnDelete();
                // no_action is omitted here and is the import fallback at line 305. A missing
                // OnDelete therefore always means no_action.
                if (onDelete != null && !GenericImplModel.eq(onDelete, CascadeRule.no_action)) {
                  consumer.accept("OnDelete", PropertyConverter.export(onDelete));
                }
                CascadeRule onUpdate = getOnUpdate();
                if (onUpdate != null && !GenericImplModel.eq(onUpdate, CascadeRule.no_action)) {
                  consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
                }
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
                List<String> refColNames = getRefColNames();
                if (!refColNames.isEmpty()) {
                  consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
                }
                String refKeyName = getRefKeyName();
                if (refKeyName != null) {
                  consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
                }
                BasicReference refTable = getRefTableRef();
                if (refTable != null) {
                  // The table reference is written under REF_TABLE_REF. Line 310 reads it back
                  // with the same id.
                  refTable.exportProperties(REF_TABLE_REF, consumer);
                }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
                importProperties(this, _properties);
            }

            /**
             * Static so it can fill any GenericForeignKey, not only this class. Every property is
             * set, and an absent key resets it to its default rather than keeping the current
             * value. An import with few keys therefore clears the rest.
             */
            static void importProperties(@NotNull GenericForeignKey obj, @NotNull NameValueGetter<String> _properties) {
                String colNames = _properties.get("ColNames");
                String comment = _properties.get("Comment");
                String deferrable = _properties.get("Deferrable");
                String initiallyDeferred = _properties.get("InitiallyDeferred");
                String name = _properties.get("Name");
                String nameQuoted = _properties.get("NameQuoted");
                String nameScripted = _properties.get("NameScripted");
                String nameSurrogate = _properties.get("NameSurrogate");
                String onDelete = _properties.get("OnDelete");
                String onUpdate = _properties.get("OnUpdate");
                String outdated = _properties.get("Outdated");
                String refColNames = _properties.get("RefColNames");
                String refKeyName = _properties.get("RefKeyName");

                obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
                obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
                obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
                obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
                obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
                obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
                obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
                obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
                // The reference is resolved through this object's meta object and REF_TABLE_REF,
                // unlike the plain string properties above.
                obj.setRefTableRef(GenericGeneratedModelUtil.importReference(obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * These defaults must match the omissions in exportProperties and the fallbacks in
             * importProperties. If one differs, a value equal to the default is dropped on export
             * and comes back wrong.
             */
            static final BasicMetaProperty<GenericForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                COL_NAMES, Collections.emptyList(), t -> ((BasicColumniation)t).getColNames(),
                (t, v) -> ((BasicModColumniation)t).setColNames((List)v),
                false
              ),
              new BasicMetaProperty(
                COMMENT, null, t -> ((BasicNamedElement)t).getComment(),
                (t, v) -> ((BasicModNamedElement)t).setComment((String)v),
                false
              ),
              new BasicMetaProperty(
                DEFERRABLE, false, t -> ((BasicConstraint)t).isDeferrable(),
                (t, v) -> ((BasicModConstraint)t).setDeferrable((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                INITIALLY_DEFERRED, false, t -> ((BasicConstraint)t).isInitiallyDeferred(),
                (t, v) -> ((BasicModConstraint)t).setInitiallyDeferred((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement)t).getName(),
                (t, v) -> ((BasicModNamedElement)t).setName((String)v),
                false
              ),
              new BasicMetaProperty(
                NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(),
                (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(),
                (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(),
                (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                ON_DELETE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnDelete(),
                (t, v) -> ((BasicModForeignKey)t).setOnDelete((CascadeRule)v),
                false
              ),
              new BasicMetaProperty(
                ON_UPDATE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnUpdate(),
                (t, v) -> ((BasicModForeignKey)t).setOnUpdate((CascadeRule)v),
                false
              ),
              new BasicMetaProperty(
                OUTDATED, false, t -> ((BasicElement)t).isOutdated(),
                (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty(
                REF_COL_NAMES, Collections.emptyList(), t -> ((BasicForeignKey)t).getRefColNames(),
                (t, v) -> ((BasicModForeignKey)t).setRefColNames((List)v),
                false
              ),
              new BasicMetaProperty(
                REF_KEY_NAME, null, t -> ((BasicForeignKey)t).getRefKeyName(),
                (t, v) -> ((BasicModForeignKey)t).setRefKeyName((String)v),
                false
              )
            };

            static final BasicMetaReference<GenericForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(
                REF_TABLE_REF, 1, t -> ((BasicForeignKey)t).getRefTable(),
                t -> ((BasicForeignKey)t).getRefTableRef(),
                (t, v) -> ((BasicModForeignKey)t).setRefTableRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };

            /**
             * No child meta objects. A foreign key is a leaf, which matches hasChildren returning
             * false.
             */
            static BasicMetaObject<GenericForeignKey> META = new BasicMetaObject<>(
              ObjectKind.FOREIGN_KEY, GenericForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            public @NotNull BasicMetaObject<GenericForeignKey> getMetaObject() {
              BasicMetaObject<GenericForeignKey> _result_ = META;
              return _result_;
            }
          }
        }
      }
    }
  }
}
