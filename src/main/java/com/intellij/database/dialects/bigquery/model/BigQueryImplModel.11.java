package com.intellij.database.dialects.bigquery.model;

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
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

/**
 * This is the BigQuery model of light elements, nested as root, database, schema, view and view
 * column. META binds this model to Dbms.BIGQUERY and builds it from a ModelTextStorage.
 */
final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  public final static BasicMetaModel<BigQueryModel> META = new BasicMetaModel<>(
    Dbms.BIGQUERY, LightRoot.META, BigQueryModel.class, storage -> new BigQueryImplModel((ModelTextStorage)storage)
  );
  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
      @NotNull
      private String myName = deduplicate(NO_NAME);
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;
      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        @NotNull
        private String myName = deduplicate(NO_NAME);
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;
        static final class LightView extends LightBaseRegularElement implements BigQueryView {
          @NotNull
          private String myName = deduplicate(NO_NAME);
          static final BasicMetaReference<BigQueryView, ?>[] _REFERENCES = null;
          /**
           * This registers LightViewColumn.META as the only child kind of a view, so columns are
           * the elements created beneath it.
           */
          static BasicMetaObject<BigQueryView> META = new BasicMetaObject<BigQueryView>(
            ObjectKind.VIEW, BigQueryView.class,
            LightView::new, LightView::importProperties,
            _PROPERTIES, _REFERENCES, LightViewColumn.META
          );
          /**
           * This is a view column. Its six boolean flags share one byte, and the remaining values
           * each have their own field. Each value is exported only when it differs from its
           * default, and on import an absent key is restored to that default.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements BigQueryViewColumn {
            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.COLUMN;
              return kind;
            }
            
            /**
             * This light element keeps no parent link. Parent, family, database and schema lookups
             * all return null here.
             */
            @Override
            @Nullable
            public View getParent() {
              return null;
            }
            
            @Override
            @Nullable
            public ModPositioningNamingFamily<BigQueryViewColumn> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public BigQuerySchema getSchema() {
              return null;
            }
            
            /**
             * A view column owns no child families. The empty lists agree with hasChildren() and
             * the null child list in META.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.<ObjectKind>emptyList();
              return list;
            }
            
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<ModFamily<? extends BasicModElement>> list = (List)Collections.<ModFamily>emptyList();
              return list;
            }
            
            /**
             * The hash code is held in a plain field. Nothing in this class computes it, and the
             * setter does not call checkFrozen().
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }
            
            private int myHashCode;
            
            @Override
            @Nullable
            public String getRealName() {
              return BigQueryGeneratedModelUtil.getRealName(this); }
            
            @Override
            @Nullable
            public String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this); }
            
            @Override
            @NotNull
            public String identity() {
              // The short form always includes the surrogate part, because it delegates with
              // withSurrogate set to true.
              String str = identity(true);
              return str;
            }
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> jBIterable = BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
              return (Iterable<? extends BasicElement>)jBIterable;
            }
            
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this); }
            
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // A comparand that is not a view column gets 0, which means no order relative to
              // this column. Only two view columns are ranked by the shared helper.
              if (!(other instanceof BigQueryViewColumn)) return 0; 
              return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(BigQueryViewColumn)other);
            }
            
            @Override
            @NotNull
            public String identity(boolean withSurrogate) {
              String str = BigQueryGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
              return str;
            }
            @Override
            @NotNull
            public String getDisplayName() {
              String str = BigQueryGeneratedModelUtil.getDisplayName(this);
              return str;
            }
            @Override
            @Nullable
            public String getComment() {
              return BigQueryGeneratedModelUtil.getComment(this); }
            
            @Override
            public void setComment(@Nullable String _comment) {
              BigQueryGeneratedModelUtil.setComment(this, _comment); }
            
            @Override
            public boolean isComputed() {
              return BigQueryGeneratedModelUtil.isComputed(this); }
            
            @Override
            public void setComputed(boolean _computed) {
              BigQueryGeneratedModelUtil.setComputed(this, _computed); }
            
            @Override
            @Nullable
            public String getDefaultExpression() {
              return BigQueryGeneratedModelUtil.getDefaultExpression(this); }
            
            @Override
            public void setDefaultExpression(@Nullable String _defaultExpression) {
              BigQueryGeneratedModelUtil.setDefaultExpression(this, _defaultExpression); }
            // Packed boolean flags: bit 0 NotNull, 1 AutoCreated, 2 Outdated, 3 NameQuoted, 4 NameScripted, 5 NameSurrogate
            private byte _compact0 = (byte)(
              prepareCompact(compactBoolean(false), 5, 32)|
              prepareCompact(compactBoolean(false), 4, 16)|
              prepareCompact(compactBoolean(false), 3, 8)|
              prepareCompact(compactBoolean(false), 2, 4)|
              prepareCompact(compactBoolean(false), 1, 2)|
              prepareCompact(compactBoolean(false), 0, 1));
            @Override
            public boolean isAutoCreated() {
              // Each flag has a fixed (bit, mask) pair, and the mask is always 1 shifted left by
              // the bit, e.g. bit 5 uses 32 = 1 << 5. A getter and its setter must use the same
              // pair, or one flag will read or clobber another bit of the shared byte.
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }
            
            @Override
            public void setAutoCreated(boolean _autoCreated) {
              // Every setter calls checkFrozen() before writing. New mutators should do the same
              // so that all writes pass through one gate.
              checkFrozen();
              // This rewrites only the AutoCreated bit (bit 1, mask 2) and keeps the other five
              // flags. The cast back to byte is safe because the highest mask used is 32.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_autoCreated), 1, 2);
            }
            
            @NotNull
            private DataType myDataType = NO_DATA_TYPE;
            @Override
            @NotNull
            public DataType getDataType() {
              DataType dataType = myDataType;
              return dataType;
            }
            @Override
            public void setDataType(@NotNull DataType _myDataType) {
              checkFrozen();
              myDataType = _myDataType;
            }
            
            @NotNull
            private String myName = deduplicate(NO_NAME);
            @Override
            @NotNull
            public String getName() {
              String str = myName;
              return str;
            }
            @Override
            public void setName(@NotNull String _myName) {
              checkFrozen();
              // Names pass through deduplicate() both here and in the field initializer, so equal
              // names can share one string instance.
              myName = deduplicate(_myName);
            }
            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }
            
            @Override
            public void setNameQuoted(boolean _nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_nameQuoted), 3, 8);
            }
            
            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 4, 16));
            }
            
            @Override
            public void setNameScripted(boolean _nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_nameScripted), 4, 16);
            }
            
            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 5, 32));
            }
            
            @Override
            public void setNameSurrogate(boolean _nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_nameSurrogate), 5, 32);
            }
            
            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }
            
            @Override
            public void setNotNull(boolean _notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_notNull), 0, 1);
            }
            
            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }
            
            @Override
            public void setOutdated(boolean _outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(_outdated), 2, 4);
            }
            
            /**
             * Zero is both the initial value and the "not set" marker. exportProperties omits a
             * position of 0.
             */
            private short myPosition = 0;
            @Override
            public short getPosition() {
              return myPosition;
            }
            @Override
            public void setPosition(short _myPosition) {
              checkFrozen();
              myPosition = _myPosition;
            }
            public boolean hasChildren() {
              return false;
            }
            
            /**
             * Only values that differ from their defaults are written: false flags, NO_DATA_TYPE,
             * NO_NAME and position 0 are skipped. The import side must substitute the same
             * defaults for absent keys, or a round trip changes the element.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean _autoCreated = isAutoCreated();
              if (_autoCreated) {
                consumer.accept("AutoCreated", export(_autoCreated));
              }
              DataType _myDataType = getDataType();
              if (_myDataType != null && !eq(_myDataType, NO_DATA_TYPE)) {
                consumer.accept("DataType", export(_myDataType));
              }
              String _myName = getName();
              if (_myName != null && !eq(_myName, NO_NAME)) {
                consumer.accept("Name", export(_myName));
              }
              boolean _nameQuoted = isNameQuoted();
              if (_nameQuoted) {
                consumer.accept("NameQuoted", export(_nameQuoted));
              }
              boolean _nameScripted = isNameScripted();
              if (_nameScripted) {
                consumer.accept("NameScripted", export(_nameScripted));
              }
              boolean _nameSurrogate = isNameSurrogate();
              if (_nameSurrogate) {
                consumer.accept("NameSurrogate", export(_nameSurrogate));
              }
              boolean _notNull = isNotNull();
              if (_notNull) {
                consumer.accept("NotNull", export(_notNull));
              }
              boolean _outdated = isOutdated();
              if (_outdated) {
                consumer.accept("Outdated", export(_outdated));
              }
              short _myPosition = getPosition();
              if (_myPosition != 0) {
                consumer.accept("Position", export(_myPosition));
              }
            }
            
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            
            /**
             * All keys are read first, and then every property is assigned, including absent ones,
             * which are reset to their defaults. Importing into an already populated column
             * therefore overwrites it completely rather than merging. For example, a map holding
             * only "Name" clears NotNull and sets Position to 0.
             */
            static void importProperties(@NotNull BigQueryViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _autoCreated = (String)_properties.get("AutoCreated");
              String _myDataType = (String)_properties.get("DataType");
              String _myName = (String)_properties.get("Name");
              String _nameQuoted = (String)_properties.get("NameQuoted");
              String _nameScripted = (String)_properties.get("NameScripted");
              String _nameSurrogate = (String)_properties.get("NameSurrogate");
              String _notNull = (String)_properties.get("NotNull");
              String _outdated = (String)_properties.get("Outdated");
              String _myPosition = (String)_properties.get("Position");
              // These defaults must match the field initializers, the skip conditions in
              // exportProperties and the defaults in _PROPERTIES. A mismatch in any one of them
              // breaks the round trip.
              _obj.setAutoCreated((_autoCreated != null) ? importBoolean(_autoCreated) : false);
              _obj.setDataType((_myDataType != null) ? importDataType(_myDataType) : NO_DATA_TYPE);
              _obj.setName((_myName != null) ? importString(_myName) : NO_NAME);
              _obj.setNameQuoted((_nameQuoted != null) ? importBoolean(_nameQuoted) : false);
              _obj.setNameScripted((_nameScripted != null) ? importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate((_nameSurrogate != null) ? importBoolean(_nameSurrogate) : false);
              _obj.setNotNull((_notNull != null) ? importBoolean(_notNull) : false);
              _obj.setOutdated((_outdated != null) ? importBoolean(_outdated) : false);
              // The position is stored as a short. importShort is given the exported text as it
              // is, so the value must fit the short range.
              _obj.setPosition((_myPosition != null) ? importShort(_myPosition) : 0);
            }
            /**
             * There is one entry per exported key, and each default matches the value that
             * exportProperties omits. The accessors go through the shared element interfaces
             * rather than this class, so they work for any BigQueryViewColumn.
             */
            @SuppressWarnings("unchecked")
            static final BasicMetaProperty<BigQueryViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                AUTO_CREATED,
                false,
                o -> ((BigQueryLikeColumn)o).isAutoCreated(),
                (o, v) -> ((BigQueryLikeColumn)o).setAutoCreated((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, DataType>(
                DATA_TYPE,
                NO_DATA_TYPE,
                o -> ((BasicTypedElement)o).getDataType(),
                (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, String>(
                NAME,
                NO_NAME,
                o -> ((BasicNamedElement)o).getName(),
                (o, v) -> ((BasicModNamedElement)o).setName((String)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NAME_QUOTED,
                false,
                o -> ((BasicNamedElement)o).isNameQuoted(),
                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NAME_SCRIPTED,
                false,
                o -> ((BasicNamedElement)o).isNameScripted(),
                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NAME_SURROGATE,
                false,
                o -> ((BasicNamedElement)o).isNameSurrogate(),
                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                NOT_NULL,
                false,
                o -> ((BasicTypedElement)o).isNotNull(),
                (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v),
                false
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Boolean>(
                OUTDATED,
                false,
                o -> ((BasicElement)o).isOutdated(),
                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v),
                true
              )
              ,
              new BasicMetaProperty<BigQueryViewColumn, Short>(
                POSITION,
                (short)0,
                o -> ((BasicArrangedElement)o).getPosition(),
                (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v),
                true
              )
              
            };
            static final BasicMetaReference<BigQueryViewColumn, ?>[] _REFERENCES = null;
            /**
             * This must stay below _PROPERTIES and _REFERENCES. Java runs static initializers in
             * text order, so moving it above them would capture null for the property array. Its
             * null child list matches hasChildren() returning false.
             */
            static BasicMetaObject<BigQueryViewColumn> META = new BasicMetaObject<BigQueryViewColumn>(
              ObjectKind.COLUMN, BigQueryViewColumn.class,
              LightViewColumn::new, LightViewColumn::importProperties,
              _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
            );
            @Override
            @NotNull
            public BasicMetaObject<BigQueryViewColumn> getMetaObject() {
              BasicMetaObject<BigQueryViewColumn> object = META;
              return object;
            }
          }
        }
      }
    }
  }
}
