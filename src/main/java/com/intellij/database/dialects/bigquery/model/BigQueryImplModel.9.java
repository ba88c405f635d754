package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.bigquery.model.properties.BigQueryPropertyConverter;
import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType;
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
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {

    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {

      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {

        static final class LightTable extends LightBaseRegularElement implements BigQueryTable {

          static final class LightTableColumn extends LightBaseRegularElement implements BigQueryTableColumn {

            @Override
            @NotNull
            public BasicMetaObject<BigQueryTableColumn> getMetaObject() {
              return META;
            }

            /**
             * Writes only values that differ from the defaults importProperties falls back to, so
             * a column with every default exports nothing and still round-trips. Changing a
             * default here requires the same change in importProperties and in _PROPERTIES.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean autoCreated = isAutoCreated();
              if (autoCreated) {
                consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
              }
              short clusteringOrdinalPosition = getClusteringOrdinalPosition();
              // Zero is the default, so it is omitted here and read back as 0 on import.
              if (clusteringOrdinalPosition != (short)0) {
                consumer.accept("ClusteringOrdinalPosition", PropertyConverter.export(clusteringOrdinalPosition));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // Both null and NO_DATA_TYPE are skipped; on import either one comes back as
              // NO_DATA_TYPE, so a null data type does not survive a round trip.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              String name = getName();
              // Both null and NO_NAME are skipped and come back as NO_NAME on import.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != (short)0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              BigQueryTableColumnType type = getType();
              // Both null and REGULAR are skipped and come back as REGULAR on import.
              if (type != null && !eq(type, BigQueryTableColumnType.REGULAR)) {
                consumer.accept("Type", PropertyConverter.export(type));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so this path and the META importer apply the same
              // defaults.
              importProperties(this, _properties);
            }

            /**
             * Static so META can use it as the importer for any BigQueryTableColumn, not only this
             * class. Every property is assigned. A key missing from _properties resets that
             * property to its default instead of keeping the current value, so importing a partial
             * map clears everything it leaves out.
             */
            static void importProperties(@NotNull BigQueryTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String autoCreated = _properties.get("AutoCreated");
              String clusteringOrdinalPosition = _properties.get("ClusteringOrdinalPosition");
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String type = _properties.get("Type");
              // All keys are read before any setter runs. Keys not listed above are ignored.
              _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
              _obj.setClusteringOrdinalPosition(clusteringOrdinalPosition != null ? PropertyConverter.importShort(clusteringOrdinalPosition) : (short)0);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setType(type != null ? BigQueryPropertyConverter.importBigQueryTableColumnType(type) : BigQueryTableColumnType.REGULAR);
            }

            /**
             * One entry per exported property. Each default given here must equal the one used by
             * exportProperties and importProperties. The trailing flag is true only for OUTDATED
             * and POSITION.
             */
            static final BasicMetaProperty<BigQueryTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                AUTO_CREATED, false, 
                _obj -> ((BigQueryLikeColumn)_obj).isAutoCreated(),
                (_obj, _value) -> ((BigQueryLikeColumn)_obj).setAutoCreated(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Short>(
                CLUSTERING_ORDINAL_POSITION, (short)0, 
                _obj -> _obj.getClusteringOrdinalPosition(),
                (_obj, _value) -> _obj.setClusteringOrdinalPosition(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, String>(
                COMMENT, null, 
                _obj -> ((BasicNamedElement)_obj).getComment(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setComment(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, DataType>(
                DATA_TYPE, ModelConsts.NO_DATA_TYPE, 
                _obj -> ((BasicTypedElement)_obj).getDataType(),
                (_obj, _value) -> ((BasicModTypedElement)_obj).setDataType(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, String>(
                DEFAULT_EXPRESSION, null, 
                _obj -> ((BasicTypedElement)_obj).getDefaultExpression(),
                (_obj, _value) -> ((BasicModTypedElement)_obj).setDefaultExpression(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, String>(
                NAME, ModelConsts.NO_NAME, 
                _obj -> ((BasicNamedElement)_obj).getName(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setName(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NAME_QUOTED, false, 
                _obj -> ((BasicNamedElement)_obj).isNameQuoted(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NAME_SCRIPTED, false, 
                _obj -> ((BasicNamedElement)_obj).isNameScripted(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NAME_SURROGATE, false, 
                _obj -> ((BasicNamedElement)_obj).isNameSurrogate(),
                (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                NOT_NULL, false, 
                _obj -> ((BasicTypedElement)_obj).isNotNull(),
                (_obj, _value) -> ((BasicModTypedElement)_obj).setNotNull(_value), false
              ),
              new BasicMetaProperty<BigQueryTableColumn, Boolean>(
                OUTDATED, false, 
                _obj -> ((BasicElement)_obj).isOutdated(),
                (_obj, _value) -> ((BasicModElement)_obj).setOutdated(_value), true
              ),
              new BasicMetaProperty<BigQueryTableColumn, Short>(
                POSITION, (short)0, 
                _obj -> ((BasicArrangedElement)_obj).getPosition(),
                (_obj, _value) -> ((BasicModArrangedElement)_obj).setPosition(_value), true
              ),
              new BasicMetaProperty<BigQueryTableColumn, BigQueryTableColumnType>(
                TYPE, BigQueryTableColumnType.REGULAR, 
                _obj -> _obj.getType(),
                (_obj, _value) -> _obj.setType(_value), false
              ),
            };

            /**
             * Columns hold no references, and null is passed to META as is.
             */
            static final BasicMetaReference<BigQueryTableColumn, ?>[] _REFERENCES = null;

            /**
             * Kind COLUMN, created through the no-arg constructor and filled by the static
             * importer. The final null means a column has no child kinds. This stays below
             * _PROPERTIES and _REFERENCES because static fields initialize in textual order, and
             * Java rejects a forward reference to them here.
             */
            static BasicMetaObject<BigQueryTableColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              BigQueryTableColumn.class,
              LightTableColumn::new,
              LightTableColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );
          }

          static final BasicMetaReference<BigQueryTable, ?>[] _REFERENCES = null;

          @Override
          @NotNull
          public BasicMetaObject<BigQueryTable> getMetaObject() {
            return META;
          }

          /**
           * LightTableColumn.META is the only child listed, so columns are the only elements
           * nested under a table.
           */
          static BasicMetaObject<BigQueryTable> META = new BasicMetaObject<>(
            ObjectKind.TABLE,
            BigQueryTable.class,
            LightTable::new,
            LightTable::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject<?>[]{
              LightTableColumn.META,
            }
          );
        }

        /**
         * A view that reports no parent, database, schema, indices or keys.
         */
        static final class LightView extends LightBaseRegularElement implements BigQueryView {

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // The null parent matches getParentFamily, getDatabase and getSchema below.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<BigQueryView> getParentFamily() {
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

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // COLUMN is reported as the family kind even though getFamilies returns no families.
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * myHashCode stays 0 until this is called.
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
            // Returns the shared NullFamily instance instead of null, as the @NotNull contract
            // requires. getKeys does the same.
            return NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            return NullFamily.INSTANCE;
          }

          private int myHashCode;
        }

        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        private int myHashCode;
      }

      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      private int myHashCode;
    }

    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;

    private int myHashCode;
  }

  /**
   * Ties the BIGQUERY dialect to LightRoot.META as the root meta object. The factory builds a
   * model over the text storage it is given.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel<>(Dbms.BIGQUERY, LightRoot.META, BigQueryModel.class, (textStorage) -> {
    return new BigQueryImplModel((textStorage));
  });
}
