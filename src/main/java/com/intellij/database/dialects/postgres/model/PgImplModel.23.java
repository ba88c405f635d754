package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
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
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage, so it accepts only that kind of
   * storage.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(
    Dbms.POSTGRES,
    PgImplModel.LightRoot.META,
    PgModel.class,
    storage -> new PgImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    /**
     * The root packs three properties into one byte: a boolean at bit 4 (mask 16), and two
     * nullable enums at bits 2-3 (mask 12) and bits 0-1 (mask 3). Each enum therefore has only two
     * bits, so its compact code must fit in 0..3. If it grew wider, it would spill into the next
     * field.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myStateNumber = 0L;

        static final class LightForeignTable extends LightBaseRegularElement implements PgForeignTable {
          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
          @NotNull
          private List<String> myOptions = PgImplModel.immutable(Collections.emptyList());
          private long myStateNumber = 0L;

          static final class LightForeignTableColumn extends LightBaseRegularElement implements PgForeignTableColumn {
            @Override
            @NotNull
            public String getDisplayName() {
              @NotNull String displayName = PgGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Override
            public boolean isAutoInc() {
              return PgGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              PgGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return PgGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              PgGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return PgGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              PgGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Six boolean flags share this byte, one bit each: Inherited is bit 0 (mask 1),
             * NotNull bit 1 (mask 2), Outdated bit 2 (mask 4), NameQuoted bit 3 (mask 8),
             * NameScripted bit 4 (mask 16) and NameSurrogate bit 5 (mask 32). Each mask equals 1
             * shifted by its position, and no two masks overlap. A new flag must take bit 6 or 7
             * so that it does not corrupt a neighbour. All six start false, so the initial value
             * is 0.
             */
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen runs before the field is written, so a frozen element is checked
              // before any state changes.
              checkFrozen();
              myComment = PgImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              // The field is copied to a local first, so the null check and the return see the
              // same value even if a setter runs in between.
              @NotNull DataType myDataType = this.myDataType;
              if (myDataType == null) $$$reportNull$$$0(8);
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);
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
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = PgImplModel.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isInherited() {
              // The shift and mask here must match the ones used in setInherited and in the
              // initializer. A mismatch would read another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // Only bit 0 is rewritten. The other five flags keep their values because
              // applyCompact is given this field's shift and mask.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 0, 1);
            }

            @NotNull
            private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              @NotNull String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(10);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(11);
              checkFrozen();
              myName = PgImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @NotNull
            private List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getOptions() {
              @NotNull List<String> myOptions = this.myOptions;
              if (myOptions == null) $$$reportNull$$$0(12);
              return myOptions;
            }

            /**
             * A null list is passed on to PgImplModel.immutable unchanged. The getter relies on
             * that call never returning null.
             */
            @Override
            public void setOptions(@Nullable List<String> options) {
              checkFrozen();
              myOptions = PgImplModel.immutable(options);
            }

            /**
             * The varargs form goes through the list overload, so the frozen check and the
             * immutable wrapping apply here too.
             */
            @Override
            public void setOptions(String... options) {
              setOptions(Arrays.asList(options));
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * Position is a short, so the values it can carry are -32768..32767. It is imported
             * with importShort to match.
             */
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

            private long myStateNumber = 0L;
            /**
             * Only the reference is stored here, and setTypeRef writes it directly. getType below
             * does not resolve it.
             */
            private BasicReference myType;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Override
            @Nullable
            public PgDefType getType() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }

            /**
             * A foreign table column never has child elements, which matches the null child meta
             * list passed to META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. Null strings, NO_DATA_TYPE,
             * NO_NAME, false flags, an empty option list, and a zero position or state number are
             * all omitted. importProperties turns every missing key back into the same default, so
             * an export followed by an import gives the original values. The key strings here must
             * match the ones read on import.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(13);
              {
                @Nullable String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
              }
              {
                @Nullable DataType dataType = getDataType();
                // NO_DATA_TYPE is the default that import restores when the key is absent, so
                // writing it would only add noise.
                if (dataType != null && !PgImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                @Nullable String defaultExpression = getDefaultExpression();
                if (defaultExpression != null) {
                  consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                }
              }
              {
                boolean inherited = isInherited();
                if (inherited) {
                  consumer.accept("Inherited", PropertyConverter.export(inherited));
                }
              }
              {
                @Nullable String name = getName();
                // NO_NAME is skipped for the same reason: import falls back to it when "Name" is
                // missing.
                if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                boolean notNull = isNotNull();
                if (notNull) {
                  consumer.accept("NotNull", PropertyConverter.export(notNull));
                }
              }
              {
                @Nullable List<String> options = getOptions();
                if (!options.isEmpty()) {
                  consumer.accept("Options", PropertyConverter.exportListOfString(options));
                }
              }
              {
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                short position = getPosition();
                if (position != 0) {
                  consumer.accept("Position", PropertyConverter.export(position));
                }
              }
              {
                long stateNumber = getStateNumber();
                if (stateNumber != 0) {
                  consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
                }
              }
              {
                // The type reference goes last and writes its own keys under TYPE_REF, rather than
                // as a single named value.
                BasicReference _type_ = getTypeRef();
                if (_type_ != null) {
                  _type_.exportProperties(TYPE_REF, consumer);
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              if (properties == null) $$$reportNull$$$0(14);
              importProperties(this, properties);
            }

            /**
             * Every property is set, not just the ones present. A key that is missing resets its
             * property to the default. An import therefore replaces the whole state of obj instead
             * of merging into it. These defaults must stay equal to the defaults in _PROPERTIES
             * and to the skip rules in exportProperties.
             */
            static void importProperties(@NotNull PgForeignTableColumn obj, @NotNull NameValueGetter<String> properties) {
              if (obj == null) $$$reportNull$$$0(15);
              if (properties == null) $$$reportNull$$$0(16);
              final String comment_str = properties.get("Comment");
              final String dataType_str = properties.get("DataType");
              final String defaultExpression_str = properties.get("DefaultExpression");
              final String inherited_str = properties.get("Inherited");
              final String name_str = properties.get("Name");
              final String nameQuoted_str = properties.get("NameQuoted");
              final String nameScripted_str = properties.get("NameScripted");
              final String nameSurrogate_str = properties.get("NameSurrogate");
              final String notNull_str = properties.get("NotNull");
              final String options_str = properties.get("Options");
              final String outdated_str = properties.get("Outdated");
              final String position_str = properties.get("Position");
              final String stateNumber_str = properties.get("StateNumber");
              // With no "Comment" key the comment becomes null, which clears any earlier value.
              obj.setComment(comment_str != null ? PropertyConverter.importString(comment_str) : null);
              obj.setDataType(dataType_str != null ? PropertyConverter.importDataType(dataType_str) : ModelConsts.NO_DATA_TYPE);
              obj.setDefaultExpression(defaultExpression_str != null ? PropertyConverter.importString(defaultExpression_str) : null);
              obj.setInherited(inherited_str != null ? PropertyConverter.importBoolean(inherited_str) : false);
              obj.setName(name_str != null ? PropertyConverter.importString(name_str) : ModelConsts.NO_NAME);
              obj.setNameQuoted(nameQuoted_str != null ? PropertyConverter.importBoolean(nameQuoted_str) : false);
              obj.setNameScripted(nameScripted_str != null ? PropertyConverter.importBoolean(nameScripted_str) : false);
              obj.setNameSurrogate(nameSurrogate_str != null ? PropertyConverter.importBoolean(nameSurrogate_str) : false);
              obj.setNotNull(notNull_str != null ? PropertyConverter.importBoolean(notNull_str) : false);
              obj.setOptions(options_str != null ? PropertyConverter.importListOfString(options_str) : Collections.emptyList());
              obj.setOutdated(outdated_str != null ? PropertyConverter.importBoolean(outdated_str) : false);
              // A missing key gives (short)0, which is also the value exportProperties omits.
              obj.setPosition(position_str != null ? PropertyConverter.importShort(position_str) : (short)0);
              obj.setStateNumber(stateNumber_str != null ? PropertyConverter.importLong(stateNumber_str) : 0L);
              // The type reference is read last, from the same properties, using the TYPE_REF keys
              // that exportProperties writes.
              obj.setTypeRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), TYPE_REF, properties));
            }

            /**
             * Each entry gives a property id, its default, a getter and a setter. The defaults
             * must agree with the fallbacks in importProperties and with the values
             * exportProperties skips. The lambdas cast to interfaces that this column implements,
             * such as PgGPlumBaseTableColumn and PgGPlumBaseForeignTableColumn. Any class bound to
             * this array that lacks one of them fails with a ClassCastException when that property
             * is accessed.
             */
            static final BasicMetaProperty<PgForeignTableColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty(
                COMMENT,
                null,
                s -> ((BasicNamedElement)s).getComment(),
                (s, v) -> ((BasicModNamedElement)s).setComment((String)v),
                false
              ),
              new BasicMetaProperty(
                DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                s -> ((BasicTypedElement)s).getDataType(),
                (s, v) -> ((BasicModTypedElement)s).setDataType((DataType)v),
                false
              ),
              new BasicMetaProperty(
                DEFAULT_EXPRESSION,
                null,
                s -> ((BasicTypedElement)s).getDefaultExpression(),
                (s, v) -> ((BasicModTypedElement)s).setDefaultExpression((String)v),
                false
              ),
              new BasicMetaProperty(
                INHERITED,
                false,
                s -> ((PgGPlumBaseTableColumn)s).isInherited(),
                (s, v) -> ((PgGPlumBaseTableColumn)s).setInherited((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME,
                ModelConsts.NO_NAME,
                s -> ((BasicNamedElement)s).getName(),
                (s, v) -> ((BasicModNamedElement)s).setName((String)v),
                false
              ),
              new BasicMetaProperty(
                NAME_QUOTED,
                false,
                s -> ((BasicNamedElement)s).isNameQuoted(),
                (s, v) -> ((BasicModNamedElement)s).setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME_SCRIPTED,
                false,
                s -> ((BasicNamedElement)s).isNameScripted(),
                (s, v) -> ((BasicModNamedElement)s).setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NAME_SURROGATE,
                false,
                s -> ((BasicNamedElement)s).isNameSurrogate(),
                (s, v) -> ((BasicModNamedElement)s).setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                NOT_NULL,
                false,
                s -> ((BasicTypedElement)s).isNotNull(),
                (s, v) -> ((BasicModTypedElement)s).setNotNull((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                OPTIONS,
                Collections.emptyList(),
                s -> ((PgGPlumBaseForeignTableColumn)s).getOptions(),
                (s, v) -> ((PgGPlumBaseForeignTableColumn)s).setOptions((List)v),
                false
              ),
              new BasicMetaProperty(
                OUTDATED,
                false,
                s -> ((BasicElement)s).isOutdated(),
                (s, v) -> ((BasicModElement)s).setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty(
                POSITION,
                (short)0,
                s -> ((BasicArrangedElement)s).getPosition(),
                (s, v) -> ((BasicModArrangedElement)s).setPosition((Short)v),
                true
              ),
              new BasicMetaProperty(
                STATE_NUMBER,
                0L,
                s -> ((PgBaseLikeColumn)s).getStateNumber(),
                (s, v) -> ((PgBaseLikeColumn)s).setStateNumber((Long)v),
                true
              )
            };

            /**
             * The single reference reads through getType and getTypeRef and writes through
             * setTypeRef. It is given an empty array of property ids.
             */
            static final BasicMetaReference<PgForeignTableColumn, ?>[] _REFERENCES = {
              new BasicMetaReference(
                TYPE_REF,
                1,
                s -> ((PgGPlumBaseTableColumn)s).getType(),
                s -> ((PgGPlumBaseTableColumn)s).getTypeRef(),
                (s, v) -> ((PgGPlumBaseTableColumn)s).setTypeRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };
            /**
             * The meta object ties the column kind to its constructor, its static importer and the
             * property and reference tables. The child list is null, which agrees with hasChildren
             * returning false. _PROPERTIES and _REFERENCES are declared above this field, so they
             * are already set when it is initialized. Moving them below it would pass null
             * instead.
             */
            static BasicMetaObject<PgForeignTableColumn> META = new BasicMetaObject(
              ObjectKind.COLUMN,
              PgForeignTableColumn.class,
              LightForeignTableColumn::new,
              LightForeignTableColumn::importProperties,
              (BasicMetaProperty[])_PROPERTIES,
              (BasicMetaReference[])_REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public BasicMetaObject<PgForeignTableColumn> getMetaObject() {
              @NotNull BasicMetaObject<PgForeignTableColumn> metaObject = META;
              if (metaObject == null) $$$reportNull$$$0(17);
              return metaObject;
            }
          }

        }

      }

    }

  }

}
