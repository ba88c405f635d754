package com.intellij.database.dialects.maria.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class MariaImplModel extends BaseModel implements MariaModel {

  public final static BasicMetaModel<MariaModel> META
    = new BasicMetaModel<>(Dbms.MARIA, MariaImplModel.LightRoot.META, MariaModel.class, textStorage -> new MariaImplModel((ModelTextStorage)textStorage));


  static final class LightRoot extends LightBaseRoot implements MariaRoot {

    private int myHashCode;
    /**
     * Packs a boolean at index 2 (mask 4) and a nullable enum at index 0 with mask 3, so the enum
     * gets the two low bits and the boolean the third. The enum starts as null and the boolean as
     * false.
     */
    private byte _compact0
      = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
               PropertyConverter
                 .prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {

      private int myHashCode;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MariaTable {

        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightKey extends LightBaseRegularElement implements MariaKey {

          /**
           * Used as the importer in META below. It sets every key property, with defaults for
           * missing names: an empty column list, NO_NAME, and false for the flags.
           * UNDERLYING_INDEX_REF is resolved through the meta object, not read as a plain string.
           */
          static void importProperties(final @NotNull MariaKey _obj, final @NotNull NameValueGetter<String> _properties){
            if (_obj == null) $$$reportNull$$$0(13);
            if (_properties == null) $$$reportNull$$$0(14);
            final String colNames = _properties.get("ColNames");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String primary = _properties.get("Primary");
            // A missing "ColNames" gives an empty list, never null, which keeps the same default
            // as COL_NAMES in _PROPERTIES.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            _obj.setUnderlyingIndexRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }

          /**
           * Each entry pairs a property id with its default value, getter and setter. Only
           * OUTDATED passes true as the last argument. The defaults here must stay in line with
           * the fallbacks in importProperties above.
           */
          static final BasicMetaProperty<MariaKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                                  (element) -> ((BasicColumniation)element).getColNames(),
                                  (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value),
                                  false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(PRIMARY, false, (element) -> ((BasicKey)element).isPrimary(),
                                  (element, value) -> ((BasicModKey)element).setPrimary((Boolean)value), false)
          };
          /**
           * The only reference of a key. The 1 and the empty property-id array are passed to
           * BasicMetaReference unchanged.
           */
          static final BasicMetaReference<MariaKey, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(
            UNDERLYING_INDEX_REF, 1, (element) -> ((BasicKey)element).getUnderlyingIndex(),
            (element) -> ((BasicKey)element).getUnderlyingIndexRef(), (element, value) -> ((BasicModKey)element).setUnderlyingIndexRef((BasicReference)value),
            ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          static BasicMetaObject<MariaKey> META
            = new BasicMetaObject<>(ObjectKind.KEY, MariaKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<MariaKey> getMetaObject() {
            // META is not final, so the returned value is checked against @NotNull when it is
            // read.
            BasicMetaObject<MariaKey> object = META;
            if (object == null) $$$reportNull$$$0(15);
            return object;
          }

          // Throws the exception for a null @NotNull argument or a null @NotNull result.
          private static void $$$reportNull$$$0(int i) {
            // Codes 5 and 10 to 14 stand for null arguments and become an
            // IllegalArgumentException. All other codes stand for a null return from a @NotNull
            // method and become an IllegalStateException. The three switches below have to stay in
            // step with the codes used at each call site.
            final boolean argument;
            switch (i) {
              case 5: case 10: case 11: case 12: case 13: case 14:
                argument = true;
                break;
              default:
                argument = false;
                break;
            }
            final String className = "com/intellij/database/dialects/maria/model/MariaImplModel$LightRoot$LightSchema$LightTable$LightKey";
            final String format = argument ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                                           : "@NotNull method %s.%s must not return null";
            // An argument message needs the parameter, class and method names, while a return
            // message needs only the class and method.
            final Object[] args = new Object[argument ? 3 : 2];
            switch (i) {
              case 5: args[0] = "other"; break;
              case 10: args[0] = "name"; break;
              case 11: args[0] = "consumer"; break;
              case 12: case 14: args[0] = "_properties"; break;
              case 13: args[0] = "_obj"; break;
              default: args[0] = className; break;
            }
            switch (i) {
              case 1: args[1] = "getFamilyKinds"; break;
              case 2: args[1] = "getFamilies"; break;
              case 3: case 6: args[1] = "identity"; break;
              case 4: args[1] = "getPredecessors"; break;
              case 5: case 10: case 11: case 12: case 13: case 14: args[1] = className; break;
              case 7: args[1] = "getDisplayName"; break;
              case 8: args[1] = "getColNames"; break;
              case 9: args[1] = "getName"; break;
              case 15: args[1] = "getMetaObject"; break;
              default: args[1] = "getKind"; break;
            }
            switch (i) {
              case 5: args[2] = "getDisplayOrder"; break;
              case 10: args[2] = "setName"; break;
              case 11: args[2] = "exportProperties"; break;
              case 12: case 13: case 14: args[2] = "importProperties"; break;
              default: break;
            }
            final String message = String.format(format, args);
            throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
          }
        }

        static final class LightPartition extends LightBaseRegularElement implements MariaPartition {

          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind kind = ObjectKind.PARTITION;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          /**
           * A partition made here is never linked upward, so the parent, database and schema are
           * all null, and it has no child families.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MariaPartition> getParentFamily() {
            return null;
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.singletonList(ObjectKind.PARTITION);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<MariaSubpartition> getSubpartitions() {
            // There is no real subpartition family. The shared NullFamily is cast to the declared
            // type so callers still get a non-null family.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModPositioningNamingFamily)family;
          }

          @Override
          public @Nullable String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            String result = identity(true);
            if (result == null) $$$reportNull$$$0(4);
            return result;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> iterable = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (iterable == null) $$$reportNull$$$0(5);
            return iterable;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * The result is 0 for any element that is not a partition, so partitions are ordered
           * only among themselves.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(6);
            // Codes reported from this class are decoded by a handler keyed on the key class name.
            // The code passed for "other" here (6) differs from the one the decoder maps to
            // "other" (5).
            return !(other instanceof MariaPartition) ? 0
                                                      : MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                                                                (BasicArrangedElement)(MariaPartition)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (result == null) $$$reportNull$$$0(7);
            return result;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(8);
            return displayName;
          }

          public @Override boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs four booleans, all false at construction, into one byte, one bit each. The
           * (index, mask) pairs here must match the ones the accessors below use, or a flag would
           * read back from another flag's bit.
           */
          private byte _compact0
            = (byte)(PropertyConverter
                       .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
                                                                                          .prepareCompact(
                                                                                            PropertyConverter
                                                                                              .compactBoolean(
                                                                                                false), 2,
                                                                                            4) | PropertyConverter
                                                                                                   .prepareCompact(
                                                                                                     PropertyConverter
                                                                                                       .compactBoolean(
                                                                                                         false),
                                                                                                     1,
                                                                                                     2) | PropertyConverter
                                                                                                            .prepareCompact(
                                                                                                              PropertyConverter
                                                                                                                .compactBoolean(
                                                                                                                  false),
                                                                                                              0,
                                                                                                              1));
          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Strings are deduplicated before they are stored, so equal names and comments share
            // one instance across the model. The frozen check comes first so that a frozen element
            // throws before any change is made.
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) $$$reportNull$$$0(9);
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(10);
            checkFrozen();
            // Null is rejected before the frozen check, so name always stays non-null, as getName
            // relies on.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0, mask 2, holds nameQuoted. The four partition booleans share this
            // byte as outdated=bit0/mask1, nameQuoted=bit1/mask2, nameScripted=bit2/mask4,
            // nameSurrogate=bit3/mask8, so each getter and setter pair must use the same index and
            // mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Writes only the bits under mask 2 and keeps the other three flags in the byte as
            // they were. The cast back to byte is safe because every mask used fits in the low
            // four bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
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

          @Nullable
          private String myValue = null;

          @Override
          public @Nullable String getValue() {
            return myValue;
          }

          @Override
          public void setValue(@Nullable String value) {
            checkFrozen();
            myValue = deduplicateNullable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(11);
            final String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            final String name = getName();
            // Only non-default values are written, and each one matches the default that
            // importProperties uses when its key is absent. So an export followed by an import
            // gives back the same state while leaving default values out of the stored text.
            // Changing a default on one side only would break that round trip.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            final short position = getPosition();
            // A position of 0 is left out, and import turns a missing "Position" back into
            // (short)0.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            final String value = getValue();
            // A null comment or value is not exported, and on import a missing key gives null
            // again.
            if (value != null) consumer.accept("Value", PropertyConverter.export(value));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(12);
            LightPartition.importProperties(this, _properties);
          }

          /**
           * Kept static and typed on the MariaPartition interface so that both the instance method
           * and a meta object can run the same import on any implementation. The argument codes 13
           * and 14 match the "importProperties" cases in $$$reportNull$$$0.
           */
          static void importProperties(final @NotNull MariaPartition _obj, final @NotNull NameValueGetter<String> _properties){
            if (_obj == null) $$$reportNull$$$0(13);
            if (_properties == null) $$$reportNull$$$0(14);
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String position = _properties.get("Position");
            final String value = _properties.get("Value");
            // Each key missing from _properties resets the property to its default, so importing
            // also clears values set earlier. It does not merge with them.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setValue(value != null ? PropertyConverter.importString(value) : null);
          }
        }
      }
    }
  }
}
