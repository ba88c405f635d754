package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model element classes for Derby synonyms and alias types; each element stores its state in a
 * delegate and routes derived values through DerbyGeneratedModelUtil.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {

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
