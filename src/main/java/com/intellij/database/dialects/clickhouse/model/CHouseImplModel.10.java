package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  final static class LightRoot extends LightBaseRoot implements CHouseRoot {
    private int myHashCode;

    /**
     * Two values share one byte: a nullable enum in bits 0 and 1 (mask 3, room for four codes) and
     * a boolean in bit 2 (mask 4). They start at null and false.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root has no meta references; schema and view use null the same way.
     */
    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema {
      private int myHashCode;

      /**
       * The name starts as NO_NAME, passed through deduplicate.
       */
      @NotNull
      private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<CHouseSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements CHouseTable {

        /**
         * Builds and throws the failure for a broken null contract; the index alone picks the
         * message. Indices 10 and 14 to 18 mean a null argument: a three-part message naming
         * parameter, class and method, thrown as IllegalArgumentException. Every other index means
         * a null return: a two-part message naming class and method, thrown as
         * IllegalStateException. This method never returns normally.
         */
        private static void $$$reportNull$$$0(int index) {
          String format;
          switch (index) {
            case 10:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
          switch (index) {
            case 10:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              argCount = 3;
              break;
            default:
              argCount = 2;
              break;
          }
          Object[] args = new Object[argCount];
          switch (index) {
            case 10:
              args[0] = "other";
              break;
            case 14:
              args[0] = "name";
              break;
            case 15:
              args[0] = "consumer";
              break;
            case 16:
            case 18:
              args[0] = "_properties";
              break;
            case 17:
              args[0] = "_obj";
              break;
            default:
              // For a null return, args[0] holds the class and args[1] the method. For a null
              // argument, args[0] holds the parameter name, so the class moves to args[1] and the
              // method to args[2].
              args[0] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$LightRoot$LightSchema$LightTable";
              break;
          }
          switch (index) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
              args[1] = "getIndices";
              break;
            case 4:
              args[1] = "getKeys";
              break;
            case 5:
              args[1] = "getForeignKeys";
              break;
            case 6:
              args[1] = "getChecks";
              break;
            case 7:
              args[1] = "getColumns";
              break;
            case 8:
            case 11:
              args[1] = "identity";
              break;
            case 9:
              args[1] = "getPredecessors";
              break;
            case 10:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              args[1] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$LightRoot$LightSchema$LightTable";
              break;
            case 12:
              args[1] = "getDisplayName";
              break;
            case 13:
              args[1] = "getName";
              break;
            case 19:
              args[1] = "getMetaObject";
              break;
            // Index 0, and any index without its own case, reports getKind.
            default:
              args[1] = "getKind";
              break;
          }
          switch (index) {
            case 10:
              args[2] = "getDisplayOrder";
              break;
            case 14:
              args[2] = "setName";
              break;
            case 15:
              args[2] = "exportProperties";
              break;
            case 16:
            case 17:
            case 18:
              args[2] = "importProperties";
              break;
            // Two-part messages have no third slot, so nothing is written here.
            default:
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          switch (index) {
            case 10:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              exception = new IllegalArgumentException(message);
              break;
            default:
              exception = new IllegalStateException(message);
              break;
          }
          throw exception;
        }

      }


      static final class LightView extends LightBaseRegularElement implements CHouseView {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.VIEW;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        /**
         * This element keeps no parent link: parent, parent family, database and schema all come
         * back null.
         */
        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<CHouseView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CHouseSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          List list = Collections.singletonList(ObjectKind.COLUMN);
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }

        /**
         * The stored hash is 0 until it is set.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Views keep no indices, keys, foreign keys or checks. All four getters return
         * BaseModel.NullFamily.INSTANCE, cast to the family type each one needs.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModFamily) family;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModNamingFamily) family;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily) family;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingFamily) family;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<CHouseViewColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModPositioningNamingFamily) family;
        }

        @Override
        public @Nullable String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so surrogate parts are included.
         */
        @Override
        public @NotNull String identity() {
          String result = identity(true);
          if (result == null) {
            $$$reportNull$$$0(8);
          }
          return result;
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = CHouseGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(9);
          }
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * A view is ranked only against other views. Any other element compares as equal and gets
         * 0. A null argument is reported before the type check.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(10);
          }
          if (!(other instanceof CHouseView)) {
            return 0;
          }
          return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (CHouseView) other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String result = CHouseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (result == null) {
            $$$reportNull$$$0(11);
          }
          return result;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(12);
          }
          return displayName;
        }

        @Override
        public @Nullable String getComment() {
          return CHouseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CHouseGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
          List errors = CHouseGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(13);
          }
          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(14);
          }
          CHouseGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Arrays.asList wraps the given array without copying it. A null array makes it throw
         * NullPointerException before setErrors is reached.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CHouseGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CHouseGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CHouseGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CHouseGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return CHouseGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          CHouseGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isWithDebugInfo() {
          return CHouseGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CHouseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CHouseGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 0 temporary, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @NotNull
        private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          // Read into a local so the null check and the return see the same value.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(15);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
          // checkFrozen runs before the write, so a call it rejects leaves the old name in place.
          // Every stored name goes through deduplicate, the default too.
          checkFrozen();
          myName = CHouseImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        /**
         * applyCompact rewrites only the bits under mask 4 (bit 2) and leaves the other four flags
         * as they are. The shift and mask here must match isNameQuoted and the field initializer,
         * as in every other flag accessor.
         */
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        /**
         * The default is 0, and 0 is never exported.
         */
        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
        }

        /**
         * A view holds no children here. getFamilies is empty, and every family getter returns the
         * shared NullFamily.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          String name = getName();
          // Only values that differ from their defaults are written: NO_NAME, false and 0. A
          // property missing from the output therefore means its default.
          if (name != null && !CHouseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          importProperties(this, _properties);
        }

        /**
         * Static so that any CHouseView can be filled, not only this class; it writes only through
         * the interface setters.
         */
        static void importProperties(@NotNull CHouseView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(19);
          }
          if (_properties == null) {
            $$$reportNull$$$0(20);
          }
          // All keys are read before any setter runs. A missing key resets the property to its
          // default rather than keeping the current value. This mirrors exportProperties leaving
          // defaults out, so an export followed by an import restores the same state.
          String name = (String) _properties.get("Name");
          String nameQuoted = (String) _properties.get("NameQuoted");
          String nameScripted = (String) _properties.get("NameScripted");
          String nameSurrogate = (String) _properties.get("NameSurrogate");
          String outdated = (String) _properties.get("Outdated");
          String sourceTextLength = (String) _properties.get("SourceTextLength");
          String temporary = (String) _properties.get("Temporary");
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }

        /**
         * One entry per stored property: key, default, getter, setter and a flag that is true only
         * for OUTDATED and SOURCE_TEXT_LENGTH. The defaults here must stay equal to those used by
         * exportProperties and importProperties.
         */
        static final BasicMetaProperty<CHouseView, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false), new BasicMetaProperty(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), new BasicMetaProperty(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false), new BasicMetaProperty(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), new BasicMetaProperty(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true), new BasicMetaProperty(LightView.TEMPORARY, false, element -> ((BasicTableOrView)element).isTemporary(), (element, value) -> ((BasicModTableOrView)element).setTemporary((Boolean)value), false), };
        static final BasicMetaReference<CHouseView, ?>[] _REFERENCES = null;

      }

    }


  }


}
