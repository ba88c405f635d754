package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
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

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * The model's meta object ties the Redshift Dbms to this root's META and builds new models from
   * a text storage. The cast assumes that the storage passed in is a ModelTextStorage.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(
    Dbms.REDSHIFT, LightRoot.META,
    RsModel.class, textStorage -> new RsImplModel((ModelTextStorage)textStorage)
  );

  static final class LightRoot
    extends LightBaseRoot
    implements RsRoot
  {
    // Packed boolean and nullable enum properties
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private int myHashCode;

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase
      extends LightBaseRegularElement
      implements RsDatabase
    {
      /**
       * Databases, schemas and aggregates start with the deduplicated NO_NAME, which counts as "no
       * name" in the property defaults.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      private int myHashCode;

      static final class LightSchema
        extends LightBaseRegularElement
        implements RsSchema
      {
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private int myHashCode;

        static final class LightAggregate
          extends LightBaseRegularElement
          implements RsAggregate
        {
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private int myHashCode;

          /**
           * Each entry pairs a property id with its default and with an accessor and a mutator
           * that cast the element to the interface that declares that property. The final flag is
           * true only for OBJECT_ID, OUTDATED, SOURCE_TEXT_LENGTH and STATE_NUMBER.
           */
          static final BasicMetaProperty<RsAggregate,?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(LightAggregate.COMMENT, null,
                object -> ((BasicNamedElement)object).getComment(), (object,value) -> ((BasicModNamedElement)object).setComment((String)value), false),
              new BasicMetaProperty<>(LightAggregate.INITIAL_VALUE, null,
                object -> ((PgBaseAggregate)object).getInitialValue(), (object,value) -> ((PgBaseAggregate)object).setInitialValue((String)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME, ModelConsts.NO_NAME,
                object -> ((BasicNamedElement)object).getName(), (object,value) -> ((BasicModNamedElement)object).setName((String)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME_QUOTED, false,
                object -> ((BasicNamedElement)object).isNameQuoted(), (object,value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME_SCRIPTED, false,
                object -> ((BasicNamedElement)object).isNameScripted(), (object,value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME_SURROGATE, false,
                object -> ((BasicNamedElement)object).isNameSurrogate(), (object,value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty<>(LightAggregate.OBJECT_ID, Long.MIN_VALUE,
                object -> ((BasicIdentifiedElement)object).getObjectId(), (object,value) -> ((BasicModIdentifiedElement)object).setObjectId((Long)value), true),
              new BasicMetaProperty<>(LightAggregate.OUTDATED, false,
                object -> ((BasicElement)object).isOutdated(), (object,value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
              new BasicMetaProperty<>(LightAggregate.SOURCE_TEXT_LENGTH, 0,
                object -> ((BasicSourceAware)object).getSourceTextLength(), (object,value) -> ((BasicModSourceAware)object).setSourceTextLength((Integer)value), true),
              new BasicMetaProperty<>(LightAggregate.STATE_NUMBER, 0L,
                object -> ((PgBaseCatalogObject)object).getStateNumber(), (object,value) -> ((PgBaseCatalogObject)object).setStateNumber((Long)value), true),
              new BasicMetaProperty<>(LightAggregate.TRANSITION_DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                object -> ((PgBaseAggregate)object).getTransitionDataType(), (object,value) -> ((PgBaseAggregate)object).setTransitionDataType((DataType)value), false)
            };

          /**
           * The two references each pair a resolver (getFinal, getTransition) with a raw reference
           * getter and setter. Each lists no extra property ids.
           */
          static final BasicMetaReference<RsAggregate,?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(LightAggregate.FINAL_REF, 1,
                object -> ((PgBaseAggregate)object).getFinal(),
                object -> ((PgBaseAggregate)object).getFinalRef(), (object,value) -> ((PgBaseAggregate)object).setFinalRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0])),
              new BasicMetaReference<>(LightAggregate.TRANSITION_REF, 1,
                object -> ((PgBaseAggregate)object).getTransition(),
                object -> ((PgBaseAggregate)object).getTransitionRef(), (object,value) -> ((PgBaseAggregate)object).setTransitionRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

          static final class LightAggregateArgument
            extends LightBaseRegularElement
            implements RsAggregateArgument
          {
            @NotNull
            @Override
            public ObjectKind getKind() { return ObjectKind.ARGUMENT; }
            /**
             * This light argument reports no parent, database, schema or families, so code that
             * walks upward from it stops here.
             */
            @Nullable
            @Override
            public Aggregate getParent() { return null; }
            @Nullable
            @Override
            public ModPositioningNamingFamily<RsAggregateArgument> getParentFamily() { return null; }
            @Override
            public BasicDatabase getDatabase() { return null; }
            @Override
            public RsSchema getSchema() { return null; }
            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
            /**
             * An argument has no child families; this agrees with hasChildren returning false.
             */
            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

            private int myHashCode;
            /**
             * The stored hash is only kept here and is not computed; whoever calls
             * setStoredHashCode decides its value.
             */
            protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
            public int getStoredHashCode() { return myHashCode; }

            @Nullable
            @Override
            public String getRealName() { return RsGeneratedModelUtil.getRealName(this); }

            @Nullable
            @Override
            public String getNaturalName() { return RsGeneratedModelUtil.getNaturalName(this); }

            @NotNull
            @Override
            public String identity() {
              // The plain identity includes surrogate names; callers that need to leave them out
              // use identity(false).
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() { return RsGeneratedModelUtil.isElementSurrogate(this); }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement that) {
              // Comparing with any other kind of element gives 0, meaning no ordering. Only two
              // arguments are ordered by the shared helper.
              if (!(that instanceof RsAggregateArgument)) return 0;

              return RsGeneratedModelUtil.getDisplayOrder(this, (RsAggregateArgument)that);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() { return RsGeneratedModelUtil.getComment(this); }

            @Override
            public void setComment(@Nullable String comment) { RsGeneratedModelUtil.setComment(this, comment); }

            @Nullable
            @Override
            public String getDefaultExpression() { return RsGeneratedModelUtil.getDefaultExpression(this); }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) { RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }

            @Override
            public boolean isNotNull() { return RsGeneratedModelUtil.isNotNull(this); }

            @Override
            public void setNotNull(boolean notNull) { RsGeneratedModelUtil.setNotNull(this, notNull); }

            @Override
            public boolean isAutoCreated() { return RsGeneratedModelUtil.getAutoCreated(this); }

            // Packed name flags, outdated flag and argument direction
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            @NotNull
            @Override
            public ArgumentDirection getArgumentDirection() {
              // The argument direction sits in bits 0 to 2 of _compact0 (mask 7). The enum's
              // encoded value must therefore fit in 0..7, and the other flags occupy bits 3 to 6.
              return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // checkFrozen runs before the byte is rewritten, so a frozen element throws before
              // any bit changes. All the setters below follow the same rule.
              checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            @Override
            public boolean isNameQuoted() {
               // Reads bit 4 (mask 16). For example, a byte of 0x10 gives true whatever direction
               // is stored in bits 0 to 2.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
               // Reads bit 5 (mask 32), the same bit that setNameScripted writes.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

            @Override
            public void setNameScripted(boolean nameScripted) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
               // Reads bit 6 (mask 64), the highest bit in use. Bit 7 is unused, so the cast to
               // byte never changes the sign of a stored value.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isOutdated() {
               // Reads bit 3 (mask 8), which sits just above the three direction bits.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

            @Override
            public void setOutdated(boolean outdated) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            /**
             * The data type must not be null; NO_DATA_TYPE stands for "not set", and export leaves
             * it out.
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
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
              // Names are stored deduplicated, just as the field initialiser deduplicates NO_NAME,
              // so equal names can share one string instance.
              myName = deduplicate(name);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            /**
             * Position is a short and defaults to 0, and 0 is never exported.
             */
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() { return false; }

            /**
             * Only values that differ from their defaults are written: IN, NO_DATA_TYPE, NO_NAME,
             * false and position 0 are all left out. importProperties must fall back to exactly
             * these defaults, or values will not survive a round trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // A direction of IN is never exported, because IN is also what import assumes when
              // the key is missing.
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) _properties.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) _properties.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean outdated = isOutdated();
              if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              // Position 0 is never exported; import turns a missing key back into 0.
              if (position != 0) _properties.accept("Position", PropertyConverter.export(position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              LightAggregateArgument.importProperties(this, _properties);
            }

            /**
             * Every property is set, even when its key is absent, so importing resets absent
             * properties to their defaults rather than keeping earlier values. This static form
             * takes any RsAggregateArgument, which lets the META factory reuse it.
             */
            static void importProperties(@NotNull RsAggregateArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");

              // The default values here must stay the same as the export checks above and the
              // default column in _PROPERTIES.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : (ArgumentDirection)ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : (DataType)ModelConsts.NO_DATA_TYPE);
              // The name passes through setName, so it is deduplicated and the frozen check
              // applies.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property id with its default, which matches the defaults used by
             * export and import. The final flag is true only for OUTDATED and POSITION here.
             */
            static final BasicMetaProperty<RsAggregateArgument,?>[] _PROPERTIES = new BasicMetaProperty[]{
                new BasicMetaProperty<>(LightAggregateArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                  object -> ((BasicArgument)object).getArgumentDirection(), (object,value) -> ((BasicModArgument)object).setArgumentDirection((ArgumentDirection)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                  object -> ((BasicTypedElement)object).getDataType(), (object,value) -> ((BasicModTypedElement)object).setDataType((DataType)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME, ModelConsts.NO_NAME,
                  object -> ((BasicNamedElement)object).getName(), (object,value) -> ((BasicModNamedElement)object).setName((String)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME_QUOTED, false,
                  object -> ((BasicNamedElement)object).isNameQuoted(), (object,value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME_SCRIPTED, false,
                  object -> ((BasicNamedElement)object).isNameScripted(), (object,value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME_SURROGATE, false,
                  object -> ((BasicNamedElement)object).isNameSurrogate(), (object,value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.OUTDATED, false,
                  object -> ((BasicElement)object).isOutdated(), (object,value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
                new BasicMetaProperty<>(LightAggregateArgument.POSITION, (short)0,
                  object -> ((BasicArrangedElement)object).getPosition(), (object,value) -> ((BasicModArrangedElement)object).setPosition((Short)value), true)
              };

            static final BasicMetaReference<RsAggregateArgument,?>[] _REFERENCES = null;

            /**
             * Registers the argument kind: new elements come from the no-argument constructor, and
             * imports go through the static importProperties. There are no references, because
             * _REFERENCES is null.
             */
            static BasicMetaObject<RsAggregateArgument> META = new BasicMetaObject<RsAggregateArgument>(ObjectKind.ARGUMENT, RsAggregateArgument.class, LightAggregateArgument::new, LightAggregateArgument::importProperties, LightAggregateArgument._PROPERTIES, LightAggregateArgument._REFERENCES, null);
          }
        }
      }
    }
  }
}
