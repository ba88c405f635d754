/*
 * Implements the object model for the Dbms.CLICKHOUSE dialect as two parallel layers of nested
 * classes. The Light* classes under LightRoot are flat property holders. Each one packs its
 * booleans and small enums into one byte, keeps strings through deduplicate, has no parent or
 * children, and reads or writes name/value pairs in exportProperties and importProperties, leaving
 * out default values. Root, Schema, Table, View, MatView, their columns, Routine, Argument, Role
 * and User form the live tree. Each owns naming families of its children, forwards stored
 * properties to getDelegate(), and writes only after an equality check and modifying(true). Static
 * META objects describe each kind, its importer, its properties and its child kinds.
 */
package com.intellij.database.dialects.clickhouse.model;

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
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import static com.intellij.database.model.properties.PropertyConverter.*;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import java.util.Date;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.util.containers.JBIterable;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.util.Functions;

// =====================================================================================================================
// === Model =====================================================================================================
// =====================================================================================================================

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * The factory lambda receives the storage as a plain object and casts it to ModelTextStorage, so
   * META can build a model only from that type. Each call yields a new CHouseImplModel with its
   * own Root. LightRoot.META is passed as the root of the meta tree, which ties this model to the
   * property lists and child kinds declared in the Light classes below.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(
    Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, (textStorage) -> new CHouseImplModel((ModelTextStorage)textStorage)
  );

  /**
   * Java runs the myRoot field initializer only after super(textStorage) returns. The Root built
   * from this therefore sees a model whose BaseModel part already holds the storage.
   */
  protected CHouseImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<CHouseModel> getMetaModel() {
    // Returns the shared static META, so every instance reports the same meta model.
    return META;
  }

  @Override
  public @NotNull CHouseRoot getRoot() {
    // myRoot is final and created once per model. Repeated calls return the same Root, and any
    // children added to its families stay reachable through it.
    return myRoot;
  }

  /**
   * Although declared after the methods, this initializer runs during construction, right after
   * the BaseModel constructor. Root's constructor then creates the role, routine, schema and user
   * families against this model.
   */
  private final Root myRoot = new Root(this);

  /**
   * A detached value holder for root properties. Its parent and parent family are null, every
   * family getter returns the shared NullFamily and hasChildren is false, so it never holds a
   * tree. It only stores the Dbms, the server version and a byte of packed flags, and exchanges
   * them as name/value pairs. getDatabase returns the holder itself, which makes a root its own
   * database.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements CHouseRoot {
    /**
     * Filled only through setStoredHashCode and read back by getStoredHashCode. Nothing in this
     * class computes it, so the value is whatever the caller last stored, or 0 until then.
     */
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<CHouseRoot> getParentFamily() {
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
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Lists the four kinds a root may own, even though getFamilies here is empty. The order
      // ROLE, ROUTINE, SCHEMA, USER matches the child meta objects in LightRoot.META and
      // Root.getFamilies, so a change to one list has to be mirrored in the others. Arrays.asList
      // builds a new fixed-size list on every call.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA, ObjectKind.USER);
    }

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
    public @NotNull ModNamingFamily<CHouseRole> getRoles() {
      // All four family getters return the same NullFamily instance through a raw cast. A
      // LightRoot therefore answers every family request with an empty family rather than null.
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseRoutine> getRoutines() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseSchema> getSchemas() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CHouseUser> getUsers() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Passes includingSurrogate as true, so callers that want the other form must call
      // identity(false) directly.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind compare as 0, that is, as equal; only another CHouseRoot reaches
      // the generated ordering. The same guard appears in every getDisplayOrder in this file, each
      // testing against its own interface.
      if (!(other instanceof CHouseRoot)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // A root always reports itself as current, and setCurrent below ignores its argument, so no
      // import or caller can change this. Casing and substitution follow the same pattern: fixed
      // values, with setters that store nothing.
      return true;
    }

    public void setCurrent(boolean current) {
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Fixed to EXACT_CASING. setDefaultCasing below discards whatever it is given.
      return BasicNamespace.EXACT_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Two properties share this byte. The introspection Level sits in the slot with shift 0 and
     * mask 3, which spans the two low bits and leaves room for four encoded values. Outdated sits
     * in the slot with shift 2 and mask 4, the third bit. The initializer ORs both slots with
     * their defaults, null and false. Any new packed property must use bits outside masks 3 and 4.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    /**
     * The value goes through validateDbms both here at construction and in setDbms, so the field
     * only ever holds a value that validateDbms has returned.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.CLICKHOUSE);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen is called before the field changes, as in every Light setter. A write placed
      // before it would happen without that guard having run.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Reads the slot with shift 0 and mask 3, and extractNullableEnum turns the raw bits back
      // into a Level or null. It must use the same shift and mask as setIntrospectionLevel.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // applyCompact rewrites only the bits under mask 3, so the Outdated bit keeps its value. The
      // (byte) cast narrows the result back to the byte field.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      // Outdated lives in the bit under mask 4 at shift 2. The getter and setter must agree on
      // that pair, or they would read and write different bits.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    /**
     * Holds the Version reference as given. Null means no server version is known, and it keeps
     * the key out of the export.
     */
    private @Nullable Version myServerVersion = null;

    @Override
    public @Nullable Version getServerVersion() {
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
     * Emits a pair only for a value that differs from its default: Dbms when it is not CLICKHOUSE,
     * IntrospectionLevel and ServerVersion when non-null, and Outdated only when true. A fresh
     * root therefore exports nothing, and a root with only Outdated set exports the single pair
     * Outdated. Keys appear in alphabetical order, the same order used by importProperties and
     * _PROPERTIES.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms = getDbms();
      if (dbms != null && !CHouseImplModel.eq(dbms, Dbms.CLICKHOUSE)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Routes to the static importer with this as the target. LightRoot.META, which is built with
      // the static method, and direct calls therefore share one code path.
      importProperties(this, _properties);
    }

    /**
     * Reads all four keys before applying any of them, then sets every property, using the default
     * for each missing key. Import therefore overwrites rather than merges. Example: a getter
     * holding only an Outdated key leaves the target with Dbms CLICKHOUSE, a null level and a null
     * version, whatever it held before. The target is typed as the CHouseRoot interface, so the
     * setters called are those of the implementation passed in; for Root, those are the ones that
     * check for a change first.
     */
    static void importProperties(@NotNull CHouseRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.CLICKHOUSE);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * One descriptor per stored property, in the same alphabetical order as the export: key
     * constant, default, getter, setter and a trailing flag. The defaults must stay equal to those
     * in exportProperties and importProperties, because a value equal to its default is never
     * exported. The lambdas cast to whichever Basic* interface declares each accessor.
     */
    static final BasicMetaProperty<CHouseRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.CLICKHOUSE, (it) -> ((BasicRoot)it).getDbms(), (it, value) -> ((BasicModRoot)it).setDbms((Dbms)value), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, (it) -> ((BasicIntrospectableArea)it).getIntrospectionLevel(), (it, value) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false, (it) -> ((BasicElement)it).isOutdated(), (it, value) -> ((BasicModElement)it).setOutdated((Boolean)value), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null, (it) -> ((BasicRoot)it).getServerVersion(), (it, value) -> ((BasicModRoot)it).setServerVersion((Version)value), true),
    };
    /**
     * Null: root holders carry no references to other elements, and neither do the other Light
     * classes.
     */
    @Nullable
    static final BasicMetaReference<CHouseRoot,?>[] _REFERENCES = null;

    /**
     * Flat holder for a role: a deduplicated name plus four booleans in one byte. Like the other
     * Light classes it has no parent, no families and no children. Its getKind, getFamilyKinds and
     * META describe a ROLE with no child kinds.
     */
    static final class LightRole extends BaseModel.LightBaseRegularElement implements CHouseRole {
      private int myHashCode;

      /**
       * Typed descriptors for the five stored role properties. The defaults are NO_NAME and false,
       * the same values importProperties uses for missing keys, so a role that is exported and
       * imported again comes back equal.
       */
      static final BasicMetaProperty<CHouseRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<CHouseRole, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, p) -> o.setName(p), false),
        new BasicMetaProperty<CHouseRole, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, p) -> o.setNameQuoted(p), false),
        new BasicMetaProperty<CHouseRole, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, p) -> o.setNameScripted(p), false),
        new BasicMetaProperty<CHouseRole, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, p) -> o.setNameSurrogate(p), false),
        new BasicMetaProperty<CHouseRole, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, p) -> o.setOutdated(p), true),
      };

      static final BasicMetaReference<CHouseRole, ?>[] _REFERENCES = null;

      /**
       * The child meta array is null, consistent with getFamilyKinds returning an empty list. The
       * constructor reference and the static importer let the meta layer create and fill a
       * LightRole.
       */
      static BasicMetaObject<CHouseRole> META =
        new BasicMetaObject<>(ObjectKind.ROLE, CHouseRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES,
                              (BasicMetaObject<?>[])null);

      @Override
      public @NotNull BasicMetaObject<CHouseRole> getMetaObject() {
        return META;
      }

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      @Override
      public @Nullable Root getParent() {
        // A Light holder is not part of a tree: its parent, parent family, database and schema are
        // all null.
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CHouseRole> getParentFamily() {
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

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int _hashCode) {
        myHashCode = _hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(final @NotNull BasicElement other) {
        // Returns 0 against anything that is not a role, so elements of different kinds are
        // treated as equal for display ordering.
        return other instanceof CHouseRole ? CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRole)other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String _comment) {
        CHouseGeneratedModelUtil.setComment(this, _comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Bit layout for a role: Outdated at shift 0 mask 1, NameQuoted at shift 1 mask 2,
       * NameScripted at shift 2 mask 4, and NameSurrogate at shift 3 mask 8, all false at start.
       * Bits 4 to 7 are free. The positions differ from those in other Light classes, so accessors
       * cannot be copied between classes without adjusting the shift and mask.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * Starts as NO_NAME, the sentinel that exportProperties skips. setName stores every new
       * value through deduplicate as well.
       */
      private @NotNull String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String newName) {
        checkFrozen();
        myName = CHouseImplModel.deduplicate(newName);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean newNameQuoted) {
        checkFrozen();
        // Only the bit under mask 2 changes; the other three flags in _compact0 keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean newNameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean newNameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameSurrogate), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean newOutdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newOutdated), 0, 1);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes Name only when it differs from NO_NAME, and each flag only when it is true.
       * Example: a role named admin with NameQuoted set emits exactly Name and NameQuoted, while a
       * role with all default values emits nothing.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String _name = getName();
        if (_name != null && !CHouseImplModel.eq(_name, ModelConsts.NO_NAME)) {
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
       * Applies all five properties, using NO_NAME and false for missing keys, so importing from
       * an empty getter resets a role to its initial state.
       */
      static void importProperties(@NotNull CHouseRole _obj, @NotNull NameValueGetter<String> _properties) {
        String _name = _properties.get("Name");
        String _nameQuoted = _properties.get("NameQuoted");
        String _nameScripted = _properties.get("NameScripted");
        String _nameSurrogate = _properties.get("NameSurrogate");
        String _outdated = _properties.get("Outdated");

        _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
        _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
        _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
        _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
      }
    }

    /**
     * Flat holder for a routine. Name, Aggregate, the name flags, Outdated and SourceTextLength
     * are stored here. Comment, deterministic, errors, invalid, debug info and similar flags are
     * handed to CHouseGeneratedModelUtil and are neither stored nor exported by this class. The
     * routine kind is fixed.
     */
    static final class LightRoutine extends BaseModel.LightBaseRegularElement implements CHouseRoutine {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROUTINE;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Declares ARGUMENT as the only child kind, matching the child meta LightArgument.META,
        // even though getArguments below returns NullFamily.
        return Collections.singletonList(ObjectKind.ARGUMENT);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int _hashCode) {
        myHashCode = _hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CHouseRoutine> getParentFamily() {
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

      @Override
      public @NotNull ModPositioningNamingFamily<CHouseArgument> getArguments() {
        // A Light routine holds no arguments; the raw cast makes the shared NullFamily fit the
        // positioning family type.
        return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(final @NotNull BasicElement other) {
        // Casts both sides to BasicOverloadable so that the overloadable variant of
        // getDisplayOrder is chosen. identity(boolean) below does the same, while the other Light
        // kinds use the BasicElement overloads.
        return other instanceof CHouseRoutine
               ? CHouseGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(CHouseRoutine)other)
               : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String _comment) {
        CHouseGeneratedModelUtil.setComment(this, _comment);
      }

      @Override
      public boolean isDeterministic() {
        // Not kept in _compact0 and not listed in _PROPERTIES. The value comes from
        // CHouseGeneratedModelUtil, and setDeterministic hands new values there too, so
        // exportProperties never writes it.
        return CHouseGeneratedModelUtil.isDeterministic(this);
      }

      @Override
      public void setDeterministic(boolean _deterministic) {
        CHouseGeneratedModelUtil.setDeterministic(this, _deterministic);
      }

      @Override
      public @NotNull List<SourceError> getErrors() {
        // Errors are also held outside this object. The varargs setErrors below wraps its
        // arguments with Arrays.asList and calls this setter.
        return CHouseGeneratedModelUtil.getErrors(this);
      }

      @Override
      public void setErrors(@NotNull List<SourceError> _errors) {
        CHouseGeneratedModelUtil.setErrors(this, _errors);
      }

      public void setErrors(SourceError... _errors) {
        setErrors(Arrays.asList(_errors));
      }

      @Override
      public boolean isInvalid() {
        return CHouseGeneratedModelUtil.isInvalid(this);
      }

      @Override
      public void setInvalid(boolean _invalid) {
        CHouseGeneratedModelUtil.setInvalid(this, _invalid);
      }

      @Override
      public boolean isObfuscated() {
        return CHouseGeneratedModelUtil.isObfuscated(this);
      }

      @Override
      public void setObfuscated(boolean _obfuscated) {
        CHouseGeneratedModelUtil.setObfuscated(this, _obfuscated);
      }

      @Override
      public @NotNull DasRoutine.Kind getRoutineKind() {
        // Fixed to FUNCTION, and setRoutineKind below has an empty body. A routine read back
        // therefore reports FUNCTION whatever was set.
        return DasRoutine.Kind.FUNCTION;
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind _kind) {
      }

      @Override
      public boolean isWithDebugInfo() {
        return CHouseGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean _withDebugInfo) {
        CHouseGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo);
      }

      @Override
      public boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Bit layout for a routine: Aggregate at shift 0 mask 1, Outdated at 1/2, NameQuoted at 2/4,
       * NameScripted at 3/8 and NameSurrogate at 4/16, all false at start. Outdated sits at bit 1
       * here but at bit 0 in LightRole, so the layouts are specific to each class.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      @Override
      public boolean isAggregate() {
        // Aggregate owns the lowest bit; its getter and setter must keep using shift 0 and mask 1.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setAggregate(boolean newAggregate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newAggregate), 0, 1);
      }

      private @NotNull String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String newName) {
        checkFrozen();
        myName = CHouseImplModel.deduplicate(newName);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean newNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 2, 4);
      }

      // Boolean flags are packed into _compact0, each addressed by a (shift, mask) pair.
      @Override
      public boolean isNameScripted() {
        int compact = PropertyConverter.extractCompact(_compact0, 3, 8);
        return PropertyConverter.extractBoolean(compact);
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
          PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        int compact = PropertyConverter.extractCompact(_compact0, 4, 16);
        return PropertyConverter.extractBoolean(compact);
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
          PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        int compact = PropertyConverter.extractCompact(_compact0, 1, 2);
        return PropertyConverter.extractBoolean(compact);
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
          PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      /**
       * A plain int with default 0. exportProperties leaves it out when it is 0, and import
       * restores 0 for a missing key.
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

      public boolean hasChildren() {
        return false;
      }

      /**
       * The export order matches _PROPERTIES and the import: Aggregate, Name, NameQuoted,
       * NameScripted, NameSurrogate, Outdated, SourceTextLength. Example: a routine named f with a
       * source length of 42 and no flags set emits only Name and SourceTextLength.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(15);
        boolean _aggregate = isAggregate();
        if (_aggregate) consumer.accept("Aggregate", PropertyConverter.export(_aggregate));
        String _name = getName();
        if (_name != null && !CHouseImplModel.eq(_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_name));
        boolean _nameQuoted = isNameQuoted();
        if (_nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
        boolean _nameScripted = isNameScripted();
        if (_nameScripted) consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
        boolean _nameSurrogate = isNameSurrogate();
        if (_nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
        boolean _outdated = isOutdated();
        if (_outdated) consumer.accept("Outdated", PropertyConverter.export(_outdated));
        int _sourceTextLength = getSourceTextLength();
        if (_sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(16);
        importProperties(this, _properties);
      }

      /**
       * Reads seven keys and sets seven properties with the usual defaults. SourceTextLength goes
       * through importInt, so a missing key resets it to 0 instead of keeping the previous length.
       */
      static void importProperties(@NotNull CHouseRoutine _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(17);
        if (_properties == null) $$$reportNull$$$0(18);
        String PROPS_aggregate = _properties.get("Aggregate");
        String PROPS_name = _properties.get("Name");
        String PROPS_nameQuoted = _properties.get("NameQuoted");
        String PROPS_nameScripted = _properties.get("NameScripted");
        String PROPS_nameSurrogate = _properties.get("NameSurrogate");
        String PROPS_outdated = _properties.get("Outdated");
        String PROPS_sourceTextLength = _properties.get("SourceTextLength");
        _obj.setAggregate(PROPS_aggregate != null ? PropertyConverter.importBoolean(PROPS_aggregate) : false);
        _obj.setName(PROPS_name != null ? PropertyConverter.importString(PROPS_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(PROPS_nameQuoted != null ? PropertyConverter.importBoolean(PROPS_nameQuoted) : false);
        _obj.setNameScripted(PROPS_nameScripted != null ? PropertyConverter.importBoolean(PROPS_nameScripted) : false);
        _obj.setNameSurrogate(PROPS_nameSurrogate != null ? PropertyConverter.importBoolean(PROPS_nameSurrogate) : false);
        _obj.setOutdated(PROPS_outdated != null ? PropertyConverter.importBoolean(PROPS_outdated) : false);
        _obj.setSourceTextLength(PROPS_sourceTextLength != null ? PropertyConverter.importInt(PROPS_sourceTextLength) : 0);
      }

      /**
       * Descriptor order and defaults match the export. SourceTextLength carries the boxed default
       * 0, and its setter lambda unboxes the Integer.
       */
      static final BasicMetaProperty<CHouseRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightRoutine.AGGREGATE, false, e -> ((CHouseRoutine)e).isAggregate(), (e, v) -> ((CHouseRoutine)e).setAggregate((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
        new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightRoutine.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
      };

      static final BasicMetaReference<CHouseRoutine, ?>[] _REFERENCES = null;

      /**
       * Flat holder for a routine argument, nested in LightRoutine because its meta object is a
       * child of the routine's. It stores direction, data type, default expression, name, name
       * flags, Outdated and position. Comment and NotNull go to CHouseGeneratedModelUtil and are
       * not exported here.
       */
      static final class LightArgument extends LightBaseRegularElement implements CHouseArgument {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ARGUMENT;
        }

        @Override
        public @Nullable Routine getParent() {
          return null;
        }

        @Override
        public @Nullable ModPositioningNamingFamily<CHouseArgument> getParentFamily() {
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

        protected void setStoredHashCode(int storedHashCode) {
          myHashCode = storedHashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement e) {
          if (!(e instanceof CHouseArgument)) return 0;
          return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseArgument) e);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CHouseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return CHouseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String value) {
          CHouseGeneratedModelUtil.setComment(this, value);
        }

        @Override
        public boolean isNotNull() {
          return CHouseGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean value) {
          CHouseGeneratedModelUtil.setNotNull(this, value);
        }

        @Override
        public boolean isAutoCreated() {
          return CHouseGeneratedModelUtil.getAutoCreated(this);
        }

        // Packs the name flags, the outdated flag and the argument direction into one byte.
        private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 6, 64) |
                                        prepareCompact(compactBoolean(false), 5, 32) |
                                        prepareCompact(compactBoolean(false), 4, 16) |
                                        prepareCompact(compactBoolean(false), 3, 8) |
                                        prepareCompact(compactEnum(ArgumentDirection.IN), 0, 7));

        @NotNull
        @Override
        public ArgumentDirection getArgumentDirection() {
          // The three low bits (shift 0, mask 7) hold the encoded ArgumentDirection, with room for
          // eight values, so the boolean flags start at bit 3. extractEnum maps the bits back to
          // the enum, and the byte starts out holding IN.
          return (ArgumentDirection)extractEnum(extractCompact(_compact0, 0, 7), ArgumentDirection.class);
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection value) {
          checkFrozen();
          // Rewrites only the bits under mask 7, leaving the four flags in bits 3 to 6 unchanged.
          _compact0 = (byte)applyCompact(_compact0, compactEnum(value), 0, 7);
        }

        /**
         * Starts at NO_DATA_TYPE, the sentinel that the export skips, so an argument without a
         * type writes no DataType key.
         */
        @NotNull
        private DataType myDataType = ModelConsts.NO_DATA_TYPE;

        @NotNull
        @Override
        public DataType getDataType() {
          return myDataType;
        }

        @Override
        public void setDataType(@NotNull DataType value) {
          checkFrozen();
          myDataType = value;
        }

        @Nullable
        private String myDefaultExpression = null;

        @Nullable
        @Override
        public String getDefaultExpression() {
          return myDefaultExpression;
        }

        @Override
        public void setDefaultExpression(@Nullable String value) {
          checkFrozen();
          // Null is allowed and is the default. A null expression is not exported, and a missing
          // key imports as null.
          myDefaultExpression = deduplicateNullable(value);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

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
          // NameQuoted uses shift 4 and mask 16, because bits 0 to 2 hold the direction and bit 3
          // holds Outdated.
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          // Outdated is the first flag above the direction bits: shift 3, mask 8.
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean value) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(value), 3, 8);
        }

        /**
         * A short position with default 0. Because 0 is not exported, an argument at position 0
         * and one with no position look the same after a round trip.
         */
        private short myPosition = 0;

        @Override
        public short getPosition() {
          return myPosition;
        }

        @Override
        public void setPosition(short value) {
          checkFrozen();
          myPosition = value;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Skips defaults: ArgumentDirection when IN, DataType when NO_DATA_TYPE, DefaultExpression
         * when null, Name when NO_NAME, flags when false and Position when 0. Example: a named
         * argument at position 2 with a non-IN direction emits ArgumentDirection, Name and
         * Position.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          ArgumentDirection _ArgumentDirection = getArgumentDirection();
          if (_ArgumentDirection != null && !eq(_ArgumentDirection, ArgumentDirection.IN)) {
            consumer.accept("ArgumentDirection", PropertyConverter.export(_ArgumentDirection));
          }

          DataType _DataType = getDataType();
          if (_DataType != null && !eq(_DataType, ModelConsts.NO_DATA_TYPE)) {
            consumer.accept("DataType", PropertyConverter.export(_DataType));
          }

          String _DefaultExpression = getDefaultExpression();
          if (_DefaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(_DefaultExpression));

          String _Name = getName();
          if (_Name != null && !eq(_Name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(_Name));
          }

          boolean _NameQuoted = isNameQuoted();
          if (_NameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(_NameQuoted));
          }

          boolean _NameScripted = isNameScripted();
          if (_NameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(_NameScripted));
          }

          boolean _NameSurrogate = isNameSurrogate();
          if (_NameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(_NameSurrogate));
          }

          boolean _Outdated = isOutdated();
          if (_Outdated) {
            consumer.accept("Outdated", PropertyConverter.export(_Outdated));
          }

          short _Position = getPosition();
          if (_Position != 0) {
            consumer.accept("Position", PropertyConverter.export(_Position));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Collects all nine keys, then assigns each property, falling back to IN, NO_DATA_TYPE,
         * null, NO_NAME, false and 0, so the target is fully overwritten.
         */
        static void importProperties(@NotNull CHouseArgument _obj, @NotNull NameValueGetter<String> _properties) {
          String _ArgumentDirection = _properties.get("ArgumentDirection");

          String _DataType = _properties.get("DataType");

          String _DefaultExpression = _properties.get("DefaultExpression");

          String _Name = _properties.get("Name");

          String _NameQuoted = _properties.get("NameQuoted");

          String _NameScripted = _properties.get("NameScripted");

          String _NameSurrogate = _properties.get("NameSurrogate");

          String _Outdated = _properties.get("Outdated");

          String _Position = _properties.get("Position");

          _obj.setArgumentDirection(_ArgumentDirection != null ? importArgumentDirection(_ArgumentDirection) : ArgumentDirection.IN);

          _obj.setDataType(_DataType != null ? importDataType(_DataType) : ModelConsts.NO_DATA_TYPE);

          _obj.setDefaultExpression(_DefaultExpression != null ? importString(_DefaultExpression) : null);

          _obj.setName(_Name != null ? importString(_Name) : ModelConsts.NO_NAME);

          _obj.setNameQuoted(_NameQuoted != null ? importBoolean(_NameQuoted) : false);

          _obj.setNameScripted(_NameScripted != null ? importBoolean(_NameScripted) : false);

          _obj.setNameSurrogate(_NameSurrogate != null ? importBoolean(_NameSurrogate) : false);

          _obj.setOutdated(_Outdated != null ? importBoolean(_Outdated) : false);

          _obj.setPosition(_Position != null ? importShort(_Position) : (short)0);
        }

        /**
         * The same nine properties, defaults and order as the export. The position default is
         * written as (short)0 so that it matches the Short cast in the setter.
         */
        static final BasicMetaProperty<CHouseArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, e -> ((BasicArgument)e).getArgumentDirection(),
                                (e, v) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)v), false),
          new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(),
                                (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v), false),
          new BasicMetaProperty(DEFAULT_EXPRESSION, null, e -> ((BasicTypedElement)e).getDefaultExpression(),
                                (e, v) -> ((BasicModTypedElement)e).setDefaultExpression((String)v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(),
                                (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v), true)
        };

        static final BasicMetaReference<CHouseArgument, ?>[] _REFERENCES = null;

        /**
         * No child meta objects, because an argument owns nothing. The raw array casts bridge the
         * typed fields and the constructor parameters.
         */
        static BasicMetaObject<CHouseArgument> META = new BasicMetaObject<>(
          ObjectKind.ARGUMENT, CHouseArgument.class, LightArgument::new, LightArgument::importProperties,
          (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

        @Override
        public @NotNull BasicMetaObject<CHouseArgument> getMetaObject() {
          return META;
        }
      }

      /**
       * The routine's meta object lists LightArgument.META as its only child, matching
       * getFamilyKinds. Reading that field initializes LightArgument first, so its META is built
       * before this one.
       */
      static BasicMetaObject<CHouseRoutine> META = new BasicMetaObject<>(
        ObjectKind.ROUTINE, CHouseRoutine.class, LightRoutine::new, LightRoutine::importProperties,
        (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES,
        new BasicMetaObject[]{LightArgument.META});

      @Override
      public @NotNull BasicMetaObject<CHouseRoutine> getMetaObject() {
        return META;
      }
    }

    /**
     * Flat holder for a schema. The name flags, Current, Outdated and the introspection Level
     * share one byte, while the timestamp, introspection version and name are separate fields.
     * getSchema returns the holder itself, and substitution is fixed to false.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements CHouseSchema {

      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CHouseSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public CHouseSchema getSchema() {
        // A schema is its own schema; the Light elements meant to sit beneath it answer null
        // instead.
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // MAT_VIEW, TABLE, VIEW: the same order as the child meta objects in LightSchema.META and
        // Schema.getFamilies.
        return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.TABLE, ObjectKind.VIEW);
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
      public @NotNull ModNamingFamily<CHouseMatView> getMatViews() {
        // Each of the three child families is the shared, empty NullFamily, so a Light schema
        // never holds tables or views.
        return BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<CHouseTable> getTables() {
        return BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<CHouseView> getViews() {
        return BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof CHouseSchema)) return 0;
        return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseSchema)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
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
      public boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Ignores its argument, and isSubstituted returns false, so the SUBSTITUTED descriptor in
       * _PROPERTIES always reads false for a Light schema.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bit layout for a schema: Level at shift 0 mask 3 (two bits), Current at 2/4, Outdated at
       * 3/8, NameQuoted at 4/16, NameScripted at 5/32 and NameSurrogate at 6/64. Only bit 7 is
       * free.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

      @Override
      public boolean isCurrent() {
        // Current is the bit under mask 4. Import sets it from the Current key, or to false when
        // the key is missing.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      public @Nullable Level getIntrospectionLevel() {
        // The Level owns the two low bits alone; the cast to Level narrows the generic result of
        // extractNullableEnum.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      /**
       * The setter stores the Date reference it receives and the getter returns that same object.
       * Date is mutable, so the caller and this schema share one instance.
       */
      private @Nullable Date myIntrospectionTimestamp = null;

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
       * An int introspection version with default 0, exported only when it is non-zero.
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

      private @NotNull String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CHouseImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // The name flags occupy bits 4, 5 and 6 because bits 0 to 3 hold the Level, Current and
        // Outdated.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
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
        return false;
      }

      /**
       * Exports Current, IntrospectionLevel, IntrospectionTimestamp, IntrospectionVersion, Name,
       * the three name flags and Outdated, each only when it differs from its default. Substituted
       * has no key here or in importProperties.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        @Nullable Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
        @Nullable Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) {
          consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
        }
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) {
          consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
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
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Reads nine keys and assigns each property, using its default when the key is missing:
       * false for Current, null for the level and timestamp, 0 for the version and NO_NAME for the
       * name.
       */
      static void importProperties(@NotNull CHouseSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Ten descriptors: the nine exported properties plus SUBSTITUTED, whose getter on this
       * holder always returns false and whose setter is ignored.
       */
      static final BasicMetaProperty<CHouseSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<CHouseSchema, Boolean>(CURRENT, false, element -> element.isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
        new BasicMetaProperty<CHouseSchema, Level>(INTROSPECTION_LEVEL, null, element -> element.getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
        new BasicMetaProperty<CHouseSchema, Date>(INTROSPECTION_TIMESTAMP, null, element -> element.getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
        new BasicMetaProperty<CHouseSchema, Integer>(INTROSPECTION_VERSION, 0, element -> element.getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty<CHouseSchema, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty<CHouseSchema, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty<CHouseSchema, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty<>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
        new BasicMetaProperty<CHouseSchema, Boolean>(SUBSTITUTED, false, element -> element.isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
      };

      @Nullable
      static final BasicMetaReference<CHouseSchema,?>[] _REFERENCES = null;

      /**
       * Flat holder for a MatView: engine, engine parameters, name, four flags, Temporary and
       * SourceTextLength. Its index, key, foreign key, check and column families are all
       * NullFamily. Comment, errors, system and similar flags are handed to
       * CHouseGeneratedModelUtil.
       */
      static final class LightMatView extends BaseModel.LightBaseRegularElement implements CHouseMatView {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.MAT_VIEW;
        }

        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CHouseMatView> getParentFamily() {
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
          // Declares COLUMN as the only child kind, matching LightMatViewColumn.META, even though
          // getColumns returns NullFamily.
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
          return BaseModel.NullFamily.INSTANCE;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModPositioningNamingFamily<CHouseMatViewColumn> getColumns() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModPositioningNamingFamily<CHouseMatViewColumn>)(Object)family;
        }
        @Override
        public @Nullable String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }
        @Override
        public @NotNull String identity() {
          final String result = identity(true);
          if (result == null) {
            $$$reportNull$$$0(8);
          }
          return result;
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          final JBIterable result = CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (result == null) {
            $$$reportNull$$$0(9);
          }
          return result;
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(10);
          }
          if (!(other instanceof CHouseMatView)) return 0;
          return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseMatView)other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          final String result = CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (result == null) {
            $$$reportNull$$$0(11);
          }
          return result;
        }
        @Override
        public @NotNull String getDisplayName() {
          final String result = CHouseGeneratedModelUtil.getDisplayName(this);
          if (result == null) {
            $$$reportNull$$$0(12);
          }
          return result;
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
          final List result = CHouseGeneratedModelUtil.getErrors(this);
          if (result == null) {
            $$$reportNull$$$0(13);
          }
          return result;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(14);
          }
          CHouseGeneratedModelUtil.setErrors(this, errors);
        }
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

        /**
         * Bit layout for a MatView: Temporary at shift 0 mask 1, Outdated at 1/2, NameQuoted at
         * 2/4, NameScripted at 3/8 and NameSurrogate at 4/16, all false at start.
         */
        private byte _compact0 = (byte)(
            prepareCompact(compactBoolean(false), 4, 16) |
            prepareCompact(compactBoolean(false), 3, 8) |
            prepareCompact(compactBoolean(false), 2, 4) |
            prepareCompact(compactBoolean(false), 1, 2) |
            prepareCompact(compactBoolean(false), 0, 1));
        /**
         * The engine and its parameters are nullable strings stored through deduplicateNullable.
         * Null means unset and keeps the key out of the export.
         */
        private @Nullable String myEngine = null;
        @Override
        public @Nullable String getEngine() {
          return myEngine;
        }
        @Override
        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = deduplicateNullable(engine);
        }
        private @Nullable String myEngineParams = null;
        @Override
        public @Nullable String getEngineParams() {
          return myEngineParams;
        }
        @Override
        public void setEngineParams(@Nullable String engineParams) {
          checkFrozen();
          myEngineParams = deduplicateNullable(engineParams);
        }
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        @Override
        public @NotNull String getName() {
          final String result = myName;
          if (result == null) {
            $$$reportNull$$$0(15);
          }
          return result;
        }
        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          myName = deduplicate(name);
        }
        @Override
        public boolean isNameQuoted() {
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
        }
        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
        }
        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 4, 16));
        }
        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
        }
        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }
        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 2);
        }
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
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }
        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(temporary), 0, 1);
        }

        public boolean hasChildren() {
          return false;
        }
        /**
         * Order: Engine, EngineParams, Name, NameQuoted, NameScripted, NameSurrogate, Outdated,
         * SourceTextLength, Temporary, matching the import and _PROPERTIES. Example: a MatView
         * named v with only an engine set emits Engine and Name.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          final String engine = getEngine();
          if (engine != null) {
            consumer.accept("Engine", PropertyConverter.export(engine));
          }
          final String engineParams = getEngineParams();
          if (engineParams != null) {
            consumer.accept("EngineParams", PropertyConverter.export(engineParams));
          }
          final String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          final boolean nameQuoted =    isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          final boolean nameScripted =  isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          final boolean outdated =      isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          final int sourceTextLength =  getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          final boolean temporary =     isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
        }
        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          importProperties(this, _properties);
        }
        /**
         * Reads the nine keys into final locals, then resets every property, using null for the
         * engine pair, NO_NAME, false and 0 as defaults.
         */
        static void importProperties(@NotNull final CHouseMatView _obj, @NotNull final NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(19);
          }
          if (_properties == null) {
            $$$reportNull$$$0(20);
          }
          final String engine, engineParams, name, nameQuoted, nameScripted, nameSurrogate, outdated, sourceTextLength, temporary;
          engine = _properties.get("Engine");
          engineParams = _properties.get("EngineParams");
          name = _properties.get("Name");
          nameQuoted = _properties.get("NameQuoted");
          nameScripted = _properties.get("NameScripted");
          nameSurrogate = _properties.get("NameSurrogate");
          outdated = _properties.get("Outdated");
          sourceTextLength = _properties.get("SourceTextLength");
          temporary = _properties.get("Temporary");
          _obj.setEngine(      engine != null ? PropertyConverter.importString(engine) : null);
          _obj.setEngineParams(engineParams != null ? PropertyConverter.importString(engineParams) : null);
          _obj.setName(        name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(  nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(    outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setTemporary(   temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }
        /**
         * Typed descriptors whose lambdas call CHouseMatView accessors directly, so no casts are
         * needed. The trailing flag is true only for Outdated and SourceTextLength.
         */
        static final BasicMetaProperty<CHouseMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<CHouseMatView, String>(
              ENGINE, null,
              (owner) -> owner.getEngine(),
              (owner, value) -> owner.setEngine(value),
              false),
          new BasicMetaProperty<CHouseMatView, String>(
              ENGINE_PARAMS, null,
              (owner) -> owner.getEngineParams(),
              (owner, value) -> owner.setEngineParams(value),
              false),
          new BasicMetaProperty<CHouseMatView, String>(
              NAME, ModelConsts.NO_NAME,
              (owner) -> owner.getName(),
              (owner, value) -> owner.setName(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              NAME_QUOTED, false,
              (owner) -> owner.isNameQuoted(),
              (owner, value) -> owner.setNameQuoted(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              NAME_SCRIPTED, false,
              (owner) -> owner.isNameScripted(),
              (owner, value) -> owner.setNameScripted(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              NAME_SURROGATE, false,
              (owner) -> owner.isNameSurrogate(),
              (owner, value) -> owner.setNameSurrogate(value),
              false),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              OUTDATED, false,
              (owner) -> owner.isOutdated(),
              (owner, value) -> owner.setOutdated(value),
              true),
          new BasicMetaProperty<CHouseMatView, Integer>(
              SOURCE_TEXT_LENGTH, 0,
              (owner) -> owner.getSourceTextLength(),
              (owner, value) -> owner.setSourceTextLength(value),
              true),
          new BasicMetaProperty<CHouseMatView, Boolean>(
              TEMPORARY, false,
              (owner) -> owner.isTemporary(),
              (owner, value) -> owner.setTemporary(value),
              false)
        };

        @Nullable
        static final BasicMetaReference<CHouseMatView,?>[] _REFERENCES = null;

        /**
         * Flat holder for a MatView column: data type, default expression, name and position, with
         * NotNull, Outdated and the name flags packed into one byte. Comment and Computed are
         * handed to CHouseGeneratedModelUtil.
         */
        static final class LightMatViewColumn extends LightBaseRegularElement implements CHouseMatViewColumn {
          @Override
          @NotNull
          public BasicMetaObject<CHouseMatViewColumn> getMetaObject() {
            // META is declared near the end of the class, but as a static field it is set before
            // any instance method can run.
            return META;
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CHouseMatViewColumn> getParentFamily() {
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
            // Writes myHashCode, which is declared further down; the order of members does not
            // matter to methods.
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * The name starts as NO_NAME through deduplicate, so even the default goes through the
           * same path as later names.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          // bit 0: NotNull, 1: Outdated, 2: NameQuoted, 3: NameScripted, 4: NameSurrogate
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16)
                                          | prepareCompact(compactBoolean(false), 3, 8)
                                          | prepareCompact(compactBoolean(false), 2, 4)
                                          | prepareCompact(compactBoolean(false), 1, 2)
                                          | prepareCompact(compactBoolean(false), 0, 1));
          /**
           * Position, default expression and data type start at 0, null and NO_DATA_TYPE, the
           * values that exportProperties leaves out.
           */
          private short myPosition = 0;
          @Nullable private String myDefaultExpression = null;
          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;


          private int myHashCode;

          @Override
          public @NotNull String getDisplayName() {
            return CHouseGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getRealName() {
            return CHouseGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CHouseGeneratedModelUtil.getNaturalName(this);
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
          public boolean isAutoCreated() {
            return CHouseGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public boolean isComputed() {
            return CHouseGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CHouseGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CHouseMatViewColumn)) return 0;
            // Uses the BasicArrangedElement overload, as the table column classes do, rather than
            // the plain BasicElement one.
            return CHouseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                            (BasicArrangedElement)(CHouseMatViewColumn)other);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public boolean isElementSurrogate() {
            return CHouseGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull final DataType dataType) {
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
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2,
                                           4);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3,
                                           8);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4,
                                           16);
          }

          @Override
          public boolean isNotNull() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(final boolean notNull) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 0,
                                           1);
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1,
                                           2);
          }

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(final short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Each property sits in its own block so that the local name value can be reused. Keys
           * come out as DataType, DefaultExpression, Name, NameQuoted, NameScripted,
           * NameSurrogate, NotNull, Outdated, Position, skipping defaults. Example: a NotNull
           * column c at position 3 emits Name, NotNull and Position.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              DataType value = getDataType();
              if (value != null && !eq(value, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(value));
              }

            }

            {
              String value = getDefaultExpression();
              if (value != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(value));
              }

            }

            {
              String value = getName();
              if (value != null && !eq(value, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNameQuoted();
              if (value) {
                consumer.accept("NameQuoted", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNameScripted();
              if (value) {
                consumer.accept("NameScripted", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNameSurrogate();
              if (value) {
                consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNotNull();
              if (value) {
                consumer.accept("NotNull", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isOutdated();
              if (value) {
                consumer.accept("Outdated", PropertyConverter.export(value));
              }

            }

            {
              short value = getPosition();
              if (value != 0) {
                consumer.accept("Position", PropertyConverter.export(value));
              }

            }

          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * The locals carry a $ prefix, which Java allows in identifiers. Every property is
           * assigned, with NO_DATA_TYPE, null, NO_NAME, false and (short)0 for absent keys.
           */
          static void importProperties(@NotNull CHouseMatViewColumn _obj,
                                       @NotNull NameValueGetter<String> _properties) {
            String $dataType = _properties.get("DataType");
            String $defaultExpression = _properties.get("DefaultExpression");
            String $name = _properties.get("Name");
            String $nameQuoted = _properties.get("NameQuoted");
            String $nameScripted = _properties.get("NameScripted");
            String $nameSurrogate = _properties.get("NameSurrogate");
            String $notNull = _properties.get("NotNull");
            String $outdated = _properties.get("Outdated");
            String $position = _properties.get("Position");

            _obj.setDataType($dataType != null ? PropertyConverter.importDataType($dataType)
                                               : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression($defaultExpression != null ? PropertyConverter.importString($defaultExpression)
                                                                 : null);
            _obj.setName($name != null ? PropertyConverter.importString($name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted($nameQuoted != null ? PropertyConverter.importBoolean($nameQuoted) : false);
            _obj.setNameScripted($nameScripted != null ? PropertyConverter.importBoolean($nameScripted) : false);
            _obj.setNameSurrogate($nameSurrogate != null ? PropertyConverter.importBoolean($nameSurrogate) : false);
            _obj.setNotNull($notNull != null ? PropertyConverter.importBoolean($notNull) : false);
            _obj.setOutdated($outdated != null ? PropertyConverter.importBoolean($outdated) : false);
            _obj.setPosition($position != null ? PropertyConverter.importShort($position) : ((short)0));
          }

          /**
           * Nine typed descriptors, one per exported key and in the same order. In the lambdas,
           * resolver is the element and kind is the new value.
           */
          @Nullable
          static final BasicMetaProperty<CHouseMatViewColumn,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<CHouseMatViewColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (resolver) -> resolver
              .getDataType(), (resolver,kind) -> resolver
              .setDataType(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, String>(DEFAULT_EXPRESSION, null, (resolver) -> resolver
              .getDefaultExpression(), (resolver,kind) -> resolver
              .setDefaultExpression(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, String>(NAME, ModelConsts.NO_NAME, (resolver) -> resolver
              .getName(), (resolver,kind) -> resolver
              .setName(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, Boolean>(NAME_QUOTED, false, (resolver) -> resolver
              .isNameQuoted(), (resolver,kind) -> resolver
              .setNameQuoted(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, Boolean>(NAME_SCRIPTED, false, (resolver) -> resolver
              .isNameScripted(), (resolver,kind) -> resolver
              .setNameScripted(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, Boolean>(NAME_SURROGATE, false, (resolver) -> resolver
              .isNameSurrogate(), (resolver,kind) -> resolver
              .setNameSurrogate(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, Boolean>(NOT_NULL, false, (resolver) -> resolver
              .isNotNull(), (resolver,kind) -> resolver
              .setNotNull(kind), false),
            new BasicMetaProperty<CHouseMatViewColumn, Boolean>(OUTDATED, false, (resolver) -> resolver
              .isOutdated(), (resolver,kind) -> resolver
              .setOutdated(kind), true),
            new BasicMetaProperty<CHouseMatViewColumn, Short>(POSITION, ((short)0), (resolver) -> resolver
              .getPosition(), (resolver,kind) -> resolver
              .setPosition(kind), true)
          };

          @Nullable
          static final BasicMetaReference<CHouseMatViewColumn,?>[] _REFERENCES = null;

          /**
           * Column meta with no children; casting null to an array type selects the child-array
           * parameter of the constructor.
           */
          static BasicMetaObject<CHouseMatViewColumn> META =
            new BasicMetaObject<>(ObjectKind.COLUMN,
                                  CHouseMatViewColumn.class,
                                  LightMatViewColumn::new,
                                  LightMatViewColumn::importProperties,
                                  _PROPERTIES,
                                  _REFERENCES,
                                  ((BasicMetaObject<?>[])null));
        }

        /**
         * The MatView meta lists the column meta as its single child, matching getFamilyKinds.
         */
        static BasicMetaObject<CHouseMatView> META =
          new BasicMetaObject<>(ObjectKind.MAT_VIEW,
                                CHouseMatView.class,
                                LightMatView::new,
                                LightMatView::importProperties,
                                _PROPERTIES,
                                _REFERENCES,
                                new BasicMetaObject[]{
                                  LightMatViewColumn.META
                                });

        @Override
        @NotNull
        public BasicMetaObject<CHouseMatView> getMetaObject() {
          return META;
        }
      }

      /**
       * Flat holder for a table: comment, engine, engine parameters, name, flags and Temporary.
       * Unlike LightMatView and LightView it stores the comment itself, so Comment is exported.
       * All its families are NullFamily.
       */
      static final class LightTable extends LightBaseRegularElement implements CHouseTable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CHouseTable> getParentFamily() {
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
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // COLUMN only, matching the child LightTableColumn.META.
          return Collections.singletonList(ObjectKind.COLUMN);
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
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<CHouseTableColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof CHouseTable)) return 0;
          return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseTable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return CHouseGeneratedModelUtil.getDisplayName(this);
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
        public boolean isAutoCreated() {
          return CHouseGeneratedModelUtil.getAutoCreated(this);
        }


        /**
         * Bit layout for a table: Temporary at shift 0 mask 1, Outdated at 1/2, NameQuoted at 2/4,
         * NameScripted at 3/8 and NameSurrogate at 4/16.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * The comment is stored in this holder through deduplicateNullable. Null is the default
         * and is not exported.
         */
        @Nullable private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = deduplicateNullable(comment);
        }

        @Nullable private String myEngine = null;

        @Override
        @Nullable
        public String getEngine() {
          return myEngine;
        }

        @Override
        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = deduplicateNullable(engine);
        }

        @Nullable private String myEngineParams = null;

        @Override
        @Nullable
        public String getEngineParams() {
          return myEngineParams;
        }

        @Override
        public void setEngineParams(@Nullable String engineParams) {
          checkFrozen();
          myEngineParams = deduplicateNullable(engineParams);
        }

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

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
         * Nine keys in alphabetical order, each skipped at its default. Example: a table named t
         * with an engine set and Temporary true emits Engine, Name and Temporary.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String engine = getEngine();
          if (engine != null) {
            consumer.accept("Engine", PropertyConverter.export(engine));
          }
          String engineParams = getEngineParams();
          if (engineParams != null) {
            consumer.accept("EngineParams", PropertyConverter.export(engineParams));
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
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Overwrites all nine properties. Missing Comment, Engine and EngineParams keys become
         * null, so importing a partial set clears them.
         */
        static void importProperties(@NotNull CHouseTable _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String engine = _properties.get("Engine");
          String engineParams = _properties.get("EngineParams");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String temporary = _properties.get("Temporary");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setEngine(engine != null ? PropertyConverter.importString(engine) : null);
          _obj.setEngineParams(engineParams != null ? PropertyConverter.importString(engineParams) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }

        /**
         * Descriptors in export order. The lambdas cast to the Basic* interface that declares each
         * accessor, and to CHouseTable for the engine pair.
         */
        static final BasicMetaProperty<CHouseTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.ENGINE, null, element -> ((CHouseTable)element).getEngine(), (element, value) -> ((CHouseTable)element).setEngine((String)value), false),
          new BasicMetaProperty(LightTable.ENGINE_PARAMS, null, element -> ((CHouseTable)element).getEngineParams(), (element, value) -> ((CHouseTable)element).setEngineParams((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.TEMPORARY, false, element -> ((BasicTableOrView)element).isTemporary(), (element, value) -> ((BasicModTableOrView)element).setTemporary((Boolean)value), false),
        };

        static final BasicMetaReference<CHouseTable, ?> [] _REFERENCES = null;

        /**
         * Flat holder for a table column: ColumnKind in two bits, comment, data type, default
         * expression, name, flags, NotNull, Outdated and position. AutoInc, Computed and
         * SequenceIdentity are handed to CHouseGeneratedModelUtil and are not exported.
         */
        static final class LightTableColumn extends LightBaseRegularElement implements CHouseTableColumn {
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
          public ModPositioningNamingFamily<CHouseTableColumn> getParentFamily() {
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
            return CHouseGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return CHouseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          public boolean isElementSurrogate() {
            return CHouseGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(final @NotNull BasicElement other) {
            if (other == null) {
              // A null other is reported through this class's $$$reportNull$$$0 with index 5,
              // which throws IllegalArgumentException naming the parameter other of
              // getDisplayOrder. Elements that are not table columns order as 0.
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof CHouseTableColumn)) {
              return 0;
            }
            return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseTableColumn)other);
          }

          public @NotNull String identity(final boolean includingSurrogate) {
            // Index 6 reports a null result as an IllegalStateException for identity.
            final String s = CHouseGeneratedModelUtil.identity(this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          public @NotNull String getDisplayName() {
            final String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          public boolean isAutoInc() {
            return CHouseGeneratedModelUtil.isAutoInc(this);
          }

          public void setAutoInc(final boolean autoInc) {
            CHouseGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          public boolean isComputed() {
            return CHouseGeneratedModelUtil.isComputed(this);
          }

          public void setComputed(final boolean computed) {
            CHouseGeneratedModelUtil.setComputed(this, computed);
          }

          public @Nullable SequenceIdentity getSequenceIdentity() {
            return CHouseGeneratedModelUtil.getSequenceIdentity(this);
          }

          public void setSequenceIdentity(final @Nullable SequenceIdentity sequenceIdentity) {
            CHouseGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          public boolean isAutoCreated() {
            return CHouseGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bits 0-1 column kind, 2 not null, 3 outdated, 4 name quoted, 5 name scripted, 6 name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum((ColumnKind)ColumnKind.NORMAL), 0, 3)
          );

          @Override
          public @NotNull ColumnKind getColumnKind() {
            final com.intellij.database.model.properties.ColumnKind ot;
            // Reads the two low bits (mask 3) and maps them to a ColumnKind; the byte starts out
            // holding NORMAL. Index 8 reports a null result.
            ot = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), com.intellij.database.model.properties.ColumnKind.class);
            if (ot == null) {
              $$$reportNull$$$0(8);
            }
            return ot;
          }

          @Override
          public void setColumnKind(final @NotNull ColumnKind columnKind) {
            // A null argument is rejected with index 9 before checkFrozen or any write, so a bad
            // call leaves _compact0 unchanged.
            if (columnKind == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum((com.intellij.database.model.properties.ColumnKind)columnKind), 0, 3);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(final @Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            // Copies the field into a local before the check, so the check and the return see the
            // same value.
            final DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(10);
            }
            return myDataType;
          }

          @Override
          public void setDataType(final @NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myDataType = dataType;
          }

          private @Nullable String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(final @Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            final String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }

          @Override
          public void setName(final @NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted uses shift 4 and mask 16, because bits 0 and 1 hold ColumnKind, bit 2
            // NotNull and bit 3 Outdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)nameSurrogate), 6, 64);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNotNull(final boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)notNull), 2, 4);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)outdated), 3, 8);
          }

          private short myPosition = (short)0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(final short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Order: ColumnKind, Comment, DataType, DefaultExpression, Name, NameQuoted,
           * NameScripted, NameSurrogate, NotNull, Outdated, Position, each skipped at its default.
           * Example: a NORMAL column named c with a data type and NotNull set emits DataType, Name
           * and NotNull, but no ColumnKind.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            final ColumnKind columnKind;
            columnKind = getColumnKind();
            if (
              columnKind != null &&
              !eq(columnKind, (ColumnKind)ColumnKind.NORMAL)
            ) {
              consumer.accept("ColumnKind", PropertyConverter.export(columnKind));
            }
            final String comment;
            comment = getComment();
            if (
              comment != null
            ) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final DataType dataType;
            dataType = getDataType();
            if (
              dataType != null &&
              !eq(dataType, ModelConsts.NO_DATA_TYPE)
            ) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            final String defaultExpression;
            defaultExpression = getDefaultExpression();
            if (
              defaultExpression != null
            ) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            final String name;
            name = getName();
            if (
              name != null &&
              !eq(name, ModelConsts.NO_NAME)
            ) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted;
            nameQuoted = isNameQuoted();
            if (
              nameQuoted
            ) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted;
            nameScripted = isNameScripted();
            if (
              nameScripted
            ) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate;
            nameSurrogate = isNameSurrogate();
            if (
              nameSurrogate
            ) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final boolean notNull;
            notNull = isNotNull();
            if (
              notNull
            ) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final boolean outdated;
            outdated = isOutdated();
            if (
              outdated
            ) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final short position;
            position = getPosition();
            if (
              position != 0
            ) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(final @NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, _properties);
          }

          /**
           * Checks both arguments (indices 16 and 17), reads eleven keys, then sets every
           * property, with NORMAL, null, NO_DATA_TYPE, null, NO_NAME, false and (short)0 as
           * defaults.
           */
          static void importProperties(final @NotNull CHouseTableColumn _obj, final @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            final String columnKind;
            columnKind = _properties.get("ColumnKind");
            final String comment;
            comment = _properties.get("Comment");
            final String dataType;
            dataType = _properties.get("DataType");
            final String defaultExpression;
            defaultExpression = _properties.get("DefaultExpression");
            final String name;
            name = _properties.get("Name");
            final String nameQuoted;
            nameQuoted = _properties.get("NameQuoted");
            final String nameScripted;
            nameScripted = _properties.get("NameScripted");
            final String nameSurrogate;
            nameSurrogate = _properties.get("NameSurrogate");
            final String notNull;
            notNull = _properties.get("NotNull");
            final String outdated;
            outdated = _properties.get("Outdated");
            final String position;
            position = _properties.get("Position");
            _obj.setColumnKind(
              columnKind != null ? PropertyConverter.importColumnKind(columnKind) : (ColumnKind)ColumnKind.NORMAL
            );
            _obj.setComment(
              comment != null ? PropertyConverter.importString(comment) : null
            );
            _obj.setDataType(
              dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE
            );
            _obj.setDefaultExpression(
              defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null
            );
            _obj.setName(
              name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME
            );
            _obj.setNameQuoted(
              nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false
            );
            _obj.setNameScripted(
              nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false
            );
            _obj.setNameSurrogate(
              nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false
            );
            _obj.setNotNull(
              notNull != null ? PropertyConverter.importBoolean(notNull) : false
            );
            _obj.setOutdated(
              outdated != null ? PropertyConverter.importBoolean(outdated) : false
            );
            _obj.setPosition(
              position != null ? PropertyConverter.importShort(position) : (short)0
            );
          }

          /**
           * Eleven descriptors in export order. The fully qualified casts name the same types that
           * are imported at the top of the file.
           */
          static final BasicMetaProperty<CHouseTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {

            new BasicMetaProperty<>(
              LightTableColumn.COLUMN_KIND,
              (ColumnKind)ColumnKind.NORMAL,
              (_obj) -> ((CHouseTableColumn)_obj).getColumnKind(),
              (_obj, _val) -> ((CHouseTableColumn)_obj).setColumnKind((ColumnKind)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.COMMENT,
              null,
              (_obj) -> ((BasicNamedElement)_obj).getComment(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setComment((java.lang.String)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              (_obj) -> ((BasicTypedElement)_obj).getDataType(),
              (_obj, _val) -> ((BasicModTypedElement)_obj).setDataType((com.intellij.database.model.DataType)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.DEFAULT_EXPRESSION,
              null,
              (_obj) -> ((BasicTypedElement)_obj).getDefaultExpression(),
              (_obj, _val) -> ((BasicModTypedElement)_obj).setDefaultExpression((java.lang.String)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME,
              ModelConsts.NO_NAME,
              (_obj) -> ((BasicNamedElement)_obj).getName(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setName((java.lang.String)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME_QUOTED,
              false,
              (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setNameQuoted((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME_SCRIPTED,
              false,
              (_obj) -> ((BasicNamedElement)_obj).isNameScripted(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setNameScripted((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME_SURROGATE,
              false,
              (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setNameSurrogate((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NOT_NULL,
              false,
              (_obj) -> ((BasicTypedElement)_obj).isNotNull(),
              (_obj, _val) -> ((BasicModTypedElement)_obj).setNotNull((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.OUTDATED,
              false,
              (_obj) -> ((BasicElement)_obj).isOutdated(),
              (_obj, _val) -> ((BasicModElement)_obj).setOutdated((java.lang.Boolean)_val),
              true),

            new BasicMetaProperty<>(
              LightTableColumn.POSITION,
              (short)0,
              (_obj) -> ((BasicArrangedElement)_obj).getPosition(),
              (_obj, _val) -> ((BasicModArrangedElement)_obj).setPosition((java.lang.Short)_val),
              true)
            };

          static final BasicMetaReference<CHouseTableColumn, ?> [] _REFERENCES = null;

          /**
           * No child meta objects, because a table column owns nothing.
           */
          static BasicMetaObject<CHouseTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            CHouseTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          @Override
          public @NotNull BasicMetaObject<CHouseTableColumn> getMetaObject() {
            // Reads the static META into a local and checks it; index 18 would throw
            // IllegalStateException naming getMetaObject.
            final BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            // Three slots for parameter cases and two for return cases, matching the number of %s
            // in the chosen format.
            int size;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            Object[] args = new Object[size];
            // First slot: the parameter name for parameter cases, otherwise the class path.
            switch (i) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "columnKind";
                break;
              case 11:
                args[0] = "dataType";
                break;
              case 13:
                args[0] = "name";
                break;
              case 14:
                args[0] = "consumer";
                break;
              case 15:
              case 17:
                args[0] = "_properties";
                break;
              case 16:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
            }
            // Second slot: the class path for parameter cases, otherwise the method whose result
            // was null. Index 0 and any unlisted value fall through to getKind.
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
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                args[1] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getColumnKind";
                break;
              case 10:
                args[1] = "getDataType";
                break;
              case 12:
                args[1] = "getName";
                break;
              case 18:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            // The third slot exists only for parameter cases and names the method that received
            // the null.
            switch (i) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setColumnKind";
                break;
              case 11:
                args[2] = "setDataType";
                break;
              case 13:
                args[2] = "setName";
                break;
              case 14:
                args[2] = "exportProperties";
                break;
              case 15:
              case 16:
              case 17:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            // The exception type follows the same split as the format: IllegalArgumentException
            // for parameters, IllegalStateException for results.
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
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
         * Table meta with LightTableColumn.META as its only child.
         */
        static BasicMetaObject<CHouseTable> META = new BasicMetaObject<>(
          ObjectKind.TABLE,
          CHouseTable.class,
          LightTable::new,
          LightTable::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[] {
            LightTableColumn.META
            }
        );

        @Override
        public @NotNull BasicMetaObject<CHouseTable> getMetaObject() {
          final BasicMetaObject object = META;
          if (object == null) {
            $$$reportNull$$$0(19);
          }
          return object;
        }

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
          // Indices 16 and 18 both name _properties, and 17 names _obj; all three point to
          // importProperties in the third slot.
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

      // =======================================================================================================================
      // == LightView ==============================================================================================
      // =======================================================================================================================

      static final class LightView extends LightBaseRegularElement implements CHouseView {
        private int myHashCode;

        /**
         * A Light view stores its name, flags, Outdated, SourceTextLength and Temporary. Comment,
         * errors, system and similar flags go through CHouseGeneratedModelUtil, so a Light view
         * exports no Comment.
         */
        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.VIEW;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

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
          // COLUMN is the only child kind, matching LightViewColumn.META.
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

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          // All four constraint families, and the column family below, return the shared
          // NullFamily.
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
        /**
         * The name starts as NO_NAME through CHouseImplModel.deduplicate, as in every Light
         * holder.
         */
        @NotNull
        private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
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
          checkFrozen();
          myName = CHouseImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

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
         * SourceTextLength defaults to 0 and, as elsewhere, is written to the export only when
         * non-zero.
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

        public boolean hasChildren() {
          return false;
        }

        /**
         * Seven keys in the order Name, NameQuoted, NameScripted, NameSurrogate, Outdated,
         * SourceTextLength, Temporary, each only when it differs from its default.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          String name = getName();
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
         * Reads seven keys and resets every property, so an empty getter returns the view to its
         * defaults.
         */
        static void importProperties(@NotNull CHouseView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(19);
          }
          if (_properties == null) {
            $$$reportNull$$$0(20);
          }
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
         * Seven descriptors on one line, with the same order and defaults as the export.
         */
        static final BasicMetaProperty<CHouseView, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false), new BasicMetaProperty(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), new BasicMetaProperty(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false), new BasicMetaProperty(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), new BasicMetaProperty(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true), new BasicMetaProperty(LightView.TEMPORARY, false, element -> ((BasicTableOrView)element).isTemporary(), (element, value) -> ((BasicModTableOrView)element).setTemporary((Boolean)value), false), };
        static final BasicMetaReference<CHouseView, ?>[] _REFERENCES = null;

        /**
         * Flat holder for a view column, with the same stored set and bit layout as the MatView
         * column: data type, default expression, name and position, plus NotNull, Outdated and the
         * name flags in one byte.
         */
        static final class LightViewColumn extends LightBaseRegularElement implements CHouseViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CHouseViewColumn> getParentFamily() {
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

          /**
           * Declared after the accessors that use it.
           */
          private int myHashCode;

          @Nullable
          @Override
          public String getRealName() {
            return CHouseGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return CHouseGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // Returns the result of CHouseGeneratedModelUtil.getPredecessors unchanged.
            JBIterable<? extends BasicElement> result = CHouseGeneratedModelUtil.getPredecessors(this);
            return result;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CHouseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement e) {
            if (!(e instanceof CHouseViewColumn)) return 0;
            return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseViewColumn)e);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return CHouseGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return CHouseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CHouseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isComputed() {
            return CHouseGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CHouseGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return CHouseGeneratedModelUtil.getAutoCreated(this);
          }

          // flags packed into one byte: NotNull (bit 0), Outdated (1), NameQuoted (2), NameScripted (3), NameSurrogate (4)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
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
            myDefaultExpression = CHouseImplModel.deduplicateNullable(defaultExpression);
          }
          @NotNull
          private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = CHouseImplModel.deduplicate(name);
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


          public boolean hasChildren() {
            return false;
          }

          /**
           * The same key order and default rules as the MatView column export. Example: a column
           * with only a name and a default expression emits DefaultExpression and Name.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType dataType = this.getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }

            String defaultExpression = this.getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }

            String name = this.getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = this.isNameQuoted();
            if (nameQuoted)
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = this.isNameScripted();
            if (nameScripted)
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = this.isNameSurrogate();
            if (nameSurrogate)
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            boolean notNull = this.isNotNull();
            if (notNull)
              consumer.accept("NotNull", PropertyConverter.export(notNull));

            boolean outdated = this.isOutdated();
            if (outdated)
              consumer.accept("Outdated", PropertyConverter.export(outdated));

            short pos = this.getPosition();
            if (pos != 0) consumer.accept("Position", PropertyConverter.export(pos));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Nine keys; every property is reassigned, using its default when the key is absent.
           */
          static void importProperties(@NotNull CHouseViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position= _properties.get("Position");
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * Descriptors matching the export, casting to the Basic* interfaces that declare each
           * accessor.
           */
          static final BasicMetaProperty<CHouseViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, element -> ((BasicTypedElement)element).getDefaultExpression(), (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(NOT_NULL, false, element -> ((BasicTypedElement)element).isNotNull(), (element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
          };

          static final BasicMetaReference<CHouseViewColumn, ?>[] _REFERENCES = null;

          /**
           * Column meta with no children.
           */
          static BasicMetaObject<CHouseViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            CHouseViewColumn.class,
            LightViewColumn::new,
            LightViewColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          @NotNull
          @Override
          public BasicMetaObject<CHouseViewColumn> getMetaObject() {
            return META;
          }
        }

        /**
         * View meta with the view column meta as its only child.
         */
        static BasicMetaObject<CHouseView> META = new BasicMetaObject<>(
          ObjectKind.VIEW,
          CHouseView.class,
          LightView::new,
          LightView::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[] {
            LightViewColumn.META
          }
        );

        @NotNull
        @Override
        public BasicMetaObject<CHouseView> getMetaObject() {
          return META;
        }

      }

      /**
       * Children in the order MatView, Table, View, matching getFamilyKinds and
       * Schema.getFamilies.
       */
      static BasicMetaObject<CHouseSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, CHouseSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
        new BasicMetaObject[]{
          LightMatView.META,
          LightTable.META,
          LightView.META,
        }
      );

      @Override
      public @NotNull BasicMetaObject<CHouseSchema> getMetaObject() {
        return META;
      }
    }

    // =======================================================================================================================
    // == LightUser ==============================================================================================
    // =======================================================================================================================

    static final class LightUser extends LightBaseRegularElement implements CHouseUser {
      /**
       * Flat holder for a user: auth type, password, name, flags, DefaultRolesAll, four host lists
       * and a default role list. Unlike the other holders, it names its bit slots with constants
       * declared next to each accessor, and it exports booleans by comparing them with those
       * default constants.
       */
      public int getStoredHashCode() { return myHashCode; }
      protected void setStoredHashCode(int val) { myHashCode = val; }
      private int myHashCode;

      @Override
      public final @NotNull ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Override
      public final @Nullable Root getParent() {
        return null;
      }

      @Override
      public final @Nullable ModNamingFamily<CHouseUser> getParentFamily() {
        return null;
      }

      @Override
      public final BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public final BasicSchema getSchema() {
        return null;
      }

      @Override
      public final @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public final @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @Override
      public final @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public final @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public final @NotNull String identity() {
        return identity(true);
      }

      @Override
      public final @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public final boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public final int getDisplayOrder(@NotNull BasicElement other) {
        // only users are ordered among each other
        if (!(other instanceof CHouseUser)) {
          return 0;
        }
        return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseUser) other);
      }

      @Override
      public final @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      public final @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public final @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public final void setComment(@Nullable String comment) {
        CHouseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public final boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      // Boolean properties packed into one byte
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultNameSurrogate), no_nameSurrogate_SHIFT, nbits_nameSurrogate)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultNameScripted), no_nameScripted_SHIFT, nbits_nameScripted)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultNameQuoted), no_nameQuoted_SHIFT, nbits_nameQuoted)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultOutdated), nO_outdated_SHIFT, nbits_outdated)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultDefaultRolesAll), no_defaultRolesAll_SHIFT, nbits_defaultRolesAll));

      /**
       * A nullable auth type, stored through deduplicateNullable and left out of the export when
       * null.
       */
      @Nullable
      private String myAuthType = null;

      @Override
      public final @Nullable String getAuthType() {
        return myAuthType;
      }

      @Override
      public final void setAuthType(@Nullable String value) {
        checkFrozen();
        myAuthType = deduplicateNullable(value);
      }

      /**
       * nbits_defaultRolesAll is passed in the mask position, with value 1 for shift 0. Each later
       * pair keeps the mask equal to 1 << shift: 2 with 4, 3 with 8, 4 with 16, and
       * nO_outdated_SHIFT 1 with 2. This gives DefaultRolesAll bit 0, Outdated bit 1, NameQuoted
       * bit 2, NameScripted bit 3 and NameSurrogate bit 4.
       */
      private static final int no_defaultRolesAll_SHIFT = 0;
      private static final int nbits_defaultRolesAll = 1;
      /**
       * defaultDefaultRolesAll feeds both the initial byte and the export test. importProperties,
       * however, writes the literal false for a missing key.
       */
      private static final boolean defaultDefaultRolesAll = false;

      @Override
      public final boolean isDefaultRolesAll() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_defaultRolesAll_SHIFT, nbits_defaultRolesAll));
      }

      @Override
      public final void setDefaultRolesAll(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_defaultRolesAll_SHIFT, nbits_defaultRolesAll);
      }

      /**
       * Each list starts as immutable() of an empty list. The setters pass the new list through
       * immutable as well, and the getter returns the stored result.
       */
      @NotNull
      private List<String> myDefaultRolesList = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getDefaultRolesList() {
        return myDefaultRolesList;
      }

      @Override
      public final void setDefaultRolesList(@Nullable List<String> value) {
        checkFrozen();
        // The parameter is @Nullable; what gets stored is whatever immutable returns for it.
        myDefaultRolesList = immutable(value);
      }

      @Override
      public final void setDefaultRolesList(String ... values) {
        // Varargs overload: Arrays.asList wraps the array, and the list goes through the list
        // setter, including checkFrozen.
        setDefaultRolesList(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostIp = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostIp() {
        return myHostIp;
      }

      @Override
      public final void setHostIp(@Nullable List<String> value) {
        checkFrozen();
        myHostIp = immutable(value);
      }

      @Override
      public final void setHostIp(String ... values) {
        setHostIp(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostNames = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostNames() {
        return myHostNames;
      }

      @Override
      public final void setHostNames(@Nullable List<String> value) {
        checkFrozen();
        myHostNames = immutable(value);
      }

      @Override
      public final void setHostNames(String ... values) {
        setHostNames(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostNamesLike = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostNamesLike() {
        return myHostNamesLike;
      }

      @Override
      public final void setHostNamesLike(@Nullable List<String> value) {
        checkFrozen();
        myHostNamesLike = immutable(value);
      }

      @Override
      public final void setHostNamesLike(String ... values) {
        setHostNamesLike(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostNamesRegexp = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostNamesRegexp() {
        return myHostNamesRegexp;
      }

      @Override
      public final void setHostNamesRegexp(@Nullable List<String> value) {
        checkFrozen();
        myHostNamesRegexp = immutable(value);
      }

      @Override
      public final void setHostNamesRegexp(String ... values) {
        setHostNamesRegexp(Arrays.asList(values));
      }

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public final @NotNull String getName() {
        return myName;
      }

      @Override
      public final void setName(@NotNull String value) {
        checkFrozen();
        myName = deduplicate(value);
      }

      private static final int no_nameQuoted_SHIFT = 2;
      private static final int nbits_nameQuoted = 4;
      private static final boolean defaultNameQuoted = false;

      @Override
      public final boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_nameQuoted_SHIFT, nbits_nameQuoted));
      }

      @Override
      public final void setNameQuoted(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_nameQuoted_SHIFT, nbits_nameQuoted);
      }

      private static final int no_nameScripted_SHIFT = 3;
      private static final int nbits_nameScripted = 8;
      private static final boolean defaultNameScripted = false;

      @Override
      public final boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_nameScripted_SHIFT, nbits_nameScripted));
      }

      @Override
      public final void setNameScripted(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_nameScripted_SHIFT, nbits_nameScripted);
      }

      private static final int no_nameSurrogate_SHIFT = 4;
      private static final int nbits_nameSurrogate = 16;
      private static final boolean defaultNameSurrogate = false;

      @Override
      public final boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_nameSurrogate_SHIFT, nbits_nameSurrogate));
      }

      @Override
      public final void setNameSurrogate(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_nameSurrogate_SHIFT, nbits_nameSurrogate);
      }

      private static final int nO_outdated_SHIFT = 1;
      private static final int nbits_outdated = 2;
      private static final boolean defaultOutdated = false;

      @Override
      public final boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, nO_outdated_SHIFT, nbits_outdated));
      }

      @Override
      public final void setOutdated(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), nO_outdated_SHIFT, nbits_outdated);
      }

      /**
       * Holds the OneTimeString reference it was given; null by default.
       */
      @Nullable
      private OneTimeString myPassword = null;

      @Override
      public final @Nullable OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public final void setPassword(@Nullable OneTimeString value) {
        checkFrozen();
        myPassword = value;
      }

      public final boolean hasChildren() {
        return false;
      }

      /**
       * Up to thirteen keys in alphabetical order. Strings and the password appear when non-null,
       * booleans when they differ from their default constants, and the five lists, through
       * exportListOfString, when non-empty.
       */
      @Override
      public final void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String _value = getAuthType();
          if (_value != null) {
            consumer.accept("AuthType", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isDefaultRolesAll();
          if (_value != defaultDefaultRolesAll) {
            consumer.accept("DefaultRolesAll", PropertyConverter.export(_value));
          }
        }
        {
          List<String> _value = getDefaultRolesList();
          if (!_value.isEmpty()) {
            consumer.accept("DefaultRolesList", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostIp();
          if (!_value.isEmpty()) {
            consumer.accept("HostIp", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostNames();
          if (!_value.isEmpty()) {
            consumer.accept("HostNames", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostNamesLike();
          if (!_value.isEmpty()) {
            consumer.accept("HostNamesLike", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostNamesRegexp();
          if (!_value.isEmpty()) {
            consumer.accept("HostNamesRegexp", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          String _value = getName();
          if (_value != null && !eq(_value, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isNameQuoted();
          if (_value != defaultNameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isNameScripted();
          if (_value != defaultNameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isNameSurrogate();
          if (_value != defaultNameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isOutdated();
          if (_value != defaultOutdated) {
            consumer.accept("Outdated", PropertyConverter.export(_value));
          }
        }
        {
          OneTimeString _value = getPassword();
          if (_value != null) {
            consumer.accept("Password", PropertyConverter.export(_value));
          }
        }
      }


      @Override
      public final void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }
      static final BasicMetaReference<CHouseUser, ?>[] _REFERENCES = null;

      /**
       * Thirteen descriptors. The list defaults are Collections.emptyList, matching the import
       * fallback, and the lambdas declare an explicit CHouseUser parameter so that the generic
       * types can be inferred.
       */
      static final BasicMetaProperty<CHouseUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(
          AUTH_TYPE, null, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getAuthType();},
          (obj, it) -> obj.setAuthType(it), false
        )
        ,
        new BasicMetaProperty<>(
          DEFAULT_ROLES_ALL, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isDefaultRolesAll();},
          (obj, it) -> obj.setDefaultRolesAll(it), false
        )
        ,
        new BasicMetaProperty<CHouseUser, List<String>>(
          DEFAULT_ROLES_LIST, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getDefaultRolesList();},
          (obj, it) -> obj.setDefaultRolesList(it), false
        )
        ,
        new BasicMetaProperty<CHouseUser, List<String>>(
          HOST_IP, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostIp();},
          (obj, it) -> obj.setHostIp(it), false
        )
        ,
        new BasicMetaProperty<CHouseUser, List<String>>(
          HOST_NAMES, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostNames();},
          (obj, it) -> obj.setHostNames(it), false
        )
        ,
        new BasicMetaProperty<CHouseUser, List<String>>(
          HOST_NAMES_LIKE, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostNamesLike();},
          (obj, it) -> obj.setHostNamesLike(it), false
        )
        ,
        new BasicMetaProperty<CHouseUser, List<String>>(
          HOST_NAMES_REGEXP, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostNamesRegexp();},
          (obj, it) -> obj.setHostNamesRegexp(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME, ModelConsts.NO_NAME, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getName();},
          (obj, it) -> obj.setName(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME_QUOTED, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isNameQuoted();},
          (obj, it) -> obj.setNameQuoted(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME_SCRIPTED, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isNameScripted();},
          (obj, it) -> obj.setNameScripted(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME_SURROGATE, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isNameSurrogate();},
          (obj, it) -> obj.setNameSurrogate(it), false
        )
        ,
        new BasicMetaProperty<>(
          OUTDATED, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isOutdated();},
          (obj, it) -> obj.setOutdated(it), true
        )
        ,
        new BasicMetaProperty<>(
          PASSWORD, null, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getPassword();},
          (obj, it) -> obj.setPassword(it), false
        )
      };

      /**
       * Reads all thirteen keys, then assigns each property. Lists use importListOfString or fall
       * back to an empty list; the password uses importOneTimeString or null.
       */
      static void importProperties(@NotNull CHouseUser _obj, @NotNull NameValueGetter<String> _properties) {
        String _AuthType = _properties.get("AuthType");
        String _DefaultRolesAll = _properties.get("DefaultRolesAll");
        String _DefaultRolesList = _properties.get("DefaultRolesList");
        String _HostIp = _properties.get("HostIp");
        String _HostNames = _properties.get("HostNames");
        String _HostNamesLike = _properties.get("HostNamesLike");
        String _HostNamesRegexp = _properties.get("HostNamesRegexp");
        String _Name = _properties.get("Name");
        String _NameQuoted = _properties.get("NameQuoted");
        String _NameScripted = _properties.get("NameScripted");
        String _NameSurrogate = _properties.get("NameSurrogate");
        String _Outdated = _properties.get("Outdated");
        String _Password = _properties.get("Password");
        _obj.setAuthType(_AuthType != null ? PropertyConverter.importString(_AuthType) : null);
        _obj.setDefaultRolesAll(_DefaultRolesAll != null ? PropertyConverter.importBoolean(_DefaultRolesAll) : false);
        _obj.setDefaultRolesList(
          _DefaultRolesList != null ? PropertyConverter.importListOfString(_DefaultRolesList) : Collections.emptyList());
        _obj.setHostIp(_HostIp != null ? PropertyConverter.importListOfString(_HostIp) : Collections.emptyList());
        _obj.setHostNames(_HostNames != null ? PropertyConverter.importListOfString(_HostNames) : Collections.emptyList());
        _obj.setHostNamesLike(_HostNamesLike != null ? PropertyConverter.importListOfString(_HostNamesLike) : Collections.emptyList());
        _obj.setHostNamesRegexp(
          _HostNamesRegexp != null ? PropertyConverter.importListOfString(_HostNamesRegexp) : Collections.emptyList());
        _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
        _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
        _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
        _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
        _obj.setPassword(_Password != null ? PropertyConverter.importOneTimeString(_Password) : null);
      }

      /**
       * User meta with no child kinds.
       */
      static BasicMetaObject<CHouseUser>
        META = new BasicMetaObject<>(ObjectKind.USER, CHouseUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES,
                                     _REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<CHouseUser> getMetaObject() {return META;}
    }

    /**
     * Root meta with four children in the order ROLE, ROUTINE, SCHEMA, USER, the order of
     * getFamilyKinds in both LightRoot and Root.
     */
    static BasicMetaObject<CHouseRoot>
      META = new BasicMetaObject<>(ObjectKind.ROOT, CHouseRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES,
                                   _REFERENCES, new BasicMetaObject<?>[]{LightRole.META, LightRoutine.META, LightSchema.META,
                                                                         LightUser.META}
    );

    @Override
    public @NotNull BasicMetaObject<CHouseRoot> getMetaObject() {return META;}
  }

  /**
   * Live root of the model tree. It owns four naming families, one per child kind, reports itself
   * as its own database, and forwards Dbms, level, Outdated and server version to getDelegate().
   * Each setter returns early on an equal value and otherwise calls modifying(true) before writing
   * to the delegate.
   */
  static final class Root extends BaseModel.BaseRoot<CHouseRoot> implements CHouseRoot {
    private final BaseModel.BaseNamingFamily<Schema> mySchemas;
    private final BaseModel.BaseNamingFamily<Routine> myRoutines;
    private final BaseModel.BaseNamingFamily<User> myUsers;
    /**
     * Field initializers run after super(model) and before the constructor body, so myRoles is
     * created first and the body then creates myRoutines, mySchemas and myUsers. Each family
     * receives this as owner and the child kind's constructor reference.
     */
    private final BaseModel.BaseNamingFamily<Role> myRoles = new BaseModel.BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROOT;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    private Root(@NotNull CHouseImplModel model) {
      super(model);
      // The null check comes after the super call, which has already received model.
      if (model == null) $$$reportNull$$$0(1);
      this.myRoutines = new BaseModel.BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      this.mySchemas = new BaseModel.BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      this.myUsers = new BaseModel.BaseNamingFamily<>(this, ObjectKind.USER, User::new);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * The export reads straight from the delegate, cast to CHouseRoot, so the pairs are the ones
     * the delegate's exportProperties writes.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(2);
      ((CHouseRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(3);
      // Passes this wrapper, not its delegate, to the deserializer held by getMetaObject(), which
      // is LightRoot.META.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Child lookup by kind is left to CHouseGeneratedModelUtil; the annotation allows a null
      // kind.
      JBIterable<@NotNull ? extends BasicModElement> basicModElementJBIterable = CHouseGeneratedModelUtil.getDasChildren(this, kind);
      if (basicModElementJBIterable == null) $$$reportNull$$$0(4);
      return basicModElementJBIterable;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so roles come first, then routines, schemas
      // and users.
      final JBIterable<@NotNull ? extends BasicModElement> from = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (from == null) $$$reportNull$$$0(5);
      return from;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> objectKinds = Arrays.asList(ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA, ObjectKind.USER);
      if (objectKinds == null) $$$reportNull$$$0(6);
      return objectKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order must match getFamilyKinds and the child list of LightRoot.META.
      List<? extends ModFamily<? extends BasicModElement>> modFamilies = Arrays.asList(myRoles, myRoutines, mySchemas, myUsers);
      if (modFamilies == null) $$$reportNull$$$0(7);
      return modFamilies;
    }

    public boolean hasChildren() {
      // True when any of the four families holds an element; evaluation stops at the first
      // non-empty one.
      return !myRoles.isEmpty() || !myRoutines.isEmpty() || !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(8);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<@NotNull ? extends BasicElement> basicElements = CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (basicElements == null) $$$reportNull$$$0(9);
      return basicElements;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(10);
      if (!(other instanceof CHouseRoot)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CHouseGeneratedModelUtil.identity(this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(12);
      return displayName;
    }

    @Override
    public boolean isCurrent() {
      // Root is always current and setCurrent stores nothing. Likewise, substitution is always
      // false and casing is fixed.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      Casing casing = BasicNamespace.EXACT_CASING;
      if (casing == null) $$$reportNull$$$0(13);
      return casing;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      // Only checks the argument for null; the casing is not stored.
      if (defaultCasing == null) $$$reportNull$$$0(14);
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    @NotNull
    public Root getDatabase() {
      if (this == null) $$$reportNull$$$0(15);
      // A root is its own database, which is how the schema and column wrappers end up with this
      // Root from getDatabase.
      return this;
    }

    @Override
    @NotNull
    public BasicMetaObject getMetaObject() {
      // Reports LightRoot.META, so the wrapper and the flat holder share one property list and one
      // importer.
      BasicMetaObject basicMetaObject = LightRoot.META;
      if (basicMetaObject == null) $$$reportNull$$$0(16);
      return basicMetaObject;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseRole> getRoles() {
      BaseModel.BaseNamingFamily<Role> roleBaseNamingFamily = this.myRoles;
      if (roleBaseNamingFamily == null) $$$reportNull$$$0(17);
      return roleBaseNamingFamily;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseRoutine> getRoutines() {
      BaseModel.BaseNamingFamily<Routine> routineBaseNamingFamily = this.myRoutines;
      if (routineBaseNamingFamily == null) $$$reportNull$$$0(18);
      return routineBaseNamingFamily;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseSchema> getSchemas() {
      BaseModel.BaseNamingFamily<Schema> schemaBaseNamingFamily = this.mySchemas;
      if (schemaBaseNamingFamily == null) $$$reportNull$$$0(19);
      return schemaBaseNamingFamily;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseUser> getUsers() {
      BaseModel.BaseNamingFamily<User> userBaseNamingFamily = this.myUsers;
      if (userBaseNamingFamily == null) $$$reportNull$$$0(20);
      return userBaseNamingFamily;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(21);
      // Maps each owned kind to its family and returns null for any other kind, including ROOT and
      // COLUMN.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.USER) return myUsers;

      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      Dbms dbms = ((CHouseRoot)getDelegate()).getDbms();
      if (dbms == null) $$$reportNull$$$0(22);
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(23);
      // Returns before modifying(true) when the value is unchanged, so assigning CLICKHOUSE to a
      // root that already has it leaves the model unmarked. Otherwise modifying(true) runs first,
      // and only then the delegate write.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((CHouseRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Compares with CHouseImplModel.eq because the current or new level may be null, and calling
      // equals on a null level would throw.
      if (CHouseImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Booleans are compared with ==; the same early return guards every flag setter in the
      // wrappers.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return ((CHouseRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (CHouseImplModel.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }

  /**
   * Live schema node owned by the Root's schema family. It creates families for MatView, Table and
   * View children, forwards stored properties to its CHouseSchema delegate and keeps the
   * substituted flag itself.
   */
  static final class Schema extends BaseRegularElement<CHouseSchema> implements CHouseSchema {

    /**
     * Substitution is kept on the wrapper rather than the delegate, so it is neither exported nor
     * imported with the schema's properties.
     */
    private boolean mySubstituted     = false;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews;

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The families are created in the constructor after super. Their creation order does not
      // affect getFamilies, which lists MatView, Table and View explicitly.
      myMatViews = new BaseNamingFamily(this, ObjectKind.MAT_VIEW, MatView::new);
      myTables = new BaseNamingFamily(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily(this, ObjectKind.VIEW, View::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the parent family is the Root that created the family with Schema::new, which
      // is why the cast holds.
      return (@NotNull Root)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Schema> getParentFamily() {
      return (@NotNull BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMatViews, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True if any of the three child families is non-empty.
      return !myMatViews.isEmpty()
        || !myTables.isEmpty()
        || !myViews.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CHouseSchema)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseSchema)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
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
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database comes from the parent, and Root returns itself, so every schema's database is
      // the root.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CHouseSchema getSchema() { return this; }

    @Override
    public @NotNull ModNamingFamily<? extends CHouseMatView> getMatViews() { return myMatViews; }

    @Override
    public @NotNull ModNamingFamily<? extends CHouseTable> getTables() { return myTables; }

    @Override
    public @NotNull ModNamingFamily<? extends CHouseView> getViews() { return myViews; }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Unknown kinds, COLUMN among them, get null.
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((CHouseSchema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean value) {
      if (isCurrent() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setCurrent(value);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((CHouseSchema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      if (CHouseImplModel.eq(getIntrospectionLevel(), value)) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setIntrospectionLevel(value);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return ((CHouseSchema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date value) {
      if (CHouseImplModel.eq(getIntrospectionTimestamp(), value)) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setIntrospectionTimestamp(value);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((CHouseSchema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int value) {
      if (getIntrospectionVersion() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setIntrospectionVersion(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name returns early. Otherwise modifying(true) runs, the old name is captured, the
      // delegate takes the new name, and handleRename receives the old one. Example: renaming s1
      // to s2 calls handleRename(this, "s1") when getName already returns s2.
      if (getName().equals(value)) return;
      this.modifying(true);
      String oldValue = getName();
      ((CHouseSchema)getDelegate()).setName(value);
      CHouseGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseSchema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseSchema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseSchema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseSchema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      this.modifying(true);
      ((CHouseSchema)getDelegate()).setOutdated(value);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean value) {
      // Unlike the other setters, this passes false to modifying and writes the wrapper's own
      // field; CHouseGeneratedModelUtil.setSubstituted is then called with the updated schema.
      if (isSubstituted() == value) return;
      this.modifying(false);
      mySubstituted = value;
      CHouseGeneratedModelUtil.setSubstituted(this);
    }
  }

  /**
   * ClickHouse user element; its properties are read from and written to the delegate,
   * and setters mark the model as modified only when the value changes.
   */
  static final class User extends BaseRegularElement<CHouseUser> implements CHouseUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }
    
    /**
     * Created by the Root's user family through User::new, with the family and an element id.
     */
    private User(@NotNull BaseFamily<User> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the user family is the Root.
      Root owner = (Root)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      return (BaseNamingFamily<User>)super.getParentFamily();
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
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Users own nothing: no children, no families, and familyOf returns null.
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
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement child) {
      if (!(child instanceof CHouseUser)) {
        return 0;
      }
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseUser)child);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      CHouseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database comes from the parent Root, which returns itself.
      BasicElement parent = getParent();
      BasicDatabase parentDatabase = parent != null ? parent.getDatabase() : null;
      return parentDatabase; 
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is requested from the root, and Root.getSchema returns null.
      CHouseRoot parent = getRoot();
      BasicSchema parentSchema = parent != null ? parent.getSchema() : null;
      return parentSchema;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      return null;
    }

    @Override
    public @Nullable String getAuthType() {
      return getDelegate().getAuthType();
    }

    @Override
    public void setAuthType(@Nullable String value) {
      // Compares with eq because either auth type may be null.
      if (eq(getAuthType(), value)) return;
      modifying(true);
      getDelegate().setAuthType(value);
    }

    @Override
    public boolean isDefaultRolesAll() {
      return getDelegate().isDefaultRolesAll();
    }

    @Override
    public void setDefaultRolesAll(boolean value) {
      if (isDefaultRolesAll() == value) return;
      modifying(true);
      getDelegate().setDefaultRolesAll(value);
    }

    @Override
    public @NotNull List<String> getDefaultRolesList() {
      return getDelegate().getDefaultRolesList();
    }

    @Override
    public void setDefaultRolesList(@Nullable List<String> value) {
      // Only the case where both lists are empty is short-circuited. Any other call marks the
      // element modified and writes, even when the new list equals the current one: with a current
      // [a] and a new [a], modifying(true) still runs. value must not be null, since isEmpty is
      // called on it first.
      if (value.isEmpty() && getDefaultRolesList().isEmpty()) return;
      modifying(true);
      getDelegate().setDefaultRolesList(value);
    }

    @Override
    public void setDefaultRolesList(String... value) {
      setDefaultRolesList(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostIp() {
      return getDelegate().getHostIp();
    }

    @Override
    public void setHostIp(@Nullable List<String> value) {
      // Same rule as setDefaultRolesList: only an empty list replacing an empty list is skipped.
      if (value.isEmpty() && getHostIp().isEmpty()) return;
      modifying(true);
      getDelegate().setHostIp(value);
    }

    @Override
    public void setHostIp(String... value) {
      setHostIp(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostNames() {
      return getDelegate().getHostNames();
    }

    @Override
    public void setHostNames(@Nullable List<String> value) {
      // Same rule: any non-empty side marks the element modified.
      if (value.isEmpty() && getHostNames().isEmpty()) return;
      modifying(true);
      getDelegate().setHostNames(value);
    }

    @Override
    public void setHostNames(String... value) {
      setHostNames(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostNamesLike() {
      return getDelegate().getHostNamesLike();
    }

    @Override
    public void setHostNamesLike(@Nullable List<String> value) {
      // Same rule: only an empty list replacing an empty list returns early.
      if (value.isEmpty() && getHostNamesLike().isEmpty()) return;
      modifying(true);
      getDelegate().setHostNamesLike(value);
    }

    @Override
    public void setHostNamesLike(String... value) {
      setHostNamesLike(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getHostNamesRegexp() {
      return getDelegate().getHostNamesRegexp();
    }

    @Override
    public void setHostNamesRegexp(@Nullable List<String> value) {
      // Same rule as the other list setters.
      if (value.isEmpty() && getHostNamesRegexp().isEmpty()) return;
      modifying(true);
      getDelegate().setHostNamesRegexp(value);
    }

    @Override
    public void setHostNamesRegexp(String... value) {
      setHostNamesRegexp(Arrays.asList(value));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // The usual rename sequence: early return on an equal name, modifying(true), capture the old
      // name, write to the delegate, then handleRename with the old name.
      if (getName().equals(_name)) return;
      modifying(true);
      String prevName = getName();
      getDelegate().setName(_name);
      CHouseGeneratedModelUtil.handleRename(this, prevName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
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
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public @Nullable OneTimeString getPassword() {
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString value) {
      // OneTimeString values are compared with eq before any write, so assigning the same password
      // leaves the element unmarked.
      if (eq(getPassword(), value)) return;
      modifying(true);
      getDelegate().setPassword(value);
    }
  }
  /**
   * Role element; delegates its properties, names and flags to generated helpers and to its delegate.
   */
  static final class Role extends BaseRegularElement<CHouseRole> implements CHouseRole {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    /**
     * Created by the Root's role family through Role::new.
     */
    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the role family is the Root.
      return (Root)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Role> getParentFamily() {
      return (BaseNamingFamily<Role>)super.getParentFamily();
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

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CHouseRole)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRole)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A role's database is the Root, because the parent returns itself.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // Schema from the root, which returns null.
      CHouseRoot root = getRoot();
      return root == null ? null : root.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns before modifying(true); a new name reaches handleRename together
      // with the name it replaced.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Writes only when the flag actually changes.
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
  }

/**
 * Live table node in a schema's table family. It owns a positioning naming family of TableColumn
 * children, returns NullFamily for indices, keys, foreign keys and checks, and forwards comment,
 * engine, name and flags to its CHouseTable delegate.
 */
final static class Table extends BaseRegularElement<CHouseTable> implements CHouseTable {
  /**
   * Built with TableColumn::new so that the family creates column wrappers; it is a positioning
   * family, unlike the plain naming families of the schema.
   */
  private final BasePositioningNamingFamily<@NotNull TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);

  private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
    super(parentFamily, entityId);
  }

  @Override
  public @NotNull Schema getParent() {
    // The parent is the Schema that owns the table family; the cast to BaseNamingFamily<?> is only
    // used to reach owner.
    return (Schema)((BaseNamingFamily<?>)getParentFamily()).owner;
  }

  @Override
  public @NotNull BaseNamingFamily<@NotNull Table> getParentFamily() {
    return (BaseNamingFamily<@NotNull Table>)super.getParentFamily();
  }

  @Override
  public @NotNull BasicElement getDasParent() {
    return getParent();
  }


  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.TABLE;
  }

  @Override
  public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
    ((CHouseTable)getDelegate()).exportProperties(consumer);
  }

  @Override
  public void importProperties(@NotNull NameValueGetter<String> _properties) {
    getMetaObject().dataDeserializer.accept(this, _properties);
  }

  @Override
  public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
    return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
  }

  @Override
  public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
    // Only the column family exists, so the children are exactly the columns.
    return JBIterable.from(getFamilies()).flatten(Functions.id());
  }

  @Override
  public @NotNull List<@NotNull ObjectKind> getFamilyKinds() {
    return Collections.singletonList(ObjectKind.COLUMN);
  }

  @Override
  public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
    return Collections.singletonList(myColumns);
  }

  public boolean hasChildren() {
    // Children exist exactly when the column family is non-empty.
    return !myColumns.isEmpty();
  }
  

  @Override
  public @Nullable String getRealName() {
    return CHouseGeneratedModelUtil.getRealName(this);
  }

  @Override
  public @Nullable String getNaturalName() {
    return CHouseGeneratedModelUtil.getNaturalName(this);
  }

  @Override
  public @NotNull String identity() {
    return identity(true);
  }

  @Override
  public @NotNull Iterable<? extends BasicElement> getPredecessors() {
    return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
  }

  @Override
  public @NotNull boolean isElementSurrogate() {
    return CHouseGeneratedModelUtil.isElementSurrogate(this);
  }

  public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
    if (!(other instanceof CHouseTable)) return 0;
    // other is passed on without a cast after the instanceof test; elements that are not tables
    // order as 0.
    return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
  }

  @Override
  public @NotNull String identity(boolean includingSurrogate) {
    return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
  }

  @Override
  public @NotNull String getDisplayName() {
    return CHouseGeneratedModelUtil.getDisplayName(this);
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
  public boolean isAutoCreated() {
    return CHouseGeneratedModelUtil.getAutoCreated(this);
  }

  @Override
  public BasicDatabase getDatabase() {
    BasicElement parent = getParent();
    return parent == null ? null : parent.getDatabase();
  }

  @Override
  public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
    // These four families are NullFamily, so a table holds no indices, keys, foreign keys or
    // checks.
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModPositioningNamingFamily<? extends @NotNull CHouseTableColumn> getColumns() {
    return myColumns;
  }

  @Override
  public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
    // COLUMN maps to the column family and every other kind to null.
    if (kind == ObjectKind.COLUMN) return myColumns;
    return null;
  }
  @Override
  public @Nullable String getComment() {
    // The comment is stored by the table delegate, so it is read there, whereas most other
    // wrappers get it through CHouseGeneratedModelUtil.
    return ((CHouseTable)getDelegate()).getComment();
  }

  @Override
  public void setComment(@Nullable String comment) {
    // eq check first, so modifying(true) runs only on a real change, including a change to or from
    // null.
    if (eq(getComment(), comment)) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setComment(comment);
  }
  @Override
  public @Nullable String getEngine() {
    return ((CHouseTable)getDelegate()).getEngine();
  }

  @Override
  public void setEngine(@Nullable String engine) {
    if (eq(getEngine(), engine)) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setEngine(engine);
  }
  @Override
  public @Nullable String getEngineParams() {
    return ((CHouseTable)getDelegate()).getEngineParams();
  }

  @Override
  public void setEngineParams(@Nullable String engineParams) {
    if (eq(getEngineParams(), engineParams)) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setEngineParams(engineParams);
  }
  @Override
  public @NotNull String getName() {
    return getNameImpl();
  }

  @Override
  public void setName(@NotNull String name) {
    // The shared rename sequence: the old name is read after modifying and passed to handleRename
    // once the delegate holds the new one.
    if (getName().equals(name)) return;
    modifying(true);
    String oldName = getName();
    ((CHouseTable)getDelegate()).setName(name);
    CHouseGeneratedModelUtil.handleRename(this, oldName);
  }
  @Override
  public boolean isNameQuoted() {
    return ((CHouseTable)getDelegate()).isNameQuoted();
  }

  @Override
  public void setNameQuoted(boolean nameQuoted) {
    if (isNameQuoted() == nameQuoted) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setNameQuoted(nameQuoted);
  }
  @Override
  public boolean isNameScripted() {
    return ((CHouseTable)getDelegate()).isNameScripted();
  }

  @Override
  public void setNameScripted(boolean nameScripted) {
    if (isNameScripted() == nameScripted) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setNameScripted(nameScripted);
  }
  @Override
  public boolean isNameSurrogate() {
    return ((CHouseTable)getDelegate()).isNameSurrogate();
  }

  @Override
  public void setNameSurrogate(boolean nameSurrogate) {
    if (isNameSurrogate() == nameSurrogate) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setNameSurrogate(nameSurrogate);
  }
  @Override
  public boolean isOutdated() {
    return ((CHouseTable)getDelegate()).isOutdated();
  }

  @Override
  public void setOutdated(boolean outdated) {
    if (isOutdated() == outdated) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setOutdated(outdated);
  }
  @Override
  public boolean isTemporary() {
    return ((CHouseTable)getDelegate()).isTemporary();
  }

  @Override
  public void setTemporary(boolean temporary) {
    if (isTemporary() == temporary) return;
    // Temporary follows the same early-return rule as the other flags.
    modifying(true);
    ((CHouseTable)getDelegate()).setTemporary(temporary);
  }
}

  /**
   * Live MatView node. Like Table, it owns a column family and returns NullFamily for the
   * constraint families. Engine, name, flags, Temporary and SourceTextLength go to its delegate;
   * comment, errors, system and similar flags go through CHouseGeneratedModelUtil.
   */
  static final class MatView extends BaseRegularElement<CHouseMatView> implements CHouseMatView {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

  private MatView(@NotNull BaseFamily<MatView> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * Although written after the constructor, this initializer runs after super(parentFamily, id)
     * and before any method can use the field.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<MatViewColumn>(this, ObjectKind.COLUMN, MatViewColumn::new);

    @Override
    @NotNull
    public Schema getParent() {
      //noinspection ConstantConditions
      return ((Schema)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingFamily<MatView> getParentFamily() {
      //noinspection ConstantConditions
      return ((BaseNamingFamily<MatView>)super.getParentFamily());
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      //noinspection ConstantConditions
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseMatView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Nullable
    @Override
    public String getEngine() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).getEngine();
    }

    @Override
    public void setEngine(@Nullable String engine) {
      // Skips the write when the engine is unchanged, null included.
      if (eq(getEngine(), engine)) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setEngine(engine);
    }

    @Nullable
    @Override
    public String getEngineParams() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).getEngineParams();
    }

    @Override
    public void setEngineParams(@Nullable String engineParams) {
      if (eq(getEngineParams(), engineParams)) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setEngineParams(engineParams);
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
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

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
    if (!(other instanceof CHouseMatView)) return 0;
    return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseMatView)other);
  }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String aValue) {
      CHouseGeneratedModelUtil.setComment(this, aValue);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return CHouseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> aValue) {
      CHouseGeneratedModelUtil.setErrors(this, aValue);
    }

    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CHouseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean aValue) {
      CHouseGeneratedModelUtil.setInvalid(this, aValue);
    }

    @Override
    public boolean isObfuscated() {
      return CHouseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean aValue) {
      CHouseGeneratedModelUtil.setObfuscated(this, aValue);
    }

    @Override
    public boolean isSystem() {
      return CHouseGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean aValue) {
      CHouseGeneratedModelUtil.setSystem(this, aValue);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CHouseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean aValue) {
      CHouseGeneratedModelUtil.setWithDebugInfo(this, aValue);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      //noinspection ConstantConditions
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends CHouseMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

  @Override
    @NotNull
    public String getName() {
      //noinspection ConstantConditions
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Rename: early return, modifying(true), capture the old name, write to the delegate, then
      // handleRename.
      if (getName().equals(value)) return;
      modifying(true);
      String oldValue = getName();
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setName(value);
      CHouseGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An unchanged length returns before modifying.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      //noinspection ConstantConditions
      return ((CHouseMatView)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      //noinspection ConstantConditions
      ((CHouseMatView)getDelegate()).setTemporary(temporary);
    }
  }
  /**
   * Live column in a table's column family. ColumnKind, comment, data type, default expression,
   * name, flags, NotNull and position go to the delegate; AutoInc, Computed and SequenceIdentity
   * go through CHouseGeneratedModelUtil.
   */
  static final class TableColumn extends BaseRegularElement<CHouseTableColumn> implements CHouseTableColumn {
    @Override
    public
    @NotNull
    ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public
    @NotNull
    Table getParent() {
      // The owner of the column family is the Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public
    @NotNull
    BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public
    @NotNull
    BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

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

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CHouseTableColumn)) {
        return 0;
      }

      // BasicArrangedElement overload, the same one LightTableColumn uses.
      return CHouseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CHouseTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      // AutoInc, Computed and SequenceIdentity are not stored by the delegate; they go through
      // CHouseGeneratedModelUtil.
      return CHouseGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      CHouseGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return CHouseGeneratedModelUtil.isComputed((CHouseTableColumn)this);
    }

    @Override
    public void setComputed(boolean computed) {
      CHouseGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return CHouseGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      CHouseGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CHouseSchema getSchema() {
      // Schema through the owning table.
      CHouseTable my = getTable();
      return my == null ? null : my.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ColumnKind getColumnKind() {
      return getDelegate().getColumnKind();
    }

    @Override
    public void setColumnKind(@NotNull ColumnKind columnKind) {
      // The current ColumnKind is @NotNull, so calling equals on it is safe; an equal kind skips
      // modifying.
      if (getColumnKind().equals(columnKind)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setColumnKind(columnKind);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The same pattern for the data type: equals on the current non-null value, then
      // modifying(true), then the delegate write.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      if (eq(getDefaultExpression(), expression)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setDefaultExpression(expression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Rename sequence as in the other wrappers; handleRename receives the previous name.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CHouseTableColumn)getDelegate()).setName(name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNameSurrogate(isNameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The short position is compared with ==; an unchanged value does not mark the element.
      if (getPosition() == position) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setPosition(position);
    }
  }

  // The ClickHouse view element: its columns family, its naming and identity, and
  // its property accessors that delegate to the wrapped model.
  static final class View extends BaseModel.BaseRegularElement<CHouseView> implements CHouseView {
    /**
     * Positioning family of ViewColumn created with ViewColumn::new; it is the view's only child
     * family.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the view family is a Schema.
      return ((Schema)getParentFamily().owner);
    }

    @NotNull
    @Override
    public BaseNamingFamily<View> getParentFamily() {
      //noinspection unchecked
      return ((BaseNamingFamily<View>)super.getParentFamily());
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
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

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CHouseView)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      // The comment is not stored by the view delegate; CHouseGeneratedModelUtil supplies it.
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return CHouseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      CHouseGeneratedModelUtil.setErrors(this, errors);
    }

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

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily< ? extends BasicModIndex> getIndices() {
      // The constraint families are NullFamily; only the columns are real.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily< ? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily< ? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily< ? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily< ? extends CHouseViewColumn> getColumns() {
      return myColumns;
    }


    @Override
    public @Nullable BaseFamily< ? > familyOf(@NotNull ObjectKind kind) {
      // COLUMN maps to the column family and anything else to null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Rename: early return on an equal name, then modifying, the delegate write and handleRename
      // with the old name.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CHouseView)getDelegate()).setName(name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CHouseView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CHouseView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CHouseView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CHouseView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((CHouseView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An unchanged length returns before modifying.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((CHouseView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      return ((CHouseView)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      ((CHouseView)getDelegate()).setTemporary(temporary);
    }
  }

  /**
   * Live column in a View's column family. Data type, default expression, name, flags, NotNull and
   * position live in its delegate; comment and Computed come from CHouseGeneratedModelUtil.
   */
  static final class ViewColumn extends BaseRegularElement<CHouseViewColumn> implements CHouseViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public View getParent() {
      // The owner of the column family is the View.
      return (View)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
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
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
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

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CHouseViewColumn)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, ((CHouseViewColumn)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return CHouseGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CHouseGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CHouseSchema getSchema() {
      // Schema through the owning view.
      CHouseView parent = getView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // equals on the current non-null data type, then modifying(true) and the delegate write.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (CHouseImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Rename sequence ending in handleRename with the previous name.
      if (getName().equals(name)) return;
      modifying(true);
      String old_ = getName();
      getDelegate().setName(name);
      CHouseGeneratedModelUtil.handleRename(this, old_);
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
      // The position is compared with ==, and writes happen only on a change.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }
  }

  /**
   * Live column in a MatView's column family, with the same stored properties as ViewColumn, which
   * it forwards to its CHouseMatViewColumn delegate.
   */
  static final class MatViewColumn extends BaseModel.BaseRegularElement<CHouseMatViewColumn>
    implements CHouseMatViewColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseModel.BaseFamily<MatViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull MatView getParent() {
      // The parent is the MatView that owns the column family.
      @SuppressWarnings("unchecked") CHouseImplModel.MatView res = (CHouseImplModel.MatView)getParentFamily().owner;
      return res;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<CHouseImplModel.MatViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull
    JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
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
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if(!(other instanceof CHouseMatViewColumn)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseMatViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      CHouseGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return CHouseGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      CHouseGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable CHouseSchema getSchema() {
      // Schema through the owning MatView.
      CHouseMatView p = getMatView();
      return p != null ? p.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((CHouseMatViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      // An equal data type returns before modifying(true).
      if(getDataType().equals(value)) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((CHouseMatViewColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      if(CHouseImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setDefaultExpression(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Rename sequence ending in handleRename with the previous name.
      if(getName().equals(value)) return;
      modifying(true);
      String originName = getName();
      ((CHouseMatViewColumn)getDelegate()).setName(value);
      CHouseGeneratedModelUtil.handleRename(this, originName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseMatViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if(isNameQuoted() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseMatViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if(isNameScripted() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseMatViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if(isNameSurrogate() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return ((CHouseMatViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if(isNotNull() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseMatViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if(isOutdated() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((CHouseMatViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Writes the position only when it differs.
      if(getPosition() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setPosition(value);
    }
  }

  /**
   * Live routine in the Root's routine family. It owns a positioning family of Argument children,
   * keeps the routine kind fixed at FUNCTION, forwards Aggregate, name, flags and SourceTextLength
   * to its delegate, and sends comment, errors and similar flags to CHouseGeneratedModelUtil.
   */
  static final class Routine extends BaseRegularElement<CHouseRoutine> implements CHouseRoutine {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parent, int delegateId) {
      // myArguments, declared further down, is initialized right after this super call, before the
      // constructor returns.
      super(parent, delegateId);
    }

    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      return (BaseNamingFamily<Routine>)super.getParentFamily();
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
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the arguments, the only family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CHouseRoutine)) return 0;
      // Ordering against other routines goes to the generated helper; other kinds give 0.
      return CHouseGeneratedModelUtil.getDisplayOrder(this, ((CHouseRoutine)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable java.lang.String _comment) {
      CHouseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isDeterministic() {
      return CHouseGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean _deterministic) {
      CHouseGeneratedModelUtil.setDeterministic(this, _deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return CHouseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> _errors) {
      CHouseGeneratedModelUtil.setErrors(this, _errors);
    }

    public void setErrors(SourceError... _errors) {
      setErrors(Arrays.asList(_errors));
    }

    @Override
    public boolean isInvalid() {
      return CHouseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean _invalid) {
      CHouseGeneratedModelUtil.setInvalid(this, _invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CHouseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _obfuscated) {
      CHouseGeneratedModelUtil.setObfuscated(this, _obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      // The same fixed result as LightRoutine.getRoutineKind; no field backs the routine kind in
      // either class.
      return DasRoutine.Kind.FUNCTION;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind _routine_kind) {
      // the routine kind is always FUNCTION, nothing to store
    }

    @Override
    public boolean isWithDebugInfo() {
      return CHouseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _with_debug_info) {
      CHouseGeneratedModelUtil.setWithDebugInfo(this, _with_debug_info);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      CHouseRoot root = getRoot();
      // Schema from the root, and Root.getSchema returns null.
      return root != null? root.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CHouseArgument> getArguments() {
      return myArguments;
    }

    /**
     * Argument::new lets the family build Argument wrappers; it is a positioning family.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // ARGUMENT maps to the argument family and anything else to null.
      if (_kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public boolean isAggregate() {
      return getDelegate().isAggregate();
    }

    @Override
    public void setAggregate(boolean _aggregate) {
      // Writes only when the flag differs from its current value.
      if (isAggregate() == _aggregate) return;
      modifying(true);
      getDelegate().setAggregate(_aggregate);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Rename sequence: the old name is captured after modifying(true) and passed to handleRename
      // after the delegate update.
      if (getName().equals(_name)) return;
      modifying(true);
      final String oldName = getName();
      getDelegate().setName(_name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _sourceTextLength) {
      // An unchanged length returns before modifying.
      if (getSourceTextLength() == _sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(_sourceTextLength);
    }
  }

  // Routine argument element; its stored properties are read and written through the delegate.
  static final class Argument extends BaseModel.BaseRegularElement<CHouseArgument> implements CHouseArgument {
    @Override
    @NotNull
    final public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ARGUMENT;
      if (objectKind == null) {
        $$$reportNull$$$0(0);
      }

      return objectKind;
    }

    /**
     * Created by a routine's argument family. The parentFamily check runs after super has already
     * used it, and index 1 names the constructor as <init>.
     */
    private Argument(@NotNull BaseModel.BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The owner of the argument family is the Routine; index 2 reports a null owner as an
      // IllegalStateException for getParent.
      Routine routine = (Routine)getParentFamily().owner;
      if (routine == null) {
        $$$reportNull$$$0(2);
      }

      return routine;
    }
   @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<Argument> getParentFamily() {
      BaseModel.BasePositioningNamingFamily<Argument> parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Routine parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }

      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Index 5 rejects a null consumer with IllegalArgumentException before the delegate export
      // runs.
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }

      ((CHouseArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Checks _properties (index 6), then passes the wrapper to the meta object's deserializer.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable result = CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }

      return result;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }

      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String result = identity(true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }

      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable result = CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (result == null) {
        $$$reportNull$$$0(12);
      }

      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }

      // A null element is rejected first with index 13; elements that are not arguments order as
      // 0.
      return element instanceof CHouseArgument ? CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseArgument)element) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }

      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      // NotNull for arguments is not kept in the delegate; CHouseGeneratedModelUtil holds it, so
      // it does not appear in the argument export.
      return CHouseGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CHouseGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // Schema through the owning routine.
      CHouseRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Rejects a null kind (index 16), then returns null, because arguments have no child
      // families.
      if (kind == null) {
        $$$reportNull$$$0(16);
      }

      return null;
    }

    @NotNull
    @Override
    public ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection = ((CHouseArgument)getDelegate()).getArgumentDirection();
      if (argumentDirection == null) {
        $$$reportNull$$$0(17);
      }

      return argumentDirection;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (argumentDirection == null) {
        $$$reportNull$$$0(18);
      }

      // Order: null check (index 18), equality with the current non-null direction,
      // modifying(true), then the delegate write.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      DataType dataType = ((CHouseArgument)getDelegate()).getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(19);
      }

      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) {
        $$$reportNull$$$0(20);
      }

      // Null rejected with index 20; an equal type returns before modifying.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((CHouseArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // eq because either default expression may be null.
      if (CHouseImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(21);
      }

      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(22);
      }

      // A null name is rejected with index 22, followed by the shared rename sequence: early
      // return, modifying, capture the old name, delegate write, handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CHouseArgument)getDelegate()).setName(name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((CHouseArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Writes the position only when it differs.
      if(getPosition() == position) return;
      modifying(true);
      ((CHouseArgument)getDelegate()).setPosition(position);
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
        case 22:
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
        case 22:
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
          args[0] = "argumentDirection";
          break;
        case 20:
          args[0] = "dataType";
          break;
        case 22:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$Argument";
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
        case 22:
          args[1] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$Argument";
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
          args[1] = "getArgumentDirection";
          break;
        case 19:
          args[1] = "getDataType";
          break;
        case 21:
          args[1] = "getName";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          // Index 1 belongs to the constructor, which the message names <init>.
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
          args[2] = "setArgumentDirection";
          break;
        case 20:
          args[2] = "setDataType";
          break;
        case 22:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      // The exception type follows the same split as the format chosen above.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }

}
