package com.intellij.database.dialects.exasol.model;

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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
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

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * The model's meta registers the Exasol dialect with the light root as its top meta object and
   * this class's constructor as the factory.
   */
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<ExaModel>(Dbms.EXASOL, LightRoot.META, ExaModel.class, ExaImplModel::new);

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    private int myHashCode;

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    /**
     * The root packs two values into one byte. A nullable enum sits in bits 0-1 (mask 3) and a
     * boolean in bit 2 (mask 4), so the enum part has room for only four encoded states.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightRoutine extends LightBaseRegularElement implements ExaRoutine {
          private int myHashCode;

          static final BasicMetaReference<ExaRoutine, ?>[] _REFERENCES = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          /**
           * The last constructor argument is true for object id, outdated and source text length,
           * and false for the name and comment properties.
           */
          static final BasicMetaProperty<ExaRoutine, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightRoutine.COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightRoutine.OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0,
                                  element -> ((BasicSourceAware)element).getSourceTextLength(),
                                  (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)};

          static final class LightRoutineArgument extends LightBaseRegularElement implements ExaRoutineArgument {
            private int myHashCode;

            static final BasicMetaReference<ExaRoutineArgument, ?>[] _REFERENCES = null;

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            private short myPosition = 0;

            // bit 6: name surrogate, bit 5: name scripted, bit 4: name quoted, bit 3: outdated, bits 0-2: argument direction
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            /**
             * Each entry pairs a property with its default, getter and setter. The defaults here
             * must equal the field initializers and the fallbacks in importProperties, or a
             * freshly built element would not match an imported one that left the value out.
             * Entries are listed in alphabetical order of the property.
             */
            static final BasicMetaProperty<ExaRoutineArgument, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                                    element -> ((BasicArgument)element).getArgumentDirection(),
                                    (element, value) -> ((BasicModArgument)element).setArgumentDirection((ArgumentDirection)value), false),
              new BasicMetaProperty(LightRoutineArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(LightRoutineArgument.DEFAULT_EXPRESSION, null,
                                    element -> ((BasicTypedElement)element).getDefaultExpression(),
                                    (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightRoutineArgument.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightRoutineArgument.POSITION, (short)0,
                                    element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true)};

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<ExaRoutineArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
              return null;
            }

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
             * The hash code is kept in a field so it can be set once and read back without
             * recomputing it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity includes surrogate parts. Callers that need them excluded
              // must pass false explicitly.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement o) {
              // Elements that are not routine arguments compare as 0, meaning no ordering against
              // this one. Only argument-to-argument ordering is delegated.
              return !(o instanceof ExaRoutineArgument) ? 0 : ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoutineArgument)o);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isNotNull() {
              return ExaGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              ExaGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // Argument direction lives in the low three bits (mask 7), so at most eight encoded
              // values fit. A wider encoding would spill into the outdated flag at bit 3.
              return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Every setter calls checkFrozen before it writes, so a frozen element's state is
              // checked before any field or bit changes.
              checkFrozen();
              // applyCompact rewrites only the bits under mask 7 and keeps the four flag bits
              // above them.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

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

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // The expression may be null and is stored through deduplicateNullable. The name
              // setter uses deduplicate, because a name is never null.
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated, matching the field initializer, which stores the no-name
              // marker the same way.
              myName = deduplicate(name);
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

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * Arguments are leaves: they have no families and no child kinds, matching the empty
             * lists returned above.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              {
                ArgumentDirection argumentDirection = getArgumentDirection();
                // Export writes a property only when it differs from its default. This keeps the
                // output short and relies on import restoring the same defaults for absent keys.
                if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                  _properties.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
                }
              }
              {
                DataType dataType = getDataType();
                if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  _properties.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                String defaultExpression = getDefaultExpression();
                // A default expression has no non-null default, so any present value is written,
                // even an empty one.
                if (defaultExpression != null) {
                  _properties.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                }
              }
              {
                String name = getName();
                // A name equal to the no-name marker is treated as unset and not written.
                if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                  _properties.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                boolean outdated = isOutdated();
                if (outdated) {
                  _properties.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                short position = getPosition();
                // Zero is the default position, so only non-zero positions are exported.
                if (position != 0) {
                  _properties.accept("Position", PropertyConverter.export(position));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Import delegates to the static form so the meta object can apply the same logic to
              // any ExaRoutineArgument, not just this class.
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, and a missing key resets that property to its default
             * rather than keeping the current value. Importing a partial set of properties
             * therefore clears the rest. Each setter call goes through checkFrozen.
             */
            static void importProperties(@NotNull ExaRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // The fallbacks below must stay in step with the export conditions above. For
              // example, an argument with direction IN and position 0 exports neither key, and
              // import sets it back to IN and 0.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // An absent position becomes (short)0, the same value the field starts with.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            @NotNull
            public BasicMetaObject<ExaRoutineArgument> getMetaObject() {
              return META;
            }

            /**
             * The meta object ties the kind, the factory, the static importer and the property
             * table together. The reference table is null because this element declares no
             * references.
             */
            static BasicMetaObject<ExaRoutineArgument> META = new BasicMetaObject<ExaRoutineArgument>(ObjectKind.ARGUMENT, ExaRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public BasicSchema getSchema() {
              // getSchema forwards to getSchema_2, so both return the same value.
              return getSchema_2();
            }
          }
        }
      }
    }
  }
}
