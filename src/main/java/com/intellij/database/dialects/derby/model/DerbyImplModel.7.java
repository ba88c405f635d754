package com.intellij.database.dialects.derby.model;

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
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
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

import static com.intellij.database.model.properties.PropertyConverter.*;

@SuppressWarnings({"UnusedDeclaration"})
/* package */ final class DerbyImplModel extends BaseModel implements DerbyModel {

  // The model factory builds a DerbyImplModel from the given text storage, with LightRoot.META as
  // the root's meta object.
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(
    Dbms.DERBY,
    LightRoot.META,
    DerbyModel.class,
    textStorage -> new DerbyImplModel(textStorage)
  );

  /* package */ static final class LightRoot extends LightBaseRoot implements DerbyRoot {

    /**
     * The root declares no references. The table is null rather than an empty array.
     */
    static final BasicMetaReference<DerbyRoot, ?> [] _REFERENCES = null;


    /* package */ static final class LightSchema extends LightBaseRegularElement implements DerbySchema {

      /**
       * The schema name starts as NO_NAME and is deduplicated, just like the sequence name.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<DerbySchema, ?> [] _REFERENCES = null;


      /* package */ static final class LightSequence extends LightBaseRegularElement implements DerbySequence {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SEQUENCE;
        }

        /**
         * The parent, database, schema and family links are all null or empty here, so callers
         * must tolerate a sequence with no enclosing schema.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<DerbySequence> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public DerbySchema getSchema() {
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
         * This only caches a value supplied by the caller. Nothing in this class computes it, and
         * it starts at 0.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return DerbyGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return DerbyGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Ordering is defined only against other DerbySequence elements. For any other element
         * kind this returns 0, meaning no preference.
         */
        public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
          if (!(other instanceof DerbySequence)) return 0;

          return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySequence)other);
        }

        @Override
        public @NotNull String identity(final boolean includingSurrogate) {
          return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return DerbyGeneratedModelUtil.getDisplayName(this);
        }

        /**
         * Cache size is not stored for this element. The getter always reports -1 and the setter
         * ignores its argument.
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
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(final @Nullable String comment) {
          DerbyGeneratedModelUtil.setComment(this, comment);
        }

        /**
         * Cycling is not stored for this element. The getter always returns false and the setter
         * ignores its argument.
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
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }

        // Bit-packed boolean flags: outdated, name quoted, name scripted, name surrogate.
        private byte _compact0 = (byte)(
                prepareCompact(compactBoolean(false), 3, 8)
              | prepareCompact(compactBoolean(false), 2, 4)
              | prepareCompact(compactBoolean(false), 1, 2)
              |  prepareCompact(compactBoolean(false), 0, 1)
              );

        /**
         * The name starts as NO_NAME and is deduplicated on every write, so equal names can share
         * one String instance.
         */
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(final @NotNull String name) {
          // Every setter calls checkFrozen() before writing, so a frozen model rejects the change
          // before any field or bit is touched.
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift/mask pair here (1, 2) must match the one in setNameQuoted and in the
          // _compact0 initializer. Otherwise reads and writes would hit different bits.
          return extractBoolean(extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          // applyCompact clears the bit selected by shift 1 and mask 2, then ORs in the new value.
          // The other three flags in _compact0 keep their values, so setting quoted on a byte of
          // 0b1001 gives 0b1011.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          // Name scripted lives in bit 2 (mask 4). It is read and written only through this pair.
          return extractBoolean(extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // Name surrogate lives in bit 3 (mask 8), the highest bit in use. The byte therefore
          // holds values 0 to 15.
          return extractBoolean(extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Outdated lives in bit 0 (mask 1).
          return extractBoolean(extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
        }

        /**
         * UNKNOWN is the default. exportProperties omits it, and importProperties restores it when
         * the key is absent.
         */
        @NotNull
        private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

        @Override
        public @NotNull SequenceIdentity getSequenceIdentity() {
          return mySequenceIdentity;
        }

        @Override
        public void setSequenceIdentity(final @NotNull SequenceIdentity sequenceIdentity) {
          checkFrozen();
          mySequenceIdentity = sequenceIdentity;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          // Only values that differ from their defaults are exported: NO_NAME, false and
          // SequenceIdentity.UNKNOWN are skipped. This keeps the output minimal, and
          // importProperties restores the same defaults for missing keys.
          if (name != null && !eq(name, ModelConsts.NO_NAME))
            consumer.accept("Name", export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted)
            consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted)
            consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate)
            consumer.accept("NameSurrogate", export(nameSurrogate));
          boolean outdated = isOutdated();
          if (outdated)
            consumer.accept("Outdated", export(outdated));
          SequenceIdentity sequenceIdentity = getSequenceIdentity();
          if (sequenceIdentity != null && !eq(sequenceIdentity, SequenceIdentity.UNKNOWN))
            consumer.accept("SequenceIdentity", export(sequenceIdentity));
        }

        @Override
        public void importProperties(final @NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /* package */ static void importProperties(final @NotNull DerbySequence _obj, final @NotNull NameValueGetter<String> _properties) {
          // All six keys are read before any setter runs. A missing key resets its property to the
          // default instead of keeping the object's current value, so an import fully overwrites
          // the element.
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sequenceIdentity = _properties.get("SequenceIdentity");
          // The defaults here must match the defaults in exportProperties and _PROPERTIES.
          // Otherwise an export/import round trip would change values.
          _obj.setName(name != null ? (String)importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? (Boolean)importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? (Boolean)importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? (Boolean)importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? (Boolean)importBoolean(outdated) : false);
          _obj.setSequenceIdentity(sequenceIdentity != null ? (SequenceIdentity)importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
        }

        /* package */ static final BasicMetaProperty<DerbySequence, ?> [] _PROPERTIES = new BasicMetaProperty[]{
                                                                                      new BasicMetaProperty<DerbySequence, String>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
                                                                                      new BasicMetaProperty<DerbySequence, Boolean>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
                                                                                      new BasicMetaProperty<DerbySequence, SequenceIdentity>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, obj -> ((BasicSequence)obj).getSequenceIdentity(), (obj, value) -> ((BasicModSequence)obj).setSequenceIdentity(value), false),
        };
        /* package */ static final BasicMetaReference<DerbySequence, ?> [] _REFERENCES = null;

        /**
         * The meta object ties the SEQUENCE kind to its factory, importer, property table and
         * references. It lists no child meta objects, which matches hasChildren() returning false.
         */
        static BasicMetaObject<DerbySequence> META = new BasicMetaObject<>(
          ObjectKind.SEQUENCE,
          DerbySequence.class,
          LightSequence::new,
          LightSequence::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject[])null
        );

        @Override
        public @NotNull BasicMetaObject<DerbySequence> getMetaObject() {
          return META;
        }
      }
    }
  }
}
