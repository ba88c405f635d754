package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.*;
import static com.intellij.database.model.properties.PropertyConverter.*;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
final class OraImplModel extends BaseModel implements OraModel {
  // The factory casts its argument to ModelTextStorage, so any other storage type fails with a
  // ClassCastException.
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, (textStorage) -> new OraImplModel((ModelTextStorage) textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * Bits 0-1 (mask 3) hold a nullable enum that starts as null, and bit 2 (mask 4) holds a
     * boolean that starts as false. Together they use 3 bits of the byte.
     */
    private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 2, 4)
                                     | prepareCompact(compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      private @NotNull String myName = deduplicate(NO_NAME);

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightObjectType extends BaseModel.LightBaseRegularElement implements OraObjectType {
        private int myHashCode;

        private @NotNull String myName = deduplicate(NO_NAME);

        static final BasicMetaReference<OraObjectType, ?>[] _REFERENCES = null;

        static final class LightObjectTypeAttribute extends BaseModel.LightBaseRegularElement implements OraObjectTypeAttribute {

          private @NotNull String myName = deduplicate(NO_NAME);

          @Override
          public @NotNull String getName() {
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // The stored name is passed through deduplicate, the same way the field's initial
            // NO_NAME is.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {return extractBoolean(extractCompact(_compact0, 2, 4));}

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The shift and mask pair must match the getter and the initial layout. Each boolean
            // owns one bit with mask 1 << shift: NotNull 0/1, Outdated 1/2, NameQuoted 2/4,
            // NameScripted 3/8, NameSurrogate 4/16. Reusing a bit would make two flags overwrite
            // each other.
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {return extractBoolean(extractCompact(_compact0, 3, 8));}

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {return extractBoolean(extractCompact(_compact0, 4, 16));}

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {return extractBoolean(extractCompact(_compact0, 0, 1));}

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {return extractBoolean(extractCompact(_compact0, 1, 2));}

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 1, 2);
          }

          private short myPosition = 0;

          @Override
          public short getPosition() {return myPosition;}

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          /**
           * An attribute is a leaf and never reports child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: a non-null comment, a data type
           * other than NO_DATA_TYPE, a name other than NO_NAME, true flags and a non-zero
           * position. An element with nothing but defaults exports nothing. The key strings must
           * stay identical to the ones importProperties reads.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, NO_DATA_TYPE)) {
              consumer.accept("DataType", export(dataType));
            }
            String name = getName();
            if (name != null && !eq(name, NO_NAME)) {
              consumer.accept("Name", export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", export(nameSurrogate));
            }
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", export(outdated));
            }
            short position = getPosition();
            if (position != 0) {
              consumer.accept("Position", export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is reset. A key missing from the getter puts the same default back that
           * exportProperties leaves out, so export followed by import restores the element
           * exactly. All keys are read before any setter runs, and each value goes through the
           * setters, so checkFrozen applies to every one.
           */
          static void importProperties(@NotNull OraObjectTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            _obj.setComment(comment != null ? importString(comment) : null);
            _obj.setDataType(dataType != null ? importDataType(dataType) : NO_DATA_TYPE);
            _obj.setName(name != null ? importString(name) : NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
            // A missing Position becomes 0, which is also the value export never writes.
            _obj.setPosition(position != null ? importShort(position) : 0);
          }

          /**
           * Each entry's default must equal the value that exportProperties skips and
           * importProperties falls back to. Otherwise a round trip would change the element.
           */
          static final BasicMetaProperty<OraObjectTypeAttribute, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COMMENT, null, (element) -> element.getComment(), (element, value) -> element.setComment(value), false),
            new BasicMetaProperty<>(DATA_TYPE, NO_DATA_TYPE, (element) -> element.getDataType(), (element, value) -> element.setDataType(value), false),
            new BasicMetaProperty<>(NAME, NO_NAME, (element) -> element.getName(), (element, value) -> element.setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (element) -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (element) -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (element) -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
            new BasicMetaProperty<>(NOT_NULL, false, (element) -> element.isNotNull(), (element, value) -> element.setNotNull(value), false),
            new BasicMetaProperty<>(OUTDATED, false, (element) -> element.isOutdated(), (element, value) -> element.setOutdated(value), true),
            new BasicMetaProperty<>(POSITION, (short) 0, (element) -> element.getPosition(), (element, value) -> element.setPosition(value), true)
          };

          static final BasicMetaReference<OraObjectTypeAttribute, ?>[] _REFERENCES = null;

          /**
           * This kind has no references and no child meta objects, so both arrays are passed as
           * null.
           */
          static BasicMetaObject<OraObjectTypeAttribute> META =
            new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE, OraObjectTypeAttribute.class, LightObjectTypeAttribute::new,
                                  LightObjectTypeAttribute::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @Override
          public @NotNull BasicMetaObject<OraObjectTypeAttribute> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(16);
            }
            return object;
          }
        }

        /**
         * A routine detached from any tree. It has a fixed ROUTINE kind, no parent, parent family,
         * database or schema, and no argument children. Most other properties are handled by
         * OraGeneratedModelUtil.
         */
        static final class LightObjectTypeRoutine extends BaseModel.LightBaseRegularElement implements OraObjectTypeRoutine {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind kind = ObjectKind.ROUTINE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          public @Nullable ObjectType getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<OraObjectTypeRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          /**
           * ARGUMENT is reported as the only child kind, yet getFamilies is empty and getArguments
           * returns the shared NullFamily, so no argument is ever held here.
           */
          @Override
          public @NotNull
          List<ObjectKind> getFamilyKinds() {
            List list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          public @NotNull
          List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Only stores the value it is given. Nothing in this class computes or clears it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<OraArgument> getArguments() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return family;
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true), so surrogate information is included.
           */
          @Override
          public @NotNull String identity() {
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(4);
            }
            return s;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(5);
            }
            return (Iterable<? extends BasicElement>) predecessors;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not an OraObjectTypeRoutine gets 0, which ranks it as equal in
           * display order.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(6);
            }
            if (!(other instanceof OraObjectTypeRoutine)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder(this, (OraObjectTypeRoutine) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = OraGeneratedModelUtil.identity(this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(7);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = OraGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(8);
            }
            return displayName;
          }

          @Override
          public @Nullable String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            List errors = OraGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(9);
            }
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(10);
            }
            OraGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList wraps the array without copying it, so the list is fixed in size and
           * later writes to the array show through. Passing a null array throws a
           * NullPointerException.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return OraGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            OraGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return OraGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            OraGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return OraGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            OraGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Layout of this 13-bit word, low bits first. Bits 0-2 (mask 7) hold a nullable enum and
           * bits 3-4 (mask 24 = 0b11000, shift 3) hold a DasRoutine.Kind, starting at NONE. Bits
           * 5-12 are one boolean each, with mask 1 << shift (for example shift 8 gives mask 256).
           * A new field needs a free range, and the word must still fit in a short.
           */
          private short _compact0 = (short) (prepareCompact(compactBoolean(false), 12, 4096)
                                             | prepareCompact(compactBoolean(false), 11, 2048)
                                             | prepareCompact(compactBoolean(false), 10, 1024)
                                             | prepareCompact(compactBoolean(false), 9, 512)
                                             | prepareCompact(compactBoolean(false), 8, 256)
                                             | prepareCompact(compactBoolean(false), 7, 128)
                                             | prepareCompact(compactBoolean(false), 6, 64)
                                             | prepareCompact(compactBoolean(false), 5, 32)
                                             | prepareCompact(compactEnum(DasRoutine.Kind.NONE), 3, 24)
                                             | prepareCompact(compactNullableEnum(null), 0, 7));

          /**
           * Reads bit 8 only, so it must keep the same shift and mask as the setter and the
           * initializer.
           */
          @Override
          public boolean isDeterministic() {return extractBoolean(extractCompact(_compact0, 8, 256));}

          @Override
          public void setDeterministic(boolean deterministic) {
            checkFrozen();
            _compact0 = (short) applyCompact(_compact0, compactBoolean(deterministic), 8, 256);
          }
        }
      }
    }
  }
}
