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
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Snowflake model implementation. Element classes are nested by containment: root, then database,
 * then schema, then stream and table.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Root of the element tree. It declares no meta references of its own, so _REFERENCES stays
   * null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {
    private int myHashCode;

    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * Database element under the root. Until a name is set or imported, it carries the shared
     * NO_NAME placeholder.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        /**
         * Stream element. It holds five packed flags, a comment, a name and one reference to a
         * table. It has no child families, so getFamilyKinds, getFamilies and hasChildren are all
         * empty or false.
         */
        static final class LightStream extends BaseModel.LightBaseRegularElement implements SFlakeStream {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.STREAM;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SFlakeStream> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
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
           * Keeps a hash code value that the owning model supplies. Nothing in this class computes
           * it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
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
            // The plain identity always includes surrogate names. Call identity(false) to leave
            // them out.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another stream has a defined relative order. Any other element kind compares as
           * 0, which means equal.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof SFlakeStream ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeStream)other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte: bit 0 appendOnly, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10));

          @Override
          public boolean isAppendOnly() {
            // Reads bit 0 through mask 0x1. If appendOnly and nameQuoted are both set, the byte is
            // 0x05, and this returns true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setAppendOnly(boolean value) {
            // Every mutator calls checkFrozen before changing state, so a frozen element rejects
            // the change and keeps its old value.
            checkFrozen();
            // Only the masked bit is rewritten. The other four flags in _compact0 are preserved.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 0x1);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            // Null is allowed here and stays null. Non-null text goes through the same
            // deduplication as names.
            myComment = deduplicateNullable(value);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 0x4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 0x10);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 0x2);
          }

          @Override
          public @Nullable SFlakeTable getTarget() {
            return null;
          }

          private BasicReference myTarget;

          @Override
          public @Nullable BasicReference getTargetRef() {
            return myTarget;
          }

          @Override
          public void setTargetRef(@Nullable BasicReference value) {
            myTarget = value;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: false flags, a null comment, the
           * NO_NAME placeholder and a null reference are all skipped. importProperties restores
           * exactly those defaults for absent keys, so an export followed by an import reproduces
           * the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            {
              boolean value = this.isAppendOnly();
              if (value) {
                _consumer.accept("AppendOnly", PropertyConverter.export(value));
              }
            }
            {
              String value = this.getComment();
              if (value != null) {
                _consumer.accept("Comment", PropertyConverter.export(value));
              }
            }
            {
              String value = this.getName();
              // The placeholder name is not persisted. On import, a missing "Name" key becomes
              // NO_NAME again.
              if (value != null && !eq(value, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isNameQuoted();
              if (value) {
                _consumer.accept("NameQuoted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isNameScripted();
              if (value) {
                _consumer.accept("NameScripted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isNameSurrogate();
              if (value) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isOutdated();
              if (value) {
                _consumer.accept("Outdated", PropertyConverter.export(value));
              }
            }
            {
              // The reference writes its own keys under TARGET_REF instead of using a single name
              // and value pair.
              BasicReference ref = getTargetRef();
              if (ref != null) {
                ref.exportProperties(TARGET_REF, _consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Assigns every property, including those missing from the input. Absent keys reset a
           * field to its default rather than keeping the current value. Because each setter calls
           * checkFrozen, this must run on an element that is not frozen.
           */
          static void importProperties(@NotNull SFlakeStream _obj, @NotNull NameValueGetter<String> _properties) {
            // Every key string read here must match the key that exportProperties writes. A
            // renamed key on only one side would silently drop that value.
            String _prop_APPEND_ONLY = _properties.get("AppendOnly");
            String _prop_COMMENT = _properties.get("Comment");
            String _prop_NAME = _properties.get("Name");
            String _prop_NAME_QUOTED = _properties.get("NameQuoted");
            String _prop_NAME_SCRIPTED = _properties.get("NameScripted");
            String _prop_NAME_SURROGATE = _properties.get("NameSurrogate");
            String _prop_OUTDATED = _properties.get("Outdated");
            _obj.setAppendOnly(_prop_APPEND_ONLY != null ? PropertyConverter.importBoolean(_prop_APPEND_ONLY) : false);
            _obj.setComment(_prop_COMMENT != null ? PropertyConverter.importString(_prop_COMMENT) : null);
            _obj.setName(_prop_NAME != null ? PropertyConverter.importString(_prop_NAME) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_prop_NAME_QUOTED != null ? PropertyConverter.importBoolean(_prop_NAME_QUOTED) : false);
            _obj.setNameScripted(_prop_NAME_SCRIPTED != null ? PropertyConverter.importBoolean(_prop_NAME_SCRIPTED) : false);
            _obj.setNameSurrogate(
              _prop_NAME_SURROGATE != null ? PropertyConverter.importBoolean(_prop_NAME_SURROGATE) : false);
            _obj.setOutdated(_prop_OUTDATED != null ? PropertyConverter.importBoolean(_prop_OUTDATED) : false);
            // The reference is rebuilt from the same property set, using the meta object's
            // description of TARGET_REF.
            _obj.setTargetRef(SFlakeGeneratedModelUtil.importReference(
              _obj.getMetaObject(),
              LightStream.TARGET_REF,
              _properties));
          }

          /**
           * The default given for each property must equal both the fallback in importProperties
           * and the value that exportProperties skips. Otherwise a round trip changes the element.
           */
          static final BasicMetaProperty<SFlakeStream, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(APPEND_ONLY, false, _o -> ((SFlakeStream)_o).isAppendOnly(),
                                    (_o, _v) -> ((SFlakeStream)_o).setAppendOnly((Boolean)_v), false),
              new BasicMetaProperty(COMMENT, null, _o -> ((BasicNamedElement)_o).getComment(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setComment((String)_v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, _o -> ((BasicNamedElement)_o).getName(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setName((String)_v), false),
              new BasicMetaProperty(NAME_QUOTED, false, _o -> ((BasicNamedElement)_o).isNameQuoted(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setNameQuoted((Boolean)_v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, _o -> ((BasicNamedElement)_o).isNameScripted(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setNameScripted((Boolean)_v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, _o -> ((BasicNamedElement)_o).isNameSurrogate(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setNameSurrogate((Boolean)_v), false),
              new BasicMetaProperty(OUTDATED, false, _o -> ((BasicElement)_o).isOutdated(),
                                    (_o, _v) -> ((BasicModElement)_o).setOutdated((Boolean)_v), true),
            };

          /**
           * Declares the stream's single reference. The getter, ref getter and ref setter here go
           * through the same methods that exportProperties and importProperties use.
           */
          static final BasicMetaReference<SFlakeStream, ?>[] _REFERENCES =
            new BasicMetaReference[]{
              new BasicMetaReference(TARGET_REF, 1, _o -> ((SFlakeStream)_o).getTarget(), _o -> ((SFlakeStream)_o).getTargetRef(),
                                     (_o, _v) -> ((SFlakeStream)_o).setTargetRef((BasicReference)_v),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0])),
            };

          /**
           * Ties the STREAM kind to this class. It supplies the constructor used to create
           * instances, the static importer, and the property and reference tables above.
           */
          static BasicMetaObject<SFlakeStream> META =
            new BasicMetaObject<>(
              ObjectKind.STREAM,
              SFlakeStream.class,
              LightStream::new,
              LightStream::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

          @Override
          public @NotNull BasicMetaObject<SFlakeStream> getMetaObject() {
            return META;
          }
        }

        /**
         * Table element. getFamilyKinds reports column, foreign key and key kinds. The family
         * accessors below return a shared empty family.
         */
        static final class LightTable extends BaseModel.LightBaseRegularElement implements SFlakeTable {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SFlakeTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            // NullFamily.INSTANCE is a single untyped instance shared by every accessor. The raw
            // cast lets one object stand in for each element type, so callers must not rely on its
            // element type at runtime.
            ModFamily<BasicModIndex> family = (ModFamily)NullFamily.INSTANCE;
            return family;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            ModNamingFamily<BasicModCheck> family = (ModNamingFamily)NullFamily.INSTANCE;
            return family;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<SFlakeTableColumn> getColumns() {
            ModPositioningNamingFamily<SFlakeTableColumn> family = (ModPositioningNamingFamily)NullFamily.INSTANCE;
            return family;
          }

          @Override
          public @NotNull ModNamingFamily<SFlakeForeignKey> getForeignKeys() {
            ModNamingFamily<SFlakeForeignKey> family = (ModNamingFamily)NullFamily.INSTANCE;
            return family;
          }
        }
      }
    }
  }

  /**
   * Model-level metadata for the Snowflake dialect. The factory casts its argument to
   * ModelTextStorage, so any other storage type fails with ClassCastException.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class,
                                                                            s -> new SFlakeImplModel(((ModelTextStorage)s)));
}
