package com.intellij.database.dialects.redshift.model;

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

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * The factory casts its argument to ModelTextStorage, so any storage passed to META must be of
   * that type or the cast throws ClassCastException.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, textStorage -> new RsImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements RsRoot {
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {

        static final class LightView extends LightBaseRegularElement implements RsView {

          static final class LightViewColumn extends LightBaseRegularElement implements RsViewColumn {
            /**
             * Emits only properties that differ from their defaults; each key here must be read
             * under the same name in importProperties.
             */
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              String Comment = getComment();
              if (Comment != null) _consumer.accept("Comment", PropertyConverter.export(Comment));
              DataType DataType = getDataType();
              // A data type equal to NO_DATA_TYPE is treated as unset and not written; import
              // restores it when the key is absent.
              if (DataType != null && !eq(DataType, ModelConsts.NO_DATA_TYPE)) _consumer.accept("DataType", PropertyConverter.export(DataType));
              String Name = getName();
              // NO_NAME is the stored stand for an unnamed column, so it is left out here and
              // restored on import from a missing "Name" key.
              if (Name != null && !eq(Name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(Name));
              boolean NameQuoted = isNameQuoted();
              // Booleans are written only when true, because a missing key imports as false.
              if (NameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
              boolean NameScripted = isNameScripted();
              if (NameScripted) _consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
              boolean NameSurrogate = isNameSurrogate();
              if (NameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
              boolean NotNull = isNotNull();
              if (NotNull) _consumer.accept("NotNull", PropertyConverter.export(NotNull));
              boolean Outdated = isOutdated();
              if (Outdated) _consumer.accept("Outdated", PropertyConverter.export(Outdated));
              short Position = getPosition();
              // Zero is the default position, so a column at position 0 produces no "Position"
              // entry and reads back as 0.
              if (Position != (short)0) _consumer.accept("Position", PropertyConverter.export(Position));
              long StateNumber = getStateNumber();
              if (StateNumber != 0L) _consumer.accept("StateNumber", PropertyConverter.export(StateNumber));
            }

            /**
             * Delegates to the static form so that META can import through a method reference
             * without an instance.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including ones absent from the input, so importing into
             * an existing column resets any unlisted property to its default rather than keeping
             * the old value.
             */
            static void importProperties(@NotNull RsViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String Comment = _properties.get("Comment");
              String DataType = _properties.get("DataType");
              String Name = _properties.get("Name");
              String NameQuoted = _properties.get("NameQuoted");
              String NameScripted = _properties.get("NameScripted");
              String NameSurrogate = _properties.get("NameSurrogate");
              String NotNull = _properties.get("NotNull");
              String Outdated = _properties.get("Outdated");
              String Position = _properties.get("Position");
              String StateNumber = _properties.get("StateNumber");
              // Comment defaults to null, not an empty string, which matches export skipping only
              // a null comment.
              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
              _obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
            }

            /**
             * The third argument of each property is its default; it must match the fallback used
             * in importProperties and the value exportProperties skips, so an
             * exported-then-imported column comes back unchanged. The last flag is true only for
             * Outdated, Position and StateNumber.
             */
            static final BasicMetaProperty<RsViewColumn, ?>[] _PROPERTIES = {new BasicMetaProperty<RsViewColumn, String>(COMMENT, null, (es) -> es.getComment(), (es, v) -> es.setComment((String)v), false), new BasicMetaProperty<RsViewColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (es) -> es.getDataType(), (es, v) -> es.setDataType((DataType)v), false), new BasicMetaProperty<RsViewColumn, String>(NAME, ModelConsts.NO_NAME, (es) -> es.getName(), (es, v) -> es.setName((String)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NAME_QUOTED, false, (es) -> es.isNameQuoted(), (es, v) -> es.setNameQuoted((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NAME_SCRIPTED, false, (es) -> es.isNameScripted(), (es, v) -> es.setNameScripted((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NAME_SURROGATE, false, (es) -> es.isNameSurrogate(), (es, v) -> es.setNameSurrogate((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NOT_NULL, false, (es) -> es.isNotNull(), (es, v) -> es.setNotNull((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(OUTDATED, false, (es) -> es.isOutdated(), (es, v) -> es.setOutdated((Boolean)v), true), new BasicMetaProperty<RsViewColumn, Short>(POSITION, (short)0, (es) -> es.getPosition(), (es, v) -> es.setPosition((Short)v), true), new BasicMetaProperty<RsViewColumn, Long>(STATE_NUMBER, 0L, (es) -> es.getStateNumber(), (es, v) -> es.setStateNumber((Long)v), true)};

            static final BasicMetaReference<RsViewColumn, ?>[] _REFERENCES = null;

            /**
             * Columns have no child kinds, hence the null last argument; the view, schema and
             * database META objects list their child kinds instead.
             */
            static BasicMetaObject<RsViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, RsViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @NotNull
            public BasicMetaObject<RsViewColumn> getMetaObject() {
              BasicMetaObject<RsViewColumn> $$result = META;
              return $$result;
            }
          }

          /**
           * LightViewColumn.META is the only child kind of a view, so columns are the only objects
           * created under it.
           */
          static BasicMetaObject<RsView> META = new BasicMetaObject<>(ObjectKind.VIEW, RsView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META});

          @NotNull
          public BasicMetaObject<RsView> getMetaObject() {
            BasicMetaObject<RsView> $$result = META;
            return $$result;
          }
        }

        /**
         * Lists every kind that can appear directly under a schema; a kind left out here is not
         * created under a schema by this model.
         */
        static BasicMetaObject<RsSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, RsSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightAggregate.META, LightDefType.META, LightOperator.META, LightRoutine.META, LightTable.META, LightView.META});

        @NotNull
        public BasicMetaObject<RsSchema> getMetaObject() {
          BasicMetaObject<RsSchema> $$result = META;
          return $$result;
        }
      }

      /**
       * Schemas, external schemas, casts and languages are the direct children of a database.
       */
      static BasicMetaObject<RsDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, RsDatabase.class, LightDatabase::new, LightDatabase::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightCast.META, LightExternalSchema.META, LightLanguage.META, LightSchema.META});

      @NotNull
      public BasicMetaObject<RsDatabase> getMetaObject() {
        BasicMetaObject<RsDatabase> $$result = META;
        return $$result;
      }
    }
  }
}
