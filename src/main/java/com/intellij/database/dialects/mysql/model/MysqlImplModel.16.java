package com.intellij.database.dialects.mysql.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * This is the root meta model for MySQL. New models are built through the constructor reference,
   * and the root meta is LightRoot.META.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(Dbms.MYSQL, LightRoot.META, MysqlModel.class, MysqlImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    // packed flag and nullable enum properties of the root
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no meta references.
     */
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {

        static final class LightTrigger extends BaseModel.LightBaseRegularElement implements MysqlTrigger {
          /**
           * Each entry pairs a property with its default, a getter and a setter that cast to the
           * shared base interfaces. Only OUTDATED and SOURCE_TEXT_LENGTH pass true as the last
           * argument. The defaults here must match the field initial values, for example NO_NAME
           * for NAME and false for the name flags.
           */
          static final BasicMetaProperty<MysqlTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(DEFINER, null,
                                  obj -> ((MysqlBaseTrigger)obj).getDefiner(),
                                  (obj, value) -> ((MysqlBaseTrigger)obj).setDefiner((String)value), false),
            new BasicMetaProperty(EVENTS, Collections.emptySet(),
                                  obj -> ((BasicTrigger)obj).getEvents(),
                                  (obj, value) -> ((BasicModTrigger)obj).setEvents((Set)value), false),
            new BasicMetaProperty(FOLLOWS_TRIGGER_NAME, null,
                                  obj -> ((MysqlBaseTrigger)obj).getFollowsTriggerName(),
                                  (obj, value) -> ((MysqlBaseTrigger)obj).setFollowsTriggerName((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                  obj -> ((BasicNamedElement)obj).getName(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                                  obj -> ((BasicNamedElement)obj).isNameQuoted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                                  obj -> ((BasicNamedElement)obj).isNameScripted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                                  obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false,
                                  obj -> ((BasicElement)obj).isOutdated(),
                                  (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(PRECEDES_TRIGGER_NAME, null,
                                  obj -> ((MysqlBaseTrigger)obj).getPrecedesTriggerName(),
                                  (obj, value) -> ((MysqlBaseTrigger)obj).setPrecedesTriggerName((String)value), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
                                  obj -> ((BasicSourceAware)obj).getSourceTextLength(),
                                  (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(TURN, null,
                                  obj -> ((BasicTrigger)obj).getTurn(),
                                  (obj, value) -> ((BasicModTrigger)obj).setTurn((TrigTurn)value), false),
          };
          static final BasicMetaReference<MysqlTrigger, ?>[] _REFERENCES = null;
          /**
           * Triggers have no references and no child object kinds, so both arrays are null. A
           * child kind added later must also be listed here, or the meta object will not know it.
           */
          static BasicMetaObject<MysqlTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, MysqlTrigger.class, LightTrigger::new, LightTrigger::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<MysqlTrigger> getMetaObject() {
            return META;
          }
        }

        /**
         * The table meta lists every child kind it can hold: checks, columns, foreign keys,
         * indices, keys, partitions and triggers. LightTrigger.META must be initialized before
         * this line, and the nesting order of the static classes ensures that.
         */
        static BasicMetaObject<MysqlTable> META = new BasicMetaObject(ObjectKind.TABLE, MysqlTable.class, LightTable::new, LightTable::importProperties, (BasicMetaProperty[])LightTable._PROPERTIES, (BasicMetaReference[])LightTable._REFERENCES, new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightPartition.META, LightTrigger.META});

        @Override
        @NotNull
        public BasicMetaObject<MysqlTable> getMetaObject() {
          return META;
        }
      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements MysqlView {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        @Override
        @Nullable
        public Schema getParent() {
          // The parent, database and schema getters all return null here, so callers must handle
          // null even where the return type has no annotation.
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MysqlView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MysqlSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // No families are exposed, so iteration over a view's children finds nothing.
          return Collections.emptyList();
        }

        /**
         * The stored hash is only kept here, never computed. It stays 0 until someone sets it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          // Views hold no indices, keys, foreign keys or checks. Each getter returns the shared
          // NullFamily singleton behind an unchecked cast, never null.
          return (ModFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MysqlViewColumn> getColumns() {
          // Columns also come from NullFamily, even though getFamilyKinds reports COLUMN.
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // This matches identity(true), so surrogate parts are included by default.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          // Annotated @NotNull on a primitive; the value comes straight from the util.
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Against anything that is not a view the order is 0, meaning no preference. Only
          // view-to-view comparisons reach the util.
          if (!(other instanceof MysqlView)) return 0;
          return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MysqlView)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MysqlGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return MysqlGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          MysqlGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return MysqlGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MysqlGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * This convenience overload wraps the array in a fixed-size list view and forwards it to
         * the list setter. Zero arguments clear the errors with an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MysqlGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MysqlGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MysqlGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isTemporary() {
          return MysqlGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MysqlGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MysqlGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          // The getter delegates to getAutoCreated, and no setter is declared in this class.
          return MysqlGeneratedModelUtil.getAutoCreated(this);
        }

        // boolean properties packed one bit each
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myDefiner = null;

        @Override
        @Nullable
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          // checkFrozen runs before the assignment, so a frozen element throws and keeps its old
          // value. The nullable variant lets a null definer through.
          myDefiner = MysqlImplModel.deduplicateNullable(definer);
        }

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names go through deduplicate, so equal strings across the model share one instance.
          // The field is @NotNull, so callers must not pass null.
          myName = MysqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads the bit at shift 2, mask 4, of the packed byte. With the initial byte 0 this
          // yields false, matching the NAME_QUOTED default.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Bit 2 with mask 4 is the same slot isNameQuoted reads. Other bits in the byte stay as
          // they are, so true sets the byte to old | 4 and false clears only that bit.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }
      }
    }
  }
}
