package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.exasol.model.properties.ExaPropertyConverter;
import com.intellij.database.dialects.exasol.model.properties.ExaScriptType;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel(Dbms.EXASOL, LightRoot.META, ExaModel.class, (storage) -> new ExaImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    private int myHashCode;

    /**
     * Root flags: one boolean at bit 2 and a nullable enum in bits 0–1 (mask 3), initialised to
     * false and null. A nullable enum needs one code for null, which leaves three codes in two
     * bits for the enum values.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 1 << 2) | prepareCompact(compactNullableEnum(null), 0, (1 << 2) - 1));

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      @NotNull
      private String myName = deduplicate(NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(NO_NAME);

        static final class LightScript extends LightBaseRegularElement implements ExaScript {
          /**
           * Property descriptors listed in alphabetical order of name. Each one has a default,
           * which must match the default used in importProperties. The last argument marks
           * properties such as OBJECT_ID, OUTDATED and SOURCE_TEXT_LENGTH with true, unlike the
           * rest.
           */
          static final BasicMetaProperty<ExaScript, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, (e) -> ((BasicNamedElement)e).getComment(), (e, o) -> ((BasicModNamedElement)e).setComment((String)o), false),
            new BasicMetaProperty(NAME, NO_NAME, (e) -> ((BasicNamedElement)e).getName(), (e, o) -> ((BasicModNamedElement)e).setName((String)o), false),
            new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((BasicNamedElement)e).isNameQuoted(), (e, o) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)o), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement)e).isNameScripted(), (e, o) -> ((BasicModNamedElement)e).setNameScripted((Boolean)o), false),
            new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((BasicNamedElement)e).isNameSurrogate(), (e, o) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)o), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (e) -> ((BasicIdentifiedElement)e).getObjectId(), (e, o) -> ((BasicModIdentifiedElement)e).setObjectId((Long)o), true),
            new BasicMetaProperty(OUTDATED, false, (e) -> ((BasicElement)e).isOutdated(), (e, o) -> ((BasicModElement)e).setOutdated((Boolean)o), true),
            new BasicMetaProperty(SCRIPT_TYPE, null, (e) -> ((ExaScript)e).getScriptType(), (e, o) -> ((ExaScript)e).setScriptType((ExaScriptType)o), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (e) -> ((BasicSourceAware)e).getSourceTextLength(), (e, o) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)o), true)};
          static final BasicMetaReference<ExaScript, ?>[] _REFERENCES = null;

          private int myHashCode;

          @NotNull
          private String myName = deduplicate(NO_NAME);

          /**
           * Reads every known key and sets every property, using the property's default when the
           * key is missing. Importing therefore also resets values that are absent from the input,
           * which is the reverse of the export that drops defaults. Unknown keys are ignored.
           */
          static void importProperties(@NotNull ExaScript obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String scriptType = properties.get("ScriptType");
            String sourceTextLength = properties.get("SourceTextLength");
            obj.setComment((comment != null) ? PropertyConverter.importString(comment) : null);
            obj.setName((name != null) ? PropertyConverter.importString(name) : NO_NAME);
            obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // ObjectId defaults to Long.MIN_VALUE, which matches the OBJECT_ID default in
            // _PROPERTIES.
            obj.setObjectId((objectId != null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
            obj.setScriptType((scriptType != null) ? ExaPropertyConverter.importExaScriptType(scriptType) : null);
            obj.setSourceTextLength((sourceTextLength != null) ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          static final class LightScriptArgument extends LightBaseRegularElement implements ExaScriptArgument {
            /**
             * Argument property descriptors. The defaults here (IN, NO_DATA_TYPE, null, NO_NAME,
             * false, (short)0) must agree with the initial field values, the packed _compact0
             * value and the checks in exportProperties.
             */
            static final BasicMetaProperty<ExaScriptArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, (e) -> ((BasicArgument)e).getArgumentDirection(), (e, o) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)o), false), new BasicMetaProperty(DATA_TYPE, NO_DATA_TYPE, (e) -> ((BasicTypedElement)e).getDataType(), (e, o) -> ((BasicModTypedElement)e).setDataType((DataType)o), false), new BasicMetaProperty(DEFAULT_EXPRESSION, null, (e) -> ((BasicTypedElement)e).getDefaultExpression(), (e, o) -> ((BasicModTypedElement)e).setDefaultExpression((String)o), false), new BasicMetaProperty(NAME, NO_NAME, (e) -> ((BasicNamedElement)e).getName(), (e, o) -> ((BasicModNamedElement)e).setName((String)o), false), new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((BasicNamedElement)e).isNameQuoted(), (e, o) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)o), false), new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement)e).isNameScripted(), (e, o) -> ((BasicModNamedElement)e).setNameScripted((Boolean)o), false), new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((BasicNamedElement)e).isNameSurrogate(), (e, o) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)o), false), new BasicMetaProperty(OUTDATED, false, (e) -> ((BasicElement)e).isOutdated(), (e, o) -> ((BasicModElement)e).setOutdated((Boolean)o), true), new BasicMetaProperty(POSITION, (short)0, (e) -> ((BasicArrangedElement)e).getPosition(), (e, o) -> ((BasicModArrangedElement)e).setPosition((Short)o), true)};
            static final BasicMetaReference<ExaScriptArgument, ?>[] _REFERENCES = null;

            /**
             * Metadata for the argument kind. It has no child kinds, which agrees with
             * getFamilies, getFamilyKinds and hasChildren returning empty results.
             */
            static BasicMetaObject<ExaScriptArgument> META = new BasicMetaObject(ObjectKind.ARGUMENT, ExaScriptArgument.class, LightScriptArgument::new, LightScriptArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            private int myHashCode;

            @NotNull
            private DataType myDataType = NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = deduplicate(NO_NAME);

            private short myPosition = 0;

            /**
             * Packed flag byte for the argument: bit 6 NameSurrogate, bit 5 NameScripted, bit 4
             * NameQuoted, bit 3 Outdated, and bits 0–2 hold the ArgumentDirection via compactEnum.
             * The initial value encodes the defaults, all flags false and direction IN, so it
             * agrees with the defaults in _PROPERTIES and exportProperties.
             */
            private byte _compact0 = (byte)((prepareCompact(compactBoolean(false), 6, 1 << 6) | prepareCompact(compactBoolean(false), 5, 1 << 5)) | prepareCompact(compactBoolean(false), 4, 1 << 4) | prepareCompact(compactBoolean(false), 3, 1 << 3) | prepareCompact(compactEnum(ArgumentDirection.IN), 0, (1 << 3) - 1));

            @Override
            @Nullable
            public Script getParent() {
              // This light element reports no parent, family, database or schema, so callers must
              // handle null from these methods.
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<ExaScriptArgument> getParentFamily() {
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

            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // The enum occupies the low three bits (mask (1 << 3) - 1 = 7), so ArgumentDirection
              // can hold at most eight encodings without overlapping the Outdated bit at position
              // 3.
              return (ArgumentDirection)extractEnum(extractCompact(_compact0, 0, (1 << 3) - 1), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Each setter calls checkFrozen before it writes, so a frozen element is not
              // changed.
              checkFrozen();
              // Only bits 0–2 are replaced; the four flag bits above them in _compact0 are kept as
              // they are.
              _compact0 = (byte)applyCompact(_compact0, compactEnum(argumentDirection), 0, (1 << 3) - 1);
            }

            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              this.myDataType = dataType;
            }

            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Strings are passed through deduplication before they are stored. Null is allowed
              // here, while setName requires a non-null name.
              this.myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              this.myName = deduplicate(name);
            }

            @Nullable
            public String getComment() {
              // The comment is not kept in a field of this class; ExaGeneratedModelUtil reads and
              // writes it.
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isNameQuoted() {
              // NameQuoted is bit 4 (mask 16). Each boolean accessor must use the same shift and
              // mask as its setter, or the flags will read one another's bits.
              return extractBoolean(extractCompact(_compact0, 4, 1 << 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 1 << 4);
            }

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 5, 1 << 5));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 1 << 5);
            }

            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 6, 1 << 6));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 1 << 6);
            }

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 3, 1 << 3));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 1 << 3);
            }

            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              this.myPosition = position;
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            /**
             * Holds a hash code supplied from outside. It is not computed from the fields, so a
             * later change to a property does not update it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form includes surrogate names in the identity.
              return identity(true);
            }

            @NotNull
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            public String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            public boolean isNotNull() {
              return ExaGeneratedModelUtil.isNotNull(this);
            }

            public void setNotNull(boolean notNull) {
              ExaGeneratedModelUtil.setNotNull(this, notNull);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              // The display order is computed only against another ExaScriptArgument. For any
              // other element it returns 0, meaning no order.
              return (other instanceof ExaScriptArgument) ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaScriptArgument)other) : 0;
            }

            // Only values that differ from the defaults are written out.
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // The argument is skipped when the direction equals the default IN, because
              // importProperties treats a missing key as its default value. Exported text then
              // holds only the values that differ.
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              // The default expression defaults to null, so any non-null value is written, the
              // empty string included.
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              String name = getName();
              if (name != null && !eq(name, NO_NAME)) {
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
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              // Position 0 is the default, so it is not written. An argument stored at position 0
              // reads back as 0 with no key present.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              importProperties(this, properties);
            }

            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
