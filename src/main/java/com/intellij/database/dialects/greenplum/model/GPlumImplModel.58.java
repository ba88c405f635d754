package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation of Greenplum elements. Each element keeps its state in a delegate and
 * records modifications before writing through to it.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class Cast extends BaseModel.BaseRegularElement<GPlumCast> implements GPlumCast {
  }

  /**
   * A language is a leaf element under a database. Every property lives in the GPlumLanguage
   * delegate, and its setters skip writes when the value is unchanged.
   */
  static final class Language extends BaseModel.BaseRegularElement<GPlumLanguage> implements GPlumLanguage {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.LANGUAGE;
    }

    private Language(@NotNull BaseModel.BaseFamily<Language> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The owner of a language's parent family is cast to Database, so a language can only live
      // directly under a database.
      return (Database) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<Language> getParentFamily() {
      // The narrowing cast holds only if the language was created through a naming-identifying
      // family, as the Database owner is expected to do.
      return (BaseModel.BaseNamingIdentifyingFamily<Language>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumLanguage) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, unlike
      // exportProperties above.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity includes the surrogate part. Call identity(false) to leave it
      // out.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another language is ranked. Any other element compares as equal (0), so mixed kinds
      // keep their relative order.
      if (!(other instanceof GPlumLanguage)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is taken from the owning database, so a language without a database has no
      // schema and this returns null.
      GPlumDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GPlumLanguage) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter leaves an unchanged value alone. Assigning the current value, including null
      // to null when eq treats them as equal, records no modification.
      if (GPlumImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public String getHandlerName() {
      return ((GPlumLanguage) getDelegate()).getHandlerName();
    }

    @Override
    public void setHandlerName(@Nullable String handlerName) {
      if (GPlumImplModel.eq(getHandlerName(), handlerName)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setHandlerName(handlerName);
    }

    @Override
    @Nullable
    public String getHandlerSchema() {
      return ((GPlumLanguage) getDelegate()).getHandlerSchema();
    }

    @Override
    public void setHandlerSchema(@Nullable String handlerSchema) {
      if (GPlumImplModel.eq(getHandlerSchema(), handlerSchema)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setHandlerSchema(handlerSchema);
    }

    @Override
    @Nullable
    public String getInlineHandlerName() {
      return ((GPlumLanguage) getDelegate()).getInlineHandlerName();
    }

    @Override
    public void setInlineHandlerName(@Nullable String inlineHandlerName) {
      if (GPlumImplModel.eq(getInlineHandlerName(), inlineHandlerName)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setInlineHandlerName(inlineHandlerName);
    }

    @Override
    @Nullable
    public String getInlineHandlerSchema() {
      return ((GPlumLanguage) getDelegate()).getInlineHandlerSchema();
    }

    @Override
    public void setInlineHandlerSchema(@Nullable String inlineHandlerSchema) {
      if (GPlumImplModel.eq(getInlineHandlerSchema(), inlineHandlerSchema)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setInlineHandlerSchema(inlineHandlerSchema);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name returns early, so no modification is recorded and handleRename
      // is not called.
      if (getName().equals(name)) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the change is announced before any
      // state moves. This holds for every setter below.
      modifying(true);
      // The old name is captured before the delegate is changed, because handleRename needs the
      // name the element was known by until now.
      String oldName = getName();
      ((GPlumLanguage) getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumLanguage) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean and long setters compare with ==, so writing the current value is a no-op just
      // like the string setters.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumLanguage) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumLanguage) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumLanguage) getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // the database index is keyed by object id, so re-register under the new id
      Database database = (Database) getDatabase();
      // Unregistering must happen before the delegate takes the new id, because getObjectId()
      // still returns the old id here. Swapping these lines would leave the old id in the index
      // pointing at this element.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumLanguage) getDelegate()).setObjectId(objectId);
      // This reads the new id, so the element is now found under the id it reports.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumLanguage) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumLanguage) getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isTrusted() {
      return ((GPlumLanguage) getDelegate()).isTrusted();
    }

    @Override
    public void setTrusted(boolean trusted) {
      if (isTrusted() == trusted) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setTrusted(trusted);
    }

    @Override
    @Nullable
    public String getValidatorName() {
      return ((GPlumLanguage) getDelegate()).getValidatorName();
    }

    @Override
    public void setValidatorName(@Nullable String validatorName) {
      if (GPlumImplModel.eq(getValidatorName(), validatorName)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setValidatorName(validatorName);
    }

    @Override
    @Nullable
    public String getValidatorSchema() {
      return ((GPlumLanguage) getDelegate()).getValidatorSchema();
    }

    @Override
    public void setValidatorSchema(@Nullable String validatorSchema) {
      if (GPlumImplModel.eq(getValidatorSchema(), validatorSchema)) {
        return;
      }
      modifying(true);
      ((GPlumLanguage) getDelegate()).setValidatorSchema(validatorSchema);
    }
  }

  /**
   * A schema under a database that owns one naming-identifying family per child kind.
   */
  static final class Schema extends BaseModel.BaseRegularElement<GPlumSchema> implements GPlumSchema {

    private boolean mySubstituted = false;

    private final BaseModel.BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseModel.BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseModel.BaseNamingIdentifyingFamily<LocalTable> myTables;
    private final BaseModel.BaseNamingIdentifyingFamily<ExternalTable> myExternalTables;
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignTable> myForeignTables;
    private final BaseModel.BaseNamingIdentifyingFamily<View> myViews;
    private final BaseModel.BaseNamingIdentifyingFamily<MatView> myMatViews;
    private final BaseModel.BaseNamingIdentifyingFamily<Routine> myRoutines;
    /**
     * Aggregates and collations are created in field initializers. These run before the
     * constructor body, so they exist before the other families are built below.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<Aggregate> myAggregates = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.AGGREGATE, Aggregate::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Operator> myOperators;
    private final BaseModel.BaseNamingIdentifyingFamily<Collation> myCollations = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.COLLATION, Collation::new);
    private final BaseModel.BaseNamingIdentifyingFamily<OperatorFamily> myOperatorFamilies;
    private final BaseModel.BaseNamingIdentifyingFamily<OperatorClass> myOperatorClasses;

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseModel.BaseFamily<Schema> parentFamily, int entityId) {
      // Each family is bound to this schema and to one object kind. External tables are registered
      // under FOREIGN_TABLE and foreign tables under VIRTUAL_TABLE, so lookups by kind reach them
      // through those kinds.
      super(parentFamily, entityId);
      myExternalTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ExternalTable::new);
      myMatViews = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
      myDefTypes = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      myOperators = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR, Operator::new);
      myOperatorClasses = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR_CLASS, OperatorClass::new);
      myOperatorFamilies = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR_FAMILY, OperatorFamily::new);
      myRoutines = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySequences = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      myTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, LocalTable::new);
      myViews = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
      myForeignTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.VIRTUAL_TABLE, ForeignTable::new);
    }

    @Override
    @NotNull
    public Database getParent() {
      // As with languages, the owner of a schema's parent family is always cast to Database.
      return (Database) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Schema>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumSchema) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  }

}
