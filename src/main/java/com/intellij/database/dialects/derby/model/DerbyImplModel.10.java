package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Derby dialect, built as nested light element classes (root, schema,
 * table, check, column) that each carry their own metadata describing properties and references.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Registered metadata for the Derby model; the factory lambda casts the supplied storage to
   * ModelTextStorage, so it must only ever be given text-backed storage.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class, storage -> {
    return new DerbyImplModel((ModelTextStorage)storage);
  });

    /**
     * Root of the element tree; it declares no references, so _REFERENCES stays null rather than
     * an empty array.
     */
    static final class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {
        private int myHashCode;
        static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

        static final class LightSchema extends BaseModel.LightBaseRegularElement implements DerbySchema {
            private int myHashCode;

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

            static final class LightTable extends BaseModel.LightBaseRegularElement implements DerbyTable {
                private int myHashCode;
                @NotNull
                private String myName = deduplicate(ModelConsts.NO_NAME);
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
                    static BasicMetaObject<DerbyCheck> META = new BasicMetaObject(ObjectKind.CHECK, DerbyCheck.class,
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
                    }
            }
        }
    }
}
