package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  /**
   * Models of this dialect are built from a text storage through this factory, and the root's meta
   * object serves as the top of the element tree.
   */
  public static final BasicMetaModel<CouchbaseModel> META = new BasicMetaModel<>(Dbms.COUCHBASE_QUERY, LightRoot.META, CouchbaseModel.class, (f)->new CouchbaseImplModel((ModelTextStorage)f));

  static final class LightRoot extends LightBaseRoot implements CouchbaseRoot {
    static final BasicMetaReference<CouchbaseRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CouchbaseSchema {

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CouchbaseSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements CouchbaseTable {

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<CouchbaseTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements CouchbaseTableColumn {

          /**
           * The stored hash code is only kept here through setStoredHashCode; nothing in this
           * class computes it, and it stays 0 until it is set.
           */
          private int myHashCode;
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * A column built this way reports no parent, database, schema or families, so code that
           * walks up from a column stops at the column itself.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<CouchbaseTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CouchbaseSchema getSchema() {
            return null;
          }

          @SuppressWarnings({"unchecked", "rawtypes"})
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // The raw cast lets the single shared empty list stand in for the required element
            // type; it holds no elements, so nothing of the wrong type can ever be read from it.
            return (List)Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return (List)Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return CouchbaseGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CouchbaseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only other columns get a real comparison; for any other kind of element the result is
           * 0, meaning no order between them.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof CouchbaseTableColumn ? CouchbaseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return CouchbaseGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoInc() {
            return CouchbaseGeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            CouchbaseGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public @Nullable String getComment() {
            return CouchbaseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CouchbaseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return CouchbaseGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CouchbaseGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return CouchbaseGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            CouchbaseGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return CouchbaseGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            CouchbaseGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return CouchbaseGeneratedModelUtil.getSequenceIdentity(this);
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            CouchbaseGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          @Override
          public boolean isAutoCreated() {
            return CouchbaseGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 4), nameSurrogate (bit 8)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          /**
           * Names are passed through deduplicate both here and in setName, so equal name strings
           * can share one instance across elements.
           */
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          /**
           * Each boolean lives in its own bit of _compact0, and the (offset, mask) pair passed
           * here must match the pair used by the getter, or one flag would read or overwrite
           * another.
           */
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Outdated occupies bit 0 (mask 1), so it sits alongside the three name flags in the
           * same byte; changing its offset or mask means changing every other offset so none
           * overlap.
           */
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private short myPosition = 0;
          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          /**
           * Columns are leaves in this model; they never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: a missing DataType or Name,
           * false flags and position 0 are left out, so importProperties has to turn each absent
           * key back into that same default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // The null checks guard values that are declared non-null, since the getters can be
            // overridden; eq against the model constants decides what counts as a default.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // A position of 0 counts as unset, so a column stored at position 0 cannot be told
            // apart from one that has no position once exported.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set on every call, including those missing from _properties, which
           * fall back to their defaults. Importing into an object that already holds values
           * therefore clears whatever the input does not mention, rather than keeping it.
           */
          static void importProperties(@NotNull CouchbaseTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // Each setter calls checkFrozen, so importing into a frozen element fails at the first
            // setter, and properties after that point are left as they were.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * The default listed for each property must be the same as the field initializer and the
           * fallback used by importProperties; if they differ, a value equal to one default but
           * not the other would be exported or skipped inconsistently.
           */
          static final BasicMetaProperty<CouchbaseTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (c)->((BasicTypedElement)c).getDataType(), (c,v)->((BasicModTypedElement)c).setDataType((DataType)v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (c)->((BasicNamedElement)c).getName(), (c,v)->((BasicModNamedElement)c).setName((String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (c)->((BasicNamedElement)c).isNameQuoted(), (c,v)->((BasicModNamedElement)c).setNameQuoted((boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (c)->((BasicNamedElement)c).isNameScripted(), (c,v)->((BasicModNamedElement)c).setNameScripted((boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (c)->((BasicNamedElement)c).isNameSurrogate(), (c,v)->((BasicModNamedElement)c).setNameSurrogate((boolean)v), false),
            new BasicMetaProperty<>(OUTDATED, false, (c)->((BasicElement)c).isOutdated(), (c,v)->((BasicModElement)c).setOutdated((boolean)v), true),
            new BasicMetaProperty<>(POSITION, (short)0, (c)->((BasicArrangedElement)c).getPosition(), (c,v)->((BasicModArrangedElement)c).setPosition((short)v), true)
          };
          static final BasicMetaReference<CouchbaseTableColumn, ?>[] _REFERENCES = null;

          /**
           * META wires the constructor, the static import routine and the property table together;
           * the order of _PROPERTIES is the order the meta object sees the properties.
           */
          static BasicMetaObject<CouchbaseTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, CouchbaseTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<CouchbaseTableColumn> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
