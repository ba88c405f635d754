package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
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

@SuppressWarnings({"UnusedDeclaration", "SameParameterValue", "deprecation", "MissingDeprecatedAnnotation", "GrUnresolvedAccess"})
final class VertImplModel extends BaseModel implements VertModel {

  // The factory builds a model from the given text storage, and LightRoot.META is the object type
  // at the top of its tree.
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META, VertModel.class,
    (textStorage) -> new VertImplModel(textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {

    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * The root accepts only databases as children.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, VertRoot.class, LightRoot::new,
      LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends BaseModel.LightBaseRegularElement implements VertTable {

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          static final class LightProjection extends BaseModel.LightBaseRegularElement implements VertProjection {

            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
            static final BasicMetaReference<VertProjection, ?>[] _REFERENCES = null;

            static final class LightProjectionColumn extends BaseModel.LightBaseRegularElement implements VertProjectionColumn {

              /**
               * Holds whatever setStoredHashCode last gave. It is never computed in this class and
               * starts at 0.
               */
              private int myHashCode;
              // bit flags: 1 = outdated, 2 = name quoted, 4 = name scripted, 8 = name surrogate
              private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)|
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)|
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
              private @Nullable String myComment = null;
              private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
              private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
              private short myPosition = (short)0;

              public boolean hasChildren() {
                return false;
              }

              @Override
              public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                String _comment = getComment();
                if (_comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(_comment));
                }
                DataType _dataType = getDataType();
                // The null test still guards export if the data type is null despite the
                // annotation. The NO_DATA_TYPE default is never exported.
                if (_dataType != null && !eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(_dataType));
                }
                String _name = getName();
                if (_name != null && !eq(_name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(_name));
                }
                boolean _nameQuoted = isNameQuoted();
                if (_nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
                }
                boolean _nameScripted = isNameScripted();
                if (_nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
                }
                boolean _nameSurrogate = isNameSurrogate();
                if (_nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
                }
                boolean _outdated = isOutdated();
                if (_outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(_outdated));
                }
                short _position = getPosition();
                // Zero is the default and is not exported, so a column at position 0 has no
                // Position key. The value is a short, so it lies between -32768 and 32767.
                if (_position != 0) {
                  consumer.accept("Position", PropertyConverter.export(_position));
                }
              }

              @Override
              public @NotNull BasicMetaObject<VertProjectionColumn> getMetaObject() {
                return META;
              }

              /**
               * Each default here must equal the value exportProperties omits and importProperties
               * falls back to. The last argument is true only for OUTDATED and POSITION.
               */
              static final BasicMetaProperty<VertProjectionColumn, ?>[] _PROPERTIES = {
                new BasicMetaProperty<VertProjectionColumn, String>(COMMENT, null, o -> o.getComment(),
                  (o, _p) -> o.setComment(_p), false),
                new BasicMetaProperty<VertProjectionColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> o.getDataType(),
                  (o, _p) -> o.setDataType(_p), false),
                new BasicMetaProperty<VertProjectionColumn, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(),
                  (o, _p) -> o.setName(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(),
                  (o, _p) -> o.setNameQuoted(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(),
                  (o, _p) -> o.setNameScripted(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(),
                  (o, _p) -> o.setNameSurrogate(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(OUTDATED, false, o -> o.isOutdated(),
                  (o, _p) -> o.setOutdated(_p), true),
                new BasicMetaProperty<VertProjectionColumn, Short>(POSITION, (short)0, o -> o.getPosition(),
                  (o, _p) -> o.setPosition(_p), true)
              };

              static final BasicMetaReference<VertProjectionColumn, ?>[] _REFERENCES = null;

              /**
               * The child meta array is null, which matches hasChildren, getFamilies and
               * getFamilyKinds: a projection column reports no children.
               */
              static BasicMetaObject<VertProjectionColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, VertProjectionColumn.class,
                LightProjectionColumn::new, LightProjectionColumn::importProperties, LightProjectionColumn._PROPERTIES,
                LightProjectionColumn._REFERENCES, (BasicMetaObject[])null);

              /**
               * Every property is written, present or not. A missing key resets it to its default,
               * so importing into a used object clears whatever the text leaves out. These
               * fallbacks must match the skip tests in exportProperties and the defaults in
               * _PROPERTIES, or an export followed by an import will not give back the same
               * values.
               */
              static void importProperties(@NotNull VertProjectionColumn _obj, @NotNull NameValueGetter<String> _properties) {
                String _comment = _properties.get("Comment");
                String _dataType = _properties.get("DataType");
                String _name = _properties.get("Name");
                String _nameQuoted = _properties.get("NameQuoted");
                String _nameScripted = _properties.get("NameScripted");
                String _nameSurrogate = _properties.get("NameSurrogate");
                String _outdated = _properties.get("Outdated");
                String _position = _properties.get("Position");
                _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
                // An absent DataType restores NO_DATA_TYPE rather than null, which keeps the field
                // non-null.
                _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
                _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
                _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
                _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
                _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
                _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
                // A missing Position means 0, the same value the field starts with.
                _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
              }

              /**
               * The column keeps no upward link. Database, schema, parent and parent family all
               * return null here, so code walking upward from a column gets nothing.
               */
              @Override
              public BasicDatabase getDatabase() {
                return null;
              }

              @Override
              public BasicSchema getSchema() {
                // Delegating keeps both schema getters in agreement, and here both give null.
                return getSchema_2();
              }

              @Override
              public VertSchema getSchema_2() {
                return null;
              }

              @Override
              public @Nullable ModPositioningNamingFamily<VertProjectionColumn> getParentFamily() {
                return null;
              }

              @Override
              public @Nullable Projection getParent() {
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

              protected void setStoredHashCode(int hashCode) {
                myHashCode = hashCode;
              }

              /**
               * Returns the value last stored, or 0 if none was stored.
               */
              public int getStoredHashCode() {
                return myHashCode;
              }

              @Override
              @Nullable
              public String getDefaultExpression() {
                return VertGeneratedModelUtil.getDefaultExpression(this);
              }

              @Override
              public void setDefaultExpression(@Nullable String defaultExpression) {
                VertGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
              }

              @Override
              public boolean isNotNull() {
                return VertGeneratedModelUtil.isNotNull(this);
              }

              @Override
              public void setNotNull(boolean notNull) {
                VertGeneratedModelUtil.setNotNull(this, notNull);
              }

              @Override
              public boolean isAutoCreated() {
                return VertGeneratedModelUtil.getAutoCreated(this);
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

              @Override
              @NotNull
              public String identity() {
                // The short form includes the surrogate part of the identity.
                return identity(true);
              }

              @Override
              @NotNull
              public Iterable<? extends BasicElement> getPredecessors() {
                return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
              }

              @Override
              @NotNull
              public boolean isElementSurrogate() {
                return VertGeneratedModelUtil.isElementSurrogate(this);
              }

              @NotNull
              public int getDisplayOrder(@NotNull BasicElement other) {
                // Columns are ordered only against other projection columns. Against any other
                // element the result is 0, so no order is implied.
                return other instanceof VertProjectionColumn ? VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other) : 0;
              }

              @Override
              @NotNull
              public String identity(boolean includingSurrogate) {
                return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              }

              @Override
              @NotNull
              public String getDisplayName() {
                return VertGeneratedModelUtil.getDisplayName(this);
              }

              @Override
              public @Nullable String getComment() {
                return myComment;
              }

              @Override
              public void setComment(@Nullable String value) {
                // The frozen check comes before the field is written, and every setter in this
                // class keeps it first.
                checkFrozen();
                // Comment and name go through deduplication, but the data type is stored as given.
                // A null comment stays null.
                myComment = deduplicateNullable(value);
              }

              @Override
              public @NotNull DataType getDataType() {
                return myDataType;
              }

              @Override
              public void setDataType(@NotNull DataType value) {
                checkFrozen();
                myDataType = value;
              }

              @Override
              public @NotNull String getName() {
                return myName;
              }

              @Override
              public void setName(@NotNull String value) {
                checkFrozen();
                myName = deduplicate(value);
              }

              @Override
              public boolean isNameQuoted() {
                // All four flags share one byte, so each getter must use the same offset and mask
                // as its setter and as the initial value of _compact0. Here that is offset 1 with
                // mask 2. If one pair changes without the others, a flag reads back another flag's
                // bit.
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
              }

              @Override
              public void setNameQuoted(boolean value) {
                checkFrozen();
                // The offset and mask must stay those of isNameQuoted. With quoted and surrogate
                // both set, the byte holds 2 | 8 = 10, and with only outdated set it holds 1.
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
              }

              @Override
              public boolean isNameScripted() {
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
              }

              @Override
              public void setNameScripted(boolean value) {
                checkFrozen();
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
              }

              @Override
              public boolean isNameSurrogate() {
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
              }

              @Override
              public void setNameSurrogate(boolean value) {
                checkFrozen();
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
              }

              @Override
              public boolean isOutdated() {
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
              }

              @Override
              public void setOutdated(boolean value) {
                checkFrozen();
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
              }

              @Override
              public short getPosition() {
                return myPosition;
              }

              @Override
              public void setPosition(short value) {
                checkFrozen();
                myPosition = value;
              }

              @Override
              public void importProperties(@NotNull NameValueGetter<String> _properties) {
                importProperties(this, _properties);
              }

              /**
               * Reports COLUMN, the same kind its META registers, so the kind and the meta object
               * agree.
               */
              @Override
              public @NotNull ObjectKind getKind() {
                return ObjectKind.COLUMN;
              }
            }
          }

          /**
           * Lists the child kinds a table may own. Projections, whose columns are defined above,
           * are one of them.
           */
          static BasicMetaObject<VertTable> META = new BasicMetaObject<>(ObjectKind.TABLE, VertTable.class, LightTable::new,
            LightTable::importProperties, LightTable._PROPERTIES, LightTable._REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightProjection.META});

          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          @Override
          public @NotNull BasicMetaObject<VertTable> getMetaObject() {
            return META;
          }
        }
      }
    }
  }

}
