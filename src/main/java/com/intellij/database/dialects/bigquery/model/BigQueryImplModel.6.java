package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BigQuery model implementation; the nested Light classes follow the root, database, schema,
 * routine and argument hierarchy, and only the argument level carries properties here.
 */
final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * Registers this model for BigQuery with the root meta object and the constructor used to create
   * model instances.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel<>(Dbms.BIGQUERY,
                                                                               LightRoot.META,
                                                                               BigQueryModel.class,
                                                                               BigQueryImplModel::new);

  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
      @NotNull
      private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        @NotNull
        private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends LightBaseRegularElement implements BigQueryRoutine {
          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<BigQueryRoutine, ?>[] _REFERENCES = null;

          static final class LightArgument extends LightBaseRegularElement implements BigQueryArgument {
            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            /**
             * This element reports no parent routine, so callers walking upward get null here and
             * must handle it.
             */
            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<BigQueryArgument> getParentFamily() {
              return null;
            }

            /**
             * Returns null like the other parent accessors; no database is reachable from this
             * element.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            /**
             * Returns null; no schema is reachable from this element.
             */
            @Override
            public BigQuerySchema getSchema() {
              return null;
            }

            /**
             * An argument has no child families, so both family lists are empty, matching
             * hasChildren.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Holds a hash code set from outside through setStoredHashCode; it reads 0 until set.
             */
            private int myHashCode;

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return BigQueryGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form includes the surrogate part of the identity.
             */
            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a BigQueryArgument compares as 0, so ordering among mixed
             * kinds is left unchanged here.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // The instanceof test guards the cast below.
              if (!(other instanceof BigQueryArgument)) return 0;
              return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryArgument)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return BigQueryGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return BigQueryGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              BigQueryGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return BigQueryGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return BigQueryGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              BigQueryGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return BigQueryGeneratedModelUtil.getAutoCreated(this);
            }

            // Packs the name flags, the outdated flag and the argument direction into one byte
            private byte _compact0 =
              (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7)
              );

            /**
             * The direction occupies the low three bits of _compact0 (mask 7), so its encoded
             * value must stay within 0..7. Bits 3 to 6 hold the outdated and name flags, and bit 7
             * is unused.
             */
            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // The freeze check comes before the write, so the byte is only modified once the
              // check has returned.
              checkFrozen();
              // applyCompact is given the same shift and mask as the getter, so only bits 0..2
              // change and the four boolean flags keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            /**
             * Starts as NO_DATA_TYPE, the value exportProperties leaves out.
             */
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
            private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // Names pass through deduplicate, the same way the field initializer handles
              // NO_NAME.
              checkFrozen();
              myName = BigQueryImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            /**
             * Starts at 0, which exportProperties leaves out, so only non-zero positions are
             * written.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            /**
             * The position is a short, so values beyond -32768..32767 cannot be stored.
             */
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * Always a leaf.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults (IN, NO_DATA_TYPE, NO_NAME,
             * false, 0). importProperties restores exactly these defaults for absent keys, so a
             * default-valued property survives a round trip without being written.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // IN is the default direction and is never written.
              if (argumentDirection != null && !BigQueryImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              DataType dataType = getDataType();
              if (dataType != null && !BigQueryImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              boolean outdated = isOutdated();
              // Outdated is written only when true; false is its default.
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Sets all eight properties on every call. A key missing from _properties resets that
             * property to its default rather than keeping the current value, so a partial map is
             * not a patch.
             */
            static void importProperties(@NotNull BigQueryArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // Fallbacks here must match the defaults skipped in exportProperties and declared in
              // _PROPERTIES. Otherwise an exported default would come back as a different value.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection)
                                                                                        : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // An absent Position becomes 0, which exportProperties also omits.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property with its default and accessors. The defaults must stay
             * in step with exportProperties and importProperties.
             */
            static final BasicMetaProperty<BigQueryArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN,
                                    e -> ((BasicArgument)e).getArgumentDirection(),
                                    (e, v) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(),
                                    (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(),
                                    (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true)
            };

            static final BasicMetaReference<BigQueryArgument, ?>[] _REFERENCES = null;

            /**
             * Registers the constructor and the static importer; this argument level declares no
             * references, like every enclosing level.
             */
            static BasicMetaObject<BigQueryArgument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, BigQueryArgument.class,
              LightArgument::new,
              LightArgument::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @Override
            @NotNull
            public BasicMetaObject<BigQueryArgument> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
