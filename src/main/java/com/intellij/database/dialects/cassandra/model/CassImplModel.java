package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn;
import com.intellij.database.dialects.cassandra.model.properties.CassPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unchecked warnings come from the raw BasicMetaProperty array and the generic casts inside the
 * property lambdas.
 */
@SuppressWarnings("unchecked")
final class CassImplModel extends BaseModel implements CassModel {
  /**
   * The factory lambda builds a fresh model over the given text storage each time the meta model
   * instantiates one.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class,
                                                                           storage -> new CassImplModel(storage));

  protected CassImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @NotNull
  @Override
  public BasicMetaModel<CassModel> getMetaModel() {
    return META;
  }

  /**
   * Field initializers run only after super(textStorage) returns, so anything the base constructor
   * triggers would see getRoot() return null.
   */
  private final Root myRoot = new Root(this);

  static {
    // The static block runs once when the class loads, so this binding exists before any model
    // instance is built.
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META});
  }

  @NotNull
  @Override
  public CassRoot getRoot() {
    return myRoot;
  }

  /**
   * A light key never links to an owner: parent, parent family, database and schema all return
   * null, and it has no child families.
   */
  abstract static class LightKeyBase extends BaseModel.LightBaseRegularElement implements CassKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Nullable
    @Override
    public CassLikeTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingFamily<CassKey> getParentFamily() {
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

    /**
     * The stored hash is kept in a plain field and is never computed from the key's properties.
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
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a CassKey compares as equal in order (0).
      if (!(other instanceof CassKey)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return CassGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      CassGeneratedModelUtil.setColNames((CassKey)this, colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return CassGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      CassGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return CassGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CassGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return CassGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      CassGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    /**
     * Every key of this kind reports itself as primary. The setter below discards its argument, so
     * this value cannot change.
     */
    @Override
    public boolean isPrimary() {
      return true;
    }

    @Override
    public void setPrimary(boolean primary) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull List<CassKeyColumn> getColumns_2() {
      return myColumns;
    }

    @Override
    public void setColumns(@Nullable List<CassKeyColumn> columns) {
      // Each mutating setter calls checkFrozen before writing, so changes to a frozen element are
      // rejected before any field changes.
      checkFrozen();
      // The list is stored in wrapped form, so callers that change their own list afterwards do
      // not affect the key.
      myColumns = CassImplModel.immutable(columns);
    }

    @Override
    public void setColumns(CassKeyColumn... columns) {
      setColumns(Arrays.asList(columns));
    }

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = CassImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // Each flag is read and written with one matching bit position and mask (1 and 2 here). The
      // pair must stay the same in the getter, the setter and the field initializer, or flags
      // would overlap.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact replaces only this flag's bit, so the other three flags are kept.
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

    /**
     * Only the reference is stored. The resolved index is not held, so this always returns null.
     */
    @Nullable
    @Override
    public CassIndex getUnderlyingIndex() {
      return null;
    }

    @Nullable
    @Override
    public BasicReference getUnderlyingIndexRef() {
      return myUnderlyingIndex;
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      myUnderlyingIndex = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    // Packed boolean flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3).
    private byte _compact0 = ((byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));
    @NotNull
    private List<CassKeyColumn> myColumns = CassImplModel.<CassKeyColumn>immutable(Collections.<CassKeyColumn>emptyList());
    @NotNull
    private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);
    private BasicReference myUnderlyingIndex;
    private int myHashCode;

    /**
     * Only values that differ from their defaults are written: a non-empty column list, a name
     * other than NO_NAME, and true flags.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<CassKeyColumn> _val = getColumns_2();
      if (!_val.isEmpty()) {
        consumer.accept("Columns", CassPropertyConverter.exportListOfCassKeyColumn(_val));
      }
      String _val1 = getName();
      if (_val1 != null && !eq(_val1, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(_val1));
      }
      boolean _val2 = isNameQuoted();
      if (_val2) {
        consumer.accept("NameQuoted", PropertyConverter.export(_val2));
      }
      boolean _val3 = isNameScripted();
      if (_val3) {
        consumer.accept("NameScripted", PropertyConverter.export(_val3));
      }
      boolean _val4 = isNameSurrogate();
      if (_val4) {
        consumer.accept("NameSurrogate", PropertyConverter.export(_val4));
      }
      boolean _val5 = isOutdated();
      if (_val5) {
        consumer.accept("Outdated", PropertyConverter.export(_val5));
      }
      BasicReference _val6 = getUnderlyingIndexRef();
      if (_val6 != null) {
        // The reference writes its own entries under UNDERLYING_INDEX_REF instead of a single
        // "Name" style value.
        _val6.exportProperties(UNDERLYING_INDEX_REF, consumer);
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property that is absent is reset to its default. Importing onto an existing key
     * therefore clears values the exporter skipped, which keeps export and import symmetric. The
     * defaults here, in exportProperties and in _PROPERTIES must agree.
     */
    static void importProperties(@NotNull CassKey _obj, @NotNull NameValueGetter<String> _properties) {
      String _val = _properties.get("Columns");
      String _val1 = _properties.get("Name");
      String _val2 = _properties.get("NameQuoted");
      String _val3 = _properties.get("NameScripted");
      String _val4 = _properties.get("NameSurrogate");
      String _val5 = _properties.get("Outdated");
      // All raw values are read before any setter runs, so the setters cannot affect what is read.
      _obj.setColumns(_val != null ? CassPropertyConverter.importListOfCassKeyColumn(_val) : Collections.<CassKeyColumn>emptyList());
      _obj.setName(_val1 != null ? PropertyConverter.importString(_val1) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(_val2 != null ? PropertyConverter.importBoolean(_val2) : false);
      _obj.setNameScripted(_val3 != null ? PropertyConverter.importBoolean(_val3) : false);
      _obj.setNameSurrogate(_val4 != null ? PropertyConverter.importBoolean(_val4) : false);
      _obj.setOutdated(_val5 != null ? PropertyConverter.importBoolean(_val5) : false);
      // The reference is always assigned, possibly null, so an import without one clears any
      // earlier reference.
      _obj.setUnderlyingIndexRef(CassGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
    }

    /**
     * Entries pair each property with its default, getter and setter. The defaults must match
     * those used by import and export. Only OUTDATED passes true as the last argument.
     */
    static final BasicMetaProperty<CassKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<CassKey, List<CassKeyColumn>>(COLUMNS, Collections.<CassKeyColumn>emptyList(), obj-> ((CassKey)obj).getColumns_2(),
                                                         (obj, _val)-> ((CassKey)obj).setColumns(_val), false),
      new BasicMetaProperty<CassKey, String>(NAME, ModelConsts.NO_NAME, obj-> ((BasicNamedElement)obj).getName(),
                                            (obj, _val)-> ((BasicModNamedElement)obj).setName(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(NAME_QUOTED, false, obj-> ((BasicNamedElement)obj).isNameQuoted(),
                                             (obj, _val)-> ((BasicModNamedElement)obj).setNameQuoted(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(NAME_SCRIPTED, false, obj-> ((BasicNamedElement)obj).isNameScripted(),
                                             (obj, _val)-> ((BasicModNamedElement)obj).setNameScripted(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(NAME_SURROGATE, false, obj-> ((BasicNamedElement)obj).isNameSurrogate(),
                                             (obj, _val)-> ((BasicModNamedElement)obj).setNameSurrogate(_val), false),
      new BasicMetaProperty<CassKey, Boolean>(OUTDATED, false, obj-> ((BasicElement)obj).isOutdated(),
                                             (obj, _val)-> ((BasicModElement)obj).setOutdated(_val), true)
    };
  }
}
