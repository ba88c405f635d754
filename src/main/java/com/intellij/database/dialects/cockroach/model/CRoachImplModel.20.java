package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * Registers the CockroachDB model; the factory casts the storage it gets to ModelTextStorage, so
   * it must be handed that type.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH,
                                                                              LightRoot.META,
                                                                              CRoachModel.class,
                                                                              storage -> new CRoachImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {

        static final class LightView extends LightBaseRegularElement implements CRoachView {
          static final class LightViewColumn extends LightBaseRegularElement
            implements CRoachViewColumn {
            /**
             * Each default here must match the value exportProperties skips and importProperties
             * restores; otherwise a saved model would read back with different values.
             */
            static final BasicMetaProperty<CRoachViewColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment(v), false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> e.getDataType(), (e, v) -> e.setDataType(v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
              new BasicMetaProperty<>(NOT_NULL, false, e -> e.isNotNull(), (e, v) -> e.setNotNull(v), false),
              new BasicMetaProperty<>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
              new BasicMetaProperty<>(POSITION, (short)0, e -> e.getPosition(), (e, v) -> e.setPosition(v), true),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, e -> e.getStateNumber(), (e, v) -> e.setStateNumber(v), true),
            };

            /**
             * View columns hold no references to other objects.
             */
            static final BasicMetaReference<CRoachViewColumn, ?>[] _REFERENCES = null;

            /**
             * The static importProperties overload is used as the importer so it can fill any
             * CRoachViewColumn, not only a LightViewColumn.
             */
            static BasicMetaObject<CRoachViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              CRoachViewColumn.class,
              LightViewColumn::new,
              LightViewColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            /**
             * Writes only values that differ from their defaults, so a column with all defaults
             * exports nothing. Absent keys are restored to those same defaults on import.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              // Comment defaults to null, so only null is skipped; an empty string is still
              // written.
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              DataType dataType = getDataType();
              // Both null and NO_DATA_TYPE are left out, so a null data type reads back as
              // NO_DATA_TYPE, not null.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              // As with the data type, a null name reads back as NO_NAME.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean notNull = isNotNull();
              if (notNull != false) consumer.accept("NotNull", PropertyConverter.export(notNull));
              boolean outdated = isOutdated();
              if (outdated != false) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              // Position 0 is not written and reads back as 0, so 0 and a missing position look
              // the same after a round trip.
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so both paths parse the same way.
              importProperties(this, _properties);
            }

            /**
             * Key names must match those written by exportProperties exactly. Every setter runs,
             * so any property missing from the input is reset to its default rather than left as
             * it was.
             */
            static void importProperties(@NotNull CRoachViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }

            @NotNull
            @Override
            public BasicMetaObject<CRoachViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * A view's only child kind is its columns.
           */
          static BasicMetaObject<CRoachView> META = new BasicMetaObject<>(
            ObjectKind.VIEW,
            CRoachView.class,
            LightView::new,
            LightView::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject<?>[]{LightViewColumn.META}
          );

          @NotNull
          @Override
          public BasicMetaObject<CRoachView> getMetaObject() {
            return META;
          }
        }

        /**
         * Lists the kinds of objects a schema can hold.
         */
        static BasicMetaObject<CRoachSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA,
          CRoachSchema.class,
          LightSchema::new,
          LightSchema::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject<?>[]{
            LightMatView.META,
            LightDefType.META,
            LightSequence.META,
            LightLocalTable.META,
            LightView.META,
          }
        );

        @NotNull
        @Override
        public BasicMetaObject<CRoachSchema> getMetaObject() {
          return META;
        }
      }

      /**
       * A database's only child kind is its schemas.
       */
      static BasicMetaObject<CRoachDatabase> META = new BasicMetaObject<>(
        ObjectKind.DATABASE,
        CRoachDatabase.class,
        LightDatabase::new,
        LightDatabase::importProperties,
        _PROPERTIES,
        _REFERENCES,
        new BasicMetaObject<?>[]{LightSchema.META}
      );

      @NotNull
      @Override
      public BasicMetaObject<CRoachDatabase> getMetaObject() {
        return META;
      }
    }

    /**
     * The root holds no references to other objects.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;
  }
}
