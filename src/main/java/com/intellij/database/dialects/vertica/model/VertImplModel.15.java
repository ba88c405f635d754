package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  @SuppressWarnings("rawtypes")
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(Dbms.VERTICA, LightRoot.META, VertModel.class,
                                                                                    (ModelTextStorage storage) -> new VertImplModel(
                                                                                      storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
    private int myHashCode;

    /**
     * Two values share this byte: a boolean in the (2, 4) slot and a nullable enum in the (0, 3)
     * slot. Each accessor must use the same slot pair as this initializer, or it will read and
     * write bits that belong to the other value.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * The root lists LightDatabase.META as its only child kind. References are null, so no
     * cross-element links are declared at root level.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class, LightRoot::new,
                                                                          LightRoot::importProperties, _PROPERTIES, _REFERENCES,
                                                                          new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {
      private int myHashCode;

      @NotNull
      private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends BaseModel.LightBaseRegularElement implements VertTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements VertForeignKey {

            @Override
            public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
              // Keys are written in alphabetical order, and each one is skipped when it holds its
              // default. The defaults are: empty list, null, NO_NAME, false and Long.MIN_VALUE.
              // importProperties restores exactly these defaults for missing keys, so an export
              // followed by an import reproduces the element. Change a default in both places or
              // not at all.
              final List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final String name = getName();
              // A name equal to NO_NAME is not written. On import a missing Name becomes NO_NAME
              // again.
              if ((name != null && !eq(name, ModelConsts.NO_NAME))) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final long objectId = getObjectId();
              // Long.MIN_VALUE marks an object id that was never set, so it is never exported. A
              // real id of Long.MIN_VALUE would therefore be lost on a round trip.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              final String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              final BasicReference refTableRef = getRefTableRef();
              if (refTableRef != null) {
                // The reference writes its own entries under the REF_TABLE_REF key.
                // importReference reads them back from the same property source during import.
                refTableRef.exportProperties(LightForeignKey.REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull final NameValueGetter<String> _properties) {
              // The work is done by the static overload, which takes any VertForeignKey. That lets
              // the import logic run without an instance of this class.
              importProperties(this, _properties);
            }

            /* package */ static void importProperties(@NotNull final VertForeignKey _obj,
                                                       @NotNull final NameValueGetter<String> _properties) {
              // Every key is read before any setter runs. A missing key yields null here and is
              // replaced by the matching default below.
              final String colNames = _properties.get("ColNames");
              final String comment = _properties.get("Comment");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String objectId = _properties.get("ObjectId");
              final String outdated = _properties.get("Outdated");
              final String refColNames = _properties.get("RefColNames");
              final String refKeyName = _properties.get("RefKeyName");
              // A missing list becomes an empty list, never null. This mirrors the export, which
              // skips empty lists.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // A missing ObjectId falls back to the Long.MIN_VALUE "unset" marker, the same
              // marker that suppresses it on export.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The reference is resolved through this element's own meta object and the
              // REF_TABLE_REF key, from the same property source as the scalar values.
              _obj.setRefTableRef(
                VertGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            @Override
            @NotNull
            public BasicMetaObject<VertForeignKey> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              // The schema is reached through getSchema_2, so both methods always return the same
              // result.
              return getSchema_2();
            }
          }

          static final class LightIndex extends BaseModel.LightBaseRegularElement implements VertIndex {
            private int myHashCode;

            // packed boolean flags, two bits per flag
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            private List<String> myColNames = VertImplModel.immutable(Collections.emptyList());

            @Nullable
            private String myComment = null;

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

            private long myObjectId = Long.MIN_VALUE;

            @Nullable
            private String myStemmer = null;

            @Nullable
            private String myTokenizer = null;

            /**
             * Each default here must equal the field initializer and the fallback in
             * importProperties. The boolean setters unbox (Boolean) value, so passing null throws
             * a NullPointerException. Only OBJECT_ID and OUTDATED pass true as the last argument.
             */
            @SuppressWarnings({"rawtypes", "unchecked"})
            static final BasicMetaProperty<VertIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightIndex.COL_NAMES, Collections.emptyList(),
                                    element -> ((BasicColumniation)element).getColNames(),
                                    (element, value) -> ((BasicModColumniation)element).setColNames((List)value), false),
              new BasicMetaProperty(LightIndex.COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(LightIndex.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightIndex.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightIndex.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightIndex.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightIndex.OBJECT_ID, Long.MIN_VALUE,
                                    element -> ((BasicIdentifiedElement)element).getObjectId(),
                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
              new BasicMetaProperty(LightIndex.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightIndex.STEMMER, null,
                                    element -> ((VertIndex)element).getStemmer(),
                                    (element, value) -> ((VertIndex)element).setStemmer((String)value), false),
              new BasicMetaProperty(LightIndex.TOKENIZER, null,
                                    element -> ((VertIndex)element).getTokenizer(),
                                    (element, value) -> ((VertIndex)element).setTokenizer((String)value), false)};

            static final BasicMetaReference<VertIndex, ?>[] _REFERENCES = null;

            /**
             * The child meta objects are null, which matches getFamilyKinds and getFamilies
             * returning empty lists: an index holds no child elements.
             */
            static BasicMetaObject<VertIndex> META = new BasicMetaObject<VertIndex>(ObjectKind.INDEX, VertIndex.class, LightIndex::new,
                                                                                    LightIndex::importProperties, _PROPERTIES,
                                                                                    _REFERENCES, (BasicMetaObject<?>[])null);

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.INDEX;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<VertIndex> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This only stores the value. Nothing in this class computes it, so a stored hash code
             * stays 0 until it is set.
             */
            protected void setStoredHashCode(final int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The default identity includes surrogate names. Call identity(false) to leave them
              // out.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull final BasicElement other) {
              // Against an element that is not an index, this returns 0, meaning no ordering
              // preference. Only two indexes are ranked by the shared helper.
              if (!(other instanceof VertIndex)) {
                return 0;
              }

              return VertGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)other);
            }

            @Override
            @NotNull
            public String identity(final boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Clustering, condition, function-based, reverse columns, unique and auto-created have
             * no field in this class. They are read and written through VertGeneratedModelUtil and
             * do not appear in _PROPERTIES.
             */
            @Override
            public boolean isClustering() {
              return VertGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(final boolean clustering) {
              VertGeneratedModelUtil.setClustering(this, clustering);
            }

            @Nullable
            @Override
            public String getCondition() {
              return VertGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable final String condition) {
              VertGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return VertGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(final boolean functionBased) {
              VertGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @NotNull
            @Override
            public Set<String> getReverseColNames() {
              return VertGeneratedModelUtil.getReverseColNames(this);
            }

            @Override
            public void setReverseColNames(@NotNull final Set<String> reverseColNames) {
              VertGeneratedModelUtil.setReverseColNames(this, reverseColNames);
            }

            @Override
            public boolean isUnique() {
              return VertGeneratedModelUtil.isUnique(this);
            }

            @Override
            public void setUnique(final boolean unique) {
              VertGeneratedModelUtil.setUnique(this, unique);
            }

            @Override
            public boolean isAutoCreated() {
              // This maps to the helper's getAutoCreated. There is no matching setter here.
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable final List<String> colNames) {
              // checkFrozen runs before the assignment, so if it throws, the previous list is
              // kept.
              checkFrozen();
              // The field holds whatever VertImplModel.immutable returns for the given list, not
              // the caller's reference.
              this.myColNames = VertImplModel.immutable(colNames);
            }

            public void setColNames(final String... colNames) {
              // Calling with no arguments stores an empty list. Passing a null array makes
              // Arrays.asList throw a NullPointerException.
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable final String comment) {
              checkFrozen();
              // The comment may be null, so the nullable variant is used. The name is required and
              // goes through deduplicate instead.
              this.myComment = VertImplModel.deduplicateNullable(comment);
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull final String name) {
              checkFrozen();
              this.myName = VertImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(final boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the (1, 2) slot, so the other three flags keep their
              // bits. The result must be cast back to byte to fit the field.
              this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
          }
        }
      }
    }
  }
}
