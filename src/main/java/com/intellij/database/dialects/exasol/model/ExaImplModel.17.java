package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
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

final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel(
    Dbms.EXASOL, LightRoot.META, ExaModel.class, textStorage -> new ExaImplModel((ModelTextStorage)textStorage)
  );

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {

      private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {

        private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightView extends LightBaseRegularElement implements ExaView {

          private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<ExaView, ?>[] _REFERENCES = null;

          static final class LightViewColumn extends LightBaseRegularElement implements ExaViewColumn {

            private int myHashCode;
            // packed boolean flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            private @Nullable String myComment = null;
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
            private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

            private short myPosition = (short)0;

            /**
             * The default values here must agree with the field initializers and with the
             * fallbacks in importProperties. OUTDATED and POSITION carry true as the last
             * argument, while the other properties carry false.
             */
            static final BasicMetaProperty<ExaViewColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightViewColumn.COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
              new BasicMetaProperty(LightViewColumn.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightViewColumn.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightViewColumn.POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)
            };

            static final BasicMetaReference<ExaViewColumn, ?>[] _REFERENCES = null;

            /**
             * A view column has no child meta objects, so the children array is null. The
             * constructor and import function given here are the ones used to create columns and
             * fill them from stored properties.
             */
            static BasicMetaObject<ExaViewColumn> META = new BasicMetaObject(
              ObjectKind.COLUMN, ExaViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
              (BasicMetaProperty[])LightViewColumn._PROPERTIES, (BasicMetaReference[])LightViewColumn._REFERENCES, (BasicMetaObject[])null
            );

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * The light column always returns null here and from getParentFamily, getDatabase and
             * getSchema_2, so it offers no navigation to its view or schema. getSchema returns
             * null as well, since it delegates to getSchema_2.
             */
            @Override
            public @Nullable View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<ExaViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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

            /**
             * This only stores the value it is given and computes nothing. getStoredHashCode
             * returns whatever was last set, or 0 before any call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Same as identity(true), which means the surrogate part is included.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              // Columns are compared only with other view columns; any other element gives 0,
              // which means no preference in order.
              if (!(other instanceof ExaViewColumn)) {
                return 0;
              }
              return ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(ExaViewColumn)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return ExaGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              ExaGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return ExaGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              ExaGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return ExaGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              ExaGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments are deduplicated the same way as names, and null is allowed and stored as
              // given.
              myComment = ExaImplModel.deduplicateNullable(comment);
            }

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are passed through deduplicate so that equal strings can share one instance
              // across the model. The initial NO_NAME value goes through the same call.
              myName = ExaImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 of _compact0 (mask 2) holds nameQuoted. The shift and mask pair must stay
              // the same in the initializer, this getter and setNameQuoted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bit under mask 2 and leaves the outdated,
              // nameScripted and nameSurrogate bits as they are.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              // Bit 2 (mask 4) holds nameScripted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 3 (mask 8) holds nameSurrogate. Together with bits 0 to 2 this uses four bits,
              // which fit in the byte field.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              // Bit 0 (mask 1) holds outdated.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default that importProperties restores when "DataType" is
              // absent, so it is not exported; only a real data type reaches the consumer.
              if (dataType != null && !ExaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              // A name equal to NO_NAME is skipped for the same reason: import falls back to
              // NO_NAME when "Name" is missing, so the round trip still yields the same value.
              if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // Boolean flags are exported only when true, because import reads an absent key as
              // false; writing false entries would add nothing.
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
              short position = getPosition();
              // Position 0 is the default on both sides, so a zero position leaves no "Position"
              // entry in the export.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including those whose key is missing, which get their
             * default. Importing into an existing column therefore resets any property the getter
             * lacks instead of keeping its old value. Each setter calls checkFrozen first, so this
             * fails on a frozen element.
             */
            static void importProperties(@NotNull ExaViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // Each key and its default here must match exportProperties and the defaults in
              // _PROPERTIES; otherwise a value that export leaves out would come back different
              // after import.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            public @NotNull BasicMetaObject<ExaViewColumn> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * LightViewColumn.META is the only child meta object of a view, so columns are the only
           * child kind a view declares.
           */
          static BasicMetaObject<ExaView> META = new BasicMetaObject(
            ObjectKind.VIEW, ExaView.class, LightView::new, LightView::importProperties,
            (BasicMetaProperty[])LightView._PROPERTIES, (BasicMetaReference[])LightView._REFERENCES, new BasicMetaObject[]{
            LightViewColumn.META}
          );

          @Override
          public @NotNull BasicMetaObject<ExaView> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
