package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.util.containers.JBIterable;
import java.util.Date;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModIndex;
import java.util.Set;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.util.Functions;
import static com.intellij.database.model.ObjectKind.ALIAS_TYPE;
import static com.intellij.database.model.ObjectKind.ROUTINE;
import static com.intellij.database.model.ObjectKind.SCHEMA;
import static com.intellij.database.model.ObjectKind.SEQUENCE;
import static com.intellij.database.model.ObjectKind.SYNONYM;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.ObjectKind.VIEW;
import java.util.Objects;

/**
 * Model element types for a Derby database model. Each element reads and writes its state through
 * getDelegate(); every setter returns early when the value is unchanged, so modifying(true) runs
 * only on a real change.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Registered metadata for the Derby model; the factory lambda casts the supplied storage to
   * ModelTextStorage, so it must only ever be given text-backed storage.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class, storage -> {
    return new DerbyImplModel((ModelTextStorage)storage);
  });

  protected DerbyImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<DerbyModel> getMetaModel() {
    return META;
  }

  /**
   * Created during instance construction, after the superclass constructor has run, so the
   * superclass constructor must not reach getRoot.
   */
  private final Root myRoot = new Root(this);

  static {
    // Binds the first reference slot of each kind to the meta objects it may target: synonyms
    // resolve from the root to tables, views, routines, synonyms or def types, foreign keys to
    // tables, and keys within their table to its indexes.
    bind(LightRoot.LightSchema.LightSynonym._REFERENCES[0], LightRoot.META, new BasicMetaObject[]
      {LightRoot.LightSchema.LightTable.META, LightRoot.LightSchema.LightView.META, LightRoot.LightSchema.LightRoutine.META, LightRoot.LightSchema.LightSynonym.META, LightRoot.LightSchema.LightDefType.META});
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META, new BasicMetaObject[]
      {LightRoot.LightSchema.LightTable.META});
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META, new BasicMetaObject[]
      {LightRoot.LightSchema.LightTable.LightIndex.META});
  }

  @Override
  @NotNull
  public DerbyRoot getRoot() {
    return myRoot;
  }

    /**
     * Root of the element tree; it declares no references, so _REFERENCES stays null rather than
     * an empty array.
     */
    static final class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Nullable
    @Override
    public BasicModElement getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModSingletonFamily<DerbyRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * Plain field with no synchronization; getStoredHashCode returns 0 until setStoredHashCode is
     * called.
     */
    private int myHashCode;

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Lists the kinds a root may own even though this light root keeps no families for them.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
    }

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    /**
     * The light root holds no children: role and schema families are always the shared empty
     * family, consistent with hasChildren returning false and getFamilies being empty.
     */
    @NotNull
    @Override
    public ModNamingFamily<DerbyRole> getRoles() {
      return NullFamily.INSTANCE;
    }
    @NotNull
    @Override
    public ModNamingFamily<DerbySchema> getSchemas() {
      return NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      // Elements that are not Derby roots all get order 0 instead of being passed to the util.
      if (!(element instanceof DerbyRoot)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRoot)element);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * A root always counts as current; the setter ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {
    }

    /**
     * Derby folds unquoted names to upper case; the setter ignores changes, so casing stays fixed.
     */
    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing casing) {}

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean value) {
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }
    // bit 2: outdated flag, bits 0-1: nullable routine kind
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1<<2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1<<2)-1));
    @NotNull private Dbms myDbms = validateDbms(Dbms.DERBY);
  
    @Override
    @NotNull
    public Dbms getDbms() {
      return myDbms;
    }
  
    /**
     * validateDbms runs on every assignment, including the initial Derby value.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }
  
    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Reads only the level's bit range, so changing the outdated flag never alters the level and
      // vice versa.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }
  
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }
  
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }
  
    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // applyCompact rewrites just the outdated range and keeps the level bits already in the
      // byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }
  
    @Nullable private Version myServerVersion = null;
  
    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }
  
    @Override
    public void setServerVersion(@Nullable Version version) {
      checkFrozen();
      myServerVersion = version;
    }
  
    public boolean hasChildren() {
      return false;
    }
  
    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      Dbms dbms = getDbms();
      // Derby is the default, so it is omitted from the export; importProperties restores Derby
      // when "Dbms" is absent, so the round trip keeps the value.
      if (dbms != null && !DerbyImplModel.eq(dbms, Dbms.DERBY)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      // Each property is written only when it differs from its default (null level, false
      // outdated, null version), which keeps the stored text minimal.
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }
  
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
  
    /**
     * Static so the same import logic can fill any DerbyRoot, not only a light root; each setter
     * calls checkFrozen, so a frozen target rejects the import.
     */
    static void importProperties(@NotNull DerbyRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // Every property is set even when absent, falling back to the same defaults the export
      // skips, so importing over a used root clears stale values instead of keeping them.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.DERBY);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }
  
    /**
     * Defaults here must stay equal to the ones used by exportProperties and importProperties, or
     * omitted values would come back different.
     */
    static final BasicMetaProperty<DerbyRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.DERBY, e -> ((BasicRoot)e).getDbms(), (e, v) -> ((BasicModRoot)e).setDbms((Dbms)v), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(), (e, v) -> ((BasicModIntrospectableArea)e).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null, e -> ((BasicRoot)e).getServerVersion(), (e, v) -> ((BasicModRoot)e).setServerVersion((Version)v), true)
    };

    /**
     * The root declares no references. The table is null rather than an empty array.
     */
    static final BasicMetaReference<DerbyRoot, ?> [] _REFERENCES = null;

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
      @NotNull
      private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
      @NotNull @Override
      public String getName() {
        String name = myName;
        if (name == null) {
          $$$reportNull$$$0(14);
        }
        return name;
      }

      @Override
      public void setName(@NotNull String name) {
        // Setters call checkFrozen first so a frozen model is never changed, including the packed
        // byte.
        checkFrozen();
        // Names are deduplicated so equal names can share one String instance across many
        // elements.
        myName = DerbyImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Each flag is read with its bit position and matching mask: position 4 pairs with mask 16
        // (1 << 4), position 5 with 32, position 6 with 64 and position 3 with 8; changing one
        // without the other corrupts neighbouring flags.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // applyCompact rewrites only the masked bit, so the other packed flags are kept; the cast
        // back to byte is safe because the highest mask used is 64.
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
      public boolean hasChildren() {
        // A schema in this model never reports children.
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean _current = isCurrent();
        if (_current) {
            consumer.accept("Current", PropertyConverter.export(_current));
        }
        
        Level _introspectionLevel = getIntrospectionLevel();
        if (_introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(_introspectionLevel));
        }
        
        Date _introspectionTimestamp = getIntrospectionTimestamp();
        if (_introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(_introspectionTimestamp));
        }
        
        int _introspectionVersion = getIntrospectionVersion();
        if (_introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(_introspectionVersion));
        }
        
        String _name = getName();
        // Comparison with NO_NAME uses eq rather than identity so a deduplicated or imported
        // placeholder is still recognised and skipped.
        if (_name != null && !DerbyImplModel.eq(_name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(_name));
        }
        
        boolean _nameQuoted = isNameQuoted();
        if (_nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
        }
        
        boolean _nameScripted = isNameScripted();
        if (_nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
        }
        
        boolean _nameSurrogate = isNameSurrogate();
        if (_nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
        }
        
        boolean _outdated = isOutdated();
        if (_outdated) {
            consumer.accept("Outdated", PropertyConverter.export(_outdated));
        }
        
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set even when absent from the input, falling back to the same defaults
       * exportProperties skips; this resets any earlier state of _obj. All values are read before
       * any setter runs.
       */
      static void importProperties(@NotNull DerbySchema _obj, @NotNull NameValueGetter<String> _properties) {
        String _current = _properties.get("Current");
        String _introspectionLevel = _properties.get("IntrospectionLevel");
        String _introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String _introspectionVersion = _properties.get("IntrospectionVersion");
        String _name = _properties.get("Name");
        String _nameQuoted = _properties.get("NameQuoted");
        String _nameScripted = _properties.get("NameScripted");
        String _nameSurrogate = _properties.get("NameSurrogate");
        String _outdated = _properties.get("Outdated");
        _obj.setCurrent(_current != null ? PropertyConverter.importBoolean(_current) : false);
        _obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(_introspectionTimestamp != null ? PropertyConverter.importDate(_introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(_introspectionVersion != null ? PropertyConverter.importInt(_introspectionVersion) : 0);
        // A missing name becomes NO_NAME, matching the default in _PROPERTIES and the field
        // initializer.
        _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
        _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
        _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
        _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
      }

      /**
       * Metadata for each property: the second argument is its default and must match the defaults
       * used by export and import; the getters and setters cast to the Basic interfaces that
       * declare each property. SUBSTITUTED appears here but is neither exported nor imported by
       * the methods above.
       */
      static final BasicMetaProperty<DerbySchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(
          LightSchema.CURRENT, false, 
          element -> ((BasicNamespace)element).isCurrent(), 
          (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.INTROSPECTION_LEVEL, null, 
          element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), 
          (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.INTROSPECTION_TIMESTAMP, null, 
          element -> ((BasicSchema)element).getIntrospectionTimestamp(), 
          (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.INTROSPECTION_VERSION, 0, 
          element -> ((BasicSchema)element).getIntrospectionVersion(), 
          (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.NAME, ModelConsts.NO_NAME, 
          element -> ((BasicNamedElement)element).getName(), 
          (element, value) -> ((BasicModNamedElement)element).setName((String)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.NAME_QUOTED, false, 
          element -> ((BasicNamedElement)element).isNameQuoted(), 
          (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.NAME_SCRIPTED, false, 
          element -> ((BasicNamedElement)element).isNameScripted(), 
          (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.NAME_SURROGATE, false, 
          element -> ((BasicNamedElement)element).isNameSurrogate(), 
          (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
          false
        )
        ,new BasicMetaProperty(
          LightSchema.OUTDATED, false, 
          element -> ((BasicElement)element).isOutdated(), 
          (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
          true
        )
        ,new BasicMetaProperty(
          LightSchema.SUBSTITUTED, false, 
          element -> ((BasicNamespace)element).isSubstituted(), 
          (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value),
          true
        )
      };

      static final BasicMetaReference<DerbySchema, ?> [] _REFERENCES = null;

      static final class LightDefType extends LightBaseRegularElement implements DerbyDefType {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() { return ObjectKind.ALIAS_TYPE; }

        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<DerbyDefType> getParentFamily() {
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

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<?extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The stored hash code is kept only as given by the caller; nothing in this class computes
         * it.
         */
        protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

        public int getStoredHashCode() { return myHashCode; }

        @Override
        public @Nullable String getRealName() { return DerbyGeneratedModelUtil.getRealName(this); }

        @Override
        public @Nullable String getNaturalName() { return DerbyGeneratedModelUtil.getNaturalName(this); }

        /**
         * Same as identity(true), so the surrogate part is included by default.
         */
        @Override
        public @NotNull String identity() { return identity(true); }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() { return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this); }

        @Override
        public @NotNull boolean isElementSurrogate() { return DerbyGeneratedModelUtil.isElementSurrogate(this); }

        /**
         * Elements of other types compare as 0 (equal order); only two alias types are ordered by
         * the utility.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) { return !(other instanceof DerbyDefType) ? 0 : DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyDefType)other); }

        @Override
        public @NotNull String identity(boolean includingSurrogate) { return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

        @Override
        public @NotNull String getDisplayName() { return DerbyGeneratedModelUtil.getDisplayName(this); }

        @Override
        public @Nullable String getComment() { return DerbyGeneratedModelUtil.getComment(this); }

        @Override
        public void setComment(@Nullable String comment) { DerbyGeneratedModelUtil.setComment(this, comment); }

        @Override
        public boolean isAutoCreated() { return DerbyGeneratedModelUtil.getAutoCreated(this); }

        /**
         * Four boolean flags share one byte, each at its own shift and mask: outdated at shift 0
         * (mask 1), name-quoted at 1 (mask 2), name-scripted at 2 (mask 4), name-surrogate at 3
         * (mask 8). A new flag must take an unused bit, so shift 4 with mask 16 is next, or it
         * would overwrite one of these.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() { return myName; }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names are passed through deduplicate so that equal strings across many elements can
          // share one instance. checkFrozen runs first so a frozen element throws before anything
          // changes.
          myName = DerbyImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        public boolean hasChildren() { return false; }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          // Only values that differ from the defaults are exported: the no-name marker and false
          // flags are left out. Import must therefore map a missing key back to the same default,
          // or a round trip would change the element.
          if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

        static void importProperties(@NotNull DerbyDefType _obj, @NotNull NameValueGetter<String> _properties) {
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          // Every property is written even when its key is absent, falling back to the default.
          // This resets leftovers from an earlier import rather than keeping them, and because
          // each setter checks frozen, a frozen target fails on the first one.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * The defaults here must match the field initializers and the fallbacks in
         * importProperties. Export skips a value equal to its default, so a mismatch would drop
         * real values on save. Only the outdated entry passes true as its last argument.
         */
        static final BasicMetaProperty<DerbyDefType, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(LightDefType.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false), 
          new BasicMetaProperty<>(LightDefType.NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted(((Boolean)val).booleanValue()), false), 
          new BasicMetaProperty<>(LightDefType.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, val) -> ((BasicModNamedElement)obj).setNameScripted(((Boolean)val).booleanValue()), false), 
          new BasicMetaProperty<>(LightDefType.NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate(((Boolean)val).booleanValue()), false), 
          new BasicMetaProperty<>(LightDefType.OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, val) -> ((BasicModElement)obj).setOutdated(((Boolean)val).booleanValue()), true)
        };

        static final BasicMetaReference<DerbyDefType, ?>[] _REFERENCES = null;
        /**
         * This is the meta descriptor: it links the kind, the factory, the importer and the
         * property table. There are no child meta objects, so the alias type can never own
         * children, which matches hasChildren returning false.
         */
        static BasicMetaObject<DerbyDefType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, DerbyDefType.class, LightDefType::new, LightDefType::importProperties, LightDefType._PROPERTIES, LightDefType._REFERENCES, (BasicMetaObject<?>[])null);

        @Override
        public @NotNull BasicMetaObject<DerbyDefType> getMetaObject() { return META; }
      }

      static final class LightRoutine extends LightBaseRegularElement implements DerbyRoutine {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() { return ObjectKind.ROUTINE; }

        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<DerbyRoutine> getParentFamily() {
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

        /**
         * Argument is declared as the only child kind, while getFamilies stays empty, matching the
         * null family returned from getArguments.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @Override
        public @NotNull List<? extends ModFamily<?extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

        public int getStoredHashCode() { return myHashCode; }

        /**
         * Arguments are listed as a family kind, yet this always returns the shared null family.
         * So argument lookups see no children and allocate nothing.
         */
        @Override
        public @NotNull ModPositioningNamingFamily<DerbyArgument> getArguments() { return (ModPositioningNamingFamily<DerbyArgument>)NullFamily.INSTANCE; }

        @Override
        public @Nullable String getRealName() { return DerbyGeneratedModelUtil.getRealName(this); }

        @Override
        public @Nullable String getNaturalName() { return DerbyGeneratedModelUtil.getNaturalName(this); }

        @Override
        public @NotNull String identity() { return identity(true); }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() { return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this); }

        @Override
        public @NotNull boolean isElementSurrogate() { return DerbyGeneratedModelUtil.isElementSurrogate(this); }

        /**
         * Only two routines are ordered, and they are compared as overloadables so that overloads
         * with the same name still get a stable order. Any other element type gives 0.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) { return !(other instanceof DerbyRoutine) ? 0 : DerbyGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(DerbyRoutine)other); }

        /**
         * Identity goes through the overloadable form, unlike the alias type. This lets overloaded
         * routines that share a name still have distinct identities.
         */
        @Override
        public @NotNull String identity(boolean includingSurrogate) { return DerbyGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate); }

        @Override
        public @NotNull String getDisplayName() { return DerbyGeneratedModelUtil.getDisplayName(this); }

        @Override
        public @Nullable String getComment() { return DerbyGeneratedModelUtil.getComment(this); }

        @Override
        public void setComment(@Nullable String comment) { DerbyGeneratedModelUtil.setComment(this, comment); }

        @Override
        public boolean isDeterministic() { return DerbyGeneratedModelUtil.isDeterministic(this); }

        @Override
        public void setDeterministic(boolean deterministic) { DerbyGeneratedModelUtil.setDeterministic(this, deterministic); }

        @Override
        public @NotNull List<SourceError> getErrors() { return DerbyGeneratedModelUtil.getErrors(this); }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) { DerbyGeneratedModelUtil.setErrors(this, errors); }

        /**
         * This varargs overload wraps the array and hands it to the list setter. An empty call
         * therefore stores an empty list rather than null.
         */
        public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

        @Override
        public boolean isInvalid() { return DerbyGeneratedModelUtil.isInvalid(this); }

        @Override
        public void setInvalid(boolean invalid) { DerbyGeneratedModelUtil.setInvalid(this, invalid); }

        @Override
        public boolean isObfuscated() { return DerbyGeneratedModelUtil.isObfuscated(this); }

        @Override
        public void setObfuscated(boolean obfuscated) { DerbyGeneratedModelUtil.setObfuscated(this, obfuscated); }

        @Override
        public boolean isWithDebugInfo() { return DerbyGeneratedModelUtil.isWithDebugInfo(this); }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) { DerbyGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }

        @Override
        public boolean isAutoCreated() { return DerbyGeneratedModelUtil.getAutoCreated(this); }

        /**
         * The routine kind takes shift 0 with mask 3, two bits, so it needs bits 0 and 1; the
         * booleans therefore start at shift 2. Mask 3 leaves room for four kind values, and adding
         * a fifth would spill into the bit at mask 4.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                                        |
                                                        PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
        private @Nullable String myExternalName = null;

        @Override
        public @Nullable String getExternalName() { return myExternalName; }

        @Override
        public void setExternalName(@Nullable String externalName) {
          checkFrozen();
          // Null is allowed here: a missing external name is kept as null instead of being turned
          // into the no-name marker that getName uses.
          myExternalName = DerbyImplModel.deduplicateNullable(externalName);
        }

        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() { return myName; }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = DerbyImplModel.deduplicate(name);
        }

        /**
         * Name-quoted for a routine reads shift 3 with mask 8. This differs from the alias type,
         * which uses shift 1 with mask 2, because the kind field shifts the layout here. Take the
         * shift from this class's own initializer, not from the alias type.
         */
        @Override
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Name quoted is kept at bit 3 of the routine's packed byte, above the two-bit routine
          // kind at bits 0-1 and the outdated flag at bit 2. The mask 1<<3 is 8.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 1<<3);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1<<4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 1<<4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1<<5));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 1<<5);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1<<2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 1<<2);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          // Routine kind uses bits 0-1, mask (1<<2)-1 = 3, so at most four distinct compact values
          // fit. A Kind whose compact value exceeds 3 would spill into the outdated bit.
          return (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1<<2)-1), DasRoutine.Kind.class);
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          checkFrozen();
          // Every setter calls checkFrozen first, so a frozen element rejects the change before
          // the packed byte or field is touched.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, (1<<2)-1);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() { return mySourceTextLength; }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are written, the mirror of importProperties, which restores the
         * defaults for absent keys. An export followed by an import therefore round-trips without
         * storing defaults.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String externalName = getExternalName();
          if (externalName != null) consumer.accept("ExternalName", PropertyConverter.export(externalName));
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          DasRoutine.Kind routineKind = getRoutineKind();
          // NONE is the default, so it is left out of the export, just as import falls back to
          // NONE when the key is missing.
          if (routineKind != null && !eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
          int sourceTextLength = getSourceTextLength();
          // Zero is the default length and is not exported; import restores 0 when the key is
          // absent.
          if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so the same import logic can fill any DerbyRoutine, not only this light class.
         * Every property is set, so an absent key resets that property to its default instead of
         * keeping the old value: Name to NO_NAME, booleans to false, RoutineKind to NONE,
         * SourceTextLength to 0.
         */
        static void importProperties(@NotNull DerbyRoutine _obj, @NotNull NameValueGetter<String> _properties) {
          String externalName = _properties.get("ExternalName");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String routineKind = _properties.get("RoutineKind");
          String sourceTextLength = _properties.get("SourceTextLength");
          _obj.setExternalName(externalName != null ? PropertyConverter.importString(externalName) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }

        /**
         * Each entry lists the property, its default, a getter and a setter. The defaults here
         * must match the skip conditions in exportProperties and the fallbacks in
         * importProperties. The last flag is true only for OUTDATED and SOURCE_TEXT_LENGTH.
         */
        static final BasicMetaProperty<DerbyRoutine,?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(EXTERNAL_NAME, null, e -> ((DerbyRoutine)e).getExternalName(), (e, v) -> ((DerbyRoutine)e).setExternalName((String)v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE, e -> ((BasicRoutine)e).getRoutineKind(), (e, v) -> ((BasicModRoutine)e).setRoutineKind((DasRoutine.Kind)v), false),
          new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
        };
        static final BasicMetaReference<DerbyRoutine, ?>[] _REFERENCES = null;

        /**
         * Argument element. Its parent, database, schema and families are all reported as null or
         * empty, so an argument is not linked back into a tree through these accessors.
         */
        static final class LightArgument extends LightBaseRegularElement implements DerbyArgument {
          private int myHashCode;
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
          private @Nullable String myDefaultExpression = null;
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private short myPosition = 0;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ARGUMENT;
          }

          @Override
          public @Nullable Routine getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<DerbyArgument> getParentFamily() {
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

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Stores a hash value supplied from outside, separate from the hashCode method; this
           * class never computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is only defined among arguments; any other kind of element compares as equal,
           * giving 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyArgument)) return 0;
            return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyArgument)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isNotNull() {
            return DerbyGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            DerbyGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          // bits 3-6: outdated, name quoted, name scripted, name surrogate; bits 0-2: argument direction
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1<<6) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1<<5) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1<<4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1<<3) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, (1<<3)-1));

          @Override
          public @NotNull ArgumentDirection getArgumentDirection() {
            // Argument direction takes bits 0-2, mask (1<<3)-1 = 7, which leaves room for up to
            // eight compact values below the flag bits 3-6.
            return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1<<3)-1), ArgumentDirection.class);
          }

          @Override
          public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            checkFrozen();
            // applyCompact replaces only the masked bits, so the four flags in bits 3-6 keep their
            // values when the direction changes.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, (1<<3)-1);
          }

          @Override
          public @NotNull DataType getDataType() { return myDataType; }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @Override
          public @Nullable String getDefaultExpression() { return myDefaultExpression; }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Strings are deduplicated so that equal expressions share one instance across the
            // model; null is accepted and kept as null.
            myDefaultExpression = DerbyImplModel.deduplicateNullable(defaultExpression);
          }

          @Override
          public @NotNull String getName() { return myName; }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is deduplicated in the same way; the field starts as the deduplicated
            // NO_NAME placeholder instead of null.
            myName = DerbyImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // In the argument's byte, name quoted sits at bit 4, mask 16. Bit positions here
            // differ from the routine's layout, so bits must not be copied between the two
            // classes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1<<4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1<<4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1<<5));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1<<5);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1<<6));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1<<6);
          }

          @Override
          public boolean isOutdated() {
            // Outdated sits at bit 3, mask 8, directly above the direction bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1<<3));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1<<3);
          }

          @Override
          public short getPosition() { return myPosition; }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ArgumentDirection v0 = getArgumentDirection();
            // IN is the initial direction packed into the byte and the export default, so only
            // other directions are written.
            if (v0 != null && !eq(v0, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(v0));
            DataType v1 = getDataType();
            // NO_DATA_TYPE is the initial value of myDataType and is not exported.
            if (v1 != null && !eq(v1, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(v1));
            String v2 = getDefaultExpression();
            if (v2 != null) consumer.accept("DefaultExpression", PropertyConverter.export(v2));
            String v3 = getName();
            if (v3 != null && !eq(v3, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(v3));
            boolean v4 = isNameQuoted();
            if (v4) consumer.accept("NameQuoted", PropertyConverter.export(v4));
            boolean v5 = isNameScripted();
            if (v5) consumer.accept("NameScripted", PropertyConverter.export(v5));
            boolean v6 = isNameSurrogate();
            if (v6) consumer.accept("NameSurrogate", PropertyConverter.export(v6));
            boolean v7 = isOutdated();
            if (v7) consumer.accept("Outdated", PropertyConverter.export(v7));
            short v8 = getPosition();
            // Position 0 is the initial value and is not exported. Any nonzero position, negative
            // ones included, is written.
            if (v8 != (short)0) consumer.accept("Position", PropertyConverter.export(v8));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Reads the flat string map for one argument and writes every known property onto the
           * object. A key that is not read here is ignored.
           */
          static void importProperties(@NotNull DerbyArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String argument_direction = _properties.get("ArgumentDirection");
            String data_type = _properties.get("DataType");
            String default_expression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String name_quoted = _properties.get("NameQuoted");
            String name_scripted = _properties.get("NameScripted");
            String name_surrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // Every setter runs even when its key is absent, so a missing key resets the field to
            // its default instead of keeping the earlier value. Each fallback here must match the
            // default given for the same property in _PROPERTIES. For example, no
            // "ArgumentDirection" key gives IN in both places.
            ArgumentDirection BasicArgument_argumentDirection = argument_direction != null ? PropertyConverter.importArgumentDirection(argument_direction) : ArgumentDirection.IN; _obj.setArgumentDirection(BasicArgument_argumentDirection);
            DataType BasicTypedElement_dataType = data_type != null ? PropertyConverter.importDataType(data_type) : ModelConsts.NO_DATA_TYPE; _obj.setDataType(BasicTypedElement_dataType);
            // A missing default expression stays null rather than becoming an empty string,
            // matching the null default in _PROPERTIES.
            String BasicTypedElement_defaultExpression = default_expression != null ? PropertyConverter.importString(default_expression) : null; _obj.setDefaultExpression(BasicTypedElement_defaultExpression);
            String BasicNamedElement_name = name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME; _obj.setName(BasicNamedElement_name);
            boolean BasicNamedElement_nameQuoted = name_quoted != null ? PropertyConverter.importBoolean(name_quoted) : false; _obj.setNameQuoted(BasicNamedElement_nameQuoted);
            boolean BasicNamedElement_nameScripted = name_scripted != null ? PropertyConverter.importBoolean(name_scripted) : false; _obj.setNameScripted(BasicNamedElement_nameScripted);
            boolean BasicNamedElement_nameSurrogate = name_surrogate != null ? PropertyConverter.importBoolean(name_surrogate) : false; _obj.setNameSurrogate(BasicNamedElement_nameSurrogate);
            boolean BasicElement_outdated = outdated != null ? PropertyConverter.importBoolean(outdated) : false; _obj.setOutdated(BasicElement_outdated);
            // Position is parsed as a short, so values outside the short range cannot be held.
            // Without the key, it falls back to 0.
            short BasicArrangedElement_position = position != null ? PropertyConverter.importShort(position) : 0; _obj.setPosition(BasicArrangedElement_position);
          }

          static final BasicMetaProperty<DerbyArgument, ?>[] _PROPERTIES;
          static final BasicMetaReference<DerbyArgument, ?>[] _REFERENCES;

          static { _REFERENCES = null;
            // One descriptor per property, each holding its default, getter and setter. These
            // defaults must stay identical to the fallbacks in importProperties. OUTDATED and
            // POSITION are the only entries that pass true as the last argument.
            _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<DerbyArgument, ArgumentDirection>(ARGUMENT_DIRECTION, ArgumentDirection.IN, basicArgument -> basicArgument.getArgumentDirection(), (basicModArgument, v) -> basicModArgument.setArgumentDirection(v), false),
              new BasicMetaProperty<DerbyArgument, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, basicTypedElement -> basicTypedElement.getDataType(), (basicModTypedElement, v) -> basicModTypedElement.setDataType(v), false),
              new BasicMetaProperty<DerbyArgument, String>(DEFAULT_EXPRESSION, null, basicTypedElement -> basicTypedElement.getDefaultExpression(), (basicModTypedElement, v) -> basicModTypedElement.setDefaultExpression(v), false),
              new BasicMetaProperty<DerbyArgument, String>(NAME, ModelConsts.NO_NAME, basicNamedElement -> basicNamedElement.getName(), (basicModNamedElement, v) -> basicModNamedElement.setName(v), false),
              new BasicMetaProperty<DerbyArgument, Boolean>(NAME_QUOTED, false, basicNamedElement -> basicNamedElement.isNameQuoted(), (basicModNamedElement, v) -> basicModNamedElement.setNameQuoted(v), false),
              new BasicMetaProperty<DerbyArgument, Boolean>(NAME_SCRIPTED, false, basicNamedElement -> basicNamedElement.isNameScripted(), (basicModNamedElement, v) -> basicModNamedElement.setNameScripted(v), false),
              new BasicMetaProperty<DerbyArgument, Boolean>(NAME_SURROGATE, false, basicNamedElement -> basicNamedElement.isNameSurrogate(), (basicModNamedElement, v) -> basicModNamedElement.setNameSurrogate(v), false),
              new BasicMetaProperty<DerbyArgument, Boolean>(OUTDATED, false, basicElement -> basicElement.isOutdated(), (basicModElement, v) -> basicModElement.setOutdated(v), true),
              new BasicMetaProperty<DerbyArgument, Short>(POSITION, (short) 0, basicArrangedElement -> basicArrangedElement.getPosition(), (basicModArrangedElement, v) -> basicModArrangedElement.setPosition(v), true)
            }; }

          /**
           * Static initializers run in textual order, so this field must stay below the static
           * block. Moved above it, it would capture _PROPERTIES and _REFERENCES while they are
           * still null.
           */
          static BasicMetaObject<DerbyArgument> META = new BasicMetaObject<@NotNull DerbyArgument>(ObjectKind.ARGUMENT, DerbyArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override public @NotNull BasicMetaObject<DerbyArgument> getMetaObject() { return META; }
        }

        /**
         * The last argument links LightArgument.META as the child meta object, so arguments are
         * created and imported under a routine.
         */
        static BasicMetaObject<DerbyRoutine> META = new BasicMetaObject<@NotNull DerbyRoutine>(ObjectKind.ROUTINE, DerbyRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, LightArgument.META);

        @Override public @NotNull BasicMetaObject<DerbyRoutine> getMetaObject() { return META; }

      }


      /* package */ static final class LightSequence extends LightBaseRegularElement implements DerbySequence {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SEQUENCE;
        }

        /**
         * The parent, database, schema and family links are all null or empty here, so callers
         * must tolerate a sequence with no enclosing schema.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<DerbySequence> getParentFamily() {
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

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This only caches a value supplied by the caller. Nothing in this class computes it, and
         * it starts at 0.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return DerbyGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return DerbyGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Ordering is defined only against other DerbySequence elements. For any other element
         * kind this returns 0, meaning no preference.
         */
        public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
          if (!(other instanceof DerbySequence)) return 0;

          return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySequence)other);
        }

        @Override
        public @NotNull String identity(final boolean includingSurrogate) {
          return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return DerbyGeneratedModelUtil.getDisplayName(this);
        }

        /**
         * Cache size is not stored for this element. The getter always reports -1 and the setter
         * ignores its argument.
         */
        @Override
        public long getCacheSize() {
          return -1L;
        }

        @Override
        public void setCacheSize(final long cacheSize) {
        }

        @Override
        public @Nullable String getComment() {
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(final @Nullable String comment) {
          DerbyGeneratedModelUtil.setComment(this, comment);
        }

        /**
         * Cycling is not stored for this element. The getter always returns false and the setter
         * ignores its argument.
         */
        @Override
        public boolean isCycled() {
          return false;
        }

        @Override
        public void setCycled(final boolean cycled) {
        }

        @Override
        public boolean isAutoCreated() {
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }

        // Bit-packed boolean flags: outdated, name quoted, name scripted, name surrogate.
        private byte _compact0 = (byte)(
                prepareCompact(compactBoolean(false), 3, 8)
              | prepareCompact(compactBoolean(false), 2, 4)
              | prepareCompact(compactBoolean(false), 1, 2)
              |  prepareCompact(compactBoolean(false), 0, 1)
              );

        /**
         * The name starts as NO_NAME and is deduplicated on every write, so equal names can share
         * one String instance.
         */
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(final @NotNull String name) {
          // Every setter calls checkFrozen() before writing, so a frozen model rejects the change
          // before any field or bit is touched.
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift/mask pair here (1, 2) must match the one in setNameQuoted and in the
          // _compact0 initializer. Otherwise reads and writes would hit different bits.
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          // applyCompact clears the bit selected by shift 1 and mask 2, then ORs in the new value.
          // The other three flags in _compact0 keep their values, so setting quoted on a byte of
          // 0b1001 gives 0b1011.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          // Name scripted lives in bit 2 (mask 4). It is read and written only through this pair.
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // Name surrogate lives in bit 3 (mask 8), the highest bit in use. The byte therefore
          // holds values 0 to 15.
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Outdated lives in bit 0 (mask 1).
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
        }

        /**
         * UNKNOWN is the default. exportProperties omits it, and importProperties restores it when
         * the key is absent.
         */
        @NotNull
        private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

        @Override
        public @NotNull SequenceIdentity getSequenceIdentity() {
          return mySequenceIdentity;
        }

        @Override
        public void setSequenceIdentity(final @NotNull SequenceIdentity sequenceIdentity) {
          checkFrozen();
          mySequenceIdentity = sequenceIdentity;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          // Only values that differ from their defaults are exported: NO_NAME, false and
          // SequenceIdentity.UNKNOWN are skipped. This keeps the output minimal, and
          // importProperties restores the same defaults for missing keys.
          if (name != null && !eq(name, ModelConsts.NO_NAME))
            consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted)
            consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted)
            consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate)
            consumer.accept("NameSurrogate", export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated)
            consumer.accept("Outdated", export(outdated));
          SequenceIdentity sequenceIdentity = getSequenceIdentity();
          if (sequenceIdentity != null && !eq(sequenceIdentity, SequenceIdentity.UNKNOWN))
            consumer.accept("SequenceIdentity", export(sequenceIdentity));
        }

        @Override
        public void importProperties(final @NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /* package */ static void importProperties(final @NotNull DerbySequence _obj, final @NotNull NameValueGetter<String> _properties) {
          // All six keys are read before any setter runs. A missing key resets its property to the
          // default instead of keeping the object's current value, so an import fully overwrites
          // the element.
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sequenceIdentity = _properties.get("SequenceIdentity");
          // The defaults here must match the defaults in exportProperties and _PROPERTIES.
          // Otherwise an export/import round trip would change values.
          _obj.setName(name != null ? (String)importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? (Boolean)importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? (Boolean)importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? (Boolean)importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? (Boolean)importBoolean(outdated) : false);
          _obj.setSequenceIdentity(sequenceIdentity != null ? (SequenceIdentity)importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
        }

        /* package */ static final BasicMetaProperty<DerbySequence, ?> [] _PROPERTIES = new BasicMetaProperty[]{
                                                                                      new BasicMetaProperty<DerbySequence, String>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
                                                                                      new BasicMetaProperty<DerbySequence, SequenceIdentity>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, obj -> ((BasicSequence)obj).getSequenceIdentity(), (obj, value) -> ((BasicModSequence)obj).setSequenceIdentity(value), false),
        };
        /* package */ static final BasicMetaReference<DerbySequence, ?> [] _REFERENCES = null;

        /**
         * The meta object ties the SEQUENCE kind to its factory, importer, property table and
         * references. It lists no child meta objects, which matches hasChildren() returning false.
         */
        static BasicMetaObject<DerbySequence> META = new BasicMetaObject<>(
          ObjectKind.SEQUENCE,
          DerbySequence.class,
          LightSequence::new,
          LightSequence::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject[])null
        );

        @Override
        public @NotNull BasicMetaObject<DerbySequence> getMetaObject() {
          return META;
        }
      }

      static final class LightSynonym extends LightBaseRegularElement implements DerbySynonym {
        private int myHashCode;

        // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        private BasicReference myTargetObject;
        /**
         * Defaults listed here (NO_NAME and false) must agree with the field initializers and with
         * the fallbacks in importProperties.
         */
        static final BasicMetaProperty<DerbySynonym, ?>[] _PROPERTIES =
          new BasicMetaProperty[]{
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, v) -> ((BasicModNamedElement)obj).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, v) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, v) -> ((BasicModElement)obj).setOutdated((Boolean)v), true),
          };
        static final BasicMetaReference<DerbySynonym, ?>[] _REFERENCES =
          new BasicMetaReference[]{
            new BasicMetaReference(TARGET_OBJECT_REF, 5, obj -> ((BasicSynonym)obj).getTargetObject(), obj -> ((BasicSynonym)obj).getTargetObjectRef(), (obj, v) -> ((BasicModSynonym)obj).setTargetObjectRef((BasicReference)v), ContainerUtil.<BasicMetaPropertyId>ar()),
          };
        static BasicMetaObject<DerbySynonym> META =
          new BasicMetaObject<>(ObjectKind.SYNONYM, DerbySynonym.class, LightSynonym::new, LightSynonym::importProperties,
                              (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String v = getName();
            // The name is written only when it differs from NO_NAME, so an element that keeps the
            // default name exports no Name entry; import maps a missing entry back to NO_NAME,
            // which keeps the round trip lossless.
            if ((v != null) && !eq(v, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameQuoted();
            // False is the default for every flag, so only true values are written;
            // importProperties treats an absent key as false, and the two sides must keep the same
            // defaults.
            if (v) {
              consumer.accept("NameQuoted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameScripted();
            if (v) {
              consumer.accept("NameScripted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameSurrogate();
            if (v) {
              consumer.accept("NameSurrogate", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isOutdated();
            if (v) {
              consumer.accept("Outdated", PropertyConverter.export(v));
            }
          }
          {
            BasicReference ref = getTargetObjectRef();
            // A synonym without a target exports nothing for TARGET_OBJECT_REF; importReference on
            // the other side then has no entries to read.
            if (ref != null) {
              ref.exportProperties(TARGET_OBJECT_REF, consumer);
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _input) {
          importProperties(this, _input);
        }

        /**
         * Static so that META can use it as the import function for any DerbySynonym, not only
         * this class; every setter here calls checkFrozen except setTargetObjectRef.
         */
        static void importProperties(@NotNull DerbySynonym _object, @NotNull NameValueGetter<String> _input) {
          String name_raw = _input.get("Name");
          String nameQuoted_raw = _input.get("NameQuoted");
          String nameScripted_raw = _input.get("NameScripted");
          String nameSurrogate_raw = _input.get("NameSurrogate");
          String outdated_raw = _input.get("Outdated");
          // Each property falls back to the same default used in _PROPERTIES when its key is
          // absent, so importing an empty input resets the element to a fresh state rather than
          // keeping old values.
          _object.setName(name_raw == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name_raw));
          _object.setNameQuoted(nameQuoted_raw == null ? false : PropertyConverter.importBoolean(nameQuoted_raw));
          _object.setNameScripted(nameScripted_raw == null ? false : PropertyConverter.importBoolean(nameScripted_raw));
          _object.setNameSurrogate(nameSurrogate_raw == null ? false : PropertyConverter.importBoolean(nameSurrogate_raw));
          _object.setOutdated(outdated_raw == null ? false : PropertyConverter.importBoolean(outdated_raw));
          // The reference is read last and through the meta object, so its entries are looked up
          // under the same TARGET_OBJECT_REF key that exportProperties used.
          _object.setTargetObjectRef(DerbyGeneratedModelUtil.importReference(_object.getMetaObject(), TARGET_OBJECT_REF, _input));
        }

        @NotNull
        @Override
        public BasicMetaObject<DerbySynonym> getMetaObject() {
          return META;
        }

        /**
         * The hash is stored in a field here and not computed, so whoever sets it is responsible
         * for keeping it in step with the element's state.
         */
        protected void setStoredHashCode(int hash) {
          myHashCode = hash;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return DerbyGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return DerbyGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        public boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement e) {
          // Elements of another kind get order 0, so synonyms are only ranked against other
          // synonyms.
          if (!(e instanceof DerbySynonym)) return 0;
          return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySynonym)e);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return DerbyGeneratedModelUtil.getDisplayName(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          DerbyGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public DerbySchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return DerbyGeneratedModelUtil.getPredecessors((BasicSynonym)this);
        }

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // checkFrozen runs before the write, so a frozen element is never left half updated.
          checkFrozen();
          // Names go through deduplicate so equal strings across many elements can share one
          // instance; the field starts with the deduplicated NO_NAME for the same reason.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Bit 1 (mask 2) holds nameQuoted; the shift and mask must match the initializer of
          // _compact0 and the setter below, or the flags would read each other's bits.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean v) {
          checkFrozen();
          // Only the bit under mask 2 is replaced, so the other three flags in _compact0 keep
          // their values; the cast back to byte is safe because all four masks fit in the low four
          // bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 3 (mask 8) is the highest flag in use; a fifth boolean would need mask 16 and a
          // matching entry in the initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Outdated sits in bit 0 (mask 1), so a byte value of 1 means outdated alone, and 9
          // means outdated plus nameSurrogate.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 0, 1);
        }

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.SYNONYM;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<DerbySynonym> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @Nullable
        @Override
        public BasicModMajorObject getTargetObject() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getTargetObjectRef() {
          return myTargetObject;
        }

        @Override
        public void setTargetObjectRef(@Nullable BasicReference ref) {
          myTargetObject = ref;
        }
      }

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<DerbyTable> getParentFamily() {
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
          // The kinds are listed, yet every family getter below returns NullFamily.INSTANCE and
          // getFamilies is empty, so no children are held here.
          return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY,
                               ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyCheck> getChecks() {
          // The raw cast lets the single shared NullFamily instance stand in for each typed
          // family, so callers get a non-null empty family rather than null.
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<DerbyTableColumn> getColumns() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyForeignKey> getForeignKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyIndex> getIndices() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyKey> getKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyTrigger> getTriggers() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        protected void setStoredHashCode(int hash) {
          myHashCode = hash;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return DerbyGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return DerbyGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement e) {
          // Same rule as for synonyms: order is computed only between two tables, anything else
          // yields 0.
          if (!(e instanceof DerbyTable)) return 0;
          return DerbyGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)e);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return DerbyGeneratedModelUtil.getDisplayName(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          DerbyGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }
        /**
         * Six boolean flags share one byte, each with its own bit: temporary is bit 0 (mask 1),
         * system bit 1 (mask 2), outdated bit 2 (mask 4), nameQuoted bit 3 (mask 8), nameScripted
         * bit 4 (mask 16), nameSurrogate bit 5 (mask 32). Each getter and setter must use the same
         * shift and mask pair as here, or two flags would overwrite each other.
         */
        private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 5, 32) | prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));

        private @NotNull String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);


        // name

        @Override
        public @NotNull String getName() {
          // The null check guards the @NotNull contract; myName starts as NO_NAME and setName
          // rejects null, so the report should not trigger.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(14);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(15);
          }
          // Every setter calls checkFrozen before writing, so a frozen element rejects changes
          // rather than being modified in place.
          checkFrozen();
          myName = DerbyImplModel.deduplicate(name);
        }


        // nameQuoted

        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under the mask, and the result is cast back to
          // byte; this works because every mask used here fits within the low six bits.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 3, 8);
        }


        // nameScripted

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 4, 16);
        }


        // nameSurrogate

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 5, 32);
        }


        // outdated

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 2, 4);
        }


        // system

        @Override
        public boolean isSystem() {
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(system), 1, 2);
        }


        // temporary

        @Override
        public boolean isTemporary() {
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(temporary), 0, 1);
        }

        /**
         * A table has no child elements in this model.
         */
        public boolean hasChildren() {
          return false;
        }




        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(16);
          }
          String name = getName();
          // Only values that differ from their defaults are exported, so a name equal to NO_NAME
          // and any false flag are left out; importProperties turns each missing key back into
          // that same default.
          if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
          boolean system = isSystem();
          if (system) consumer.accept("System", export(system));
          boolean temporary = isTemporary();
          if (temporary) consumer.accept("Temporary", export(temporary));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(17);
          }
          importProperties(this, _properties);
        }

        /**
         * Reads every key first and applies the values only afterward, through the public setters,
         * so each value goes through checkFrozen and name deduplication just as an ordinary edit
         * would.
         */
        static void importProperties(@NotNull DerbyTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(18);
          }
          if (_properties == null) {
            $$$reportNull$$$0(19);
          }
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String system = _properties.get("System");
          String temporary = _properties.get("Temporary");

          // Every property is set, present or not, so an import replaces the whole state instead
          // of merging with it; a missing key resets the field to NO_NAME or false.
          _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setSystem(system != null ? importBoolean(system) : false);
          _obj.setTemporary(temporary != null ? importBoolean(temporary) : false);
        }

        // meta

        static final BasicMetaProperty<DerbyTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (g0) -> ((BasicNamedElement)g0).getName(), (g0, g1) -> ((BasicModNamedElement)g0).setName((String)g1), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, (g0) -> ((BasicNamedElement)g0).isNameQuoted(), (g0, g1) -> ((BasicModNamedElement)g0).setNameQuoted((Boolean)g1), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, (g0) -> ((BasicNamedElement)g0).isNameScripted(), (g0, g1) -> ((BasicModNamedElement)g0).setNameScripted((Boolean)g1), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, (g0) -> ((BasicNamedElement)g0).isNameSurrogate(), (g0, g1) -> ((BasicModNamedElement)g0).setNameSurrogate((Boolean)g1), false),
          new BasicMetaProperty<>(OUTDATED, false, (g0) -> ((BasicElement)g0).isOutdated(), (g0, g1) -> ((BasicModElement)g0).setOutdated((Boolean)g1), true),
          new BasicMetaProperty<>(SYSTEM, false, (g0) -> ((BasicTableOrView)g0).isSystem(), (g0, g1) -> ((BasicModTableOrView)g0).setSystem((Boolean)g1), true),
          new BasicMetaProperty<>(TEMPORARY, false, (g0) -> ((BasicTableOrView)g0).isTemporary(), (g0, g1) -> ((BasicModTableOrView)g0).setTemporary((Boolean)g1), false),
        
        };
        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;

                /**
                 * Light check constraint: its packed flags, column list, name and predicate are
                 * held here, while derived values such as comment, real name and the deferrable
                 * flags are delegated to DerbyGeneratedModelUtil.
                 */
                static final class LightCheck extends BaseModel.LightBaseRegularElement implements DerbyCheck {
                  private int myHashCode;

                  @Override
                  @NotNull
                  public ObjectKind getKind() {
                    return ObjectKind.CHECK;
                  }

                  @Override
                  @Nullable
                  public Table getParent() {
                    // A light check reports no parent, no parent family, no database and no
                    // schema; callers walking upward from it always get null.
                    return null;
                  }

                  @Override
                  @Nullable
                  public ModNamingFamily<DerbyCheck> getParentFamily() {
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
                   * Holds a hash value supplied from outside; it is not computed from the fields
                   * and is not refreshed when a setter changes them.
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
                    return DerbyGeneratedModelUtil.getRealName(this);
                  }

                  @Override
                  @Nullable
                  public String getNaturalName() {
                    return DerbyGeneratedModelUtil.getNaturalName(this);
                  }

                  @Override
                  @NotNull
                  public String identity() {
                    return identity(true);
                  }

                  @Override
                  @NotNull
                  public Iterable<? extends BasicElement> getPredecessors() {
                    // Predecessors are looked up by treating the check as a column-bearing
                    // element, so the lookup depends on getColNames.
                    return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation) this);
                  }

                  @Override
                  @NotNull
                  public boolean isElementSurrogate() {
                    return DerbyGeneratedModelUtil.isElementSurrogate(this);
                  }

                  /**
                   * Orders only against other checks; any other kind of element compares as 0,
                   * meaning no defined order between them.
                   */
                  @NotNull
                  public int getDisplayOrder(@NotNull BasicElement other) {
                    if (!(other instanceof DerbyCheck)) {
                      return 0;
                    }
                    return DerbyGeneratedModelUtil.getDisplayOrder((BasicCheck) this, (BasicCheck) other);
                  }

                  @Override
                  @NotNull
                  public String identity(boolean includingSurrogate) {
                    return DerbyGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                  }

                  @Override
                  @NotNull
                  public String getDisplayName() {
                    return DerbyGeneratedModelUtil.getDisplayName(this);
                  }

                  @Override
                  @Nullable
                  public String getComment() {
                    return DerbyGeneratedModelUtil.getComment(this);
                  }

                  @Override
                  public void setComment(@Nullable String comment) {
                    DerbyGeneratedModelUtil.setComment(this, comment);
                  }

                  @Override
                  public boolean isDeferrable() {
                    return DerbyGeneratedModelUtil.isDeferrable(this);
                  }

                  @Override
                  public void setDeferrable(boolean deferrable) {
                    DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
                  }

                  @Override
                  public boolean isDisabled() {
                    return DerbyGeneratedModelUtil.isDisabled(this);
                  }

                  @Override
                  public void setDisabled(boolean disabled) {
                    DerbyGeneratedModelUtil.setDisabled(this, disabled);
                  }

                  @Override
                  public boolean isInitiallyDeferred() {
                    return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
                  }

                  @Override
                  public void setInitiallyDeferred(boolean initiallyDeferred) {
                    DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
                  }

                  @Override
                  public boolean isAutoCreated() {
                    return DerbyGeneratedModelUtil.getAutoCreated(this);
                  }

                    // packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
                    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, (1 << 3)) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, (1 << 2)) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, (1 << 1)) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, (1 << 0)));

                    @NotNull
                    private List<String> myColNames = immutable(Collections.emptyList());

                    @Override
                    @NotNull
                    public List<String> getColNames() {
                        return myColNames;
                    }

                    /**
                     * Every setter calls checkFrozen first, so a frozen element rejects changes
                     * before any field is written.
                     */
                    @Override
                    public void setColNames(@Nullable List<String> colNames) {
                        checkFrozen();
                        // A null argument is passed to immutable as it is, so this class does not
                        // guarantee what getColNames returns after a null is set.
                        myColNames = immutable(colNames);
                    }

                    /**
                     * Varargs convenience overload; an empty call stores an empty list.
                     */
                    public void setColNames(String ...colNames) {
                        setColNames(Arrays.asList(colNames));
                    }


                    @NotNull
                    private String myName = deduplicate(ModelConsts.NO_NAME);

                    @Override
                    @NotNull
                    public String getName() {
                        return myName;
                    }

                    @Override
                    public void setName(@NotNull String name) {
                        checkFrozen();
                        // Names are deduplicated, so equal strings can share a single instance
                        // across many elements.
                        myName = deduplicate(name);
                    }


                    @Override
                    public boolean isNameQuoted() {
                        // Each flag getter masks its own bit out of _compact0; the offset and mask
                        // here must match those in the setter and the initializer, or the flags
                        // will collide.
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, (1 << 1)));
                    }

                    @Override
                    public void setNameQuoted(boolean nameQuoted) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, (1 << 1));
                    }


                    @Override
                    public boolean isNameScripted() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, (1 << 2)));
                    }

                    @Override
                    public void setNameScripted(boolean nameScripted) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, (1 << 2));
                    }


                    @Override
                    public boolean isNameSurrogate() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, (1 << 3)));
                    }

                    @Override
                    public void setNameSurrogate(boolean nameSurrogate) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, (1 << 3));
                    }


                    @Override
                    public boolean isOutdated() {
                        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, (1 << 0)));
                    }

                    @Override
                    public void setOutdated(boolean outdated) {
                        checkFrozen();
                        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, (1 << 0));
                    }


                    @Nullable
                    private String myPredicate = null;

                    @Override
                    @Nullable
                    public String getPredicate() {
                        return myPredicate;
                    }

                    @Override
                    public void setPredicate(@Nullable String predicate) {
                        checkFrozen();
                        // A null predicate stays null; deduplicateNullable allows for that case.
                        myPredicate = deduplicateNullable(predicate);
                    }

                    public boolean hasChildren() {
                        return false;
                    }

                    /**
                     * Only properties that differ from their defaults are written out, such as a
                     * non-empty column list, a name other than NO_NAME, true flags and a non-null
                     * predicate, so a default check exports nothing.
                     */
                    @Override
                    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                        List<String> colNames = getColNames();
                        if (!colNames.isEmpty()) {
                            consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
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
                        String predicate = getPredicate();
                        if (predicate != null) {
                            consumer.accept("Predicate", PropertyConverter.export(predicate));
                        }
                    }

                    @Override
                    public void importProperties(@NotNull NameValueGetter<String> _properties) {
                        importProperties(this, _properties);
                    }

                    /**
                     * Every property is always set; any key that is missing falls back to the same
                     * default that exportProperties leaves out, so an export followed by an import
                     * gives back the original values.
                     */
                    static void importProperties(@NotNull DerbyCheck _obj, @NotNull NameValueGetter<String> _properties) {
                        String colNames = _properties.get("ColNames");
                        String name = _properties.get("Name");
                        String nameQuoted = _properties.get("NameQuoted");
                        String nameScripted = _properties.get("NameScripted");
                        String nameSurrogate = _properties.get("NameSurrogate");
                        String outdated = _properties.get("Outdated");
                        String predicate = _properties.get("Predicate");
                        _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
                        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                        _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
                    }

                    /**
                     * The order and defaults here must agree with exportProperties and
                     * importProperties; OUTDATED is the only entry marked with a final true flag.
                     */
                    static final BasicMetaProperty<DerbyCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                        new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                            value -> ((BasicColumniation) value).getColNames(),
                            (target, value) -> ((BasicModColumniation) target).setColNames((List) value), false),
                        new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                            value -> ((BasicNamedElement) value).getName(),
                            (target, value) -> ((BasicModNamedElement) target).setName((String) value), false),
                        new BasicMetaProperty(NAME_QUOTED, false,
                            value -> ((BasicNamedElement) value).isNameQuoted(),
                            (target, value) -> ((BasicModNamedElement) target).setNameQuoted((Boolean) value), false),
                        new BasicMetaProperty(NAME_SCRIPTED, false,
                            value -> ((BasicNamedElement) value).isNameScripted(),
                            (target, value) -> ((BasicModNamedElement) target).setNameScripted((Boolean) value), false),
                        new BasicMetaProperty(NAME_SURROGATE, false,
                            value -> ((BasicNamedElement) value).isNameSurrogate(),
                            (target, value) -> ((BasicModNamedElement) target).setNameSurrogate((Boolean) value), false),
                        new BasicMetaProperty(OUTDATED, false,
                            value -> ((BasicElement) value).isOutdated(),
                            (target, value) -> ((BasicModElement) target).setOutdated((Boolean) value), true),
                        new BasicMetaProperty(PREDICATE, null,
                            value -> ((BasicCheck) value).getPredicate(),
                            (target, value) -> ((BasicModCheck) target).setPredicate((String) value), false)};
                    static final BasicMetaReference<DerbyCheck, ?>[] _REFERENCES = null;
                    /**
                     * Metadata ties the CHECK kind to this class's constructor and its static
                     * importer; check has no child meta objects.
                     */
                    static BasicMetaObject<DerbyCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, DerbyCheck.class,
                        LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

                    @Override
                    @NotNull
                    public BasicMetaObject<DerbyCheck> getMetaObject() {
                        return META;
                    }
                }




                    /**
                     * Light table column: it stores no fields of its own and answers everything
                     * through fixed values or DerbyGeneratedModelUtil.
                     */
                    static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements DerbyTableColumn {
                        private int myHashCode;

                        @Override
                        @NotNull
                        public ObjectKind getKind() {
                            return ObjectKind.COLUMN;
                        }

                        @Override
                        @Nullable
                        public Table getParent() {
                            return null;
                        }

                        @Override
                        @Nullable
                        public ModPositioningNamingFamily<DerbyTableColumn> getParentFamily() {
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

                        protected void setStoredHashCode(int hashCode) {
                            myHashCode = hashCode;
                        }

                        public int getStoredHashCode() {
                            return myHashCode;
                        }

                        @Override
                        @Nullable
                        public String getRealName() {
                            return DerbyGeneratedModelUtil.getRealName(this);
                        }

                        @Override
                        @Nullable
                        public String getNaturalName() {
                            return DerbyGeneratedModelUtil.getNaturalName(this);
                        }

                        @Override
                        @NotNull
                        public String identity() {
                            return identity(true);
                        }

                        @Override
                        @NotNull
                        public Iterable<? extends BasicElement> getPredecessors() {
                            // Unlike the check, predecessors are resolved for a plain element,
                            // without any column names.
                            return DerbyGeneratedModelUtil.getPredecessors((BasicElement) this);
                        }

                        @Override
                        @NotNull
                        public boolean isElementSurrogate() {
                            return DerbyGeneratedModelUtil.isElementSurrogate(this);
                        }

                        /**
                         * Columns are ordered as arranged elements, meaning by position, and only
                         * against other columns; any other element compares as 0.
                         */
                        @NotNull
                        public int getDisplayOrder(@NotNull BasicElement other) {
                            if (!(other instanceof DerbyTableColumn)) {
                                return 0;
                            }
                            return DerbyGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
                        }

                        @Override
                        @NotNull
                        public String identity(boolean includingSurrogate) {
                            return DerbyGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                        }

                        @Override
                        @NotNull
                        public String getDisplayName() {
                            return DerbyGeneratedModelUtil.getDisplayName(this);
                        }

                        @Override
                        public boolean isAutoInc() {
                            return DerbyGeneratedModelUtil.isAutoInc(this);
                        }
          @Override
          public void setAutoInc(boolean autoInc) {
            DerbyGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          @Nullable
          public String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return DerbyGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            DerbyGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into one byte: NameSurrogate, NameScripted, NameQuoted, Outdated, NotNull
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            if (myDataType == null) $$$reportNull$$$0(8);
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(9);
            // Every setter goes through checkFrozen before writing, so a frozen element rejects
            // changes the same way for plain fields and packed flags.
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Nullable
          @Override
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Default expressions are deduplicated like names, so equal strings across many
            // columns can share one instance. A null stays null.
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            if (myName == null) $$$reportNull$$$0(10);
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(11);
            checkFrozen();
            // Names go through deduplicate so identical names across the model share storage. The
            // field starts as the deduplicated NO_NAME sentinel, not null.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted lives at shift 2, mask 4, so it is set exactly when bit value 4 is
            // present in _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The cast to byte is enough, because every mask here is at most 16 and the packed
            // value never goes past 31.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * A position is a short, so ordinals above 32767 cannot be stored. The value 0 means
           * "unset" and is neither exported nor distinguished from a real position of 0.
           */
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
          private SequenceIdentity mySequenceIdentity = null;

          @Nullable
          @Override
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          /**
           * Columns are leaves of the model tree, so they never report children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(12);
            do {
              {
                DataType dataType = getDataType();
                // Comparison is done with eq against the sentinel rather than a null check alone,
                // because the field is never null. The sentinel is how "no type" is represented.
                if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                String defaultExpression = getDefaultExpression();
                if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              {
                String name = getName();
                if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              {
                boolean notNull = isNotNull();
                if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              {
                boolean outdated = isOutdated();
                if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              {
                short position = getPosition();
                // A position of 0 is indistinguishable from "not set" here, matching the (short)0
                // default in import and in _PROPERTIES.
                if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              }
              {
                SequenceIdentity sequenceIdentity = getSequenceIdentity();
                if (sequenceIdentity != null) consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
            while (false);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(13);
            importProperties(this, _properties);
          }

          /**
           * This sets every property unconditionally, so a key missing from _properties resets
           * that property to its default instead of keeping the current value. Importing is
           * therefore a full overwrite, not a merge. It is static so the meta object can apply it
           * to any DerbyTableColumn, not only this class.
           */
          static void importProperties(@NotNull DerbyTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(14);
            if (_properties == null) $$$reportNull$$$0(15);
            String dataType    = _properties.get("DataType");
            String defaultExpression  = _properties.get("DefaultExpression");
            String name        = _properties.get("Name");
            String nameQuoted  = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull     = _properties.get("NotNull");
            String outdated    = _properties.get("Outdated");
            String position    = _properties.get("Position");
            String sequenceIdentity = _properties.get("SequenceIdentity");

            // The fallback defaults here must stay identical to those in exportProperties and
            // _PROPERTIES. Otherwise an export/import round trip would change values.
            _obj.setDataType     (dataType != null ? PropertyConverter.importDataType                    (dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression  (defaultExpression != null ? PropertyConverter.importString     (defaultExpression) : null);
            _obj.setName         (name != null ? PropertyConverter.importString                         (name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted    (nameQuoted != null ? PropertyConverter.importBoolean                (nameQuoted) : false);
            _obj.setNameScripted  (nameScripted != null ? PropertyConverter.importBoolean              (nameScripted) : false);
            _obj.setNameSurrogate (nameSurrogate != null ? PropertyConverter.importBoolean             (nameSurrogate) : false);
            _obj.setNotNull      (notNull != null ? PropertyConverter.importBoolean                    (notNull) : false);
            _obj.setOutdated     (outdated != null ? PropertyConverter.importBoolean                   (outdated) : false);
            // The conversion goes through importShort, so a stored value outside the short range
            // cannot be represented in the column.
            _obj.setPosition     (position != null ? PropertyConverter.importShort                     (position) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
          }

          /**
           * Each entry pairs a property with its default, getter and setter. The defaults must
           * agree with export/import. The casts rely on DerbyTableColumn implementing every one of
           * the Basic* interfaces listed. Only OUTDATED and POSITION pass true as the final flag.
           */
          static final BasicMetaProperty<DerbyTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(DATA_TYPE,  ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(), (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION,   null,  e -> ((BasicTypedElement)e).getDefaultExpression(), (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
            new BasicMetaProperty(NAME,          ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED,     false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED,    false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE,   false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(NOT_NULL,       false, e -> ((BasicTypedElement)e).isNotNull(), (e, v) -> ((BasicModTypedElement)e).setNotNull((Boolean)v), false),
            new BasicMetaProperty(OUTDATED,       false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
            new BasicMetaProperty(POSITION,        (short)0, e -> ((BasicArrangedElement)e).getPosition(), (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true),
            new BasicMetaProperty(SEQUENCE_IDENTITY,   null,  e -> ((BasicTableColumn)e).getSequenceIdentity(), (e, v) -> ((BasicModTableColumn)e).setSequenceIdentity((SequenceIdentity)v), false)
          };
          static final BasicMetaReference<DerbyTableColumn, ?>[] _REFERENCES = null;
          /**
           * This binds the column kind to its factory, its importer and the property table above.
           * It has no references and no child metadata, which is consistent with hasChildren
           * returning false.
           */
          static BasicMetaObject<DerbyTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, DerbyTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);
          @NotNull
          @Override
          public BasicMetaObject<DerbyTableColumn> getMetaObject() {
            if (META == null) $$$reportNull$$$0(16);
            return META;
          }
                    }

        static final class LightForeignKey extends LightBaseRegularElement implements DerbyForeignKey {
          private int myHashCode;

          /**
           * The stored hash code is only a cached value held by this element. Nothing in this
           * class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }
          /**
           * This foreign key reports no parent, database or schema, and no families. Anything that
           * walks up or down from it stops here.
           */
          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<DerbyForeignKey> getParentFamily() {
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
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Nullable
          @Override
          public String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument identity includes surrogate parts, being the same as identity(true).
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the BasicForeignKey overload of getPredecessors.
            return DerbyGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is defined only among foreign keys. Any other element compares as 0, meaning
           * no preference. Two foreign keys are ordered by their column lists via
           * BasicColumniation.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyForeignKey)) return 0;
            return DerbyGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }
          public boolean hasChildren() {
            return false;
          }

          // Packed bits: 9 nameSurrogate, 8 nameScripted, 7 nameQuoted, 6 outdated, 3-5 onDelete, 0-2 onUpdate
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));
          /**
           * Default column list is an empty immutable list, so getColNames never returns null and
           * exportProperties can test isEmpty without a null check.
           */
          @NotNull private List<String> myColNames = DerbyImplModel.immutable(Collections.emptyList());
          /**
           * Names start as ModelConsts.NO_NAME rather than null; exportProperties skips the name
           * while it still equals that value.
           */
          @NotNull private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
          @NotNull private List<String> myRefColNames = DerbyImplModel.immutable(Collections.emptyList());
          @Nullable private String myRefKeyName = null;
          /**
           * Unlike the other fields, this reference is left null until setRefTableRef is called or
           * properties are imported.
           */
          private BasicReference myRefTable;

          @Override
          @Nullable
          public String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return DerbyGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return DerbyGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            DerbyGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every setter calls checkFrozen before writing, so a frozen element rejects the
            // change before any field is touched.
            checkFrozen();
            // Stores through immutable, so later changes to the caller's list cannot reach this
            // element; a null argument is passed to immutable as is.
            myColNames = DerbyImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience overload; an empty call stores an empty list.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Deduplicated so equal names across elements can share one string instance.
            myName = DerbyImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 7 of the packed short, mask 128 (1 << 7).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 7 is rewritten; the other packed properties in _compact0 keep their values.
            // The int result is cast back to short, which fits because the highest mask used is
            // 512.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }

          @Override
          @NotNull
          public CascadeRule getOnDelete() {
            // onDelete occupies bits 3-5 (mask 56 = 0b111000), so at most eight enum ordinals fit;
            // a CascadeRule with more constants would overflow into bit 6 (outdated).
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            // onUpdate occupies bits 0-2 (mask 7), again limited to eight enum ordinals.
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          @Override
          @NotNull
          public List<String> getRefColNames() {
            return myRefColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = DerbyImplModel.immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            // Null is allowed and kept as null, unlike the name, which has a NO_NAME default.
            myRefKeyName = DerbyImplModel.deduplicateNullable(refKeyName);
          }

          @Override
          @Nullable
          public DerbyTable getRefTable() {
            // Always returns null here; the referenced table is only reachable through
            // getRefTableRef.
            return null;
          }

          @Override
          @Nullable
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * No checkFrozen call here, so the reference can still be replaced on a frozen element.
           */
          @Override
          public void setRefTableRef(@Nullable BasicReference ref) {
            myRefTable = ref;
          }

          /**
           * Writes only values that differ from their defaults (empty lists, NO_NAME, false,
           * no_action, null), so an element in its default state exports nothing. importProperties
           * relies on this by restoring the same defaults for missing keys.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            CascadeRule onDelete = getOnDelete();
            if (onDelete != null && !eq(onDelete, CascadeRule.no_action)) consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !eq(onUpdate, CascadeRule.no_action)) consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
            String refKeyName = getRefKeyName();
            if (refKeyName != null) consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
            BasicReference refTable = getRefTableRef();
            // The reference writes its own keys under REF_TABLE_REF instead of a single value.
            if (refTable != null) refTable.exportProperties(REF_TABLE_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the same import logic can be supplied to META as a method reference. Every
           * property is set, including ones absent from the input, so importing resets fields not
           * present to their defaults instead of keeping earlier values.
           */
          static void importProperties(@NotNull DerbyForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read first, and the setters run only afterwards.
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String onDelete = _properties.get("OnDelete");
            String onUpdate = _properties.get("OnUpdate");
            String outdated = _properties.get("Outdated");
            String refColNames = _properties.get("RefColNames");
            String refKeyName = _properties.get("RefKeyName");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
            // The reference is imported through the meta object's REF_TABLE_REF descriptor rather
            // than a plain key, matching how exportProperties writes it.
            _obj.setRefTableRef(DerbyGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * The entries, with their defaults, must match the defaults used in the field
           * initializers, exportProperties and importProperties; a mismatch would make a default
           * value export or import differently.
           */
          static final BasicMetaProperty<DerbyForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<DerbyForeignKey, List<String>>(COL_NAMES, Collections.<String>emptyList(), obj -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames(value), false),
            new BasicMetaProperty<DerbyForeignKey, String>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
            new BasicMetaProperty<DerbyForeignKey, CascadeRule>(ON_DELETE, CascadeRule.no_action, obj -> ((BasicForeignKey)obj).getOnDelete(), (obj, value) -> ((BasicModForeignKey)obj).setOnDelete(value), false),
            new BasicMetaProperty<DerbyForeignKey, CascadeRule>(ON_UPDATE, CascadeRule.no_action, obj -> ((BasicForeignKey)obj).getOnUpdate(), (obj, value) -> ((BasicModForeignKey)obj).setOnUpdate(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
            new BasicMetaProperty<DerbyForeignKey, List<String>>(REF_COL_NAMES, Collections.<String>emptyList(), obj -> ((BasicForeignKey)obj).getRefColNames(), (obj, value) -> ((BasicModForeignKey)obj).setRefColNames(value), false),
            new BasicMetaProperty<DerbyForeignKey, String>(REF_KEY_NAME, null, obj -> ((BasicForeignKey)obj).getRefKeyName(), (obj, value) -> ((BasicModForeignKey)obj).setRefKeyName(value), false),
          };

          /**
           * The 1 passed here is given without explanation in the shown code; the empty array
           * lists no property ids for this reference.
           */
          static final BasicMetaReference<DerbyForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference<DerbyForeignKey, DerbyTable>(REF_TABLE_REF, 1, obj -> ((BasicForeignKey)obj).getRefTable(), obj -> ((BasicForeignKey)obj).getRefTableRef(), (obj, value) -> ((BasicModForeignKey)obj).setRefTableRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

          /**
           * Ties the foreign key kind to its constructor, importer, property list and reference
           * list.
           */
          static BasicMetaObject<DerbyForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, DerbyForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<DerbyForeignKey> getMetaObject() {
            return META;
          }
        }

        /**
         * Index element. Five boolean properties share one byte (_compact0), while column names,
         * reverse column names and the name are separate fields. Every setter calls checkFrozen
         * before changing state.
         */
        static final class LightIndex extends BaseModel.LightBaseRegularElement implements DerbyIndex {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind res = ObjectKind.INDEX;
            return res;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<DerbyIndex> getParentFamily() {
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

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> res = Collections.emptyList();
            return res;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
            return res;
          }

          /**
           * Stores a precomputed hash; this class never derives or checks it.
           */
          protected void setStoredHashCode(int code) {
            myHashCode = code;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String _res = identity(true);
            return _res;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> _res = DerbyGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            return _res;
          }

          @Override
          public boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Returns 0 (no ordering) for anything that is not a DerbyIndex, so mixed kinds compare
           * as equal.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyIndex)) return 0;
            return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyIndex) other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String _res = DerbyGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            return _res;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String res = DerbyGeneratedModelUtil.getDisplayName(this);
            return res;
          }

          @Override
          public boolean isClustering() {
            return DerbyGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            DerbyGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          @Nullable
          public String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          @Nullable
          public String getCondition() {
            return DerbyGeneratedModelUtil.getCondition((BasicIndex) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            DerbyGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return DerbyGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            DerbyGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }


          // Bit flags: 0 unique, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 =
              (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 1, 0x2) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 0, 0x1));
          /**
           * Starts as an immutable empty list, so getColNames never returns null even before
           * import.
           */
          @NotNull
          private List<String> myColNames = DerbyImplModel.immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            @NotNull List<String> res = myColNames;
            return res;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Check the frozen state before replacing the list, so a frozen element is never
            // half-updated.
            this.checkFrozen();
            // The list passes through immutable, so later changes to the caller's list are not
            // expected to show up here.
            myColNames = DerbyImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience; Arrays.asList wraps the array and the overload above then makes
           * the result immutable.
           */
          public void setColNames(@NotNull String... colNames) {
            setColNames(Arrays.asList(colNames));
          }
          @NotNull
          private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            @NotNull String res = myName;
            return res;
          }

          @Override
          public void setName(@NotNull String name) {
            this.checkFrozen();
            // Names go through deduplicate so that equal strings across the model can share one
            // instance.
            myName = DerbyImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // Bit 2 (mask 0x4) of _compact0 holds NameQuoted; the getter and setter must use the
            // same shift and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            this.checkFrozen();
            // applyCompact rewrites only the masked bit and leaves the other four flags in the
            // byte intact. For example, 0x01 (unique) with nameQuoted=true becomes 0x05.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 0x4);
          }
          @Override
          public boolean isNameScripted() {
            // Bit 3 (mask 0x8) holds NameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 0x8);
          }
          @Override
          public boolean isNameSurrogate() {
            // Bit 4 (mask 0x10) holds NameSurrogate, the highest bit used, so the value always
            // fits in a byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 0x10);
          }
          @Override
          public boolean isOutdated() {
            // Bit 1 (mask 0x2) holds Outdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 0x2);
          }
          @NotNull
          private Set<String> myReverseColNames = DerbyImplModel.immutable(Collections.<String>emptySet());

          @Override
          @NotNull
          public Set<String> getReverseColNames() {
            @NotNull Set<String> res = myReverseColNames;
            return res;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            this.checkFrozen();
            myReverseColNames = DerbyImplModel.immutable(reverseColNames);
          }

          @Override
          public boolean isUnique() {
            // Bit 0 (mask 0x1) holds Unique.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setUnique(boolean unique) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 0x1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: empty collections, the NO_NAME
           * placeholder and false flags are omitted. importProperties restores exactly those
           * defaults for absent keys, so an export followed by an import round-trips.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // Comparing against NO_NAME keeps the placeholder out of the output; an index that was
            // never named exports no Name key.
            if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }
            boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, which META also uses as its import function.
            importProperties(this, _properties);
          }

          /**
           * All keys are read first, then every setter runs. A missing key resets that property to
           * its default instead of keeping the old value, so importing onto an existing object
           * fully overwrites it. Each setter calls checkFrozen, so importing into a frozen element
           * fails.
           */
          static void importProperties(@NotNull DerbyIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String unique = _properties.get("Unique");
            // The defaults here must match the ones in _PROPERTIES and the skip rules in
            // exportProperties, or round-trips will drift.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames):Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name):ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted):false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted):false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate):false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated):false);
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames):Collections.<String>emptySet());
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique):false);
          }

          /**
           * One descriptor per property in the same order as export and import: key constant,
           * default, getter, setter and a final flag. OUTDATED is the only entry whose flag is
           * true. Setters cast to the Mod interface that declares them.
           */
          static final BasicMetaProperty<DerbyIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(
              DerbyIndex.COL_NAMES,
              Collections.emptyList(),
              (DerbyIndex o)->
                o.getColNames(),
              (DerbyIndex o, List<String> v)-> ((BasicModColumniation) o).setColNames(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME,
              ModelConsts.NO_NAME,
              (DerbyIndex o)->
                o.getName(),
              (DerbyIndex o, String v)-> ((BasicModNamedElement) o).setName(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME_QUOTED,
              false,
              (DerbyIndex o)->
                o.isNameQuoted(),
              (DerbyIndex o, Boolean v)-> ((BasicModNamedElement) o).setNameQuoted(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME_SCRIPTED,
              false,
              (DerbyIndex o)->
                o.isNameScripted(),
              (DerbyIndex o, Boolean v)-> ((BasicModNamedElement) o).setNameScripted(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME_SURROGATE,
              false,
              (DerbyIndex o)->
                o.isNameSurrogate(),
              (DerbyIndex o, Boolean v)-> ((BasicModNamedElement) o).setNameSurrogate(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.OUTDATED,
              false,
              (DerbyIndex o)->
                o.isOutdated(),
              (DerbyIndex o, Boolean v)-> ((BasicModElement) o).setOutdated(v),
              true),
            new BasicMetaProperty<>(
              DerbyIndex.REVERSE_COL_NAMES,
              Collections.emptySet(),
              (DerbyIndex o)->
                o.getReverseColNames(),
              (DerbyIndex o, Set<String> v)-> ((BasicModIndex) o).setReverseColNames(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.UNIQUE,
              false,
              (DerbyIndex o)->
                o.isUnique(),
              (DerbyIndex o, Boolean v)-> ((BasicModIndex) o).setUnique(v),
              false)
          };

          static final BasicMetaReference<DerbyIndex, ?>[] _REFERENCES = null;

          /**
           * Ties the INDEX kind to its constructor, the static importer and the property table.
           * There are no references and no child kinds, which is consistent with hasChildren
           * returning false.
           */
          static BasicMetaObject<DerbyIndex> META = new BasicMetaObject<>(
              ObjectKind.INDEX, DerbyIndex.class,
              LightIndex::new,
              LightIndex::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[]) null
          );

          @Override
          @NotNull
          public BasicMetaObject<DerbyIndex> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends LightBaseRegularElement implements DerbyKey {
          /**
           * Property table that drives generic copying and comparison of keys. Each entry pairs a
           * property id and its default with a getter and a setter, and the order here need not
           * match the bit order in _compact0. Only OUTDATED passes true as the final flag, so a
           * change to that flag alters how the generic machinery treats that one property.
           */
          static final BasicMetaProperty<DerbyKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COL_NAMES,
                                    Collections.<String>emptyList(),
                                    element -> ((BasicColumniation)element).getColNames(),
                                    (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value), false),
            new BasicMetaProperty<>(NAME,
                                    ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty<>(NAME_QUOTED,
                                    Boolean.FALSE,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED,
                                    Boolean.FALSE,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty<>(NAME_SURROGATE,
                                    Boolean.FALSE,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty<>(OUTDATED,
                                    Boolean.FALSE,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty<>(PRIMARY,
                                    Boolean.FALSE,
                                    element -> ((BasicKey)element).isPrimary(),
                                    (element, value) -> ((BasicModKey)element).setPrimary((Boolean)value), false)
          };

          /**
           * The key holds one reference, to its underlying index, with cardinality 1 and no extra
           * property ids. The reference is stored as an unresolved BasicReference and is exported
           * and imported under UNDERLYING_INDEX_REF.
           */
          static final BasicMetaReference<DerbyKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1,
                                     element -> ((BasicKey)element).getUnderlyingIndex(),
                                     element -> ((BasicKey)element).getUnderlyingIndexRef(),
                                     (element, value) -> ((BasicModKey)element).setUnderlyingIndexRef((BasicReference)value),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * Meta descriptor for keys, built from LightKey::new and the static importProperties. It
           * must be declared after _PROPERTIES and _REFERENCES, because static initialisers run in
           * textual order and would otherwise see null arrays. The null array means keys declare
           * no child meta objects, which agrees with hasChildren returning false.
           */
          static BasicMetaObject<DerbyKey> META = new BasicMetaObject<>(ObjectKind.KEY, DerbyKey.class, LightKey::new,
                                                                        LightKey::importProperties, _PROPERTIES, _REFERENCES,
                                                                        (BasicMetaObject[])null);

          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<DerbyKey> getParentFamily() {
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

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Returns 0 for any element that is not a DerbyKey, so keys are only ordered against
           * other keys and count as equal to everything else.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyKey)) {
              return 0;
            }
            return DerbyGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return DerbyGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return DerbyGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            DerbyGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<DerbyKey> getMetaObject() {
            return META;
          }

          // Packed flags: bit 0 primary, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Column names are kept behind immutable(), so the list returned by getColNames cannot
           * be altered to bypass checkFrozen; an empty list is the default, and export omits it.
           */
          private @NotNull List<String> myColNames = immutable(Collections.<String>emptyList());
          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> value) {
            // checkFrozen runs before the assignment so that a frozen element is rejected while
            // its state is still unchanged. Every setter in this class follows that order except
            // setUnderlyingIndexRef.
            checkFrozen();
            myColNames = immutable(value);
          }

          @Override
          public void setColNames(String... value) {
            // Arrays.asList wraps the varargs array, and the other overload then passes it through
            // immutable(), so the caller's array is not handed out directly by getColNames.
            setColNames(Arrays.asList(value));
          }

          /**
           * The name starts as ModelConsts.NO_NAME rather than null; export skips the name when it
           * equals NO_NAME, and import restores NO_NAME when "Name" is absent.
           */
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // Names go through deduplicate(), like the field initialiser, so equal strings across
            // many elements can share one instance.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // The five boolean flags share the single byte _compact0. Each accessor passes a
            // (shift, mask) pair, where the mask equals 1 << shift: bit 2 uses mask 4, and bit 4
            // uses mask 16. A new flag must take an unused bit, and with five bits already in use,
            // at most three more fit in a byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // applyCompact rewrites only the bits under the mask and leaves the other four flags
            // intact. The result is cast back to byte, which cannot lose anything while every mask
            // is below 256.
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

          @Override
          public boolean isPrimary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPrimary(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          private BasicReference myUnderlyingIndex;
          @Override
          public @Nullable DerbyIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          public @Nullable BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference value) {
            myUnderlyingIndex = value;
          }

          /**
           * Writes only the values that differ from the defaults used by importProperties: an
           * empty column list, NO_NAME, and false for each flag. An export followed by an import
           * therefore reproduces the same state, and adding a property means updating both methods
           * in step.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // The null test cannot succeed, because getName is @NotNull and the field is never set
            // to null. The check that actually skips the name is the comparison with NO_NAME.
            if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static so that META can use it as an importer for any DerbyKey, not only for
           * LightKey. Every property is assigned, including absent ones, which are reset to their
           * defaults, so importing into an existing element fully replaces its earlier state
           * instead of merging with it. Because every setter except setUnderlyingIndexRef calls
           * checkFrozen, importing into a frozen element fails on the first setter.
           */
          static void importProperties(@NotNull DerbyKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String primary = _properties.get("Primary");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // The reference is reconstructed from the same property map by way of the meta object,
            // matching the exportProperties call on UNDERLYING_INDEX_REF. When no reference is
            // present it may yield null, which export also skips.
            _obj.setUnderlyingIndexRef(DerbyGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }
        }

        /**
         * The trigger carries no property or reference tables of its own in this class, and its
         * parent, database and schema accessors all return null.
         */
        static final class LightTrigger extends LightBaseRegularElement implements DerbyTrigger {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<DerbyTrigger> getParentFamily() {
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

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * This only records a hash value supplied by the caller and never computes one, so the
           * stored value is meaningful only after the caller has set it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }
          /**
           * Five trigger properties share this one byte: bits 0-2 hold the turn enum, bit 3
           * outdated, bit 4 nameQuoted, bit 5 nameScripted, bit 6 nameSurrogate. Each getter and
           * setter must use the same shift and mask as here, or one property will overwrite
           * another.
           */
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x07));
          private @NotNull Set<TrigEvent> myEvents = immutable(Collections.emptySet());
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private int mySourceTextLength = 0;

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Another element that is not a DerbyTrigger compares as equal (0), so only trigger
           * pairs get a real ordering. The check also keeps the cast below from failing.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyTrigger)) {
              return 0;
            }
            return DerbyGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @NotNull List<String> getColNames() {
            return DerbyGeneratedModelUtil.getColNames(this);
          }

          @Override
          public void setColNames(@NotNull List<String> value) {
            DerbyGeneratedModelUtil.setColNames(this, value);
          }

          /**
           * Varargs convenience for callers, which wraps the values in a fixed-size list and
           * passes them to the List overload.
           */
          public void setColNames(String... value) {
            setColNames(Arrays.asList(value));
          }

          @Override
          public @Nullable String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            DerbyGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public @Nullable String getCondition() {
            return DerbyGeneratedModelUtil.getCondition((BasicTrigger) this);
          }

          @Override
          public void setCondition(@Nullable String value) {
            DerbyGeneratedModelUtil.setCondition(this, value);
          }

          @Override
          public boolean isDisabled() {
            return DerbyGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean value) {
            DerbyGeneratedModelUtil.setDisabled(this, value);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            return DerbyGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> value) {
            DerbyGeneratedModelUtil.setErrors(this, value);
          }

          /**
           * Varargs convenience for callers, which wraps the values in a fixed-size list and
           * passes them to the List overload.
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

          @Override
          public @NotNull Set<TrigEvent> getEvents() {
            return myEvents;
          }

          @Override
          public void setEvents(@Nullable Set<TrigEvent> value) {
            // Every setter calls checkFrozen before writing, so a frozen model cannot change
            // through this element.
            checkFrozen();
            // The stored set is passed through immutable, and the setter accepts null although
            // getEvents is @NotNull. Any change to this has to keep getEvents returning a non-null
            // set.
            myEvents = immutable(value);
          }

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // Names are passed through deduplicate, as in the field initializer, so equal names
            // across elements can share a single instance.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // The shift and mask must match isNameQuoted and the initializer (bit 4, 0x10). Using
            // another bit here would silently flip a different property.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 0x10);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 0x20);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 0x40);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x08);
          }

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
          public @Nullable TrigTurn getTurn() {
            // Three bits give eight codes for the nullable turn, and null takes one of them. If
            // TrigTurn grows past what fits in the rest, the mask and the bits above it must move.
            return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x07), TrigTurn.class);
          }

          @Override
          public void setTurn(@Nullable TrigTurn value) {
            checkFrozen();
            // The shift and mask must match getTurn and the initializer. A wider value would spill
            // into the outdated bit at 0x08.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(value), 0, 0x07);
          }

          /**
           * A trigger has no child kinds: its META passes null where the table lists its children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<DerbyTrigger> getMetaObject() {
            return META;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) {
              consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            }

            String name = getName();
            // The name is written only when it differs from the NO_NAME placeholder.
            // importProperties turns a missing "Name" back into NO_NAME, so the round trip gives
            // the same value.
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

            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }

            TrigTurn turn = getTurn();
            if (turn != null) {
              consumer.accept("Turn", PropertyConverter.export(turn));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, including those missing from the input, which fall back to
           * their defaults. Importing therefore resets the whole trigger rather than merging into
           * what it held. Each setter calls checkFrozen, so this fails on a frozen element.
           */
          static void importProperties(@NotNull DerbyTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            String events = _properties.get("Events");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");

            // The default values here must match the ones in _PROPERTIES and the skip conditions
            // in exportProperties. If they differ, a property left out on export would come back
            // with another value.
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
          }

          /**
           * The entries give the property, its default, a getter, a setter and a flag. Only
           * OUTDATED and SOURCE_TEXT_LENGTH pass true for that flag. The defaults must agree with
           * the field initializers and the import fallbacks.
           */
          static final BasicMetaProperty<DerbyTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<DerbyTrigger, Set<TrigEvent>>(EVENTS, Collections.emptySet(), e -> e.getEvents(), (e, v) -> e.setEvents(v), false),
            new BasicMetaProperty<DerbyTrigger, String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
            new BasicMetaProperty<DerbyTrigger, Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<DerbyTrigger, Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<DerbyTrigger, Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<DerbyTrigger, Boolean>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
            new BasicMetaProperty<DerbyTrigger, Integer>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e, v) -> e.setSourceTextLength(v), true),
            new BasicMetaProperty<DerbyTrigger, TrigTurn>(TURN, null, e -> e.getTurn(), (e, v) -> e.setTurn(v), false)
          };

          static final BasicMetaReference<DerbyTrigger, ?>[] _REFERENCES = null;

          /**
           * This ties the trigger kind to its constructor, its static importer, its property table
           * and its references. The table's META below lists it as a child kind.
           */
          static BasicMetaObject<DerbyTrigger> META = new BasicMetaObject<>(
            ObjectKind.TRIGGER,
            DerbyTrigger.class,
            LightTrigger::new,
            LightTrigger::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );
        }

        /**
         * The order of the child metas is the order the table's child kinds are registered in.
         * LightTrigger.META must already be set when this initializer runs.
         */
        static BasicMetaObject<DerbyTable> META = new BasicMetaObject<>(
          ObjectKind.TABLE,
          DerbyTable.class,
          LightTable::new,
          LightTable::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{
            LightCheck.META,
            LightTableColumn.META,
            LightForeignKey.META,
            LightIndex.META,
            LightKey.META,
            LightTrigger.META
          }
        );

        @Override
        public @NotNull BasicMetaObject<DerbyTable> getMetaObject() {
          return META;
        }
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

        static final BasicMetaReference<DerbyView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements DerbyViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() { return ObjectKind.COLUMN; }

          /**
           * Parent, family, database and schema are all null here, so code holding only this
           * element cannot walk up to its view or schema.
           */
          @Override
          @Nullable
          public View getParent() { return null; }

          @Override
          @Nullable
          public ModPositioningNamingFamily<DerbyViewColumn> getParentFamily() { return null; }

          @Override
          public BasicDatabase getDatabase() { return null; }

          @Override
          public DerbySchema getSchema() { return null; }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

          private int myHashCode;

          /**
           * The hash code is kept as an externally supplied value and is not derived from the
           * fields, so changing the name or position does not update it.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

          public int getStoredHashCode() { return myHashCode; }

          @Override
          @Nullable
          public String getRealName() { return DerbyGeneratedModelUtil.getRealName(this); }

          @Override
          @Nullable
          public String getNaturalName() { return DerbyGeneratedModelUtil.getNaturalName(this); }

          @Override
          @NotNull
          public String identity() { return identity(true); }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() { return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this); }

          @Override
          @NotNull
          public boolean isElementSurrogate() { return DerbyGeneratedModelUtil.isElementSurrogate(this); }

          /**
           * Elements that are not view columns give 0, meaning no ordering relative to this
           * column; only view columns are passed on for comparison.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            return !(other instanceof DerbyViewColumn)
                   ? 0
                   : DerbyGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(DerbyViewColumn)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) { return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

          @Override
          @NotNull
          public String getDisplayName() { return DerbyGeneratedModelUtil.getDisplayName(this); }

          @Override
          @Nullable
          public String getComment() { return DerbyGeneratedModelUtil.getComment(this); }

          @Override
          public void setComment(@Nullable String comment) { DerbyGeneratedModelUtil.setComment(this, comment); }

          @Override
          public boolean isComputed() { return DerbyGeneratedModelUtil.isComputed(this); }

          @Override
          public void setComputed(boolean computed) { DerbyGeneratedModelUtil.setComputed(this, computed); }

          @Override
          @Nullable
          public String getDefaultExpression() { return DerbyGeneratedModelUtil.getDefaultExpression(this); }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) { DerbyGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }

          /**
           * Auto-created is computed on demand and has no field here; it is not among the stored,
           * exported or imported properties.
           */
          @Override
          public boolean isAutoCreated() { return DerbyGeneratedModelUtil.getAutoCreated(this); }

          // packed flags: notNull (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() { return myDataType; }
          /**
           * The data type is stored as given, without deduplication, unlike the name.
           */
          @Override
          public void setDataType(@NotNull final DataType dataType) { checkFrozen(); myDataType = dataType; }


          /**
           * Names are passed through deduplicate both at initialization and in setName, so equal
           * names can share one string instance across the model.
           */
          @NotNull
          private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() { return myName; }
          /**
           * checkFrozen runs before the assignment, so a frozen element rejects the change and
           * keeps its old name.
           */
          @Override
          public void setName(@NotNull final String name) { checkFrozen(); myName = DerbyImplModel.deduplicate(name); }


          /**
           * Bit 2 with mask 4 must match the slot reserved for nameQuoted in the _compact0
           * initializer; reusing another flag's index or mask would make two properties share a
           * bit.
           */
          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }
          /**
           * applyCompact rewrites only the masked bit and keeps the other four flags, so the
           * setters can run in any order; the int result is narrowed back to byte, which holds all
           * five bits (masks 1 to 16).
           */
          @Override
          public void setNameQuoted(final boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4); }



          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }
          @Override
          public void setNameScripted(final boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8); }



          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16); }



          @Override
          public boolean isNotNull() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }
          @Override
          public void setNotNull(final boolean notNull) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1); }



          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
          @Override
          public void setOutdated(final boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2); }



          private short myPosition = 0;

          @Override
          public short getPosition() { return myPosition; }
          @Override
          public void setPosition(final short position) { checkFrozen(); myPosition = position; }

          public boolean hasChildren() { return false; }



          /**
           * Only values that differ from their defaults are written: a column with no data type,
           * the default name, all flags false and position 0 produces no entries. importProperties
           * rebuilds those omitted values from the same defaults, so the two methods must agree on
           * every default.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            DataType dataType = getDataType();
            // The null checks cannot fire for fields declared @NotNull; the comparison against the
            // default is what decides whether the value is written.
            if (dataType != null && !DerbyImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
            if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean notNull = isNotNull();
            if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // Position 0 is the default and is skipped, so a column stored at position 0 comes
            // back at 0 when the key is absent.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));

          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) { importProperties(this, _properties); }

          /**
           * Every property is set, and a key that is absent resets that property to its default
           * instead of keeping the object's current value. Importing an empty getter therefore
           * returns the object to its initial state, not to an unchanged one. Because each setter
           * calls checkFrozen first, importing into a frozen element fails on the first setter,
           * the data type.
           */
          static void importProperties(@NotNull final DerbyViewColumn _obj,
                                       @NotNull final NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so a failure in the getter leaves the
            // object untouched.
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // An absent value becomes (short)0, which matches the field initializer and the
            // default in the POSITION meta property.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * Each entry pairs a property with its default, getter and setter; the defaults here
           * must equal the ones used in exportProperties and importProperties. The last argument
           * is true only for OUTDATED and POSITION.
           */
          static final BasicMetaProperty<DerbyViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)};


          static final BasicMetaReference<DerbyViewColumn, ?>[] _REFERENCES = null;

          /**
           * This element has no child kinds, so the child meta-object array is null. It matches
           * hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<DerbyViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, DerbyViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<DerbyViewColumn> getMetaObject() {
            return META;
          }
        }


        /**
         * A view lists the view-column meta object as its only child kind, which is how columns
         * are attached under a view while the column itself reports no parent.
         */
        static BasicMetaObject<DerbyView>
          META = new BasicMetaObject<>(ObjectKind.VIEW, DerbyView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
                                     new BasicMetaObject[]{LightViewColumn.META});

        @Override
        @NotNull
        public BasicMetaObject<DerbyView> getMetaObject() {
          return META;
        }
      }

      /**
       * Tables, views, routines, sequences, synonyms and defined types can live only under a
       * schema, never directly under the root.
       */
      static BasicMetaObject<DerbySchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA,
        DerbySchema.class,
        LightSchema::new,
        LightSchema::importProperties,
        _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
        LightDefType.META,
        LightRoutine.META,
        LightSequence.META,
        LightSynonym.META,
        LightTable.META,
        LightView.META
      }
      );

      @Override
      public @NotNull BasicMetaObject<DerbySchema> getMetaObject() {
        return META;
      }
    }

    /**
     * Child kinds listed here decide which element types a root can hold: only roles and schemas.
     */
    static BasicMetaObject<DerbyRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      DerbyRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
      LightRole.META,
      LightSchema.META
    }
    );

    @Override
    public @NotNull BasicMetaObject<DerbyRoot> getMetaObject() {
      // Every root shares this one static meta object.
      return META;
    }
  }

  /**
   * Root of the Derby model tree; it holds the role and schema families and keeps its stored
   * properties in the delegate.
   */
  static final class Root extends BaseRoot<DerbyRoot> implements DerbyRoot {
    private final BaseNamingFamily<Role> myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE,
      Role::new);
    /**
     * Set in the constructor rather than at the field, unlike the roles family; both families are
     * given this root.
     */
    private final BaseNamingFamily<Schema> mySchemas;

    private Root(@NotNull DerbyImplModel model) {
      super(model);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA,
        Schema::new);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Yields all roles first, then all schemas, following the order of getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies and cover the same kinds as familyOf.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoles, mySchemas);
    }

    @Override
    public boolean hasChildren() {
      return !myRoles.isEmpty() || !mySchemas.isEmpty();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Elements that are not Derby roots get 0, so they have no defined order relative to this
      // root.
      if (!(other instanceof DerbyRoot)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // The root always reports itself as current and never as substituted; the matching setters
      // ignore their argument.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @Override
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A root sits above schemas, so it has no schema of its own.
      return null;
    }

    @Override
    @NotNull
    public Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends DerbyRole> getRoles() {
      return myRoles;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends DerbySchema> getSchemas() {
      return mySchemas;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind other than ROLE and SCHEMA.
      if(kind == ObjectKind.ROLE) return myRoles;
      if(kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters return early on an unchanged value so that modifying(true) is reached only when
      // the delegate really changes.
      if (getDbms().equals(dbms)) return;
      // modifying(true) runs before the delegate is written, so the change is flagged before the
      // new value is stored.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq compares two nullable levels, so clearing a level that is already null does nothing.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to upper case, so setDefaultCasing ignores what it is given.
      return BasicNamespace.UPPER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }
  }

  static final class Schema extends BaseRegularElement<DerbySchema> implements DerbySchema {
    private final @NotNull BaseNamingFamily<Sequence> mySequences;
    private final @NotNull BaseNamingFamily<Table> myTables;
    private final @NotNull BaseNamingFamily<View> myViews;
    /**
     * This family is created by a field initializer, while the others are created in the
     * constructor body. Both run before the constructor finishes, so every family is non-null once
     * a Schema is built.
     */
    private final @NotNull BaseNamingFamily<DefType> myDefTypes = new BaseNamingFamily<>(this, ALIAS_TYPE, DefType::new);
    private final @NotNull BaseNamingFamily<Routine> myRoutines;
    private final @NotNull BaseNamingFamily<Synonym> mySynonyms;
    private boolean mySubstituted = false;

    @Override
    public @NotNull ObjectKind getKind() {
      return SCHEMA;
    }

    /**
     * Each family is owned by this schema and builds its elements through the given constructor
     * reference for its kind.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myRoutines = new BaseNamingFamily<>(this, ROUTINE, Routine::new);
      mySequences = new BaseNamingFamily<>(this, SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingFamily<>(this, SYNONYM, Synonym::new);
      myTables = new BaseNamingFamily<>(this, TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the schema family is always the Root, so the cast relies on schemas only
      // being created inside a Root's family.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Children are the union of all six families, flattened in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The position of each kind must match the family at the same index in getFamilies():
      // ALIAS_TYPE goes with myDefTypes, ROUTINE with myRoutines, and so on. Callers that pair the
      // two lists by index would mismatch if only one list were reordered.
      return Arrays.asList(ALIAS_TYPE, ROUTINE, SEQUENCE, SYNONYM, TABLE, VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order also sets the order of getChildren(). Def types come first and views come last.
      return Arrays.asList(myDefTypes, myRoutines, mySequences, mySynonyms, myTables, myViews);
    }

    /**
     * Returns true as soon as any family holds an element; an empty schema gives false.
     */
    @Override
    public boolean hasChildren() {
      return !myDefTypes.isEmpty() ||
             !myRoutines.isEmpty() ||
             !mySequences.isEmpty() ||
             !mySynonyms.isEmpty() ||
             !myTables.isEmpty() ||
             !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Comparing against an element that is not a DerbySchema gives 0, meaning no preference in
     * order.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof DerbySchema)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySchema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is declared @NotNull, but the null check means a missing parent yields a null
      // database instead of an exception.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      // A schema is its own schema, so callers that ask any element for its schema get this when
      // the element is the schema itself.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbySequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbySynonym> getSynonyms() {
      return mySynonyms;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyView> getViews() {
      return myViews;
    }

    /**
     * Returns null for any kind this schema has no family for, for example SCHEMA itself.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ALIAS_TYPE) return myDefTypes;
      if (kind == ROUTINE) return myRoutines;
      if (kind == SEQUENCE) return mySequences;
      if (kind == SYNONYM) return mySynonyms;
      if (kind == TABLE) return myTables;
      if (kind == VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      // modifying(true) is called before the delegate changes, so the change is registered before
      // the value is overwritten.
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Every setter here returns early when the value is unchanged. This means modifying() is
      // only called for a real change, and a no-op set leaves the model untouched.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // name the schema had before.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      modifying(false);
      // Unlike the other setters, this one calls modifying(false) and keeps the flag in a field on
      // this object rather than on the delegate. So it is not exported with the other properties,
      // and the false argument sets it apart from ordinary property edits.
      mySubstituted = substituted;
      DerbyGeneratedModelUtil.setSubstituted(this);
    }
  }
  static final class Role extends BaseModel.BaseRegularElement<DerbyRole> implements DerbyRole {
    private Role(@org.jetbrains.annotations.NotNull BaseModel.BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Root getParent() {
      // The cast assumes every Role family is owned by a Root; a family with any other owner would
      // throw ClassCastException here.
      return (Root)getParentFamily().owner;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseModel.BaseNamingFamily<Role> getParentFamily() {
      // The narrowing cast holds only if Role elements are created in naming families, as the
      // constructor's caller must ensure.
      return (BaseModel.BaseNamingFamily<Role>)super.getParentFamily();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@org.jetbrains.annotations.NotNull String name) {
      // Equal names exit before modifying(true), so renaming to the same name neither marks the
      // model modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename
      // receives it after getName() already returns the new value.
      String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate holds the new name, so the rename handling sees the element with
      // its new name plus the old one.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public void exportProperties(@org.jetbrains.annotations.NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@org.jetbrains.annotations.NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // goes straight through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<@org.jetbrains.annotations.NotNull ? extends BasicModElement> getDasChildren(
      @Nullable ObjectKind childrenKind) {
      // getDasChildren defers to the shared util even though getChildren is always empty here, so
      // the two need not agree.
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, childrenKind);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    /**
     * A Role is a leaf: it has no child families, and familyOf returns null for every kind.
     */
    public boolean hasChildren() {
      return false;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@org.jetbrains.annotations.NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity() {
      // Equivalent to identity(true), so surrogate parts are included by default.
      return identity(true);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch is only defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema comes from the root, not from the parent chain; it is null when there is no
      // root.
      DerbyRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @org.jetbrains.annotations.NotNull
    public int getDisplayOrder(@org.jetbrains.annotations.NotNull BasicElement other) {
      // Elements of another type compare as equal (0), so ordering is only defined among roles.
      if(!(other instanceof DerbyRole)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRole) other);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }
  }

  static final class Sequence extends BaseModel.BaseRegularElement<DerbySequence> implements DerbySequence {
    private Sequence(@org.jetbrains.annotations.NotNull BaseModel.BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Schema getParent() {
      // The cast assumes every Sequence family is owned by a Schema.
      return (Schema)getParentFamily().owner;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseModel.BaseNamingFamily<Sequence> getParentFamily() {
      // The cast holds only if sequences are kept in naming families.
      return (BaseModel.BaseNamingFamily<Sequence>)super.getParentFamily();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@org.jetbrains.annotations.NotNull String name) {
      // Same rename contract as Role: an unchanged name is a no-op, and the old name is kept for
      // handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getCacheSize() {
      // Cache size is not modelled for Derby; -1 is always returned, and the setter below ignores
      // its argument.
      return -1;
    }

    @Override
    public void setCacheSize(long cacheSize) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@org.jetbrains.annotations.NotNull SequenceIdentity sequenceIdentity) {
      // Compared with equals, so an equal but distinct SequenceIdentity instance does not mark the
      // model modified.
      if(getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isCycled() {
      // Cycling is not modelled; this always returns false, and setCycled discards its value.
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {
    }

    @Override
    public void exportProperties(@org.jetbrains.annotations.NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@org.jetbrains.annotations.NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<@org.jetbrains.annotations.NotNull ? extends BasicModElement> getDasChildren(
      @Nullable ObjectKind childrenKind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, childrenKind);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@org.jetbrains.annotations.NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch is only defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @org.jetbrains.annotations.NotNull
    public int getDisplayOrder(@org.jetbrains.annotations.NotNull BasicElement other) {
      // Non-sequence elements compare as 0; ordering is only defined between sequences.
      if(!(other instanceof DerbySequence)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySequence) other);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }
  }

  // Table element of the Derby model: its child families, and its name and flag accessors.
  static final class Table extends BaseRegularElement<DerbyTable> implements DerbyTable {
    /**
     * Each child family is built with this table as its owner, so every element created through it
     * hangs under this table.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    /**
     * Checks are created in the field initializer and the other families in the constructor; both
     * run before any method can reach a family, so the split in order has no effect.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingFamily<Trigger> myTriggers;

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is cast to Schema, so a table must only be created inside a
      // schema's family; any other owner fails here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are yielded family by family in the order of getFamilies, so all checks come
      // before all columns, and so on.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order must stay in step with getFamilyKinds, so that entry i of each list refers to
      // the same kind.
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      // This checks the six families directly, so it stays consistent with getChildren without
      // having to iterate.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys
        .isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part; use identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // A non-table compares as 0, meaning no relative order, rather than failing.
      if (!(other instanceof DerbyTable)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null branch is only a guard: getParent is declared not null and dereferences the
      // family owner.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyCheck> getChecks() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends DerbyTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyKey> getKeys() {
      return myKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // This returns null for any kind other than the six listed, including TABLE itself, so
      // callers must handle a missing family.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns before modifying(true), so setting the same value neither marks
      // the element as modified nor fires rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the previous value.
      final String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each flag setter follows the same pattern: a no-op when the value is unchanged, otherwise
      // modifying(true) runs first and then the delegate is written.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }
  }

  /**
   * Column of a table. Property reads and writes go to the delegate; derived values such as
   * identity, display name, auto-increment and comment are computed by DerbyGeneratedModelUtil.
   */
  static final class TableColumn extends BaseRegularElement<DerbyTableColumn> implements DerbyTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The parent family's owner is always cast to Table, so a column can only be placed in a
      // family that a Table owns.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // The cast holds only while columns live in a positioning naming family. Any other family
      // type throws ClassCastException here.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Deserialization goes through the metaobject's deserializer rather than the delegate, the
      // reverse of exportProperties.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf: it has no child families, so getChildren, getFamilyKinds, getFamilies,
     * hasChildren and familyOf all report nothing.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Columns sort only against other DerbyTableColumn elements. Any other kind of element
     * compares as equal (0), so mixed lists keep their relative order from this method.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof DerbyTableColumn)) {
        return 0;
      }
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(DerbyTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return DerbyGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean value) {
      DerbyGeneratedModelUtil.setAutoInc(this, value);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      DerbyGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return DerbyGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      DerbyGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * getParent is declared non-null, so this null check never fires in practice; the database is
     * always the table's database.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * getTable may return null, and then no schema is reported.
     */
    @Override
    public @Nullable DerbySchema getSchema() {
      DerbyTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    /**
     * Every setter follows the same order: return early when the value is unchanged, call
     * modifying(true), then write to the delegate. An unchanged value never marks the element as
     * modified.
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Nullable values are compared with DerbyImplModel.eq instead of equals, so null on either
      // side compares without throwing.
      if (DerbyImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name does nothing and sends no rename notification.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the new and the previous name to re-key the element.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (DerbyImplModel.eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }
  // View element: holds the column family and forwards naming, property, error and flag accessors
  // to the delegate and the generated model utilities.
  static final class View extends BaseModel.BaseRegularElement<DerbyView> implements DerbyView {
    /**
     * The only child family of a view. It is created eagerly with this view as owner and builds
     * ViewColumn entries for the COLUMN kind.
     */
    private final BaseModel.BasePositioningNamingFamily<ViewColumn> myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind view = ObjectKind.VIEW;
      if (view == null) $$$reportNull$$$0(0);
      return view;
    }
    /**
     * Created only from within this model. The parent family must be non-null, otherwise
     * IllegalArgumentException is thrown.
     */
    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }
    @Override
    public @NotNull Schema getParent() {
      BaseNamingFamily<View> family = getParentFamily();
      // The parent family's owner is cast to Schema without a check, so a view may only be created
      // inside a schema's view family.
      Schema owner = (Schema)family.owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }
    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      BaseNamingFamily<View> family = (BaseNamingFamily<View>)super.getParentFamily();
      if (family == null) $$$reportNull$$$0(3);
      return family;
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Properties are read by the meta-object's deserializer rather than the delegate. Export, by
      // contrast, goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = DerbyGeneratedModelUtil.getDasChildren(this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family returned by getFamilies(). At present that is only the column
      // family, so the children are exactly the columns.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) $$$reportNull$$$0(8);
      return children;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds, in the same order, as getFamilies() returns families, so each
      // kind lines up with its family.
      List<ObjectKind> kinds = Collections.singletonList(ObjectKind.COLUMN);
      if (kinds == null) $$$reportNull$$$0(9);
      return kinds;
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myColumns);
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }
    /**
     * Checks the column family directly. This is consistent with getChildren because columns are
     * the only family.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }
    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = DerbyGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }
    /**
     * Callers must pass a non-null element. Null throws IllegalArgumentException.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only other views are ranked against this one. Any other element type compares as equal,
      // giving order 0.
      if (!(other instanceof DerbyView)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyView)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = DerbyGeneratedModelUtil.identity(this, includingSurrogate);
      if (result == null) $$$reportNull$$$0(14);
      return result;
    }
    @Override
    public @NotNull String getDisplayName() {
      String displayName = DerbyGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }
    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = DerbyGeneratedModelUtil.getErrors(this);
      if (errors == null) $$$reportNull$$$0(16);
      return errors;
    }
    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) $$$reportNull$$$0(17);
      DerbyGeneratedModelUtil.setErrors(this, errors);
    }
    /**
     * Varargs convenience overload. The array is wrapped as a fixed-size list and handed to the
     * List overload, which applies the null check.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }
    @Override
    public boolean isInvalid() {
      return DerbyGeneratedModelUtil.isInvalid(this);
    }
    @Override
    public void setInvalid(boolean invalid) {
      DerbyGeneratedModelUtil.setInvalid(this, invalid);
    }
    @Override
    public boolean isObfuscated() {
      return DerbyGeneratedModelUtil.isObfuscated(this);
    }
    @Override
    public void setObfuscated(boolean obfuscated) {
      DerbyGeneratedModelUtil.setObfuscated(this, obfuscated);
    }
    @Override
    public boolean isTemporary() {
      return DerbyGeneratedModelUtil.isTemporary(this);
    }
    @Override
    public void setTemporary(boolean temporary) {
      DerbyGeneratedModelUtil.setTemporary(this, temporary);
    }
    @Override
    public boolean isWithDebugInfo() {
      return DerbyGeneratedModelUtil.isWithDebugInfo(this);
    }
    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      DerbyGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      // Resolves the database through the owning schema. It returns null only if getParent()
      // yields null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    /**
     * A view has no indices, keys, foreign keys or checks. These getters return the shared
     * NullFamily instance instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      ModFamily<? extends BasicModIndex> indexes = NullFamily.INSTANCE;
      if (indexes == null) $$$reportNull$$$0(18);
      return indexes;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      ModNamingFamily<? extends BasicModKey> keys = NullFamily.INSTANCE;
      if (keys == null) $$$reportNull$$$0(19);
      return keys;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      ModNamingFamily<? extends BasicModForeignKey> foreignKeys = NullFamily.INSTANCE;
      if (foreignKeys == null) $$$reportNull$$$0(20);
      return foreignKeys;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      ModNamingFamily<? extends BasicModCheck> checks = NullFamily.INSTANCE;
      if (checks == null) $$$reportNull$$$0(21);
      return checks;
    }
    @Override
    public @NotNull ModPositioningNamingFamily<? extends DerbyViewColumn> getColumns() {
      ModPositioningNamingFamily<ViewColumn> columns = myColumns;
      if (columns == null) $$$reportNull$$$0(22);
      return columns;
    }
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(23);
      // COLUMN is the only kind this element owns a family for. Every other kind returns null
      // rather than an empty family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }
    @Override
    public @NotNull String getName() {
      String name = getNameImpl();
      if (name == null) $$$reportNull$$$0(24);
      return name;
    }
    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(25);
      // An unchanged name returns early, so no modification is recorded and handleRename is not
      // called.
      if (getName().equals(name)) return;
      // Every setter marks the element as modified before writing to the delegate. This ordering
      // holds for every change that gets past the equality check.
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // after the new name is already in place.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Setting the same value is a no-op and does not mark the element as modified. The other
      // flag setters and setSourceTextLength follow the same pattern.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }
    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }
    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }
    private static void $$$reportNull$$$0(int i) {
      String str;
      Object[] objArr;
      switch (i) {
        // Return-value sites need two format arguments (class, method) and parameter sites need
        // three (parameter, class, method), so the array size follows the message chosen here.
        default:
          str = "@NotNull method %s.%s must not return null";
          objArr = new Object[2];
          break;
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          objArr = new Object[3];
          break;
      }
      // For parameter sites slot 0 holds the parameter name. For return sites it holds the class
      // path, which the two-argument message prints first.
      switch (i) {
        case 1:
          objArr[0] = "parentFamily";
          break;
        case 5:
          objArr[0] = "consumer";
          break;
        case 6:
          objArr[0] = "_properties";
          break;
        case 13:
          objArr[0] = "other";
          break;
        case 17:
          objArr[0] = "errors";
          break;
        case 23:
          objArr[0] = "kind";
          break;
        case 25:
          objArr[0] = "name";
          break;
        default:
          objArr[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$View";
          break;
      }
      // Slot 1 is the method name for return sites and the class path for parameter sites. Index 0
      // falls to the default and reports getKind.
      switch (i) {
        default:
          objArr[1] = "getKind";
          break;
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          objArr[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$View";
          break;
        case 2:
          objArr[1] = "getParent";
          break;
        case 3:
          objArr[1] = "getParentFamily";
          break;
        case 4:
          objArr[1] = "getDasParent";
          break;
        case 7:
          objArr[1] = "getDasChildren";
          break;
        case 8:
          objArr[1] = "getChildren";
          break;
        case 9:
          objArr[1] = "getFamilyKinds";
          break;
        case 10:
          objArr[1] = "getFamilies";
          break;
        case 11:
        case 14:
          objArr[1] = "identity";
          break;
        case 12:
          objArr[1] = "getPredecessors";
          break;
        case 15:
          objArr[1] = "getDisplayName";
          break;
        case 16:
          objArr[1] = "getErrors";
          break;
        case 18:
          objArr[1] = "getIndices";
          break;
        case 19:
          objArr[1] = "getKeys";
          break;
        case 20:
          objArr[1] = "getForeignKeys";
          break;
        case 21:
          objArr[1] = "getChecks";
          break;
        case 22:
          objArr[1] = "getColumns";
          break;
        case 24:
          objArr[1] = "getName";
          break;
      }
      // Only parameter sites fill slot 2. Return sites leave it unset, which matches their
      // two-element array.
      switch (i) {
        case 1:
          objArr[2] = "<init>";
          break;
        case 5:
          objArr[2] = "exportProperties";
          break;
        case 6:
          objArr[2] = "importProperties";
          break;
        case 13:
          objArr[2] = "getDisplayOrder";
          break;
        case 17:
          objArr[2] = "setErrors";
          break;
        case 23:
          objArr[2] = "familyOf";
          break;
        case 25:
          objArr[2] = "setName";
          break;
      }
      String format = String.format(str, objArr);
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          throw new IllegalArgumentException(format);
        default:
          throw new IllegalStateException(format);
      }
    }
  }

  /**
   * Column of a view: it has no child families, so the children, family kinds, families and
   * familyOf() are always empty or null. Stored values live in the delegate, and every setter
   * returns early on an unchanged value before calling modifying(true).
   */
  static final class ViewColumn extends BaseRegularElement<DerbyViewColumn> implements DerbyViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      // The check can never fire for a constant, but it keeps the @NotNull contract uniform with
      // the other getters.
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    @Override
    @NotNull
    public View getParent() {
      // The owner of the parent family is assumed to be a View. Any other owner fails here with a
      // ClassCastException, which happens before the null check runs.
      View view = (View)getParentFamily().owner;
      if (view == null) {
        $$$reportNull$$$0(2);
      }
      return view;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      BasePositioningNamingFamily<ViewColumn> viewColumnBasePositioningNamingFamily = (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
      if (viewColumnBasePositioningNamingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return viewColumnBasePositioningNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      DerbyView parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      if (properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate. The two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * Always false, matching the empty results of getChildren() and getFamilies().
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always forces ids, for example identity() equals identity(true).
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Only another view column can be ordered against this one. Any other element compares as
      // equal (0).
      if (!(other instanceof DerbyViewColumn)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(DerbyViewColumn)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = DerbyGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      DerbyGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isComputed() {
      return DerbyGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      DerbyGeneratedModelUtil.setComputed(this, value);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return DerbyGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      DerbyGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is declared @NotNull, so the null branch here only covers a parent that
      // slipped past that check.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public DerbySchema getSchema() {
      // Resolved through getView(). A null view yields a null schema instead of an exception.
      DerbyView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // The kind is checked for null but otherwise ignored, since a view column owns no families
      // of any kind.
      return null;
    }

    @NotNull
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(17);
      }
      return dataType;
    }

    public void setDataType(@NotNull DataType value) {
      if (value == null) {
        $$$reportNull$$$0(18);
      }
      // The comparison is made with equals(), not identity, so an equal but distinct DataType
      // instance leaves the element unmodified.
      if (getDataType().equals(value)) {
        return;
      }
      // modifying(true) is called before the delegate is written, and only when the value really
      // changes. The other setters keep the same order.
      modifying(true);
      getDelegate().setDataType(value);
    }

    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    public void setName(@NotNull String _name) {
      if (_name == null) {
        $$$reportNull$$$0(20);
      }
      // An equal name is a no-op, so modifying(true) and the rename handling never run for it.
      if (getName().equals(_name)) return;
      modifying(true);

      // The old name has to be read before the delegate is updated, because handleRename() gets it
      // afterwards and the delegate by then only holds the new name.
      String oldName = getName();
      getDelegate().setName(_name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Position is a short, so positions are limited to 32767.
     */
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 18:
          args[0] = "dataType";
          break;
        case 20:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$ViewColumn";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$ViewColumn";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getDataType";
          break;
        case 19:
          args[1] = "getName";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 18:
          args[2] = "setDataType";
          break;
        case 20:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }
  /**
   * Leaf index element. Most state lives in the delegate, and each setter returns early when the
   * value is unchanged, so a redundant set never marks the element modified.
   */
  static final class Index extends BaseRegularElement<DerbyIndex> implements DerbyIndex {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int objectId) {
      super(parentFamily, objectId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owning family always belongs to a table, so the cast holds for every index built in
      // this model.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An index has no child families, so the child, family and kind queries all return empty and
      // familyOf returns null.
      return JBIterable.empty();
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The identity includes the surrogate part by default.
      return identity(true);
    }


    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Indexes are only ordered against other Derby indexes. Any other element compares as 0.
      return other instanceof DerbyIndex? DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyIndex) other): 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isClustering() {
      return DerbyGeneratedModelUtil.isClustering(this);
    }
    @Override
    public void setClustering(boolean clustering) {
      DerbyGeneratedModelUtil.setClustering(this, clustering);
    }
    @Override
    @Nullable
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    @Nullable
    public String getCondition() {
      return DerbyGeneratedModelUtil.getCondition((BasicIndex)this);
    }
    @Override
    public void setCondition(@Nullable String condition) {
      DerbyGeneratedModelUtil.setCondition(this, condition);
    }
    @Override
    public boolean isFunctionBased() {
      return DerbyGeneratedModelUtil.isFunctionBased(this);
    }
    @Override
    public void setFunctionBased(boolean functionBased) {
      DerbyGeneratedModelUtil.setFunctionBased(this, functionBased);
    }
    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against an unexpected
      // missing parent.
      return parent != null? parent.getDatabase(): null;
    }

    @Override
    @Nullable
    public DerbySchema getSchema() {
      DerbyTable t = getTable();
      return t != null? t.getSchema(): null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Both lists empty means no change, so the call returns without marking the element
      // modified. The early check calls isEmpty on the argument, so a null list throws here even
      // though the parameter is marked nullable.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate changes, so the element is already marked
      // modified when the new value is stored.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    /**
     * This varargs overload goes through the list setter, so it shares the empty-list shortcut.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name is a no-op, so no modification is recorded and handleRename is not
      // run.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous value to re-key this index under its new name.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The name flags below share one pattern: an unchanged value returns before modifying(true),
      // so only real changes are recorded.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // As with column names, two empty sets count as equal and skip modifying(true). A null
      // argument throws on isEmpty before the delegate is reached.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      getDelegate().setUnique(unique);
    }
  }

  /**
   * A key is a leaf in the model. It reports no children, families or family kinds, and familyOf
   * always returns null.
   */
  static final class Key extends BaseRegularElement<DerbyKey> implements DerbyKey {

    private Key(@NotNull BaseFamily<Key> parentFamily, int stamp) {
      super(parentFamily, stamp);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a key's family is always its table, and the cast relies on that.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Key> getParentFamily() {
      // Keys always live in a naming family, so this narrows the inherited return type.
      return (BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the delegate
      // directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind aClass) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, aClass);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }


    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }


    @Override
    public @NotNull String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Keys are only ordered against other keys. Any other element compares as equal (0).
      if (!(other instanceof DerbyKey)) return 0;
      return  DerbyGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(DerbyKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return DerbyGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable( boolean deferrable) {
      DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled( boolean disabled) {
      DerbyGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred( boolean initiallyDeferred) {
      DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so this check only guards a family without an owner.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      // The schema is taken from the table and is null when there is no table.
      final DerbyTable table = ((DerbyKey)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list is treated as no change. A null argument fails here
      // on isEmpty before anything is modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // Every setter calls modifying(true) before writing through the delegate, and returns first
      // when the value is unchanged, so no-op writes never mark the element modified.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs form wraps the array in a fixed-size list and then follows the same no-change
      // rule as the list form.
      setColNames(Arrays.asList(colNames));
    }


  @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so handleRename runs only on a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // afterwards.
      String oldName = getName();
      getDelegate().setName(name);

      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public @Nullable DerbyIndex getUnderlyingIndex() {
      final BasicReference ref = getUnderlyingIndexRef();
      // Resolving goes through the metadata for UNDERLYING_INDEX_REF, so a stored reference that
      // no longer resolves yields null rather than an index.
      return (DerbyIndex)(ref == null ? null : ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // A null reference clears the underlying index and skips simplification.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      // Simplify before comparing so that a reference equal to the stored one after simplification
      // counts as no change and does not mark the element modified.
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }

  static final class ForeignKey extends BaseModel.BaseRegularElement<DerbyForeignKey> implements DerbyForeignKey {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is always cast to Table; an owner of another type throws
      // ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((DerbyForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Properties are read through the meta object's deserializer rather than the delegate,
      // unlike export.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A foreign key has no child elements or families, so these return empty results.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    // Only other foreign keys are ordered relative to this one
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a foreign key compares as 0, meaning no relative order.
      if (!(other instanceof DerbyForeignKey)) {
        return 0;
      }
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(DerbyForeignKey)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return DerbyGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      DerbyGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, so the null branch returns null only if that contract is
      // broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public DerbySchema getSchema() {
      DerbyTable table = getTable();
      // With no table the schema is null.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind has a family under a foreign key.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((DerbyForeignKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list is a no-op, so the element is not marked modified;
      // any other call, including empty over non-empty or equal non-empty lists, marks it
      // modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      // The element is marked modified before the delegate changes; the same order holds in every
      // setter here.
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Wraps the array in a fixed-size list backed by it, so later writes to the array show
      // through that list.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the current name again returns early, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated so that rename handling receives
      // the previous value.
      String oldName = getName();
      ((DerbyForeignKey)getDelegate()).setName(name);
      // Rename handling runs only after the new name is stored and the element is marked modified.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    @NotNull
    public CascadeRule getOnDelete() {
      return ((DerbyForeignKey)getDelegate()).getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      // An equal rule leaves the element unmodified.
      if (getOnDelete().equals(onDelete)) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setOnDelete(onDelete);
    }

    @Override
    @NotNull
    public CascadeRule getOnUpdate() {
      return ((DerbyForeignKey)getDelegate()).getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<String> getRefColNames() {
      return ((DerbyForeignKey)getDelegate()).getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // An empty list replacing an empty list is skipped without marking the element modified;
      // every other call marks it modified, even when the new list equals the old one.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    @Nullable
    public String getRefKeyName() {
      return ((DerbyForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // Null-aware comparison: two nulls count as equal, so clearing an already empty key name is
      // a no-op.
      if (DerbyImplModel.eq(getRefKeyName(), refKeyName)) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    @Nullable
    public DerbyTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // The stored reference is resolved against this element through the REF_TABLE_REF meta
      // reference; a null stored reference yields null without resolving.
      return ref == null ? null : (DerbyTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return ((DerbyForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is stored in its simplified form
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }
  // A check constraint element of the Derby model. Its properties live in a delegate, and every
  // setter skips the write when the value is unchanged, so modifying is only signalled for real
  // edits.
  static final class Check extends BaseModel.BaseRegularElement<DerbyCheck> implements DerbyCheck {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.CHECK;
      if (result == null) {
        $$$reportNull$$$0(0);
      }

      return result;
    }

    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int parentId) {
      super(parentFamily, parentId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is assumed to be a Table; any other owner type makes this
      // cast throw ClassCastException.
      Table result = ((Table)getParentFamily().owner);
      if (result == null) {
        $$$reportNull$$$0(2);
      }

      return result;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Check> getParentFamily() {
      BaseModel.BaseNamingFamily result = ((BaseModel.BaseNamingFamily)super.getParentFamily());
      if (result == null) {
        $$$reportNull$$$0(3);
      }

      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement result = getParent();
      if (result == null) {
        $$$reportNull$$$0(4);
      }

      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }

      ((DerbyCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Properties are read back through the meta object's deserializer, while exportProperties
      // writes them from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children are resolved through the shared utility even though getChildren and getFamilies
      // report none, so the kind filter is applied in one place.
      JBIterable result = DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }

      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A check has no child families, so getChildren, getFamilyKinds, getFamilies and hasChildren
      // all report empty and familyOf returns null for every kind.
      JBIterable result = JBIterable.empty();
      if (result == null) {
        $$$reportNull$$$0(8);
      }

      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(9);
      }

      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(10);
      }

      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity delegates with includingSurrogate set to true, so surrogate
      // names take part in the identity by default.
      String result = identity(true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }

      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable result = DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (result == null) {
        $$$reportNull$$$0(12);
      }

      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement e2) {
      if (e2 == null) {
        $$$reportNull$$$0(13);
      }

      // Checks are only ordered against other DerbyCheck elements; any other element compares as
      // 0, meaning equal, so callers get no ordering across kinds.
      if (!(e2 instanceof DerbyCheck)) return 0;
      // The double cast narrows e2 to DerbyCheck first and then widens it to BasicCheck for the
      // shared comparison.
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(DerbyCheck)e2);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (result == null) {
        $$$reportNull$$$0(14);
      }

      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = DerbyGeneratedModelUtil.getDisplayName(this);
      if (result == null) {
        $$$reportNull$$$0(15);
      }

      return result;
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return DerbyGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      DerbyGeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      DerbyGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      DerbyGeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not-null, so the null branch here is defensive and normally yields
      // the table's database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      // The schema is taken through the table instead of the parent family owner, and it is null
      // whenever the check has no table.
      DerbyTable table = ((DerbyCheck)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List result = ((DerbyCheck)getDelegate()).getColNames();
      if (result == null) {
        $$$reportNull$$$0(17);
      }

      return result;
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // value is dereferenced before any null check, so a null list throws NullPointerException
      // here despite the @Nullable annotation. An empty list leaves the element untouched when the
      // stored column names are already empty, so no modification is recorded.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate is written, so the change is marked before the
      // new value lands; every setter below keeps this order.
      modifying(true);
      ((DerbyCheck)getDelegate()).setColNames(value);
    }

    /**
     * This is a varargs convenience; Arrays.asList produces a fixed-size list backed by the
     * argument array.
     */
    public void setColNames(String... values ) {
      setColNames(Arrays.asList(values));
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      if (result == null) {
        $$$reportNull$$$0(18);
      }
    
      return result;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(19);
      }

      // Renaming to the current name returns early, so handleRename and modifying never run for a
      // no-op rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename
      // receives it after getName already reports the new value.
      String oldName = getName();
      ((DerbyCheck)getDelegate()).setName(value);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setOutdated(value);
    }

    @Override
    public @Nullable String getPredicate() {
      return ((DerbyCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String value) {
      // DerbyImplModel.eq is used here because either side may be null; a null predicate replaced
      // by null is treated as unchanged.
      if (DerbyImplModel.eq(getPredicate(), value)) return;
      modifying(true);
      ((DerbyCheck)getDelegate()).setPredicate(value);
    }

    /**
     * Builds and throws the not-null failure for the given site code. Codes 1, 5, 6, 13, 16 and 19
     * are parameter checks and raise IllegalArgumentException with three format arguments; every
     * other code is a return-value check and raises IllegalStateException with two.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          // The parameter of getDisplayOrder is named e2, yet the message reports it as "other".
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 19:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$Check";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          args[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$Check";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getColNames";
          break;
        case 18:
          args[1] = "getName";
          break;
        // Code 0 falls through to the default case, which is how getKind is reported.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 19:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }
  static final class Routine extends BaseRegularElement<DerbyRoutine> implements DerbyRoutine {
    /**
     * Holds this routine's arguments in a family that keeps both position and name; new members
     * are built with Argument::new and owned by this routine.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Routine> getParentFamily() {
      // Routines always live in a naming family, so the cast narrows the inherited family type for
      // callers that look them up by name.
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    private Routine(@NotNull BaseFamily<Routine> parent, int index) {
      super(parent, index);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is the schema that contains this routine, hence the cast.
      return ((Schema)getParentFamily().owner);
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((DerbyRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Reading goes through the meta object's deserializer, while writing goes to the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; today that is only the arguments, so this yields
      // the arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Defaults to ignoring this element's own surrogate flag when building the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other routines are compared by overload order; any other element ranks equal (0), so
      // mixed lists keep their relative order under a stable sort.
      return other instanceof DerbyRoutine
             ? DerbyGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(DerbyRoutine)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      DerbyGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isDeterministic() {
      return DerbyGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean value) {
      DerbyGeneratedModelUtil.setDeterministic(this, value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return DerbyGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      DerbyGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... _only) {
      // Wraps the varargs array as a fixed-size list view; no arguments gives an empty error list.
      setErrors(Arrays.asList(_only));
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
    public boolean isWithDebugInfo() {
      return DerbyGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      DerbyGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a broken model.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends DerbyArgument> getArguments() {
      return myArguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind chid) {
      // Arguments are the only child kind; every other kind has no family here and yields null.
      if (chid == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      return null;
    }

    @Nullable
    @Override
    public String getExternalName() {
      return ((DerbyRoutine)getDelegate()).getExternalName();
    }

    @Override
    public void setExternalName(@Nullable String value) {
      // Setting an equal value returns early so the element is not marked as modified needlessly;
      // the other setters follow the same pattern.
      if (eq(getExternalName(), value)) return;

      // The modification is announced before the delegate changes, so the model sees the change
      // start while the old value is still in place.
      modifying(true);
      ((DerbyRoutine)getDelegate()).setExternalName(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name is a no-op: no modification flag and no rename handling.
      if (getName().equals(value)) return;

      modifying(true);
      // The old name must be read before the delegate is updated, because afterwards getName
      // returns the new value and the rename handler could not tell what changed.
      String oldName = getName();
      ((DerbyRoutine)getDelegate()).setName(value);
      // Runs after the delegate holds the new name, so the handler sees both the new state and the
      // previous name.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setOutdated(value);
    }

    @Override
    @NotNull
    public DasRoutine.Kind getRoutineKind() {
      return ((DerbyRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind value) {
      // Uses equals rather than identity so that an equal kind value counts as unchanged.
      if (getRoutineKind().equals(value)) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setRoutineKind(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((DerbyRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setSourceTextLength(value);
    }
  }

  /**
   * Argument of a Derby routine. It is always a leaf: it has no child families, so the child and
   * family queries return empty results and familyOf gives null.
   */
  static final class Argument extends BaseRegularElement<DerbyArgument> implements DerbyArgument{

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Routine getParent() {
      // The owner of the parent family is cast to Routine, so an Argument must only be created
      // inside a routine's argument family.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // The cast assumes arguments always live in a positioning naming family, which keeps them
      // ordered by position as well as named.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
     @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }


    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other Derby arguments are ordered against this one. Any other element compares as 0,
      // which means no preference.
      return !(other instanceof DerbyArgument) ? 0 : DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this,comment);
    }

    @Override
    public boolean isNotNull() {
      return DerbyGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      DerbyGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // This null check never fires, because getParent() casts the family owner and is declared
      // not null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      DerbyRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return getDelegate().getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Every setter follows the same rule. An equal value returns early, so the model is not
      // marked as modified and no change is recorded. Otherwise modifying(true) runs before the
      // delegate is written.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      getDelegate().setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String newValue) {
      // The default expression may be null, so a null-tolerant equality is used here instead of
      // equals.
      if (DerbyImplModel.eq(getDefaultExpression(), newValue)) return;
      modifying(true);
      getDelegate().setDefaultExpression(newValue);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so handleRename never runs for an unchanged name.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // it to update anything that refers to the argument by its previous name.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      getDelegate().setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      getDelegate().setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      getDelegate().setNameSurrogate(newValue);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      getDelegate().setOutdated(newValue);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short newValue) {
      // The position is a short. Arguments are compared by value, and an unchanged position does
      // not mark the model as modified.
      if (getPosition() == newValue) return;
      modifying(true);
      getDelegate().setPosition(newValue);
    }
  }

  /**
   * A trigger belongs to one table and has no child families, so child queries return empty
   * results and familyOf always yields null. Property access goes through the delegate or
   * DerbyGeneratedModelUtil.
   */
  static final class Trigger extends BaseRegularElement<DerbyTrigger> implements DerbyTrigger {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is cast to Table without a check. This holds only while
      // triggers are created inside a table's family.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object's deserializer, not the delegate. Export, by
      // contrast, goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    // common functionality: child processing
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    // introspected leaf children - no children for this element(s)
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    // introspected leaf children - no children for this element(s)
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    // introspected leaf children - no children for this element(s)
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    // introspected leaf children - no children for this element(s)
    public boolean hasChildren() {
      return false;
    }

    // common functionality: recognized properties
    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Triggers are ordered only against other Derby triggers. Any other element compares as
      // equal (0).
      if (!(other instanceof DerbyTrigger)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)((DerbyTrigger)other));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    // properties

    @NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return DerbyGeneratedModelUtil.getColNames(this);
    }


    @Override
    public void setColNames(@NotNull List<String> colNames) {
      DerbyGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList, so the list passed on is backed by the
     * caller's array.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }


    @Nullable
    @Override
    public String getCondition() {
      return DerbyGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      DerbyGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      DerbyGeneratedModelUtil.setDisabled(this, disabled);
    }


    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return DerbyGeneratedModelUtil.getErrors(this);
    }


    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      DerbyGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Like setColNames, this wraps the varargs array in a fixed-size list backed by that array
     * before delegating.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }


    @Override
    public boolean isInvalid() {
      return DerbyGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      DerbyGeneratedModelUtil.setInvalid(this, invalid);
    }


    @Override
    public boolean isObfuscated() {
      return DerbyGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      DerbyGeneratedModelUtil.setObfuscated(this, obfuscated);
    }


    @Override
    public boolean isWithDebugInfo() {
      return DerbyGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      DerbyGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, so the null branch acts only as a guard. The database
      // comes from the owning table.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public DerbySchema getSchema() {
      // The schema comes through the owning table. If no table is present, the result is null
      // rather than an exception.
      DerbyTable table = getTable();
      return table == null ? null : table.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }


    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }


    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Skips the write only when both the new and the current event sets are empty, so clearing
      // an already empty set does not mark the model modified. A null argument throws here,
      // because isEmpty is called before any null check.
      if (!(events.isEmpty()) || !(getEvents().isEmpty())) {
        // The modification is announced before the delegate changes, so the model sees it before
        // the new value is stored.
        modifying(true);
        getDelegate().setEvents(events);
      }
    }



    // property delegates (base)
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, which leaves the model unmodified and skips the
      // rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated. Once setName runs, getName
      // already returns the new value, and handleRename would get the wrong name.
      String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate holds the new name, so the rename handling sees both the old and
      // the current name.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each flag setter returns early when the value is unchanged. Only real changes call
      // modifying(true), so reapplying the same value keeps the model clean.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // The same no-op rule applies to the source text length. For example, setting 120 when the
      // length is already 120 marks nothing.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    // property delegates (derby)
    @Nullable
    @Override
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // Compares with DerbyImplModel.eq, not equals, because either turn may be null. Setting the
      // same turn again is a no-op and does not mark the model modified.
      if (DerbyImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }
  }

  static final class Synonym extends BaseRegularElement<DerbySynonym> implements DerbySynonym {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }

    private Synonym(@NotNull BaseFamily<Synonym> parentFamily,
                     int index) {
      super(parentFamily, index);
    }

    
    @Override
    @NotNull
    public Schema getParent() {
      // The parent family's owner is cast to Schema; a synonym lives only in a schema's naming
      // family.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Synonym> getParentFamily() {
      // The cast holds because the constructor receives the family this element belongs to, and
      // synonyms are kept in naming families.
      BaseNamingFamily<Synonym> parentFamily = (BaseNamingFamily<Synonym>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((DerbySynonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // writes the delegate's properties directly.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Children lookup is delegated to the utility even though this element has no families of its
     * own.
     */
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> $result = DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      return $result;
    }

    /**
     * Synonyms are leaves: no child families, no children, and familyOf returns null for every
     * kind.
     */
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      return kinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The one-argument overload is called with true, so the default identity includes surrogate
      // parts.
      final String $result = identity(true);
      return $result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> $result = DerbyGeneratedModelUtil.getPredecessors((BasicSynonym)this);
      return $result;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement another) {
      // Elements of another kind compare as equal (0), so only two synonyms are ordered by the
      // utility.
      if (!(another instanceof DerbySynonym)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySynonym)another);
    }


    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      final String $result = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return $result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      final String $result = DerbyGeneratedModelUtil.getDisplayName(this);
      return $result;
    }

    @Override
    @Nullable
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(final @Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared non-null, so the null check here only matters if the family owner is
      // missing.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }


    @Override
    @NotNull
    public String getName() {
      final String $result = getNameImpl();
      return $result;
    }

    @Override
    public void setName(final @NotNull String s) {
      // An unchanged name returns early, so no modification is recorded and handleRename is not
      // called.
      if (getName().equals(s)) return;
      // modifying(true) runs before the delegate changes, so the model is told of the edit before
      // any state moves.
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name the element had before the change.
      String oldName = getName();
      ((DerbySynonym)getDelegate()).setName(s);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbySynonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      // Each flag setter returns early on an unchanged value, so only real changes are reported
      // through modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((DerbySynonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbySynonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((DerbySynonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbySynonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((DerbySynonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbySynonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((DerbySynonym)getDelegate()).setOutdated(outdated);
    }


    @Override
    @Nullable
    public BasicModMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // Resolution uses the same reference metadata as setTargetObjectRef, so a stored simplified
      // reference resolves back to the object; a null reference yields null without resolving.
      return (BasicModMajorObject)(ref == null ? null : ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF)));
    }

    @Override
    @Nullable
    public BasicReference getTargetObjectRef() {
      return ((DerbySynonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef(@Nullable BasicReference _targetObjectRef) {
      // The reference is simplified against the target-object reference metadata before comparing,
      // so a reference that differs only in form from the stored one counts as unchanged and
      // triggers no modification.
      BasicReference sRef = _targetObjectRef == null ? null : _targetObjectRef.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      // Objects.equals treats two nulls as equal, so clearing an already empty reference is a
      // no-op.
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((DerbySynonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }

  /**
   * Alias type element; it matches the synonym element except that it has no target-object
   * reference.
   */
  static final class DefType extends BaseRegularElement<DerbyDefType> implements DerbyDefType {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ALIAS_TYPE;
    }

    private DefType(@NotNull BaseFamily<DefType> parentFamily,
                     int index) {
      super(parentFamily, index);
    }

    
    @Override
    @NotNull
    public Schema getParent() {
      // As with synonyms, the owning family's owner is always cast to Schema.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<DefType> getParentFamily() {
      BaseNamingFamily<DefType> parentFamily = (BaseNamingFamily<DefType>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((DerbyDefType)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, not through the delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> $result = DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      return $result;
    }

    /**
     * Alias types are leaves: they have no families or children, and familyOf returns null for
     * every kind.
     */
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      return kinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      final String $result = identity(true);
      return $result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // This overload of getPredecessors takes a plain BasicElement, where the synonym's version
      // passes a BasicSynonym.
      final JBIterable<? extends BasicElement> $result = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
      return $result;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement another) {
      // Elements of other kinds compare as equal (0), so only two alias types are ordered by the
      // utility.
      if (!(another instanceof DerbyDefType)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyDefType)another);
    }


    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      final String $result = DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return $result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      final String $result = DerbyGeneratedModelUtil.getDisplayName(this);
      return $result;
    }

    @Override
    @Nullable
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(final @Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }


    @Override
    @NotNull
    public String getName() {
      final String $result = getNameImpl();
      return $result;
    }

    @Override
    public void setName(final @NotNull String s) {
      // An unchanged name returns early, so no modification is recorded and handleRename is not
      // called.
      if (getName().equals(s)) return;
      modifying(true);
      // The old name is taken before the delegate is updated so handleRename gets the previous
      // name.
      String oldName = getName();
      ((DerbyDefType)getDelegate()).setName(s);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyDefType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      // Each flag setter compares first, so a no-op assignment never marks the model as modified.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((DerbyDefType)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyDefType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((DerbyDefType)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyDefType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((DerbyDefType)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyDefType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((DerbyDefType)getDelegate()).setOutdated(outdated);
    }
  }
}
