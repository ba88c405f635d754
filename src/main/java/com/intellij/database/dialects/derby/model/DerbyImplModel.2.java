package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * The model factory builds a DerbyImplModel from the given text storage. LightRoot.META
   * describes the root element.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<DerbyModel>(Dbms.DERBY, LightRoot.META, DerbyModel.class,
                                                                                       textStorage -> new DerbyImplModel(textStorage));


  static final class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {
    private int myHashCode;

    /**
     * The root packs a false boolean at shift 2 and mask 4, and a null enum at shift 0 and mask 3.
     * This is the same low layout that LightSchema uses.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));


    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightRole extends BaseModel.LightBaseRegularElement implements DerbyRole {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.ROLE;
        if (kind == null) {
          $$$reportNull$$$0(0);
        }
        return kind;
      }
      
      /**
       * A role has no parent, database or schema in this model. Callers must handle null from all
       * of these methods.
       */
      @Override @Nullable public Root getParent() {return null;}
      @Override @Nullable public ModNamingFamily<DerbyRole> getParentFamily() {return null;}
      @Override public BasicDatabase getDatabase() {return null;}
      @Override public BasicSchema getSchema() {return null;}

      @NotNull @Override public List<ObjectKind> getFamilyKinds() {
        List<ObjectKind> strings = Collections.<ObjectKind>emptyList();
        if (strings == null) {
          $$$reportNull$$$0(1);
        }
        return strings;
      }
      @NotNull @Override public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List<? extends ModFamily<? extends BasicModElement>> strings = Collections.<ModFamily<? extends BasicModElement>>emptyList();
        if (strings == null) {
          $$$reportNull$$$0(2);
        }
        return strings;
      }
      
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }
      @Nullable @Override public String getRealName() {
        return DerbyGeneratedModelUtil.getRealName(this);
      }
      @Nullable @Override public String getNaturalName() {
        return DerbyGeneratedModelUtil.getNaturalName(this);
      }
      @NotNull @Override public String identity() {
        // identity() is the same as identity(true), so it includes the surrogate part.
        String identity = identity(true);
        if (identity == null) {
          $$$reportNull$$$0(3);
        }
        return identity;
      }
      @NotNull @Override public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> predecessors = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (predecessors == null) {
          $$$reportNull$$$0(4);
        }
        return predecessors;
      }
      @Override @NotNull public boolean isElementSurrogate() {
        return DerbyGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull public int getDisplayOrder(@NotNull BasicElement other) {if (other == null) {
        $$$reportNull$$$0(5);
     }
        // Ordering against an element that is not a role gives 0, so mixed kinds compare as equal
        // here.
        if (!(other instanceof DerbyRole)) return 0;
        return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRole)other);
      }
      @NotNull @Override public String identity(boolean includingSurrogate) {
        String identity = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (identity == null) {
          $$$reportNull$$$0(6);
        }
        return identity;
      }
      @NotNull @Override public String getDisplayName() {
        String displayName = DerbyGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(7);
        }
        return displayName;
      }
      @Nullable @Override public String getComment() {
        return DerbyGeneratedModelUtil.getComment(this);
      }
      @Override public void setComment(@Nullable String comment) {
        DerbyGeneratedModelUtil.setComment(this, comment);
      }
      @Override public boolean isAutoCreated() {
        return DerbyGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The four name and state flags share one byte. Each flag has its own shift and mask:
       * Outdated is shift 0 and mask 1, NameQuoted is shift 1 and mask 2, NameScripted is shift 2
       * and mask 4, NameSurrogate is shift 3 and mask 8. The getter and setter of a flag must use
       * the same pair as this initializer, or they will read or overwrite another flag.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * Names are passed through deduplicate, so equal strings across elements can share one
       * instance. setName does the same, keeping this rule for later values.
       */
      @NotNull private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
      @NotNull @Override
      public String getName() {
        String name = myName;
        if (name == null) {
          $$$reportNull$$$0(8);
        }
        return name;
      }

      @Override public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(9);
        }
        // checkFrozen runs before the field changes, so a frozen element is never partly updated.
        checkFrozen();
        myName = DerbyImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        // Every setter calls checkFrozen first. The byte is rewritten only when the element may
        // still change.
        checkFrozen();
        // applyCompact replaces only the bits under mask 2. The other three flags keep their
        // values.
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
       * Roles never have children in this model.
       */
      public boolean hasChildren() {return false;}

      /**
       * Only non-default values are written. The name is skipped when it equals NO_NAME, and
       * booleans are skipped when false. This keeps exported text small, and it relies on
       * importProperties treating a missing key as the default.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {if (consumer == null) {
        $$$reportNull$$$0(10);
     }
        {String _v = getName(); if (_v != null && !DerbyImplModel.eq(_v, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_v));}
        {boolean _v = isNameQuoted(); if (_v) consumer.accept("NameQuoted", PropertyConverter.export(_v));}
        {boolean _v = isNameScripted(); if (_v) consumer.accept("NameScripted", PropertyConverter.export(_v));}
        {boolean _v = isNameSurrogate(); if (_v) consumer.accept("NameSurrogate", PropertyConverter.export(_v));}
        {boolean _v = isOutdated(); if (_v) consumer.accept("Outdated", PropertyConverter.export(_v));}
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(11);
        }
        importProperties(this, _properties);
      }

      /**
       * Every property is set, whether or not its key is present. A missing key resets the value
       * to NO_NAME or false, so an import replaces the whole state instead of merging into it. All
       * keys are read before any setter runs. The setters call checkFrozen, so a frozen element
       * fails on the first setter.
       */
      static void importProperties(@NotNull DerbyRole _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(12);
        }
        if (_properties == null) {
          $$$reportNull$$$0(13);
        }
        final String _valName = _properties.get("Name");
        final String _valNameQuoted = _properties.get("NameQuoted");
        final String _valNameScripted = _properties.get("NameScripted");
        final String _valNameSurrogate = _properties.get("NameSurrogate");
        final String _valOutdated = _properties.get("Outdated");
        // The key names here must match those in exportProperties exactly. A mismatch would
        // silently reset the value to its default on a round trip.
        _obj.setName(_valName != null ? PropertyConverter.importString(_valName) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_valNameQuoted != null ? PropertyConverter.importBoolean(_valNameQuoted) : false);
        _obj.setNameScripted(_valNameScripted != null ? PropertyConverter.importBoolean(_valNameScripted) : false);
        _obj.setNameSurrogate(_valNameSurrogate != null ? PropertyConverter.importBoolean(_valNameSurrogate) : false);
        _obj.setOutdated(_valOutdated != null ? PropertyConverter.importBoolean(_valOutdated) : false);
      }

      /**
       * Each entry gives the property's default value, a getter and a setter. The defaults must
       * agree with the field initializers and with the import fallbacks. Only Outdated has the
       * last flag set to true.
       */
      static final BasicMetaProperty<DerbyRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                                           new BasicMetaProperty(LightRole.NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false), 
                                           new BasicMetaProperty(LightRole.NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), 
                                           new BasicMetaProperty(LightRole.NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false), 
                                           new BasicMetaProperty(LightRole.NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), 
                                           new BasicMetaProperty(LightRole.OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true)};


      static final BasicMetaReference<DerbyRole, ?>[] _REFERENCES = null;


      static BasicMetaObject<DerbyRole> META = new BasicMetaObject<>(ObjectKind.ROLE, DerbyRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

      @NotNull @Override public BasicMetaObject<DerbyRole> getMetaObject() {
        BasicMetaObject<DerbyRole> object = LightRole.META;
        if (object == null) {
          $$$reportNull$$$0(14);
        }
        return object;
      }

      private static void $$$reportNull$$$0(int i) {
        String format;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            break;
          default:
            format = "@NotNull method %s.%s must not return null";
            break;
        }
        Object[] objArr;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            objArr = new Object[3];
            break;
          default:
            objArr = new Object[2];
            break;
        }
        // The first format slot holds the parameter name for argument checks and the class name
        // for return checks. This is why the two groups fill objArr[1] differently below.
        switch (i) {
          case 5:
            objArr[0] = "other";
            break;
          case 9:
            objArr[0] = "name";
            break;
          case 10:
            objArr[0] = "consumer";
            break;
          case 11:
          case 13:
            objArr[0] = "_properties";
            break;
          case 12:
            objArr[0] = "_obj";
            break;
          default:
            objArr[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$LightRoot$LightRole";
            break;
        }
        switch (i) {
          case 1:
            objArr[1] = "getFamilyKinds";
            break;
          case 2:
            objArr[1] = "getFamilies";
            break;
          case 3:
          case 6:
            objArr[1] = "identity";
            break;
          case 4:
            objArr[1] = "getPredecessors";
            break;
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            objArr[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$LightRoot$LightRole";
            break;
          case 7:
            objArr[1] = "getDisplayName";
            break;
          case 8:
            objArr[1] = "getName";
            break;
          case 14:
            objArr[1] = "getMetaObject";
            break;
          default:
            objArr[1] = "getKind";
            break;
        }
        // Return checks use only two slots, so no value is set here for them.
        switch (i) {
          case 5:
            objArr[2] = "getDisplayOrder";
            break;
          case 9:
            objArr[2] = "setName";
            break;
          case 10:
            objArr[2] = "exportProperties";
            break;
          case 11:
          case 12:
          case 13:
            objArr[2] = "importProperties";
            break;
        }
        String format2 = String.format(format, objArr);
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            throw new IllegalArgumentException(format2);
          default:
            throw new IllegalStateException(format2);
        }
      }
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements DerbySchema {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.SCHEMA;
        if (kind == null) {
          $$$reportNull$$$0(0);
        }
        return kind;
      }

      @Override @Nullable public Root getParent() {return null;}
      @Override @Nullable public ModNamingFamily<DerbySchema> getParentFamily() {return null;}
      @Override public BasicDatabase getDatabase() {return null;}
      /**
       * A schema reports itself as its own schema. Its database and parent are still null.
       */
      @Override public DerbySchema getSchema() {return this;}

      @NotNull @Override public List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds a schema may hold. getFamilies below still returns an empty list,
        // and each family getter returns the shared NullFamily.
        List<ObjectKind> kinds = Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE,
                                               ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
        if (kinds == null) {
          $$$reportNull$$$0(1);
        }
        return kinds;
      }
      @NotNull @Override public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List<? extends ModFamily<? extends BasicModElement>> strings = Collections.<ModFamily<? extends BasicModElement>>emptyList();
        if (strings == null) {
          $$$reportNull$$$0(2);
        }
        return strings;
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @NotNull @Override public ModNamingFamily<DerbyDefType> getDefTypes() {
        // Every family getter returns the same NullFamily singleton. The raw cast lets one
        // instance be used for every element type.
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(3);
        }
        return (ModNamingFamily) family;
      }
      @NotNull @Override public ModNamingFamily<DerbyRoutine> getRoutines() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(4);
        }
        return (ModNamingFamily) family;
      }
      @NotNull @Override public ModNamingFamily<DerbySequence> getSequences() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(5);
        }
        return (ModNamingFamily) family;
      }
      @NotNull @Override public ModNamingFamily<DerbySynonym> getSynonyms() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(6);
        }
        return (ModNamingFamily) family;
      }
      @NotNull @Override public ModNamingFamily<DerbyTable> getTables() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(7);
        }
        return (ModNamingFamily) family;
      }
      @NotNull @Override public ModNamingFamily<DerbyView> getViews() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(8);
        }
        return (ModNamingFamily) family;
      }

      @Nullable @Override public String getRealName() {
        return DerbyGeneratedModelUtil.getRealName(this);
      }
      @Nullable @Override public String getNaturalName() {
        return DerbyGeneratedModelUtil.getNaturalName(this);
      }
      @NotNull @Override public String identity() {
        String identity = identity(true);
        if (identity == null) {
          $$$reportNull$$$0(9);
        }
        return identity;
      }
      @NotNull @Override public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> predecessors = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (predecessors == null) {
          $$$reportNull$$$0(10);
        }
        return predecessors;
      }
      @Override @NotNull public boolean isElementSurrogate() {
        return DerbyGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull public int getDisplayOrder(@NotNull BasicElement other) {if (other == null) {
        $$$reportNull$$$0(11);
     }
        // Unlike in LightRole, the other element is passed on without a cast to DerbySchema.
        if (!(other instanceof DerbySchema)) return 0;
        return DerbyGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }
      @NotNull @Override public String identity(boolean includingSurrogate) {
        String identity = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (identity == null) {
          $$$reportNull$$$0(12);
        }
        return identity;
      }
      @NotNull @Override public String getDisplayName() {
        String displayName = DerbyGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(13);
        }
        return displayName;
      }
      @Nullable @Override public String getComment() {
        return DerbyGeneratedModelUtil.getComment(this);
      }
      @Override public void setComment(@Nullable String comment) {
        DerbyGeneratedModelUtil.setComment(this, comment);
      }
      @Override public boolean isAutoCreated() {
        return DerbyGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is ignored for schemas. The setter does nothing and the getter always returns
       * false.
       */
      @Override public void setSubstituted(boolean substituted) {}
      public boolean isSubstituted() {return false;}

      /**
       * Schema state packed into one byte. The introspection level takes shift 0 and mask 3, which
       * is two bits with room for four codes, null included. Current takes shift 2 and mask 4.
       * Masks 8 to 64 are set up here for four more booleans. Any new field must fit in the bits
       * still free of the 8, or it needs a second compact field.
       */
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // Null is a valid stored level. It is encoded in the same two bits as the enum values, so
        // it costs no extra field.
        return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // applyCompact rewrites only bits 0 and 1. The Current flag and the higher bits stay as
        // they were.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      /**
       * Null means no introspection time is recorded.
       */
      @Nullable private Date myIntrospectionTimestamp = null;

      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      /**
       * Starts at 0 until a value is set. Like the other setters, setIntrospectionVersion refuses
       * changes once the element is frozen.
       */
      private int myIntrospectionVersion = 0;

      @Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      @Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }

      @NotNull private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
      @NotNull @Override
      public String getName() {
        String name = myName;
        if (name == null) {
          $$$reportNull$$$0(14);
        }
        return name;
      }
    }

  }

}
