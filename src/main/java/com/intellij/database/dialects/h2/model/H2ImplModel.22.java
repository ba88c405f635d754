package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2,
                                                                          LightRoot.META,
                                                                          H2Model.class,
                                                                          s -> new H2ImplModel((ModelTextStorage)s));

  static final class LightRoot extends LightBaseRoot implements H2Root {
    /**
     * The root declares no references; the null array is passed as is to the meta object.
     */
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
    }

    static BasicMetaObject<H2Root> META =
      new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, LightDatabase.META);

    @Override
    public @NotNull BasicMetaObject<H2Root> getMetaObject() {
      return META;
    }
  }

  static final class Root extends BaseRoot<H2Root> implements H2Root {
    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.ROOT;}

    /**
     * The family builds new Database elements with this root as their owner.
     */
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    private Root(@NotNull H2ImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Property values are held by the delegate, so export goes straight to it and the getters
     * below read from it as well.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Root)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than set field by field,
      // so the mapping lives in one place with LightRoot.META.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the union of all families, which here means the databases only.
      JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds as getFamilies and familyOf, which hold only the database family.
      List<ObjectKind> list = Collections.singletonList(ObjectKind.DATABASE);
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.singletonList(myDatabases);
      return list;
    }

    /**
     * True once at least one database exists under this root.
     */
    public boolean hasChildren() {
      return !myDatabases.isEmpty();
    }


    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      String s = identity(true);
      return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }


    /**
     * Returns 0 for any element that is not an H2 root, so only roots are ordered against each
     * other.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof H2Root)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Root)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      String s = H2GeneratedModelUtil.identity(this, includingSurrogate);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // The root always reports upper casing, whatever value setDefaultCasing receives.
      Casing casing = BasicNamespace.UPPER_CASING;
      return casing;
    }

    // The root always uses upper casing, so the value is ignored.
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A root without a parent has no database, so this yields null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // The full root reports the light root's meta object, so both forms share one property and
      // reference description, including the deserializer used by importProperties.
      BasicMetaObject basicMetaObject = LightRoot.META;
      return basicMetaObject;
    }

    @Override
    public @NotNull ModNamingFamily<? extends H2Database> getDatabases() {
      BaseNamingFamily myDatabases = this.myDatabases;
      return myDatabases;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // DATABASE is the only child kind of the root; every other kind yields null.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      Dbms dbms = ((H2Root)getDelegate()).getDbms();
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change; the check must stay before that call.
      if (getDbms().equals(dbms)) return;
      // modifying(true) is called before the delegate is written, so the change is registered
      // while the old value is still in the delegate.
      modifying(true);
      ((H2Root)getDelegate()).setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((H2Root)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Level may be null, so the comparison goes through eq rather than equals to treat two nulls
      // as equal and skip the write.
      if (H2ImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((H2Root)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Root)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Root)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return ((H2Root)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // A null server version is allowed; eq makes null-to-null a no-op like any other unchanged
      // value.
      if (H2ImplModel.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((H2Root)getDelegate()).setServerVersion(serverVersion);
    }
  }
}
