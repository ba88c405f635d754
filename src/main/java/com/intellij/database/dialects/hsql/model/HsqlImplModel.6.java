package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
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

/**
 * Meta model for the HSQL dialect. It ties Dbms.HSQL to the root meta object, so the whole element
 * tree is described from LightRoot.META downward.
 */
final class HsqlImplModel extends BaseModel implements HsqlModel {
  static
  public final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(
    Dbms.HSQL,
    LightRoot.META,
    HsqlModel.class,
    HsqlImplModel::new
  );

  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database. New child kinds must be listed in the last
     * constructor argument or they are not part of the tree.
     */
    static
    BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      HsqlRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      LightDatabase.META
    );

    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      /**
       * Starts as the deduplicated NO_NAME placeholder, so a fresh element is never null-named and
       * shares the interned instance.
       */
      @NotNull
      private           String      myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        @NotNull
        private           String      myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends LightBaseRegularElement implements HsqlRoutine {
        }

        static final class LightSequence extends LightBaseRegularElement implements HsqlSequence {

          /**
           * Holds whatever setStoredHashCode was last given. Nothing in this class computes it, so
           * it reads 0 until set.
           */
          private       int         myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.SEQUENCE;
          }

          /**
           * Parent, families, database and schema are all reported empty here. Code walking upward
           * from a sequence must handle null.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<HsqlSequence> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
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

          protected void setStoredHashCode(final int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Orders only against other sequences. Any other element compares as 0, meaning no
           * preferred order.
           */
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other) {
            if (!(other instanceof HsqlSequence)) {
              return 0;
            }

            return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlSequence)other);
          }

          @Override
          @NotNull
          public String identity(final boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Cache size is not kept. Reads always give -1 and the setter below drops the value.
           */
          @Override
          public long getCacheSize() {
            return -1L;
          }

          @Override
          public void setCacheSize(final long cacheSize) {
          }

          @Override
          public @Nullable String getComment() {
            return HsqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(final @Nullable String comment) {
            HsqlGeneratedModelUtil.setComment(this, comment);
          }

          /**
           * Cycling is not kept. Reads always give false and the setter below drops the value.
           */
          @Override
          public boolean isCycled() {
            return false;
          }

          @Override
          public void setCycled(final boolean cycled) {
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Boolean properties
           */
          private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),         0, 1));

          /**
           * Non-boolean properties
           */
          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Property myName accessors
           */
          @Override
          @NotNull
          public String getName() {
            // The name is always the deduplicated string stored by setName, never the caller's
            // instance.
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            // The frozen check runs before the field changes, so a rejected call leaves the old
            // name in place.
            checkFrozen();
            myName = HsqlImplModel.deduplicate(name);
          }

          /**
           * Property NameQuoted accessors
           */
          @Override
          public boolean isNameQuoted() {
            // The four flags share the byte _compact0 as (shift, mask) pairs: Outdated (0, 1),
            // NameQuoted (1, 2), NameScripted (2, 4) and NameSurrogate (3, 8). The initializer,
            // each getter and each setter must use the same pair, or flags overwrite one another.
            // For example, NameQuoted and Outdated both true gives 0b0011 = 3.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only bits under mask 2, so the other three flags keep their
            // values.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          /**
           * Property NameScripted accessors
           */
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          /**
           * Property NameSurrogate accessors
           */
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Property Outdated accessors
           */
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Property mySequenceIdentity accessors
           */
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@NotNull final SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          public boolean hasChildren() {
            return false;
          }


          /**
           * Only non-default values are written: a real name, true flags and a known identity.
           * Anything absent on import falls back to the same defaults, so a round trip keeps the
           * state.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            {
              final String name = getName();
              // A NO_NAME placeholder is left out. Import restores it when the "Name" key is
              // missing.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }

            {
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }

            {
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }

            {
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }

            {
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }

            {
              final SequenceIdentity sequenceIdentity = getSequenceIdentity();
              // UNKNOWN is the default and is not written out.
              if (sequenceIdentity != null && !eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            // Shares the static importer used by META, so both paths set properties the same way.
            importProperties(this, _properties);
          }


          /**
           * Every property is assigned, even when its key is absent. Missing keys reset the value
           * to its default instead of leaving an earlier one, so importing over an existing object
           * fully replaces its state. Each setter runs checkFrozen, so a frozen target rejects the
           * first assignment.
           */
          static void importProperties(@NotNull final HsqlSequence _obj, @NotNull final NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String sequenceIdentity = _properties.get("SequenceIdentity");

            // The key strings must match those written by exportProperties, or values are silently
            // reset to defaults.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
          }

          /**
           * Defaults here must match both the field initializers and the fallbacks in
           * importProperties. The getters and setters go through the same accessors used above, so
           * frozen checks and name deduplication still apply.
           */
          static final BasicMetaProperty<HsqlSequence, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(
              NAME,
              ModelConsts.NO_NAME,
              modElement -> modElement.getName(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setName(value),
              false
            ),
            new BasicMetaProperty<>(
              NAME_QUOTED,
              false,
              modElement -> modElement.isNameQuoted(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setNameQuoted(value),
              false
            ),
            new BasicMetaProperty<>(
              NAME_SCRIPTED,
              false,
              modElement -> modElement.isNameScripted(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setNameScripted(value),
              false
            ),
            new BasicMetaProperty<>(
              NAME_SURROGATE,
              false,
              modElement -> modElement.isNameSurrogate(),
              (modElement, value) -> ((BasicModNamedElement)modElement).setNameSurrogate(value),
              false
            ),
            new BasicMetaProperty<>(
              OUTDATED,
              false,
              modElement -> modElement.isOutdated(),
              (modElement, value) -> ((BasicModElement)modElement).setOutdated(value),
              true
            ),
            new BasicMetaProperty<>(
              SEQUENCE_IDENTITY,
              SequenceIdentity.UNKNOWN,
              modElement -> modElement.getSequenceIdentity(),
              (modElement, value) -> ((BasicModSequence)modElement).setSequenceIdentity(value),
              false
            )
          };

          static final BasicMetaReference<HsqlSequence, ?>[] _REFERENCES = null;


          /**
           * A sequence declares no child kinds (null child array). This matches hasChildren()
           * returning false and the empty family lists.
           */
          static
          BasicMetaObject<HsqlSequence> META = new BasicMetaObject<>(
            ObjectKind.SEQUENCE,
            HsqlSequence.class,
            LightSequence::new,
            LightSequence::importProperties,
            LightSequence._PROPERTIES,
            LightSequence._REFERENCES,
            (BasicMetaObject[]) null
          );

          /**
           * Every instance reports the shared static META, not a per-object copy.
           */
          @Override
          @NotNull
          public BasicMetaObject<HsqlSequence> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
