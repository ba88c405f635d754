package com.intellij.database.dialects.maria.model;
import com.intellij.database.Dbms;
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
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel(Dbms.MARIA, LightRoot.META, MariaModel.class,
    (storage) -> new MariaImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MariaRoot {

    private int myHashCode;

    // several small properties packed into a single byte
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b11)
    );

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {

      private int myHashCode;

      static final class LightRoutine extends LightBaseRegularElement implements MariaRoutine {

        static final BasicMetaReference<MariaRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends LightBaseRegularElement implements MariaArgument {

          @Override
          public boolean isNameQuoted() {

            // Reads bit 4 (mask 0b10000) of _compact0; bits 3 to 6 of the same byte hold Outdated,
            // NameQuoted, NameScripted and NameSurrogate, so each getter and setter pair must use
            // the same position and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b10000));

          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {

            checkFrozen();

            // checkFrozen runs first so a frozen element rejects the change before the packed byte
            // is rewritten; applyCompact replaces only the bits under the mask and keeps the other
            // flags.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0b10000));

          }

          @Override
          public boolean isNameScripted() {

            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b100000));

          }

          @Override
          public void setNameScripted(boolean nameScripted) {

            checkFrozen();

            // Uses bit 5 (mask 0b100000); the mask must equal 1 shifted left by the position, or
            // this flag would overwrite a neighbouring one.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0b100000));

          }

          @Override
          public boolean isNameSurrogate() {

            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b1000000));

          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {

            checkFrozen();

            // Uses bit 6 (mask 0b1000000). With bit 7 also free, the byte has room for one more
            // one-bit flag before the cast to byte would cut off data.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0b1000000));

          }

          @Override
          public boolean isOutdated() {

            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));

          }

          @Override
          public void setOutdated(boolean outdated) {

            checkFrozen();

            // Uses bit 3 (mask 0b1000), which sits below the name flags in the same byte.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0b1000));

          }

          /**
           * Zero is the default and is also what importProperties assigns when "Position" is
           * missing, so an export followed by an import gives back the same value.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            // This field is a short, so callers must keep positions within the short range.
            myPosition = position;
          }


          public boolean hasChildren() {
            return false;
          }


          /**
           * Writes only the values that differ from their defaults: IN for direction,
           * NO_DATA_TYPE, null expression, NO_NAME, false flags and position 0. importProperties
           * puts back exactly these defaults for missing keys, so leaving them out loses nothing,
           * and the two methods must agree on every default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ArgumentDirection argumentDirection = getArgumentDirection();

            // A null direction is skipped just like IN, so on import it comes back as IN and not
            // as null.
            if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
              consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
            }

            DataType dataType = getDataType();

            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }

            String defaultExpression = getDefaultExpression();

            // DefaultExpression has no sentinel value; only null is left out, and an empty string
            // is still written.
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }

            String name = getName();

            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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

            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so the meta object can import into any MariaArgument,
            // not just a LightArgument.
            importProperties(this, _properties);
          }

          /**
           * Every key is read before any setter is called. A missing key resets its property to
           * its default, so this fully overwrites the element and does not merge. Each setter
           * checks for frozen state, so importing into a frozen element fails on the first set.
           */
          static void importProperties(@NotNull MariaArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String argumentDirection = _properties.get("ArgumentDirection");

            String dataType = _properties.get("DataType");

            String defaultExpression = _properties.get("DefaultExpression");

            String name = _properties.get("Name");

            String nameQuoted = _properties.get("NameQuoted");

            String nameScripted = _properties.get("NameScripted");

            String nameSurrogate = _properties.get("NameSurrogate");

            String outdated = _properties.get("Outdated");

            String position = _properties.get("Position");

            _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);

            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);

            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);

            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

            // The cast keeps the conditional at type short; a bare 0 there would be an int and
            // would not fit setPosition.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);

          }

          /**
           * The order and defaults here match the export and import code. The final boolean is
           * true only for OUTDATED and POSITION, which marks them apart from the name and type
           * properties; changing a default here without changing it in export and import would
           * break round trips.
           */
          static final BasicMetaProperty<MariaArgument, ?>[] _PROPERTIES = new BasicMetaProperty[] {

            new BasicMetaProperty(LightArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,

              (element) -> ((BasicArgument)element).getArgumentDirection(), (element, value) -> ((BasicModArgument)element).setArgumentDirection((ArgumentDirection)value), false),

            new BasicMetaProperty(LightArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,

              (element) -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),

            new BasicMetaProperty(LightArgument.DEFAULT_EXPRESSION, null,

              (element) -> ((BasicTypedElement)element).getDefaultExpression(), (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),

            new BasicMetaProperty(LightArgument.NAME, ModelConsts.NO_NAME,

              (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),

            new BasicMetaProperty(LightArgument.NAME_QUOTED, false,

              (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),

            new BasicMetaProperty(LightArgument.NAME_SCRIPTED, false,

              (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),

            new BasicMetaProperty(LightArgument.NAME_SURROGATE, false,

              (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),

            new BasicMetaProperty(LightArgument.OUTDATED, false,

              (element) -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),

            new BasicMetaProperty(LightArgument.POSITION, (short)0,

              (element) -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),

          };

          static final BasicMetaReference<MariaArgument, ?>[] _REFERENCES = null;

          /**
           * Arguments have no child meta objects (null), which fits hasChildren returning false.
           */
          static BasicMetaObject<MariaArgument> META = new BasicMetaObject(ObjectKind.ARGUMENT, MariaArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<MariaArgument> getMetaObject() {

            return META;

          }

        }

        /**
         * LightArgument.META is listed as the only child kind, so routines hold arguments. Because
         * static fields are initialised in textual order, the nested class must finish setting
         * META before this line reads it.
         */
        static BasicMetaObject<MariaRoutine> META = new BasicMetaObject(ObjectKind.ROUTINE, MariaRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {LightArgument.META});

        @Override
        @NotNull
        public BasicMetaObject<MariaRoutine> getMetaObject() {

          return META;

        }

      }

      static final class LightEvent extends LightBaseRegularElement implements MariaEvent {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {

          // The event reports SCHEDULED_EVENT rather than a generic kind, and identity and display
          // order depend on this kind.
          return ObjectKind.SCHEDULED_EVENT;

        }

        @Override
        @Nullable
        public Schema getParent() {

          // Parent, parent family, database and schema are all null for an event, so callers
          // walking up the tree from an event have to handle null.
          return null;

        }

        @Override
        @Nullable
        public ModNamingFamily<MariaEvent> getParentFamily() {

          ModNamingFamily<MariaEvent> returnValue = null;

          return returnValue;

        }

        @Override
        public BasicDatabase getDatabase() {

          return null;

        }

        @Override
        public MariaSchema getSchema() {

          return null;

        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {

          // An event has no child families, so both family lists are always empty and immutable.
          List<ObjectKind> list = Collections.emptyList();

          return list;

        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {

          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();

          return list;

        }

        /**
         * The cached hash is stored apart from the name and flags; whoever sets it must refresh it
         * when identifying properties change.
         */
        protected void setStoredHashCode(int _hashCode) {

          myHashCode = _hashCode;

        }

        public int getStoredHashCode() {

          return myHashCode;

        }

        @Override
        @Nullable
        public String getRealName() {

          return MariaGeneratedModelUtil.getRealName(this);

        }

        @Override
        @Nullable
        public String getNaturalName() {

          return MariaGeneratedModelUtil.getNaturalName(this);

        }

        @Override
        @NotNull
        public String identity() {

          String s = identity(true);

          return s;

        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {

          JBIterable<? extends BasicElement> iterable = MariaGeneratedModelUtil.getPredecessors(this);

          return iterable;

        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {

          return MariaGeneratedModelUtil.isElementSurrogate(this);

        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {

          // Only events are ordered against each other; compared with any other element the result
          // is 0, meaning no preference.
          if (!(other instanceof MariaEvent)) {
            return 0;
          }

          return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaEvent)other);

        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {

          // The one-argument identity() passes true, so its result includes surrogate names.
          String s = MariaGeneratedModelUtil.identity(this, includingSurrogate);

          return s;

        }

      }

    }
  }
}
