package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  static final class LightRoot extends LightBaseRoot implements CHouseRoot {
    private int myHashCode;

    /**
     * The root packs two properties into one byte: a boolean at shift 2 with mask 4, and a
     * nullable enum at shift 0 with mask 3, which gives the enum the two low bits. The masks must
     * not overlap, so a new flag here needs a bit from 3 up.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema {
      private int myHashCode;


      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CHouseSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements CHouseMatView {

      }

      static final class LightTable extends LightBaseRegularElement implements CHouseTable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CHouseTable> getParentFamily() {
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
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This only stores a value passed in from outside; nothing in this class computes it from
         * the fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<CHouseTableColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CHouseGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CHouseGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return CHouseGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not tables get 0, the same value as equal order, rather than being
          // ranked against this table.
          if (!(other instanceof CHouseTable)) return 0;
          return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseTable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return CHouseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isSystem() {
          return CHouseGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          CHouseGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isAutoCreated() {
          return CHouseGeneratedModelUtil.getAutoCreated(this);
        }


        /**
         * Five boolean flags share this byte, each given as a (shift, mask) pair with mask equal
         * to 1 << shift: Temporary (0, 1), Outdated (1, 2), NameQuoted (2, 4), NameScripted (3, 8)
         * and NameSurrogate (4, 16). Every getter and setter below must pass the same pair as its
         * entry here, or flags will read or overwrite each other's bits. The highest mask, 16,
         * leaves bits 5 to 7 free, so the byte cast loses nothing. For example, with NameQuoted
         * and Temporary set, the masks 4 and 1 are the occupied bits.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // The frozen check runs before the field is written, so a rejected call leaves the
          // element unchanged.
          checkFrozen();
          myComment = deduplicateNullable(comment);
        }

        @Nullable private String myEngine = null;

        @Override
        @Nullable
        public String getEngine() {
          return myEngine;
        }

        @Override
        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = deduplicateNullable(engine);
        }

        @Nullable private String myEngineParams = null;

        @Override
        @Nullable
        public String getEngineParams() {
          return myEngineParams;
        }

        @Override
        public void setEngineParams(@Nullable String engineParams) {
          checkFrozen();
          myEngineParams = deduplicateNullable(engineParams);
        }

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 2 (mask 4). This must stay the same pair as the NameQuoted entry in the
          // initializer and in setNameQuoted.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the masked bit, so the other four flags in the byte keep
          // their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
        }

        /**
         * Always false. This element reports no children no matter what getFamilyKinds lists.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are exported: null strings, a name equal to
         * NO_NAME and false flags are skipped. importProperties restores those same defaults for
         * absent keys, so a round trip gives back the same state. The key strings here must match
         * the ones read in importProperties.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String engine = getEngine();
          if (engine != null) {
            consumer.accept("Engine", PropertyConverter.export(engine));
          }
          String engineParams = getEngineParams();
          if (engineParams != null) {
            consumer.accept("EngineParams", PropertyConverter.export(engineParams));
          }
          String name = getName();
          // NO_NAME is the default from the field initializer, so it is treated like an absent
          // name and left out.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every property is assigned, including those missing from the input. A missing key resets
         * the property to its default instead of keeping the current value. This is static and
         * typed on CHouseTable, so it can fill any table implementation, not only this class. Each
         * setter runs checkFrozen, so importing into a frozen element goes through that check.
         */
        static void importProperties(@NotNull CHouseTable _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String engine = _properties.get("Engine");
          String engineParams = _properties.get("EngineParams");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String temporary = _properties.get("Temporary");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setEngine(engine != null ? PropertyConverter.importString(engine) : null);
          _obj.setEngineParams(engineParams != null ? PropertyConverter.importString(engineParams) : null);
          // Name is the one string without a null default; a missing name falls back to NO_NAME,
          // matching the field initializer and the skip rule in exportProperties.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }

        /**
         * The default given for each property (null, NO_NAME or false) must agree with the field
         * initializers, the defaults in importProperties and the skip rules in exportProperties.
         * The accessors cast to the most general interface that declares each property, for
         * example BasicTableOrView for Temporary.
         */
        static final BasicMetaProperty<CHouseTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.ENGINE, null, element -> ((CHouseTable)element).getEngine(), (element, value) -> ((CHouseTable)element).setEngine((String)value), false),
          new BasicMetaProperty(LightTable.ENGINE_PARAMS, null, element -> ((CHouseTable)element).getEngineParams(), (element, value) -> ((CHouseTable)element).setEngineParams((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.TEMPORARY, false, element -> ((BasicTableOrView)element).isTemporary(), (element, value) -> ((BasicModTableOrView)element).setTemporary((Boolean)value), false),
        };

        static final BasicMetaReference<CHouseTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements CHouseTableColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CHouseTableColumn> getParentFamily() {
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
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // An empty list: a column declares no child kinds and is a leaf of the model tree.
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return CHouseGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return CHouseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // As with tables, the no-argument form always includes the surrogate part.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

        }

      }

    }

  }

}
