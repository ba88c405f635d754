package com.intellij.database.dialects.db2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Role is a leaf: it owns no child families, so getChildren, getFamilies, getFamilyKinds and
   * familyOf are all empty or null, and hasChildren is always false.
   */
  static final class Role extends BaseRegularElement<Db2Role> implements Db2Role {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a role's parent family is cast to Root, so roles are expected to be created
      // only in a family owned by the root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Role> getParentFamily() {
      // Roles live in a family that is indexed by both name and object id; this cast relies on the
      // parent family having been created that way.
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Role)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate; the two paths must keep the same property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind are treated as equal in order (0) rather than compared.
      if (!(other instanceof Db2Role)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Role)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is checked for null even though getParent is declared not null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A role has no schema of its own; the schema is whatever the root reports, and it may be
      // null.
      Db2Root root = getRoot();
      return root != null ? root.getSchema() : null;
    }
    
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    
    @Override
    public @Nullable String getComment() {
      return (((Db2Role)getDelegate()).getComment());
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying(true) is only
      // signalled for a real change. The comparison here uses eq so that a null comment compares
      // cleanly.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((Db2Role)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name and the new one is read back from this element.
      String oldName = getName();
      ((Db2Role)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((Db2Role)getDelegate()).isNameQuoted());
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Role)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((Db2Role)getDelegate()).isNameScripted());
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Role)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((Db2Role)getDelegate()).isNameSurrogate());
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Role)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (((Db2Role)getDelegate()).getObjectId());
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database returned here is cast to Root, because the id index lives on the root.
      Root database = (Root)getDatabase();
      // The element is unregistered under its current id before that id changes, then registered
      // again under the new one. Doing the change first would unregister the wrong key and leave a
      // stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Role)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return (((Db2Role)getDelegate()).isOutdated());
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Role)getDelegate()).setOutdated(outdated);
    }
  }
  /**
   * A schema owns ten child families. The lists in getFamilyKinds, getFamilies and hasChildren
   * must name the same families, and the first two must keep the same order.
   */
  static final class Schema extends BaseRegularElement<Db2Schema> implements Db2Schema {
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews;
    private final BaseNamingIdentifyingFamily<Module> myModules;
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<Variable> myVariables;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    /**
     * This family is built in a field initializer, and the others in the constructor. Both run
     * after super(), so `this` is usable as owner in either place.
     */
    private final BaseNamingFamily<IndexExtension> myIndexExtensions = new BaseNamingFamily<>(this, ObjectKind.INDEX_EXTENSION, IndexExtension::new);
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myMatViews = new BaseNamingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      myModules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.PACKAGE, Module::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myVariables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VARIABLE, Variable::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      // Schemas sit in a family keyed by name only, unlike roles, whose family is also keyed by
      // object id.
      return (BaseNamingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Schema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are listed family by family, in the order given by getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Index i here must match family i in getFamilies. For example, OBJECT_TYPE is third and
      // pairs with myDefTypes, and PACKAGE is fourth and pairs with myModules.
      return Arrays.asList(ObjectKind.INDEX_EXTENSION, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VARIABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myIndexExtensions, myMatViews, myDefTypes, myModules, myRoutines, mySequences, mySynonyms, myTables, myVariables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // This is true as soon as any one of the ten families is non-empty.
      return !myIndexExtensions.isEmpty() || !myMatViews.isEmpty() || !myDefTypes.isEmpty() || !myModules.isEmpty() || !myRoutines.isEmpty() || !mySequences.isEmpty() || !mySynonyms.isEmpty() || !myTables.isEmpty() || !myVariables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2Schema)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Schema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // A schema is its own schema, unlike a role, which asks its root.
      return this;
    }
    
    @Override
    public @NotNull ModNamingFamily<? extends Db2IndexExtension> getIndexExtensions() {
      return myIndexExtensions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends Db2MatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2DefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Module> getModules() {
      return myModules;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Routine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Sequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Synonym> getSynonyms() {
      return mySynonyms;
    }

    @Override
    public @NotNull ModNamingFamily<? extends Db2Table> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends Db2Variable> getVariables() {
      return myVariables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends Db2View> getViews() {
      return myViews;
    }
  }
}
