package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {
  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    private int myHashCode;

    /**
     * Two fields share this byte: a boolean at bit 2 (mask 4) and a nullable enum in bits 0-1
     * (mask 3). The masks must not overlap, so a new field needs a free bit range.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<DerbyRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private int myHashCode;

      private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<DerbySchema,?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        private static void $$$reportNull$$$0(int index) {
          String format;
          switch (index) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              // Only these indices name a parameter, so their format takes three arguments instead
              // of two.
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
          switch (index) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              argCount = 3;
              break;
            default:
              argCount = 2;
              break;
          }
          Object[] args = new Object[argCount];
          switch (index) {
            case 11:
              args[0] = "other";
              break;
            case 15:
              args[0] = "name";
              break;
            case 16:
              args[0] = "consumer";
              break;
            case 17:
            case 19:
              args[0] = "_properties";
              break;
            case 18:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$LightRoot$LightSchema$LightTable";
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
              args[1] = "getChecks";
              break;
            case 4:
              args[1] = "getColumns";
              break;
            case 5:
              args[1] = "getForeignKeys";
              break;
            case 6:
              args[1] = "getIndices";
              break;
            case 7:
              args[1] = "getKeys";
              break;
            case 8:
              args[1] = "getTriggers";
              break;
            case 9:
            case 12:
              args[1] = "identity";
              break;
            case 10:
              args[1] = "getPredecessors";
              break;
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              args[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$LightRoot$LightSchema$LightTable";
              break;
            case 13:
              args[1] = "getDisplayName";
              break;
            case 14:
              args[1] = "getName";
              break;
            case 20:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (index) {
            case 11:
              args[2] = "getDisplayOrder";
              break;
            case 15:
              args[2] = "setName";
              break;
            case 16:
              args[2] = "exportProperties";
              break;
            case 17:
            case 18:
            case 19:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          switch (index) {
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
              // A null argument is the caller's fault. A null return is this class's fault, hence
              // the different exception types.
              exception = new IllegalArgumentException(message);
              break;
            default:
              exception = new IllegalStateException(message);
              break;
          }
          throw exception;
        }
      }

      /**
       * Holds its own name and flags. Parent, schema and database are all null, and every child
       * family is the shared NullFamily. So this view never has children (see hasChildren).
       */
      static final class LightView extends LightBaseRegularElement implements DerbyView {
        private int myHashCode;


        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind result = ObjectKind.VIEW;

          if (result == null) {$$$reportNull$$$0(0);}
          return result;
        }

        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<DerbyView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public DerbySchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Reports COLUMN as the only family kind, even though getFamilies is empty and
          // getColumns returns NullFamily.
          List<ObjectKind> result = Collections.singletonList(ObjectKind.COLUMN);

          if (result == null) {$$$reportNull$$$0(1);}
          return result;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();

          if (result == null) {$$$reportNull$$$0(2);}
          return result;
        }

        /**
         * This only stores the value. Whoever computes the hash decides when it is set.
         */
        protected void setStoredHashCode(int value) {
          myHashCode = value;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // One shared empty instance serves every family type. The raw cast is what lets it stand
          // in for each generic family type.
          NullFamily result = NullFamily.INSTANCE;

          if (result == null) {$$$reportNull$$$0(3);}
          return (ModFamily)result;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModKey> getKeys() {
          NullFamily result = NullFamily.INSTANCE;

          if (result == null) {$$$reportNull$$$0(4);}
          return (ModNamingFamily)result;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          NullFamily result = NullFamily.INSTANCE;

          if (result == null) {$$$reportNull$$$0(5);}
          return (ModNamingFamily)result;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily result = NullFamily.INSTANCE;

          if (result == null) {$$$reportNull$$$0(6);}
          return (ModNamingFamily)result;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<DerbyViewColumn> getColumns() {
          NullFamily result = NullFamily.INSTANCE;

          if (result == null) {$$$reportNull$$$0(7);}
          return (ModPositioningNamingFamily)result;
        }

        @Override
        public @Nullable String getRealName() {
          return DerbyGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return DerbyGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity()
        {
          // Surrogate parts are included by default. Use identity(false) to leave them out.
          String result = identity(true);

          if (result == null) {$$$reportNull$$$0(8);}
          return result;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> result = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);

          if (result == null) {$$$reportNull$$$0(9);}
          return result;
        }

        @Override
        public boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Views are ordered only against other views. Any other kind of element compares as 0,
         * meaning no preference.
         */
        public int getDisplayOrder(@NotNull BasicElement another) {
          if (another == null) {$$$reportNull$$$0(10);}
          return !(another instanceof DerbyView) ? 0 : DerbyGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(DerbyView) another);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate)
        {
          String result = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);

          if (result == null) {$$$reportNull$$$0(11);}
          return result;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String result = DerbyGeneratedModelUtil.getDisplayName(this);

          if (result == null) {$$$reportNull$$$0(12);}
          return result;
        }

        @Override
        public @Nullable String getComment() {
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String value) {
          DerbyGeneratedModelUtil.setComment(this, value);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          List<SourceError> result = DerbyGeneratedModelUtil.getErrors(this);

          if (result == null) {$$$reportNull$$$0(13);}
          return result;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> value) {
          if (value == null) {$$$reportNull$$$0(14);}
          DerbyGeneratedModelUtil.setErrors(this, value);
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array. It is not a separate
         * mutable copy.
         */
        public void setErrors(SourceError... value) {
          setErrors(Arrays.asList(value));
        }

        @Override
        public boolean isInvalid() {
          return DerbyGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean value) {
          DerbyGeneratedModelUtil.setInvalid(this, value);
        }

        @Override
        public boolean isObfuscated() {
          return DerbyGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean value) {
          DerbyGeneratedModelUtil.setObfuscated(this, value);
        }

        @Override
        public boolean isTemporary() {
          return DerbyGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean value) {
          DerbyGeneratedModelUtil.setTemporary(this, value);
        }

        @Override
        public boolean isWithDebugInfo() {
          return DerbyGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean value) {
          DerbyGeneratedModelUtil.setWithDebugInfo(this, value);
        }

        @Override
        public boolean isAutoCreated() {
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 4 name surrogate, 3 name scripted, 2 name quoted, 1 outdated, 0 system
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Starts as NO_NAME. Export treats NO_NAME as the default and leaves it out.
         */
        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          String result = myName;

          if (result == null) {$$$reportNull$$$0(15);}
          return result;
        }

        /**
         * Names pass through deduplicate so equal names can share one String instance. This
         * applies to both the initial value and every later set.
         */
        @Override
        public void setName(@NotNull String value) {
          if (value == null) {$$$reportNull$$$0(16);}
          // Every setter calls checkFrozen before changing a field, so a frozen element stays
          // unchanged. Keep this order in new setters.
          checkFrozen();
          myName = DerbyImplModel.deduplicate(value);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads one bit. Bit position and mask must agree: position 2 pairs with mask 4 (1 <<
          // 2). The getter and setter for a flag must use the same pair.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean value) {
          checkFrozen();
          // applyCompact replaces only the masked bit and leaves the other four flags in the byte
          // as they were.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
        }

        /**
         * 0 is the default. Export skips it and import restores it when the key is absent.
         */
        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int value) {
          checkFrozen();
          mySourceTextLength = value;
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
        }

        /**
         * Always false, because every child family of a view is empty here.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults: a name other than NO_NAME, true
         * flags, and a non-zero length. A view with all defaults exports nothing.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
          if (_properties == null) {$$$reportNull$$$0(17);}
          String name = getName();
          // The null check is extra, since getName is @NotNull. The NO_NAME comparison is what
          // keeps the default name out.
          if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) {_properties.accept("Name", PropertyConverter.export(name));}
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {_properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));}
          boolean nameScripted = isNameScripted();
          if (nameScripted) {_properties.accept("NameScripted", PropertyConverter.export(nameScripted));}
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {_properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));}
          boolean outdated = isOutdated();
          if (outdated) {_properties.accept("Outdated", PropertyConverter.export(outdated));}
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {_properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));}
          boolean system = isSystem();
          if (system) {_properties.accept("System", PropertyConverter.export(system));}
        }

        /**
         * Delegates to the static form so the same import logic works on any DerbyView, not just
         * this class.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {$$$reportNull$$$0(18);}
          importProperties(this, _properties);
        }

        /**
         * Every key is read before any setter runs. Every property is then set, and an absent key
         * resets its property to the default. Importing into an element that already has values
         * therefore overwrites all seven of them, not only those present. A frozen element fails
         * on the first setter through checkFrozen.
         */
        static void importProperties(@NotNull DerbyView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {$$$reportNull$$$0(19);}
          if (_properties == null) {$$$reportNull$$$0(20);}
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String system = _properties.get("System");
          // These fallback defaults must match what exportProperties skips and the defaults in
          // _PROPERTIES. Otherwise an export/import round trip changes values. For example, a view
          // whose only difference from the defaults is System=true exports just "System".
          // Importing that sets the name back to NO_NAME and the other flags to false.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // importInt parses the stored text. An absent key gives 0, the same value that export
          // leaves out.
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        }

        /**
         * Each entry gives the property key, its default, a getter, a setter and a final boolean
         * flag. The defaults match the field initial values and the import fallbacks above. The
         * setters unbox with a cast, so the value passed must be of the property's boxed type:
         * String, Boolean or Integer.
         */
        static final @NotNull BasicMetaProperty<DerbyView,?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (o,v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightView.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (o,v) -> ((BasicModNamedElement)o).setNameQuoted((boolean)(Boolean)v), false),
          new BasicMetaProperty(LightView.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (o,v) -> ((BasicModNamedElement)o).setNameScripted((boolean)(Boolean)v), false),
          new BasicMetaProperty(LightView.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (o,v) -> ((BasicModNamedElement)o).setNameSurrogate((boolean)(Boolean)v), false),
          new BasicMetaProperty(LightView.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (o,v) -> ((BasicModElement)o).setOutdated((boolean)(Boolean)v), true),
          new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (o,v) -> ((BasicModSourceAware)o).setSourceTextLength((int)(Integer)v), true),
          new BasicMetaProperty(LightView.SYSTEM, false, e -> ((BasicTableOrView)e).isSystem(), (o,v) -> ((BasicModTableOrView)o).setSystem((boolean)(Boolean)v), true)
        };
        static final BasicMetaReference<DerbyView,?>[] _REFERENCES = null;
      }
    }
  }
}
