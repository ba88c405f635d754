package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(Dbms.POSTGRES, LightRoot.META, PgModel.class, storage -> new PgImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;
    /**
     * The root declares no references and uses null here, not an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        static final class LightLocalTable extends LightBaseRegularElement implements PgLocalTable {
          private int myHashCode;

          static final class LightForeignKey extends LightBaseRegularElement implements PgForeignKey {
            /**
             * Each entry holds an id, a default value, a getter, a setter and a flag, kept in
             * alphabetical order of id. The getters and setters cast to the interface that
             * declares each property, so a PgForeignKey that does not implement one of them fails
             * with ClassCastException on access.
             */
            static final BasicMetaProperty<PgForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation) element).getColNames(), (element, value) -> ((BasicModColumniation) element).setColNames((List) value), false),
              new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement) element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
              new BasicMetaProperty(DEFERRABLE, false, element -> ((BasicConstraint) element).isDeferrable(), (element, value) -> ((BasicModConstraint) element).setDeferrable((Boolean) value), false),
              new BasicMetaProperty(INITIALLY_DEFERRED, false, element -> ((BasicConstraint) element).isInitiallyDeferred(), (element, value) -> ((BasicModConstraint) element).setInitiallyDeferred((Boolean) value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
              new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement) element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
              new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, element -> ((BasicForeignKey) element).getOnDelete(), (element, value) -> ((BasicModForeignKey) element).setOnDelete((CascadeRule) value), false),
              new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, element -> ((BasicForeignKey) element).getOnUpdate(), (element, value) -> ((BasicModForeignKey) element).setOnUpdate((CascadeRule) value), false),
              new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
              new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), element -> ((BasicForeignKey) element).getRefColNames(), (element, value) -> ((BasicModForeignKey) element).setRefColNames((List) value), false),
              new BasicMetaProperty(REF_COL_POSITIONS, Collections.emptyList(), element -> ((PgBaseForeignKey) element).getRefColPositions(), (element, value) -> ((PgBaseForeignKey) element).setRefColPositions((List) value), true),
              new BasicMetaProperty(REF_KEY_NAME, null, element -> ((BasicForeignKey) element).getRefKeyName(), (element, value) -> ((BasicModForeignKey) element).setRefKeyName((String) value), false),
              new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject) element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject) element).setStateNumber((Long) value), true),
            };

            static final BasicMetaReference<PgForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(REF_TABLE_REF, 2, element -> ((BasicForeignKey) element).getRefTable(), element -> ((BasicForeignKey) element).getRefTableRef(), (element, value) -> ((BasicModForeignKey) element).setRefTableRef((BasicReference) value), new BasicMetaPropertyId[]{}),
            };

            /**
             * Every property is written on each import. A key missing from _properties resets the
             * field to its default rather than keeping the current value. These defaults must stay
             * equal to the ones in _PROPERTIES, or an imported element and a freshly created one
             * would differ.
             */
            static void importProperties(@NotNull PgForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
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
              // Absent list properties become an empty list. Comment and RefKeyName fall back to
              // null instead.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // An absent ObjectId becomes Long.MIN_VALUE, the same default that _PROPERTIES
              // declares for OBJECT_ID.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              // Referenced column positions are parsed as a list of shorts, unlike the string
              // lists for column names.
              _obj.setRefColPositions(refColPositions != null ? PropertyConverter.importListOfShort(refColPositions) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // The table reference comes after the plain properties and is always replaced by
              // what the shared helper returns for REF_TABLE_REF, including when the key is
              // absent.
              _obj.setRefTableRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * Null is passed for child meta objects, so foreign keys declare no nested kinds of
             * their own.
             */
            static BasicMetaObject<PgForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, PgForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<PgForeignKey> getMetaObject() {
              return META;
            }
          }

          static final class LightIndex extends LightIndexBase implements PgIndex {
            /**
             * Both references read and write through PgGPlumBaseIndex, so every PgIndex must also
             * be one or the cast fails.
             */
            static final BasicMetaReference<PgIndex, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(ACCESS_METHOD_REF, 1, element -> ((PgGPlumBaseIndex) element).getAccessMethod(), element -> ((PgGPlumBaseIndex) element).getAccessMethodRef(), (element, value) -> ((PgGPlumBaseIndex) element).setAccessMethodRef((BasicReference) value), new BasicMetaPropertyId[]{}),
              new BasicMetaReference(TABLESPACE_REF, 1, element -> ((PgGPlumBaseIndex) element).getTablespace(), element -> ((PgGPlumBaseIndex) element).getTablespaceRef(), (element, value) -> ((PgGPlumBaseIndex) element).setTablespaceRef((BasicReference) value), new BasicMetaPropertyId[]{}),
            };

            /**
             * Only the references are specific to this class. The property table and the import
             * routine come from LightIndexBase and are passed as raw arrays.
             */
            static BasicMetaObject<PgIndex> META = new BasicMetaObject(ObjectKind.INDEX, PgIndex.class, LightIndex::new, LightIndexBase::importProperties, (BasicMetaProperty[]) _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<PgIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends LightBaseRegularElement implements PgKey {
            private int myHashCode;

            /**
             * The hash is stored rather than computed here. getStoredHashCode returns the last
             * value set, or 0 before any set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Override
            public @Nullable LocalTable getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<PgKey> getParentFamily() {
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
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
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
              // The no-argument form always includes surrogate names in the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // This relies on a PgKey also being a BasicColumniation, and the cast fails
              // otherwise.
              return PgGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // Keys are only ordered against other PgKey elements. Any other element compares as
              // equal, returning 0.
              if (!(other instanceof PgKey)) return 0;
              return PgGeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return PgGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              PgGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean properties packed one bit each
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01));
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());
            @Nullable
            private String myComment = null;

            @Override
            @NotNull
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The freeze check runs before the field is replaced, so a frozen key is tested
              // while still unchanged.
              checkFrozen();
              // Every write goes through immutable(), the same wrapping that the initial value
              // uses.
              this.myColNames = immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // The varargs form delegates to the list setter so that it shares the freeze check.
              // Arrays.asList gives a fixed-size view backed by the given array.
              setColNames(Arrays.asList(colNames));
            }
          }
        }
      }
    }
  }
}
