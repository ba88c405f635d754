package com.intellij.database.dialects.db2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

final static class IndexExtension extends BaseRegularElement<Db2IndexExtension> implements Db2IndexExtension {
    /**
     * Arguments sit in a positioning family, so their order is kept; search methods sit in an
     * identifying family instead.
     */
    private final BasePositioningNamingFamily<IndexExtensionArgument> myIndexExtensionArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, IndexExtensionArgument::new);
    private final BaseNamingIdentifyingFamily<IndexSearchMethod> myIndexSearchMethods =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX_SEARCH_METHOD, IndexSearchMethod::new);

    private IndexExtension(@NotNull BaseFamily<IndexExtension> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX_EXTENSION;
    }

    @NotNull
    public Schema getParent() {
      // The owner of the parent family must be a Schema; any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<IndexExtension> getParentFamily() {
      // This cast holds only while the element lives in a naming family, even though the
      // constructor accepts any BaseFamily.
      return (BaseNamingFamily<IndexExtension>)super.getParentFamily();
    }

    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2IndexExtension) getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: all arguments first, then all
      // search methods.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies and in step with familyOf, so each kind
      // lines up with its family.
      return Arrays.asList(ObjectKind.ARGUMENT, ObjectKind.INDEX_SEARCH_METHOD);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myIndexExtensionArguments, myIndexSearchMethods);
    }

    public boolean hasChildren() {
      // Checks each family for emptiness instead of building the flattened children iterable.
      return !myIndexExtensionArguments.isEmpty() || !myIndexSearchMethods.isEmpty();
    }

    @Nullable
    public String getRealName() {return Db2GeneratedModelUtil.getRealName(this);}

    @Nullable
    public String getNaturalName() {return Db2GeneratedModelUtil.getNaturalName(this);}

    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind gets 0, so it is unordered relative to this one rather than
      // placed before or after it.
      return (other instanceof Db2IndexExtension) ?
             Db2GeneratedModelUtil.getDisplayOrder(this, (Db2IndexExtension) other) :
             0;
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() { return Db2GeneratedModelUtil.getDisplayName(this);}

    @NotNull
    public List<SourceError> getErrors() {return Db2GeneratedModelUtil.getErrors(this);}

    public void setErrors(@NotNull List<SourceError> errors) {Db2GeneratedModelUtil.setErrors(this, errors);}

    /**
     * The varargs array is wrapped by Arrays.asList, giving a fixed-size list backed by that
     * array; no arguments gives an empty list.
     */
    public void setErrors(SourceError... errors){ setErrors(Arrays.asList(errors)); }

    public boolean isInvalid() {return Db2GeneratedModelUtil.isInvalid(this);}

    public void setInvalid(boolean invalid) {Db2GeneratedModelUtil.setInvalid(this, invalid);}

    public boolean isObfuscated() {return Db2GeneratedModelUtil.isObfuscated(this);}

    public void setObfuscated(boolean obfuscated) {Db2GeneratedModelUtil.setObfuscated(this, obfuscated);}

    public boolean isWithDebugInfo() {return Db2GeneratedModelUtil.isWithDebugInfo(this);}

    public void setWithDebugInfo(boolean withDebugInfo) {Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);}

    public boolean isAutoCreated() {return Db2GeneratedModelUtil.getAutoCreated(this);}

    @Override
    @Nullable
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    public ModPositioningNamingFamily<? extends Db2IndexExtensionArgument> getIndexExtensionArguments() {
      return myIndexExtensionArguments;
    }

    @NotNull
    public ModNamingIdentifyingFamily<? extends Db2IndexSearchMethod> getIndexSearchMethods() {
      return myIndexSearchMethods;
    }

    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than the two listed has no family here, so callers must handle null.
      if (kind == ObjectKind.ARGUMENT) return myIndexExtensionArguments;
      if (kind == ObjectKind.INDEX_SEARCH_METHOD) return myIndexSearchMethods;
      return null;
    }

    @Nullable
    public String getComment() {
      return ((Db2IndexExtension)getDelegate()).getComment();
    }

    public void setComment(@Nullable String comment) {
      // Equal values return early, so modifying(true) runs only for a real change; null compares
      // equal to null here.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setComment(comment);
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String name) {
      // A same-name call returns before modifying(true), so it never marks the element changed or
      // triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name is captured before the delegate changes, because handleRename needs the
      // old value alongside the new one.
      final String old = getName();
      ((Db2IndexExtension)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, old);
    }

    public boolean isNameQuoted() {
      return ((Db2IndexExtension)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      // Like the other setters, an unchanged value returns before modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((Db2IndexExtension)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((Db2IndexExtension)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isOutdated() {
      return ((Db2IndexExtension)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setOutdated(outdated);
    }

    public int getSourceTextLength() {
      return ((Db2IndexExtension)getDelegate()).getSourceTextLength();
    }

    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((Db2IndexExtension)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

}
