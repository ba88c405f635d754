package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * The storage factory casts to ModelTextStorage, so any other storage type fails with a
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<SqliteModel>(Dbms.SQLITE, LightRoot.META, SqliteModel.class,
                                                                                         storage -> new SqliteImplModel((ModelTextStorage)storage));

  /**
   * The nesting of root, schema, table, and then foreign key and index follows the nesting of the
   * elements in the model.
   */
  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    private int myHashCode;

    /**
     * Two properties share this byte without overlapping: mask 3 holds the nullable enum in bits 0
     * and 1, and mask 4 holds the boolean in bit 2. A third field must use bit 3 or higher.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * A null array here means the root declares no references. Code reading _REFERENCES has to
     * accept null as well as an array.
     */
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      private int myHashCode;

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements SqliteTable {
        private int myHashCode;

        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<SqliteTable, ?>[] _REFERENCES = null;

        static final class LightForeignKey extends LightBaseRegularElement implements SqliteForeignKey {

          /**
           * Each entry gives the id, the default value, the getter, the setter and a trailing
           * flag. That flag is true only for OUTDATED. The defaults must agree with what the
           * export and import code treats as unset, and REF_KEY_NAME is the only one whose default
           * is null.
           */
          static final BasicMetaProperty<SqliteForeignKey, ?>[] _PROPERTIES =
            {new BasicMetaProperty<SqliteForeignKey, List<String>>(COL_NAMES, Collections.emptyList(),
                                                                   e -> e.getColNames(), (e, v) -> e.setColNames(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(DEFERRABLE, false,
                                                                  e -> e.isDeferrable(), (e, v) -> e.setDeferrable(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(INITIALLY_DEFERRED, false,
                                                                  e -> e.isInitiallyDeferred(), (e, v) -> e.setInitiallyDeferred(v), false),
             new BasicMetaProperty<SqliteForeignKey, String>(NAME, ModelConsts.NO_NAME,
                                                                  e -> e.getName(), (e, v) -> e.setName(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(NAME_QUOTED, false,
                                                                  e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(NAME_SCRIPTED, false,
                                                                  e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(NAME_SURROGATE, false,
                                                                  e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
             new BasicMetaProperty<SqliteForeignKey, CascadeRule>(ON_DELETE, CascadeRule.no_action,
                                                                  e -> e.getOnDelete(), (e, v) -> e.setOnDelete(v), false),
             new BasicMetaProperty<SqliteForeignKey, CascadeRule>(ON_UPDATE, CascadeRule.no_action,
                                                                  e -> e.getOnUpdate(), (e, v) -> e.setOnUpdate(v), false),
             new BasicMetaProperty<SqliteForeignKey, Boolean>(OUTDATED, false,
                                                                  e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
             new BasicMetaProperty<SqliteForeignKey, List<String>>(REF_COL_NAMES, Collections.emptyList(),
                                                                  e -> e.getRefColNames(), (e, v) -> e.setRefColNames(v), false),
             new BasicMetaProperty<SqliteForeignKey, String>(REF_KEY_NAME, null,
                                                                  e -> e.getRefKeyName(), (e, v) -> e.setRefKeyName(v), false)};
          /**
           * The foreign key has a single reference, which resolves the referenced table through
           * getRefTable and is stored through the ref getter and setter. It carries an empty
           * property-id array rather than null.
           */
          static final BasicMetaReference<SqliteForeignKey, ?>[] _REFERENCES =
            {new BasicMetaReference<SqliteForeignKey, SqliteTable>(REF_TABLE_REF, 1, e -> e.getRefTable(),
                                                                   e -> e.getRefTableRef(), (e, to) -> e.setRefTableRef(to),
                                                                   ContainerUtil.<BasicMetaPropertyId>ar())};
          /**
           * Passing a null child meta array means a foreign key declares no nested object kinds.
           */
          static BasicMetaObject<SqliteForeignKey> META =
            new BasicMetaObject<SqliteForeignKey>(ObjectKind.FOREIGN_KEY, SqliteForeignKey.class, LightForeignKey::new,
                                                  LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteForeignKey> getMetaObject() {
            return META;
          }
        }

        static final class LightIndex extends LightBaseRegularElement implements SqliteIndex {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          /**
           * A light index reports no parent, family, database or schema, so callers must expect
           * null from each of these and not walk up from an index.
           */
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<SqliteIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
            return null;
          }

          /**
           * These empty lists agree with hasChildren returning false, since an index has no nested
           * families.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is stored by the caller and not computed here, so getStoredHashCode
           * returns 0 until it has been set.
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
            // The no-argument form always includes surrogate names in the identity.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast picks the BasicColumniation overload of getPredecessors.
            return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          public
          @NotNull
          int getDisplayOrder(@NotNull BasicElement element) {
            // Only other indexes are ordered relative to this one, and any other element compares
            // as 0.
            if (!(element instanceof SqliteIndex)) {
              return 0;
            }
            return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteIndex)element);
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

          @Override
          public boolean isClustering() {
            return SqliteGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            SqliteGeneratedModelUtil.setClustering(this, clustering);
          }

          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isFunctionBased() {
            return SqliteGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            SqliteGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            // This getter is backed by getAutoCreated, and the index has no setter for it.
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          // bit flags: 0 unique, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 =
            (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // checkFrozen runs before the assignment, so a call on a frozen element changes
            // nothing. The stored list goes through immutable, and the getter hands it out
            // directly.
            checkFrozen();
            myColNames = SqliteImplModel.immutable(colNames);
          }

          /**
           * The varargs form delegates to the list setter, so the frozen check and the immutable
           * wrapping happen in one place.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private List<String> myColumnCollations = SqliteImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getColumnCollations() {
            return myColumnCollations;
          }

          @Override
          public void setColumnCollations(@Nullable List<String> columnCollations) {
            checkFrozen();
            myColumnCollations = SqliteImplModel.immutable(columnCollations);
          }

          @Override
          public void setColumnCollations(String... columnCollations) {
            setColumnCollations(Arrays.asList(columnCollations));
          }

          @Nullable
          private String myCondition = null;

          @Nullable
          @Override
          public String getCondition() {
            return myCondition;
          }

          @Override
          public void setCondition(@Nullable String condition) {
            checkFrozen();
            // Condition is nullable, so it uses deduplicateNullable, while name always goes
            // through deduplicate.
            myCondition = SqliteImplModel.deduplicateNullable(condition);
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = SqliteImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag's shift and mask must match its slot in the _compact0 initialiser, with
            // mask equal to 1 << shift. Setting both nameQuoted and unique on a fresh index, for
            // example, gives 4 | 1 = 5.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The masks must not overlap, so that rewriting one bit leaves the other four flags in
            // _compact0 as they were.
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
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @NotNull
          private Set<String> myReverseColNames = SqliteImplModel.immutable(Collections.<String>emptySet());

          @NotNull
          @Override
          public Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            myReverseColNames = SqliteImplModel.immutable(reverseColNames);
          }

          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: non-empty lists and sets, a
           * non-null condition, a name other than NO_NAME, and true flags. A missing key therefore
           * stands for the default, so a new property needs a matching skip rule here.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            List<String> columnCollations = getColumnCollations();
            if (!columnCollations.isEmpty()) {
              consumer.accept("ColumnCollations", PropertyConverter.exportListOfString(columnCollations));
            }
            String condition = getCondition();
            if (condition != null) {
              consumer.accept("Condition", PropertyConverter.export(condition));
            }
            String name = getName();
            // The null test never fires for the @NotNull name. The real filter is the NO_NAME
            // default, which is left out like every other default.
            if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }
            boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }
          }
        }
      }
    }
  }
}
