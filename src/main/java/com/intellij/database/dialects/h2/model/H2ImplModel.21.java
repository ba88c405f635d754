package com.intellij.database.dialects.h2.model;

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
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * The factory casts its argument to ModelTextStorage, so the meta model must only be given
   * storage of that type.
   */
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2,
                                                                         LightRoot.META,
                                                                         H2Model.class,
                                                                         textStorage -> new H2ImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements H2Root {
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    // boolean and nullable enum flags packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static BasicMetaObject<H2Root> META =
      new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES,
                            LightDatabase.META);

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightView extends LightBaseRegularElement implements H2View {
          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<H2View, ?>[] _REFERENCES = null;

          static final class LightViewColumn extends LightBaseRegularElement implements H2ViewColumn {
            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The frozen check runs before any field is touched, so a rejected call leaves the
              // column unchanged.
              checkFrozen();
              // Comments are deduplicated like names, so equal strings across many columns can
              // share one instance. Null passes through as "no comment".
              myComment = H2ImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @NotNull
            private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is deduplicated on every write, the same way as the field initializer, so
              // a name from import or from the constant ends up handled alike.
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each boolean property owns one bit of the packed byte, addressed by a shift and a
              // mask where mask equals 1 << shift: NotNull is bit 0 (1), Outdated bit 1 (2),
              // NameQuoted bit 2 (4), NameScripted bit 3 (8), NameSurrogate bit 4 (16). A new flag
              // must take an unused pair, or two properties will overwrite each other.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only the NameQuoted bit is rewritten and the other flags in the byte are kept. For
              // example, 0b00001 with nameQuoted=true becomes 0b00101. The shift and mask must
              // match the ones the getter reads.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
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

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              // Export writes only values that differ from their defaults: a null comment,
              // NO_DATA_TYPE, NO_NAME, false flags and position 0 are left out. importProperties
              // restores those same defaults when a key is missing, so a round trip stays equal.
              // Any default changed here must also change in importProperties and in _PROPERTIES.
              String comment = getComment();
              if (comment != null) {
                _consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null) {
                // Matches by equality against the sentinel, so a data type equal to NO_DATA_TYPE
                // is never written, even if it is another instance.
                if (!H2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  _consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              String name = getName();
              if (name != null) {
                if (!H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
                  _consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean notNull = isNotNull();
              if (notNull) {
                _consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                _consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              // Position 0 doubles as "unset". A column whose real position is 0 exports no
              // Position key and imports back as 0.
              short position = getPosition();
              if (position != 0) {
                _consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the meta object can import into any H2ViewColumn
              // through the same code.
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull H2ViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // Every key is read before any setter runs, and each setter is called exactly once
              // with either the parsed value or the default. A missing key therefore resets the
              // property, and does not keep whatever it held before.
              String oComment = _properties.get("Comment");
              String oDataType = _properties.get("DataType");
              String oName = _properties.get("Name");
              String oNameQuoted = _properties.get("NameQuoted");
              String oNameScripted = _properties.get("NameScripted");
              String oNameSurrogate = _properties.get("NameSurrogate");
              String oNotNull = _properties.get("NotNull");
              String oOutdated = _properties.get("Outdated");
              String oPosition = _properties.get("Position");

              _obj.setComment(oComment != null ? PropertyConverter.importString(oComment) : null);
              _obj.setDataType(oDataType != null ? PropertyConverter.importDataType(oDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(oName != null ? PropertyConverter.importString(oName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(oNameQuoted != null ? PropertyConverter.importBoolean(oNameQuoted) : false);
              _obj.setNameScripted(oNameScripted != null ? PropertyConverter.importBoolean(oNameScripted) : false);
              _obj.setNameSurrogate(oNameSurrogate != null ? PropertyConverter.importBoolean(oNameSurrogate) : false);
              _obj.setNotNull(oNotNull != null ? PropertyConverter.importBoolean(oNotNull) : false);
              _obj.setOutdated(oOutdated != null ? PropertyConverter.importBoolean(oOutdated) : false);
              // A Position text outside the short range depends on PropertyConverter.importShort.
              // No range check is done here.
              _obj.setPosition(oPosition != null ? PropertyConverter.importShort(oPosition) : (short)0);
            }

            /**
             * The defaults listed here must agree with the field initializers and with the
             * fallbacks in importProperties. NOT_NULL, NAME_QUOTED and the other flags default to
             * false, matching a zeroed bit.
             */
            static final BasicMetaProperty<H2ViewColumn, ?>[] _PROPERTIES = array(
              new BasicMetaProperty<H2ViewColumn, String>(COMMENT, null, H2ViewColumn::getComment, H2ViewColumn::setComment, false),
              new BasicMetaProperty<H2ViewColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, H2ViewColumn::getDataType,
                                                            H2ViewColumn::setDataType, false),
              new BasicMetaProperty<H2ViewColumn, String>(NAME, ModelConsts.NO_NAME, H2ViewColumn::getName, H2ViewColumn::setName, false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NAME_QUOTED, false, H2ViewColumn::isNameQuoted, H2ViewColumn::setNameQuoted,
                                                           false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NAME_SCRIPTED, false, H2ViewColumn::isNameScripted,
                                                           H2ViewColumn::setNameScripted, false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NAME_SURROGATE, false, H2ViewColumn::isNameSurrogate,
                                                           H2ViewColumn::setNameSurrogate, false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(NOT_NULL, false, H2ViewColumn::isNotNull, H2ViewColumn::setNotNull,
                                                           false),
              new BasicMetaProperty<H2ViewColumn, Boolean>(OUTDATED, false, H2ViewColumn::isOutdated, H2ViewColumn::setOutdated, true),
              new BasicMetaProperty<H2ViewColumn, Short>(POSITION, (short)0, H2ViewColumn::getPosition, H2ViewColumn::setPosition, true)
            );

            static final BasicMetaReference<H2ViewColumn, ?>[] _REFERENCES = null;

            /**
             * A view column is a leaf. Its meta object lists no child kinds, which is consistent
             * with hasChildren always returning false.
             */
            static BasicMetaObject<H2ViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, H2ViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
                                    _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<H2ViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * A view holds only columns, so LightViewColumn.META is its one child meta object.
           */
          static BasicMetaObject<H2View> META =
            new BasicMetaObject<>(ObjectKind.VIEW, H2View.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
                                  LightViewColumn.META);

          @NotNull
          @Override
          public BasicMetaObject<H2View> getMetaObject() {
            return META;
          }
        }

        /**
         * The meta objects after _REFERENCES are the child kinds a schema can contain. A new
         * object kind under a schema must be added here to be created or imported.
         */
        static BasicMetaObject<H2Schema> META =
          new BasicMetaObject<>(ObjectKind.SCHEMA, H2Schema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES,
                                _REFERENCES, LightAggregate.META, LightConstant.META, LightDomain.META, LightRoutine.META,
                                LightSequence.META, LightSynonym.META, LightTable.META, LightView.META);

        @NotNull
        @Override
        public BasicMetaObject<H2Schema> getMetaObject() {
          return META;
        }
      }
    }
  }
}
