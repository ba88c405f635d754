package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Redshift dialect. Every setter here follows one pattern: return
 * early when the value is unchanged, call modifying, then write through to the delegate. Because
 * of that early return, setting a value that is already stored never marks the element as
 * modified.
 */
final class RsImplModel extends BaseModel implements RsModel {

  static final class Database extends BaseRegularElement<RsDatabase> implements RsDatabase, ModelIdIndex.Provider {
    @Override
    public final boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public final void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public final boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public final void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public final long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public final void setObjectId(final long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      Database myParent = getDatabase();
      // The id index is keyed by object id. The element is unregistered under its old id before
      // the delegate changes, because after that step getObjectId() returns the new id and the old
      // entry could no longer be found. Registering again afterwards keeps one entry per element
      // under its current id.
      myParent.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      myParent.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public final boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public final void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // Unlike the other setters, this passes false to modifying. The substituted flag lives in
      // this field rather than in the delegate, so it is tracked differently from the persisted
      // properties.
      modifying(false);
      this.mySubstituted = substituted;
      // The field is assigned before the util call, so the helper sees the new flag value.
      RsGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    @Nullable
    public final PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is stored. Otherwise the reference is resolved
      // against this element's OWNER_REF metadata and cast to PgBaseRole.
      return ref == null ? null : (PgBaseRole)ref.resolve(this, Database.this.getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public final BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public final void setOwnerRef(@Nullable final BasicReference ref) {
      // The reference is simplified before it is compared, so two references that simplify to the
      // same value count as equal. In that case no modification is recorded. A null reference
      // stays null and clears the owner.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    /**
     * Each Database owns its own id index. Child elements such as Language register in the index
     * of their database, not in a model-wide one.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  /**
   * A leaf element: it has no families and no children. Its parent is always the Database that
   * owns its family.
   */
  static final class Language extends BaseRegularElement<RsLanguage> implements RsLanguage {
    @Override
    public final @NotNull ObjectKind getKind() {
      return ObjectKind.LANGUAGE;
    }

    private Language(@NotNull BaseFamily<Language> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public final @NotNull Database getParent() {
      // The owner of a Language family is always a Database, so this cast relies on the family
      // having been created under one.
      return (Database) getParentFamily().owner;
    }

    @Override
    public final @NotNull BaseNamingIdentifyingFamily<Language> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Language>) super.getParentFamily();
    }

    @Override
    public final @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the metadata's dataDeserializer. exportProperties, by
      // contrast, writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
    public final @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public final @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind have no relative order to this one, so 0 is returned. Only
      // another RsLanguage is passed on to the shared ordering.
      if (!(other instanceof RsLanguage)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsLanguage) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public final @Nullable BasicSchema getSchema() {
      RsDatabase entity = getDatabase();
      // Returns null when the language is not attached to a database.
      return entity != null ? entity.getSchema() : null;
    }

    @Override
    public final @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public final @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public final void setComment(@Nullable final String comment) {
      // RsImplModel.eq is used for the nullable string properties, so a null value can be compared
      // with a stored one.
      if (RsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public final @Nullable String getHandlerName() {
      return getDelegate().getHandlerName();
    }

    @Override
    public final void setHandlerName(@Nullable final String handlerName) {
      if (RsImplModel.eq(getHandlerName(), handlerName)) {
        return;
      }
      modifying(true);
      getDelegate().setHandlerName(handlerName);
    }

    @Override
    public final @Nullable String getHandlerSchema() {
      return getDelegate().getHandlerSchema();
    }

    @Override
    public final void setHandlerSchema(@Nullable final String handlerSchema) {
      if (RsImplModel.eq(getHandlerSchema(), handlerSchema)) {
        return;
      }
      modifying(true);
      getDelegate().setHandlerSchema(handlerSchema);
    }

    @Override
    public final @Nullable String getInlineHandlerName() {
      return getDelegate().getInlineHandlerName();
    }

    @Override
    public final void setInlineHandlerName(@Nullable final String inlineHandlerName) {
      if (RsImplModel.eq(getInlineHandlerName(), inlineHandlerName)) {
        return;
      }
      modifying(true);
      getDelegate().setInlineHandlerName(inlineHandlerName);
    }

    @Override
    public final @Nullable String getInlineHandlerSchema() {
      return getDelegate().getInlineHandlerSchema();
    }

    @Override
    public final void setInlineHandlerSchema(@Nullable final String inlineHandlerSchema) {
      if (RsImplModel.eq(getInlineHandlerSchema(), inlineHandlerSchema)) {
        return;
      }
      modifying(true);
      getDelegate().setInlineHandlerSchema(inlineHandlerSchema);
    }

    @Override
    public final @NotNull String getName() {
      final String name = getNameImpl();
      return name;
    }

    @Override
    public final void setName(@NotNull String name) {
      // The new name is checked first, so renaming to the same name does nothing and handleRename
      // is not called.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // old name to update lookups keyed by name.
      final String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public final boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public final void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public final boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public final void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public final boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public final void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public final long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public final void setObjectId(final long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // Same re-keying as in Database.setObjectId, but the index used here is that of the owning
      // database. The cast assumes the language belongs to a Database of this model.
      Database myParent = (Database) getDatabase();
      myParent.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      myParent.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public final boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public final void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public final long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public final void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public final boolean isTrusted() {
      return getDelegate().isTrusted();
    }

    @Override
    public final void setTrusted(final boolean trusted) {
      if (isTrusted() == trusted) {
        return;
      }
      modifying(true);
      getDelegate().setTrusted(trusted);
    }

    @Override
    public final @Nullable String getValidatorName() {
      return getDelegate().getValidatorName();
    }

    @Override
    public final void setValidatorName(@Nullable final String validatorName) {
      if (RsImplModel.eq(getValidatorName(), validatorName)) {
        return;
      }
      modifying(true);
      getDelegate().setValidatorName(validatorName);
    }

    @Override
    public final @Nullable String getValidatorSchema() {
      return getDelegate().getValidatorSchema();
    }

    @Override
    public final void setValidatorSchema(@Nullable final String validatorSchema) {
      if (RsImplModel.eq(getValidatorSchema(), validatorSchema)) {
        return;
      }
      modifying(true);
      getDelegate().setValidatorSchema(validatorSchema);
    }
  }
}
