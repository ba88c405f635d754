package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * The factory builds a new Db2ImplModel over the given text storage, and LightRoot.META
   * describes the root element.
   */
  public final static @NotNull BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, Db2ImplModel.LightRoot.META, Db2Model.class, (ModelTextStorage textStorage) -> new Db2ImplModel(textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {

    private int myHashCode;

    /**
     * One byte holds a boolean in bit 2 (mask 0x4) and a nullable enum in the two low bits (mask
     * 0x3), so the enum's packed form, null included, must fit in two bits.
     */
    private byte _compact0 = (byte)
    (
    prepareCompact(compactBoolean(false), 0x2, 0x4) |
    prepareCompact(compactNullableEnum(null), 0x0, 0x3)
    );

    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {

      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightVariable extends BaseModel.LightBaseRegularElement implements Db2Variable {

        @Override
        public @NotNull BasicMetaObject<Db2Variable> getMetaObject() {
          return META;
        }

        private int myHashCode;
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Always false, since getFamilies always returns an empty list for a variable.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

        @Override
        public @Nullable String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The no-argument form always includes the surrogate part of the identity.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        // elements of other kinds are not ordered against variables
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof Db2Variable)) return 0;
          return Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isNotNull() {
          return Db2GeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          Db2GeneratedModelUtil.setNotNull(this, notNull);
        }

        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: readOnly (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
        private byte _compact0 = (byte)
        (
        prepareCompact(compactBoolean(false), 0x4, 0x10) |
        prepareCompact(compactBoolean(false), 0x3, 0x8) |
        prepareCompact(compactBoolean(false), 0x2, 0x4) |
        prepareCompact(compactBoolean(false), 0x1, 0x2) |
        prepareCompact(compactBoolean(false), 0x0, 0x1)
        );

        private @Nullable String myComment = null;
        @Override public @Nullable String getComment() {
          return myComment;
        }
        @Override public void setComment(@Nullable String comment) {
          checkFrozen();
          // A null comment is kept as null and means "no comment", which is also the default in
          // _PROPERTIES.
          myComment = deduplicateNullable(comment);
        }

        private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
        @Override public @NotNull DataType getDataType() {
          return myDataType;
        }
        @Override public void setDataType(@NotNull DataType dataType) {
          checkFrozen();
          myDataType = dataType;
        }

        private @Nullable String myDefaultExpression = null;
        @Override public @Nullable String getDefaultExpression() {
          return myDefaultExpression;
        }
        @Override public void setDefaultExpression(@Nullable String defaultExpression) {
          checkFrozen();
          myDefaultExpression = deduplicateNullable(defaultExpression);
        }

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        @Override public @NotNull String getName() {
          return myName;
        }
        @Override public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        /**
         * A flag's getter and setter must use the same shift and mask pair, where mask equals 1 <<
         * shift (for example shift 0x2 with mask 0x4). A mismatch reads or writes a neighbouring
         * flag in the same byte.
         */
        @Override public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 0x2, 0x4));
        }
        @Override public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 0x2, 0x4);
        }

        @Override public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 0x3, 0x8));
        }
        @Override public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 0x3, 0x8);
        }

        @Override public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 0x4, 0x10));
        }
        @Override public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 0x4, 0x10);
        }

        /**
         * Long.MIN_VALUE is the "no id" value, shared with exportProperties, importProperties and
         * the OBJECT_ID meta property.
         */
        private long myObjectId = Long.MIN_VALUE;
        @Override public long getObjectId() {
          return myObjectId;
        }
        @Override public void setObjectId(long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }

        @Override public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 0x1, 0x2));
        }
        @Override public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 0x1, 0x2);
        }

        @Override public boolean isReadOnly() {
          return extractBoolean(extractCompact(_compact0, 0x0, 0x1));
        }
        @Override public void setReadOnly(boolean readOnly) {
          checkFrozen();
          _compact0 = (byte) applyCompact(_compact0, compactBoolean(readOnly), 0x0, 0x1);
        }
        /**
         * Only values that differ from their defaults are written, and importProperties fills
         * every missing key with that same default, so an export followed by an import gives back
         * the same values. Keys go out in alphabetical order, matching _PROPERTIES.
         */
        @Override public void exportProperties(@NotNull NameValueConsumer<String> _consumer_) {
          String comment = getComment();
          if (comment != null) _consumer_.accept("Comment", export(comment));
          DataType dataType = getDataType();
          // The NO_DATA_TYPE placeholder counts as unset and is not exported. importProperties
          // restores it when the key is absent.
          if (dataType != null && !Db2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) _consumer_.accept("DataType", export(dataType));
          String defaultExpression = getDefaultExpression();
          if (defaultExpression != null) _consumer_.accept("DefaultExpression", export(defaultExpression));
          String name = getName();
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) _consumer_.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) _consumer_.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) _consumer_.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) _consumer_.accept("NameSurrogate", export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an unset id, so it is left out of the export. An id that really
          // equals Long.MIN_VALUE would read back as unset.
          if (objectId != Long.MIN_VALUE) _consumer_.accept("ObjectId", export(objectId));
          boolean outdated = isOutdated();
          if (outdated) _consumer_.accept("Outdated", export(outdated));
          boolean readOnly = isReadOnly();
          if (readOnly) _consumer_.accept("ReadOnly", export(readOnly));
        }
        @Override public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }
        /**
         * This is static and typed on the interface so META can use it as the importer for any
         * Db2Variable, not only LightVariable.
         */
        static void importProperties(@NotNull Db2Variable _obj, @NotNull NameValueGetter<String> _properties) {

          String comment = _properties.get("Comment");
          String dataType = _properties.get("DataType");
          String defaultExpression = _properties.get("DefaultExpression");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String readOnly = _properties.get("ReadOnly");

          // Every property is assigned whether its key is present or not, so a missing key resets
          // that property to its default instead of keeping the old value. Each setter runs
          // checkFrozen first, so importing into a frozen element stops at the first assignment.
          _obj.setComment(comment != null ? importString(comment) : null);
          _obj.setDataType(dataType != null ? importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
          _obj.setDefaultExpression(defaultExpression != null ? importString(defaultExpression) : null);
          _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setReadOnly(readOnly != null ? importBoolean(readOnly) : false);
        }

        /**
         * The defaults here must match the field initializers, the skip rules in exportProperties
         * and the fallbacks in importProperties. If one drifts, a default gets exported or a
         * missing key imports as a different value. The setters cast the raw value, so a value of
         * the wrong type throws ClassCastException, and a null Boolean or Long throws
         * NullPointerException on unboxing.
         */
        static final @NotNull BasicMetaProperty<Db2Variable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(
            COMMENT,
            null,
            (Db2Variable obj) -> obj.getComment(),
            (Db2Variable _obj, Object value) -> {_obj.setComment((String) value);},
            false),
          new BasicMetaProperty<>(
            DATA_TYPE,
            ModelConsts.NO_DATA_TYPE,
            (Db2Variable obj) -> obj.getDataType(),
            (Db2Variable _obj, Object value) -> {_obj.setDataType((DataType) value);},
            false),
          new BasicMetaProperty<>(
            DEFAULT_EXPRESSION,
            null,
            (Db2Variable obj) -> obj.getDefaultExpression(),
            (Db2Variable _obj, Object value) -> {_obj.setDefaultExpression((String) value);},
            false),
          new BasicMetaProperty<>(
            NAME,
            ModelConsts.NO_NAME,
            (Db2Variable obj) -> obj.getName(),
            (Db2Variable _obj, Object value) -> {_obj.setName((String) value);},
            false),
          new BasicMetaProperty<>(
            NAME_QUOTED,
            false,
            (Db2Variable obj) -> obj.isNameQuoted(),
            (Db2Variable _obj, Object value) -> {_obj.setNameQuoted((Boolean) value);},
            false),
          new BasicMetaProperty<>(
            NAME_SCRIPTED,
            false,
            (Db2Variable obj) -> obj.isNameScripted(),
            (Db2Variable _obj, Object value) -> {_obj.setNameScripted((Boolean) value);},
            false),
          new BasicMetaProperty<>(
            NAME_SURROGATE,
            false,
            (Db2Variable obj) -> obj.isNameSurrogate(),
            (Db2Variable _obj, Object value) -> {_obj.setNameSurrogate((Boolean) value);},
            false),
          new BasicMetaProperty<>(
            OBJECT_ID,
            Long.MIN_VALUE,
            (Db2Variable obj) -> obj.getObjectId(),
            (Db2Variable _obj, Object value) -> {_obj.setObjectId((Long) value);},
            true),
          new BasicMetaProperty<>(
            OUTDATED,
            false,
            (Db2Variable obj) -> obj.isOutdated(),
            (Db2Variable _obj, Object value) -> {_obj.setOutdated((Boolean) value);},
            true),
          new BasicMetaProperty<>(
            READ_ONLY,
            false,
            (Db2Variable obj) -> obj.isReadOnly(),
            (Db2Variable _obj, Object value) -> {_obj.setReadOnly((Boolean) value);},
            false)
        };

        static final BasicMetaReference<Db2Variable, ?>[] _REFERENCES = null;

        /**
         * Ties the VARIABLE kind to its constructor, the static importer and the property table.
         * The null references and null child array mean a variable has no references and no nested
         * kinds, in line with hasChildren and getFamilies.
         */
        static BasicMetaObject<Db2Variable> META = new BasicMetaObject<>(ObjectKind.VARIABLE, Db2Variable.class, Db2ImplModel.LightRoot.LightSchema.LightVariable::new, Db2ImplModel.LightRoot.LightSchema.LightVariable::importProperties, Db2ImplModel.LightRoot.LightSchema.LightVariable._PROPERTIES, Db2ImplModel.LightRoot.LightSchema.LightVariable._REFERENCES, (BasicMetaObject[]) null);
      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements Db2View {

        private int myHashCode;
        protected void setStoredHashCode(int code) {
          myHashCode = code;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        /**
         * Parent, parent family, database and schema all come back null, so callers walking upward
         * from this view get null at the first step.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<Db2View> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() { return Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER); }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

        /**
         * Indices, keys, foreign keys and checks all return the one shared NullFamily instance
         * through an unchecked cast.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() { return (ModFamily) BaseModel.NullFamily.INSTANCE; }

        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() { return (ModNamingFamily) BaseModel.NullFamily.INSTANCE; }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() { return (ModNamingFamily) BaseModel.NullFamily.INSTANCE; }

        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() { return (ModNamingFamily) BaseModel.NullFamily.INSTANCE; }
      }
    }
  }
}
