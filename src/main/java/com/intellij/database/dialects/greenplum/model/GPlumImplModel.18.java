package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Nested light element classes for the Greenplum model, one inside the next in the order root,
 * database, schema, aggregate, aggregate argument.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs one boolean at shift 4 (mask 16) and two nullable enums at shift 2 (mask 12) and shift
     * 0 (mask 3). The masks do not overlap and sum to 31, so the byte cast keeps every field. Each
     * enum field has two bits, which allows at most four encoded values.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references. The array is null rather than empty, so readers must check
     * for null before iterating.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightAggregate extends LightBaseRegularElement implements GPlumAggregate {
          private int myHashCode;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          /**
           * Entries are in alphabetical order of property id. The second argument matches the
           * value a fresh element starts with; for example NAME starts as ModelConsts.NO_NAME and
           * OBJECT_ID as Long.MIN_VALUE.
           */
          static final BasicMetaProperty<GPlumAggregate, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightAggregate.AGGREGATE_KIND, PgAggregateKind.NORMAL, given0 -> ((PgGPlumBaseAggregate)given0).getAggregateKind(),
                                  (given0, given1) -> ((PgGPlumBaseAggregate)given0).setAggregateKind((PgAggregateKind)given1), false),
            new BasicMetaProperty(LightAggregate.COMMENT, null, given0 -> ((BasicNamedElement)given0).getComment(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setComment((String)given1), false),
            new BasicMetaProperty(LightAggregate.DIRECT_ARGS, 0, given0 -> ((PgGPlumBaseAggregate)given0).getDirectArgs(),
                                  (given0, given1) -> ((PgGPlumBaseAggregate)given0).setDirectArgs((Integer)given1), false),
            new BasicMetaProperty(LightAggregate.INITIAL_VALUE, null, given0 -> ((PgBaseAggregate)given0).getInitialValue(),
                                  (given0, given1) -> ((PgBaseAggregate)given0).setInitialValue((String)given1), false),
            new BasicMetaProperty(LightAggregate.NAME, ModelConsts.NO_NAME, given0 -> ((BasicNamedElement)given0).getName(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
            new BasicMetaProperty(LightAggregate.NAME_QUOTED, false, given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
            new BasicMetaProperty(LightAggregate.NAME_SCRIPTED, false, given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
            new BasicMetaProperty(LightAggregate.NAME_SURROGATE, false, given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
            new BasicMetaProperty(LightAggregate.OBJECT_ID, Long.MIN_VALUE, given0 -> ((BasicIdentifiedElement)given0).getObjectId(),
                                  (given0, given1) -> ((BasicModIdentifiedElement)given0).setObjectId((Long)given1), true),
            new BasicMetaProperty(LightAggregate.OUTDATED, false, given0 -> ((BasicElement)given0).isOutdated(),
                                  (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
            new BasicMetaProperty(LightAggregate.SOURCE_TEXT_LENGTH, 0, given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                  (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
            new BasicMetaProperty(LightAggregate.STATE_NUMBER, 0L, given0 -> ((PgBaseCatalogObject)given0).getStateNumber(),
                                  (given0, given1) -> ((PgBaseCatalogObject)given0).setStateNumber((Long)given1), true),
            new BasicMetaProperty(LightAggregate.TRANSITION_DATA_TYPE, ModelConsts.NO_DATA_TYPE, given0 -> ((PgBaseAggregate)given0).getTransitionDataType(),
                                  (given0, given1) -> ((PgBaseAggregate)given0).setTransitionDataType((DataType)given1), false)};
          /**
           * Also in alphabetical order of id. Each reference has a resolving getter, a raw
           * reference getter and a setter, and an empty property id array.
           */
          static final BasicMetaReference<GPlumAggregate, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightAggregate.FINAL_REF, 1, given0 -> ((PgBaseAggregate)given0).getFinal(),
                                   given0 -> ((PgBaseAggregate)given0).getFinalRef(),
                                   (given0, given1) -> ((PgBaseAggregate)given0).setFinalRef((BasicReference)given1),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightAggregate.OWNER_REF, 1, given0 -> ((PgBaseObjectWithOwner)given0).getOwner(),
                                   given0 -> ((PgBaseObjectWithOwner)given0).getOwnerRef(),
                                   (given0, given1) -> ((PgBaseObjectWithOwner)given0).setOwnerRef((BasicReference)given1),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightAggregate.SORT_OPERATOR_REF, 1, given0 -> ((PgGPlumBaseAggregate)given0).getSortOperator(),
                                   given0 -> ((PgGPlumBaseAggregate)given0).getSortOperatorRef(),
                                   (given0, given1) -> ((PgGPlumBaseAggregate)given0).setSortOperatorRef((BasicReference)given1),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightAggregate.TRANSITION_REF, 1, given0 -> ((PgBaseAggregate)given0).getTransition(),
                                   given0 -> ((PgBaseAggregate)given0).getTransitionRef(),
                                   (given0, given1) -> ((PgBaseAggregate)given0).setTransitionRef((BasicReference)given1),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          /**
           * An aggregate argument stores its direction and name flags in one byte, its position as
           * a short, and its data type and name as fields.
           */
          static final class LightAggregateArgument extends LightBaseRegularElement implements GPlumAggregateArgument {
            private short myPosition = 0;
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            /**
             * Writes only values that differ from the defaults that importProperties falls back
             * to. For example, an argument named x at position 2 with direction IN and no data
             * type exports just Name and Position; importing that output sets direction back to IN
             * and data type back to NO_DATA_TYPE.
             */
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(14);
              }
              ArgumentDirection direction = this.getArgumentDirection();
              // IN is never written, because a missing key imports as IN.
              if (direction != null && !GPlumImplModel.eq(direction, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(direction));
              }

              DataType type = this.getDataType();
              if (type != null && !GPlumImplModel.eq(type, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(type));
              }

              String name = this.getName();
              if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }

              // Boolean flags are written only when true, since a missing key imports as false.
              boolean quoted = this.isNameQuoted();
              if (quoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(quoted));
              }

              boolean scripted = this.isNameScripted();
              if (scripted) {
                consumer.accept("NameScripted", PropertyConverter.export(scripted));
              }

              boolean surrogate = this.isNameSurrogate();
              if (surrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(surrogate));
              }

              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              // Position 0 is skipped, because a missing key imports as 0.
              short position = this.getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

            }

            /**
             * Delegates to the static form, so both entry points share the same defaults.
             */
            public void importProperties(@NotNull NameValueGetter<String> getter) {
              if (getter == null) {
                $$$reportNull$$$0(15);
              }
              importProperties(this, getter);
            }

            /**
             * Every property is set, including those with no key in the getter. Importing
             * therefore replaces the whole state instead of merging into it.
             */
            static void importProperties(@NotNull GPlumAggregateArgument object, @NotNull NameValueGetter<String> getter) {
              if (object == null) {
                $$$reportNull$$$0(16);
              }
              if (getter == null) {
                $$$reportNull$$$0(17);
              }
              String argumentDirection = (String)getter.get("ArgumentDirection");
              String dataType = (String)getter.get("DataType");
              String name = (String)getter.get("Name");
              String nameQuoted = (String)getter.get("NameQuoted");
              String nameScripted = (String)getter.get("NameScripted");
              String nameSurrogate = (String)getter.get("NameSurrogate");
              String outdated = (String)getter.get("Outdated");
              String position = (String)getter.get("Position");
              // All keys are read before any setter runs. Each setter goes through checkFrozen, so
              // on a frozen element the first setter is where the import stops.
              object.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              object.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              object.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              object.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              object.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              object.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              object.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // importShort must yield a value in the short range, from -32768 to 32767.
              object.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.ARGUMENT;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            /**
             * Always null in this class, so it cannot be used to walk up to the owning aggregate.
             */
            @Nullable
            public Aggregate getParent() {
              return null;
            }

            @Nullable
            public ModPositioningNamingFamily<GPlumAggregateArgument> getParentFamily() {
              return null;
            }

            /**
             * Database and schema are always null here as well.
             */
            public BasicDatabase getDatabase() {
              return null;
            }

            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * No child kinds and no families, which matches hasChildren returning false.
             */
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }

              return list;
            }

            @Nullable
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            public boolean hasChildren() {
              return false;
            }

            @NotNull
            public String identity() {
              // The no-argument identity includes surrogates.
              String identity = this.identity(true);
              if (identity == null) {
                $$$reportNull$$$0(3);
              }

              return identity;
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public String identity(boolean includeSurrogates) {
              String identity = GPlumGeneratedModelUtil.identity((BasicElement)this, includeSurrogates);
              if (identity == null) {
                $$$reportNull$$$0(6);
              }

              return identity;
            }

            @NotNull
            public String getDisplayName() {
              String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Nullable
            public String getComment() {
              return GPlumGeneratedModelUtil.getComment(this);
            }

            public void setComment(@Nullable String Comment) {
              GPlumGeneratedModelUtil.setComment(this, Comment);
            }

            @Nullable
            public String getDefaultExpression() {
              return GPlumGeneratedModelUtil.getDefaultExpression(this);
            }

            public void setDefaultExpression(@Nullable String DefaultExpression) {
              GPlumGeneratedModelUtil.setDefaultExpression(this, DefaultExpression);
            }

            public boolean isNotNull() {
              return GPlumGeneratedModelUtil.isNotNull(this);
            }

            public void setNotNull(boolean NotNull) {
              GPlumGeneratedModelUtil.setNotNull(this, NotNull);
            }

            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Against an element that is not an aggregate argument the order is always 0, so the
              // two sort as equal.
              return !(other instanceof GPlumAggregateArgument) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumAggregateArgument)other);
            }

            // packed flags: argument direction in bits 0-2, outdated in bit 3, name quoted/scripted/surrogate in bits 4-6
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // Reads only bits 0-2 (mask 7). The direction field has three bits, so at most eight
              // encoded values fit.
              ArgumentDirection direction = (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(this._compact0, 0, 7), ArgumentDirection.class);
              if (direction == null) {
                $$$reportNull$$$0(8);
              }

              return direction;
            }

            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              if (argumentDirection == null) {
                $$$reportNull$$$0(9);
              }

              // checkFrozen runs before the write, so if it rejects the call the stored value is
              // left unchanged.
              this.checkFrozen();
              // All masks in this byte sum to 64+32+16+8+7 = 127. Every field fits below the sign
              // bit, and the byte cast drops no flag.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            @NotNull
            public DataType getDataType() {
              DataType dataType = this.myDataType;
              if (dataType == null) {
                $$$reportNull$$$0(10);
              }

              return dataType;
            }

            public void setDataType(@NotNull DataType DataType) {
              if (DataType == null) {
                $$$reportNull$$$0(11);
              }

              this.checkFrozen();
              this.myDataType = DataType;
            }

            @NotNull
            public String getName() {
              String name = this.myName;
              if (name == null) {
                $$$reportNull$$$0(12);
              }

              return name;
            }

            public void setName(@NotNull String Name) {
              if (Name == null) {
                $$$reportNull$$$0(13);
              }

              this.checkFrozen();
              // Stored through deduplicate, the same way the initial value is.
              this.myName = deduplicate(Name);
            }

            /**
             * Quoted is bit 4, scripted bit 5, surrogate bit 6. Each getter must use the same
             * shift and mask as its setter, or it reads a neighbouring flag.
             */
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
            }

            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 5, 32));
            }

            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 6, 64));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            /**
             * A plain short with no range check. Any value set here, including negatives, is
             * exported whenever it is not 0.
             */
            public short getPosition() {
              return this.myPosition;
            }

            public void setPosition(short position) {
              this.checkFrozen();
              this.myPosition = position;
            }

            private int myHashCode;

            /**
             * Only stores the value. Nothing in this class computes it or calls checkFrozen for
             * it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }
          }
        }
      }
    }
  }
}
