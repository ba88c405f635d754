package com.intellij.database.dialects.cassandra.model;
import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.dialects.cassandra.model.properties.CassPropertyConverter;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Root of the light model. It holds only packed flags, and _REFERENCES is null.
   */
  static final class LightRoot extends LightBaseRoot implements CassRoot {
    private int myHashCode;

    /**
     * Packs the root's compact state into one byte. The mask 3 covers bits 0 and 1 and holds a
     * nullable enum, starting at null. The mask 4 is bit 2 and holds a boolean, starting at false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(
                             PropertyConverter.compactBoolean(false), 2, 4) |
                           PropertyConverter.prepareCompact(
                             PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    /**
     * Light schema with a name and a schema property map, both starting at their defaults.
     */
    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @NotNull
      private Map<CassSchemaPropertyKind, String> myProperties = immutable(Collections.emptyMap());
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      /**
       * Light materialized view. Scalar fields and four flags packed into _compact0 are guarded by
       * checkFrozen, and the exportProperties and importProperties pair keeps string round trips
       * consistent with the defaults in _PROPERTIES.
       */
      static final class LightMatView extends LightBaseRegularElement implements CassMatView {
        private int myHashCode;

        /**
         * This light view links to nothing above it: parent, parent family, database and schema
         * all come back null.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<CassMatView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Column and key kinds are reported, yet getFamilies is empty and each family getter
          // returns NullFamily, so the view never holds children. hasChildren at 382 matches this.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Keeps a hash code computed elsewhere. This class only stores and returns it.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<CassMatViewColumn> getColumns() {
          return NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<CassKey> getKeys() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The no-argument identity is the strict form.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement to) {
          // Comparing with an element that is not a materialized view gives 0, which orders the
          // two as equal.
          if (!(to instanceof CassMatView)) return 0;
          return CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CassMatView)to);
        }

        @Override
        public @NotNull String identity(boolean strict) {
          return CassGeneratedModelUtil.identity((BasicElement)this, strict);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CassGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
          return CassGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          CassGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Varargs form of setErrors that wraps the array in a list and delegates to the list
         * overload.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return CassGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          CassGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return CassGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          CassGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return CassGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          CassGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return CassGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          CassGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return CassGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return CassGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 3, 8) |
                               PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 2, 4) |
                               PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 1, 2) |
                               PropertyConverter.prepareCompact(
                                 PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myBaseTableName = null;

        @Nullable
        @Override
        public String getBaseTableName() {
          return myBaseTableName;
        }

        @Override
        public void setBaseTableName(@Nullable String baseTableName) {
          // Every setter calls checkFrozen before it touches a field, so a frozen element is
          // checked before any state changes.
          checkFrozen();
          // Uses deduplicateNullable rather than deduplicate because a null base table name is a
          // valid stored value.
          this.myBaseTableName = deduplicateNullable(baseTableName);
        }

        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          this.myComment = deduplicateNullable(comment);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          this.myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask passed here must match the ones in setNameQuoted, or the flag reads
          // another bit.
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 1, 2)
                                  );
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only the bit under mask 2 is rewritten, and the other three flags in _compact0 keep
          // their values. The masks 1, 2, 4 and 8 add up to 15, so the byte cast drops nothing.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 2, 4)
                                  );
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 3, 8)
                                  );
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(
                                                        PropertyConverter.extractCompact(_compact0, 0, 1)
                                  );
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        @NotNull
        private Map<CassTablePropertyKind, String> myProperties = immutable(Collections.emptyMap());

        @Override
        public @NotNull Map<CassTablePropertyKind, String> getProperties() {
          return myProperties;
        }

        @Override
        public void setProperties(@Nullable Map<CassTablePropertyKind, String> properties) {
          checkFrozen();
          // The result of immutable is stored, so the map this getter returns is the wrapped one,
          // not the caller's map.
          this.myProperties = immutable(properties);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          this.mySourceTextLength = sourceTextLength;
        }

        @Nullable
        private String myWhereClause = null;

        @Nullable
        @Override
        public String getWhereClause() {
          return myWhereClause;
        }

        @Override
        public void setWhereClause(@Nullable String whereClause) {
          checkFrozen();
          this.myWhereClause = deduplicateNullable(whereClause);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
          String BaseTableName = getBaseTableName();
          if (BaseTableName != null) _consumer.accept("BaseTableName", PropertyConverter.export(BaseTableName));
          String Comment = getComment();
          if (Comment != null) _consumer.accept("Comment", PropertyConverter.export(Comment));
          String Name = getName();
          // NO_NAME is left out like the other defaults below. The import at 436 falls back to
          // NO_NAME for a missing key, so an exported and re-imported view keeps the same name.
          if (Name != null && !eq(Name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(Name));
          boolean NameQuoted = isNameQuoted();
          // Flags are written only when true, and import treats a missing flag as false, so the
          // round trip keeps false values without storing them.
          if (NameQuoted) {
            _consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
          }
          boolean NameScripted = isNameScripted();
          if (NameScripted) {
            _consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
          }
          boolean NameSurrogate = isNameSurrogate();
          if (NameSurrogate) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
          }
          boolean Outdated = isOutdated();
          if (Outdated) {
            _consumer.accept("Outdated", PropertyConverter.export(Outdated));
          }
          Map<CassTablePropertyKind, String> Properties = getProperties();
          // An empty map and a zero length are left out for the same reason: import restores
          // Collections.emptyMap() and 0 when the key is missing.
          if (!Properties.isEmpty()) _consumer.accept("Properties", CassPropertyConverter.exportMapOfCassTablePropertyKindString(Properties));
          int SourceTextLength = getSourceTextLength();
          if (SourceTextLength != 0) _consumer.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
          String WhereClause = getWhereClause();
          if (WhereClause != null) _consumer.accept("WhereClause", PropertyConverter.export(WhereClause));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key before setting anything, then sets all ten properties. A key that is
         * absent resets its property to the default rather than keeping the current value, so a
         * partial getter clears fields. It is static so it can fill any CassMatView, not only this
         * class.
         */
        static void importProperties(@NotNull CassMatView _obj, @NotNull NameValueGetter<String> _properties) {
          String BaseTableName = _properties.get("BaseTableName");
          String Comment = _properties.get("Comment");
          String Name = _properties.get("Name");
          String NameQuoted = _properties.get("NameQuoted");
          String NameScripted = _properties.get("NameScripted");
          String NameSurrogate = _properties.get("NameSurrogate");
          String Outdated = _properties.get("Outdated");
          String Properties = _properties.get("Properties");
          String SourceTextLength = _properties.get("SourceTextLength");
          String WhereClause = _properties.get("WhereClause");
          // Each setter also runs checkFrozen, so importing into a frozen view is checked just as
          // a direct call would be.
          _obj.setBaseTableName(BaseTableName != null ? PropertyConverter.importString(BaseTableName) : null);
          _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
          _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
          _obj.setProperties(Properties != null ? CassPropertyConverter.importMapOfCassTablePropertyKindString(Properties) : Collections.emptyMap());
          _obj.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
          _obj.setWhereClause(WhereClause != null ? PropertyConverter.importString(WhereClause) : null);
        }

        /**
         * Each entry pairs a property with the default that export skips and import falls back to.
         * If a default changes here, change it at 393-415 and 434-443 too. The entries follow the
         * same alphabetical order as export and import.
         */
        final static BasicMetaProperty<CassMatView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(BASE_TABLE_NAME, null, CassMatView::getBaseTableName, CassMatView::setBaseTableName, false),
          new BasicMetaProperty<>(COMMENT, null, CassMatView::getComment, CassMatView::setComment, false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, CassMatView::getName, CassMatView::setName, false),
          new BasicMetaProperty<>(NAME_QUOTED, false, CassMatView::isNameQuoted, CassMatView::setNameQuoted, false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, CassMatView::isNameScripted, CassMatView::setNameScripted, false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, CassMatView::isNameSurrogate, CassMatView::setNameSurrogate, false),
          new BasicMetaProperty<>(OUTDATED, false, CassMatView::isOutdated, CassMatView::setOutdated, true),
          new BasicMetaProperty<>(PROPERTIES, Collections.emptyMap(), CassMatView::getProperties, CassMatView::setProperties, true),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, CassMatView::getSourceTextLength, CassMatView::setSourceTextLength, true),
          new BasicMetaProperty<>(WHERE_CLAUSE, null, CassMatView::getWhereClause, CassMatView::setWhereClause, false)
        };
        final static BasicMetaReference<CassMatView, ?>[] _REFERENCES = null;
      }
    }
  }
}
