package com.intellij.database.dialects.sqlite.model;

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
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

/**
 * Database model for SQLite databases
 */
@SuppressWarnings("unchecked")
final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * The factory casts its argument, so it accepts only a ModelTextStorage. Any other storage type
   * throws ClassCastException.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<SqliteModel>(Dbms.SQLITE, LightRoot.META, SqliteModel.class,
                                                                                        (textStorage) -> new SqliteImplModel((ModelTextStorage)textStorage));


  static final class LightRoot extends LightBaseRoot implements SqliteRoot {

    /**
     * Null means the root declares no references. The same holds for schemas and columns below.
     */
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;

      /**
       * This is a virtual table inside a schema. Its only child kind is LightVirtualTableColumn.
       */
      static final class LightVirtualTable extends LightBaseRegularElement implements SqliteVirtualTable {

        /**
         * This is the single reference of a virtual table. It bundles the resolved module, the raw
         * reference and its setter, and lists no property ids.
         */
        static final BasicMetaReference<SqliteVirtualTable, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(LightVirtualTable.MODULE_REF, 1, (f)->((SqliteVirtualTable)f).getModule(), (f)->((SqliteVirtualTable)f).getModuleRef(), (f,v)->((SqliteVirtualTable)f).setModuleRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        };

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * This is the in-memory column of a SQLite virtual table. Scalar fields are kept directly,
         * booleans are packed in _compact0, and the rest is delegated to SqliteGeneratedModelUtil.
         */
        static final class LightVirtualTableColumn extends LightBaseRegularElement implements SqliteVirtualTableColumn {

          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light column returns no parent, database, schema or families, so callers must
           * handle null and empty results.
           */
          @Nullable
          @Override
          public VirtualTable getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<SqliteVirtualTableColumn> getParentFamily() {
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
           * myHashCode is only changed here and stays 0 until it is set.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The one-argument form is called with includingSurrogate true, so the plain identity
            // includes surrogate parts.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return SqliteGeneratedModelUtil.getPredecessors(this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }


          /**
           * Against an element that is not a virtual table column, this reports 0 and does not
           * order it either way.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SqliteVirtualTableColumn)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteVirtualTableColumn)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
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
          public void setComment(@Nullable String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return SqliteGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            SqliteGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return SqliteGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }


          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Five boolean flags share this one byte, each under its own shift and mask, where the
           * mask is always 1 << shift: NotNull (0, 0x01), Outdated (1, 0x02), NameQuoted (2,
           * 0x04), NameScripted (3, 0x08), NameSurrogate (4, 0x10). Adding a flag needs an unused
           * pair, and a shift above 7 would not fit the byte. All five start false.
           */
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 0x10) | prepareCompact(compactBoolean(false), 3, 0x08) | prepareCompact(compactBoolean(false), 2, 0x04) | prepareCompact(compactBoolean(false), 1, 0x02) | prepareCompact(compactBoolean(false), 0, 0x01));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Every setter checks checkFrozen before writing, so a frozen element goes through the
            // same check for every property.
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate, the same path the field initializer uses, so
            // every stored name is handled the same way.
            myName = deduplicate(name);
          }


          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 2, 0x04));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 0x04);
          }


          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 3, 0x08));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 0x08);
          }


          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 0x10);
          }


          @Override
          public boolean isNotNull() {
            return extractBoolean(extractCompact(_compact0, 0, 0x01));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 0, 0x01);
          }


          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 1, 0x02));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 0x02);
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
           * A virtual table column never has children. See the null children array in META.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Missing keys are read back as
           * those same defaults, so the defaults here, in importProperties and in _PROPERTIES must
           * stay identical or a save and reload will change the object.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final DataType dataType = getDataType();
            // getDataType is declared non-null, so the null test is only defensive. A value equal
            // to NO_DATA_TYPE counts as unset and is not exported.
            if (dataType != null && !(eq(dataType, ModelConsts.NO_DATA_TYPE))) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            final String name = getName();
            if (name != null && !(eq(name, ModelConsts.NO_NAME))) {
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
            final boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final short position = getPosition();
            // Position 0 is the default and is not exported. A stored position must stay within
            // the short range of -32768 to 32767.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightVirtualTableColumn.importProperties(this, _properties);
          }

          /**
           * Every property is set, and an absent key resets it to its default rather than keeping
           * the current value, so this replaces the whole state. Each setter calls checkFrozen
           * first, so importing into a frozen object goes through the same check as any other
           * write.
           */
          static void importProperties(@NotNull SqliteVirtualTableColumn _obj,
                                       @NotNull NameValueGetter<String> _properties) {
            final String DataType = _properties.get("DataType");
            final String Name = _properties.get("Name");
            final String NameQuoted = _properties.get("NameQuoted");
            final String NameScripted = _properties.get("NameScripted");
            final String NameSurrogate = _properties.get("NameSurrogate");
            final String NotNull = _properties.get("NotNull");
            final String Outdated = _properties.get("Outdated");
            final String Position = _properties.get("Position");
            _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            // The literal 0 fits in a short, so this conditional has type short and needs no cast.
            _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : 0);
          }

          /**
           * The order of entries, the default values and the last flag (true only for Outdated and
           * Position) are meta data that other code reads. Each default must match the one used by
           * exportProperties and importProperties.
           */
          static final BasicMetaProperty<SqliteVirtualTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightVirtualTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (f) -> ((BasicTypedElement)f).getDataType(), (f, v) -> ((BasicModTypedElement)f).setDataType((DataType)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME, ModelConsts.NO_NAME,
                                  (f) -> ((BasicNamedElement)f).getName(), (f, v) -> ((BasicModNamedElement)f).setName((String)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME_QUOTED, false,
                                  (f) -> ((BasicNamedElement)f).isNameQuoted(), (f, v) -> ((BasicModNamedElement)f).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME_SCRIPTED, false,
                                  (f) -> ((BasicNamedElement)f).isNameScripted(), (f, v) -> ((BasicModNamedElement)f).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NAME_SURROGATE, false,
                                  (f) -> ((BasicNamedElement)f).isNameSurrogate(), (f, v) -> ((BasicModNamedElement)f).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.NOT_NULL, false,
                                  (f) -> ((BasicTypedElement)f).isNotNull(), (f, v) -> ((BasicModTypedElement)f).setNotNull((Boolean)v), false),
            new BasicMetaProperty(LightVirtualTableColumn.OUTDATED, false,
                                  (f) -> ((BasicElement)f).isOutdated(), (f, v) -> ((BasicModElement)f).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightVirtualTableColumn.POSITION, (short)0,
                                  (f) -> ((BasicArrangedElement)f).getPosition(), (f, v) -> ((BasicModArrangedElement)f).setPosition((Short)v), true),
          };

          static final BasicMetaReference<SqliteVirtualTableColumn, ?>[] _REFERENCES = null;

          /**
           * The children array is null because a column has no child kinds. This matches
           * hasChildren returning false.
           */
          static BasicMetaObject<SqliteVirtualTableColumn> META = new BasicMetaObject<SqliteVirtualTableColumn>(ObjectKind.COLUMN, SqliteVirtualTableColumn.class,LightVirtualTableColumn::new, LightVirtualTableColumn::importProperties, LightVirtualTableColumn._PROPERTIES, LightVirtualTableColumn._REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteVirtualTableColumn> getMetaObject() {
            return META;
          }

        }

        /**
         * Columns are the only child kind registered for a virtual table.
         */
        static BasicMetaObject<SqliteVirtualTable> META = new BasicMetaObject<SqliteVirtualTable>(ObjectKind.VIRTUAL_TABLE, SqliteVirtualTable.class,LightVirtualTable::new, LightVirtualTable::importProperties, LightVirtualTable._PROPERTIES, LightVirtualTable._REFERENCES, new BasicMetaObject[]{LightVirtualTableColumn.META});

        @NotNull
        @Override
        public BasicMetaObject<SqliteVirtualTable> getMetaObject() {
          return META;
        }

      }

    }

  }
}
