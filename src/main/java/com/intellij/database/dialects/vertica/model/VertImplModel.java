package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import java.util.Date;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaObject;
import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDataType;
import static com.intellij.database.model.properties.PropertyConverter.importShort;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.util.Collections.emptyList;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.dialects.vertica.model.properties.VertPropertyConverter;
import com.intellij.database.dialects.vertica.model.properties.VertRoutineType;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import java.util.Set;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.util.Functions;
import com.intellij.database.model.ModelIdIndex;
import static com.intellij.database.model.ObjectKind.*;
import java.util.Objects;

/**
 * Vertica model implementation. The nested Light classes follow the object hierarchy: root,
 * database, schema, table, table column. Each class holds the stored properties of one object
 * kind.
 */
final class VertImplModel extends BaseModel implements VertModel {
  @SuppressWarnings("rawtypes")
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(Dbms.VERTICA, LightRoot.META, VertModel.class,
                                                                                    (ModelTextStorage storage) -> new VertImplModel(
                                                                                      storage));

  protected VertImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<VertModel> getMetaModel() {
    return META;
  }

  /**
   * Field initializers run only after super(textStorage) returns. Any call to getRoot() made from
   * the BaseModel constructor therefore sees null.
   */
  private final Root myRoot = new Root(this);

  @NotNull
  @Override
  public VertRoot getRoot() {
    return myRoot;
  }

