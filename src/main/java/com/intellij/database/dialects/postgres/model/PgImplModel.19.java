package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * Packs the root's flags into one byte. The boolean takes bit 4 (mask 16 = 1 << 4), one
     * nullable enum takes bits 2–3 (mask 12) and the other bits 0–1 (mask 3). The masks don't
     * overlap, so each field can be rewritten alone.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root has no reference properties.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      /**
       * Starts as the deduplicated NO_NAME, which export treats as "no name" and omits.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightAggregate extends LightBaseRegularElement implements PgAggregate {
          private int myHashCode;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          /**
           * One entry per reference property: the id, the resolved target getter, the reference
           * getter and the reference setter. Each lambda casts to the interface that declares the
           * accessor, because not all of them live on PgAggregate.
           */
          static final BasicMetaReference<PgAggregate, ?>[] _REFERENCES = {
          new BasicMetaReference(COMBINE_REF, 1, element -> ((PgAggregate)element).getCombine(), element -> ((PgAggregate)element).getCombineRef(), (element, value) -> ((PgAggregate)element).setCombineRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(DESERIALIZATION_REF, 1, element -> ((PgAggregate)element).getDeserialization(), element -> ((PgAggregate)element).getDeserializationRef(), (element, value) -> ((PgAggregate)element).setDeserializationRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(FINAL_REF, 1, element -> ((PgBaseAggregate)element).getFinal(), element -> ((PgBaseAggregate)element).getFinalRef(), (element, value) -> ((PgBaseAggregate)element).setFinalRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(INVERSE_TRANSITION_REF, 1, element -> ((PgAggregate)element).getInverseTransition(), element -> ((PgAggregate)element).getInverseTransitionRef(), (element, value) -> ((PgAggregate)element).setInverseTransitionRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(MOVING_FINAL_REF, 1, element -> ((PgAggregate)element).getMovingFinal(), element -> ((PgAggregate)element).getMovingFinalRef(), (element, value) -> ((PgAggregate)element).setMovingFinalRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(MOVING_TRANSITION_REF, 1, element -> ((PgAggregate)element).getMovingTransition(), element -> ((PgAggregate)element).getMovingTransitionRef(), (element, value) -> ((PgAggregate)element).setMovingTransitionRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(), element -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(SERIALIZATION_REF, 1, element -> ((PgAggregate)element).getSerialization(), element -> ((PgAggregate)element).getSerializationRef(), (element, value) -> ((PgAggregate)element).setSerializationRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(SORT_OPERATOR_REF, 1, element -> ((PgGPlumBaseAggregate)element).getSortOperator(), element -> ((PgGPlumBaseAggregate)element).getSortOperatorRef(), (element, value) -> ((PgGPlumBaseAggregate)element).setSortOperatorRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(TRANSITION_REF, 1, element -> ((PgBaseAggregate)element).getTransition(), element -> ((PgBaseAggregate)element).getTransitionRef(), (element, value) -> ((PgBaseAggregate)element).setTransitionRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          static final class LightAggregateArgument extends LightBaseRegularElement implements PgAggregateArgument {
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            /**
             * A light argument is not attached to an aggregate: parent, parent family, database
             * and schema are all null here, so callers must handle null.
             */
            @Override
            public @Nullable Aggregate getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<PgAggregateArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {return null;}

            @Override
            public PgSchema getSchema() {return null;}

            /**
             * No child families, which matches hasChildren returning false.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Only stores the hash; it is computed elsewhere.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            private int myHashCode;


            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return PgGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only compares against other aggregate arguments. Any other element kind gets 0,
             * meaning no relative order.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement that) {
              return that instanceof PgAggregateArgument ? PgGeneratedModelUtil.getDisplayOrder(this, (PgAggregateArgument)that) : 0;
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return PgGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              PgGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return PgGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              PgGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return PgGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              PgGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            // The argument direction and the boolean flags are packed into one byte
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            @Override
            public @NotNull ArgumentDirection getArgumentDirection() {
              // Reads only bits 0–2, so the compact form of a direction must fit in 0..7.
              return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Every setter calls checkFrozen before it touches a field.
              checkFrozen();
              // applyCompact replaces only the bits under mask 7, leaving the four flag bits
              // unchanged.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            /**
             * Stored names always pass through deduplicate, both here and in setName, so assign
             * the name through setName rather than directly.
             */
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // NameQuoted is bit 4: extract with shift 4 and mask 16.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              // NameScripted is bit 5: shift 5, mask 32.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              // NameSurrogate is bit 6: shift 6, mask 64.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isOutdated() {
              // Outdated is bit 3: shift 3, mask 8.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            /**
             * Export omits 0, so a position of 0 and a missing Position key import the same way.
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
            public boolean hasChildren() {
            
              return false;
            }
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _obj) {
              ArgumentDirection argumentDirection = this.getArgumentDirection();
              // Export writes only values that differ from the defaults: IN, NO_DATA_TYPE,
              // NO_NAME, false and 0. Import puts back exactly these defaults for missing keys, so
              // the two lists must stay in step or a round trip changes the element.
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                _obj.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              DataType dataType = this.getDataType();
              // NO_DATA_TYPE is the default and is not written out.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                _obj.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = this.getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                _obj.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                _obj.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                _obj.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                _obj.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = this.isOutdated();
              if (outdated) {
                _obj.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = this.getPosition();
              // A position of 0 is the default and is left out.
              if (position != 0) {
                _obj.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including ones absent from the input, which are reset to
             * their defaults. Importing into an existing element therefore replaces all of its
             * state rather than merging.
             */
            static void importProperties(@NotNull PgAggregateArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // The key names read here must match those written by exportProperties letter for
              // letter. A renamed key would be silently read as the default.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // A missing Position falls back to 0, the same default the field starts with.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
            }

            /**
             * Default values here must match the export defaults and the import fallbacks above.
             */
            static final BasicMetaProperty<PgAggregateArgument, ?>[] _PROPERTIES = {
            new BasicMetaProperty<PgAggregateArgument, ArgumentDirection>(ARGUMENT_DIRECTION, ArgumentDirection.IN, element -> element.getArgumentDirection(), (element, value) -> element.setArgumentDirection(value), false),
            new BasicMetaProperty<PgAggregateArgument, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> element.getDataType(), (element, value) -> element.setDataType(value), false),
            new BasicMetaProperty<PgAggregateArgument, String>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
            new BasicMetaProperty<PgAggregateArgument, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
            new BasicMetaProperty<PgAggregateArgument, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
            new BasicMetaProperty<PgAggregateArgument, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
            new BasicMetaProperty<PgAggregateArgument, Boolean>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true),
            new BasicMetaProperty<PgAggregateArgument, Short>(POSITION, (short)0, element -> element.getPosition(), (element, value) -> element.setPosition(value), true),};
            /**
             * An aggregate argument has no reference properties.
             */
            static final BasicMetaReference<PgAggregateArgument, ?>[] _REFERENCES = null;
          }
        }
      }
    }
  }
}
