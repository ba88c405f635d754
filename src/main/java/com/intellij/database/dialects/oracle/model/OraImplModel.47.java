package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Oracle implementation of the model; its root holds the schema, tablespace and user families.
 */
final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts the storage it gets to ModelTextStorage, so it must only be given a text
   * storage.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE, LightRoot.META, OraModel.class,
    st -> new OraImplModel((ModelTextStorage)st)
  );

  /**
   * Database root of the Oracle model. Property getters and setters go through the delegate, and
   * every family is owned by this root.
   */
  static final class Root extends BaseRoot<OraRoot> implements OraRoot, ModelIdIndex.Provider {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Schemas and users are naming-identifying families, while tablespaces are naming-only.
     */
    private final BaseNamingIdentifyingFamily<Schema> mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    private final BaseNamingFamily<Tablespace> myTablespaces = new BaseNamingFamily<>(this, ObjectKind.TABLESPACE, Tablespace::new);
    private final BaseNamingIdentifyingFamily<User> myUsers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER, User::new);

    private Root(@NotNull OraImplModel model) {
      super(model);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {return OraGeneratedModelUtil.getDasChildren(this, kind);}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraRoot)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ((BasicMetaObject<Root>)getMetaObject()).dataDeserializer.accept(this, _properties);
    }

    /**
     * Children come in family order: schemas, then tablespaces, then users.
     */
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }


    /**
     * This order and set must match getFamilies and familyOf, so a kind always maps to the same
     * family.
     */
    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.SCHEMA, ObjectKind.TABLESPACE, ObjectKind.USER);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(mySchemas, myTablespaces, myUsers);
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty() ||
             !myTablespaces.isEmpty() ||
             !myUsers.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part, the same as identity(true).
     */
    @NotNull
    @Override
    public String identity() {
      return this.identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any other element that is not an OraRoot gets order 0, so it is neither before nor after
     * this root.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof OraRoot) ? 0 : OraGeneratedModelUtil.getDisplayOrder(this, (OraRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean _current) {
    }
    
    /**
     * Casing is fixed to upper case, and setDefaultCasing does not change it.
     */
    @NotNull
    @Override
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean _substitutedCell) {
    }

    @Override
    public boolean isAutoCreated() {return OraGeneratedModelUtil.getAutoCreated(this);}

    /**
     * The root is not inside a schema, and it is its own database.
     */
    @Nullable
    @Override
    public BasicSchema getSchema() {return null;}

    @NotNull
    @Override
    public Root getDatabase() {return this;}

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {return LightRoot.META;}

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraSchema> getSchemas() {
      return mySchemas;
    }
    @NotNull
    @Override
    public ModNamingFamily<? extends OraTablespace> getTablespaces() {
      return myTablespaces;
    }
    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind other than the three families listed in getFamilyKinds.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.TABLESPACE) return myTablespaces;
      if (kind == ObjectKind.USER) return myUsers;
      return null;
    }
    @Nullable
    @Override
    public String getCatalogAccessPermissions() {
      return ((OraRoot)getDelegate()).getCatalogAccessPermissions();
    }

    /**
     * An unchanged value returns before modifying(true), so setting the same value leaves the
     * model unmarked. The model is marked before the delegate is written.
     */
    @Override
    public void setCatalogAccessPermissions(@Nullable String p) {
      if (OraImplModel.eq(getCatalogAccessPermissions(), p)) return;
      this.modifying(true);
      ((OraRoot)getDelegate()).setCatalogAccessPermissions(p);
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      return ((OraRoot)getDelegate()).getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms p) {
      // Dbms is non-null on both sides, so plain equals is enough here.
      if (getDbms().equals(p)) return;
      this.modifying(true);
      ((OraRoot)getDelegate()).setDbms(p);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return ((OraRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level p) {
      if (OraImplModel.eq(getIntrospectionLevel(), p)) return;
      this.modifying(true);
      ((OraRoot)getDelegate()).setIntrospectionLevel(p);
    }

    @Override
    public boolean isOutdated() {
      return ((OraRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean p) {
      // Primitive values are compared with ==, and an equal value skips the modification mark.
      if (this.isOutdated() == p) return;
      this.modifying(true);
      ((OraRoot)getDelegate()).setOutdated(p);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return ((OraRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version p) {
      if (OraImplModel.eq(getServerVersion(), p)) return;
      this.modifying(true);
      ((OraRoot)getDelegate()).setServerVersion(p);
    }

    @Override
    public long getTablespacesHash() {
      return ((OraRoot)getDelegate()).getTablespacesHash();
    }

    @Override
    public void setTablespacesHash(long p) {
      if (this.getTablespacesHash() == p) return;
      this.modifying(true);
      ((OraRoot)getDelegate()).setTablespacesHash(p);
    }

    /**
     * Each root owns one id index, created with the root and exposed through
     * ModelIdIndex.Provider.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }
}