  /**
   * Root element of the model. Its only child kind is the database, as listed in its META.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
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
    public ModSingletonFamily<VertRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * This lists the one child kind a root may have, even though getFamilies() is empty and
     * hasChildren() is false here.
     */
    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    private int myHashCode = 0;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<VertDatabase> getDatabases() {
      // The raw cast lets one shared empty family serve as a typed family of databases.
      return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * An element that is not a VertRoot compares as equal (0) and is not passed to the util.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof VertRoot)) {
        return 0;
      }
      return VertGeneratedModelUtil.getDisplayOrder(this, ((VertRoot) other));
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    /**
     * Calls are ignored, so getDefaultCasing() always returns MIXED_CASING.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * One byte holds two properties: a boolean at shift 2 (mask 0x4) and a nullable enum in the
     * low two bits (mask 0x3). Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003));

    /**
     * The initial value passes through validateDbms in the same way as values given to setDbms.
     */
    @NotNull private Dbms myDbms = validateDbms(Dbms.VERTICA);

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // The update touches only the bits under mask 3, so the outdated flag in bit 2 is kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Writes only bit 2, so the introspection level stays as it was.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    @Nullable private Version myServerVersion = null;

    @Nullable
    @Override
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from the defaults are written: Dbms other than VERTICA, a non-null
     * level, outdated = true, a non-null version. This works only while these defaults match those
     * in importProperties and _PROPERTIES.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms = getDbms();
      if (dbms != null && !VertImplModel.eq(dbms, Dbms.VERTICA)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All four keys are read before any setter runs. A missing key resets that property to its
     * default and does not keep the current value. Each setter calls checkFrozen first.
     */
    static void importProperties(@NotNull VertRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // An absent "Dbms" means VERTICA, which is why exportProperties leaves VERTICA out.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.VERTICA);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * The order is DBMS, INTROSPECTION_LEVEL, OUTDATED, SERVER_VERSION. Each default (VERTICA,
     * null, false, null) must equal the field initializer and the import default.
     */
    static final BasicMetaProperty<VertRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightRoot.DBMS, Dbms.VERTICA, element -> ((BasicRoot)element).getDbms(), (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true), new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true), new BasicMetaProperty(LightRoot.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightRoot.SERVER_VERSION, null, element -> ((BasicRoot)element).getServerVersion(), (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true)};

    /**
     * The root declares no references. The static block indexes the _REFERENCES of other element
     * classes, never this one.
     */
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * Here getDatabase() returns the element itself and getParent() returns null, so a
     * LightDatabase stands without a root.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {
      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<VertDatabase> getParentFamily() {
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

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // These four kinds are listed as possible children, while every family getter below
        // returns the shared empty family.
        return Arrays.asList(ObjectKind.EXTERNAL_SCHEMA, ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode = 0;

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertHSchema> getHSchemas() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertRole> getRoles() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertSchema> getSchemas() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<VertUser> getUsers() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return VertGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      public String getNaturalName() {
        return VertGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return VertGeneratedModelUtil.getPredecessors(this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return VertGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * A non-database argument gives 0, so mixed kinds keep no defined order against each other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof VertDatabase)) {
          return 0;
        }
        return VertGeneratedModelUtil.getDisplayOrder(this, ((VertDatabase) other));
      }

      @NotNull
      public String identity(boolean includingSurrogate) {
        return VertGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return VertGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return VertGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        VertGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return VertGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The flag is not stored: isSubstituted() always returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // packed flags: current, outdated, name quoted, name scripted, name surrogate in bits 0-4
      private byte _compact0 = (byte)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Only bit 0 changes, so outdated and the name flags keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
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
      /**
       * Long.MIN_VALUE stands for "no object id". Schema export and import treat it the same way.
       */
      private long myObjectId = -9223372036854775808L;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long objectId) {
        checkFrozen();
        myObjectId = objectId;
      }

      @Override
      public boolean isOutdated() {
        // Outdated here is bit 1 (mask 2), not bit 2 as in LightRoot, because the two classes pack
        // their flags differently.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

            /**
             * This writes the same keys that importProperties below reads, each only when it
             * differs from the default used there. Long.MIN_VALUE marks an object id that was
             * never set, and ModelConsts.NO_NAME marks an unset name.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                boolean current = isCurrent();
                if (current) {
                    consumer.accept("Current", PropertyConverter.export(current));
                }
                String name = getName();
                if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                long objectId = getObjectId();
                if (objectId != Long.MIN_VALUE) {
                    consumer.accept("ObjectId", PropertyConverter.export(objectId));
                }
                boolean outdated = isOutdated();
                if (outdated) {
                    consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
                importProperties(this, _properties);
            }

            /**
             * This method is static and takes a VertDatabase, so it can fill any VertDatabase and
             * not only this class; the instance method delegates here. A key that is not present
             * resets its property to the default, as in the schema import.
             */
            static void importProperties(@NotNull VertDatabase _obj, @NotNull NameValueGetter<String> _properties) {
                String current = _properties.get("Current");
                String name = _properties.get("Name");
                String nameQuoted = _properties.get("NameQuoted");
                String nameScripted = _properties.get("NameScripted");
                String nameSurrogate = _properties.get("NameSurrogate");
                String objectId = _properties.get("ObjectId");
                String outdated = _properties.get("Outdated");
                _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
                _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            }

            /**
             * Each entry pairs a property id with its default value, a getter and a setter. The
             * defaults here match the ones that export skips and import restores. Getter and
             * setter cast to the interface that declares the property, so the element has to
             * implement both the read interface and its Mod counterpart.
             */
            static final BasicMetaProperty<VertDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                    new BasicMetaProperty(LightDatabase.CURRENT, false,
                            element -> ((BasicNamespace) element).isCurrent(),
                            (element, value) -> ((BasicModNamespace) element).setCurrent((Boolean) value), true),
                    new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME,
                            element -> ((BasicNamedElement) element).getName(),
                            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
                    new BasicMetaProperty(LightDatabase.NAME_QUOTED, false,
                            element -> ((BasicNamedElement) element).isNameQuoted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
                    new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false,
                            element -> ((BasicNamedElement) element).isNameScripted(),
                            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
                    new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false,
                            element -> ((BasicNamedElement) element).isNameSurrogate(),
                            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
                    new BasicMetaProperty(LightDatabase.OBJECT_ID, Long.MIN_VALUE,
                            element -> ((BasicIdentifiedElement) element).getObjectId(),
                            (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
                    new BasicMetaProperty(LightDatabase.OUTDATED, false,
                            element -> ((BasicElement) element).isOutdated(),
                            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
                    new BasicMetaProperty(LightDatabase.SUBSTITUTED, false,
                            element -> ((BasicNamespace) element).isSubstituted(),
                            (element, value) -> ((BasicModNamespace) element).setSubstituted((Boolean) value), true)};
      /**
       * As with the root, the database's reference table is null, not zero-length.
       */
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

            static final class LightHSchema extends BaseModel.LightBaseRegularElement implements VertHSchema {
                private int myHashCode;

                @Override
                public @NotNull ObjectKind getKind() {
                    return ObjectKind.EXTERNAL_SCHEMA;
                }

                /**
                 * Always null: this schema has no parent database, and getParentFamily is null
                 * too.
                 */
                @Override
                public @Nullable Database getParent() {
                    return null;
                }

                @Override
                public @Nullable ModNamingIdentifyingFamily<VertHSchema> getParentFamily() {
                    return null;
                }

                /**
                 * The schema is its own schema, so callers that walk up to the schema stop here.
                 */
                @Override
                public VertHSchema getSchema() {
                    return this;
                }

                @Override
                public @NotNull List<ObjectKind> getFamilyKinds() {
                    return Collections.singletonList(ObjectKind.FOREIGN_TABLE);
                }

                @Override
                public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                    return Collections.emptyList();
                }

                /**
                 * The hash is only stored and returned here, never computed.
                 */
                protected void setStoredHashCode(int hashCode) {
                    myHashCode = hashCode;
                }

                public int getStoredHashCode() {
                    return myHashCode;
                }

                /**
                 * This always returns the shared NullFamily, cast to a raw family type. Together
                 * with the empty getFamilies and hasChildren returning false, it means this schema
                 * never holds tables, even though getFamilyKinds lists FOREIGN_TABLE.
                 */
                @Override
                public @NotNull ModNamingIdentifyingFamily<VertForeignTable> getTables() {
                    return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
                }

                @Override
                public @Nullable String getRealName() {
                    return VertGeneratedModelUtil.getRealName(this);
                }

                @Override
                public @Nullable String getNaturalName() {
                    return VertGeneratedModelUtil.getNaturalName(this);
                }

                /**
                 * The no-argument form is identity(true), so the surrogate part is included by
                 * default.
                 */
                @Override
                public @NotNull String identity() {
                    return identity(true);
                }

                @Override
                public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                    return VertGeneratedModelUtil.getPredecessors((BasicElement) this);
                }

                @Override
                @NotNull
                public boolean isElementSurrogate() {
                    return VertGeneratedModelUtil.isElementSurrogate(this);
                }

                /**
                 * Any element that is not a VertHSchema gives 0, meaning no ordering preference
                 * against it.
                 */
                @NotNull
                public int getDisplayOrder(@NotNull BasicElement other) {
                    if (!(other instanceof VertHSchema)) {
                        return 0;
                    }
                    return VertGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (VertHSchema) other);
                }

                @Override
                public @NotNull String identity(boolean includingSurrogate) {
                    return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
                }

                @Override
                public @NotNull String getDisplayName() {
                    return VertGeneratedModelUtil.getDisplayName(this);
                }

                @Override
                public @Nullable String getComment() {
                    return VertGeneratedModelUtil.getComment(this);
                }

                @Override
                public void setComment(@Nullable String comment) {
                    VertGeneratedModelUtil.setComment(this, comment);
                }

                @Override
                public boolean isAutoCreated() {
                    return VertGeneratedModelUtil.getAutoCreated(this);
                }

                /**
                 * Substituted is not stored. This setter ignores its argument, and isSubstituted
                 * always returns false.
                 */
                @Override
                public void setSubstituted(boolean substituted) {

                }

                public boolean isSubstituted() {
                    return false;
                }

                // boolean flags and the introspection level packed into one byte
                private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

                /**
                 * Layout of _compact0: bits 0-1 (mask 3) hold the introspection level code, bit 2
                 * (mask 4) Current, bit 3 (mask 8) Outdated, bit 4 (mask 16) NameQuoted, bit 5
                 * (mask 32) NameScripted, bit 6 (mask 64) NameSurrogate. Every getter and setter
                 * for a field must use that field's shift and mask pair. A wrong or overlapping
                 * mask would let one setter change another field's bits. Example: with Current and
                 * Outdated set, the flag bits are 4 | 8 = 12; with all five flags set they are
                 * 124, so bit 7 is never used.
                 */
                @Override
                public boolean isCurrent() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                }

                @Override
                public void setCurrent(boolean current) {
                    // checkFrozen runs before the write. If it throws, the packed byte keeps its
                    // old value. The other setters follow the same order.
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
                }

                @Override
                public @Nullable Level getIntrospectionLevel() {
                    return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
                }

                @Override
                public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
                    checkFrozen();
                    // The level code must fit in the two bits of mask 3. A wider code would spill
                    // into the Current bit.
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
                }

                /**
                 * null means the schema was never introspected; export skips it and import
                 * restores null.
                 */
                @Nullable
                private Date myIntrospectionTimestamp = null;

                @Override
                public @Nullable Date getIntrospectionTimestamp() {
                    return myIntrospectionTimestamp;
                }

                @Override
                public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
                    checkFrozen();
                    myIntrospectionTimestamp = introspectionTimestamp;
                }

                /**
                 * 0 means no version recorded; export omits it and import falls back to it.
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
                private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

                @Override
                public @NotNull String getName() {
                    return myName;
                }

                /**
                 * Every name goes through VertImplModel.deduplicate, just like the initial NO_NAME
                 * value. A setter that skipped this step would store names differently from the
                 * field initializer.
                 */
                @Override
                public void setName(@NotNull String name) {
                    checkFrozen();
                    myName = VertImplModel.deduplicate(name);
                }

                @Override
                public boolean isNameQuoted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                }

                @Override
                public void setNameQuoted(boolean nameQuoted) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
                }

                @Override
                public boolean isNameScripted() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                }

                @Override
                public void setNameScripted(boolean nameScripted) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
                }

                @Override
                public boolean isNameSurrogate() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
                }

                @Override
                public void setNameSurrogate(boolean nameSurrogate) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
                }

                /**
                 * Long.MIN_VALUE means no object id. Export skips this value, and import restores
                 * it when the key is missing.
                 */
                private long myObjectId = Long.MIN_VALUE;

                @Override
                public long getObjectId() {
                    return myObjectId;
                }

                @Override
                public void setObjectId(long objectId) {
                    checkFrozen();
                    myObjectId = objectId;
                }

                @Override
                public boolean isOutdated() {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                }

                @Override
                public void setOutdated(boolean outdated) {
                    checkFrozen();
                    _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
                }

                @Override
                public boolean hasChildren() {
                    return false;
                }

                /**
                 * A value is written only when it differs from its default: false, null, 0,
                 * ModelConsts.NO_NAME or Long.MIN_VALUE. The static importProperties puts back
                 * exactly these defaults for missing keys, so exporting and then importing gives
                 * the same state. A new property or a changed default must be updated in both
                 * methods.
                 */
                @Override
                public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                    boolean current = isCurrent();
                    if (current) {
                        consumer.accept("Current", PropertyConverter.export(current));
                    }
                    Level introspectionLevel = getIntrospectionLevel();
                    if (introspectionLevel != null) {
                        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
                    }
                    Date introspectionTimestamp = getIntrospectionTimestamp();
                    if (introspectionTimestamp != null) {
                        consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
                    }
                    int introspectionVersion = getIntrospectionVersion();
                    if (introspectionVersion != 0) {
                        consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
                    }
                    String name = getName();
                    if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                    long objectId = getObjectId();
                    if (objectId != Long.MIN_VALUE) {
                        consumer.accept("ObjectId", PropertyConverter.export(objectId));
                    }
                    boolean outdated = isOutdated();
                    if (outdated) {
                        consumer.accept("Outdated", PropertyConverter.export(outdated));
                    }
                }

                @Override
                public void importProperties(@NotNull NameValueGetter<String> _properties) {
                    importProperties(this, _properties);
                }

                /**
                 * All keys are read before any setter runs. A missing key sets the property back
                 * to its default rather than keeping the old value. Importing into an object that
                 * is already filled therefore resets every property whose key is absent from the
                 * source.
                 */
                static void importProperties(@NotNull VertHSchema _obj, @NotNull NameValueGetter<String> _properties) {
                    String current = _properties.get("Current");
                    String introspectionLevel = _properties.get("IntrospectionLevel");
                    String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
                    String introspectionVersion = _properties.get("IntrospectionVersion");
                    String name = _properties.get("Name");
                    String nameQuoted = _properties.get("NameQuoted");
                    String nameScripted = _properties.get("NameScripted");
                    String nameSurrogate = _properties.get("NameSurrogate");
                    String objectId = _properties.get("ObjectId");
                    String outdated = _properties.get("Outdated");
                    _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
                    _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
                    _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
                    _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
                    _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                    _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                    _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                    _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                    _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                    _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                }

        /**
         * Schema-level properties. The introspection version defaults to 0, while the timestamp
         * and level default to null.
         */
        final static BasicMetaProperty<VertHSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(CURRENT, false, it -> ((BasicNamespace)it).isCurrent(), (it, t) -> ((BasicModNamespace)it).setCurrent((Boolean)t), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, it -> ((BasicIntrospectableArea)it).getIntrospectionLevel(), (it, t) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)t), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, it -> ((BasicSchema)it).getIntrospectionTimestamp(), (it, t) -> ((BasicModSchema)it).setIntrospectionTimestamp((Date)t), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, it -> ((BasicSchema)it).getIntrospectionVersion(), (it, t) -> ((BasicModSchema)it).setIntrospectionVersion((Integer)t), true),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(), (it, t) -> ((BasicModNamedElement)it).setName((String)t), false),
          new BasicMetaProperty(NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(), (it, t) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)t), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(), (it, t) -> ((BasicModNamedElement)it).setNameScripted((Boolean)t), false),
          new BasicMetaProperty(NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(), (it, t) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)t), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, it -> ((BasicIdentifiedElement)it).getObjectId(), (it, t) -> ((BasicModIdentifiedElement)it).setObjectId((Long)t), true),
          new BasicMetaProperty(OUTDATED, false, it -> ((BasicElement)it).isOutdated(), (it, t) -> ((BasicModElement)it).setOutdated((Boolean)t), true),
          new BasicMetaProperty(SUBSTITUTED, false, it -> ((BasicNamespace)it).isSubstituted(), (it, t) -> ((BasicModNamespace)it).setSubstituted((Boolean)t), true)
        };

        static final BasicMetaReference<VertHSchema, ?>[] _REFERENCES = null;

        /**
         * Column-less foreign-table element. Every mutable field has a default that is reused in
         * three places: the field initializer, the defaults in _PROPERTIES, and the fallbacks in
         * importProperties. Change one of them and you must change the other two.
         */
        final static class LightForeignTable extends BaseModel.LightBaseRegularElement implements VertForeignTable {

          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          /**
           * Returns null. This element holds no link to a parent schema or database.
           */
          @Override
          public @Nullable HSchema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<VertForeignTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public VertHSchema getSchema() {
            return null;
          }

          /**
           * COLUMN is declared as the only child kind, yet getFamilies is empty and getColumns
           * returns the shared null family.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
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
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            // Indices, keys, foreign keys, checks and columns all return the single
            // BaseModel.NullFamily.INSTANCE. The raw cast lets that one instance pass as each
            // typed family, which is why the class suppresses unchecked warnings.
            return (ModFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<VertForeignTableColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Plain identity always includes the surrogate part.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not foreign tables compare as equal, so only two foreign tables
            // are ordered against each other.
            if (!(other instanceof VertForeignTable)) return 0;
            return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return VertGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isSystem() {
            return VertGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            VertGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
          }

          // bit 0: temporary, 1: outdated, 2: name quoted, 3: name scripted, 4: name surrogate
          private byte _compact0 = (byte)(0 |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
 // checkFrozen runs before the field is written. Whatever it does on a frozen element therefore
 // happens before any state changes, and every setter here follows the same order.
 checkFrozen();
            // The comment may be null, so it goes through the nullable variant of deduplicate.
            myComment = deduplicateNullable(comment);
          }

          /**
           * Starts as ModelConsts.NO_NAME rather than null. exportProperties treats that value as
           * no name.
           */
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
 checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 2 (mask 4), the same slot that setNameQuoted writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
 checkFrozen();
            // The shift and mask must match the bit layout above and the getter, so that only this
            // one bit changes. For example, setting temporary and name surrogate touches only
            // masks 1 and 16 (17 together) and leaves the other three bits as they were.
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

          /**
           * Long.MIN_VALUE means no object id. Export omits it and import restores it when the key
           * is absent, so a real id equal to Long.MIN_VALUE does not survive a round trip.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
 checkFrozen();
            myObjectId = objectId;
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

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setTemporary(boolean temporary) {
 checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: a non-null comment, a name other
           * than NO_NAME, booleans that are true, and an id other than Long.MIN_VALUE. A key that
           * is omitted reads back as the default on import.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            boolean temporary = isTemporary();
            if (temporary) consumer.accept("Temporary", PropertyConverter.export(temporary));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every one of the eight properties is set, and an absent key resets that property to
           * its default. Importing into an existing element therefore overwrites all of its state,
           * not only the keys present.
           */
          static void importProperties(@NotNull VertForeignTable _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String temporary = _properties.get("Temporary");
            // All raw values are read before any setter runs. Each setter calls checkFrozen, so on
            // a frozen element the first call, the comment, is where the change stops.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * Defaults here must equal the field initializers and the import fallbacks: null,
           * NO_NAME, false and Long.MIN_VALUE. Entries are listed in property-name order.
           */
          final static BasicMetaProperty<VertForeignTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, it -> ((BasicNamedElement)it).getComment(), (it, t) -> ((BasicModNamedElement)it).setComment((String)t), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(), (it, t) -> ((BasicModNamedElement)it).setName((String)t), false),
            new BasicMetaProperty(NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(), (it, t) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)t), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(), (it, t) -> ((BasicModNamedElement)it).setNameScripted((Boolean)t), false),
            new BasicMetaProperty(NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(), (it, t) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)t), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, it -> ((BasicIdentifiedElement)it).getObjectId(), (it, t) -> ((BasicModIdentifiedElement)it).setObjectId((Long)t), true),
            new BasicMetaProperty(OUTDATED, false, it -> ((BasicElement)it).isOutdated(), (it, t) -> ((BasicModElement)it).setOutdated((Boolean)t), true),
            new BasicMetaProperty(TEMPORARY, false, it -> ((BasicTableOrView)it).isTemporary(), (it, t) -> ((BasicModTableOrView)it).setTemporary((Boolean)t), false)
          };

          /**
           * These element types declare no meta references. The field is null rather than an empty
           * array.
           */
          static final BasicMetaReference<VertForeignTable, ?>[] _REFERENCES = null;

          static final class LightForeignTableColumn extends LightBaseRegularElement implements VertForeignTableColumn {
            private int myHashCode;
            // packed flags: nameSurrogate (bit 3), nameScripted (bit 2), nameQuoted (bit 1), outdated (bit 0)
            private byte _compact0 = (byte)(
              prepareCompact(compactBoolean(false), 3, 8)
              | prepareCompact(compactBoolean(false), 2, 4)
              | prepareCompact(compactBoolean(false), 1, 2)
              | prepareCompact(compactBoolean(false), 0, 1)
            );
            /**
             * The four boolean properties live in _compact0 rather than in fields. Each uses a
             * shift and a mask equal to 1 << shift (0/1, 1/2, 2/4, 3/8). The same pair must appear
             * in the initializer, the getter and the setter, or two flags would overwrite each
             * other. With all four set, the byte holds 0b1111.
             */
            private @NotNull DataType myDataType = NO_DATA_TYPE;
            private @NotNull String myName = deduplicate(NO_NAME);
            private short myPosition = 0;

            /**
             * The defaults given here (NO_DATA_TYPE, NO_NAME, false, 0) must agree with the field
             * initializers and with the fallbacks in importProperties and exportProperties.
             */
            final static BasicMetaProperty<VertForeignTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<>(DATA_TYPE,
                        NO_DATA_TYPE,
                        BasicTypedElement::getDataType,
                        BasicModTypedElement::setDataType,
                        false),
              new BasicMetaProperty<>(NAME,
                        NO_NAME,
                        BasicNamedElement::getName,
                        BasicModNamedElement::setName,
                        false),
              new BasicMetaProperty<>(NAME_QUOTED,
                        false,
                        BasicNamedElement::isNameQuoted,
                        BasicModNamedElement::setNameQuoted,
                        false),
              new BasicMetaProperty<>(NAME_SCRIPTED,
                        false,
                        BasicNamedElement::isNameScripted,
                        BasicModNamedElement::setNameScripted,
                        false),
              new BasicMetaProperty<>(NAME_SURROGATE,
                        false,
                        BasicNamedElement::isNameSurrogate,
                        BasicModNamedElement::setNameSurrogate,
                        false),
              new BasicMetaProperty<>(OUTDATED,
                        false,
                        BasicElement::isOutdated,
                        BasicModElement::setOutdated,
                        true),
              new BasicMetaProperty<>(POSITION,
                        (short)0,
                        BasicArrangedElement::getPosition,
                        BasicModArrangedElement::setPosition,
                        true)
            };

            final static BasicMetaReference<VertForeignTableColumn, ?>[] _REFERENCES = null;

            /**
             * The cast makes the varargs array itself null instead of a one-element array holding
             * null. A column declares no child meta objects, which matches hasChildren returning
             * false.
             */
            static BasicMetaObject<VertForeignTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN,
                                                                                  VertForeignTableColumn.class,
                                                                                  LightForeignTableColumn::new,
                                                                                  LightForeignTableColumn::importProperties,
                                                                                  _PROPERTIES,
                                                                                  _REFERENCES,
                                                                                  (BasicMetaObject[])null);

            /**
             * Must agree with the ObjectKind.COLUMN passed to META.
             */
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This column reports no parent, database, schema or families. Navigation upward from
             * it stops here, and getSchema also returns null.
             */
            public @Nullable ForeignTable getParent() {
              return null;
            }

            public @Nullable ModPositioningNamingFamily<VertForeignTableColumn> getParentFamily() {
              return null;
            }

            public BasicDatabase getDatabase() {
              return null;
            }

            public VertHSchema getSchema_2() {
              return null;
            }

            public @NotNull List<ObjectKind> getFamilyKinds() {
              return emptyList();
            }

            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return emptyList();
            }

            /**
             * Holds a hash code supplied from outside via setStoredHashCode. It is not computed
             * from the fields, and it stays 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Equivalent to identity(true), so surrogate parts are included by default.
             */
            public @NotNull String identity() {
              return identity(true);
            }

            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any other element, including one of a different kind, compares as 0, giving no
             * ordering against this column.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              return other instanceof VertForeignTableColumn ? VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other) : 0;
            }

            public @NotNull String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            public @NotNull String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            public @Nullable String getComment() {
              return VertGeneratedModelUtil.getComment(this);
            }

            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);
            }

            public boolean isComputed() {
              return VertGeneratedModelUtil.isComputed(this);
            }

            public void setComputed(boolean computed) {
              VertGeneratedModelUtil.setComputed(this, computed);
            }

            public @Nullable String getDefaultExpression() {
              return VertGeneratedModelUtil.getDefaultExpression(this);
            }

            public void setDefaultExpression(@Nullable String defaultExpression) {
              VertGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            public boolean isNotNull() {
              return VertGeneratedModelUtil.isNotNull(this);
            }

            public void setNotNull(boolean notNull) {
              VertGeneratedModelUtil.setNotNull(this, notNull);
            }

            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            public @NotNull DataType getDataType() {
              return myDataType;
            }

            public void setDataType(@NotNull DataType dataType) {
              // checkFrozen runs before the assignment, so the field is only written once the
              // check has passed. Every setter here follows the same order, and importProperties
              // goes through these setters.
              checkFrozen();
              myDataType = dataType;
            }

            public @NotNull String getName() {
              return myName;
            }

            public void setName(@NotNull String name) {
              checkFrozen();
              // The name passes through deduplicate, as the field initializer does, so every
              // stored name takes the same path.
              myName = deduplicate(name);
            }

            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Writes only bit 1, leaving the other three flags as they were. Setting nameQuoted
              // on a byte that already has outdated set turns 0b0001 into 0b0011.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
            }

            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
            }

            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
            }

            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
            }

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are emitted, so a fresh column exports nothing. The key
             * strings must stay identical to those read in importProperties; there an absent key
             * falls back to the same default, so export followed by import restores every
             * property.
             */
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                DataType v = getDataType();
                if (v != null && !eq(v, NO_DATA_TYPE))
                  consumer.accept("DataType", export(v));
              }

              {
                String v = getName();
                if (v != null && !eq(v, NO_NAME))
                  consumer.accept("Name", export(v));
              }

              {
                boolean v = isNameQuoted();
                if (v)
                  consumer.accept("NameQuoted", export(v));
              }

              {
                boolean v = isNameScripted();
                if (v)
                  consumer.accept("NameScripted", export(v));
              }

              {
                boolean v = isNameSurrogate();
                if (v)
                  consumer.accept("NameSurrogate", export(v));
              }

              {
                boolean v = isOutdated();
                if (v)
                  consumer.accept("Outdated", export(v));
              }

              {
                short v = getPosition();
                // Position 0 equals the default, so it is skipped. A column stored at position 0
                // is therefore indistinguishable from one with no position set.
                if (v != 0)
                  consumer.accept("Position", export(v));
              }
            }

            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set on each import, and a key missing from the getter resets that
             * property to its default rather than keeping the old value. All seven values are read
             * before any setter runs. The defaults match the field initializers, so importing an
             * empty getter leaves a fresh column unchanged.
             */
            static void importProperties(@NotNull VertForeignTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              var dataType = _properties.get("DataType");
              var name = _properties.get("Name");
              var nameQuoted = _properties.get("NameQuoted");
              var nameScripted = _properties.get("NameScripted");
              var nameSurrogate = _properties.get("NameSurrogate");
              var outdated = _properties.get("Outdated");
              var position = _properties.get("Position");

              _obj.setDataType(dataType != null ? importDataType(dataType) : NO_DATA_TYPE);
              _obj.setName(name != null ? importString(name) : NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
              // The literal 0 is widened to short here. An absent Position key yields 0, the same
              // value the export step omits.
              _obj.setPosition(position != null ? importShort(position) : 0);
            }

            /**
             * Returns the shared static META, so all instances report the same meta object.
             */
            public @NotNull BasicMetaObject<VertForeignTableColumn> getMetaObject() {
              return META;
            }

            /**
             * Delegates to getSchema_2, which always returns null.
             */
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * The foreign table's meta lists the column meta as its only child kind. This mirrors
           * the class nesting: root, database, schema, foreign table, column.
           */
          static BasicMetaObject<VertForeignTable> META = new BasicMetaObject<>(ObjectKind.FOREIGN_TABLE,
                                                                                      VertForeignTable.class,
                                                                                      LightForeignTable::new,
                                                                                      LightForeignTable::importProperties,
                                                                                      _PROPERTIES,
                                                                                      _REFERENCES,
                                                                                      LightForeignTableColumn.META);

          public @NotNull BasicMetaObject<VertForeignTable> getMetaObject() {
            return META;
          }
        }

        @Override
        @NotNull
        public BasicMetaObject<VertHSchema> getMetaObject() {
          // Every schema instance returns the same static meta object.
          BasicMetaObject<VertHSchema> metaObject = META;
          return metaObject;
        }

        /**
         * Schemas of this class are external schemas, and foreign tables are their only child
         * kind.
         */
        static BasicMetaObject<VertHSchema> META = new BasicMetaObject<>(
          ObjectKind.EXTERNAL_SCHEMA, VertHSchema.class, LightHSchema::new, LightHSchema::importProperties, _PROPERTIES, _REFERENCES,
          new BasicMetaObject<?>[]{LightForeignTable.META}
        );
            }

      /**
       * Role element. It has no parent, schema, families or children, so it is a leaf in the model
       * tree.
       */
      static final class LightRole extends BaseModel.LightBaseRegularElement implements VertRole {

        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return VertGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return VertGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The no-argument form is the same as asking for the identity with the surrogate flag
          // set to true.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of another type compare as equal (0). Only two roles are ordered by the
          // shared utility.
          if (!(other instanceof VertRole)) return 0;
          return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return VertGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return VertGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          VertGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return VertGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four booleans packed into one byte as (shift, mask) pairs: 0/1 Outdated, 1/2 NameQuoted,
         * 2/4 NameScripted, 3/8 NameSurrogate. Each getter, setter and the initializer must use
         * the same pair for a flag. Two pairs that overlap would corrupt each other's bits.
         */
        private byte _compact0;

        {
          // All defaults are false, so the byte starts at 0. The OR chain keeps the bit layout
          // stated in one place.
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 0, 1);
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 1, 2);
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 2, 4);
          _compact0 |= (byte)PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 3, 8);
        }

        private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String v) {
          checkFrozen();
          // The name is stored deduplicated, like the field initializer.
          myName = VertImplModel.deduplicate(v);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean v) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 2, so the other three flags keep their
          // values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 3, 8);
        }

        /**
         * Long.MIN_VALUE is the "no object id" sentinel. A real id with that value cannot be told
         * apart from unset and is never exported.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long v) {
          checkFrozen();
          myObjectId = v;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
            PropertyConverter.compactBoolean(v), 0, 1);
        }

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.ROLE;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<VertRole> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String propValue;
          boolean propValueBool;
          long propValueL;

          propValue = getName();
          if (propValue != null && !VertImplModel.eq(propValue, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(propValue));
          }

          propValueBool = isNameQuoted();
          if (propValueBool) consumer.accept("NameQuoted", PropertyConverter.export(propValueBool));

          propValueBool = isNameScripted();
          if (propValueBool) consumer.accept("NameScripted", PropertyConverter.export(propValueBool));

          propValueBool = isNameSurrogate();
          if (propValueBool) consumer.accept("NameSurrogate", PropertyConverter.export(propValueBool));

          propValueL = getObjectId();
          if (propValueL != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(propValueL));

          propValueBool = isOutdated();
          if (propValueBool) consumer.accept("Outdated", PropertyConverter.export(propValueBool));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so META can use it as the importer for a fresh element. Every property is set,
         * either to the stored value or to its default. This resets any earlier state instead of
         * merging with it.
         */
        static void importProperties(@NotNull VertRole _obj, @NotNull NameValueGetter<String> _properties) {
          String v_name = _properties.get("Name");
          String v_nameQuoted = _properties.get("NameQuoted");
          String v_nameScripted = _properties.get("NameScripted");
          String v_nameSurrogate = _properties.get("NameSurrogate");
          String v_objectId = _properties.get("ObjectId");
          String v_outdated = _properties.get("Outdated");

          // Each setter calls checkFrozen before it writes anything.
          _obj.setName(v_name != null ? PropertyConverter.importString(v_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(v_nameQuoted != null ? PropertyConverter.importBoolean(v_nameQuoted) : false);
          _obj.setNameScripted(v_nameScripted != null ? PropertyConverter.importBoolean(v_nameScripted) : false);
          _obj.setNameSurrogate(v_nameSurrogate != null ? PropertyConverter.importBoolean(v_nameSurrogate) : false);
          _obj.setObjectId(v_objectId != null ? PropertyConverter.importLong(v_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(v_outdated != null ? PropertyConverter.importBoolean(v_outdated) : false);
        }


        /**
         * Defaults here must match the field initializers and the defaults used in import and
         * export. Static fields initialise in text order, so this array must stay above META or
         * META would capture null.
         */
        static final BasicMetaProperty<VertRole, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                  o -> ((BasicNamedElement)o).getName(),
                                  (o, v) -> ((BasicModNamedElement)o).setName((String)v),
                                  false),

          new BasicMetaProperty<>(NAME_QUOTED, false,
                                  o -> ((BasicNamedElement)o).isNameQuoted(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v),
                                  false),

          new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                  o -> ((BasicNamedElement)o).isNameScripted(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                                  false),

          new BasicMetaProperty<>(NAME_SURROGATE, false,
                                  o -> ((BasicNamedElement)o).isNameSurrogate(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                                  false),

          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                  o -> ((BasicIdentifiedElement)o).getObjectId(),
                                  (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v),
                                  true),

          new BasicMetaProperty<>(OUTDATED, false,
                                  o -> ((BasicElement)o).isOutdated(),
                                  (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v),
                                  true),

        };

        static final BasicMetaReference<VertRole, ?>[] _REFERENCES = null;

        /**
         * The null children array marks a role as having no child element kinds.
         */
        static BasicMetaObject<VertRole> META = new BasicMetaObject<>(
          ObjectKind.ROLE,
          VertRole.class,
          LightRole::new,
          LightRole::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject[])null
        );

        @Override
        public @NotNull BasicMetaObject<VertRole> getMetaObject() {
          return META;
        }
      }

      /**
       * Schema element. It is its own schema and has no parent.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {

        private int myHashCode = 0;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<VertSchema> getParentFamily() {
          return null;
        }

        @Override
        public VertSchema getSchema() {
          return this;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // These four kinds are declared, but getFamilies is empty and each family getter returns
          // the shared NullFamily.
          return Arrays.asList(
            ObjectKind.ROUTINE,
            ObjectKind.SEQUENCE,
            ObjectKind.TABLE,
            ObjectKind.VIEW);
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
        public @NotNull ModNamingIdentifyingFamily<VertRoutine> getRoutines() {
          // The raw cast adapts the single untyped NullFamily instance to the element-specific
          // family type.
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertSequence> getSequences() {
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertTable> getTables() {
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<VertView> getViews() {
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return VertGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return VertGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of another type compare as equal (0), as in the role class.
          if (!(other instanceof VertSchema)) return 0;
          return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return VertGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return VertGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * This needs a short because the highest flag uses mask 256 (bit 8), which does not fit in
         * a byte. Bits 0 and 1 (mask 3) hold a nullable enum; bits 2 to 8 hold one boolean each.
         */
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments may be null, so the nullable deduplication is used here.
          myComment = VertImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // The Current flag is read from bit 4 (mask 16) of the short.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        // Flag and enum properties are stored as bit ranges of _compact0
        @Override
        public void setCurrent(boolean newValue) {
          // Every compact setter checks the frozen state first, so a frozen element rejects the
          // change before any bits are rewritten.
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 4, 16));
        }

        @Override
        public boolean isInheritPrivileges() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setInheritPrivileges(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 2, 4));
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // The two low bits decode back to a Level. The null encoding round-trips, which is why
          // this getter is nullable.
          return ((Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class));
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(newValue), 0, 3));
        }

        @Nullable private Date myIntrospectionTimestamp = null;

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date newValue) {
          checkFrozen();
          myIntrospectionTimestamp = newValue;
        }

        /**
         * Zero means "no version". Export omits it and import restores it when the key is absent.
         */
        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int newValue) {
          checkFrozen();
          myIntrospectionVersion = newValue;
        }

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String name = myName;
          if (name == null) $$$reportNull$$$0(12);
          return name;
        }

        @Override
        public void setName(@NotNull String newValue) {
          if (newValue == null) $$$reportNull$$$0(13);
          checkFrozen();
          // Every stored name passes through deduplicate, the same as the initial NO_NAME value.
          myName = VertImplModel.deduplicate(newValue);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameQuoted(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 6, 64));
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameScripted(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 7, 128));
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameSurrogate(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 8, 256));
        }

        /**
         * Long.MIN_VALUE is the "unset" sentinel. It is the initializer, the export skip value,
         * the import default and the meta-property default, and all four must stay equal.
         */
        private long myObjectId = -9223372036854775808L;
        private BasicReference myOwner;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long newValue) {
          checkFrozen();
          myObjectId = newValue;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setOutdated(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 5, 32));
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setSystem(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 3, 8));
        }

        @Nullable
        @Override
        public VertGrantee getOwner() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        /**
         * Unlike the other setters, this one does not call checkFrozen.
         */
        @Override
        public void setOwnerRef(@Nullable BasicReference newValue) {
          myOwner = newValue;
        }

        /**
         * A schema here reports no children.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(14);
          {
            String value = getComment();
            if (value != null) { _properties.accept("Comment", PropertyConverter.export(value)); }
          }
          {
            boolean value = isCurrent();
            if (value) { _properties.accept("Current", PropertyConverter.export(value)); }
          }
          {
            boolean value = isInheritPrivileges();
            if (value) { _properties.accept("InheritPrivileges", PropertyConverter.export(value)); }
          }
          {
            Level value = getIntrospectionLevel();
            if (value != null) { _properties.accept("IntrospectionLevel", PropertyConverter.export(value)); }
          }
          {
            Date value = getIntrospectionTimestamp();
            if (value != null) { _properties.accept("IntrospectionTimestamp", PropertyConverter.export(value)); }
          }
          {
            int value = getIntrospectionVersion();
            if (value != 0) { _properties.accept("IntrospectionVersion", PropertyConverter.export(value)); }
          }
          {
            String value = getName();
            // NO_NAME is the default name, so it is left out of the export. Import maps a missing
            // "Name" key back to NO_NAME.
            if (value != null && (!VertImplModel.eq(value, ModelConsts.NO_NAME))) { _properties.accept("Name", PropertyConverter.export(value)); }
          }
          {
            boolean value = isNameQuoted();
            if (value) { _properties.accept("NameQuoted", PropertyConverter.export(value)); }
          }
          {
            boolean value = isNameScripted();
            if (value) { _properties.accept("NameScripted", PropertyConverter.export(value)); }
          }
          {
            boolean value = isNameSurrogate();
            if (value) { _properties.accept("NameSurrogate", PropertyConverter.export(value)); }
          }
          {
            long value = getObjectId();
            if (value != -9223372036854775808L) { _properties.accept("ObjectId", PropertyConverter.export(value)); }
          }
          {
            boolean value = isOutdated();
            if (value) { _properties.accept("Outdated", PropertyConverter.export(value)); }
          }
          {
            boolean value = isSystem();
            if (value) { _properties.accept("System", PropertyConverter.export(value)); }
          }
          {
            BasicReference reference = getOwnerRef();
            // The owner reference exports itself under OWNER_REF and writes nothing when no owner
            // is set.
            if (reference != null) { reference.exportProperties(OWNER_REF, _properties); }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(15);
          importProperties((VertSchema)this, properties);
        }

        /**
         * Overwrites every property, not only those present. A missing key resets its property to
         * the default, e.g. no "Current" key gives false and no "ObjectId" key gives
         * Long.MIN_VALUE. All keys are read before any setter runs.
         */
        static void importProperties(@NotNull VertSchema obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) $$$reportNull$$$0(16);
          if (properties == null) $$$reportNull$$$0(17);
          final String comment = properties.get("Comment");
          final String current = properties.get("Current");
          final String inheritPrivileges = properties.get("InheritPrivileges");
          final String introspectionLevel = properties.get("IntrospectionLevel");
          final String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          final String introspectionVersion = properties.get("IntrospectionVersion");
          final String name = properties.get("Name");
          final String nameQuoted = properties.get("NameQuoted");
          final String nameScripted = properties.get("NameScripted");
          final String nameSurrogate = properties.get("NameSurrogate");
          final String objectId = properties.get("ObjectId");
          final String outdated = properties.get("Outdated");
          final String system = properties.get("System");
          // The setter order matches the export order. Because each setter calls checkFrozen,
          // importing into a frozen element stops at the first setter.
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setInheritPrivileges(inheritPrivileges != null ? PropertyConverter.importBoolean(inheritPrivileges) : false);
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : -9223372036854775808L);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          // The owner reference is rebuilt from the same property names that the reference export
          // wrote under OWNER_REF.
          obj.setOwnerRef(VertGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        /**
         * Meta-property table: property id, default value, getter, setter and a flag. Each default
         * must agree with the field initializer and with the skip condition in exportProperties,
         * e.g. OBJECT_ID uses Long.MIN_VALUE and INTROSPECTION_VERSION uses 0.
         */
        static final BasicMetaProperty<VertSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightSchema.COMMENT, null, element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightSchema.CURRENT, false, element -> ((BasicNamespace)element).isCurrent(),
                                (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(LightSchema.INHERIT_PRIVILEGES, false, element -> ((VertSchema)element).isInheritPrivileges(),
                                (element, value) -> ((VertSchema)element).setInheritPrivileges((Boolean)value), false),
          new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                                (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightSchema.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightSchema.OBJECT_ID, -9223372036854775808L, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(LightSchema.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightSchema.SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(),
                                (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
          new BasicMetaProperty(LightSchema.SYSTEM, false, element -> ((VertSchema)element).isSystem(),
                                (element, value) -> ((VertSchema)element).setSystem((Boolean)value), true)
        };

        /**
         * Single reference descriptor for the schema owner. It links getOwner, getOwnerRef and
         * setOwnerRef for OWNER_REF.
         */
        static final BasicMetaReference<VertSchema, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(LightSchema.OWNER_REF, 2, element -> ((VertSchema)element).getOwner(),
                                 element -> ((VertSchema)element).getOwnerRef(),
                                 (element, value) -> ((VertSchema)element).setOwnerRef((BasicReference)value),
                                 ContainerUtil.<BasicMetaPropertyId>ar())
        };

        /**
         * Routine element. Parent, parent family, database and schema all return null. Most other
         * properties are delegated to VertGeneratedModelUtil rather than stored in fields.
         */
        static final class LightRoutine extends LightBaseRegularElement implements VertRoutine {

          private int myHashCode = 0;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.ROUTINE;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<VertRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public VertSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is declared as a family kind, but getFamilies returns an empty list and
            // getArguments returns the shared null family.
            List<ObjectKind> kinds = Collections.singletonList(ObjectKind.ARGUMENT);
            if (kinds == null) $$$reportNull$$$0(1);
            return kinds;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            if (families == null) $$$reportNull$$$0(2);
            return families;
          }

          /**
           * Holds a precomputed hash value that getStoredHashCode returns unchanged.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<VertRoutineArgument> getArguments() {
            // The shared null family instance is cast to the argument family type.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModPositioningNamingFamily)family;
          }

          @Override
          @Nullable
          public String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument identity includes the surrogate part, the same as identity(true).
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(4);
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(5);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Orders routines only among themselves. Any other element kind compares as 0, i.e.
           * equal.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(6);
            if (!(other instanceof VertRoutine)) {
              return 0;
            }
            return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(7);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = VertGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(8);
            return displayName;
          }

          @Override
          public boolean isDeterministic() {
            return VertGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean newValue) {
            VertGeneratedModelUtil.setDeterministic(this, newValue);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = VertGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(9);
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(10);
            VertGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList wraps the given array as a fixed-size list without copying it, so later
           * writes to that array show through. A null array throws NullPointerException here,
           * before the non-null check.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return VertGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean newValue) {
            VertGeneratedModelUtil.setInvalid(this, newValue);
          }

          @Override
          public boolean isObfuscated() {
            return VertGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean newValue) {
            VertGeneratedModelUtil.setObfuscated(this, newValue);
          }
          @Nullable
          private String myClassName = null;

          @Override
          @Nullable
          public String getClassName() {
            return myClassName;
          }

          @Override
          public void setClassName(@Nullable String className) {
            // checkFrozen runs before the field is written, so a rejected change leaves the old
            // value in place. The same order holds in every setter below.
            checkFrozen();
            myClassName = VertImplModel.deduplicateNullable(className);
          }

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = VertImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myLanguage = null;

          @Override
          @Nullable
          public String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String language) {
            checkFrozen();
            myLanguage = VertImplModel.deduplicateNullable(language);
          }

          @Nullable
          private String myLibraryName = null;

          @Override
          @Nullable
          public String getLibraryName() {
            return myLibraryName;
          }

          @Override
          public void setLibraryName(@Nullable String libraryName) {
            checkFrozen();
            myLibraryName = VertImplModel.deduplicateNullable(libraryName);
          }

          /**
           * A new routine starts with the NO_NAME placeholder, never null.
           */
          @NotNull
          private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String string = myName;
            if (string == null) {
              $$$reportNull$$$0(13);
            }
            return string;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is reported before checkFrozen; an absent name is represented by
            // NO_NAME, never by null.
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            myName = VertImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 4 holds the name-quoted flag. It is independent of the routine type in bits
            // 0..2.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag's shift and mask must agree: 0x10 is 1 << 4. The same pair must be used in
            // the getter, in this setter and in the _compact0 initializer, or flags will overwrite
            // each other.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
          }

          /**
           * Long.MIN_VALUE marks an unset object id. It is the same sentinel used by the property
           * table, export and import.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Bit 3 sits directly above the three routine-type bits. The mask 0x8 keeps the two
            // apart.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
          }

          @NotNull
          @Override
          public VertRoutineType getRoutineType() {
            // Reads only bits 0..2. The flag bits 3..6 are masked off and cannot change the
            // decoded routine type.
            VertRoutineType routineType = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), VertRoutineType.class);
            if (routineType == null) {
              $$$reportNull$$$0(15);
            }
            return routineType;
          }

          @Override
          public void setRoutineType(@NotNull VertRoutineType routineType) {
            // A null routine type is reported here; only non-null enum values are packed into the
            // low three bits.
            if (routineType == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // The routine type occupies bits 0..2 (mask 7), so its compact value must fit in 0..7.
            // A wider value would spill into the outdated flag at bit 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineType), 0, 7);
          }

          /**
           * Zero is both the initial value and the default that export omits.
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

          @NotNull
          @Override
          public DasRoutine.Kind getRoutineKind() {
            // The routine kind has no field of its own; it is computed on each call from this
            // routine.
            DasRoutine.Kind result = VertGeneratedModelUtil.getRoutineKind(this);
            if (result == null) {
              $$$reportNull$$$0(11);
            }
            return result;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind value) {
            if (value == null) {
              $$$reportNull$$$0(12);
            }
            // No checkFrozen call appears here; the update goes through VertGeneratedModelUtil.
            VertGeneratedModelUtil.setRoutineKind(this, value);
          }

          @Override
          public boolean isWithDebugInfo() {
            return VertGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean value) {
            VertGeneratedModelUtil.setWithDebugInfo(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            // Read-only here: no setter for this property is declared in this class.
            return VertGeneratedModelUtil.getAutoCreated(this);
          }

          // packed bits: name surrogate (6), name scripted (5), name quoted (4), outdated (3), routine type (0..2)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(VertRoutineType.FUNCTION), 0, 0x7));

          /**
           * Each default here must equal the field initializer and the import/export defaults. For
           * example, ROUTINE_TYPE defaults to FUNCTION in all four places.
           */
          static final BasicMetaProperty<VertRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.CLASS_NAME, null, (obj) -> obj.getClassName(), (obj, v) -> obj.setClassName(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.COMMENT, null, (obj) -> obj.getComment(), (obj, v) -> obj.setComment(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.LANGUAGE, null, (obj) -> obj.getLanguage(), (obj, v) -> obj.setLanguage(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.LIBRARY_NAME, null, (obj) -> obj.getLibraryName(), (obj, v) -> obj.setLibraryName(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, v) -> obj.setName(v), false),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, v) -> obj.setNameQuoted(v), false),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, v) -> obj.setNameScripted(v), false),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, v) -> obj.setNameSurrogate(v), false),
            new BasicMetaProperty<VertRoutine, Long>(LightRoutine.OBJECT_ID, Long.MIN_VALUE, (obj) -> obj.getObjectId(), (obj, v) -> obj.setObjectId(v), true),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.OUTDATED, false, (obj) -> obj.isOutdated(), (obj, v) -> obj.setOutdated(v), true),
            new BasicMetaProperty<VertRoutine, VertRoutineType>(LightRoutine.ROUTINE_TYPE, VertRoutineType.FUNCTION, (obj) -> obj.getRoutineType(), (obj, v) -> obj.setRoutineType(v), false),
            new BasicMetaProperty<VertRoutine, Integer>(LightRoutine.SOURCE_TEXT_LENGTH, 0, (obj) -> obj.getSourceTextLength(), (obj, v) -> obj.setSourceTextLength(v), true)
          };

          /**
           * A routine argument has its own property table and no child kinds. Its _compact0 packs
           * the argument direction in bits 0..2, with the same flag bits as a routine.
           */
          static final class LightRoutineArgument extends BaseModel.LightBaseRegularElement implements VertRoutineArgument {
            @Override
            @Nullable
            public Routine getParent() {
              // Always returns null for this class, so callers must handle an argument with no
              // parent routine.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<VertRoutineArgument> getParentFamily() {
              // Always null here, like getParent.
              return null;
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

            private short myPosition = 0;

            // packed bits: name surrogate (6), name scripted (5), name quoted (4), outdated (3), argument direction (0..2)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x7));

            /**
             * ARGUMENT_DIRECTION defaults to IN, matching the packed initializer for bits 0..2.
             * POSITION defaults to (short) 0, matching myPosition.
             */
            static final BasicMetaProperty<VertRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<VertRoutineArgument, ArgumentDirection>(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN, (obj) -> obj.getArgumentDirection(), (obj, v) -> obj.setArgumentDirection(v), false),
              new BasicMetaProperty<VertRoutineArgument, DataType>(LightRoutineArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (obj) -> obj.getDataType(), (obj, v) -> obj.setDataType(v), false),
              new BasicMetaProperty<VertRoutineArgument, String>(LightRoutineArgument.DEFAULT_EXPRESSION, null, (obj) -> obj.getDefaultExpression(), (obj, v) -> obj.setDefaultExpression(v), false),
              new BasicMetaProperty<VertRoutineArgument, String>(LightRoutineArgument.NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, v) -> obj.setName(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, v) -> obj.setNameQuoted(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, v) -> obj.setNameScripted(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, v) -> obj.setNameSurrogate(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.OUTDATED, false, (obj) -> obj.isOutdated(), (obj, v) -> obj.setOutdated(v), true),
              new BasicMetaProperty<VertRoutineArgument, Short>(LightRoutineArgument.POSITION, (short)0, (obj) -> obj.getPosition(), (obj, v) -> obj.setPosition(v), true)
            };

            /**
             * Arguments declare no reference properties.
             */
            static final BasicMetaReference<VertRoutineArgument, ?>[] _REFERENCES = null;

            /**
             * Null child kinds: no object kind is nested under an argument.
             */
            static BasicMetaObject<VertRoutineArgument> META = new BasicMetaObject<VertRoutineArgument>(ObjectKind.ARGUMENT, VertRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            private int myHashCode = 0;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // The kind is fixed for this class, so the null check that follows never fires.
              ObjectKind kind = ObjectKind.ARGUMENT;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * Every key is read first and then applied through the setters. A missing key sets its
             * field back to the default rather than keeping the current value, so importing into
             * an already filled object resets any property the text leaves out. The setters call
             * checkFrozen, so this must run before the element is frozen.
             */
            static void importProperties(@NotNull VertRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String _argumentDirection = _properties.get("ArgumentDirection");
              String _dataType = _properties.get("DataType");
              String _defaultExpression = _properties.get("DefaultExpression");
              String _name = _properties.get("Name");
              String _nameQuoted = _properties.get("NameQuoted");
              String _nameScripted = _properties.get("NameScripted");
              String _nameSurrogate = _properties.get("NameSurrogate");
              String _outdated = _properties.get("Outdated");
              String _position = _properties.get("Position");
              // These defaults must match the values that exportProperties skips.
              _obj.setArgumentDirection(_argumentDirection != null ? PropertyConverter.importArgumentDirection(_argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(_defaultExpression != null ? PropertyConverter.importString(_defaultExpression) : null);
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short) 0);
            }

            @Override
            @NotNull
            public BasicMetaObject<VertRoutineArgument> getMetaObject() {
              BasicMetaObject _result = META;
              return _result;

            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              return _result;

            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              return _result;

            }

            /**
             * Stores a cached hash code; 0 is the value before anything is stored.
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
              return VertGeneratedModelUtil.getRealName(this);

            }

            @Override
            @Nullable
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);

            }

            @Override
            @NotNull
            public String identity() {
              // Same as identity(true): the surrogate part is always included.
              String _result = identity(true);
              return _result;

            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> _result = VertGeneratedModelUtil.getPredecessors((BasicElement) this);
              return _result;

            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);

            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // An element of any other kind compares as equal in display order.
              if (!(other instanceof VertRoutineArgument)) return 0;
              return VertGeneratedModelUtil.getDisplayOrder(this, (VertRoutineArgument)other);

            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String _result = VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              return _result;

            }

            @Override
            @NotNull
            public String getDisplayName() {
              String _result = VertGeneratedModelUtil.getDisplayName(this);
              return _result;

            }

            @Override
            @Nullable
            public String getComment() {
              return VertGeneratedModelUtil.getComment(this);

            }

            @Override
            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);

            }

            @Override
            public boolean isNotNull() {
              return VertGeneratedModelUtil.isNotNull(this);

            }

            @Override
            public void setNotNull(boolean notNull) {
              VertGeneratedModelUtil.setNotNull(this, notNull);

            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);

            }

            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // Argument direction occupies bits 0 to 2 of _compact0 (mask 7), so up to eight enum
              // codes fit. The boolean flags start at bit 3 and must stay clear of this range.
              ArgumentDirection _result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,0,7), ArgumentDirection.class);
              return _result;

            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // As in every setter of this class, checkFrozen is called before any field is
              // touched.
              checkFrozen();
              // Only the three low bits are rewritten; the flag bits 3 to 6 keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);

            }

            @Override
            @NotNull
            public DataType getDataType() {
              DataType _result = myDataType;
              return _result;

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
              myDefaultExpression = deduplicateNullable(defaultExpression);

            }

            @Override
            @NotNull
            public String getName() {
              String _result = myName;
              return _result;

            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);

            }

            /**
             * The name flags use bits 4, 5 and 6 of _compact0 (masks 16, 32, 64) and Outdated uses
             * bit 3 (mask 8), which leaves bit 7 free. Each setter must pass the same bit and mask
             * as its getter. For example, an enum code of 2 with NameQuoted set gives 2 | 16 = 18.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,4,16));

            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);

            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,5,32));

            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);

            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,6,64));

            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);

            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,3,8));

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
             * An argument is a leaf. It has no children, and its family kinds and families are
             * empty lists.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * A property is written only when it differs from the value that importProperties
             * substitutes for a missing key. This keeps exported text short, and reading it back
             * restores the same values. Changing a default on one side without the other would
             * alter values after a round trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection _argumentDirection = getArgumentDirection();
              if (_argumentDirection != null && !eq(_argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(_argumentDirection));
              }
              DataType _dataType = getDataType();
              if (_dataType != null && !eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(_dataType));
              }
              String _defaultExpression = getDefaultExpression();
              // Any non-null default expression is written, because null is the import default.
              if (_defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(_defaultExpression));
              }
              String _name = getName();
              if (_name != null && !eq(_name, ModelConsts.NO_NAME)) {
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
              short _position = getPosition();
              // Position 0 is not written; on import a missing Position becomes 0 again.
              if (_position != 0) {
                consumer.accept("Position", PropertyConverter.export(_position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            @Override
            public BasicSchema getSchema() {
              // Delegates, so getSchema and getSchema_2 always return the same value, which here
              // is null.
              return getSchema_2();
            }

          }

          /**
           * Routines declare no reference properties.
           */
          static final BasicMetaReference<VertRoutine, ?>[] _REFERENCES = null;

          /**
           * Always reports no children for a routine.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only non-default values are written. A null string, false, Long.MIN_VALUE, 0, NO_NAME
           * and FUNCTION are omitted, and importProperties restores them from the absent keys.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            String className = getClassName();
            if (className != null) {
              _properties.accept("ClassName", PropertyConverter.export(className));
            }
            String comment = getComment();
            if (comment != null) {
              _properties.accept("Comment", PropertyConverter.export(comment));
            }
            String language = getLanguage();
            if (language != null) {
              _properties.accept("Language", PropertyConverter.export(language));
            }
            String libraryName = getLibraryName();
            if (libraryName != null) {
              _properties.accept("LibraryName", PropertyConverter.export(libraryName));
            }
            String name = getName();
            // getName is declared non-null, and the unnamed placeholder NO_NAME is treated as a
            // default and is not exported.
            if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
              _properties.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId = getObjectId();
            // Long.MIN_VALUE means no id, so an id of exactly that value is neither exported nor
            // distinguishable from unset after import.
            if (objectId != Long.MIN_VALUE) {
              _properties.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              _properties.accept("Outdated", PropertyConverter.export(outdated));
            }
            VertRoutineType routineType = getRoutineType();
            // FUNCTION is the default routine type and is not exported. Import maps a missing key
            // back to FUNCTION.
            if (routineType != null && !VertImplModel.eq(routineType, VertRoutineType.FUNCTION)) {
              _properties.accept("RoutineType", PropertyConverter.export(routineType));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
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
           * All keys are read before any setter runs. A missing key resets its property to the
           * default rather than leaving the current value. The defaults here must match the ones
           * exportProperties skips, or a default value would not round-trip.
           */
          static void importProperties(@NotNull VertRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            String className = _properties.get("ClassName");
            String comment = _properties.get("Comment");
            String language = _properties.get("Language");
            String libraryName = _properties.get("LibraryName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String routineType = _properties.get("RoutineType");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            _obj.setLibraryName(libraryName != null ? PropertyConverter.importString(libraryName) : null);
            // A missing name becomes NO_NAME rather than null, which keeps the @NotNull contract
            // of setName.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Uses the dialect-specific converter, because VertRoutineType is not one of the
            // generic PropertyConverter types.
            _obj.setRoutineType(routineType != null ? VertPropertyConverter.importVertRoutineType(routineType) : VertRoutineType.FUNCTION);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Arguments are the only child kind of a routine.
           */
          static BasicMetaObject<VertRoutine> META = new BasicMetaObject<VertRoutine>(ObjectKind.ROUTINE, VertRoutine.class,
                                                                                      LightRoutine::new, LightRoutine::importProperties,
                                                                                      _PROPERTIES, _REFERENCES,
                                                                                      new BasicMetaObject[]{LightRoutineArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<VertRoutine> getMetaObject() {
            BasicMetaObject _result = META;
            return _result;

          }
        }
        
        
        static final class LightSequence extends LightBaseRegularElement implements VertSequence {
          
          private int myHashCode;
          
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SEQUENCE;
          }
          
          @Override
          public @Nullable Schema getParent() {
            return null;
          }
          
          @Override
          public @Nullable ModNamingIdentifyingFamily<VertSequence> getParentFamily() {
            return null;
          }
          
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          
          @Override
          public VertSchema getSchema() {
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
           * Keeps a precomputed hash in myHashCode; nothing in this class computes or checks it.
           */
          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }
          
          public int getStoredHashCode() {
            return myHashCode;
          }
          
          @Override
          public @Nullable String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }
          
          @Override
          public @Nullable String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }
          
          @Override
          public @NotNull String identity() {
            // Surrogate parts are included by default; call identity(false) to leave them out.
            return identity(true);
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }
          
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @NotNull
          public int getDisplayOrder(final @NotNull BasicElement other) {
            // Elements of any other kind always rank equal to a sequence, so only sequences are
            // ordered against each other.
            if (!(other instanceof VertSequence)) {
              return 0;
            }
            return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }
          
          @Override
          public @NotNull String identity(final boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          
          @Override
          public @NotNull String getDisplayName() {
            return VertGeneratedModelUtil.getDisplayName(this);
          }
          
          @Override
          public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
          }
          
          // Packed flags: bit 0 Cycled, bit 1 Outdated, bit 2 NameQuoted, bit 3 NameScripted, bit 4 NameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) /* NameSurrogate */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) /* NameScripted */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) /* NameQuoted */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) /* Outdated */ |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) /* Cycled */);
          
          private long myCacheSize = 0L;
          
          @Override
          public long getCacheSize() {
            return myCacheSize;
          }
          
          @Override
          public void setCacheSize(long cacheSize) {
            // checkFrozen runs before the assignment, so the field is only changed once that check
            // has returned normally.
            checkFrozen();
            myCacheSize = cacheSize;
          }
          
          private @Nullable String myComment = null;
          
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(final @Nullable String comment) {
            checkFrozen();
            // Null is accepted and kept as null; import also uses null when the Comment key is
            // missing.
            myComment = VertImplModel.deduplicateNullable(comment);
          }
          
          @Override
          public boolean isCycled() {
            // Reads bit 0 (mask 1) of _compact0, the same position setCycled writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          
          @Override
          public void setCycled(final boolean cycled) {
            checkFrozen();
            // Shift 0 and mask 1 must match the bit layout above and isCycled; a mismatch would
            // read or overwrite a neighbouring flag in the same byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 0, 1);
          }
          
          private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @Override
          public @NotNull String getName() {
            return myName;
          }
          
          @Override
          public void setName(final @NotNull String name) {
            checkFrozen();
            // Names go through deduplicate, the same call the NO_NAME default uses at the field
            // initializer, so stored and default names are handled alike.
            myName = VertImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          
          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          
          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            // NameSurrogate is the highest packed bit, shift 4 with mask 16, so the five flags
            // together fit in the low five bits of the byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }
          
          private long myObjectId = Long.MIN_VALUE;
          
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          
          @Override
          public void setObjectId(final long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          
          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          
          private long myOwnerTableId = 0L;
          
          @Override
          public long getOwnerTableId() {
            return myOwnerTableId;
          }
          
          @Override
          public void setOwnerTableId(final long ownerTableId) {
            checkFrozen();
            myOwnerTableId = ownerTableId;
          }
          
          private @NotNull SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
          
          @Override
          public @NotNull SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }
          
          @Override
          public void setSequenceIdentity(final @NotNull SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          /**
           * Sequences are leaves here: META lists no child meta objects and _REFERENCES is null.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written, which keeps the output short.
           * This works only because importProperties fills each missing key with the same default.
           * For example, a sequence named "s1" with ObjectId 42 and nothing else changed exports
           * just Name and ObjectId.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            long cacheSize = getCacheSize();
            // A cache size of 0 is the default and is omitted; import turns a missing key back
            // into 0.
            if(cacheSize != 0) { consumer.accept("CacheSize", PropertyConverter.export(cacheSize)); } /* CACHE_SIZE */
            
            String comment = getComment();
            if(comment != null) { consumer.accept("Comment", PropertyConverter.export(comment)); } /* COMMENT */
            
            boolean cycled = isCycled();
            if(cycled) { consumer.accept("Cycled", PropertyConverter.export(cycled)); } /* CYCLED */
            
            String name = getName();
            // A sequence still named NO_NAME is treated as unnamed and its name is not exported;
            // import restores NO_NAME for the missing key.
            if(name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) { consumer.accept("Name", PropertyConverter.export(name)); } /* NAME */
            
            boolean nameQuoted = isNameQuoted();
            if(nameQuoted) { consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted)); } /* NAME_QUOTED */
            
            boolean nameScripted = isNameScripted();
            if(nameScripted) { consumer.accept("NameScripted", PropertyConverter.export(nameScripted)); } /* NAME_SCRIPTED */
            
            boolean nameSurrogate = isNameSurrogate();
            if(nameSurrogate) { consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate)); } /* NAME_SURROGATE */
            
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an unset ObjectId, so a real id of 0 is still exported. Change
            // this sentinel together with the field initializer, the import fallback and the
            // OBJECT_ID default.
            if(objectId != Long.MIN_VALUE) { consumer.accept("ObjectId", PropertyConverter.export(objectId)); } /* OBJECT_ID */
            
            boolean outdated = isOutdated();
            if(outdated) { consumer.accept("Outdated", PropertyConverter.export(outdated)); } /* OUTDATED */
            
            long ownerTableId = getOwnerTableId();
            // Unlike ObjectId, here 0 is the default, so an owner table id of 0 is not written and
            // reads back as 0 on import.
            if(ownerTableId != 0) { consumer.accept("OwnerTableId", PropertyConverter.export(ownerTableId)); } /* OWNER_TABLE_ID */
            
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            // UNKNOWN is the default identity and is left out; import maps a missing key back to
            // UNKNOWN.
            if(sequenceIdentity != null && !VertImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) { consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity)); } /* SEQUENCE_IDENTITY */
          }
          
          @Override
          public void importProperties(final @NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          
          /**
           * Every property is set, including those absent from the input, which fall back to the
           * defaults used by the field initializers and _PROPERTIES. Importing therefore replaces
           * the whole state rather than merging into it. Each setter runs checkFrozen, so import
           * goes through the same guard as any other write.
           */
          static void importProperties(@NotNull VertSequence _obj, @NotNull NameValueGetter<String> _properties) {
            String cacheSize = _properties.get("CacheSize");
            String comment = _properties.get("Comment");
            String cycled = _properties.get("Cycled");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String ownerTableId = _properties.get("OwnerTableId");
            String sequenceIdentity = _properties.get("SequenceIdentity");
            
            // All keys are read above before any setter runs, so each setter sees a value parsed
            // from the input or its default.
            _obj.setCacheSize(cacheSize != null ? PropertyConverter.importLong(cacheSize) : 0L) /* CACHE_SIZE */;
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null) /* COMMENT */;
            _obj.setCycled(cycled != null ? PropertyConverter.importBoolean(cycled) : false) /* CYCLED */;
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME) /* NAME */;
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false) /* NAME_QUOTED */;
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false) /* NAME_SCRIPTED */;
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false) /* NAME_SURROGATE */;
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE) /* OBJECT_ID */;
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false) /* OUTDATED */;
            _obj.setOwnerTableId(ownerTableId != null ? PropertyConverter.importLong(ownerTableId) : 0L) /* OWNER_TABLE_ID */;
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN) /* SEQUENCE_IDENTITY */;
          }
          
          /**
           * Each default here must equal the field initializer and the fallback in
           * importProperties. Otherwise an element exported with a default value would import
           * differently from what its meta description says.
           */
          static final BasicMetaProperty<VertSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<VertSequence, Long>(CACHE_SIZE,
                                                      0L,
                                                      given -> ((BasicSequence)given).getCacheSize(),
                                                      (given, value) -> ((BasicModSequence)given).setCacheSize((Long)value),
                                                      false),
            
            new BasicMetaProperty<VertSequence, String>(COMMENT,
                                                        null,
                                                        given -> ((BasicNamedElement)given).getComment(),
                                                        (given, value) -> ((BasicModNamedElement)given).setComment((String)value),
                                                        false),
            
            new BasicMetaProperty<VertSequence, Boolean>(CYCLED,
                                                         false,
                                                         given -> ((BasicSequence)given).isCycled(),
                                                         (given, value) -> ((BasicModSequence)given).setCycled((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, String>(NAME,
                                                        ModelConsts.NO_NAME,
                                                        given -> ((BasicNamedElement)given).getName(),
                                                        (given, value) -> ((BasicModNamedElement)given).setName((String)value),
                                                        false),
            
            new BasicMetaProperty<VertSequence, Boolean>(NAME_QUOTED,
                                                         false,
                                                         given -> ((BasicNamedElement)given).isNameQuoted(),
                                                         (given, value) -> ((BasicModNamedElement)given).setNameQuoted((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, Boolean>(NAME_SCRIPTED,
                                                         false,
                                                         given -> ((BasicNamedElement)given).isNameScripted(),
                                                         (given, value) -> ((BasicModNamedElement)given).setNameScripted((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, Boolean>(NAME_SURROGATE,
                                                         false,
                                                         given -> ((BasicNamedElement)given).isNameSurrogate(),
                                                         (given, value) -> ((BasicModNamedElement)given).setNameSurrogate((Boolean)value),
                                                         false),
            
            new BasicMetaProperty<VertSequence, Long>(OBJECT_ID,
                                                      Long.MIN_VALUE,
                                                      given -> ((BasicIdentifiedElement)given).getObjectId(),
                                                      (given, value) -> ((BasicModIdentifiedElement)given).setObjectId((Long)value),
                                                      true),
            
            new BasicMetaProperty<VertSequence, Boolean>(OUTDATED,
                                                         false,
                                                         given -> ((BasicElement)given).isOutdated(),
                                                         (given, value) -> ((BasicModElement)given).setOutdated((Boolean)value),
                                                         true),
            
            new BasicMetaProperty<VertSequence, Long>(OWNER_TABLE_ID,
                                                      0L,
                                                      given -> ((VertSequence)given).getOwnerTableId(),
                                                      (given, value) -> ((VertSequence)given).setOwnerTableId((Long)value),
                                                      true),
            
            new BasicMetaProperty<VertSequence, SequenceIdentity>(SEQUENCE_IDENTITY,
                                                                  SequenceIdentity.UNKNOWN,
                                                                  given -> ((BasicSequence)given).getSequenceIdentity(),
                                                                  (given, value) -> ((BasicModSequence)given).setSequenceIdentity((SequenceIdentity)value),
                                                                  false)
          };
          
          static final BasicMetaReference<VertSequence, ?>[] _REFERENCES = null;
          
          /**
           * The null child array agrees with hasChildren returning false.
           */
          static BasicMetaObject<VertSequence> META =
            new BasicMetaObject<>(ObjectKind.SEQUENCE, VertSequence.class, LightSequence::new, LightSequence::importProperties, LightSequence._PROPERTIES, LightSequence._REFERENCES,
                                  (BasicMetaObject[])null);
          
          @Override
          public @NotNull BasicMetaObject<VertSequence> getMetaObject() {
            return META;
          }

    private static void $$$reportNull$$$0(int index) {
      String template;
      switch (index) {
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          template = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (index) {
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
        case 5:
          args[0] = "other";
          break;
        case 9:
          args[0] = "name";
          break;
        case 11:
          args[0] = "sequenceIdentity";
          break;
        case 12:
          args[0] = "consumer";
          break;
        case 13:
        case 15:
          args[0] = "_properties";
          break;
        case 14:
          args[0] = "_obj";
          break;
        default:
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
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
        case 6:
          args[1] = "identity";
          break;
        case 4:
          args[1] = "getPredecessors";
          break;
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
          break;
        case 7:
          args[1] = "getDisplayName";
          break;
        case 8:
          args[1] = "getName";
          break;
        case 10:
          args[1] = "getSequenceIdentity";
          break;
        case 16:
          args[1] = "getMetaObject";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      switch (index) {
        case 5:
          args[2] = "getDisplayOrder";
          break;
        case 9:
          args[2] = "setName";
          break;
        case 11:
          args[2] = "setSequenceIdentity";
          break;
        case 12:
          args[2] = "exportProperties";
          break;
        case 13:
        case 14:
        case 15:
          args[2] = "importProperties";
          break;
        default:
          break;
      }
      // For example, index 9 gives "Argument for @NotNull parameter 'name' of
      // ...LightSequence.setName must not be null". Index 8 gives "@NotNull method
      // ...LightSequence.getName must not return null".
      String message = String.format(template, args);
      RuntimeException exception;
      // A null parameter is the caller's fault and throws IllegalArgumentException. A null return
      // is this class's fault and throws IllegalStateException.
      switch (index) {
        case 5:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      throw exception;
    }
        }

        // Table

        static final class LightTable extends LightBaseRegularElement implements VertTable {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.TABLE;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    @Override
    @Nullable
    public Schema getParent() {
      // This element reports no parent, family, database or schema. Callers that walk upward from
      // it stop here.
      return null;
    }

    @Override
    @Nullable
    public ModNamingIdentifyingFamily<VertTable> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public VertSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Six child kinds are declared here, but getFamilies returns an empty list. Each typed
      // accessor below returns the shared NullFamily.
      List<ObjectKind> familyKinds = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PROJECTION);
      if (familyKinds == null) $$$reportNull$$$0(1);
      return familyKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(2);
      return families;
    }

    private int myHashCode;

    /**
     * The hash is stored as given and not computed here. getStoredHashCode returns whatever was
     * last set, or 0.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertCheck> getChecks() {
      // The single NullFamily instance is shared by every child accessor. It is cast through the
      // raw type to fit each declared family type.
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(3);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<VertTableColumn> getColumns() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(4);
      return (ModPositioningNamingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertForeignKey> getForeignKeys() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(5);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertIndex> getIndices() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(6);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertKey> getKeys() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(7);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<VertProjection> getProjections() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) $$$reportNull$$$0(8);
      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(9);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(10);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) $$$reportNull$$$0(11);
      // Only another VertTable is ranked through VertGeneratedModelUtil. Any other element gets 0.
      return element instanceof VertTable ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)element) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(12);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String s = VertGeneratedModelUtil.getDisplayName(this);
      if (s == null) $$$reportNull$$$0(13);
      return s;
    }

    @Override
    public boolean isSystem() {
      return VertGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      VertGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    // Boolean flags packed into one byte: bit 0 flex, 1 temporary, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x00000002) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x00000001));

          @Nullable
          private String myComment = null;

    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // checkFrozen runs before the write, so a call it rejects leaves the field unchanged.
      checkFrozen();
      myComment = VertImplModel.deduplicateNullable(comment);
    }

    @Override
    public boolean isFlex() {
      // Bit 0 of _compact0. For example, a byte of 0b000101 means flex and outdated are true and
      // every other flag is false.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x00000001));
    }

    @Override
    public void setFlex(boolean flex) {
      checkFrozen();
      // Only bit 0 changes. Setting flex to false on 0b000101 gives 0b000100, and the other five
      // flags are kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(flex), 0, 0x00000001);
    }

          @NotNull
          private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    @Override
    public String getName() {
      String s = myName;
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }


    @Override
    public void setName(@NotNull String name) {
      // The null check comes before checkFrozen, so a null name is reported as an argument error
      // even on a frozen element.
      if (name == null) $$$reportNull$$$0(15);
      checkFrozen();
      myName = VertImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x00000008));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x00000008);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x00000010));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0x00000010);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x00000020));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0x00000020);
    }

    private long myObjectId = Long.MIN_VALUE;

    @Override
    public long getObjectId() {
      return myObjectId;
    }

    @Override
    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x00000004));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x00000004);
    }

    @Override
    public boolean isTemporary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x00000002));
    }

    @Override
    public void setTemporary(boolean temporary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 1, 0x00000002);
    }

    /**
     * Always false, which matches the empty families above.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults: null, false, NO_NAME and Long.MIN_VALUE.
     * An element with all defaults exports nothing. The defaults must stay equal to those used by
     * importProperties and _PROPERTIES, or a round trip changes the element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(16);
      String comment = getComment();
      if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
      }
      boolean flex = isFlex();
      if (flex) {
          consumer.accept("Flex", PropertyConverter.export(flex));
      }
      String name = getName();
      // NO_NAME is the unnamed default. It is left out so that import can put it back.
      if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
      long objectId = getObjectId();
      // The sentinel is compared exactly, so a real id equal to Long.MIN_VALUE would not be
      // exported.
      if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }
      boolean outdated = isOutdated();
      if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      boolean temporary = isTemporary();
      if (temporary) {
          consumer.accept("Temporary", PropertyConverter.export(temporary));
      }
    }


    @Override
    public void importProperties(@NotNull NameValueGetter<String> meta) {
      if (meta == null) $$$reportNull$$$0(17);
      // Delegates to the static form so that any VertTable, not only a LightTable, can be filled
      // from meta.
      importProperties(this, meta);
    }

    /**
     * Every property is assigned, not only those present in meta. A missing key resets that
     * property to its default, so importing into a filled element clears values the source did not
     * carry.
     */
    static void importProperties(@NotNull VertTable obj, @NotNull NameValueGetter<String> meta) {
      if (obj == null) $$$reportNull$$$0(18);
      if (meta == null) $$$reportNull$$$0(19);

      // All keys are read before any setter runs. If a setter fails, meta has already been read in
      // full.
      final String Comment = meta.get("Comment");
      final String Flex = meta.get("Flex");
      final String Name = meta.get("Name");
      final String NameQuoted = meta.get("NameQuoted");
      final String NameScripted = meta.get("NameScripted");
      final String NameSurrogate = meta.get("NameSurrogate");
      final String ObjectId = meta.get("ObjectId");
      final String Outdated = meta.get("Outdated");
      final String Temporary = meta.get("Temporary");

      // Each setter calls checkFrozen, so a frozen obj is stopped at setComment before any field
      // changes.
      obj.setComment((Comment != null ? PropertyConverter.importString(Comment) : null));
      obj.setFlex((Flex != null ? PropertyConverter.importBoolean(Flex) : false));
      obj.setName((Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME));
      obj.setNameQuoted((NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false));
      obj.setNameScripted((NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false));
      obj.setNameSurrogate((NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false));
      obj.setObjectId((ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE));
      obj.setOutdated((Outdated != null ? PropertyConverter.importBoolean(Outdated) : false));
      obj.setTemporary((Temporary != null ? PropertyConverter.importBoolean(Temporary) : false));
    }

    /**
     * Entries are in the same order as exportProperties, and each default matches the export and
     * import defaults. Only OBJECT_ID and OUTDATED pass true as the last argument.
     */
    static final BasicMetaProperty<VertTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
    new BasicMetaProperty(LightTable.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
    new BasicMetaProperty(LightTable.FLEX, false, e -> ((VertTable)e).isFlex(), (e, v) -> ((VertTable)e).setFlex((Boolean)v), false),
    new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
    new BasicMetaProperty(LightTable.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
    new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
    new BasicMetaProperty(LightTable.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
    new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
    new BasicMetaProperty(LightTable.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
    new BasicMetaProperty(LightTable.TEMPORARY, false, e -> ((BasicTableOrView)e).isTemporary(), (e, v) -> ((BasicModTableOrView)e).setTemporary((Boolean)v), false)
    };
    /**
     * Null means no references are declared for VertTable.
     */
    static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          /**
           * Light in-memory check constraint. Strings and lists are deduplicated or made immutable
           * on every set, and booleans are packed into _compact0.
           */
          static final class LightCheck extends LightBaseRegularElement implements VertCheck {

            /**
             * Holds whatever setStoredHashCode last stored, and 0 until then.
             */
            private int myHashCode;
            // packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  0, 1));
            /**
             * Defaults to an empty immutable list, never null, so getColNames never returns null.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.<String>emptyList());
            @Nullable
            private String myComment = null;
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * Long.MIN_VALUE is the "no id" sentinel that export skips and import restores.
             */
            private long myObjectId = Long.MIN_VALUE;
            @Nullable
            private String myPredicate = null;
            /**
             * One entry per stored property, giving its default value, getter and setter. The
             * defaults must match the field initializers and the fallbacks in importProperties.
             */
            static final BasicMetaProperty<VertCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(COL_NAMES, Collections.<String>emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List<String>)v), false),
              new BasicMetaProperty<>(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
              new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty<>(PREDICATE, null, o -> ((BasicCheck)o).getPredicate(), (o, v) -> ((BasicModCheck)o).setPredicate((String)v), false),
            };
            static final BasicMetaReference<VertCheck, ?>[] _REFERENCES = null;

            /**
             * A null child array means checks have no child meta objects, consistent with
             * hasChildren returning false.
             */
            static BasicMetaObject<VertCheck> META = new BasicMetaObject<VertCheck>(ObjectKind.CHECK, VertCheck.class, LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.CHECK;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<VertCheck> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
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
             * The stored hash is only what was last set here and is not recomputed from the
             * fields, so it goes stale if properties change without a new call.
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
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other kind compare as 0, equal in display order, so only two
              // checks are ordered against each other.
              if (!(other instanceof VertCheck)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDeferrable() {
              return VertGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              VertGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return VertGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              VertGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return VertGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // checkFrozen runs before the assignment, so if it rejects the call the field keeps
              // its previous value. Every setter below follows the same order.
              checkFrozen();
              // The stored list goes through immutable(), so callers get back the wrapped value
              // rather than the list they passed in.
              myColNames = immutable(colNames);
            }

            /**
             * Varargs convenience. The array is wrapped by Arrays.asList and then passed through
             * the same checkFrozen and immutable path as the List overload.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Null stays null, and non-null comments are deduplicated like names.
              myComment = deduplicateNullable(comment);
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 1 (mask 2), the same pair used by setNameQuoted and the initializer.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The (index, mask) pair here must match the getter and the field initializer, (1,
              // 2) for nameQuoted. Otherwise the setter writes one bit and the getter reads
              // another.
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
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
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

            @Override
            @Nullable
            public String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              myPredicate = deduplicateNullable(predicate);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written, so an untouched check exports nothing.
             * importProperties restores each omitted key to the same default, which keeps export
             * followed by import lossless.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              // An empty list is the default and is not exported. On import a missing ColNames
              // yields an empty list, not null.
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // A name equal to NO_NAME counts as unset and is left out, matching the NO_NAME
              // fallback on import.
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
              long objectId = getObjectId();
              // Long.MIN_VALUE marks an unset object id and is never written. On import a missing
              // ObjectId becomes Long.MIN_VALUE again.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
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
             * Every key is read first, and then every setter runs, including for absent keys. A
             * missing key therefore resets that property to its default instead of keeping the
             * object's old value. The defaults used here must stay equal to the field
             * initializers, the _PROPERTIES defaults and the skip conditions in exportProperties,
             * or values would change on a round trip.
             */
            static void importProperties(@NotNull VertCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");
              // A missing key gives an empty list, so setColNames is never handed null from here.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing Name falls back to NO_NAME, the same value the field starts with.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Absent ObjectId falls back to the same Long.MIN_VALUE sentinel the field starts
              // with.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
            }

            @Override
            @NotNull
            public BasicMetaObject<VertCheck> getMetaObject() {
              return META;
            }

            /**
             * Delegates to getSchema_2, so both return the same value.
             */
            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * Column counterpart of LightCheck. Its flags are packed the same way but use seven bits
           * instead of four.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements VertTableColumn {

            private int myHashCode;
            /**
             * Seven flags share this byte, with bit index n always paired with mask 1 << n (bit 0
             * mask 1 up to bit 6 mask 64). All start false, so the initial value is 0. An eighth
             * flag would need mask 128, which lands on the sign bit once cast to byte.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),  0, 1));

            /**
             * Starts at NO_DATA_TYPE. The same value serves as the default in _PROPERTIES, as the
             * import fallback and as the export skip test, so keep all four in step.
             */
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            /**
             * Null means the column has no default expression. Export omits the key, and import
             * restores null when the key is absent.
             */
            @Nullable
            private String myDefaultExpression = null;
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            /**
             * Defaults to 0. Export leaves 0 out, so after a round trip a stored position of 0 and
             * a missing one look the same.
             */
            private short myPosition = (short)0;

            // TableColumn: properties

            static final BasicMetaProperty<VertTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<VertTableColumn, Boolean>(AUTO_INC, false, VertTableColumn::isAutoInc, VertTableColumn::setAutoInc, false),
              new BasicMetaProperty<VertTableColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, VertTableColumn::getDataType, VertTableColumn::setDataType, false),
              new BasicMetaProperty<VertTableColumn, String>(DEFAULT_EXPRESSION, null, VertTableColumn::getDefaultExpression, VertTableColumn::setDefaultExpression, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(DIST_KEY, false, VertTableColumn::isDistKey, VertTableColumn::setDistKey, false),
              new BasicMetaProperty<VertTableColumn, String>(NAME, ModelConsts.NO_NAME, VertTableColumn::getName, VertTableColumn::setName, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NAME_QUOTED, false, VertTableColumn::isNameQuoted, VertTableColumn::setNameQuoted, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NAME_SCRIPTED, false, VertTableColumn::isNameScripted, VertTableColumn::setNameScripted, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NAME_SURROGATE, false, VertTableColumn::isNameSurrogate, VertTableColumn::setNameSurrogate, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NOT_NULL, false, VertTableColumn::isNotNull, VertTableColumn::setNotNull, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(OUTDATED, false, VertTableColumn::isOutdated, VertTableColumn::setOutdated, true),
              new BasicMetaProperty<VertTableColumn, Short>(POSITION, (short)0, VertTableColumn::getPosition, VertTableColumn::setPosition, true),
            };

            // TableColumn: references

            static final BasicMetaReference<VertTableColumn, ?>[] _REFERENCES = null;

            /**
             * The child array is null because columns hold no child elements. This matches
             * hasChildren() returning false and the empty family lists below.
             */
            static BasicMetaObject<VertTableColumn> META = new BasicMetaObject<VertTableColumn>(ObjectKind.COLUMN, VertTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, LightTableColumn._PROPERTIES, LightTableColumn._REFERENCES,
              (BasicMetaObject<?>[])null);

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<VertTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema() {
              return null;
            }

            /**
             * Columns belong to no families, so both family lists are always empty.
             */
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

            /**
             * The hash code is stored, not computed here. getStoredHashCode returns whatever was
             * last set, or 0 before any call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Identity with surrogate parts included. Call identity(false) to leave them out.
             */
            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any element that is not a table column ranks equal (0) to this one. Only
              // column-to-column order goes to the shared helper.
              if (!(other instanceof VertTableColumn)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (VertTableColumn) other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              return VertGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return VertGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              VertGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return VertGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              VertGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Column flag bits in _compact0, given as (shift, mask): DistKey (0, 1), NotNull (1,
             * 2), AutoInc (2, 4), Outdated (3, 8), NameQuoted (4, 16), NameScripted (5, 32),
             * NameSurrogate (6, 64). Each mask equals 1 << shift. A flag's getter and setter must
             * use the same pair, and no two flags may share a bit. Bit 7 is not used by any column
             * flag.
             */
            @Override
            public boolean isAutoInc() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              // Every setter here calls checkFrozen before writing. If it throws, the stored value
              // stays unchanged.
              checkFrozen();
              // applyCompact rewrites only the bit under mask 4; the other flags in the byte keep
              // their values.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoInc), 2, 4);
            }

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Unlike deduplicate, which the name setter uses, deduplicateNullable takes null,
              // meaning no default expression.
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isDistKey() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setDistKey(boolean distKey) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distKey), 0, 1);
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Every name goes through deduplicate, the same as the NO_NAME initial value.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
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

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only the properties that differ from their defaults; an absent key means the
             * default, and importProperties relies on that. For example, a column with NotNull
             * true, position 3 and everything else at default exports just "NotNull" and
             * "Position".
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean autoInc = isAutoInc();
              if (autoInc) {
                consumer.accept("AutoInc", PropertyConverter.export(autoInc));
              }
              DataType dataType = getDataType();
              // Data type and name are left out when eq finds them equal to their NO_
              // placeholders.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              boolean distKey = isDistKey();
              if (distKey) {
                consumer.accept("DistKey", PropertyConverter.export(distKey));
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
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              // Only 0 is skipped, so negative positions are still written.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            /**
             * The instance form delegates to the static version, which META also uses as the
             * import function.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Sets every property, not only those present. A missing key resets that property to
             * its default, so importing into an existing column discards its earlier values. All
             * keys are read before any setter runs.
             */
            static void importProperties(@NotNull VertTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String autoInc = _properties.get("AutoInc");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String distKey = _properties.get("DistKey");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // These fallbacks must match the defaults in _PROPERTIES, the field initializers and
              // the skip tests in exportProperties. Otherwise an export and import round trip
              // would change values that export omitted.
              _obj.setAutoInc(autoInc != null ? PropertyConverter.importBoolean(autoInc) : false);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setDistKey(distKey != null ? PropertyConverter.importBoolean(distKey) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // Position is held as a short, so the text is read with importShort rather than as
              // an int.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @NotNull
            @Override
            public BasicMetaObject<VertTableColumn> getMetaObject() {
              return META;
            }

            /**
             * This is a shared null-check reporter. It maps a code to the names used in the
             * message and always throws, so no caller continues past it holding a null.
             */
            private static void $$$reportNull$$$0(int code) {
              String msg;
              switch (code) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  msg = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  msg = "@NotNull method %s.%s must not return null";
              }
              // Parameter codes (5, 9 and 11 to 15) fill three placeholders: parameter name, class
              // and method. All other codes fill two: class and method.
              Object[] args = new Object[code == 5 || code == 9 || code == 11 || code == 12 || code == 13 || code == 14 || code == 15 ? 3 : 2];
              switch (code) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
              }
              switch (code) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
              }
              switch (code) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
              }
              msg = String.format(msg, args);
              // A null argument raises IllegalArgumentException and a null return value raises
              // IllegalStateException. Both messages come from the same format strings chosen
              // above.
              throw code != 5 && code != 9 && code != 11 && code != 12 && code != 13 && code != 14 && code != 15 ?
                    new IllegalStateException(msg) :
                    new IllegalArgumentException(msg);
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements VertForeignKey {
            private int myHashCode;
            // packed boolean flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8));
            /**
             * The list starts as an empty immutable list, so getColNames returns a non-null value
             * on a fresh element.
             */
            @NotNull private List<String> myColNames = immutable(Collections.emptyList());
            @Nullable private String myComment = null;
            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * This sentinel must stay equal to the OBJECT_ID default in _PROPERTIES.
             */
            private long myObjectId = Long.MIN_VALUE;
            /**
             * Like the column names, the referenced column names start empty rather than null.
             */
            @NotNull private List<String> myRefColNames = immutable(Collections.emptyList());
            @Nullable private String myRefKeyName = null;
            private BasicReference myRefTable;
            /**
             * refTable is the only reference on a foreign key. Its value is stored as an
             * unresolved BasicReference and read and written through getRefTableRef and
             * setRefTableRef.
             */
            static final BasicMetaReference<VertForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1, b -> ((BasicForeignKey)b).getRefTable(), b -> ((BasicForeignKey)b).getRefTableRef(), (b, p) -> ((BasicModForeignKey)b).setRefTableRef((BasicReference)p), ContainerUtil.<BasicMetaPropertyId>ar())};
            /**
             * These defaults must match the field initializers: empty column lists, a null comment
             * and ref key name, NO_NAME, false flags and Long.MIN_VALUE. A freshly constructed
             * element then reports exactly these values.
             */
            static final BasicMetaProperty<VertForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(), b -> ((BasicColumniation)b).getColNames(), (b, p) -> ((BasicModColumniation)b).setColNames((List)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.COMMENT, null, b -> ((BasicNamedElement)b).getComment(), (b, p) -> ((BasicModNamedElement)b).setComment((String)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME, b -> ((BasicNamedElement)b).getName(), (b, p) -> ((BasicModNamedElement)b).setName((String)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false, b -> ((BasicNamedElement)b).isNameQuoted(), (b, p) -> ((BasicModNamedElement)b).setNameQuoted((Boolean)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false, b -> ((BasicNamedElement)b).isNameScripted(), (b, p) -> ((BasicModNamedElement)b).setNameScripted((Boolean)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false, b -> ((BasicNamedElement)b).isNameSurrogate(), (b, p) -> ((BasicModNamedElement)b).setNameSurrogate((Boolean)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.OBJECT_ID, Long.MIN_VALUE, b -> ((BasicIdentifiedElement)b).getObjectId(), (b, p) -> ((BasicModIdentifiedElement)b).setObjectId((Long)p), true),
                                                                               new BasicMetaProperty(LightForeignKey.OUTDATED, false, b -> ((BasicElement)b).isOutdated(), (b, p) -> ((BasicModElement)b).setOutdated((Boolean)p), true),
                                                                               new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(), b -> ((BasicForeignKey)b).getRefColNames(), (b, p) -> ((BasicModForeignKey)b).setRefColNames((List)p), false),
                                                                               new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null, b -> ((BasicForeignKey)b).getRefKeyName(), (b, p) -> ((BasicModForeignKey)b).setRefKeyName((String)p), false)};
            /**
             * Passing null for child metas, together with hasChildren returning false, keeps a
             * foreign key a leaf element.
             */
            static BasicMetaObject<VertForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, VertForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind result = ObjectKind.FOREIGN_KEY;
              if (result == null) $$$reportNull$$$0(0);
              return result;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingIdentifyingFamily<VertForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A foreign key has no child families, so both family accessors return empty lists
              // and never null.
              List<ObjectKind> result = Collections.emptyList();
              if (result == null) $$$reportNull$$$0(1);
              return result;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
              if (result == null) $$$reportNull$$$0(2);
              return result;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            /**
             * The stored hash code is a plain field that defaults to 0 until setStoredHashCode is
             * called.
             */
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument identity passes includingSurrogate as true.
              String result = identity(true);
              if (result == null) $$$reportNull$$$0(3);
              return result;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast selects the BasicForeignKey overload of getPredecessors.
              Iterable<? extends BasicElement> result = VertGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (result == null) $$$reportNull$$$0(4);
              return result;
            }

            @Override
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Any element that is not a foreign key compares as 0. Two foreign keys are compared
              // as column-bearing elements.
              return other instanceof VertForeignKey ? VertGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(VertForeignKey)other) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String result = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (result == null) $$$reportNull$$$0(6);
              return result;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              // Display name, real name and natural name are all computed from the element's
              // current state on every call; nothing is cached in this class.
              String result = VertGeneratedModelUtil.getDisplayName(this);
              if (result == null) $$$reportNull$$$0(7);
              return result;
            }

            @Override
            public boolean isDeferrable() {
              return VertGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              // Deferrable, disabled and initially-deferred have no fields here. Their values are
              // read and written only through VertGeneratedModelUtil.
              VertGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return VertGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              VertGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return VertGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              // The delete rule is declared non-null, so a null from the utility throws
              // IllegalStateException instead of being returned.
              CascadeRule result = VertGeneratedModelUtil.getOnDelete(this);
              if (result == null) $$$reportNull$$$0(8);
              return result;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              // A null rule is rejected before anything is passed to the utility.
              if (onDelete == null) $$$reportNull$$$0(9);
              VertGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              CascadeRule result = VertGeneratedModelUtil.getOnUpdate(this);
              if (result == null) $$$reportNull$$$0(10);
              return result;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              // A null update rule is rejected here before delegation, the same as for the delete
              // rule.
              if (onUpdate == null) $$$reportNull$$$0(11);
              VertGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              // The auto-created state is derived by VertGeneratedModelUtil and has no setter in
              // this class.
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              List<String> myColNames = this.myColNames;
              if (myColNames == null) $$$reportNull$$$0(12);
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // checkFrozen runs before the assignment, so a rejected write leaves the previous
              // list in place.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // The varargs form routes through the list setter so that the frozen check and
              // immutable wrapping apply to it as well.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments pass through deduplicateNullable, so null stays a valid value here,
              // unlike for the name.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            @Override
            public String getName() {
              String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(13);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // A null name is rejected before the frozen check, so a null reports the argument
              // error even on a frozen element.
              if (name == null) $$$reportNull$$$0(14);
              checkFrozen();
              // The name is stored via deduplicate, the same treatment as the NO_NAME default.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Shift 1 with mask 2 selects the nameQuoted bit. Each flag's getter and setter must
              // use the same shift and mask pair as the initializer; a mismatched pair reads or
              // overwrites a neighbouring flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The largest mask used on this byte is 8, so all four flags fit in the low four
              // bits and the cast back to byte loses nothing.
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
              // Bit 3 (mask 8) is the highest flag in this byte. A new flag would need shift 4 and
              // mask 16 so it does not collide with the existing ones.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              // The object id is a primitive long, so there is no null case. Long.MIN_VALUE is the
              // only "unset" value.
              checkFrozen();
              myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              // The outdated flag is bit 0 (mask 1), the lowest bit of the packed byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Only the outdated bit is replaced, with shift 0 and mask 1 as in the initializer.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @NotNull
            @Override
            public List<String> getRefColNames() {
              List<String> myRefColNames = this.myRefColNames;
              if (myRefColNames == null) $$$reportNull$$$0(15);
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = immutable(refColNames);
            }

            /**
             * This delegates to the list setter for the same frozen check and wrapping as
             * setColNames.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Nullable
            @Override
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // The ref key name may be null. Non-null values pass through deduplicateNullable
              // like the comment.
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            @Nullable
            @Override
            public VertTable getRefTable() {
              return null;
            }

            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
              // Keys are written in alphabetical order, and each one is skipped when it holds its
              // default. The defaults are: empty list, null, NO_NAME, false and Long.MIN_VALUE.
              // importProperties restores exactly these defaults for missing keys, so an export
              // followed by an import reproduces the element. Change a default in both places or
              // not at all.
              final List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final String name = getName();
              // A name equal to NO_NAME is not written. On import a missing Name becomes NO_NAME
              // again.
              if ((name != null && !eq(name, ModelConsts.NO_NAME))) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final long objectId = getObjectId();
              // Long.MIN_VALUE marks an object id that was never set, so it is never exported. A
              // real id of Long.MIN_VALUE would therefore be lost on a round trip.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              final String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              final BasicReference refTableRef = getRefTableRef();
              if (refTableRef != null) {
                // The reference writes its own entries under the REF_TABLE_REF key.
                // importReference reads them back from the same property source during import.
                refTableRef.exportProperties(LightForeignKey.REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull final NameValueGetter<String> _properties) {
              // The work is done by the static overload, which takes any VertForeignKey. That lets
              // the import logic run without an instance of this class.
              importProperties(this, _properties);
            }

            /* package */ static void importProperties(@NotNull final VertForeignKey _obj,
                                                       @NotNull final NameValueGetter<String> _properties) {
              // Every key is read before any setter runs. A missing key yields null here and is
              // replaced by the matching default below.
              final String colNames = _properties.get("ColNames");
              final String comment = _properties.get("Comment");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String objectId = _properties.get("ObjectId");
              final String outdated = _properties.get("Outdated");
              final String refColNames = _properties.get("RefColNames");
              final String refKeyName = _properties.get("RefKeyName");
              // A missing list becomes an empty list, never null. This mirrors the export, which
              // skips empty lists.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // A missing ObjectId falls back to the Long.MIN_VALUE "unset" marker, the same
              // marker that suppresses it on export.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The reference is resolved through this element's own meta object and the
              // REF_TABLE_REF key, from the same property source as the scalar values.
              _obj.setRefTableRef(
                VertGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            @Override
            @NotNull
            public BasicMetaObject<VertForeignKey> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              // The schema is reached through getSchema_2, so both methods always return the same
              // result.
              return getSchema_2();
            }
          }

          static final class LightIndex extends BaseModel.LightBaseRegularElement implements VertIndex {
            private int myHashCode;

            // packed boolean flags, two bits per flag
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            private List<String> myColNames = VertImplModel.immutable(Collections.emptyList());

            @Nullable
            private String myComment = null;

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

            // Direct properties
            private long myObjectId = Long.MIN_VALUE;

            // Generic properties
            @Nullable private String myStemmer = null;

            @Nullable
            private String myTokenizer = null;

            /**
             * Each default here must equal the field initializer and the fallback in
             * importProperties. The boolean setters unbox (Boolean) value, so passing null throws
             * a NullPointerException. Only OBJECT_ID and OUTDATED pass true as the last argument.
             */
            @SuppressWarnings({"rawtypes", "unchecked"})
            static final BasicMetaProperty<VertIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightIndex.COL_NAMES, Collections.emptyList(),
                                    element -> ((BasicColumniation)element).getColNames(),
                                    (element, value) -> ((BasicModColumniation)element).setColNames((List)value), false),
              new BasicMetaProperty(LightIndex.COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(LightIndex.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightIndex.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightIndex.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightIndex.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightIndex.OBJECT_ID, Long.MIN_VALUE,
                                    element -> ((BasicIdentifiedElement)element).getObjectId(),
                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
              new BasicMetaProperty(LightIndex.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightIndex.STEMMER, null,
                                    element -> ((VertIndex)element).getStemmer(),
                                    (element, value) -> ((VertIndex)element).setStemmer((String)value), false),
              new BasicMetaProperty(LightIndex.TOKENIZER, null,
                                    element -> ((VertIndex)element).getTokenizer(),
                                    (element, value) -> ((VertIndex)element).setTokenizer((String)value), false)};

            static final BasicMetaReference<VertIndex, ?>[] _REFERENCES = null;

            /**
             * The child meta objects are null, which matches getFamilyKinds and getFamilies
             * returning empty lists: an index holds no child elements.
             */
            static BasicMetaObject<VertIndex> META = new BasicMetaObject<VertIndex>(ObjectKind.INDEX, VertIndex.class, LightIndex::new,
                                                                                    LightIndex::importProperties, _PROPERTIES,
                                                                                    _REFERENCES, (BasicMetaObject<?>[])null);

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.INDEX;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<VertIndex> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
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
             * This only stores the value. Nothing in this class computes it, so a stored hash code
             * stays 0 until it is set.
             */
            protected void setStoredHashCode(final int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The default identity includes surrogate names. Call identity(false) to leave them
              // out.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull final BasicElement other) {
              // Against an element that is not an index, this returns 0, meaning no ordering
              // preference. Only two indexes are ranked by the shared helper.
              if (!(other instanceof VertIndex)) {
                return 0;
              }

              return VertGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)other);
            }

            @Override
            @NotNull
            public String identity(final boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Clustering, condition, function-based, reverse columns, unique and auto-created have
             * no field in this class. They are read and written through VertGeneratedModelUtil and
             * do not appear in _PROPERTIES.
             */
            @Override
            public boolean isClustering() {
              return VertGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(final boolean clustering) {
              VertGeneratedModelUtil.setClustering(this, clustering);
            }

            @Nullable
            @Override
            public String getCondition() {
              return VertGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable final String condition) {
              VertGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return VertGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(final boolean functionBased) {
              VertGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @NotNull
            @Override
            public Set<String> getReverseColNames() {
              return VertGeneratedModelUtil.getReverseColNames(this);
            }

            @Override
            public void setReverseColNames(@NotNull final Set<String> reverseColNames) {
              VertGeneratedModelUtil.setReverseColNames(this, reverseColNames);
            }

            @Override
            public boolean isUnique() {
              return VertGeneratedModelUtil.isUnique(this);
            }

            @Override
            public void setUnique(final boolean unique) {
              VertGeneratedModelUtil.setUnique(this, unique);
            }

            @Override
            public boolean isAutoCreated() {
              // This maps to the helper's getAutoCreated. There is no matching setter here.
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable final List<String> colNames) {
              // checkFrozen runs before the assignment, so if it throws, the previous list is
              // kept.
              checkFrozen();
              // The field holds whatever VertImplModel.immutable returns for the given list, not
              // the caller's reference.
              this.myColNames = VertImplModel.immutable(colNames);
            }

            public void setColNames(final String... colNames) {
              // Calling with no arguments stores an empty list. Passing a null array makes
              // Arrays.asList throw a NullPointerException.
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable final String comment) {
              checkFrozen();
              // The comment may be null, so the nullable variant is used. The name is required and
              // goes through deduplicate instead.
              this.myComment = VertImplModel.deduplicateNullable(comment);
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull final String name) {
              checkFrozen();
              this.myName = VertImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(final boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the (1, 2) slot, so the other three flags keep their
              // bits. The result must be cast back to byte to fit the field.
              this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean _v) {
              // The frozen check comes before any field is touched, so a rejected write leaves the
              // element as it was.
              checkFrozen();
              byte old = this._compact0;
              // NameScripted is kept in bit 2 of _compact0. _pow is the shift and _bit is the
              // mask, and _bit is always 1 << _pow (shift 2 gives mask 4). Other flags share this
              // byte, so a new flag needs a shift and mask no other flag uses.
              int _pow = 2;
              int _bit = 4;
              old = (byte)PropertyConverter.applyCompact(old, PropertyConverter.compactBoolean(_v), _pow, _bit);
              _compact0 = (byte)old;
            }
            
            @Override
            public boolean isNameSurrogate() {
              byte oldFlags = _compact0;
              // This must use the same pair as setNameSurrogate (shift 3, mask 8). Any other pair
              // would read a different flag from the shared byte.
              int _pow = 3;
              int _bit = 8;
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(oldFlags, _pow, _bit));
            }
            
            @Override
            public void setNameSurrogate(boolean _v) {
              checkFrozen();
              byte old = this._compact0;
              int _pow = 3;
              int _bit = 8;
              old = (byte)PropertyConverter.applyCompact(old, PropertyConverter.compactBoolean(_v), _pow, _bit);
              _compact0 = (byte)old;
            }
            
            
            @Override
            public long getObjectId() {
              return myObjectId;
            }
            
            @Override
            public void setObjectId(long _v) {
              checkFrozen();
              myObjectId = _v;
            }
            
            @Override
            public boolean isOutdated() {
              byte oldFlags = _compact0;
              // Outdated is kept in bit 0 (mask 1). The getter and the setter must agree on this
              // pair.
              int _pow = 0;
              int _bit = 1;
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(oldFlags, _pow, _bit));
            }
            
            @Override
            public void setOutdated(boolean _v) {
              checkFrozen();
              byte old = this._compact0;
              int _pow = 0;
              int _bit = 1;
              old = (byte)PropertyConverter.applyCompact(old, PropertyConverter.compactBoolean(_v), _pow, _bit);
              _compact0 = (byte)old;
            }
            
            
            @Override
            @Nullable
            public String getStemmer() {
              return myStemmer;
            }
            
            @Override
            public void setStemmer(@Nullable String _v) {
              checkFrozen();
              myStemmer = deduplicateNullable(_v);
            }
            
            
            @Override
            @Nullable
            public String getTokenizer() {
              return myTokenizer;
            }
            
            @Override
            public void setTokenizer(@Nullable String _v) {
              checkFrozen();
              myTokenizer = deduplicateNullable(_v);
            }
            
            
            /**
             * An index is a leaf: its meta object lists no child meta object (null), so this stays
             * false.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. importProperties fills
             * every missing name with that same default, so an export followed by an import gives
             * back the same values. If a default changes here, it must change in importProperties
             * too, or the default value will come back as something else.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> ColNames0 = getColNames();
              if (!ColNames0.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(ColNames0));
              }

              String Comment0 = getComment();
              if (Comment0 != null) {
                consumer.accept("Comment", PropertyConverter.export(Comment0));
              }

              String Name0 = getName();
              // A null name and the NO_NAME placeholder are both left out. On import a missing
              // Name turns into NO_NAME, so a null name comes back as NO_NAME and not as null.
              if (Name0 != null && !eq(Name0, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(Name0));
              }

              boolean NameQuoted0 = isNameQuoted();
              if (NameQuoted0) {
                consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted0));
              }

              boolean NameScripted0 = isNameScripted();
              if (NameScripted0) {
                consumer.accept("NameScripted", PropertyConverter.export(NameScripted0));
              }

              boolean NameSurrogate0 = isNameSurrogate();
              if (NameSurrogate0) {
                consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate0));
              }

              long ObjectId0 = getObjectId();
              // Long.MIN_VALUE marks an unset id and is the field's starting value. An id of 0 is
              // a real value and is exported, for example "ObjectId" = 0.
              if (ObjectId0 != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(ObjectId0));
              }

              boolean Outdated0 = isOutdated();
              if (Outdated0) {
                consumer.accept("Outdated", PropertyConverter.export(Outdated0));
              }

              String Stemmer0 = getStemmer();
              if (Stemmer0 != null) {
                consumer.accept("Stemmer", PropertyConverter.export(Stemmer0));
              }

              String Tokenizer0 = getTokenizer();
              if (Tokenizer0 != null) {
                consumer.accept("Tokenizer", PropertyConverter.export(Tokenizer0));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              LightIndex.importProperties(this, _properties);
            }

            /**
             * Every property is set, whether or not its name is present. A name that is missing
             * resets the property to its default, and the value the object held before is not
             * kept. So importing an empty getter gives an index with every property at its
             * default.
             */
            static void importProperties(@NotNull VertIndex _obj, @NotNull NameValueGetter<String> _properties) {
              String ColNames0 = _properties.get("ColNames");
              String Comment0 = _properties.get("Comment");
              String Name0 = _properties.get("Name");
              String NameQuoted0 = _properties.get("NameQuoted");
              String NameScripted0 = _properties.get("NameScripted");
              String NameSurrogate0 = _properties.get("NameSurrogate");
              String ObjectId0 = _properties.get("ObjectId");
              String Outdated0 = _properties.get("Outdated");
              String Stemmer0 = _properties.get("Stemmer");
              String Tokenizer0 = _properties.get("Tokenizer");
              _obj.setColNames(ColNames0 != null ? PropertyConverter.importListOfString(ColNames0) : Collections.emptyList());
              _obj.setComment(Comment0 != null ? PropertyConverter.importString(Comment0) : null);
              _obj.setName(Name0 != null ? PropertyConverter.importString(Name0) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted0 != null ? PropertyConverter.importBoolean(NameQuoted0) : false);
              _obj.setNameScripted(NameScripted0 != null ? PropertyConverter.importBoolean(NameScripted0) : false);
              _obj.setNameSurrogate(NameSurrogate0 != null ? PropertyConverter.importBoolean(NameSurrogate0) : false);
              // A missing id goes back to the Long.MIN_VALUE sentinel. This matches the export
              // check and the field's starting value.
              _obj.setObjectId(ObjectId0 != null ? PropertyConverter.importLong(ObjectId0) : Long.MIN_VALUE);
              _obj.setOutdated(Outdated0 != null ? PropertyConverter.importBoolean(Outdated0) : false);
              _obj.setStemmer(Stemmer0 != null ? PropertyConverter.importString(Stemmer0) : null);
              _obj.setTokenizer(Tokenizer0 != null ? PropertyConverter.importString(Tokenizer0) : null);
            }


            @Override
            public @NotNull BasicMetaObject<VertIndex> getMetaObject() {
              return META;
            }
            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }


          /**
           * Light key element. The defaults in _PROPERTIES (empty column list, null comment,
           * NO_NAME, false flags, Long.MIN_VALUE id) must equal the starting values of the fields
           * below, or a fresh key would not look like one built from its defaults. Its _compact0
           * packs five one-bit flags at shifts 0 to 4, and each mask is 1 << shift (1, 2, 4, 8,
           * 16).
           */
          static final class LightKey extends LightBaseRegularElement implements VertKey {
            // Implementation
            static final BasicMetaProperty<VertKey,?>[] _PROPERTIES = ContainerUtil.ar(
              new BasicMetaProperty<VertKey,List<String>>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, false),
              new BasicMetaProperty<VertKey,String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
              new BasicMetaProperty<VertKey,String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<VertKey,Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<VertKey,Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<VertKey,Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<VertKey,Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
              new BasicMetaProperty<VertKey,Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<VertKey,Boolean>(PRIMARY, false, BasicKey::isPrimary, BasicModKey::setPrimary, false)
            );
            static final BasicMetaReference<VertKey,?>[] _REFERENCES = ContainerUtil.ar(
              new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, BasicKey::getUnderlyingIndex, BasicKey::getUnderlyingIndexRef, BasicModKey::setUnderlyingIndexRef, new BasicMetaPropertyId[0])
            );
            /**
             * The null last argument means keys list no child meta objects.
             */
            static BasicMetaObject<VertKey> META = new BasicMetaObject<VertKey>(ObjectKind.KEY, VertKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.KEY;
            }
            @Override
            public @Nullable Table getParent() {
              return null;
            }
            @Override
            public @Nullable ModNamingIdentifyingFamily<VertKey> getParentFamily() {
              return null;
            }
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            @Override
            public VertSchema getSchema_2() {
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

            protected void setStoredHashCode(int _v) {
              myHashCode = _v;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }
            @Override
            public @NotNull boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Elements of any other kind get order 0, so this comparison orders only keys among
             * themselves.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement _other) {
              if (!(_other instanceof VertKey)) return 0;
              return VertGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)((VertKey)_other));
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }
            @Override
            public @NotNull String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            public boolean isDeferrable() {
              return VertGeneratedModelUtil.isDeferrable(this);
            }
            @Override
            public void setDeferrable(boolean _v) {
              VertGeneratedModelUtil.setDeferrable(this, _v);
            }
            @Override
            public boolean isDisabled() {
              return VertGeneratedModelUtil.isDisabled(this);
            }
            @Override
            public void setDisabled(boolean _v) {
              VertGeneratedModelUtil.setDisabled(this, _v);
            }
            @Override
            public boolean isInitiallyDeferred() {
              return VertGeneratedModelUtil.isInitiallyDeferred(this);
            }
            @Override
            public void setInitiallyDeferred(boolean _v) {
              VertGeneratedModelUtil.setInitiallyDeferred(this, _v);
            }
            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }
            @Override
            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }
            @Override
            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> _v) {
              checkFrozen();
              myColNames = immutable(_v);
            }

            /**
             * The varargs form goes through the list setter, so it also passes the frozen check
             * and the immutable wrapping.
             */
            @Override
            public void setColNames(String... _v) {
              setColNames(Arrays.asList(_v));
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            // Compact properties
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            private int myHashCode;

            // Direct properties
            private BasicReference myUnderlyingIndex;
            /**
             * This starting value must stay Long.MIN_VALUE to match the OBJECT_ID default in
             * _PROPERTIES.
             */
            private long myObjectId = Long.MIN_VALUE;

            // Generic properties
            @NotNull private List<String> myColNames = immutable(Collections.emptyList());

            @Nullable private String myComment = null;

            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
             { myComment = null; }
             { myName = deduplicate(ModelConsts.NO_NAME); }
             { myObjectId = Long.MIN_VALUE; }

            /**
             * Every setter of a key goes through checkFrozen before changing state.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // The comment is deduplicated like the name, and null stays null.
              myComment = VertImplModel.deduplicateNullable(comment);
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = VertImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Key flag layout in _compact0: primary is bit 0 (mask 1), outdated bit 1 (mask 2),
              // nameQuoted bit 2 (mask 4), nameScripted bit 3 (mask 8) and nameSurrogate bit 4
              // (mask 16). Each mask equals 1 << shift. A new flag needs an unused bit, or it will
              // overwrite its neighbour. For example, a byte of 0b00101 reads as primary and
              // nameQuoted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the masked bit, so the other flags in the byte survive.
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
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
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

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            /**
             * This always returns null, whatever reference has been stored. The stored reference
             * is read through getUnderlyingIndexRef.
             */
            @Override
            public @Nullable VertIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            public @Nullable BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            /**
             * Keys own no child families, matching the null child list in META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. Empty ColNames, a null
             * comment, NO_NAME, false flags and a Long.MIN_VALUE id are all left out, so a key
             * that has every default except one column name exports only "ColNames".
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<String> colNames = getColNames();
                if (!colNames.isEmpty()) {
                  consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
                }
              }
              {
                String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
              }
              {
                String name = getName();
                // The null check is redundant for a @NotNull name but harmless. Only the NO_NAME
                // comparison decides whether the name is exported.
                if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                long objectId = getObjectId();
                if (objectId != Long.MIN_VALUE) {
                  consumer.accept("ObjectId", PropertyConverter.export(objectId));
                }
              }
              {
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                boolean primary = isPrimary();
                if (primary) {
                  consumer.accept("Primary", PropertyConverter.export(primary));
                }
              }
              {
                BasicReference underlyingIndex = getUnderlyingIndexRef();
                // The reference writes its own entries under the UNDERLYING_INDEX_REF prefix, and
                // nothing is written when it is null.
                if (underlyingIndex != null) underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * This static form is the import hook registered in META. Every property is read first
             * and then set. Any key that is missing falls back to the same default that
             * exportProperties omits, so an export followed by an import restores the object, and
             * properties absent from the input are reset rather than kept.
             */
            static void importProperties(@NotNull VertKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");

              // A missing "ColNames" becomes an empty list, so "absent" and "empty" cannot be told
              // apart after a round trip.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);

              // The underlying index reference is rebuilt from the same prefixed entries that
              // exportProperties wrote.
              _obj.setUnderlyingIndexRef(VertGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            @Override
            public @NotNull BasicMetaObject<VertKey> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

          }
           { myComment = null; }
           { myName = deduplicate(ModelConsts.NO_NAME); }
           { myObjectId = Long.MIN_VALUE; }

          static final class LightProjection extends LightBaseRegularElement implements VertProjection {
            private int myHashCode;
            /**
             * The five projection flags occupy bits 0–4 (masks 1, 2, 4, 8, 16), and all start
             * false.
             */
            private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );

            @Nullable
            private String myComment = null;
             { myComment = null; }

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
             { myName = deduplicate(ModelConsts.NO_NAME); }

            /**
             * Long.MIN_VALUE means no id. Export leaves it out, and import restores it when
             * "ObjectId" is absent.
             */
            private long myObjectId = Long.MIN_VALUE;
             { myObjectId = Long.MIN_VALUE; }

            /**
             * Zero counts as the default length, so export skips it.
             */
            private int mySourceTextLength = 0;
             { mySourceTextLength = 0; }

            /**
             * Each entry gives the property, its default, a getter and a setter. The defaults here
             * must match the field initializers above, or a freshly created projection will not
             * compare equal to its declared defaults.
             */
            static final BasicMetaProperty<VertProjection, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightProjection.COMMENT, null, in -> ((BasicNamedElement)in).getComment(), (object, value) -> ((BasicModNamedElement)object).setComment((String)value), false),
              new BasicMetaProperty(LightProjection.NAME, ModelConsts.NO_NAME, in -> ((BasicNamedElement)in).getName(), (object, value) -> ((BasicModNamedElement)object).setName((String)value), false),
              new BasicMetaProperty(LightProjection.NAME_QUOTED, false, in -> ((BasicNamedElement)in).isNameQuoted(), (object, value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightProjection.NAME_SCRIPTED, false, in -> ((BasicNamedElement)in).isNameScripted(), (object, value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightProjection.NAME_SURROGATE, false, in -> ((BasicNamedElement)in).isNameSurrogate(), (object, value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightProjection.OBJECT_ID, Long.MIN_VALUE, in -> ((BasicIdentifiedElement)in).getObjectId(), (object, value) -> ((BasicModIdentifiedElement)object).setObjectId((Long)value),true),
              new BasicMetaProperty(LightProjection.OUTDATED, false, in -> ((BasicElement)in).isOutdated(), (object, value) -> ((BasicModElement)object).setOutdated((Boolean)value),true),
              new BasicMetaProperty(LightProjection.SOURCE_TEXT_LENGTH, 0, in -> ((BasicSourceAware)in).getSourceTextLength(), (object, value) -> ((BasicModSourceAware)object).setSourceTextLength((Integer)value),true),
              new BasicMetaProperty(LightProjection.SUPER_PROJECTION, false, in -> ((VertProjection)in).isSuperProjection(), (object, value) -> ((VertProjection)object).setSuperProjection((Boolean)value),false),
            };

            static final BasicMetaReference<VertProjection, ?>[] _REFERENCES = null;

            /**
             * The child metas declare projection columns, which is why getFamilyKinds reports
             * COLUMN.
             */
            static BasicMetaObject<VertProjection> META = new BasicMetaObject<>(ObjectKind.PROJECTION, VertProjection.class, LightProjection::new, LightProjection::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightProjectionColumn.META});
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.PROJECTION;
            }

            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<VertProjection> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.singletonList(ObjectKind.COLUMN);
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The hash code is cached in a field. Anything that changes the identity-relevant
             * state must refresh it through this setter.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @NotNull ModPositioningNamingFamily<VertProjectionColumn> getColumns() {
              return (ModPositioningNamingFamily)NullFamily.INSTANCE;
            }

            @Override
            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form includes surrogate names in the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other type give 0, meaning no ordering preference against a
              // projection.
              if (!(other instanceof VertProjection)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return VertGeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              VertGeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Varargs form of the list setter. A null array makes Arrays.asList throw
             * NullPointerException before the list setter is reached.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return VertGeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              VertGeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return VertGeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              VertGeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return VertGeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              VertGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }
            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }
            @Override
            public void setComment(@Nullable String comment) {
              // Every setter calls checkFrozen before it writes, so each change, including those
              // made by importProperties, depends on the element's frozen state.
              checkFrozen();
              myComment = VertImplModel.deduplicateNullable(comment);
            }
            @NotNull
            @Override
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = VertImplModel.deduplicate(name);
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Bit layout of _compact0: superProjection at 0 (mask 1), outdated at 1 (mask 2),
              // nameQuoted at 2 (mask 4), nameScripted at 3 (mask 8), nameSurrogate at 4 (mask
              // 16). Each mask is 1 shifted left by its position. A new flag needs an unused
              // position, or it overwrites a neighbour.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public long getObjectId() {
              return myObjectId;
            }
            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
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
            public void setSuperProjection(boolean superProjection) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superProjection), 0, 1);
            }
            @Override
            public boolean isSuperProjection() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

            /**
             * Projections have no child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: a null comment, NO_NAME, false
             * flags, a Long.MIN_VALUE id and a zero length are left out. importProperties falls
             * back to the same defaults for missing keys. Changing a default here but not there
             * alters what a round trip restores.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              String name = getName();
              // NO_NAME is the placeholder every name field starts with, so it counts as unset and
              // is not written.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              boolean superProjection = isSuperProjection();
              if (superProjection) consumer.accept("SuperProjection", PropertyConverter.export(superProjection));
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            /**
             * Every property is read first and then set, whether or not its key is present. Import
             * therefore overwrites the whole object instead of merging: a missing key resets that
             * field to its default.
             */
            static void importProperties(@NotNull VertProjection _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String sourceTextLength = _properties.get("SourceTextLength");
              String superProjection = _properties.get("SuperProjection");

              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing name falls back to NO_NAME, the same placeholder the field starts with.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // A present "ObjectId" that fails to parse is left to importLong; the Long.MIN_VALUE
              // default applies only when the key is absent.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
              _obj.setSuperProjection(superProjection != null ? PropertyConverter.importBoolean(superProjection) : false);
            }

            @NotNull
            @Override
            public BasicMetaObject<VertProjection> getMetaObject() {
              return META;
            }

            static final class LightProjectionColumn extends BaseModel.LightBaseRegularElement implements VertProjectionColumn {

              /**
               * Holds whatever setStoredHashCode last gave. It is never computed in this class and
               * starts at 0.
               */
              private int myHashCode;
              // bit flags: 1 = outdated, 2 = name quoted, 4 = name scripted, 8 = name surrogate
              private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)|
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)|
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
              private @Nullable String myComment = null;
              private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
              private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
              private short myPosition = (short)0;

              public boolean hasChildren() {
                return false;
              }

              @Override
              public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                String _comment = getComment();
                if (_comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(_comment));
                }
                DataType _dataType = getDataType();
                // The null test still guards export if the data type is null despite the
                // annotation. The NO_DATA_TYPE default is never exported.
                if (_dataType != null && !eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(_dataType));
                }
                String _name = getName();
                if (_name != null && !eq(_name, ModelConsts.NO_NAME)) {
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
                short _position = getPosition();
                // Zero is the default and is not exported, so a column at position 0 has no
                // Position key. The value is a short, so it lies between -32768 and 32767.
                if (_position != 0) {
                  consumer.accept("Position", PropertyConverter.export(_position));
                }
              }

              @Override
              public @NotNull BasicMetaObject<VertProjectionColumn> getMetaObject() {
                return META;
              }

              /**
               * Each default here must equal the value exportProperties omits and importProperties
               * falls back to. The last argument is true only for OUTDATED and POSITION.
               */
              static final BasicMetaProperty<VertProjectionColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                new BasicMetaProperty<VertProjectionColumn, String>(COMMENT, null, o -> o.getComment(),
                  (o, _p) -> o.setComment(_p), false),
                new BasicMetaProperty<VertProjectionColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> o.getDataType(),
                  (o, _p) -> o.setDataType(_p), false),
                new BasicMetaProperty<VertProjectionColumn, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(),
                  (o, _p) -> o.setName(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(),
                  (o, _p) -> o.setNameQuoted(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(),
                  (o, _p) -> o.setNameScripted(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(),
                  (o, _p) -> o.setNameSurrogate(_p), false),
                new BasicMetaProperty<VertProjectionColumn, Boolean>(OUTDATED, false, o -> o.isOutdated(),
                  (o, _p) -> o.setOutdated(_p), true),
                new BasicMetaProperty<VertProjectionColumn, Short>(POSITION, (short)0, o -> o.getPosition(),
                  (o, _p) -> o.setPosition(_p), true)
              };

              static final BasicMetaReference<VertProjectionColumn, ?>[] _REFERENCES = null;

              /**
               * The child meta array is null, which matches hasChildren, getFamilies and
               * getFamilyKinds: a projection column reports no children.
               */
              static BasicMetaObject<VertProjectionColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, VertProjectionColumn.class,
                LightProjectionColumn::new, LightProjectionColumn::importProperties, LightProjectionColumn._PROPERTIES,
                LightProjectionColumn._REFERENCES, (BasicMetaObject[])null);

              /**
               * Every property is written, present or not. A missing key resets it to its default,
               * so importing into a used object clears whatever the text leaves out. These
               * fallbacks must match the skip tests in exportProperties and the defaults in
               * _PROPERTIES, or an export followed by an import will not give back the same
               * values.
               */
              static void importProperties(@NotNull VertProjectionColumn _obj, @NotNull NameValueGetter<String> _properties) {
                String _comment = _properties.get("Comment");
                String _dataType = _properties.get("DataType");
                String _name = _properties.get("Name");
                String _nameQuoted = _properties.get("NameQuoted");
                String _nameScripted = _properties.get("NameScripted");
                String _nameSurrogate = _properties.get("NameSurrogate");
                String _outdated = _properties.get("Outdated");
                String _position = _properties.get("Position");
                _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
                // An absent DataType restores NO_DATA_TYPE rather than null, which keeps the field
                // non-null.
                _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
                _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
                _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
                _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
                _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
                _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
                // A missing Position means 0, the same value the field starts with.
                _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
              }

              /**
               * The column keeps no upward link. Database, schema, parent and parent family all
               * return null here, so code walking upward from a column gets nothing.
               */
              @Override
              public BasicDatabase getDatabase() {
                return null;
              }

              @Override
              public BasicSchema getSchema() {
                // Delegating keeps both schema getters in agreement, and here both give null.
                return getSchema_2();
              }

              @Override
              public VertSchema getSchema_2() {
                return null;
              }

              @Override
              public @Nullable ModPositioningNamingFamily<VertProjectionColumn> getParentFamily() {
                return null;
              }

              @Override
              public @Nullable Projection getParent() {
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

              /**
               * Returns the value last stored, or 0 if none was stored.
               */
              public int getStoredHashCode() {
                return myHashCode;
              }

              @Override
              @Nullable
              public String getDefaultExpression() {
                return VertGeneratedModelUtil.getDefaultExpression(this);
              }

              @Override
              public void setDefaultExpression(@Nullable String defaultExpression) {
                VertGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
              }

              @Override
              public boolean isNotNull() {
                return VertGeneratedModelUtil.isNotNull(this);
              }

              @Override
              public void setNotNull(boolean notNull) {
                VertGeneratedModelUtil.setNotNull(this, notNull);
              }

              @Override
              public boolean isAutoCreated() {
                return VertGeneratedModelUtil.getAutoCreated(this);
              }

              @Override
              @Nullable
              public String getRealName() {
                return VertGeneratedModelUtil.getRealName(this);
              }

              @Override
              @Nullable
              public String getNaturalName() {
                return VertGeneratedModelUtil.getNaturalName(this);
              }

              @Override
              @NotNull
              public String identity() {
                // The short form includes the surrogate part of the identity.
                return identity(true);
              }

              @Override
              @NotNull
              public Iterable<? extends BasicElement> getPredecessors() {
                return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
              }

              @Override
              @NotNull
              public boolean isElementSurrogate() {
                return VertGeneratedModelUtil.isElementSurrogate(this);
              }

              @NotNull
              public int getDisplayOrder(@NotNull BasicElement other) {
                // Columns are ordered only against other projection columns. Against any other
                // element the result is 0, so no order is implied.
                return other instanceof VertProjectionColumn ? VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other) : 0;
              }

              @Override
              @NotNull
              public String identity(boolean includingSurrogate) {
                return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              }

              @Override
              @NotNull
              public String getDisplayName() {
                return VertGeneratedModelUtil.getDisplayName(this);
              }

              @Override
              public @Nullable String getComment() {
                return myComment;
              }

              @Override
              public void setComment(@Nullable String value) {
                // The frozen check comes before the field is written, and every setter in this
                // class keeps it first.
                checkFrozen();
                // Comment and name go through deduplication, but the data type is stored as given.
                // A null comment stays null.
                myComment = deduplicateNullable(value);
              }

              @Override
              public @NotNull DataType getDataType() {
                return myDataType;
              }

              @Override
              public void setDataType(@NotNull DataType value) {
                checkFrozen();
                myDataType = value;
              }

              @Override
              public @NotNull String getName() {
                return myName;
              }

              @Override
              public void setName(@NotNull String value) {
                checkFrozen();
                myName = deduplicate(value);
              }

              @Override
              public boolean isNameQuoted() {
                // All four flags share one byte, so each getter must use the same offset and mask
                // as its setter and as the initial value of _compact0. Here that is offset 1 with
                // mask 2. If one pair changes without the others, a flag reads back another flag's
                // bit.
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
              }

              @Override
              public void setNameQuoted(boolean value) {
                checkFrozen();
                // The offset and mask must stay those of isNameQuoted. With quoted and surrogate
                // both set, the byte holds 2 | 8 = 10, and with only outdated set it holds 1.
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
              }

              @Override
              public boolean isNameScripted() {
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
              }

              @Override
              public void setNameScripted(boolean value) {
                checkFrozen();
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
              }

              @Override
              public boolean isNameSurrogate() {
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
              }

              @Override
              public void setNameSurrogate(boolean value) {
                checkFrozen();
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
              }

              @Override
              public boolean isOutdated() {
                return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
              }

              @Override
              public void setOutdated(boolean value) {
                checkFrozen();
                _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
              }

              @Override
              public short getPosition() {
                return myPosition;
              }

              @Override
              public void setPosition(short value) {
                checkFrozen();
                myPosition = value;
              }

              @Override
              public void importProperties(@NotNull NameValueGetter<String> _properties) {
                importProperties(this, _properties);
              }

              /**
               * Reports COLUMN, the same kind its META registers, so the kind and the meta object
               * agree.
               */
              @Override
              public @NotNull ObjectKind getKind() {
                return ObjectKind.COLUMN;
              }
            }
          }

          /**
           * Lists the child kinds a table may own. Projections, whose columns are defined above,
           * are one of them.
           */
          static BasicMetaObject<VertTable> META = new BasicMetaObject<>(ObjectKind.TABLE, VertTable.class, LightTable::new,
            LightTable::importProperties, LightTable._PROPERTIES, LightTable._REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightProjection.META});

          @Override
          public @NotNull BasicMetaObject<VertTable> getMetaObject() {
            return META;
          }
  }
         { myComment = null; }
         { myName = deduplicate(ModelConsts.NO_NAME); }
         { myObjectId = Long.MIN_VALUE; }

        /**
         * A view element that keeps its scalar properties in fields and its six flags in
         * _compact0. Names, identity, errors and status flags are delegated to
         * VertGeneratedModelUtil.
         */
        static final class LightView extends LightBaseRegularElement implements VertView {
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }
          @Nullable
          @Override
          public ModNamingIdentifyingFamily<VertView> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public VertSchema getSchema() {
            return null;
          }
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;
          protected void setStoredHashCode(int value) { myHashCode = value; }
          public int getStoredHashCode() { return myHashCode; }
          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public ModPositioningNamingFamily<VertViewColumn> getColumns() {
            return NullFamily.INSTANCE;
          }
          @Nullable
          @Override
          public String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }
          @Nullable
          @Override
          public String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }
          @NotNull
          @Override
          public String identity() {
            // The no-argument form always asks for the natural identity.
            return identity(true);
          }
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another VertView is compared. Any other element gets 0, so it neither comes
            // before nor after this one.
            return other instanceof VertView ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertView)other) : 0;
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @NotNull
          @Override
          public String getDisplayName() {
            return VertGeneratedModelUtil.getDisplayName(this);
          }
          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return VertGeneratedModelUtil.getErrors(this);
          }
          @Override
          public void setErrors(@NotNull List<SourceError> value) {
            VertGeneratedModelUtil.setErrors(this, value);
          }
          public void setErrors(SourceError ... value) {
            // Arrays.asList wraps the varargs array as a fixed-size list view. No copy is made
            // before it is passed on.
            setErrors(Arrays.asList(value));
          }
          @Override
          public boolean isInvalid() {
            return VertGeneratedModelUtil.isInvalid(this);
          }
          @Override
          public void setInvalid(boolean value) {
            VertGeneratedModelUtil.setInvalid(this, value);
          }
          @Override
          public boolean isObfuscated() {
            return VertGeneratedModelUtil.isObfuscated(this);
          }
          @Override
          public void setObfuscated(boolean value) {
            VertGeneratedModelUtil.setObfuscated(this, value);
          }
          @Override
          public boolean isSystem() {
            return VertGeneratedModelUtil.isSystem(this);
          }
          @Override
          public void setSystem(boolean value) {
            VertGeneratedModelUtil.setSystem(this, value);
          }
          @Override
          public boolean isWithDebugInfo() {
            return VertGeneratedModelUtil.isWithDebugInfo(this);
          }
          @Override
          public void setWithDebugInfo(boolean value) {
            VertGeneratedModelUtil.setWithDebugInfo(this, value);
          }
          @Override
          public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
          }
          /**
           * Six boolean flags share this byte, one bit each, and all start false. The shift and
           * mask pairs give the layout: InheritPrivileges uses shift 0 and mask 1, Temporary uses
           * 1 and 2, Outdated uses 2 and 4, NameQuoted uses 3 and 8, NameScripted uses 4 and 16,
           * and NameSurrogate uses 5 and 32. Each getter and setter must use the same pair as this
           * initializer, or flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));
          @Nullable
          private String myComment = null;
          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String value) {
            // checkFrozen runs before the field is written. Every setter below follows the same
            // order.
            checkFrozen();
            // Null is allowed and stored as null. exportProperties then omits the Comment key.
            myComment = deduplicateNullable(value);
          }
          @Override
          public boolean isInheritPrivileges() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }
          @Override
          public void setInheritPrivileges(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1 << 0);
          }
          private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
          @NotNull
          @Override
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = deduplicate(value);
          }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }
          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 1 << 3);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }
          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 1 << 4);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }
          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 1 << 5);
          }
          /**
           * Long.MIN_VALUE means "no object id". exportProperties skips it, and importProperties
           * falls back to it when ObjectId is missing.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }
          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 1 << 2);
          }
          /**
           * Zero is the default. exportProperties omits it, and importProperties restores it when
           * SourceTextLength is missing.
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
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }
          @Override
          public void setTemporary(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 1 << 1);
          }
          /**
           * Always false, matching the empty list returned by getFamilies.
           */
          public boolean hasChildren() {
            return false;
          }
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment$value = getComment();
            if (comment$value != null) consumer.accept("Comment", PropertyConverter.export(comment$value));
            boolean inheritPrivileges$value = isInheritPrivileges();
            if (inheritPrivileges$value) consumer.accept("InheritPrivileges", PropertyConverter.export(inheritPrivileges$value));
            String name$value = getName();
            if (name$value != null && !eq(name$value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name$value));
            boolean nameQuoted$value = isNameQuoted();
            if (nameQuoted$value) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted$value));
            boolean nameScripted$value = isNameScripted();
            if (nameScripted$value) consumer.accept("NameScripted", PropertyConverter.export(nameScripted$value));
            boolean nameSurrogate$value = isNameSurrogate();
            if (nameSurrogate$value) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate$value));
            long objectId$value = getObjectId();
            if (objectId$value != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId$value));
            boolean outdated$value = isOutdated();
            if (outdated$value) consumer.accept("Outdated", PropertyConverter.export(outdated$value));
            int sourceTextLength$value = getSourceTextLength();
            if (sourceTextLength$value != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength$value));
            boolean temporary$value = isTemporary();
            if (temporary$value) consumer.accept("Temporary", PropertyConverter.export(temporary$value));
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Every property is reset, not just the keys that are present. A missing key gets the
           * same default that exportProperties leaves out, so exporting and then importing
           * restores the element. All keys are read before the first setter runs.
           */
          static void importProperties(@NotNull VertView _obj, @NotNull NameValueGetter<String> _properties) {
            String comment$value = _properties.get("Comment");
            String inheritPrivileges$value = _properties.get("InheritPrivileges");
            String name$value = _properties.get("Name");
            String nameQuoted$value = _properties.get("NameQuoted");
            String nameScripted$value = _properties.get("NameScripted");
            String nameSurrogate$value = _properties.get("NameSurrogate");
            String objectId$value = _properties.get("ObjectId");
            String outdated$value = _properties.get("Outdated");
            String sourceTextLength$value = _properties.get("SourceTextLength");
            String temporary$value = _properties.get("Temporary");
            _obj.setComment(comment$value != null ? PropertyConverter.importString(comment$value) : null);
            // Each fallback here must match the value exportProperties treats as "not worth
            // writing". If they drift apart, a round trip changes the element.
            _obj.setInheritPrivileges(inheritPrivileges$value != null ? PropertyConverter.importBoolean(inheritPrivileges$value) : false);
            _obj.setName(name$value != null ? PropertyConverter.importString(name$value) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted$value != null ? PropertyConverter.importBoolean(nameQuoted$value) : false);
            _obj.setNameScripted(nameScripted$value != null ? PropertyConverter.importBoolean(nameScripted$value) : false);
            _obj.setNameSurrogate(nameSurrogate$value != null ? PropertyConverter.importBoolean(nameSurrogate$value) : false);
            _obj.setObjectId(objectId$value != null ? PropertyConverter.importLong(objectId$value) : Long.MIN_VALUE);
            _obj.setOutdated(outdated$value != null ? PropertyConverter.importBoolean(outdated$value) : false);
            _obj.setSourceTextLength(sourceTextLength$value != null ? PropertyConverter.importInt(sourceTextLength$value) : 0);
            _obj.setTemporary(temporary$value != null ? PropertyConverter.importBoolean(temporary$value) : false);
          }

          // Property table of a view: each entry gives the property, its default value and its accessors.
          static final BasicMetaProperty<VertView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.COMMENT, null,
              element -> ((BasicNamedElement) element).getComment(),
              (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
            new BasicMetaProperty(LightView.INHERIT_PRIVILEGES, false,
              element -> ((VertView) element).isInheritPrivileges(),
              (element, value) -> ((VertView) element).setInheritPrivileges((Boolean) value), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement) element).getName(),
              (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
              element -> ((BasicNamedElement) element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement) element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
              element -> ((BasicNamedElement) element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
              element -> ((BasicIdentifiedElement) element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
              element -> ((BasicElement) element).isOutdated(),
              (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
              element -> ((BasicSourceAware) element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware) element).setSourceTextLength((Integer) value), true),
            new BasicMetaProperty(LightView.TEMPORARY, false,
              element -> ((BasicTableOrView) element).isTemporary(),
              (element, value) -> ((BasicModTableOrView) element).setTemporary((Boolean) value), false)
          };
          /**
           * Views declare no meta references here, and the field is null like the root and
           * database tables.
           */
          static final BasicMetaReference<VertView, ?>[] _REFERENCES = null;
          /**
           * Lists LightViewColumn.META as the only child kind of a view.
           */
          static BasicMetaObject<VertView> META = new BasicMetaObject<>(ObjectKind.VIEW, VertView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{VertImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn.META});

          static final class LightViewColumn extends LightBaseRegularElement implements VertViewColumn {
            /**
             * Property table for view columns. Each entry pairs a key constant with its default, a
             * getter and a setter that cast the object to the matching basic interface. The
             * defaults here must match the field initializers and the fallbacks in
             * importProperties, or a default value would survive export and import differently.
             */
            static final BasicMetaProperty<VertViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (object) -> {
              return ((BasicTypedElement)object).getDataType();
            }, (object, value) -> {
              ((BasicModTypedElement)object).setDataType((DataType)value);
            }, false), new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (object) -> {
              return ((BasicNamedElement)object).getName();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setName((String)value);
            }, false), new BasicMetaProperty<>(NAME_QUOTED, false, (object) -> {
              return ((BasicNamedElement)object).isNameQuoted();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setNameQuoted((Boolean)value);
            }, false), new BasicMetaProperty<>(NAME_SCRIPTED, false, (object) -> {
              return ((BasicNamedElement)object).isNameScripted();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setNameScripted((Boolean)value);
            }, false), new BasicMetaProperty<>(NAME_SURROGATE, false, (object) -> {
              return ((BasicNamedElement)object).isNameSurrogate();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setNameSurrogate((Boolean)value);
            }, false), new BasicMetaProperty<>(OUTDATED, false, (object) -> {
              return ((BasicElement)object).isOutdated();
            }, (object, value) -> {
              ((BasicModElement)object).setOutdated((Boolean)value);
            }, true), new BasicMetaProperty<>(POSITION, (short)0, (object) -> {
              return ((BasicArrangedElement)object).getPosition();
            }, (object, value) -> {
              ((BasicModArrangedElement)object).setPosition((Short)value);
            }, true)};
            static final BasicMetaReference<VertViewColumn, ?>[] _REFERENCES = null;
            /**
             * The children array is null, and getFamilies, getFamilyKinds and hasChildren agree: a
             * view column holds no child elements.
             */
            static BasicMetaObject<VertViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, VertViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);
            private int myHashCode;
            /**
             * Four boolean flags are packed into this one byte, each under a fixed (position,
             * mask) pair: Outdated (0, 1), NameQuoted (1, 2), NameScripted (2, 4), NameSurrogate
             * (3, 8). Each mask equals 1 shifted by its position, so the flags never overlap. The
             * initializer, each getter and each setter must use the same pair for a flag, or one
             * flag would read or overwrite another's bit.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
            private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
            /**
             * A short, so positions range from -32768 to 32767. The default 0 is never exported.
             */
            private short myPosition = 0;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind objectKind = ObjectKind.COLUMN;
              if (objectKind == null) {
                $$$reportNull$$$0(0);
              }

              return objectKind;
            }

            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<VertViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }

              return list;
            }

            /**
             * The hash is only stored here. Nothing in this class computes it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              String s = this.identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }

              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements that are not view columns get 0, so they sort as equal to this column. Only
             * two view columns are compared through their arranged positions.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              if (!(other instanceof VertViewColumn)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(VertViewColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }

              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = VertGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Override
            public @Nullable String getComment() {
              return VertGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return VertGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              VertGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return VertGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              VertGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return VertGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              VertGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public DataType getDataType() {
              DataType myDataType = this.myDataType;
              if (myDataType == null) {
                $$$reportNull$$$0(8);
              }

              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) {
                $$$reportNull$$$0(9);
              }

              // checkFrozen runs before the field changes, so a frozen column keeps its old data
              // type. Every setter below follows the same order.
              this.checkFrozen();
              this.myDataType = dataType;
            }

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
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

              this.checkFrozen();
              // Stored names always go through deduplicate, as the field initializers do for
              // NO_NAME.
              this.myName = VertImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 1 (mask 2), the same pair setNameQuoted writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // Replaces only bit 1 and leaves the other three flags unchanged.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              // Reads bit 2 (mask 4), the same pair setNameScripted writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              // Reads bit 3 (mask 8), the same pair setNameSurrogate writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              // Reads bit 0 (mask 1), the same pair setOutdated writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            public short getPosition() {
              return this.myPosition;
            }

            @Override
            public void setPosition(short position) {
              this.checkFrozen();
              this.myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults, so a column with all defaults
             * exports nothing. The key strings here must match the ones importProperties reads.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(12);
              }

              DataType dataType = this.getDataType();
              if (dataType != null) {
                // The comparison goes through VertImplModel.eq rather than ==, so an equal but
                // distinct NO_DATA_TYPE instance is still skipped.
                if (!VertImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }

              String name = this.getName();
              if (name != null) {
                if (!VertImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }

              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = this.getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(13);
              }

              // Delegates to the static overload, which the meta object also uses as its import
              // function.
              VertImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn.importProperties(this, _properties);
            }

            /**
             * Applies every property, not just the ones present. A missing key resets that
             * property to its default (NO_DATA_TYPE, NO_NAME, false, 0). This mirrors
             * exportProperties, which omits defaults, so an export followed by an import restores
             * the same state. Every setter calls checkFrozen, so the target must still be
             * modifiable.
             */
            static void importProperties(@NotNull VertViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(14);
              }

              if (_properties == null) {
                $$$reportNull$$$0(15);
              }

              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            @NotNull
            public BasicMetaObject<VertViewColumn> getMetaObject() {
              // Returns the shared static META, so every column reports the same meta object.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(16);
              }

              return object;
            }

            @Override
            public BasicSchema getSchema() {
              // Delegates to getSchema_2, so both accessors always return the same value.
              return this.getSchema_2();
            }

            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int size;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              Object[] args = new Object[size];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
              }
              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          @Override
          @NotNull
          public BasicMetaObject<VertView> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              // Index 21 belongs to this view's own check, not to the column's table above.
              $$$reportNull$$$0(21);
            }

            return object;
          }
        }

        /**
         * Schema children are routines, sequences, tables and views. The array order is the order
         * given to BasicMetaObject.
         */
        static BasicMetaObject<VertSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, VertSchema.class,
                LightSchema::new, LightSchema::importProperties, LightSchema._PROPERTIES, LightSchema._REFERENCES,
                new BasicMetaObject<?>[]{LightRoutine.META, LightSequence.META, LightTable.META, LightView.META});

        @Override
        @NotNull
        public BasicMetaObject<VertSchema> getMetaObject() {
          return META;
        }
      }
       { myName = deduplicate(ModelConsts.NO_NAME); }
       { myObjectId = Long.MIN_VALUE; }

      static final class LightUser extends LightBaseRegularElement implements VertUser {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.USER;
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<VertUser> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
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
         * The hash code is stored as set by the caller and is not computed here. It stays 0 until
         * it is set.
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
          return VertGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return VertGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // A user has no display order relative to other kinds of element, and 0 reports them as
          // equal. Only user-to-user comparisons reach the shared helper.
          if (!(other instanceof VertUser)) {
            return 0;
          }
          return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertUser)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return VertGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return VertGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          VertGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return VertGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 4 NameSurrogate, bit 3 NameScripted, bit 2 NameQuoted, bit 1 Outdated, bit 0 Locked
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myDefaultRoles = null;

        @Override
        @Nullable
        public String getDefaultRoles() {
          return myDefaultRoles;
        }

        @Override
        public void setDefaultRoles(@Nullable String defaultRoles) {
          // Every setter calls checkFrozen before it touches a field.
          checkFrozen();
          myDefaultRoles = VertImplModel.deduplicateNullable(defaultRoles);
        }

        @Override
        public boolean isLocked() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setLocked(boolean locked) {
          checkFrozen();
          // applyCompact replaces only the masked bit, leaving the other four flags intact. The
          // shift and mask pair (0, 1) must match isLocked and the flag table above.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(locked), 0, 1);
        }

        @Nullable
        private String myMemoryCap = null;

        @Override
        @Nullable
        public String getMemoryCap() {
          return myMemoryCap;
        }

        @Override
        public void setMemoryCap(@Nullable String memoryCap) {
          checkFrozen();
          myMemoryCap = VertImplModel.deduplicateNullable(memoryCap);
        }

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = VertImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Bit 2, mask 4. This pair is shared with isNameQuoted, and a mismatch would read or
          // clobber a different flag.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // Bit 3, mask 8. This pair must match isNameScripted.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Bit 4, mask 16. This pair must match isNameSurrogate. Bits 5-7 of the byte are unused.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        /**
         * Long.MIN_VALUE stands for "no object id". The export below skips it, and it must stay in
         * step with that check.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Bit 1, mask 2. This pair must match isOutdated.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Nullable
        private String myProfile = null;

        @Override
        @Nullable
        public String getProfile() {
          return myProfile;
        }

        @Override
        public void setProfile(@Nullable String profile) {
          checkFrozen();
          myProfile = VertImplModel.deduplicateNullable(profile);
        }

        @Nullable
        private String myResourcePool = null;

        @Override
        @Nullable
        public String getResourcePool() {
          return myResourcePool;
        }

        @Override
        public void setResourcePool(@Nullable String resourcePool) {
          checkFrozen();
          myResourcePool = VertImplModel.deduplicateNullable(resourcePool);
        }

        @Nullable
        private String myRuntimeCap = null;

        @Override
        @Nullable
        public String getRuntimeCap() {
          return myRuntimeCap;
        }

        @Override
        public void setRuntimeCap(@Nullable String runtimeCap) {
          checkFrozen();
          myRuntimeCap = VertImplModel.deduplicateNullable(runtimeCap);
        }

        @Nullable
        private String mySearchPath = null;

        @Override
        @Nullable
        public String getSearchPath() {
          return mySearchPath;
        }

        @Override
        public void setSearchPath(@Nullable String searchPath) {
          checkFrozen();
          mySearchPath = VertImplModel.deduplicateNullable(searchPath);
        }

        @Nullable
        private String myTempSpaceCap = null;

        @Override
        @Nullable
        public String getTempSpaceCap() {
          return myTempSpaceCap;
        }

        @Override
        public void setTempSpaceCap(@Nullable String tempSpaceCap) {
          checkFrozen();
          myTempSpaceCap = VertImplModel.deduplicateNullable(tempSpaceCap);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String defaultRoles = getDefaultRoles();
          if (defaultRoles != null) {
            consumer.accept("DefaultRoles", PropertyConverter.export(defaultRoles));
          }
          boolean locked = isLocked();
          if (locked) {
            consumer.accept("Locked", PropertyConverter.export(locked));
          }
          String memoryCap = getMemoryCap();
          if (memoryCap != null) {
            consumer.accept("MemoryCap", PropertyConverter.export(memoryCap));
          }
          String name = getName();
          // The name defaults to NO_NAME, which is treated as absent and left out. The null test
          // can never fail because the field is @NotNull and is always assigned through
          // deduplicate.
          if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an unset id, so an element whose real id equals Long.MIN_VALUE is
          // never exported.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          String profile = getProfile();
          if (profile != null) {
            consumer.accept("Profile", PropertyConverter.export(profile));
          }
          String resourcePool = getResourcePool();
          if (resourcePool != null) {
            consumer.accept("ResourcePool", PropertyConverter.export(resourcePool));
          }
          String runtimeCap = getRuntimeCap();
          if (runtimeCap != null) {
            consumer.accept("RuntimeCap", PropertyConverter.export(runtimeCap));
          }
          String searchPath = getSearchPath();
          if (searchPath != null) {
            consumer.accept("SearchPath", PropertyConverter.export(searchPath));
          }
          String tempSpaceCap = getTempSpaceCap();
          if (tempSpaceCap != null) {
            consumer.accept("TempSpaceCap", PropertyConverter.export(tempSpaceCap));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // This routes to the static two-argument importProperties, the same method META
          // registers for the root.
          importProperties(this, _properties);
        }

        /**
         * Sets every user property from its string form. Each key is read once, and a missing key
         * (null) gets that property's default, so the object never keeps an earlier value.
         */
        static void importProperties(@NotNull VertUser _obj, @NotNull NameValueGetter<String> _properties) {
          String __defaultRolesImport = _properties.get("DefaultRoles");
          String __lockedImport = _properties.get("Locked");
          String __memoryCapImport = _properties.get("MemoryCap");
          String __nameImport = _properties.get("Name");
          String __nameQuotedImport = _properties.get("NameQuoted");
          String __nameScriptedImport = _properties.get("NameScripted");
          String __nameSurrogateImport = _properties.get("NameSurrogate");
          String __objectIdImport = _properties.get("ObjectId");
          String __outdatedImport = _properties.get("Outdated");
          String __profileImport = _properties.get("Profile");
          String __resourcePoolImport = _properties.get("ResourcePool");
          String __runtimeCapImport = _properties.get("RuntimeCap");
          String __searchPathImport = _properties.get("SearchPath");
          String __tempSpaceCapImport = _properties.get("TempSpaceCap");
          _obj.setDefaultRoles(__defaultRolesImport != null ? PropertyConverter.importString(__defaultRolesImport) : null);
          // A missing flag key always imports as false, never null.
          _obj.setLocked(__lockedImport != null ? PropertyConverter.importBoolean(__lockedImport) : false);
          _obj.setMemoryCap(__memoryCapImport != null ? PropertyConverter.importString(__memoryCapImport) : null);
          // A missing name becomes ModelConsts.NO_NAME, so the name is never set to null on
          // import.
          _obj.setName(__nameImport != null ? PropertyConverter.importString(__nameImport) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(__nameQuotedImport != null ? PropertyConverter.importBoolean(__nameQuotedImport) : false);
          _obj.setNameScripted(__nameScriptedImport != null ? PropertyConverter.importBoolean(__nameScriptedImport) : false);
          _obj.setNameSurrogate(__nameSurrogateImport != null ? PropertyConverter.importBoolean(__nameSurrogateImport) : false);
          // A missing object id becomes Long.MIN_VALUE, the same value declared as the OBJECT_ID
          // default, rather than 0.
          _obj.setObjectId(__objectIdImport != null ? PropertyConverter.importLong(__objectIdImport) : Long.MIN_VALUE);
          _obj.setOutdated(__outdatedImport != null ? PropertyConverter.importBoolean(__outdatedImport) : false);
          _obj.setProfile(__profileImport != null ? PropertyConverter.importString(__profileImport) : null);
          _obj.setResourcePool(__resourcePoolImport != null ? PropertyConverter.importString(__resourcePoolImport) : null);
          _obj.setRuntimeCap(__runtimeCapImport != null ? PropertyConverter.importString(__runtimeCapImport) : null);
          _obj.setSearchPath(__searchPathImport != null ? PropertyConverter.importString(__searchPathImport) : null);
          _obj.setTempSpaceCap(__tempSpaceCapImport != null ? PropertyConverter.importString(__tempSpaceCapImport) : null);
        }

        /**
         * These defaults (null, false, ModelConsts.NO_NAME, Long.MIN_VALUE) must match the
         * fallbacks in importProperties. Otherwise a missing key would import a different value
         * than the property's declared default.
         */
        static final BasicMetaProperty<VertUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightUser.DEFAULT_ROLES, null, o -> ((VertUser)o).getDefaultRoles(),
                                (o, v) -> ((VertUser)o).setDefaultRoles((String)v), true),
          new BasicMetaProperty(LightUser.LOCKED, false, o -> ((VertUser)o).isLocked(),
                                (o, v) -> ((VertUser)o).setLocked((Boolean)v), false),
          new BasicMetaProperty(LightUser.MEMORY_CAP, null, o -> ((VertUser)o).getMemoryCap(),
                                (o, v) -> ((VertUser)o).setMemoryCap((String)v), false),
          new BasicMetaProperty(LightUser.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(),
                                (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightUser.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightUser.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightUser.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(),
                                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightUser.OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(),
                                (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightUser.OUTDATED, false, o -> ((BasicElement)o).isOutdated(),
                                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightUser.PROFILE, null, o -> ((VertUser)o).getProfile(),
                                (o, v) -> ((VertUser)o).setProfile((String)v), false),
          new BasicMetaProperty(LightUser.RESOURCE_POOL, null, o -> ((VertUser)o).getResourcePool(),
                                (o, v) -> ((VertUser)o).setResourcePool((String)v), false),
          new BasicMetaProperty(LightUser.RUNTIME_CAP, null, o -> ((VertUser)o).getRuntimeCap(),
                                (o, v) -> ((VertUser)o).setRuntimeCap((String)v), false),
          new BasicMetaProperty(LightUser.SEARCH_PATH, null, o -> ((VertUser)o).getSearchPath(),
                                (o, v) -> ((VertUser)o).setSearchPath((String)v), false),
          new BasicMetaProperty(LightUser.TEMP_SPACE_CAP, null, o -> ((VertUser)o).getTempSpaceCap(),
                                (o, v) -> ((VertUser)o).setTempSpaceCap((String)v), false)};

        /**
         * Users declare no references to other objects.
         */
        static final BasicMetaReference<VertUser, ?>[] _REFERENCES = null;

        /**
         * Users have no child object kinds. The array cast passes null as the varargs array
         * itself, not as an array holding one null element.
         */
        static BasicMetaObject<VertUser> META =
          new BasicMetaObject<>(ObjectKind.USER, VertUser.class, LightUser::new, LightUser::importProperties, LightUser._PROPERTIES,
                                LightUser._REFERENCES, (BasicMetaObject[])null);

        /**
         * Every user returns the same static descriptor, so changing it affects all instances.
         */
        @NotNull
        @Override
        public BasicMetaObject<VertUser> getMetaObject() {
          return META;
        }
      }

      /**
       * Databases hold four child kinds. Reading each nested META here starts that nested class's
       * static initialization first, so the child descriptors are built before this one.
       */
      static BasicMetaObject<VertDatabase> META =
        new BasicMetaObject<>(ObjectKind.DATABASE, VertDatabase.class, LightDatabase::new, LightDatabase::importProperties,
                              LightDatabase._PROPERTIES, LightDatabase._REFERENCES, LightHSchema.META, LightRole.META, LightSchema.META,
                              LightUser.META);

      @NotNull
      @Override
      public BasicMetaObject<VertDatabase> getMetaObject() {
        return META;
      }
    }

    /**
     * LightDatabase.META is the only child kind, so databases sit directly under the root.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class,
                                                                          LightRoot::new, LightRoot::importProperties,
                                                                          (BasicMetaProperty<VertRoot, ?>[])_PROPERTIES, (BasicMetaReference<VertRoot, ?>[])_REFERENCES,
                                                                          new BasicMetaObject[]{LightDatabase.META});

    @NotNull
    @Override
    public BasicMetaObject<VertRoot> getMetaObject() {
      return META;
    }
  }

  static {
    // Each call takes the first reference descriptor of a nested element kind and binds it to the
    // metas listed after it. Reading those _REFERENCES fields initializes the nested classes here,
    // so those arrays must already be built when this block runs.
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META, LightRoot.LightDatabase.LightUser.META, LightRoot.LightDatabase.LightRole.META);
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightTable.META);
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTable.META, LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META);
  }

  /**
   * Root element of the model; its properties are held by the delegate and its only family is the databases.
   */
  static final class Root extends BaseRoot<VertRoot> implements VertRoot {
    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(Root.this, ObjectKind.DATABASE,
                                                                                                        Database::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(final @NotNull VertImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((VertRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind filter) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, filter);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the union of all families, which here means just the databases.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This list must stay aligned with getFamilies and familyOf: databases are the only child
      // kind of the root.
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myDatabases);
    }

    public boolean hasChildren() {
      // This matches getChildren being empty, since databases are the only family.
      return !myDatabases.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(final @NotNull BasicElement other) {
      // Against any element that is not a VertRoot the order is 0, so the two sort as equal.
      if (!(other instanceof VertRoot)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder(this, (VertRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    /**
     * The setter stores nothing, so getDefaultCasing always returns mixed casing whatever is
     * passed in.
     */
    @Override
    public void setDefaultCasing(final @NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A root with no parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Only the database kind has a family here; every other kind yields null.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return ((VertRoot)getDelegate()).getDbms();
    }

    @Override
    public void setDbms(final @NotNull Dbms dbms) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change. It is called before the delegate is written.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((VertRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((VertRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(final @Nullable Level introspectionLevel) {
      // eq compares the two levels, and null is a valid value here, so clearing an already null
      // level is a no-op.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((VertRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((VertRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return ((VertRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(final @Nullable Version serverVersion) {
      // The server version may be null as well. Setting null twice marks nothing as modified.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((VertRoot)getDelegate()).setServerVersion(serverVersion);
    }

  }

  static final class Database extends BaseRegularElement<VertDatabase> implements VertDatabase, ModelIdIndex.Provider {
    private boolean mySubstituted = false;

    private final BaseNamingIdentifyingFamily<HSchema> myHSchemas;
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<User> myUsers;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return DATABASE;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int id) {
      super(parentFamily, id);
      // Each family is owned by this database and builds its elements through the given
      // constructor reference.
      myHSchemas = new BaseNamingIdentifyingFamily<>(this, EXTERNAL_SCHEMA, HSchema::new);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ROLE, Role::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, SCHEMA, Schema::new);
      myUsers = new BaseNamingIdentifyingFamily<>(this, USER, User::new);
    }

    @NotNull
    @Override
    public Root getParent() {
      // The parent family's owner is cast to Root, so a database must be created inside a family
      // owned by a Root.
      return (Root)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @NotNull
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family in getFamilies() order: external schemas, roles, schemas,
      // then users.
      return JBIterable.from(getFamilies()).flatten(Functions.<Iterable<? extends BasicModElement>>id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as the families returned by getFamilies(), and each
      // one maps to the same family in familyOf(). Keep all three in step when adding a kind.
      return Arrays.asList(EXTERNAL_SCHEMA, ROLE, SCHEMA, USER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myHSchemas, myRoles, mySchemas, myUsers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the four families holds an element.
      return !myHSchemas.isEmpty() ||
             !myRoles.isEmpty() ||
             !mySchemas.isEmpty() ||
             !myUsers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another VertDatabase is ordered against this one. Any other element compares as 0.
      return !(other instanceof VertDatabase) ? 0 : VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      VertGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {return VertGeneratedModelUtil.getAutoCreated(this);}
    @Override
    public @Nullable BasicSchema getSchema() {return null;}

    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertHSchema> getHSchemas() {
      return myHSchemas;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertRole> getRoles() {
      return myRoles;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertSchema> getSchemas() {
      return mySchemas;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends VertUser> getUsers() {
      return myUsers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // EXTERNAL_SCHEMA is held in the HSchema family. Any kind not listed here gets null.
      if (kind == EXTERNAL_SCHEMA) return myHSchemas;
      if (kind == ROLE) return myRoles;
      if (kind == SCHEMA) return mySchemas;
      if (kind == USER) return myUsers;
      return null;
    }


    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean _current) {
      // Each setter returns early on an unchanged value, so modifying() is only called when
      // something actually changes.
      if (isCurrent() == _current) return;
      modifying(true);
      getDelegate().setCurrent(_current);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Equal names return before modifying(), so handleRename only runs on a real change.
      if (getName().equals(_name)) return;
      modifying(true);
      // Captured before the delegate is updated, because handleRename needs the previous name.
      String oldName = getName();
      getDelegate().setName(_name);
      VertGeneratedModelUtil.handleRename(this, oldName);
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
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Unregisters under the old id before the delegate changes, then registers under the new one,
     * so the index never keeps a stale id pointing at this element. getDatabase() returns this, so
     * the index touched is this database's own.
     */
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database dbe = getDatabase();
      dbe.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      dbe.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    /**
     * Unlike the other properties, this flag is not read from the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean value) {
      // Unlike the other setters, this passes false to modifying(), and the flag lives in this
      // object rather than in the delegate.
      if (isSubstituted() == value) return;
      modifying(false);
      mySubstituted = value;
      VertGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Each database has its own id index. Elements are registered by object id, and setObjectId
     * keeps this index up to date.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  /**
   * A role element, held in a naming and identifying family whose owner is the Database. A role is
   * a leaf: it has no families, no child kinds and no children.
   */
  static final class Role extends BaseRegularElement<VertRole>
    implements VertRole {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROLE;
      return objectKind;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The cast relies on the parent family's owner always being a Database.
     */
    @Override
    @NotNull
    public Database getParent() {
      Database parent = (Database)getParentFamily().owner;
      return parent;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Role> getParentFamily() {
      BaseNamingIdentifyingFamily<Role> roleFamily = (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
      return roleFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Properties are read through the meta object's deserializer, while export goes through the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    public boolean hasChildren() { return false; }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes surrogate parts.
     */
    @Override
    @NotNull
    public String identity() {
      String identity = identity(true);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another VertRole gets a real ordering; any other element compares as 0, meaning equal.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof VertRole) ? 0 : VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertRole)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = VertGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Returns null when the role has no database.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      VertDatabase db = getDatabase();
      return db != null ? db.getSchema() : null;
    }

    /**
     * Always null, since a role owns no child families of any kind.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind k) {
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      String name = getNameImpl();
      return name;
    }

    /**
     * The old name is read before the delegate is updated, so handleRename receives the previous
     * name. An unchanged name returns early and does not mark the model as modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The change is flagged before any state is touched, matching the order used by every setter
      // here.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    /**
     * Like the other flag setters, this skips modifying(true) when the value is already equal, so
     * repeated sets leave the model unmodified.
     */
    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (this.isNameQuoted() == isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (this.isNameScripted() == isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (this.isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Changing the object id also re-keys the role in the database index. It is unregistered under
     * the old id before the delegate changes, then registered under the new one, so the index
     * never keeps an entry under a stale id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (this.isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      return emptyList;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      return emptyList;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      return empty;
    }
  }

  // Model element for a Vertica user; property accessors go through the VertUser delegate.
  final static class User extends BaseModel.BaseRegularElement<VertUser> implements VertUser {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.USER;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }


    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent is the owner of the family this user lives in, cast to Database.
      Database owner = (Database)this.getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<User> getParentFamily() {
      // The cast narrows the base family to the naming-identifying family that users are kept in.
      BaseModel.BaseNamingIdentifyingFamily<User> parentFamily = (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // The DAS parent is the same Database that getParent returns.
      Database parent = this.getParent();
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
      ((VertUser)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Unlike export, import does not call the delegate; it passes this element and the getter to
      // the meta object's dataDeserializer.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A user is a leaf: no children, no families and no family kinds, and hasChildren is always
     * false.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> children = JBIterable.empty();
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      if (kinds == null) {
        $$$reportNull$$$0(9);
      }
      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Every kind maps to no family, since a user owns none; the kind is still checked for null
     * first.
     */
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part, the same as identity(true).
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String identity = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a VertUser gets order 0; only two users are ordered by
      // VertGeneratedModelUtil.
      if (!(other instanceof VertUser)) {
        return 0;
      }
      return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertUser)other);
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = VertGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable String getDefaultRoles() {
      return ((VertUser)getDelegate()).getDefaultRoles();
    }

    @Override
    public void setDefaultRoles(@Nullable String defaultRoles) {
      // The setters share one rule: compare with the current value, using eq for nullable strings.
      // Only if it differs, call modifying(true) and then write through the delegate. Setting an
      // equal value has no effect.
      if (!VertImplModel.eq(this.getDefaultRoles(), defaultRoles)) {
        modifying(true);
        ((VertUser)getDelegate()).setDefaultRoles(defaultRoles);
      }
    }

    @Override
    public boolean isLocked() {
      return ((VertUser)getDelegate()).isLocked();
    }

    @Override
    public void setLocked(boolean locked) {
      if (this.isLocked() != locked) {
        modifying(true);
        ((VertUser)getDelegate()).setLocked(locked);
      }
    }

    @Override
    public @Nullable String getMemoryCap() {
      return ((VertUser)getDelegate()).getMemoryCap();
    }

    @Override
    public void setMemoryCap(@Nullable String memoryCap) {
      if (!VertImplModel.eq(this.getMemoryCap(), memoryCap)) {
        modifying(true);
        ((VertUser)getDelegate()).setMemoryCap(memoryCap);
      }
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // With no database the schema is null rather than an error.
      VertDatabase database = ((VertUser)this).getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    public @NotNull String getName() {
      String name = this.getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(17);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      // Renaming to the current name does nothing, so modifying and handleRename run only on a
      // real change.
      if (!this.getName().equals(name)) {
        modifying(true);
        // prevName must be read before the delegate's setName, because handleRename is given the
        // old name; reading it afterwards would pass the new one.
        String prevName = this.getName();
        ((VertUser)getDelegate()).setName(name);
        VertGeneratedModelUtil.handleRename(this, prevName);
      }
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertUser)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() != nameQuoted) {
        modifying(true);
        ((VertUser)getDelegate()).setNameQuoted(nameQuoted);
      }
    }

    @Override
    public boolean isNameScripted() {
      return ((VertUser)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() != nameScripted) {
        modifying(true);
        ((VertUser)getDelegate()).setNameScripted(nameScripted);
      }
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertUser)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() != nameSurrogate) {
        modifying(true);
        ((VertUser)getDelegate()).setNameSurrogate(nameSurrogate);
      }
    }

    @Override
    public long getObjectId() {
      return ((VertUser)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Changing the object id re-keys this user in the database index. It is unregistered under
      // the old id before the delegate changes, then registered under the new one. Swapping these
      // steps would unregister the new id and leave the old entry behind.
      if (this.getObjectId() != objectId) {
        modifying(true);
        Database db = (Database)((VertUser)this).getDatabase();
        db.getIndex().unregisterIdentifiedElement(this.getObjectId(), this);
        ((VertUser)getDelegate()).setObjectId(objectId);
        db.getIndex().registerIdentifiedElement(this.getObjectId(), this);
      }
    }

    @Override
    public boolean isOutdated() {
      return ((VertUser)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() != outdated) {
        modifying(true);
        ((VertUser)getDelegate()).setOutdated(outdated);
      }
    }

    @Override
    public @Nullable String getProfile() {
      return ((VertUser)getDelegate()).getProfile();
    }

    @Override
    public void setProfile(@Nullable String profile) {
      if (!VertImplModel.eq(this.getProfile(), profile)) {
        modifying(true);
        ((VertUser)getDelegate()).setProfile(profile);
      }
    }

    @Override
    public @Nullable String getResourcePool() {
      return ((VertUser)getDelegate()).getResourcePool();
    }

    @Override
    public void setResourcePool(@Nullable String resourcePool) {
      if (!VertImplModel.eq(this.getResourcePool(), resourcePool)) {
        modifying(true);
        ((VertUser)getDelegate()).setResourcePool(resourcePool);
      }
    }

    @Override
    public @Nullable String getRuntimeCap() {
      return ((VertUser)getDelegate()).getRuntimeCap();
    }

    @Override
    public void setRuntimeCap(@Nullable String runtimeCap) {
      if (!VertImplModel.eq(this.getRuntimeCap(), runtimeCap)) {
        modifying(true);
        ((VertUser)getDelegate()).setRuntimeCap(runtimeCap);
      }
    }

    @Override
    public @Nullable String getSearchPath() {
      return ((VertUser)getDelegate()).getSearchPath();
    }

    @Override
    public void setSearchPath(@Nullable String searchPath) {
      if (!VertImplModel.eq(this.getSearchPath(), searchPath)) {
        modifying(true);
        ((VertUser)getDelegate()).setSearchPath(searchPath);
      }
    }

    @Override
    public @Nullable String getTempSpaceCap() {
      return ((VertUser)getDelegate()).getTempSpaceCap();
    }

    @Override
    public void setTempSpaceCap(@Nullable String tempSpaceCap) {
      if (!VertImplModel.eq(this.getTempSpaceCap(), tempSpaceCap)) {
        modifying(true);
        ((VertUser)getDelegate()).setTempSpaceCap(tempSpaceCap);
      }
    }

    // Throws for a null passed to a @NotNull parameter or returned from a @NotNull method.
    private static void $$$reportNull$$$0(int i) {
      String text;
      // Codes 1, 5, 6, 13, 16 and 18 are argument checks, giving a three-argument message
      // (parameter, class, method) and an IllegalArgumentException. All other codes are return
      // checks, giving a two-argument message (class, method) and an IllegalStateException. A new
      // code must be added to every switch below in the same group.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          text = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          text = "@NotNull method %s.%s must not return null";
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
          args[0] = "name";
          break;
        // For return checks args[0] is the class name; for argument checks it is the parameter
        // name.
        default:
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$User";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$User";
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
          args[1] = "getName";
          break;
        // Code 0, used by getKind, falls through to this default.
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
          args[2] = "setName";
          break;
        default:
          break;
      }
      // Example: code 18 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/vertica/model/VertImplModel$User.setName must not be null".
      // Code 2 gives "@NotNull method
      // com/intellij/database/dialects/vertica/model/VertImplModel$User.getParent must not return
      // null".
      String msg = String.format(text, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          e = new IllegalArgumentException(msg);
          break;
        default:
          e = new IllegalStateException(msg);
          break;
      }
      throw e;
    }
  }

  /**
   * Schema element owning four child families. Each property setter returns early when the value
   * is unchanged, so a no-op write never calls modifying.
   */
  static final class Schema extends BaseRegularElement<VertSchema> implements VertSchema {

    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    /**
     * Routines and sequences are created here and tables and views in the constructor; in every
     * case the family is owned by this schema.
     */
    private final BaseNamingIdentifyingFamily<Routine> myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Sequence> mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() {
      // Assumes the parent family's owner is always a Database; any other owner fails this cast.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is handled by the meta object rather than the delegate, unlike
      // exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in the order returned by getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies, and familyOf covers the
      // same four.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoutines, mySequences, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the four families is non-empty.
      return !(myRoutines.isEmpty() && mySequences.isEmpty() && myTables.isEmpty() && myViews.isEmpty());
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a schema compares as 0, meaning no ordering preference.
      if (!(other instanceof VertSchema)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertSchema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }
    
    public @Nullable VertSchema getSchema_2() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Kinds outside the four schema families have no family here.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((VertSchema)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used because both the current and the new comment may be null.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((VertSchema)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((VertSchema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((VertSchema)getDelegate()).setCurrent(current);
    }

    @Override
    public boolean isInheritPrivileges() {
      return ((VertSchema)getDelegate()).isInheritPrivileges();
    }

    @Override
    public void setInheritPrivileges(boolean inheritPrivileges) {
      if (isInheritPrivileges() == inheritPrivileges) return;
      modifying(true);
      ((VertSchema)getDelegate()).setInheritPrivileges(inheritPrivileges);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((VertSchema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((VertSchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return ((VertSchema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((VertSchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);

    }

    @Override
    public int getIntrospectionVersion() {
      return ((VertSchema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((VertSchema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate changes, because handleRename needs it.
      String oldName = getName();
      ((VertSchema)getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertSchema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((VertSchema)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertSchema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((VertSchema)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertSchema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((VertSchema)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((VertSchema)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);

      // keep the database's id index in sync with the new id
      Database database = (Database)((VertSchema)this).getDatabase();
      // This runs before the delegate is updated, so getObjectId still returns the old id and the
      // old index entry is removed. Swapping the order would leave a stale entry.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertSchema)getDelegate()).setObjectId(objectId);
      // This re-registers the element under the id just stored in the delegate.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((VertSchema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertSchema)getDelegate()).setOutdated(outdated);
    }

    /**
     * This flag is kept on this object, not in the delegate.
     */
    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this one calls modifying with false and stores the value locally
      // before notifying the util.
      modifying(false);
      mySubstituted = substituted;
      VertGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public boolean isSystem() {
      return ((VertSchema)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((VertSchema)getDelegate()).setSystem(system);
    }

    @Override
    public @Nullable VertGrantee getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is set. Otherwise the reference is resolved through
      // the OWNER_REF meta reference and cast to VertGrantee.
      return ref == null ? null : (VertGrantee)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((VertSchema)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one does not count as a change. A null reference stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((VertSchema)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A schema reports itself as its own schema.
      return getSchema_2();
    }
  }

  final static class HSchema extends BaseModel.BaseRegularElement<VertHSchema> implements VertHSchema {
    private boolean mySubstituted = false;

    private final BaseModel.BaseNamingIdentifyingFamily<ForeignTable> myTables;

    private HSchema(@NotNull BaseModel.BaseFamily<HSchema> family, int id) {
      super(family, id);
      // Foreign tables form the only child family, owned by this schema and keyed by name and
      // identity.
      myTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ForeignTable::new);
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<HSchema> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<HSchema>)super.getParentFamily();
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is expected to be a Database; any other owner fails this
      // cast.
      return (Database)getParentFamily().owner;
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
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return VertGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the members of every family, flattened into one sequence in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.FOREIGN_TABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myTables);
    }

    @Override
    public boolean hasChildren() {
      // Tables are the only children, so an empty table family means no children.
      return !myTables.isEmpty();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXTERNAL_SCHEMA;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // With no argument, identity is built with includingSurrogate set to true.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another VertHSchema is ranked; every other element compares as equal (0).
      return other instanceof VertHSchema ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertHSchema)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The schema is its own schema, so this never returns null, and getSchema returns the same
     * object.
     */
    public @Nullable VertHSchema getSchema_2() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertForeignTable> getTables() {
      return myTables;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than FOREIGN_TABLE has no family here and yields null.
      if (kind == ObjectKind.FOREIGN_TABLE) return myTables;
      return null;
    }
    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean _newCurrent) {
      if (isCurrent() == _newCurrent) return;
      modifying(true);
      getDelegate().setCurrent(_newCurrent);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level _newIntrospectionLevel) {
      // eq is used here and for the timestamp because either value may be null.
      if (eq(getIntrospectionLevel(), _newIntrospectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(_newIntrospectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date _newIntrospectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), _newIntrospectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(_newIntrospectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int _newIntrospectionVersion) {
      if (getIntrospectionVersion() == _newIntrospectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(_newIntrospectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _newName) {
      // Every setter returns early when the value is unchanged, so modifying is called only for a
      // real change.
      if (getName().equals(_newName)) return;
      modifying(true);
      // The old name is read before the delegate changes it, because handleRename needs both the
      // previous and the current name.
      final String oldName = getName();
      getDelegate().setName(_newName);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _newNameQuoted) {
      if (isNameQuoted() == _newNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _newNameScripted) {
      if (isNameScripted() == _newNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _newNameSurrogate) {
      if (isNameSurrogate() == _newNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_newNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _newObjectId) {
      if (getObjectId() == _newObjectId) return;
      modifying(true);
      final Database database = (Database)getDatabase();
      // The element must be unregistered under its old id before the delegate changes it, and
      // registered again under the new id afterwards; reversing either step would leave the index
      // keyed by a stale id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_newObjectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _newOutdated) {
      if (isOutdated() == _newOutdated) return;
      modifying(true);
      getDelegate().setOutdated(_newOutdated);
    }

    public boolean isSubstituted() { return mySubstituted; }

    @Override
    public void setSubstituted(boolean _newSubstituted) {
      if (isSubstituted() == _newSubstituted) return;
      // This is the only setter that passes false to modifying, and the only state kept in this
      // object rather than in the delegate.
      modifying(false);
      mySubstituted = _newSubstituted;
      VertGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }

  /**
   * Foreign table inside a schema. Its only child family is columns. Property reads and writes go
   * through the delegate, and each setter skips modifying(true) when the value would not change.
   */
  static final class ForeignTable extends BaseRegularElement<VertForeignTable> implements VertForeignTable {
    /**
     * Columns keep their position as well as their name. The family is owned by this table, and
     * ForeignTableColumn::new builds its entries.
     */
    private final BasePositioningNamingFamily<ForeignTableColumn> myColumns = new BasePositioningNamingFamily<ForeignTableColumn>(this, ObjectKind.COLUMN, ForeignTableColumn::new);

    private ForeignTable(@NotNull BaseFamily<ForeignTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public HSchema getParent() {
      // The parent family is owned by the schema that holds this table.
      return (HSchema)((BaseFamily)getParentFamily()).owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignTable>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertForeignTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta-object's deserializer into this wrapper. Export
      // instead goes straight to the delegate.
      getMetaObject().dataDeserializer.accept((ForeignTable)this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family's elements. With only the column family, this gives just the
      // columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds, in the same order, as getFamilies().
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes surrogate elements.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Other kinds get 0, meaning no ordering preference against them. Only another foreign table
      // is ranked by the shared util.
      if (!(other instanceof VertForeignTable)) {
        return 0;
      }
      return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertForeignTable)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    @Override
    public boolean isSystem() {
      return VertGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean _system) {
      VertGeneratedModelUtil.setSystem(this, _system);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A table without a parent has no database, so this returns null instead of failing.
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public VertHSchema getSchema() {
      return getParent();
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A foreign table has no indices, keys, foreign keys or checks, so these getters all return
      // the shared empty family. The raw cast adapts it to each declared element type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends VertForeignTableColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Columns are the only family here, so every other kind yields null.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((VertForeignTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment returns early and does not mark the element as modified.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return super.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs it to find
      // the element under its previous name.
      String oldName = getName();
      ((VertForeignTable)getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertForeignTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same no-op guard as the other setters: modifying(true) runs only for a real change.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertForeignTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertForeignTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((VertForeignTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes. It is then registered under the new id. Reversing the order would
      // leave a stale entry under the old id.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database dbDelegate = (Database)getDatabase();
      dbDelegate.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertForeignTable)getDelegate()).setObjectId(objectId);
      dbDelegate.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((VertForeignTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isTemporary() {
      return ((VertForeignTable)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setTemporary(temporary);
    }
  }

  final static class Sequence extends BaseRegularElement<VertSequence> implements VertSequence {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The family owner of a sequence is always treated as its Schema. The cast fails if the
      // family is owned by anything else.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Export goes straight to the delegate, but import goes through the meta object's
      // deserializer applied to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A sequence is a leaf. It has no child families, so the children, family kinds and families
     * are all empty, and familyOf returns null for every kind.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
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
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another VertSequence is ordered against this one. Any other element compares as 0.
      if (!(other instanceof VertSequence)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder(this, (VertSequence)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public long getCacheSize() {
      return getDelegate().getCacheSize();
    }

    @Override
    public void setCacheSize(long increment) {
      // Like the other setters, this returns before modifying(true) when the value is unchanged,
      // so assigning the same value does not mark the model as modified. When it does change,
      // modifying(true) is called before the delegate is written.
      if (getCacheSize() == increment) return;
      modifying(true);
      getDelegate().setCacheSize(increment);
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return getDelegate().isCycled();
    }

    @Override
    public void setCycled(boolean cycle) {
      if (isCycled() == cycle) return;
      modifying(true);
      getDelegate().setCycled(cycle);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so modifying(true) and the rename handling only
      // run for a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      final String oldName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);
      getDelegate().setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);
      getDelegate().setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);
      getDelegate().setNameSurrogate(v);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * The index is keyed by object id, so the entry must be removed under the old id before the
     * delegate changes it and added back under the new id afterwards. Swapping these steps would
     * leave a stale entry under the old id and none under the new one.
     */
    @Override
    public void setObjectId(long id) {
      if (getObjectId() == id) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(id);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public long getOwnerTableId() {
      return getDelegate().getOwnerTableId();
    }

    @Override
    public void setOwnerTableId(long id) {
      if (getOwnerTableId() == id) return;
      modifying(true);
      getDelegate().setOwnerTableId(id);
    }

    @NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // Uses equals rather than identity, so an equal but distinct SequenceIdentity counts as no
      // change.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }

  /**
   * Table node of the model. Each child family is owned by this table and keyed by one ObjectKind;
   * property setters skip unchanged values so modifying(true) only fires on a real change.
   */
  static final class Table extends BaseRegularElement<VertTable> implements VertTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    /**
     * Field initializers run before the constructor body, so this family exists before the others.
     * Every family receives this while the table is still under construction.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Projection> myProjections;

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myProjections = new BaseNamingIdentifyingFamily<>(this, ObjectKind.PROJECTION, Projection::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is expected to be a Schema; any other owner fails this cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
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
      // Deserialization is driven by the meta object, while export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Same kind order as getFamilies() and familyOf(); keep all three in step when adding a
      // family.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY,
                           ObjectKind.PROJECTION);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren() walks these families in this order, so checks come before columns in the
      // flattened result.
      return (List)Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myProjections);
    }

    public boolean hasChildren() {
      // True if any of the six families holds an element; stops at the first non-empty one.
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myProjections.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Defaults to the identity that includes surrogate naming.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-table elements get 0, meaning no relative order between them and this table.
      if (!(other instanceof VertTable)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder(this, (VertTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return VertGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      VertGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Null when there is no parent; the non-null contract of getParent() makes this branch
      // defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertCheck> getChecks() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends VertTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertKey> getKeys() {
      return myKeys;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertProjection> getProjections() {
      return myProjections;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.PROJECTION) return myProjections;
      // Kinds with no family on a table, such as TABLE itself, yield null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged comments, including null to null, are not marked as modifications.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isFlex() {
      return getDelegate().isFlex();
    }

    @Override
    public void setFlex(boolean flex) {
      if (isFlex() == flex) return;
      modifying(true);
      getDelegate().setFlex(flex);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns before modifying(true), so no rename is recorded and handleRename is
      // not called.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate is updated, so handleRename receives the previous
      // name rather than the new one.
      String oldName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Unregister under the old id before the delegate changes it, then register under the new
      // one. Swapping these steps would unregister the new id and leave a stale entry for the old
      // one. The database is dereferenced, so the table must be attached to one.
      Database database = (Database)getDatabase();
      //noinspection ConstantConditions
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      //noinspection ConstantConditions
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      // Always TABLE, whatever the delegate's state.
      return ObjectKind.TABLE;
    }
  }
  /**
   * Column element of a table; its properties are kept by the delegate and shared
   * behaviour comes from the generated model utilities.
   */
  static final class TableColumn extends BaseRegularElement<VertTableColumn> implements VertTableColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is assumed to be a Table; any other owner throws
      // ClassCastException.
      return (Table) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Columns live in a positioning, naming family; this narrows the declared type for callers.
      return (BasePositioningNamingFamily<TableColumn>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertTableColumn) this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer but written through the
      // delegate in exportProperties, so both must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf: it has no own children, families or family kinds, and familyOf returns
      // null for every kind.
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
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The short form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another table column has a defined relative order; any other element gets 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof VertTableColumn)) {
        return 0;
      }
      else {
        return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this,
                                                      (BasicArrangedElement) (VertTableColumn) other);
      }
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return VertGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      VertGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return VertGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      VertGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Guarded against null although getParent is declared @NotNull.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public VertSchema getSchema_2() {
      // Returns null when the column has no table, so getSchema can also return null.
      VertTable table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoInc() {
      return ((VertTableColumn) this.getDelegate()).isAutoInc();
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      // Unchanged values return before modifying(true), so setting a column's current value never
      // marks it modified; the same pattern holds for every setter below.
      if (this.isAutoInc() == autoInc) return;
      // modifying(true) runs before the delegate is written, so the change is recorded while the
      // old value is still in place.
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setAutoInc(autoInc);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((VertTableColumn) this.getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // getDataType is @NotNull, so calling equals on it cannot throw.
      if (this.getDataType().equals(dataType)) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((VertTableColumn) this.getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both the stored and the new expression may be null, so they are compared with eq rather
      // than equals.
      if (VertImplModel.eq(this.getDefaultExpression(), defaultExpression)) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isDistKey() {
      return ((VertTableColumn) this.getDelegate()).isDistKey();
    }

    @Override
    public void setDistKey(boolean distKey) {
      if (this.isDistKey() == distKey) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setDistKey(distKey);
    }

    @Override
    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Names compare case-sensitively, so a change in case alone counts as a rename.
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name is read before the delegate is renamed; handleRename needs it to update
      // whatever refers to the column by that name.
      String oldName = this.getName();
      ((VertTableColumn) this.getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertTableColumn) this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertTableColumn) this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertTableColumn) this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((VertTableColumn) this.getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((VertTableColumn) this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((VertTableColumn) this.getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so columns past Short.MAX_VALUE cannot be represented.
      if (this.getPosition() == position) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setPosition(position);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is always reached through the owning table, never stored on the column.
      return getSchema_2();
    }
  }
  /**
   * Column element of a foreign table. Stored properties live in the VertForeignTableColumn
   * delegate, and this class is a leaf with no child families.
   */
  static final class ForeignTableColumn extends BaseRegularElement<VertForeignTableColumn> implements VertForeignTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private ForeignTableColumn(@NotNull BaseFamily<ForeignTableColumn> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull ForeignTable getParent() {
      // The parent is the owner of the parent family, so this cast holds only while the family is
      // owned by a ForeignTable.
      return (ForeignTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ForeignTableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<ForeignTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertForeignTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export above goes straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyKind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, familyKind);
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

    /**
     * Always false, in line with the empty getChildren and getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement another) {
      // Any element that is not a foreign-table column gets 0, meaning no ordering relative to
      // this column.
      if (!(another instanceof VertForeignTableColumn)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(VertForeignTableColumn)another);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return VertGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      VertGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return VertGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      VertGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isNotNull() {
      return VertGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      VertGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertHSchema getSchema_2() {
      // With no foreign table, the schema is null.
      VertForeignTable foreignTable = getForeignTable();
      return foreignTable != null ? foreignTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family, which matches the empty getFamilies and getFamilyKinds.
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((VertForeignTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setting an equal data type is a no-op and does not call modifying(true).
      if (getDataType().equals(dataType)) return;

      modifying(true);
      ((VertForeignTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the current name returns here, so no modification is recorded and handleRename
      // is not called.
      if (getName().equals(name)) return;

      // Every setter calls modifying(true) before writing to the delegate, and only after the
      // equality check has passed.
      modifying(true);
      String oldName = getName();
      ((VertForeignTableColumn)getDelegate()).setName(name);
      // oldName is read before the delegate is renamed, so handleRename receives the name from
      // before the change.
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertForeignTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;

      modifying(true);
      ((VertForeignTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertForeignTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;

      modifying(true);
      ((VertForeignTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertForeignTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      ((VertForeignTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((VertForeignTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;

      modifying(true);
      ((VertForeignTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((VertForeignTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // A short position is compared with ==, so setting the same position records no
      // modification.
      if (this.getPosition() == position) return;

      modifying(true);
      ((VertForeignTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema always comes from the owning foreign table, through getSchema_2.
      return getSchema_2();
    }
  }
  static final class View extends BaseRegularElement<VertView> implements VertView {
    /**
     * The positioning family keeps columns in declared order and creates them through
     * ViewColumn::new.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, ViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    @NotNull
    @Override
    public Schema getParent() {
      // A view's parent family is owned by a schema, so the owner is cast straight to Schema.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, which is currently only the view's columns.
      return JBIterable.from((Iterable<? extends ModFamily<? extends BasicModElement>>)getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This list, getFamilies and familyOf must name the same single column family; add a family
      // to all three together.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only against other views; any other element compares as 0.
      return other instanceof VertView ? VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertView)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return VertGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      VertGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Varargs are wrapped as a list so both setErrors overloads share one path.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return VertGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      VertGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return VertGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      VertGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return VertGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      VertGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isWithDebugInfo() {
      return VertGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      VertGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A view has no indices, keys, foreign keys or checks, so these getters return the shared
      // empty family; the raw cast fits it to each declared element type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends VertViewColumn> getColumns() {
      return myColumns;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only columns have a family here; any other kind yields null, matching getFamilyKinds and
      // getFamilies.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((VertView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Every setter follows this pattern: compare first, then call modifying(true) before writing
      // to the delegate, so only real changes are recorded.
      if (VertImplModel.eq(getComment(), value)) return;
      // eq compares two nullable comments, so setting null over null is a no-op like any other
      // equal value.
      modifying(true);
      ((VertView)getDelegate()).setComment(value);
    }

    @Override
    public boolean isInheritPrivileges() {
      return ((VertView)getDelegate()).isInheritPrivileges();
    }

    @Override
    public void setInheritPrivileges(boolean value) {
      if (isInheritPrivileges() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setInheritPrivileges(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An unchanged name returns before modifying(true), so setting the same value never marks
      // the model as changed.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated because handleRename needs it to
      // re-key the element after the rename.
      String oldName = getName();
      ((VertView)getDelegate()).setName(value);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return ((VertView)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database db = (Database)getDatabase();
      // The element is indexed by its object id, so it is unregistered under the old id before the
      // delegate changes and registered again under the new one; reversing these steps would leave
      // the index keyed by a stale id.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertView)getDelegate()).setObjectId(value);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((VertView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((VertView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setSourceTextLength(value);
    }

    @Override
    public boolean isTemporary() {
      return ((VertView)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean value) {
      if (isTemporary() == value) return;
      modifying(true);
      ((VertView)getDelegate()).setTemporary(value);
    }

  }

  /**
   * View column element; its properties, naming and positioning are delegated to the
   * underlying data object and the generated model utilities.
   */
  static final class ViewColumn extends BaseRegularElement<VertViewColumn> implements VertViewColumn {
    private ViewColumn(final @NotNull BaseFamily<ViewColumn> owner, int id) {
      super(owner, id);
    }

    @Override
    public @NotNull View getParent() {
      // The cast assumes the owning family of a view column is always held by a View; any other
      // owner fails with ClassCastException.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Narrows the family type so callers get the positioning and naming operations that view
      // columns rely on.
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A view column is a leaf: it has no child families, so children, family kinds and families
      // are all empty.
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No object kind maps to a family here, so this is always null.
      return null;
    }

    @Override
    public @Nullable VertSchema getSchema_2() {
      // Null when the column has no view, so the schema is also null then.
      VertView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not view columns compare as 0, meaning no ordering relative to this
      // column.
      if (!(other instanceof VertViewColumn)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder(this, ((VertViewColumn)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      VertGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return VertGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      VertGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return VertGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      VertGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isNotNull() {
      return VertGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      VertGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Falls back to null if no parent is set, although getParent() is declared non-null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      // Like the other setters, an equal value is a no-op; otherwise modifying(true) is called
      // before the delegate changes.
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Returns early on an equal name, so neither modifying(true) nor the rename handling runs
      // for an unchanged value.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because getName() reports the
      // new name afterwards and handleRename needs the previous one.
      String oldValue = getName();
      getDelegate().setName(value);
      VertGeneratedModelUtil.handleRename(this, oldValue);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

  /**
   * An index is a leaf of the model. It has no children or families, and familyOf returns null for
   * every kind.
   */
  static final class Index extends BaseModel.BaseRegularElement<VertIndex> implements VertIndex {

    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The parent family's owner is cast to Table, so an index can only belong to a family owned
      // by a table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read in through the meta object's deserializer but exported through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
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

    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The default identity includes the name surrogate.
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes have no ordering relative to an index and compare as equal.
      if (!(other instanceof VertIndex)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)((VertIndex)other));
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return VertGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      VertGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return VertGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      VertGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return VertGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      VertGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return VertGeneratedModelUtil.getReverseColNames(this);
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> reverseColNames) {
      VertGeneratedModelUtil.setReverseColNames(this, reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return VertGeneratedModelUtil.isUnique(this);
    }

    @Override
    public void setUnique(boolean unique) {
      VertGeneratedModelUtil.setUnique(this, unique);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertSchema getSchema_2() {
      // The schema is found through the owning table. It is null when there is no table.
      VertTable table = ((VertIndex)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return ((VertIndex)getDelegate()).getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> value) {
      // This skips only when both the new and the current list are empty. Equal non-empty lists
      // still go through modifying(true).
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is always called before the delegate is written, so any change is recorded
      // before the value changes.
      modifying(true);
      ((VertIndex)getDelegate()).setColNames(value);
    }
    /**
     * Varargs form of the setter. The array is wrapped as a list, so the same empty-list check
     * applies.
     */
    public void setColNames(String...value) { setColNames(Arrays.asList(value)); }
    @Nullable
    @Override
    public String getComment() {
      return ((VertIndex)getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String value) {
      // eq compares values that may be null. An unchanged comment, including null to null, leaves
      // the element unmodified.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((VertIndex)getDelegate()).setComment(value);
    }
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String value) {
      // Setting the same name returns before modifying(true), so an unchanged name is not marked
      // as modified and not handled as a rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name.
      final String oldName = getName();
      ((VertIndex)getDelegate()).setName(value);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((VertIndex)getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setNameQuoted(value);
    }
    @Override
    public boolean isNameScripted() {
      return ((VertIndex)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setNameScripted(value);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((VertIndex)getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setNameSurrogate(value);
    }
    @Override
    public long getObjectId() {
      return ((VertIndex)getDelegate()).getObjectId();
    }
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      // The id index is keyed by object id, so the entry is removed under the old id before the
      // delegate changes and added again under the new one. Reversing these steps would leave a
      // stale entry under the old id.
      Database database = ((Database)getDatabase());
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertIndex)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return ((VertIndex)getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setOutdated(value);
    }
    @Nullable
    @Override
    public String getStemmer() {
      return ((VertIndex)getDelegate()).getStemmer();
    }
    @Override
    public void setStemmer(@Nullable String value) {
      if (eq(getStemmer(), value)) return;
      modifying(true);
      ((VertIndex)getDelegate()).setStemmer(value);
    }
    @Nullable
    @Override
    public String getTokenizer() {
      return ((VertIndex)getDelegate()).getTokenizer();
    }
    @Override
    public void setTokenizer(@Nullable String value) {
      if (eq(getTokenizer(), value)) return;
      modifying(true);
      ((VertIndex)getDelegate()).setTokenizer(value);
    }
    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the same table lookup as getSchema_2.
      return getSchema_2();
    }
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }
  }

  /**
   * Key element of a table. It is a leaf: it has no child families, and every setter changes the
   * delegate only when the value actually differs.
   */
  static final class Key extends BaseModel.BaseRegularElement<VertKey> implements VertKey {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.KEY;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    public @NotNull Table getParent() {
      Table owner = (Table)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Key> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily<VertImplModel.Key> parentFamily = (BaseModel.BaseNamingIdentifyingFamily<VertImplModel.Key>)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((VertKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Properties are read in through the meta object's deserializer, while exporting goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Keys never have children, which matches the empty family lists and hasChildren() returning
      // false.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      String s = this.identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // A key gets the neutral order 0 against any element that is not a key, so only key-to-key
      // pairs are ordered.
      if (!(other instanceof VertKey) )return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)((VertKey)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = VertGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }


    @Override
    public boolean isDeferrable() {
      return VertGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      VertGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return VertGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      VertGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return VertGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the owning table.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertSchema getSchema() {
      // The schema comes from the key's table; a key without a table has no schema.
      VertTable table = ((VertKey)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // Keys own no families, so every kind gives null.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> it = ((VertKey)getDelegate()).getColNames();
      if (it == null) $$$reportNull$$$0(17);
      return it;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty returns early. Any other call marks the element
      // modified, even when the lists hold equal names.
      if (colNames.isEmpty() &&  getColNames().isEmpty()) return;
      // The element is marked modified before the delegate is written. The same order is used in
      // every setter of this class.
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setColNames(colNames);
    }

    @Override
    public void setColNames(String ... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      String it = ((VertKey)getDelegate()).getComment();
      return it;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used so that a null comment compared with a null comment counts as unchanged.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      String it = getNameImpl();
      if (it == null) $$$reportNull$$$0(18);
      return it;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);

      // An identical name returns before modifying(true), so renaming to the same name neither
      // marks the element changed nor triggers rename handling.
      if (getName().equals(name) ) {
        return;
      }

      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs the
      // previous value.
      String oldName = getName();
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      boolean it = ((VertKey)getDelegate()).isNameQuoted();
      return it;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      boolean it = ((VertKey)getDelegate()).isNameScripted();
      return it;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean it = ((VertKey)getDelegate()).isNameSurrogate();
      return it;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      long it = ((VertKey)getDelegate()).getObjectId();
      return it;
    }

    @Override
    public void setObjectId(long objectId) {
      // An unchanged id returns early, so the index is not touched and the element is not marked
      // modified.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The old id is removed from the database index before the delegate changes and the new id
      // is added after. Reversing either step would leave the index keyed by a stale id.
      VertImplModel.Database database = (VertImplModel.Database)getDatabase();
      // getObjectId() still returns the old id here, because the delegate has not been updated
      // yet.
      database.getIndex().unregisterIdentifiedElement(getObjectId(),this);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setObjectId(objectId);
      // getObjectId() now reads the new id from the delegate.
      database.getIndex().registerIdentifiedElement(getObjectId(),this);
    }

    @Override
    public boolean isOutdated() {
      boolean it = ((VertKey)getDelegate()).isOutdated();
      return it;
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      boolean it = ((VertKey)getDelegate()).isPrimary();
      return it;
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setPrimary(primary);
    }

    @Override
    public @Nullable VertIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved against this element on every call. A reference that
      // resolves to nothing gives null, just as an absent one does.
      return ref == null? null: (VertIndex)ref.resolve(this,getMetaObject().getReference(VertKey.UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      BasicReference it = ((VertKey)getDelegate()).getUnderlyingIndexRef();
      return it;
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this element before the comparison. Two
      // references written differently but reducing to the same form then count as equal and cause
      // no modification.
      BasicReference sRef = ref == null? null: ref.simplify(this, getMetaObject().getReference(VertKey.UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setUnderlyingIndexRef(sRef);
    }

    /**
     * Raises the null-contract failure for check number i. Indices 1, 5, 6, 13, 16 and 19 are null
     * arguments and produce IllegalArgumentException. All other indices are null return values and
     * produce IllegalStateException.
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
      // Argument messages take three values (parameter name, class, method). Return messages take
      // two (class, method).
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
        case 19:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$Key";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$Key";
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
      // For example, i = 19 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/vertica/model/VertImplModel$Key.setName must not be null".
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

  /**
   * A leaf model element that keeps its state in a VertCheck delegate. Getters read the delegate
   * directly, and setters add change tracking on top of it.
   */
  static final class Check extends BaseRegularElement<VertCheck> implements VertCheck {
    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owner of a check's family is always its table, so the cast relies on checks being
      // created only inside a table's family.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Check> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Check>)super.getParentFamily();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, unlike
      // exportProperties, which reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A check has no child families, so children, family kinds, families and familyOf are always
     * empty or null.
     */
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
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

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The one-argument form with true means the identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Checks are ordered only against other checks. Any other kind compares as equal (0).
      if (!(other instanceof VertCheck)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return VertGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      VertGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return VertGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      VertGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return VertGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertSchema getSchema_2() {
      // The schema comes from the owning table, so it is null when there is no table.
      VertTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return ((VertCheck)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty call is skipped. Equal non-empty lists still count as a
      // modification.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // In every setter, modifying(true) runs before the delegate is written, and only when the
      // value really changes, so no-op writes never mark the model modified.
      modifying(true);
      ((VertCheck)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // The varargs overload wraps the array as a fixed-size list view and delegates to the list
      // setter, including its empty-list shortcut.
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return ((VertCheck)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comparison goes through eq because both the stored and the new comment may be null.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((VertCheck)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured only after the equality check and before the delegate is written,
      // because handleRename needs the name being replaced.
      String oldName = getName();
      ((VertCheck)getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((VertCheck)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((VertCheck)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((VertCheck)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((VertCheck)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes and registered again under the new one. Reversing these steps would
      // leave a stale entry under the old id.
      Database database = (Database) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertCheck)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((VertCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertCheck)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public String getPredicate() {
      return ((VertCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      if (VertImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((VertCheck)getDelegate()).setPredicate(predicate);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }



  /**
   * Projection element owned by a table, with columns as its only child family. Most metadata
   * calls go to VertGeneratedModelUtil or to the delegate.
   */
  static final class Projection extends BaseModel.BaseRegularElement<VertProjection> implements VertProjection {
    /**
     * Ordered, named column family. Each new member is built through ProjectionColumn::new with
     * this projection as owner.
     */
    private final BasePositioningNamingFamily<ProjectionColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ProjectionColumn::new);

    private Projection(@NotNull BaseFamily<Projection> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.PROJECTION;
    }

    @Override
    public @NotNull VertImplModel.Table getParent() {
      // The parent family's owner is cast to Table, so projections must only be placed in a family
      // owned by a table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Projection> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Projection>)super.getParentFamily();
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family from getFamilies, which here means only the
      // columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep in step with getFamilies and familyOf: COLUMN is the only child kind.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Uses the surrogate-inclusive identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a projection ranks equal (0) instead of failing the cast.
      if (!(other instanceof VertProjection)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder(this, (VertProjection)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return VertGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      VertGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience. An empty call stores an empty list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return VertGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      VertGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return VertGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      VertGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return VertGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      VertGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();

      // Yields null when there is no parent, rather than throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertSchema getSchema_2() {
      // The schema comes through the table, so it is null whenever the table is.
      VertTable t = ((VertProjection)this).getTable();
      return t != null ? t.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends VertProjectionColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than COLUMN has no family here.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Either comment may be null, so the comparison has to accept null. An unchanged value
      // returns before modifying(true) is called.
      if (eq(getComment(), comment)) {
        return;
      }

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op and does not mark the element modified.
      if (getName().equals(name)) {
        return;
      }

      modifying(true);
      // The old name must be read before the delegate changes. handleRename receives it after the
      // new name is in place.
      String prevName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, prevName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Setting the current id does nothing, so the index is not touched.
      if (getObjectId() == objectId) {
        return;
      }

      modifying(true);
      // The index is keyed by object id. The entry under the old id is removed before the id
      // changes and re-added under the new one afterwards. Reordering these steps would leave a
      // stale entry or miss the registration.
      Database db = (Database)getDatabase();
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }

      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isSuperProjection() {
      return getDelegate().isSuperProjection();
    }

    @Override
    public void setSuperProjection(boolean superProjection) {
      if (isSuperProjection() == superProjection) {
        return;
      }

      modifying(true);
      getDelegate().setSuperProjection(superProjection);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Same result as getSchema_2, resolved through the owning table.
      return getSchema_2();
    }
  }
  // Column of a Vertica projection; most behaviour is delegated to the generated model helpers.
  static final class ProjectionColumn extends BaseModel.BaseRegularElement<VertProjectionColumn> implements VertProjectionColumn {
    private ProjectionColumn(@NotNull BaseModel.BaseFamily<ProjectionColumn> parentFamily, int subId) {
      super(parentFamily, subId);
    }

    @Override
    @NotNull
    public Projection getParent() {
      // The owner of the parent family is cast to Projection. A column must only be created inside
      // a family owned by a Projection, or this throws ClassCastException.
      Projection projection = (Projection)getParentFamily().owner;
      if (projection == null) $$$reportNull$$$0(2);
      return projection;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<ProjectionColumn> getParentFamily() {
      // The cast assumes the parent family is a positioning naming family. Columns keep a position
      // and a name within it.
      BaseModel.BasePositioningNamingFamily parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Projection parent = getParent();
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
      // Import goes through the meta-object deserializer, while export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> children = VertGeneratedModelUtil.getDasChildren(this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      // A projection column always reports the COLUMN kind.
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf. It has no children, no family kinds, no families, and hasChildren is
      // always false.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      if (kinds == null) $$$reportNull$$$0(9);
      return kinds;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the element surrogate part. Call identity(false) to
      // leave it out.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another projection column gets a real ordering. Any other element compares as 0, so
      // it counts as equal in display order.
      return other instanceof VertProjectionColumn ? VertGeneratedModelUtil.getDisplayOrder(this, (VertProjectionColumn)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = VertGeneratedModelUtil.identity(this, includingSurrogate);
      if (identity == null) $$$reportNull$$$0(14);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String name = VertGeneratedModelUtil.getDisplayName(this);
      if (name == null) $$$reportNull$$$0(15);
      return name;
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return VertGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      VertGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isNotNull() {
      return VertGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      VertGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning projection.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public VertSchema getSchema_2() {
      // The schema is taken from the projection. It is null when there is no projection.
      VertProjection table = getProjection();
      return table != null ? table.getSchema_2() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // Because a column owns no families, every kind gives null once the argument has passed the
      // null check.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {return getDelegate().getComment();}

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment returns early, so modifying(true) is only called when the value
      // really differs. It is called before the delegate is written, and the other setters below
      // keep the same order.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // DataType is compared with equals, so an equal but distinct instance counts as unchanged
      // and is not written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // Setting an equal name returns before modifying(true), so a no-op rename neither calls
      // modifying nor runs handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is changed, because handleRename needs the
      // previous name and reading it after setName would give the new one.
      String oldname = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldname);
    }

    @Override
    public boolean isNameQuoted() {return getDelegate().isNameQuoted();}

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {return getDelegate().isNameScripted();}

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {return getDelegate().isNameSurrogate();}

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {return getDelegate().isOutdated();}

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {return getDelegate().getPosition();}

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    /**
     * getSchema returns exactly what getSchema_2 returns.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {return getSchema_2();}

    // Throws for a failed @NotNull check; the index tells which parameter or return value failed.
    private static void $$$reportNull$$$0(int index) {
      // Indexes 1, 5, 6, 13, 16, 18 and 20 stand for parameters and the rest for return values.
      // Each switch below must list the same parameter indexes, or the format and the argument
      // count will disagree.
      String messageFormat;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          messageFormat = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          messageFormat = "@NotNull method %s.%s must not return null";
          break;
      }
      // Parameter messages take three values: the parameter name, the class and the method. Return
      // messages take two: the class and the method. For example, index 5 gives "Argument for
      // @NotNull parameter 'consumer' of …VertImplModel$ProjectionColumn.exportProperties must not
      // be null".
      int argCount;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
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
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$ProjectionColumn";
          break;
      }
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$ProjectionColumn";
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
        // Index 0, used by getKind, falls to this default.
        default:
          args[1] = "getKind";
          break;
      }
      switch (index) {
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
        // For return-value indexes the array has only two slots, so nothing is written here.
        default:
          break;
      }
      String message = String.format(messageFormat, args);
      RuntimeException exception;
      // A null argument raises IllegalArgumentException. A null return raises
      // IllegalStateException.
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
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
     * Foreign key of a Vertica table; its stored values live in the delegate, and every setter
     * calls modifying(true) before changing the delegate.
     */
    static final class ForeignKey extends BaseRegularElement<VertForeignKey> implements VertForeignKey {
        private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int id) {
            super(parentFamily, id);
        }

        @Override
        public @NotNull Table getParent() {
            // The owner of the family holding foreign keys is always a Table, which this cast
            // relies on.
            return (Table)getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
            return (BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
        }

        @Override
        public @NotNull BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ((VertForeignKey)getDelegate()).exportProperties(consumer);
        }

        /**
         * Import goes through the meta object's deserializer, while export is passed straight to
         * the delegate.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
            return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
        }

        /**
         * A foreign key is a leaf: it has no child families, so the child list, family kinds and
         * families are all empty.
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

        public boolean hasChildren() { return false; }

        @Override
        public @Nullable String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull
        String identity() { return identity(true); }

        @Override
        public @NotNull Iterable< ? extends BasicElement> getPredecessors() {
            return VertGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull
        String getDisplayName() { return VertGeneratedModelUtil.getDisplayName(this); }

        @Override
        public @NotNull boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull
        int getDisplayOrder(@NotNull BasicElement that) {
            // Any element that is not a foreign key compares as equal (0); only two foreign keys
            // are ordered against each other.
            if (!(that instanceof VertForeignKey)) return 0;
            return VertGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(VertForeignKey)that);
        }

        @Override
        public boolean isDeferrable() {
            return VertGeneratedModelUtil.isDeferrable(this);
        }

        @Override
        public void setDeferrable(boolean deferrable) {
            VertGeneratedModelUtil.setDeferrable(this, deferrable);
        }

        @Override
        public boolean isDisabled() {
            return VertGeneratedModelUtil.isDisabled(this);
        }

        @Override
        public void setDisabled(boolean disabled) {
            VertGeneratedModelUtil.setDisabled(this, disabled);
        }

        @Override
        public boolean isInitiallyDeferred() {
            return VertGeneratedModelUtil.isInitiallyDeferred(this);
        }

        @Override
        public void setInitiallyDeferred(boolean initiallyDeferred) {
            VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
        }

        public @NotNull
        CascadeRule getOnDelete() {
            return VertGeneratedModelUtil.getOnDelete(this);
        }

        public void setOnDelete(@NotNull CascadeRule onDelete) {
            VertGeneratedModelUtil.setOnDelete(this, onDelete);
        }

        public @NotNull
        CascadeRule getOnUpdate() {
            return VertGeneratedModelUtil.getOnUpdate(this);
        }

        public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            VertGeneratedModelUtil.setOnUpdate(this, onUpdate);
        }

        @Override
        public boolean isAutoCreated() {
            return VertGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            // Null when there is no parent, so callers must allow a missing database.
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        public @Nullable VertSchema getSchema() {
            // The schema is found through the table, and is null when there is no table.
            VertTable parent = ((VertForeignKey)this).getTable();
            return parent != null ? parent.getSchema() : null;
        }


        /**
         * No object kind has a family under a foreign key.
         */
        @Override
        public @Nullable BaseFamily< ?> familyOf(@NotNull ObjectKind kind) {
            return null;
        }

        @Override
        public @NotNull List<String> getColNames() {
            return ((VertForeignKey)getDelegate()).getColNames();
        }

        @Override
        public void setColNames(@Nullable List<String> _colNames) {
            // Only the case where both lists are empty is skipped; any non-empty list marks the
            // element modified, even one equal to the current names.
            if (_colNames.isEmpty() && getColNames().isEmpty()) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setColNames(_colNames);
        }

        public void setColNames(String... _colNames) {
            // Varargs form; the names are wrapped as a list and pass through the same empty check.
            setColNames(Arrays.asList(_colNames));
        }

        @Override
        public @Nullable String getComment() {
            return ((VertForeignKey)getDelegate()).getComment();
        }

        @Override
        public void setComment(@Nullable String c) {
            // Returns early when the comment is unchanged so the element is not marked modified
            // for nothing.
            if (eq(getComment(), c)) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setComment(c);
        }

        @Override
        public @NotNull
        String getName() { return getNameImpl(); }

        @Override
        public void setName(@NotNull String _name) {
            // An unchanged name is a no-op, so handleRename runs only on a real rename.
            if (getName().equals(_name)) return;
            modifying(true);
            // The old name is read before the delegate is updated so handleRename receives the
            // previous value; read afterwards it would equal the new name.
            String oldName = getName();
            ((VertForeignKey)getDelegate()).setName(_name);
            VertGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((VertForeignKey)getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean _nameQuoted) {
            if (isNameQuoted() == _nameQuoted) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setNameQuoted(_nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((VertForeignKey)getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean _nameScripted) {
            if (isNameScripted() == _nameScripted) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setNameScripted(_nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((VertForeignKey)getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean surrogate) {
            if (isNameSurrogate() == surrogate) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setNameSurrogate(surrogate);
        }

        @Override
        public long getObjectId() {
            return ((VertForeignKey)getDelegate()).getObjectId();
        }

        @Override
        public void setObjectId(long _objectId) {
            if (getObjectId() == _objectId) return;
            modifying(true);
            // The id is the key in the database index, so the element is unregistered under its
            // old id before the delegate changes and registered under the new id afterwards;
            // swapping these steps would leave the index pointing at a stale id.
            Database db = ((Database)getDatabase());
            db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            ((VertForeignKey)getDelegate()).setObjectId(_objectId);
            db.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
            return ((VertForeignKey)getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean _outdated) {
            if (isOutdated() == _outdated) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setOutdated(_outdated);
        }

        @Override
        public @NotNull List<String> getRefColNames() {
            return ((VertForeignKey)getDelegate()).getRefColNames();
        }

        @Override
        public void setRefColNames(@Nullable List<String> _refColNames) {
            // As with setColNames, only an empty list replacing an empty list is skipped; a
            // non-empty list always marks the element modified.
            if (_refColNames.isEmpty() && getRefColNames().isEmpty()) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setRefColNames(_refColNames);
        }

        public void setRefColNames(String... _refColNames) {
            setRefColNames(Arrays.asList(_refColNames));
        }

        @Override
        public @Nullable String getRefKeyName() {
            return ((VertForeignKey)getDelegate()).getRefKeyName();
        }

        @Override
        public void setRefKeyName(@Nullable String _refKeyName) {
            if (eq(getRefKeyName(), _refKeyName)) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setRefKeyName(_refKeyName);
        }

        @Override
        public @Nullable VertTable getRefTable() {
            BasicReference ref = getRefTableRef();
            // A missing reference yields null without resolving; otherwise it is resolved against
            // this element using the REF_TABLE_REF meta reference.
            return ref == null ? null : (VertTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
        }

        @Override
        public @Nullable BasicReference getRefTableRef() {
            return ((VertForeignKey)getDelegate()).getRefTableRef();
        }

        @Override
        public void setRefTableRef(@Nullable BasicReference _refTableRef) {
            // The reference is simplified before the comparison and before storing, so a reference
            // that simplifies to the current one does not mark the element modified, and only the
            // simplified form is kept.
            BasicReference x = (_refTableRef == null) ? null : _refTableRef.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
            if (Objects.equals(x, getRefTableRef())) return;
            modifying(true);
            ((VertForeignKey)getDelegate()).setRefTableRef(x);
        }


        @Override
        public @NotNull
        ObjectKind getKind() { return ObjectKind.FOREIGN_KEY; }
    }

  static final class Routine extends BaseRegularElement<VertRoutine> implements VertRoutine {
    /**
     * Arguments are the only child family of a routine. The positioning naming family keeps them
     * in order and also lets them be found by name.
     */
    private final BasePositioningNamingFamily<@NotNull RoutineArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A routine's parent family is always owned by a schema. The cast depends on routines being
      // created only in a schema's family.
      return (Schema) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Routine>) super.getParentFamily();
    }

    @NotNull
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
      // Import goes through the meta object's deserializer rather than the delegate, even though
      // export writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> ret = VertGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
      return ret;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // This flattens every family into one sequence. With only the argument family, the children
      // are exactly the arguments in family order.
      JBIterable<? extends BasicModElement> ret = JBIterable.from(getFamilies()).flatten(Functions.id());
      return ret;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This must stay in step with getFamilies and familyOf. All three list only the argument
      // family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // A routine has children only when it has at least one argument.
      return !myArguments.isEmpty();
    }

    // Generated Methods

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The identity includes surrogate names by default.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> ret = VertGeneratedModelUtil.getPredecessors((BasicElement) this);
      return ret;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another routine gets a real ordering. Any other element gets 0, which ranks it level
      // with this one.
      return other instanceof VertRoutine ? VertGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return VertGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      VertGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return VertGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      VertGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // The varargs form wraps the array as a list and passes it to the list setter. An empty call
      // therefore sets an empty error list.
      setErrors(Arrays.<SourceError> asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return VertGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      VertGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return VertGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      VertGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return VertGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      VertGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return VertGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      VertGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // The autoCreated flag is read through getAutoCreated, and this class offers no setter for
      // it.
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<@NotNull ? extends VertRoutineArgument> getArguments() {
      return myArguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind other than ARGUMENT has no family here, so callers get null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    // Property - className

    @Override
    @Nullable
    public String getClassName() {
      return getDelegate().getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      if (eq(getClassName(), className)) {
        return;
      }
      // Each setter in this class follows the same order. It returns early when the value is
      // unchanged, so nothing is marked as modified. Otherwise it calls modifying(true) before the
      // delegate is written.
      modifying(true);
      getDelegate().setClassName(className);
    }

    // Property - comment

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    // Property - language

    @Override
    @Nullable
    public String getLanguage() {
      return getDelegate().getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (eq(getLanguage(), language)) {
        return;
      }
      modifying(true);
      getDelegate().setLanguage(language);
    }

    // Property - libraryName

    @Override
    @Nullable
    public String getLibraryName() {
      return getDelegate().getLibraryName();
    }

    @Override
    public void setLibraryName(@Nullable String libraryName) {
      if (eq(getLibraryName(), libraryName)) {
        return;
      }
      modifying(true);
      getDelegate().setLibraryName(libraryName);
    }

    // Property - name

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name after the new one is in place.
      final String oldName = getName();
      getDelegate().setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    // Helper Property Methods (not really properties)

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    // Property - objectId

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes it, and registered again only after the new id is stored.
      // Reversing these steps would leave a stale entry under the old id or register under the
      // wrong one.
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    // Property - outdated

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    // Property - routineType

    @Override
    @NotNull
    public VertRoutineType getRoutineType() {
      return getDelegate().getRoutineType();
    }

    @Override
    public void setRoutineType(@NotNull VertRoutineType routineType) {
      // Both the current and the new routine type are non-null, so equals can be called directly.
      if (getRoutineType().equals(routineType)) {
        return;
      }
      modifying(true);
      getDelegate().setRoutineType(routineType);
    }

    // Property - sourceTextLength

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  }
  static final class RoutineArgument extends BaseRegularElement<VertRoutineArgument> implements VertRoutineArgument {

  @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    /**
     * Private: arguments are created only through their parent family, which fixes the entity id.
     */
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull Routine getParent() {
      // The owning family belongs to a routine, so the owner is always a Routine.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // Argument families are positioning, naming families, so the narrowing cast holds.
      return (BasePositioningNamingFamily<RoutineArgument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertRoutineArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Arguments are leaves: no children, no families, and familyOf gives null for every kind.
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
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only arguments can be ordered against each other. Any other element ranks equal, returning
      // 0.
      if(!(other instanceof VertRoutineArgument)) {
        return 0;
      }
      else{
        return VertGeneratedModelUtil.getDisplayOrder(this, (VertRoutineArgument)other);
      }
    }


    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }



    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return VertGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      VertGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }





    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }


    @Nullable
    @Override public VertSchema getSchema() {
      // The schema is taken from the routine and is null when there is no routine.
      VertRoutine parent = (getRoutine());
      return parent != null ? parent.getSchema() : null;
    }





    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {

      return ((VertRoutineArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Setting an equal value returns before modifying(true), so no-op writes never mark the
      // model as changed.
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }


    @Override
    public @NotNull DataType getDataType() {

      return ((VertRoutineArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setDataType(dataType);
    }


    @Override
    public @Nullable String getDefaultExpression() {

      return ((VertRoutineArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // The default expression may be null, so a null-aware comparison is used instead of equals.
      if (eq(getDefaultExpression(), defaultExpression)) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }


    @Override
    public @NotNull String getName() {

      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }

      // The modification is recorded before the delegate changes, as in every setter here.
      modifying(true);
      // The old name has to be read before the delegate is overwritten, because handleRename needs
      // both the old and the new name.
      String oldName = getName();
      ((VertRoutineArgument)getDelegate()).setName(name);
      // This runs after the new name is stored, so the rename handling sees the updated element.
      VertGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public boolean isNameQuoted() {

      return ((VertRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setNameQuoted(nameQuoted);
    }


    @Override
    public boolean isNameScripted() {

      return ((VertRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setNameScripted(nameScripted);
    }


    @Override
    public boolean isNameSurrogate() {

      return ((VertRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }


    @Override
    public boolean isOutdated() {

      return ((VertRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setOutdated(outdated);
    }


    @Override
    public short getPosition() {

      return ((VertRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so it is compared by value. Re-setting the same position changes
      // nothing.
      if (getPosition() == position) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setPosition(position);
    }


  }
}
