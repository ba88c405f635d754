package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  /**
   * A group has no child families: getChildren, getFamilyKinds and getFamilies return empty
   * values, familyOf returns null, and hasChildren returns false.
   */
  static final class Group extends BaseRegularElement<RsGroup> implements RsGroup {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind group = ObjectKind.GROUP;
      if (group == null) {
        $$$reportNull$$$0(0);
      }
      return group;
    }

    private Group(@NotNull BaseFamily<Group> parentFamily, int iid) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, iid);
    }

    @NotNull
    @Override
    public Root getParent() {
      // The cast assumes the owner of the parent family is a Root; any other owner type throws
      // ClassCastException.
      Root theOwner = (Root)getParentFamily().owner;
      if (theOwner == null) {
        $$$reportNull$$$0(2);
      }
      return theOwner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Group> getParentFamily() {
      BaseNamingIdentifyingFamily namingIdentifyingFamily =
        (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (namingIdentifyingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return namingIdentifyingFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      RsRoot parent = getParent();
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
      ((RsGroup)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // This is the only place in Group that casts this to BasicModElement before calling the
      // util; Database passes this directly.
      JBIterable<? extends BasicModElement> basicModElementJBIterable = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (basicModElementJBIterable == null) {
        $$$reportNull$$$0(7);
      }
      return basicModElementJBIterable;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> objects = JBIterable.empty();
      if (objects == null) {
        $$$reportNull$$$0(8);
      }
      return objects;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> objectKinds = Collections.emptyList();
      if (objectKinds == null) {
        $$$reportNull$$$0(9);
      }
      return objectKinds;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> modFamilies = Collections.emptyList();
      if (modFamilies == null) {
        $$$reportNull$$$0(10);
      }
      return modFamilies;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind elementObjectKind) {
      if (elementObjectKind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // Delegates to identity(true), so strict identity is the default.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> dependencies = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (dependencies == null) {
        $$$reportNull$$$0(12);
      }
      return dependencies;
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }
      // Only another RsGroup is ordered through the util; any other element gets 0.
      if (!(element instanceof RsGroup)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsGroup)element);
    }

    @NotNull
    @Override
    public String identity(boolean strict) {
      String instance = RsGeneratedModelUtil.identity((BasicElement)this, strict);
      if (instance == null) {
        $$$reportNull$$$0(14);
      }
      return instance;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      RsGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, so the null branch is reached only if its null check does
      // not stop a null owner.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the root, not the parent. If getRoot returns null, the result is
      // null.
      final RsRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @NotNull
    @Override
    public List<Long> getMemberIds() {
      List<Long> memberIds = ((RsGroup)getDelegate()).getMemberIds();
      if (memberIds == null) {
        $$$reportNull$$$0(17);
      }
      return memberIds;
    }

    @Override
    public void setMemberIds(@Nullable List<Long> value) {
      // A null value throws NullPointerException here despite @Nullable, since isEmpty is called
      // before any check. Setting an empty list over an empty list is a no-op and does not mark
      // the element modified.
      if (value.isEmpty() && getMemberIds().isEmpty()) {
        return;
      }
      // modifying(true) runs before the delegate is changed, so the change is recorded against the
      // state before the write.
      modifying(true);
      ((RsGroup)getDelegate()).setMemberIds(value);
    }

    /**
     * Arrays.asList wraps the varargs array, so calling this with no arguments passes an empty
     * list. That empty list is then a no-op when the current member list is also empty.
     */
    @Override
    public void setMemberIds(Long... values) {
      setMemberIds(Arrays.asList(values));
    }

    @NotNull
    @Override
    public String getName() {
      String rawNameImpl = getNameImpl();
      if (rawNameImpl == null) {
        $$$reportNull$$$0(18);
      }
      return rawNameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(19);
      }
      // Renaming to the current name returns early, so no modification is recorded and
      // handleRename is not called.
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // The old name must be read after the equality check but before the delegate is updated,
      // because handleRename needs the name the element had before the change.
      String oldName = getName();
      ((RsGroup)getDelegate()).setName(value);
      // Runs only after the delegate holds the new name, so both the old and the new name are
      // available to it.
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsGroup)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Every boolean and long setter in this class returns early on an unchanged value, so only
      // real changes call modifying(true).
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsGroup)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsGroup)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return ((RsGroup)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setObjectId(value);
    }

    @Override
    public boolean isOutdated() {
      return ((RsGroup)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setOutdated(value);
    }
  }

  static final class Database extends BaseRegularElement<RsDatabase> implements RsDatabase, ModelIdIndex.Provider {
    /**
     * This field is set to false and is never read or written by any code in this class.
     */
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;
    private final BaseNamingIdentifyingFamily<ExternalSchema> myExternalSchemas;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind database = ObjectKind.DATABASE;
      if (database == null) {
        $$$reportNull$$$0(0);
      }
      return database;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int iid) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      // The families are created after super(...), so each one is bound to this Database as its
      // owner. Each family builds its elements through the given constructor reference.
      super(parentFamily, iid);
      myCasts = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CAST, Cast::new);
      myExternalSchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXTERNAL_SCHEMA, ExternalSchema::new);
      myLanguages = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LANGUAGE, Language::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @NotNull
    @Override
    public Root getParent() {
      Root theOwner = (Root)getParentFamily().owner;
      if (theOwner == null) {
        $$$reportNull$$$0(2);
      }
      return theOwner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      BaseNamingIdentifyingFamily namingIdentifyingFamily =
        (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (namingIdentifyingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return namingIdentifyingFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      RsRoot parent = getParent();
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
      ((RsDatabase)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Same asymmetry as in Group: import uses the deserializer from the meta object, and export
      // uses the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> basicModElementJBIterable = RsGeneratedModelUtil.getDasChildren(this, kind);
      if (basicModElementJBIterable == null) {
        $$$reportNull$$$0(7);
      }
      return basicModElementJBIterable;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family returned by getFamilies into one iterable, so children come grouped
      // by family: casts, external schemas, languages, then schemas.
      JBIterable<@NotNull ? extends BasicModElement> objects = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (objects == null) {
        $$$reportNull$$$0(8);
      }
      return objects;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies and familyOf; adding a family
      // means updating all three.
      List<ObjectKind> asList =
        Arrays.asList(ObjectKind.CAST, ObjectKind.EXTERNAL_SCHEMA, ObjectKind.LANGUAGE, ObjectKind.SCHEMA);
      if (asList == null) {
        $$$reportNull$$$0(9);
      }
      return asList;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Same order as getFamilyKinds, so index i of one list matches index i of the other.
      List<? extends ModFamily<? extends BasicModElement>> modFamilies =
        Arrays.asList(myCasts, myExternalSchemas, myLanguages, mySchemas);
      if (modFamilies == null) {
        $$$reportNull$$$0(10);
      }
      return modFamilies;
    }

    /**
     * Returns null for any kind other than the four family kinds, including DATABASE and GROUP.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind elementObjectKind) {
      if (elementObjectKind == null) {
        $$$reportNull$$$0(21);
      }
      if (elementObjectKind == ObjectKind.CAST) {
        return myCasts;
      }
      if (elementObjectKind == ObjectKind.EXTERNAL_SCHEMA) {
        return myExternalSchemas;
      }
      if (elementObjectKind == ObjectKind.LANGUAGE) {
        return myLanguages;
      }
      if (elementObjectKind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsCast> getCasts() {
      // The local copy shadows the field only to run the null check; the field is final and is set
      // in the constructor.
      BaseNamingIdentifyingFamily myCasts = this.myCasts;
      if (myCasts == null) {
        $$$reportNull$$$0(17);
      }
      return myCasts;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsExternalSchema> getExternalSchemas() {
      BaseNamingIdentifyingFamily myExternalSchemas = this.myExternalSchemas;
      if (myExternalSchemas == null) {
        $$$reportNull$$$0(18);
      }
      return myExternalSchemas;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsLanguage> getLanguages() {
      BaseNamingIdentifyingFamily myLanguages = this.myLanguages;
      if (myLanguages == null) {
        $$$reportNull$$$0(19);
      }
      return myLanguages;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsSchema> getSchemas() {
      BaseNamingIdentifyingFamily mySchemas = this.mySchemas;
      if (mySchemas == null) {
        $$$reportNull$$$0(20);
      }
      return mySchemas;
    }

    /**
     * True as soon as any one of the four families has an element; the families are checked in the
     * same order getFamilies lists them.
     */
    public boolean hasChildren() {
      return !myCasts.isEmpty() || !myExternalSchemas.isEmpty() || !myLanguages.isEmpty() || !mySchemas.isEmpty();
    }

    /**
     * A database is not inside any schema, so this is always null.
     */
    @Nullable
    @Override
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * A database is its own database, which ends the getDatabase chain that child elements walk
     * upward.
     */
    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> dependencies = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (dependencies == null) {
        $$$reportNull$$$0(12);
      }
      return dependencies;
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not an RsDatabase gets 0, so it sorts as equal to this database.
      if (!(element instanceof RsDatabase)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsDatabase)element);
    }

    @NotNull
    @Override
    public String identity(boolean strict) {
      String instance = RsGeneratedModelUtil.identity((BasicElement)this, strict);
      if (instance == null) {
        $$$reportNull$$$0(14);
      }
      return instance;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return ((RsDatabase)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // RsImplModel.eq compares the values, so replacing a null comment with null, or a comment
      // with an equal string, records no modification.
      if (RsImplModel.eq(getComment(), value)) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setComment(value);
    }

    @Override
    public boolean isCurrent() {
      return ((RsDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean value) {
      // The current flag is stored on the delegate and follows the same rule: setting an unchanged
      // value records nothing.
      if (isCurrent() == value) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setCurrent(value);
    }

    @NotNull
    @Override
    public Grants<PgObjectGrant> getGrants() {
      Grants<PgObjectGrant> grants = ((RsDatabase)getDelegate()).getGrants();
      if (grants == null) {
        $$$reportNull$$$0(22);
      }
      return grants;
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> value) {
      if (value == null) {
        $$$reportNull$$$0(23);
      }
      // Grants are compared with equals, so an equal but distinct Grants instance leaves the
      // element unmodified.
      if (getGrants().equals(value)) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setGrants(value);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return ((RsDatabase)getDelegate()).getIntrospectionStateNumber();
    }

    /**
     * A value equal to the stored state number is ignored, so writing the same number again does
     * not mark the database modified.
     */
    @Override
    public void setIntrospectionStateNumber(long value) {
      if (getIntrospectionStateNumber() == value) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setIntrospectionStateNumber(value);
    }

    @NotNull
    @Override
    public String getName() {
      String rawNameImpl = getNameImpl();
      if (rawNameImpl == null) {
        $$$reportNull$$$0(24);
      }
      return rawNameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(25);
      }
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // Captured before the delegate write for the same reason as in Group.setName: handleRename
      // receives the name being replaced.
      String oldName = getName();
      ((RsDatabase)getDelegate()).setName(value);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setNameQuoted(value);
    }
  }

}
