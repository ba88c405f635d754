package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
import com.intellij.database.model.meta.BasicMetaReference;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

@SuppressWarnings("unchecked")
final class ExaImplModel extends BaseModel implements ExaModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {
    static final BasicMetaReference<ExaRoot, ?> _REFERENCES[] = null;

    static final class LightRole extends BaseModel.LightBaseRegularElement implements ExaRole {
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      @Override
      public @Nullable Root getParent() {
        // A role here has no parent, database or schema, so callers walking upward get null and
        // must handle it.
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<ExaRole> getParentFamily() {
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

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;

      /**
       * The stored hash is only held here; whatever sets it is responsible for keeping it
       * consistent with the element's state.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // Roles are only ordered against other roles; any other kind compares as 0.
        return other instanceof ExaRole ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRole)other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: bit 0 system, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16)
        | prepareCompact(compactBoolean(false), 3, 8)
        | prepareCompact(compactBoolean(false), 2, 4)
        | prepareCompact(compactBoolean(false), 1, 2)
        | prepareCompact(compactBoolean(false), 0, 1));
      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        // Setters fail once the model is frozen, so mutation must happen before freezing.
        checkFrozen();
        // Strings pass through the model's deduplication so equal names and comments share one
        // instance across many elements.
        myComment = deduplicateNullable(comment);
      }

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Each flag occupies one bit of _compact0: the shift is the bit index and the mask is 1
        // shifted by that index, e.g. shift 2 with mask 4 is name quoted. A new flag must take an
        // unused pair, and bits 5 to 7 are the only room left before the byte needs widening.
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // The result is cast back to byte, so a mask above 128 would silently lose the flag.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 2);
      }

      @Override
      public boolean isSystem() {
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setSystem(boolean system) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(system), 0, 1);
      }

      /**
       * Roles never have children, which matches the empty family lists above.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", export(comment));
        String name = getName();
        // The placeholder NO_NAME is never exported, so import sees a missing "Name" and restores
        // it as NO_NAME; exporting it would make round trips unequal.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", export(name));
        boolean nameQuoted = isNameQuoted();
        // Only true flags are written because import treats an absent key as false, which keeps
        // the output short and still reproduces the same state.
        if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", export(outdated));
        boolean system = isSystem();
        if (system) consumer.accept("System", export(system));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every setter is called whether or not its key is present, so importing onto an existing
       * role resets any missing property to its default instead of keeping the old value. Each
       * setter checks frozen first, so importing into a frozen role fails.
       */
      static void importProperties(@NotNull ExaRole _obj, @NotNull NameValueGetter<String> _properties) {
        String comment = _properties.get("Comment");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String system = _properties.get("System");
        // A missing "Comment" clears the comment to null, matching the null default declared in
        // _PROPERTIES.
        _obj.setComment(comment != null ? importString(comment) : null);
        _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
        _obj.setSystem(system != null ? importBoolean(system) : false);
      }

      /**
       * The defaults here must match the field initialisers and the fallbacks in importProperties;
       * if they differ, a freshly built role and an imported one with no keys will not compare
       * equal. Outdated and System are the only entries whose last argument is true.
       */
      static final BasicMetaProperty<ExaRole, ?> _PROPERTIES[] = new BasicMetaProperty[]{
        new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
        new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
        new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
        new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
        new BasicMetaProperty<>(SYSTEM, false, ExaGrantee::isSystem, ExaGrantee::setSystem, true),
      };

      @SuppressWarnings("MismatchedReadAndWriteOfArray")
      static final BasicMetaReference<ExaRole, ?> _REFERENCES[] = null;

      /**
       * LightRole::new creates blank roles and LightRole::importProperties fills them, so the
       * static importer must stay in step with exportProperties key by key.
       */
      static BasicMetaObject<ExaRole> META = new BasicMetaObject<>(
        ObjectKind.ROLE, ExaRole.class,
        LightRole::new, LightRole::importProperties,
        _PROPERTIES, _REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<ExaRole> getMetaObject() {
        return META;
      }
    }
  }

  /**
   * The model meta starts from the root's META, which ties the Exasol model to this root
   * definition.
   */
  public static final BasicMetaModel<ExaModel> META =
    new BasicMetaModel<>(Dbms.EXASOL, LightRoot.META, ExaModel.class, ExaImplModel::new);
}
