package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;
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
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<MariaModel>(Dbms.MARIA, LightRoot.META, MariaModel.class, storage -> new MariaImplModel((ModelTextStorage)storage));


  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    /**
     * The root packs its own flags the same way: a boolean at bit 2 (mask 4) and a nullable enum
     * in the two low bits (mask 3). Both start at false or null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;
    

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      /**
       * Names are deduplicated on assignment so that many elements share one string instance. The
       * default name is NO_NAME, which is not exported.
       */
      @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myCollation;
      

      static final class LightTable extends LightBaseRegularElement implements MariaTable {
        @Nullable private String myComment = null;
        @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);
        private BasicReference myCollation;
        

        static final class LightTableColumn extends LightBaseRegularElement implements MariaTableColumn {
          /**
           * Name resolution, identity, ordering and the auto-increment and computed flags are all
           * delegated to MariaGeneratedModelUtil. This class holds only the stored fields.
           */
          @Nullable public String getRealName() { return MariaGeneratedModelUtil.getRealName(this); }

          @Nullable public String getNaturalName() { return MariaGeneratedModelUtil.getNaturalName(this); }

          /**
           * This is the same as identity(true), so surrogate parts are included in the key.
           */
          @NotNull public String identity() {
            @NotNull String result = identity(true);
            if (result == null) $$$reportNull$$$0(3);
            return result;
          }

          @NotNull public Iterable<? extends BasicElement> getPredecessors() {
            @NotNull JBIterable predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(4);
            return predecessors;
          }

          @NotNull public boolean isElementSurrogate() { return MariaGeneratedModelUtil.isElementSurrogate(this); }

          /**
           * Elements that are not MariaTableColumn compare as 0, which means they have no relative
           * order with this column.
           */
          @NotNull public int getDisplayOrder(@NotNull BasicElement other) { 
            if (other == null) $$$reportNull$$$0(5);
            return (other instanceof MariaTableColumn)
              ? MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaTableColumn)other)
              : 0;
          }

          @NotNull public String identity(boolean includingSurrogate) { 
            @NotNull String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (result == null) $$$reportNull$$$0(6);
            return result;
          }

          @NotNull public String getDisplayName() {
            @NotNull String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(7);
            return displayName;
          }

          public boolean isAutoInc() { return MariaGeneratedModelUtil.isAutoInc(this); }

          /**
           * The auto-increment and computed flags are not fields of this class. They are set
           * through the utility and are not listed in _PROPERTIES.
           */
          public void setAutoInc(boolean autoInc) { MariaGeneratedModelUtil.setAutoInc(this, autoInc); }

          public boolean isComputed() { return MariaGeneratedModelUtil.isComputed((MysqlBaseTableColumn)this); }

          public void setComputed(boolean computed) { MariaGeneratedModelUtil.setComputed(this, computed); }

          public boolean isAutoCreated() { return MariaGeneratedModelUtil.getAutoCreated(this); }

          /**
           * Packs six column flags into one byte: ColumnKind takes the two low bits (mask 3), then
           * NotNull bit 2 (4), Outdated bit 3 (8), NameQuoted bit 4 (16), NameScripted bit 5 (32)
           * and NameSurrogate bit 6 (64). Every getter and setter must pass the same shift and
           * mask pair, or two properties will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ColumnKind.NORMAL), 0, 3));
          

          @NotNull public ColumnKind getColumnKind() {
            // The enum ordinal is read from the two low bits, so ColumnKind can hold at most four
            // constants while it stays in this byte. A fifth constant would spill into the NotNull
            // bit.
            @NotNull ColumnKind  kind = (ColumnKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ColumnKind.class) ;
            if (kind == null) $$$reportNull$$$0(8);
            return kind;
          }

          public void setColumnKind(@NotNull ColumnKind columnKind) {
            if (columnKind == null) $$$reportNull$$$0(9);
            checkFrozen();
            // Only bits 0 and 1 are replaced, so the five boolean flags in the same byte keep
            // their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(columnKind), 0, 3);
          }

          @Nullable private String myComment = null;

          @Nullable public String getComment() { return myComment; }

          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Nullable strings go through deduplicateNullable, so null stays null and equal text
            // shares one instance.
            myComment = MariaImplModel.deduplicateNullable(comment);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull public DataType getDataType() {
            @NotNull DataType  myDataType = this.myDataType ;
            if (myDataType == null) $$$reportNull$$$0(10);
            return myDataType;
          }

          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(11);
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable private String myDefaultExpression = null;

          @Nullable public String getDefaultExpression() { return myDefaultExpression; }

          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = MariaImplModel.deduplicateNullable(defaultExpression);
          }

          @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull public String getName() {
            @NotNull String  myName = this.myName ;
            if (myName == null) $$$reportNull$$$0(12);
            return myName;
          }

          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(13);
            checkFrozen();
            myName = MariaImplModel.deduplicate(name);
          }

          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          public boolean isNotNull() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 4);
          }

          @Nullable private String myOnUpdate = null;

          @Nullable public String getOnUpdate_2() { return myOnUpdate; }

          public void setOnUpdate(@Nullable String onUpdate) {
            checkFrozen();
            myOnUpdate = MariaImplModel.deduplicateNullable(onUpdate);
          }

          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          /**
           * The position is a short that defaults to 0, and 0 is left out of export. Values beyond
           * 32767 cannot be stored.
           */
          private short myPosition = (short)0;

          public short getPosition() { return myPosition; }

          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          @Nullable private SequenceIdentity mySequenceIdentity = null;

          @Nullable public SequenceIdentity getSequenceIdentity() { return mySequenceIdentity; }

          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          private BasicReference myCollation;

          /**
           * This getter always returns null and never resolves the stored reference. To find out
           * whether a collation was recorded, use getCollationRef.
           */
          @Nullable public MariaCollation getCollation() { return (MariaCollation)null; }

          @Nullable public BasicReference getCollationRef() { return myCollation; }

          /**
           * Unlike the other setters, this one does not call checkFrozen, so the collation
           * reference can still change after the element is frozen.
           */
          public void setCollationRef(@Nullable BasicReference ref) { 
            myCollation = (BasicReference)ref;
          }

          

          public boolean hasChildren() { return false; }

          /**
           * Only values that differ from their defaults are written: NORMAL kind, NO_DATA_TYPE,
           * NO_NAME, false, zero position and null all produce no entry. importProperties maps
           * each missing key back to the same default, so an export followed by an import restores
           * the element exactly.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(14);
            @NotNull ColumnKind columnKind = getColumnKind();
            if (columnKind != null && !MariaImplModel.eq(columnKind, ColumnKind.NORMAL)) {
              consumer.accept("ColumnKind", PropertyConverter.export(columnKind));
            }
            @Nullable String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            @NotNull DataType dataType = getDataType();
            if (dataType != null && !MariaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            @Nullable String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            @NotNull String name = getName();
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            @Nullable String onUpdate = getOnUpdate_2();
            if (onUpdate != null) {
              consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            @Nullable SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity != null) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
            @Nullable BasicReference collation = getCollationRef();
            if (collation != null) {
              // The collation is written through the reference itself under COLLATION_REF, not as
              // a plain value, so it can carry more than one key.
              collation.exportProperties(COLLATION_REF, consumer);
            }
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(15);
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including those whose keys are absent, which reset to
           * their defaults. An import therefore replaces the element's whole state instead of
           * merging with it. Because each setter calls checkFrozen, calling this on a frozen
           * element fails at the first assignment.
           */
          static void importProperties(@NotNull MariaTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(16);
            if (_properties == null) $$$reportNull$$$0(17);
            @Nullable String columnKind = _properties.get("ColumnKind");
            @Nullable String comment = _properties.get("Comment");
            @Nullable String dataType = _properties.get("DataType");
            @Nullable String defaultExpression = _properties.get("DefaultExpression");
            @Nullable String name = _properties.get("Name");
            @Nullable String nameQuoted = _properties.get("NameQuoted");
            @Nullable String nameScripted = _properties.get("NameScripted");
            @Nullable String nameSurrogate = _properties.get("NameSurrogate");
            @Nullable String notNull = _properties.get("NotNull");
            @Nullable String onUpdate = _properties.get("OnUpdate");
            @Nullable String outdated = _properties.get("Outdated");
            @Nullable String position = _properties.get("Position");
            @Nullable String sequenceIdentity = _properties.get("SequenceIdentity");
            
            // Each default here must match both the one tested in exportProperties and the one
            // declared in _PROPERTIES. If they drift apart, a default value will be dropped on
            // export and come back different on import.
            _obj.setColumnKind(columnKind != null ? PropertyConverter.importColumnKind(columnKind) : ColumnKind.NORMAL);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importString(onUpdate) : null);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            // The collation reference is rebuilt from the same property set that exportProperties
            // filled through COLLATION_REF.
            _obj.setCollationRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
          }

          /**
           * This table lists each property with its default, getter and setter. Its order and
           * defaults follow importProperties. The last argument is true only for OUTDATED and
           * POSITION, which sets those two apart from the rest.
           */
          static final BasicMetaProperty<MariaTableColumn, ?>[]  _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COLUMN_KIND, ColumnKind.NORMAL, (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getColumnKind(), (MariaTableColumn o, ColumnKind  value) -> ((MysqlBaseTableColumn)o).setColumnKind(value), false),
            new BasicMetaProperty<>(COMMENT, null, (MariaTableColumn o) -> ((BasicNamedElement)o).getComment(), (MariaTableColumn o, String  value) -> ((BasicModNamedElement)o).setComment(value), false),
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (MariaTableColumn o) -> ((BasicTypedElement)o).getDataType(), (MariaTableColumn o, DataType  value) -> ((BasicModTypedElement)o).setDataType(value), false),
            new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, (MariaTableColumn o) -> ((BasicTypedElement)o).getDefaultExpression(), (MariaTableColumn o, String  value) -> ((BasicModTypedElement)o).setDefaultExpression(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (MariaTableColumn o) -> ((BasicNamedElement)o).getName(), (MariaTableColumn o, String  value) -> ((BasicModNamedElement)o).setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (MariaTableColumn o) -> ((BasicNamedElement)o).isNameQuoted(), (MariaTableColumn o, Boolean  value) -> ((BasicModNamedElement)o).setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (MariaTableColumn o) -> ((BasicNamedElement)o).isNameScripted(), (MariaTableColumn o, Boolean  value) -> ((BasicModNamedElement)o).setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (MariaTableColumn o) -> ((BasicNamedElement)o).isNameSurrogate(), (MariaTableColumn o, Boolean  value) -> ((BasicModNamedElement)o).setNameSurrogate(value), false),
            new BasicMetaProperty<>(NOT_NULL, false, (MariaTableColumn o) -> ((BasicTypedElement)o).isNotNull(), (MariaTableColumn o, Boolean  value) -> ((BasicModTypedElement)o).setNotNull(value), false),
            new BasicMetaProperty<>(ON_UPDATE, null, (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getOnUpdate_2(), (MariaTableColumn o, String  value) -> ((MysqlBaseTableColumn)o).setOnUpdate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, (MariaTableColumn o) -> ((BasicElement)o).isOutdated(), (MariaTableColumn o, Boolean  value) -> ((BasicModElement)o).setOutdated(value), true),
            new BasicMetaProperty<>(POSITION, (short)0, (MariaTableColumn o) -> ((BasicArrangedElement)o).getPosition(), (MariaTableColumn o, Short  value) -> ((BasicModArrangedElement)o).setPosition(value), true),
            new BasicMetaProperty<>(SEQUENCE_IDENTITY, null, (MariaTableColumn o) -> ((BasicTableColumn)o).getSequenceIdentity(), (MariaTableColumn o, SequenceIdentity  value) -> ((BasicModTableColumn)o).setSequenceIdentity(value), false)};

          /**
           * The single reference is COLLATION_REF. Its resolving getter is getCollation, which
           * always returns null here; the stored value is reached through getCollationRef and
           * setCollationRef.
           */
          static final BasicMetaReference<MariaTableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
                                new BasicMetaReference<>(COLLATION_REF, 1, (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getCollation(), (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getCollationRef(), (MariaTableColumn o, BasicReference  value) -> ((MysqlBaseTableColumn)o).setCollationRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          /**
           * This metadata ties the COLUMN kind to its constructor, its importer and the tables
           * above. The null final argument gives the column no child meta objects, which matches
           * hasChildren returning false.
           */
          static BasicMetaObject<MariaTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MariaTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
        }
      }
    }
  }
}
