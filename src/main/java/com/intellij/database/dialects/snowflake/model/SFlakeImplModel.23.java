package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * The factory casts the storage it is given, so this meta model only works with a
   * ModelTextStorage.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class,
    storage -> new SFlakeImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot
  {
    @Override
    public @NotNull BasicMetaObject<SFlakeRoot> getMetaObject() {
      return META;
    }

    /**
     * The array lists the kinds that can sit under the root: databases, roles, users and
     * warehouses.
     */
    static BasicMetaObject<SFlakeRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, SFlakeRoot.class, LightRoot::new, LightRoot::importProperties,
                                                                    LightRoot._PROPERTIES, LightRoot._REFERENCES,
                                                                    new BasicMetaObject[]{
        LightDatabase.META,
        LightRole.META,
        LightUser.META,
        LightWarehouse.META
     });

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * A warehouse is a leaf. It has no families, no child kinds in META and no references, and
     * hasChildren is always false.
     */
    static final class LightWarehouse extends LightBaseRegularElement implements SFlakeWarehouse {

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.WAREHOUSE;
      }

      /**
       * A warehouse is a direct child of the root in this model, but it reports no parent and no
       * parent family. It also has no database or schema.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<SFlakeWarehouse> getParentFamily() {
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

      /**
       * The stored hash is kept only through setStoredHashCode and is 0 until that is called.
       */
      private int myHashCode;

      protected void setStoredHashCode(int h) {
        myHashCode = h;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors(this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Elements that are not warehouses all rank 0, and only warehouse pairs are ordered by the
       * utility.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
        return !(o instanceof SFlakeWarehouse) ? 0 : SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeWarehouse)o);
      }

      @Override
      public @NotNull String identity(boolean includeSurrogate) {
        return SFlakeGeneratedModelUtil.identity(this, includeSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Each flag owns a single bit of this byte. The second argument is the bit offset and the
       * third is the mask at that offset, e.g. isNameSurrogate sits at offset 4 with mask 16.
       * autoResume is the only flag that starts true, matching its default in _PROPERTIES and in
       * importProperties. Any new flag must use an unused offset, and a byte holds eight at most.
       */
      private byte compactFlags = (byte) (
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | /* isNameSurrogate */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | /* isNameScripted */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | /* isNameQuoted */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | /* isOutdated */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 1)); /* autoResume */

      @Override
      public boolean isAutoResume() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 0, 1));
      }

      /**
       * Setters check the frozen state first, so a frozen element is never partly changed. The
       * call writes only bit 0 of compactFlags and leaves the other flags as they are.
       */
      @Override
      public void setAutoResume(boolean autoResume) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(autoResume), 0, 1);
      }

      /**
       * Zero is the default and is not exported. Any other value, including a negative one, is
       * stored and exported as is.
       */
      private int myAutoSuspend = 0;

      @Override
      public int getAutoSuspend() {
        return myAutoSuspend;
      }

      @Override
      public void setAutoSuspend(int autoSuspend) {
        checkFrozen();
        myAutoSuspend = autoSuspend;
      }

      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }

      /**
       * The field starts as NO_NAME instead of null, which keeps getName non-null before any name
       * is set.
       */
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      private @Nullable String myResourceMonitor = null;

      @Override
      public @Nullable String getResourceMonitor() {
        return myResourceMonitor;
      }

      @Override
      public void setResourceMonitor(@Nullable String resourceMonitor) {
        checkFrozen();
        myResourceMonitor = deduplicateNullable(resourceMonitor);
      }

      private @Nullable String mySize = null;

      @Override
      public @Nullable String getSize() {
        return mySize;
      }

      @Override
      public void setSize(@Nullable String size) {
        checkFrozen();
        mySize = deduplicateNullable(size);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written, so the defaults here must match
       * the _PROPERTIES table and the fallbacks in importProperties. If they drift apart, an
       * export followed by an import silently changes the value.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean autoResume = isAutoResume();
        // AutoResume defaults to true, so it is written only when it is false, unlike the other
        // flags, which are written only when true.
        if (!autoResume)
          consumer.accept("AutoResume", PropertyConverter.export(autoResume));
        int autoSuspend = getAutoSuspend();
        if (autoSuspend != 0)
          consumer.accept("AutoSuspend", PropertyConverter.export(autoSuspend));
        String comment = getComment();
        if (comment != null)
          consumer.accept("Comment", PropertyConverter.export(comment));
        String name = getName();
        // NO_NAME is the default name, so an unnamed warehouse exports no Name entry. On import,
        // the missing entry restores NO_NAME.
        if (name != null && !eq(name, ModelConsts.NO_NAME))
          consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted)
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted)
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate)
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated)
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        String resourceMonitor = getResourceMonitor();
        if (resourceMonitor != null)
          consumer.accept("ResourceMonitor", PropertyConverter.export(resourceMonitor));
        String size = getSize();
        if (size != null)
          consumer.accept("Size", PropertyConverter.export(size));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * The second argument of each entry is the property default. AUTO_RESUME is true, and every
       * other boolean is false.
       */
      final static BasicMetaProperty<SFlakeWarehouse, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTO_RESUME, true, (e) -> ((SFlakeWarehouse) e).isAutoResume(), (e,v) -> ((SFlakeWarehouse) e).setAutoResume((Boolean) v), false),
          new BasicMetaProperty(AUTO_SUSPEND, 0, (e) -> ((SFlakeWarehouse) e).getAutoSuspend(), (e,v) -> ((SFlakeWarehouse) e).setAutoSuspend((Integer) v), false),
          new BasicMetaProperty(COMMENT, null, (e) -> ((SFlakeWarehouse) e).getComment(), (e,v) -> ((SFlakeWarehouse) e).setComment((String) v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (e) -> ((SFlakeWarehouse) e).getName(), (e,v) -> ((SFlakeWarehouse) e).setName((String) v), false),
          new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((SFlakeWarehouse) e).isNameQuoted(), (e,v) -> ((SFlakeWarehouse) e).setNameQuoted((Boolean) v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((SFlakeWarehouse) e).isNameScripted(), (e,v) -> ((SFlakeWarehouse) e).setNameScripted((Boolean) v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((SFlakeWarehouse) e).isNameSurrogate(), (e,v) -> ((SFlakeWarehouse) e).setNameSurrogate((Boolean) v), false),
          new BasicMetaProperty(OUTDATED, false, (e) -> ((SFlakeWarehouse) e).isOutdated(), (e,v) -> ((SFlakeWarehouse) e).setOutdated((Boolean) v), true),
          new BasicMetaProperty(RESOURCE_MONITOR, null, (e) -> ((SFlakeWarehouse) e).getResourceMonitor(), (e,v) -> ((SFlakeWarehouse) e).setResourceMonitor((String) v), false),
          new BasicMetaProperty(SIZE, null, (e) -> ((SFlakeWarehouse) e).getSize(), (e,v) -> ((SFlakeWarehouse) e).setSize((String) v), false)
      };

      final static BasicMetaReference<SFlakeWarehouse, ?>[] _REFERENCES = null;

      /**
       * Every setter runs even when its key is absent, so an import resets unlisted properties to
       * their defaults rather than keeping the current values. The setters call checkFrozen, so a
       * frozen element rejects the import.
       */
      static void importProperties(@NotNull SFlakeWarehouse _obj, @NotNull NameValueGetter<String> _properties) {
        String autoResumeProp = _properties.get("AutoResume");
        String autoSuspendProp = _properties.get("AutoSuspend");
        String commentProp = _properties.get("Comment");
        String nameProp = _properties.get("Name");
        String nameQuotedProp = _properties.get("NameQuoted");
        String nameScriptedProp = _properties.get("NameScripted");
        String nameSurrogateProp = _properties.get("NameSurrogate");
        String outdatedProp = _properties.get("Outdated");
        String resourceMonitorProp = _properties.get("ResourceMonitor");
        String sizeProp = _properties.get("Size");
        // These fallbacks must stay equal to the defaults in _PROPERTIES and to the skip
        // conditions in exportProperties.
        _obj.setAutoResume(autoResumeProp != null ? PropertyConverter.importBoolean(autoResumeProp) : true);
        _obj.setAutoSuspend(autoSuspendProp != null ? PropertyConverter.importInt(autoSuspendProp) : 0);
        _obj.setComment(commentProp != null ? PropertyConverter.importString(commentProp) : null);
        _obj.setName(nameProp != null ? PropertyConverter.importString(nameProp) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuotedProp != null ? PropertyConverter.importBoolean(nameQuotedProp) : false);
        _obj.setNameScripted(nameScriptedProp != null ? PropertyConverter.importBoolean(nameScriptedProp) : false);
        _obj.setNameSurrogate(nameSurrogateProp != null ? PropertyConverter.importBoolean(nameSurrogateProp) : false);
        _obj.setOutdated(outdatedProp != null ? PropertyConverter.importBoolean(outdatedProp) : false);
        _obj.setResourceMonitor(resourceMonitorProp != null ? PropertyConverter.importString(resourceMonitorProp) : null);
        _obj.setSize(sizeProp != null ? PropertyConverter.importString(sizeProp) : null);
      }

      /**
       * The last argument is null because a warehouse has no child kinds.
       */
      static BasicMetaObject<SFlakeWarehouse> META = new BasicMetaObject<>(ObjectKind.WAREHOUSE, SFlakeWarehouse.class,
        LightWarehouse::new, (LightWarehouse::importProperties), _PROPERTIES, _REFERENCES, null);
    }
  }
}
