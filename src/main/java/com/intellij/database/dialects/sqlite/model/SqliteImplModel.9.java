package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.dialects.sqlite.model.properties.SqlitePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * The factory casts its argument to ModelTextStorage, so any other argument type throws
   * ClassCastException when the model is built.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(Dbms.SQLITE,
                                                                              LightRoot.META,
                                                                              SqliteModel.class, (obj) -> new SqliteImplModel((ModelTextStorage)obj));

  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    private int myHashCode;
    static final BasicMetaReference<SqliteRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      private int myHashCode;

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SqliteSchema,?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements SqliteTable {
        private int myHashCode;
        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<SqliteTable,?>[] _REFERENCES = null;

        static final class LightCheck extends LightBaseRegularElement implements SqliteCheck {
          private int myHashCode;

          /**
           * Entries are sorted by property name, the same order used by exportProperties and
           * importProperties. Each default here must equal the value that export skips and import
           * falls back to; otherwise a round trip changes the element. OUTDATED is the only entry
           * whose last flag is true.
           */
          static final BasicMetaProperty<SqliteCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.COL_NAMES, Collections.emptyList(),
                                                       obj -> (((BasicColumniation)obj).getColNames()),
                                                       (obj, value) -> ((BasicModColumniation)obj).setColNames((List<String>)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME, ModelConsts.NO_NAME, obj -> (((BasicNamedElement)obj).getName()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME_QUOTED, false, obj -> (((BasicNamedElement)obj).isNameQuoted()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME_SCRIPTED, false,
                                                       obj -> (((BasicNamedElement)obj).isNameScripted()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.NAME_SURROGATE, false,
                                                       obj -> (((BasicNamedElement)obj).isNameSurrogate()),
                                                       (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.ON_CONFLICT, null, obj -> (((SqliteConstraint2)obj).getOnConflict()),
                                                       (obj, value) -> ((SqliteConstraint2)obj).setOnConflict((SqliteOnConflictAlgorithm)value), false),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.OUTDATED, false, obj -> (((BasicElement)obj).isOutdated()),
                                                       (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty<SqliteCheck, Object>(LightCheck.PREDICATE, null, obj -> (((BasicCheck)obj).getPredicate()),
                                                       (obj, value) -> ((BasicModCheck)obj).setPredicate((String)value), false),
          };
          /**
           * Checks declare no references, so null is passed to the meta object instead of an
           * array.
           */
          static final BasicMetaReference<SqliteCheck,?>[] _REFERENCES = null;
          /**
           * The importer is the static importProperties, so the meta object can fill any
           * SqliteCheck, not only a LightCheck. The defaults in _PROPERTIES must match the ones
           * used by importProperties and skipped by exportProperties.
           */
          static BasicMetaObject<SqliteCheck> META = new BasicMetaObject<>(ObjectKind.CHECK,
                                                                           SqliteCheck.class, LightCheck::new,
                                                                           LightCheck::importProperties,
                                                                           _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull ObjectKind getKind() {
            // Must match the kind given to META, ObjectKind.CHECK.
            ObjectKind kind = ObjectKind.CHECK;
            return kind;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SqliteCheck> getParentFamily() {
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

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // A check has no child families, which matches hasChildren returning false.
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          /**
           * The hash code is stored in the element instead of being computed from its properties,
           * so whoever sets it must keep it in step.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The short form always includes the surrogate part.
           */
          @Override
          public @NotNull String identity() {
            String identity = identity(true);
            return identity;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the BasicColumniation overload, so predecessors come from the
            // column-name side of this check.
            Iterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            return predecessors;
          }

          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not checks get 0, which orders them the same as this check.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SqliteCheck)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteCheck)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String identity = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return identity;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          public @Nullable String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return SqliteGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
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

          /**
           * Only a getter is shown; the value comes from the util as getAutoCreated.
           */
          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          // name flags and outdated flag in bits 3-6, on-conflict algorithm in bits 0-2
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                                   PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x7));

          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            List<String> colNames = this.myColNames;
            return colNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // checkFrozen runs before the field changes, so a frozen element is never partly
            // updated.
            checkFrozen();
            // A null argument is passed on to immutable; the field is declared non-null.
            myColNames = immutable(colNames);
          }

          /**
           * Varargs form. setColNames("a", "b") goes through the List overload, so the frozen
           * check and immutable wrapping still apply.
           */
          public void setColNames(String... vals) {
            setColNames(Arrays.asList(vals));
          }

          /**
           * Only values that differ from their defaults are written. For example, a check named
           * NO_NAME with no flags set and no predicate writes only ColNames, if it has any. Import
           * restores the skipped values from the same defaults, so both methods must change
           * together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> col_names = getColNames();
            if (!col_names.isEmpty())
              consumer.accept("ColNames", PropertyConverter.exportListOfString(col_names));
            String name = getName();
            // A name equal to NO_NAME is treated as the default and is not written.
            if (name != null && !eq(name, ModelConsts.NO_NAME))
              consumer.accept("Name", PropertyConverter.export(name));
            boolean name_quoted = isNameQuoted();
            if (name_quoted)
              consumer.accept("NameQuoted", PropertyConverter.export(name_quoted));
            boolean name_scripted = isNameScripted();
            if (name_scripted)
              consumer.accept("NameScripted", PropertyConverter.export(name_scripted));
            boolean name_surrogate = isNameSurrogate();
            if (name_surrogate)
              consumer.accept("NameSurrogate", PropertyConverter.export(name_surrogate));
            SqliteOnConflictAlgorithm on_conflict = getOnConflict();
            if (on_conflict != null)
              consumer.accept("OnConflict", PropertyConverter.export(on_conflict));
            boolean outdated = isOutdated();
            if (outdated)
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            String predicate = getPredicate();
            if (predicate != null)
              consumer.accept("Predicate", PropertyConverter.export(predicate));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightCheck.importProperties(this, _properties);
          }

          /**
           * All keys are read first, then every setter is called, so a missing key resets that
           * property to its default instead of keeping the old value. Each setter calls
           * checkFrozen, so importing into a frozen element fails on the first setter.
           */
          static void importProperties(@NotNull SqliteCheck _obj, @NotNull NameValueGetter<String> _properties) {
            String col_names = _properties.get("ColNames");
            String name = _properties.get("Name");
            String name_quoted = _properties.get("NameQuoted");
            String name_scripted = _properties.get("NameScripted");
            String name_surrogate = _properties.get("NameSurrogate");
            String on_conflict = _properties.get("OnConflict");
            String outdated = _properties.get("Outdated");
            String predicate = _properties.get("Predicate");
            // A missing ColNames becomes an empty list, never null, which keeps getColNames
            // non-null.
            _obj.setColNames(col_names != null ? PropertyConverter.importListOfString(col_names) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(name_quoted != null ? PropertyConverter.importBoolean(name_quoted) : false);
            _obj.setNameScripted(name_scripted != null ? PropertyConverter.importBoolean(name_scripted) : false);
            _obj.setNameSurrogate(name_surrogate != null ? PropertyConverter.importBoolean(name_surrogate) : false);
            // A missing OnConflict stores null, which the three-bit field keeps as a distinct
            // state from every algorithm.
            _obj.setOnConflict(on_conflict != null ? SqlitePropertyConverter.importSqliteOnConflictAlgorithm(on_conflict) : null);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String name = this.myName;
            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Every name goes through deduplicate, including the NO_NAME default set in the field
            // initializer.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 4 (mask 0x10) holds the quoted flag. Shift and mask must stay the same in the
            // initializer, the getter and the setter, or the flags next to it are overwritten.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 5 (mask 0x20) holds the scripted flag. It shares _compact0 with the other flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 0x40) holds the surrogate flag. It is the highest bit used, so bit 7 of
            // the byte stays free.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
          }

          @Override
          public @Nullable SqliteOnConflictAlgorithm getOnConflict() {
            // Bits 0-2 (mask 7) hold the on-conflict value. Its compact code must fit in 0..7 so
            // it cannot spill into the outdated bit at position 3.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                         SqliteOnConflictAlgorithm.class);
          }

          @Override
          public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
            checkFrozen();
            // Only bits 0-2 are replaced here; the four flag bits above them are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onConflict), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            // Bit 3 (mask 0x8) holds the outdated flag, between the on-conflict bits and the name
            // flags.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
          }

          @Nullable
          private String myPredicate = null;

          @Override
          public @Nullable String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            // Null is kept as null, which import also produces when Predicate is absent.
            myPredicate = deduplicateNullable(predicate);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<SqliteCheck> getMetaObject() {
            // All checks share one static meta object.
            BasicMetaObject<SqliteCheck> meta_object = META;
            return meta_object;
          }
        }

        static final class LightTableColumn extends LightBaseRegularElement implements SqliteTableColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            // A table column reports COLUMN, unlike the CHECK kind of its sibling class.
            ObjectKind kind = ObjectKind.COLUMN;
            return kind;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<SqliteTableColumn> getParentFamily() {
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

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List emptyList = Collections.emptyList();
            return emptyList;
          }

          /**
           * Stored the same way as in LightCheck. The value is not derived from the column's
           * properties.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Delegates with includingSurrogate set to true, as LightCheck does.
            String identity = identity(true);
            return identity;
          }
        }
      }
    }
  }
}
