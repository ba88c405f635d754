package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with a
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel(Dbms.SQLITE, LightRoot.META, SqliteModel.class,
                                                                            storage -> new SqliteImplModel((ModelTextStorage)storage));

  /**
   * The model root packs its flag and nullable enum into one byte, the same way the key packs its
   * properties.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements SqliteRoot {
    private int myHashCode;

    // packs the boolean flag and the nullable enum into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means no reference properties are described for this element kind.
     */
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    /**
     * A schema keeps a stored hash code and a non-null name that starts as NO_NAME.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements SqliteSchema {
      private int myHashCode;

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;

      /**
       * A table has the same name and hash rules as a schema and declares no reference properties.
       */
      static final class LightTable extends BaseModel.LightBaseRegularElement implements SqliteTable {
        private int myHashCode;
        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<SqliteTable, ?>[] _REFERENCES = null;

        /**
         * An index is filled from text properties through importProperties and is described to the
         * model by META.
         */
        static final class LightIndex extends BaseModel.LightBaseRegularElement implements SqliteIndex {

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // The instance method forwards to the static form, which the meta object also uses as
            // its importer.
            importProperties(this, _properties);
          }

          /**
           * Every absent key resets its property to the same default that _PROPERTIES declares.
           * For example, a getter that supplies only "Name" still leaves ColNames empty, Condition
           * null and Unique false, so both lists must change together.
           */
          static void importProperties(@NotNull SqliteIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String columnCollations = _properties.get("ColumnCollations");
            String condition = _properties.get("Condition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String unique = _properties.get("Unique");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setColumnCollations(columnCollations != null ? PropertyConverter.importListOfString(columnCollations) : Collections.<String>emptyList());
            _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
            // A missing name falls back to ModelConsts.NO_NAME rather than null, because the name
            // is declared non-null.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // ReverseColNames is imported as a set, so repeated names collapse to one, while
            // ColNames and ColumnCollations stay lists and keep duplicates.
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.<String>emptySet());
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
          }

          // properties
          static final BasicMetaProperty<SqliteIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<SqliteIndex, List<String>>(LightIndex.COL_NAMES, (List<String>)Collections.<String>emptyList(), obj -> obj.getColNames(), (obj, value) -> obj.setColNames(value), false),
            new BasicMetaProperty<SqliteIndex, List<String>>(LightIndex.COLUMN_COLLATIONS, (List<String>)Collections.<String>emptyList(), obj -> obj.getColumnCollations(), (obj, value) -> obj.setColumnCollations(value), false),
            new BasicMetaProperty<SqliteIndex, String>(LightIndex.CONDITION, (String)null, obj -> obj.getCondition(), (obj, value) -> obj.setCondition(value), false),
            new BasicMetaProperty<SqliteIndex, String>(LightIndex.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.NAME_QUOTED, (Boolean)false, obj -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.NAME_SCRIPTED, (Boolean)false, obj -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.NAME_SURROGATE, (Boolean)false, obj -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.OUTDATED, (Boolean)false, obj -> obj.isOutdated(), (obj, value) -> obj.setOutdated(value), true),
            new BasicMetaProperty<SqliteIndex, Set<String>>(LightIndex.REVERSE_COL_NAMES, (Set<String>)Collections.<String>emptySet(), obj -> obj.getReverseColNames(), (obj, value) -> obj.setReverseColNames(value), false),
            new BasicMetaProperty<SqliteIndex, Boolean>(LightIndex.UNIQUE, (Boolean)false, obj -> obj.isUnique(), (obj, value) -> obj.setUnique(value), false)
          };

          // references
          static final BasicMetaReference<SqliteIndex, ?>[] _REFERENCES = null;
          // meta
          static BasicMetaObject<SqliteIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, SqliteIndex.class,
                                                                           LightIndex::new,
                                                                           LightIndex::importProperties,
                                                                           _PROPERTIES,
                                                                           _REFERENCES,
                                                                           (BasicMetaObject[])null);
          /**
           * Every index returns the one shared META, so property metadata is not duplicated for
           * each element.
           */
          @NotNull
          @Override
          public BasicMetaObject<SqliteIndex> getMetaObject() { return META; }
        }

        /**
         * A key reports ObjectKind.KEY and has no families. Its flags and on-conflict algorithm
         * share one packed byte, while its comment and deferrable, disabled, initially-deferred
         * and auto-created values are delegated to SqliteGeneratedModelUtil.
         */
        static final class LightKey extends BaseModel.LightBaseRegularElement implements SqliteKey {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() { return ObjectKind.KEY; }
          @Nullable
          @Override
          public Table getParent() { return null; }
          @Nullable
          @Override
          public ModNamingFamily<SqliteKey> getParentFamily() { return null; }
          @Override
          public BasicDatabase getDatabase() { return null; }
          @Override
          public SqliteSchema getSchema() { return null; }
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

          /**
           * The stored hash code is kept as it is given; nothing here computes it.
           */
          protected void setStoredHashCode(int code) { myHashCode = code; }
          public int getStoredHashCode() { return myHashCode; }

          @Nullable
          @Override
          public String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }
          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }
          @NotNull
          @Override
          public String identity() {
            // The no-argument identity always includes the surrogate part.
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // Predecessors are computed by treating this key as a columniation.
            return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Comparing with anything that is not a SqliteKey gives 0, meaning no ordering
            // preference.
            if (!(other instanceof SqliteKey)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @NotNull
          @Override
          public String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            // The comment is not a field of this class; reads and writes both go through
            // SqliteGeneratedModelUtil.
            SqliteGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public boolean isDeferrable() {
            return SqliteGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            // Deferrable, disabled and initially-deferred are handled by the utility and take no
            // bits in the packed byte.
            SqliteGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return SqliteGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            SqliteGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return SqliteGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            SqliteGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            // The auto-created value is derived by the utility each time it is read, and this
            // class has no setter for it.
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          // bits 3..7 hold the boolean flags, bits 0..2 the on-conflict algorithm
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          /**
           * The column list starts as an immutable empty list and is replaced, never mutated, by
           * the setters.
           */
          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // The frozen check runs before the assignment, so a frozen key throws and keeps its
            // old list.
            checkFrozen();
            myColNames = SqliteImplModel.immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // The varargs form delegates to the list setter, so it gets the same frozen check and
            // immutable wrapping.
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
          private BasicReference myUnderlyingIndex;

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through deduplicate so that equal names can share one instance across the
            // model.
            myName = SqliteImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Shift and mask here must match the setter and the field initializer; for example,
            // nameQuoted and primary both set with no on-conflict bits gives 32 | 8 = 40.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            // The surrogate flag is bit 7 (mask 128), so setting it makes the stored byte negative
            // as a Java signed byte; it is only ever read back through the same shift and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Nullable
          @Override
          public SqliteOnConflictAlgorithm getOnConflict() {
            // The on-conflict value sits in bits 0..2 under mask 7, which gives eight codes in
            // all; null and every SqliteOnConflictAlgorithm constant must each fit in those three
            // bits, or they will spill into the nameQuoted/outdated/primary flags above.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), SqliteOnConflictAlgorithm.class);
          }

          @Override
          public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
            checkFrozen();
            // Only bits 0..2 are rewritten, so the flags in bits 3..7 are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onConflict), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          @Override
          public boolean isPrimary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setPrimary(boolean primary) {
            checkFrozen();
            // The primary flag is bit 3 (mask 8), the lowest of the five boolean bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 3, 8);
          }

          @Nullable
          @Override
          public SqliteIndex getUnderlyingIndex() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            myUnderlyingIndex = ref;
          }

          /**
           * A key has no child elements.
           */
          public boolean hasChildren() { return false; }
        }
      }
    }
  }
}
