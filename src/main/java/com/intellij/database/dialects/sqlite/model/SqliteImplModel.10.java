package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sqlite.model.properties.SqliteGeneratedColumnKind;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.dialects.sqlite.model.properties.SqlitePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * The factory casts its argument to ModelTextStorage, so only that kind of storage may be passed
   * to it.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<SqliteModel>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, textStorage -> new SqliteImplModel((ModelTextStorage)textStorage));
  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    /**
     * Packs two root properties into one byte. Bits 0-1 (mask 3) hold a nullable enum code,
     * starting as null, and bit 2 (mask 4) holds a boolean, starting false. A mask can only be
     * widened if it does not overlap the other one.
     */
    private byte _compact0 = (byte)(0|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;
    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
      
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;
      static final class LightTable extends LightBaseRegularElement implements SqliteTable {
        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        
        static final BasicMetaReference<SqliteTable, ?>[] _REFERENCES = null;
        static final class LightTableColumn extends LightBaseRegularElement implements SqliteTableColumn {
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The @NotNull contract is checked on the value returned from
            // SqliteGeneratedModelUtil, and $$$reportNull$$$0 is called if it is null.
            final JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }
          
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Only another column has a defined order relative to this one. Any other element gets
            // 0, so it is not ordered before or after this column.
            if (!(other instanceof SqliteTableColumn)) {
              return 0;
            }
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteTableColumn)other);
          }
          
          @Override
          @NotNull
          public String identity(final boolean includingSurrogate) {
            final String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }
          
          @Override
          @NotNull
          public String getDisplayName() {
            final String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }
          
          @Override
          public boolean isAutoInc() {
            return SqliteGeneratedModelUtil.isAutoInc(this);
          }
          
          @Override
          public void setAutoInc(final boolean autoInc) {
            SqliteGeneratedModelUtil.setAutoInc(this, autoInc);
          }
          
          @Override
          @Nullable
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }
          
          @Override
          public void setComment(@Nullable final String comment) {
            SqliteGeneratedModelUtil.setComment(this, comment);
          }
          
          @Override
          public boolean isComputed() {
            return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
          }
          
          @Override
          public void setComputed(final boolean computed) {
            SqliteGeneratedModelUtil.setComputed(this, computed);
          }
          
          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }
          
          /**
           * Packs seven column properties into one short, with the masks giving the layout. Bits
           * 0-2 (mask 7) hold the ON NULL conflict code, bits 3-4 (mask 24 = 0b11000) the
           * generated kind, bit 5 (32) not-null, bit 6 (64) outdated, bit 7 (128) name quoted, bit
           * 8 (256) name scripted and bit 9 (512) name surrogate. Each getter and its setter must
           * pass the same shift and mask. Any new field needs bits that no other mask uses.
           */
          private short _compact0 = (short)(0|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)|PropertyConverter.prepareCompact(PropertyConverter.compactEnum(SqliteGeneratedColumnKind.NONE), 3, 24)|PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          
          @Nullable
          private String myCollation = null;
          
          @Override
          @Nullable
          public String getCollation() {
            return myCollation;
          }
          
          @Override
          public void setCollation(@Nullable final String collation) {
            checkFrozen();
            // Collation, default expression and name are stored through the same deduplicate
            // helpers as their initial values, and null stays null for the nullable ones.
            myCollation = SqliteImplModel.deduplicateNullable(collation);
          }
          
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          
          @Override
          @NotNull
          public DataType getDataType() {
            // The field is @NotNull and starts as NO_DATA_TYPE. This check only triggers if a null
            // got stored anyway.
            final DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(8);
            }
            return myDataType;
          }
          
          @Override
          public void setDataType(@NotNull final DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(9);
            }
            // checkFrozen runs before the assignment, so a frozen column keeps its previous data
            // type.
            checkFrozen();
            myDataType = dataType;
          }
          
          @Nullable
          private String myDefaultExpression = null;
          
          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }
          
          @Override
          public void setDefaultExpression(@Nullable final String defaultExpression) {
            checkFrozen();
            myDefaultExpression = SqliteImplModel.deduplicateNullable(defaultExpression);
          }
          
          @Override
          @NotNull
          public SqliteGeneratedColumnKind getGeneratedKind() {
            // Only two bits at shift 3 hold the kind, so at most four codes fit. A kind whose code
            // needs more room would spill into the not-null bit at 32.
            final SqliteGeneratedColumnKind kind = (SqliteGeneratedColumnKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 24), SqliteGeneratedColumnKind.class);
            if (kind == null) {
              $$$reportNull$$$0(10);
            }
            return kind;
          }
          
          @Override
          public void setGeneratedKind(@NotNull final SqliteGeneratedColumnKind generatedKind) {
            if (generatedKind == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // applyCompact replaces only the masked bits, and the other six properties in the
            // short keep their values.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(generatedKind), 3, 24);
          }
          
          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          @NotNull
          public String getName() {
            final String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }
          
          @Override
          public void setName(@NotNull final String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            myName = SqliteImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }
          
          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }
          
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }
          
          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          
          @Override
          public void setNotNull(final boolean notNull) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 5, 32);
          }
          
          @Override
          @Nullable
          public SqliteOnConflictAlgorithm getOnNullConflict() {
            // Three bits at shift 0 give eight codes, one of which must stand for null, so the
            // conflict enum can use at most seven.
            return (SqliteOnConflictAlgorithm)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), SqliteOnConflictAlgorithm.class);
          }
          
          @Override
          public void setOnNullConflict(@Nullable final SqliteOnConflictAlgorithm onNullConflict) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onNullConflict), 0, 7);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          
          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }
          
          /**
           * A short holds the column position, and 0 means no position has been set.
           */
          private short myPosition = 0;
          
          @Override
          public short getPosition() {
            return myPosition;
          }
          
          @Override
          public void setPosition(final short position) {
            checkFrozen();
            myPosition = position;
          }
          
          @Nullable
          private SequenceIdentity mySequenceIdentity = null;
          
          @Override
          @Nullable
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }
          
          @Override
          public void setSequenceIdentity(@Nullable final SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          /**
           * A column is a leaf in the model, so it never reports children.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written. The defaults are null
           * strings, NO_DATA_TYPE, NONE, NO_NAME, false flags and position 0. A freshly built
           * column therefore exports nothing.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            final String collation = this.getCollation();
            if (collation != null) {
              consumer.accept("Collation", PropertyConverter.export(collation));
            }
            final DataType dataType = this.getDataType();
            // Comparing with eq keeps a data type that merely equals NO_DATA_TYPE out of the
            // export, as well as the constant itself.
            if (dataType != null && !SqliteImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            final String defaultExpression = this.getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            final SqliteGeneratedColumnKind generatedKind = this.getGeneratedKind();
            if (generatedKind != null && !SqliteImplModel.eq(generatedKind, SqliteGeneratedColumnKind.NONE)) {
              consumer.accept("GeneratedKind", PropertyConverter.export(generatedKind));
            }
            final String myName = this.getName();
            // A column whose name is still NO_NAME exports no Name key, and import restores
            // NO_NAME when the key is absent.
            if (myName != null && !SqliteImplModel.eq(myName, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(myName));
            }
            final boolean nameQuoted = this.isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = this.isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = this.isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final boolean notNull = this.isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final SqliteOnConflictAlgorithm onNullConflict = this.getOnNullConflict();
            if (onNullConflict != null) {
              consumer.accept("OnNullConflict", PropertyConverter.export(onNullConflict));
            }
            final boolean outdated = this.isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final short position = this.getPosition();
            // Zero is the default position, so a column at position 0 is stored without a Position
            // key and is read back as 0.
            if (position != ((short)0)) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            final SequenceIdentity sequenceIdentity = this.getSequenceIdentity();
            if (sequenceIdentity != null) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
          }
          
          @Override
          public void importProperties(@NotNull final NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, properties);
          }
          
          /**
           * Every absent key resets its property to the default that exportProperties skips, so an
           * export followed by an import restores the column exactly. Importing onto a column that
           * already has values clears anything the source omitted. The defaults here must match
           * the field initializers and the defaults in _PROPERTIES, or the round trip stops being
           * exact.
           */
          static void importProperties(@NotNull final SqliteTableColumn obj, @NotNull final NameValueGetter<String> properties) {
            if (obj == null) {
              $$$reportNull$$$0(16);
            }
            if (properties == null) {
              $$$reportNull$$$0(17);
            }
            // All keys are read before any setter runs. Each setter calls checkFrozen, so a frozen
            // column fails on the first assignment.
            final String collation = (String)properties.get("Collation");
            final String dataType = (String)properties.get("DataType");
            final String defaultExpression = (String)properties.get("DefaultExpression");
            final String generatedKind = (String)properties.get("GeneratedKind");
            final String myName = (String)properties.get("Name");
            final String nameQuoted = (String)properties.get("NameQuoted");
            final String nameScripted = (String)properties.get("NameScripted");
            final String nameSurrogate = (String)properties.get("NameSurrogate");
            final String notNull = (String)properties.get("NotNull");
            final String onNullConflict = (String)properties.get("OnNullConflict");
            final String outdated = (String)properties.get("Outdated");
            final String position = (String)properties.get("Position");
            final String sequenceIdentity = (String)properties.get("SequenceIdentity");
            obj.setCollation((collation != null) ? PropertyConverter.importString(collation) : null);
            obj.setDataType((dataType != null) ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            obj.setDefaultExpression((defaultExpression != null) ? PropertyConverter.importString(defaultExpression) : null);
            obj.setGeneratedKind((generatedKind != null) ? SqlitePropertyConverter.importSqliteGeneratedColumnKind(generatedKind) : SqliteGeneratedColumnKind.NONE);
            obj.setName((myName != null) ? PropertyConverter.importString(myName) : ModelConsts.NO_NAME);
            obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setNotNull((notNull != null) ? PropertyConverter.importBoolean(notNull) : false);
            obj.setOnNullConflict((onNullConflict != null) ? SqlitePropertyConverter.importSqliteOnConflictAlgorithm(onNullConflict) : null);
            obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
            // The value must fit in a short, from -32768 to 32767, because the position field is a
            // short.
            obj.setPosition((position != null) ? PropertyConverter.importShort(position) : ((short)0));
            obj.setSequenceIdentity((sequenceIdentity != null) ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
          }
          
          /**
           * The default in each entry must equal the default that exportProperties skips and
           * importProperties restores. The entry order follows the property names alphabetically,
           * like the export.
           */
          static final BasicMetaProperty<SqliteTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, String>(
              SqliteTableColumn.COLLATION, null,
              element -> element.getCollation(),
              (element, value) -> element.setCollation(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, DataType>(
              SqliteTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              element -> element.getDataType(),
              (element, value) -> element.setDataType(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, String>(
              SqliteTableColumn.DEFAULT_EXPRESSION, null,
              element -> element.getDefaultExpression(),
              (element, value) -> element.setDefaultExpression(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, SqliteGeneratedColumnKind>(
              SqliteTableColumn.GENERATED_KIND, SqliteGeneratedColumnKind.NONE,
              element -> element.getGeneratedKind(),
              (element, value) -> element.setGeneratedKind(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, String>(
              SqliteTableColumn.NAME, ModelConsts.NO_NAME,
              element -> element.getName(),
              (element, value) -> element.setName(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NAME_QUOTED, false,
              element -> element.isNameQuoted(),
              (element, value) -> element.setNameQuoted(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NAME_SCRIPTED, false,
              element -> element.isNameScripted(),
              (element, value) -> element.setNameScripted(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NAME_SURROGATE, false,
              element -> element.isNameSurrogate(),
              (element, value) -> element.setNameSurrogate(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.NOT_NULL, false,
              element -> element.isNotNull(),
              (element, value) -> element.setNotNull(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, SqliteOnConflictAlgorithm>(
              SqliteTableColumn.ON_NULL_CONFLICT, null,
              element -> element.getOnNullConflict(),
              (element, value) -> element.setOnNullConflict(value), 
              false),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Boolean>(
              SqliteTableColumn.OUTDATED, false,
              element -> element.isOutdated(),
              (element, value) -> element.setOutdated(value), 
              true),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, Short>(
              SqliteTableColumn.POSITION, ((short)0),
              element -> element.getPosition(),
              (element, value) -> element.setPosition(value), 
              true),
            (BasicMetaProperty)new BasicMetaProperty<SqliteTableColumn, SequenceIdentity>(
              SqliteTableColumn.SEQUENCE_IDENTITY, null,
              element -> element.getSequenceIdentity(),
              (element, value) -> element.setSequenceIdentity(value), 
              false)
          };
          
          static final BasicMetaReference<SqliteTableColumn, ?>[] _REFERENCES = null;
          /**
           * The importer given here is the static importProperties, so properties can be loaded
           * through the meta object onto any SqliteTableColumn, not only this class.
           */
          static BasicMetaObject<SqliteTableColumn> META = new BasicMetaObject<SqliteTableColumn>(ObjectKind.COLUMN, SqliteTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<? extends SqliteTableColumn>[])null);
          
          @Override
          @NotNull
          public BasicMetaObject<SqliteTableColumn> getMetaObject() {
            final BasicMetaObject<SqliteTableColumn> object = LightTableColumn.META;
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }
        }
      }
    }
  }
}
