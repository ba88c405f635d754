package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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

final class Db2ImplModel extends BaseModel implements Db2Model {
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class,
                                                                               Db2ImplModel::new);

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightIndexExtension extends LightBaseRegularElement implements Db2IndexExtension {
        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<Db2IndexExtension, ?>[] _REFERENCES = null;

        static final class LightIndexExtensionArgument extends LightBaseRegularElement implements Db2IndexExtensionArgument {
          /**
           * Entries are in the same alphabetical order as the keys in exportProperties. Each one
           * pairs a default value with a getter and a setter that cast the element to the basic
           * interface that declares the property.
           */
          static final BasicMetaProperty<Db2IndexExtensionArgument, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(LightIndexExtensionArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    l -> ((BasicTypedElement) l).getDataType(),
                                    (l, r) -> ((BasicModTypedElement) l).setDataType((DataType) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME, ModelConsts.NO_NAME,
                                    l -> ((BasicNamedElement) l).getName(),
                                    (l, r) -> ((BasicModNamedElement) l).setName((String) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME_QUOTED, false,
                                    l -> ((BasicNamedElement) l).isNameQuoted(),
                                    (l, r) -> ((BasicModNamedElement) l).setNameQuoted((Boolean) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME_SCRIPTED, false,
                                    l -> ((BasicNamedElement) l).isNameScripted(),
                                    (l, r) -> ((BasicModNamedElement) l).setNameScripted((Boolean) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.NAME_SURROGATE, false,
                                    l -> ((BasicNamedElement) l).isNameSurrogate(),
                                    (l, r) -> ((BasicModNamedElement) l).setNameSurrogate((Boolean) r), false),
              new BasicMetaProperty(LightIndexExtensionArgument.OUTDATED, false,
                                    l -> ((BasicElement) l).isOutdated(),
                                    (l, r) -> ((BasicModElement) l).setOutdated((Boolean) r), true),
              new BasicMetaProperty(LightIndexExtensionArgument.POSITION, (short) 0,
                                    l -> ((BasicArrangedElement) l).getPosition(),
                                    (l, r) -> ((BasicModArrangedElement) l).setPosition((Short) r), true)
            };

          static final BasicMetaReference<Db2IndexExtensionArgument, ?>[] _REFERENCES = null;

          /**
           * The importer is the static importProperties, and the property table is _PROPERTIES. A
           * default or accessor changed there must also be changed in this class's fields and
           * methods.
           */
          static BasicMetaObject<Db2IndexExtensionArgument> META =
            new BasicMetaObject<>(ObjectKind.ARGUMENT, Db2IndexExtensionArgument.class, LightIndexExtensionArgument::new,
                                  LightIndexExtensionArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<Db2IndexExtensionArgument> getMetaObject() {
            return META;
          }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ARGUMENT;
          }

          /**
           * This light element keeps no link upward. Parent, parent family, database and schema
           * are always null, and it has no families or children.
           */
          @Override
          public @Nullable IndexExtension getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<Db2IndexExtensionArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull
          List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull
          List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds whatever setStoredHashCode last set, and 0 until then. It is not derived from
           * the properties and does not change when they change.
           */
          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form includes surrogate parts in the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not an argument compares as equal (0), so only arguments are
            // ordered against each other.
            if (!(other instanceof Db2IndexExtensionArgument)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            Db2GeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return Db2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return Db2GeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            Db2GeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate.
          private byte _compact0 =
            (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Every setter calls checkFrozen before it changes any state, so a setter stays a
            // single check followed by the assignment.
            checkFrozen();
            this.myDataType = dataType;
          }

          private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through deduplicate both here and in the field initializer, so every
            // stored name, the default included, takes the same path.
            this.myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 1 (mask 2). For example, _compact0 = 0b0110 makes this true,
            // isNameScripted true, and isNameSurrogate and isOutdated false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag is addressed by a bit index and its mask (mask = 1 << index), so index 1
            // goes with mask 2. The same pair must appear in the getter, in this setter and in the
            // initializer of _compact0, or one flag would read or overwrite another's bit.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A short, so positions range from -32768 to 32767. Import parses the value with
           * importShort.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            this.myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults (NO_DATA_TYPE, NO_NAME, false, 0) are
           * written. importProperties fills the omitted keys back in with those same defaults.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            if (dataType != null && !Db2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            importProperties(this, _properties);
          }

          /**
           * All keys are read first and then every property is set. A missing key resets that
           * property to its default instead of keeping the current value, so importing onto an
           * existing object overwrites it fully. It is static and typed on the interface so META
           * can use it as the importer without a LightIndexExtensionArgument instance.
           */
          static void importProperties(@NotNull Db2IndexExtensionArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String _dataType = _properties.get("DataType");
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _outdated = _properties.get("Outdated");
            String _position = _properties.get("Position");
            // These defaults match the skip conditions in exportProperties, so an export followed
            // by an import gives back the same values. For example, position 0 is never written
            // and comes back as 0.
            _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : 0);
          }
        }
      }
    }
  }
}
