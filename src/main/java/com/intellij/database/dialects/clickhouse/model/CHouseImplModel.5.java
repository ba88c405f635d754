package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the ClickHouse dialect. Its nested Light classes are standalone
 * elements that report no parent.
 */
final class CHouseImplModel extends BaseModel implements CHouseModel {


  static final class LightRoot extends BaseModel.LightBaseRoot implements CHouseRoot {

    private int myHashCode;

    /**
     * Uses the same packing as LightSchema. Bits 0–1 (mask 3) hold the nullable introspection
     * level and bit 2 (mask 4) holds the current flag. Both start at their defaults, null and
     * false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * No meta references are declared for the root.
     */
    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    static final class LightRoutine extends BaseModel.LightBaseRegularElement implements CHouseRoutine {
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements CHouseSchema {

      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CHouseSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public CHouseSchema getSchema() {
        // A standalone schema is its own schema, while its parent, parent family and database are
        // null.
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Declares the child kinds of a schema even though no family is held. The accessors below
        // hand out NullFamily.INSTANCE.
        return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.TABLE, ObjectKind.VIEW);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * The hash code is a plain field set from outside. Nothing here computes it from the
       * properties.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      /**
       * Child families are not stored; all three accessors return the same NullFamily singleton.
       */
      @Override
      public @NotNull ModNamingFamily<CHouseMatView> getMatViews() {
        return BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<CHouseTable> getTables() {
        return BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<CHouseView> getViews() {
        return BaseModel.NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        // Same as identity(true), so surrogate parts are included.
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Only other schemas are ordered against this one. Any other element compares as 0.
       */
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof CHouseSchema)) return 0;
        return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseSchema)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        CHouseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not stored here. The argument is ignored, isSubstituted always returns
       * false, and Substituted is neither exported nor imported.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * All flags and the level share this one byte. Each prepareCompact call takes a shift and a
       * mask: bits 0–1 (3) hold the nullable Level, bit 2 (4) current, bit 3 (8) outdated, bit 4
       * (16) nameQuoted, bit 5 (32) nameScripted and bit 6 (64) nameSurrogate. Every getter and
       * setter must repeat the exact shift/mask pair used here. The cast to byte keeps 8 bits, so
       * bit 7 is the only slot left.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        // Each setter checks the frozen state before touching any field, so whatever checkFrozen
        // enforces takes effect before the write.
        checkFrozen();
        // applyCompact rewrites only the bits under the mask and leaves the other packed
        // properties untouched.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      public @Nullable Level getIntrospectionLevel() {
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      /**
       * The reference is kept exactly as passed, so a caller that later mutates the same Date
       * changes this value too.
       */
      private @Nullable Date myIntrospectionTimestamp = null;

      @Override
      public @Nullable Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      private int myIntrospectionVersion = 0;

      @Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      @Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }

      /**
       * Starts at the NO_NAME placeholder and goes through deduplicate, just as every name set
       * later does.
       */
      private @NotNull String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CHouseImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      /**
       * Matches the empty families: this schema never reports children.
       */
      @Override
      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written. The defaults assumed here (false,
       * null, 0, NO_NAME) must match the field initializers, importProperties and _PROPERTIES, or
       * a round trip will change the element.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        @Nullable Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
        @Nullable Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) {
          consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
        }
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) {
          consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
        // The placeholder is compared with eq, not by reference, and is never exported.
        if (name != null && !CHouseImplModel.eq(name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, so a key missing from the getter resets that property to its
       * default rather than keeping the current value. The method is static so it can fill any
       * CHouseSchema, not only this class.
       */
      static void importProperties(@NotNull CHouseSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // An absent key maps to the same default that exportProperties skips, so export followed
        // by import restores the element.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * The default values here must match the field initializers. Each setter is reached through
       * a cast to the Mod interface that declares it. The SUBSTITUTED entry always reads false,
       * because setSubstituted ignores its argument.
       */
      static final BasicMetaProperty<CHouseSchema, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(CURRENT, false, element -> element.isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
        new BasicMetaProperty<>(INTROSPECTION_LEVEL, null, element -> element.getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
        new BasicMetaProperty<>(INTROSPECTION_TIMESTAMP, null, element -> element.getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
        new BasicMetaProperty<>(INTROSPECTION_VERSION, 0, element -> element.getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty<>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty<>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty<>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
        new BasicMetaProperty<>(SUBSTITUTED, false, element -> element.isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
      };

      /**
       * No meta references are declared for schemas.
       */
      static final BasicMetaReference<CHouseSchema, ?>[] _REFERENCES = null;

      /**
       * A light materialized view with no parent and no schema. It lists COLUMN as its child kind
       * but holds no families, and its indices come from NullFamily.
       */
      static final class LightMatView extends BaseModel.LightBaseRegularElement implements CHouseMatView {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.MAT_VIEW;
        }

        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CHouseMatView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CHouseSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Like LightSchema, the hash code here is only stored and returned, never derived.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          return BaseModel.NullFamily.INSTANCE;
        }
      }
    }
  }
}
