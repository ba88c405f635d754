package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The lambda builds a model over the given text storage, and LightRoot.META describes the root
   * element.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, (textStorage) -> {
    return new CRoachImplModel((ModelTextStorage)textStorage);
  });

  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {

    // boolean and enum flags packed into one byte
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root element declares no references.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE means the database object id has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Long.MIN_VALUE means the schema object id has not been set.
         */
        private long myObjectId = Long.MIN_VALUE;

        /**
         * 0 is the default state number.
         */
        private long myStateNumber = 0L;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements CRoachLocalTable {

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Long.MIN_VALUE means the table object id has not been set.
           */
          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          static final class LightKey extends BaseModel.LightBaseRegularElement implements CRoachKey {
            static final BasicMetaProperty<CRoachKey, ?>[] _PROPERTIES;
            static BasicMetaObject<CRoachKey> META;

            @Nullable
            private String myComment = null;

            @Override
            public void setComment(@Nullable String comment) {
              this.checkFrozen();
              this.myComment = CRoachImplModel.deduplicateNullable(comment);
            }

            /**
             * The boolean flags share the byte _compact0, one bit each, given as a shift and a
             * mask where mask = 1 << shift. Hidden is 0/1, Primary 1/2, InitiallyDeferred 2/4,
             * Deferrable 3/8, Outdated 4/16, NameQuoted 5/32, NameScripted 6/64 and NameSurrogate
             * 7/128. All eight bits are taken, so a new flag cannot fit in this byte.
             */
            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 3, 8);
            }

            /**
             * Starts as an empty list, the same default that export skips and import restores.
             */
            @NotNull
            private List<Long> myExclusionOperatorIds = CRoachImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<Long> getExclusionOperatorIds() {
              List myExclusionOperatorIds = this.myExclusionOperatorIds;
              if(myExclusionOperatorIds == null) {
                $$$reportNull$$$0(9);
              }

              return myExclusionOperatorIds;
            }

            @Override
            public void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds) {
              this.checkFrozen();
              this.myExclusionOperatorIds = CRoachImplModel.immutable(exclusionOperatorIds);
            }

            @Override
            public void setExclusionOperatorIds(Long... exclusionOperatorIds) {
              // Arrays.asList wraps the array as a fixed-size list. A null array throws
              // NullPointerException here, while calling with no arguments yields an empty list.
              this.setExclusionOperatorIds(Arrays.asList(exclusionOperatorIds));
            }

            @NotNull
            private List<String> myExclusionOperatorNames = CRoachImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getExclusionOperatorNames() {
              List myExclusionOperatorNames = this.myExclusionOperatorNames;
              if(myExclusionOperatorNames == null) {
                $$$reportNull$$$0(10);
              }

              return myExclusionOperatorNames;
            }

            @Override
            public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
              this.checkFrozen();
              this.myExclusionOperatorNames = CRoachImplModel.immutable(exclusionOperatorNames);
            }

            @Override
            public void setExclusionOperatorNames(String... exclusionOperatorNames) {
              // Behaves like the Long overload: a null array throws NullPointerException, and no
              // arguments give an empty list.
              this.setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames));
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setHidden(boolean hidden) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 0, 1);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 2, 4);
            }

            @NotNull
            private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if(myName == null) {
                $$$reportNull$$$0(11);
              }

              return myName;
            }

            /**
             * A name is required. The unnamed state is NO_NAME, which is also what
             * importProperties passes when Name is absent.
             */
            @Override
            public void setName(@NotNull String name) {
              if(name == null) {
                $$$reportNull$$$0(12);
              }

              this.checkFrozen();
              this.myName = CRoachImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            /**
             * NameSurrogate sits in bit 7, the sign bit of a byte, so _compact0 reads as negative
             * once it is set. The (byte) cast keeps only the low eight bits of the combined value.
             */
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
            }

            /**
             * Long.MIN_VALUE means unset; the export, import and _PROPERTIES default all rely on
             * this value.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return this.myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              this.checkFrozen();
              this.myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setPrimary(boolean primary) {
              this.checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 2);
            }

            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return this.myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              this.checkFrozen();
              this.myStateNumber = stateNumber;
            }

            static final BasicMetaReference<CRoachKey, ?>[] _REFERENCES;
            private BasicReference myUnderlyingIndex;

            /**
             * The stored reference is not resolved here; this getter always returns null, whatever
             * getUnderlyingIndexRef holds.
             */
            @Override
            @Nullable
            public CRoachIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return this.myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              this.myUnderlyingIndex = ref;
            }

            /**
             * A key is a leaf element with no children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written, in the same alphabetical order as _PROPERTIES.
             * Each key string here must match the one read in importProperties, or the value is
             * lost on reload.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if(consumer == null) {
                $$$reportNull$$$0(13);
              }

              List<String> colNames = this.getColNames();
              if(!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }

              String comment = this.getComment();
              if(comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              boolean deferrable = this.isDeferrable();
              if(deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }

              List<Long> exclusionOperatorIds = this.getExclusionOperatorIds();
              if(!exclusionOperatorIds.isEmpty()) {
                consumer.accept("ExclusionOperatorIds", PropertyConverter.exportListOfLong(exclusionOperatorIds));
              }

              List<String> exclusionOperatorNames = this.getExclusionOperatorNames();
              if(!exclusionOperatorNames.isEmpty()) {
                consumer.accept("ExclusionOperatorNames", PropertyConverter.exportListOfString(exclusionOperatorNames));
              }

              boolean hidden = this.isHidden();
              if(hidden) {
                consumer.accept("Hidden", PropertyConverter.export(hidden));
              }

              boolean initiallyDeferred = this.isInitiallyDeferred();
              if(initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }

              // NO_NAME stands for an unnamed key. It is omitted here, and import puts it back
              // when Name is absent.
              String name = this.getName();
              if(name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }

              boolean nameQuoted = this.isNameQuoted();
              if(nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = this.isNameScripted();
              if(nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = this.isNameSurrogate();
              if(nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              // Long.MIN_VALUE marks an object id that was never set, so it is skipped here and
              // restored by import when ObjectId is absent. An id of 0 is a real value and is
              // written.
              long objectId = this.getObjectId();
              if(objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }

              boolean outdated = this.isOutdated();
              if(outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              boolean primary = this.isPrimary();
              if(primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }

              // 0 is the default state number. It is never written, and import maps a missing
              // StateNumber back to 0.
              long stateNumber = this.getStateNumber();
              if(stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }

              BasicReference underlyingIndex = this.getUnderlyingIndexRef();
              if(underlyingIndex != null) {
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }

            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              if(properties == null) {
                $$$reportNull$$$0(14);
              }

              // Delegating to the static form gives instances and META's importer one shared code
              // path.
              importProperties(this, properties);
            }

            /**
             * Import replaces every property rather than merging: a key missing from properties
             * resets that property to its default, which is exactly the value exportProperties
             * leaves out. Export followed by import therefore reproduces the key. All values are
             * read before any setter runs, and every setter except setUnderlyingIndexRef calls
             * checkFrozen first.
             */
            static void importProperties(@NotNull CRoachKey obj, @NotNull NameValueGetter<String> properties) {
              if(obj == null) {
                $$$reportNull$$$0(15);
              }

              if(properties == null) {
                $$$reportNull$$$0(16);
              }

              String COL_NAMES__ = (String)properties.get("ColNames");
              String COMMENT__ = (String)properties.get("Comment");
              String DEFERRABLE__ = (String)properties.get("Deferrable");
              String EXCLUSION_OPERATOR_IDS__ = (String)properties.get("ExclusionOperatorIds");
              String EXCLUSION_OPERATOR_NAMES__ = (String)properties.get("ExclusionOperatorNames");
              String HIDDEN__ = (String)properties.get("Hidden");
              String INITIALLY_DEFERRED__ = (String)properties.get("InitiallyDeferred");
              String NAME__ = (String)properties.get("Name");
              String NAME_QUOTED__ = (String)properties.get("NameQuoted");
              String NAME_SCRIPTED__ = (String)properties.get("NameScripted");
              String NAME_SURROGATE__ = (String)properties.get("NameSurrogate");
              String OBJECT_ID__ = (String)properties.get("ObjectId");
              String OUTDATED__ = (String)properties.get("Outdated");
              String PRIMARY__ = (String)properties.get("Primary");
              String STATE_NUMBER__ = (String)properties.get("StateNumber");
              obj.setColNames(COL_NAMES__ != null?PropertyConverter.importListOfString(COL_NAMES__):Collections.emptyList());
              obj.setComment(COMMENT__ != null?PropertyConverter.importString(COMMENT__):null);
              obj.setDeferrable(DEFERRABLE__ != null?PropertyConverter.importBoolean(DEFERRABLE__):false);
              obj.setExclusionOperatorIds(EXCLUSION_OPERATOR_IDS__ != null?PropertyConverter.importListOfLong(EXCLUSION_OPERATOR_IDS__):Collections.emptyList());
              obj.setExclusionOperatorNames(EXCLUSION_OPERATOR_NAMES__ != null?PropertyConverter.importListOfString(EXCLUSION_OPERATOR_NAMES__):Collections.emptyList());
              obj.setHidden(HIDDEN__ != null?PropertyConverter.importBoolean(HIDDEN__):false);
              obj.setInitiallyDeferred(INITIALLY_DEFERRED__ != null?PropertyConverter.importBoolean(INITIALLY_DEFERRED__):false);
              obj.setName(NAME__ != null?PropertyConverter.importString(NAME__):ModelConsts.NO_NAME);
              obj.setNameQuoted(NAME_QUOTED__ != null?PropertyConverter.importBoolean(NAME_QUOTED__):false);
              obj.setNameScripted(NAME_SCRIPTED__ != null?PropertyConverter.importBoolean(NAME_SCRIPTED__):false);
              obj.setNameSurrogate(NAME_SURROGATE__ != null?PropertyConverter.importBoolean(NAME_SURROGATE__):false);
              obj.setObjectId(OBJECT_ID__ != null?PropertyConverter.importLong(OBJECT_ID__):Long.MIN_VALUE);
              obj.setOutdated(OUTDATED__ != null?PropertyConverter.importBoolean(OUTDATED__):false);
              obj.setPrimary(PRIMARY__ != null?PropertyConverter.importBoolean(PRIMARY__):false);
              obj.setStateNumber(STATE_NUMBER__ != null?PropertyConverter.importLong(STATE_NUMBER__):0L);
              // This runs after the plain properties and uses the same UNDERLYING_INDEX_REF that
              // export passes to BasicReference.exportProperties. Both sides must change together.
              obj.setUnderlyingIndexRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), UNDERLYING_INDEX_REF, properties));
            }

            static {
              // Each entry holds a property id, its default, a getter and a setter. The default
              // must equal both the field initializer and the fallback in importProperties, or an
              // omitted value comes back different. The getters and setters cast the target to the
              // interface that declares the property, so LightKey must keep implementing all of
              // them.
              _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(), (target) -> {
                return ((BasicColumniation)target).getColNames();
              }, (target, value) -> {
                ((BasicModColumniation)target).setColNames((List)value);
              }, false), new BasicMetaProperty(LightKey.COMMENT, null, (target) -> {
                return ((BasicNamedElement)target).getComment();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setComment((String)value);
              }, false), new BasicMetaProperty(LightKey.DEFERRABLE, false, (target) -> {
                return ((BasicConstraint)target).isDeferrable();
              }, (target, value) -> {
                ((BasicModConstraint)target).setDeferrable((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.EXCLUSION_OPERATOR_IDS, Collections.emptyList(), (target) -> {
                return ((PgGPlumBaseKey)target).getExclusionOperatorIds();
              }, (target, value) -> {
                ((PgGPlumBaseKey)target).setExclusionOperatorIds((List)value);
              }, true), new BasicMetaProperty(LightKey.EXCLUSION_OPERATOR_NAMES, Collections.emptyList(), (target) -> {
                return ((PgGPlumBaseKey)target).getExclusionOperatorNames();
              }, (target, value) -> {
                ((PgGPlumBaseKey)target).setExclusionOperatorNames((List)value);
              }, false), new BasicMetaProperty(LightKey.HIDDEN, false, (target) -> {
                return ((CRoachHiddenObject)target).isHidden();
              }, (target, value) -> {
                ((CRoachHiddenObject)target).setHidden((Boolean)value);
              }, true), new BasicMetaProperty(LightKey.INITIALLY_DEFERRED, false, (target) -> {
                return ((BasicConstraint)target).isInitiallyDeferred();
              }, (target, value) -> {
                ((BasicModConstraint)target).setInitiallyDeferred((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME, (target) -> {
                return ((BasicNamedElement)target).getName();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setName((String)value);
              }, false), new BasicMetaProperty(LightKey.NAME_QUOTED, false, (target) -> {
                return ((BasicNamedElement)target).isNameQuoted();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setNameQuoted((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.NAME_SCRIPTED, false, (target) -> {
                return ((BasicNamedElement)target).isNameScripted();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setNameScripted((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.NAME_SURROGATE, false, (target) -> {
                return ((BasicNamedElement)target).isNameSurrogate();
              }, (target, value) -> {
                ((BasicModNamedElement)target).setNameSurrogate((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.OBJECT_ID, Long.MIN_VALUE, (target) -> {
                return ((BasicIdentifiedElement)target).getObjectId();
              }, (target, value) -> {
                ((BasicModIdentifiedElement)target).setObjectId((Long)value);
              }, true), new BasicMetaProperty(LightKey.OUTDATED, false, (target) -> {
                return ((BasicElement)target).isOutdated();
              }, (target, value) -> {
                ((BasicModElement)target).setOutdated((Boolean)value);
              }, true), new BasicMetaProperty(LightKey.PRIMARY, false, (target) -> {
                return ((BasicKey)target).isPrimary();
              }, (target, value) -> {
                ((BasicModKey)target).setPrimary((Boolean)value);
              }, false), new BasicMetaProperty(LightKey.STATE_NUMBER, 0L, (target) -> {
                return ((PgBaseCatalogObject)target).getStateNumber();
              }, (target, value) -> {
                ((PgBaseCatalogObject)target).setStateNumber((Long)value);
              }, true)};
              // There is a single reference, UNDERLYING_INDEX_REF, with an empty list of related
              // property ids. Its accessors go through BasicKey and BasicModKey.
              _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1, (target) -> {
                return ((BasicKey)target).getUnderlyingIndex();
              }, (target) -> {
                return ((BasicKey)target).getUnderlyingIndexRef();
              }, (target, value) -> {
                ((BasicModKey)target).setUnderlyingIndexRef((BasicReference)value);
              }, (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};
              // META is built last because it receives _PROPERTIES and _REFERENCES; building it
              // earlier would hand it null arrays. LightKey::new creates instances and the static
              // importProperties fills them. The null child meta array matches hasChildren
              // returning false.
              META = new BasicMetaObject(ObjectKind.KEY, CRoachKey.class, LightKey::new, LightKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
            }

            @Override
            @NotNull
            public BasicMetaObject<CRoachKey> getMetaObject() {
              // META is assigned only in the static initializer, so it is set once LightKey is
              // initialized.
              BasicMetaObject object = META;
              if(object == null) {
                $$$reportNull$$$0(17);
              }

              return object;
            }
          }
        }
      }
    }
  }
}
