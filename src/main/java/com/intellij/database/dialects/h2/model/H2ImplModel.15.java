package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.exportListOfString;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importCascadeRule;
import static com.intellij.database.model.properties.PropertyConverter.importListOfString;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import static java.util.Collections.emptyList;

final class H2ImplModel extends BaseModel implements H2Model {
  static final class LightRoot extends LightBaseRoot implements H2Root {
    private int myHashCode;

    /**
     * The root packs one boolean at bit 2 (mask 4) and a nullable enum in bits 0 to 1 (mask 3)
     * into a single byte.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 4) |
                                    prepareCompact(compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      private int myHashCode;
      private @NotNull String myName = deduplicate(NO_NAME);
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(NO_NAME);
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements H2Table {
          private int myHashCode;
          private @Nullable String myComment = null;
          private @NotNull String myName = deduplicate(NO_NAME);
          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends LightBaseRegularElement implements H2ForeignKey {
            private int myHashCode;
            // bit-packed storage: name flags and outdated (bits 6-9), on delete (bits 3-5), on update (bits 0-2)
            private short _compact0 = (short)(prepareCompact(compactBoolean(false), 9, 512) |
                                              prepareCompact(compactBoolean(false), 8, 256) |
                                              prepareCompact(compactBoolean(false), 7, 128) |
                                              prepareCompact(compactBoolean(false), 6, 64) |
                                              prepareCompact(compactEnum(CascadeRule.no_action), 3, 56) |
                                              prepareCompact(compactEnum(CascadeRule.no_action), 0, 7));
            /**
             * Column-name lists start as an immutable empty list and each setter wraps its
             * argument with immutable(...), so the list a getter returns is held as whatever
             * immutable() produces rather than as the caller's list.
             */
            private @NotNull List<String> myColNames = immutable(emptyList());
            private @Nullable String myComment = null;
            private @NotNull String myName = deduplicate(NO_NAME);
            private @NotNull List<String> myRefColNames = immutable(emptyList());
            private @Nullable String myRefKeyName = null;
            private BasicReference myRefTable;
            /**
             * Each meta property pairs a default with a getter and setter; the defaults here
             * (empty list, null, NO_NAME, false, no_action) match the field initialisers and the
             * fallbacks used by importProperties, and exportProperties skips a value exactly when
             * it equals this default.
             */
            static final BasicMetaProperty<H2ForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, emptyList(), t -> ((BasicColumniation)t).getColNames(), (t,v) -> ((BasicModColumniation)t).setColNames((List)v), false),
              new BasicMetaProperty(COMMENT, null, t -> ((BasicNamedElement)t).getComment(), (t,v) -> ((BasicModNamedElement)t).setComment((String)v), false),
              new BasicMetaProperty(NAME, NO_NAME, t -> ((BasicNamedElement)t).getName(), (t,v) -> ((BasicModNamedElement)t).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(), (t,v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(), (t,v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(), (t,v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnDelete(), (t,v) -> ((BasicModForeignKey)t).setOnDelete((CascadeRule)v), false),
              new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, t -> ((BasicForeignKey)t).getOnUpdate(), (t,v) -> ((BasicModForeignKey)t).setOnUpdate((CascadeRule)v), false),
              new BasicMetaProperty(OUTDATED, false, t -> ((BasicElement)t).isOutdated(), (t,v) -> ((BasicModElement)t).setOutdated((Boolean)v), true),
              new BasicMetaProperty(REF_COL_NAMES, emptyList(), t -> ((BasicForeignKey)t).getRefColNames(), (t,v) -> ((BasicModForeignKey)t).setRefColNames((List)v), false),
              new BasicMetaProperty(REF_KEY_NAME, null, t -> ((BasicForeignKey)t).getRefKeyName(), (t,v) -> ((BasicModForeignKey)t).setRefKeyName((String)v), false),
            };
            /**
             * The referenced table is stored only as a BasicReference; getRefTable on this class
             * always returns null, so callers that need the table go through this reference entry.
             */
            static final BasicMetaReference<H2ForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(REF_TABLE_REF, 1, t -> ((BasicForeignKey)t).getRefTable(), t -> ((BasicForeignKey)t).getRefTableRef(),
                                     (t,v) -> ((BasicModForeignKey)t).setRefTableRef((BasicReference)v),
                                     (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            };

            public int getStoredHashCode() {
              return myHashCode;
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingFamily<H2ForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return emptyList();
            }

            @Override
            public @Nullable String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return H2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            /**
             * Surrogate status of the element is computed from the helper rather than stored in
             * the packed bits, unlike the nameSurrogate flag.
             */
            @Override
            public @NotNull boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is only defined against another foreign key; any other element kind
             * compares as equal (0).
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {$$$reportNull$$$0(5);}
              if (!(other instanceof H2ForeignKey)) {
                return 0;
              }
              // Both sides are compared as column-bearing elements, so the order comes from their
              // column lists.
              return H2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return H2GeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter that changes stored state calls checkFrozen first, so a frozen
              // element is not modified; setRefTableRef does not make this call.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            /**
             * Varargs convenience; an empty call stores an empty list.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments go through deduplicateNullable, so null stays null and equal strings can
              // share one instance.
              myComment = deduplicateNullable(comment);
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {$$$reportNull$$$0(10);}
              checkFrozen();
              // The name is never null; a null argument is reported before the model is touched.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 7 holds nameQuoted; mask 128 is 1 << 7, so a stored value of 0x80 reads back
              // as true and every other bit is ignored.
              return extractBoolean(extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the bits under mask 128, so the cascade rules, outdated
              // flag and other name flags packed into the same short are kept.
              _compact0 = (short)applyCompact(_compact0, compactBoolean(nameQuoted), 7, 128);
            }

            @Override
            public boolean isNameScripted() {
              // Bit 8 holds nameScripted; mask 256 is 1 << 8.
              return extractBoolean(extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)applyCompact(_compact0, compactBoolean(nameScripted), 8, 256);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 9 holds nameSurrogate, the highest bit in use; mask 512 is 1 << 9, so the
              // packed value never goes above 1023 and fits a short.
              return extractBoolean(extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short)applyCompact(_compact0, compactBoolean(nameSurrogate), 9, 512);
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              // The on-delete rule occupies bits 3 to 5 (mask 56 = 0b111000), leaving room for
              // eight enum values. With no_action in both fields and every flag false, the initial
              // value is built only from compactEnum(no_action) shifted into these two slots.
              return (CascadeRule)extractEnum(extractCompact(_compact0, 3, 56), CascadeRule.class);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {$$$reportNull$$$0(12);}
              checkFrozen();
              // The rule is written with the same shift 3 and mask 56 the getter reads, and the
              // two must stay in step or the getter returns another rule.
              _compact0 = (short)applyCompact(_compact0, compactEnum(onDelete), 3, 56);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              // The on-update rule occupies the lowest three bits, bits 0 to 2, mask 7.
              return (CascadeRule)extractEnum(extractCompact(_compact0, 0, 7), CascadeRule.class);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {$$$reportNull$$$0(14);}
              checkFrozen();
              // Writing here clears only bits 0 to 2, so it never disturbs the on-delete rule in
              // bits 3 to 5.
              _compact0 = (short)applyCompact(_compact0, compactEnum(onUpdate), 0, 7);
            }

            /**
             * Deferrable, disabled and initially-deferred are not stored on this element; reads
             * and writes go entirely through the helper.
             */
            @Override
            public boolean isDeferrable() {
              return H2GeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              H2GeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              H2GeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return H2GeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isOutdated() {
              // Bit 6 holds the outdated flag; mask 64 is 1 << 6. Its meta property is the only
              // one marked true in the last argument.
              return extractBoolean(extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)applyCompact(_compact0, compactBoolean(outdated), 6, 64);
            }

            @Override
            public @NotNull List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            @Override
            public @Nullable H2Table getRefTable() {
              return null;
            }

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              // This setter does not call checkFrozen, so the reference can be replaced on a
              // frozen element.
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written, so an element at its defaults exports nothing
             * but its table reference, if one is set. The keys used here must match those read by
             * importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {$$$reportNull$$$0(16);}
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", export(comment));
              }
              String name = getName();
              // NO_NAME is the default name and is therefore not exported; importing with the key
              // absent restores it.
              if (name != null &&
                  !(eq(name, NO_NAME))) {
                consumer.accept("Name", export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", export(nameSurrogate));
              }
              CascadeRule onDelete = getOnDelete();
              // no_action is the default rule and is omitted, which keeps exported output small
              // for the common case.
              if (onDelete != null &&
                  !(eq(onDelete, CascadeRule.no_action))) {
                consumer.accept("OnDelete", export(onDelete));
              }
              CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null &&
                  !(eq(onUpdate, CascadeRule.no_action))) {
                consumer.accept("OnUpdate", export(onUpdate));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", export(outdated));
              }
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", exportListOfString(refColNames));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", export(refKeyName));
              }
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                // The reference writes its own keys under REF_TABLE_REF rather than a single
                // value.
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {$$$reportNull$$$0(17);}
              // Delegates to the static form so the same import logic can fill any H2ForeignKey,
              // not only this class.
              importProperties(this, _properties);
            }

            /**
             * Every property is set, not only those present: a missing key resets that property to
             * its default, so importing onto a used object does not keep stale values. All keys
             * are read before any setter runs.
             */
            static void importProperties(@NotNull H2ForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {$$$reportNull$$$0(18);}
              if (_properties == null) {$$$reportNull$$$0(19);}
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String onDelete = _properties.get("OnDelete");
              String onUpdate = _properties.get("OnUpdate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              // An absent list becomes an empty list, matching the default that export skips.
              _obj.setColNames((colNames != null) ? importListOfString(colNames) : emptyList());
              _obj.setComment((comment != null) ? importString(comment) : null);
              // An absent name becomes NO_NAME rather than null, keeping the non-null invariant on
              // the name.
              _obj.setName((name != null) ? importString(name) : NO_NAME);
              _obj.setNameQuoted((nameQuoted != null) ? importBoolean(nameQuoted) : false);
              _obj.setNameScripted((nameScripted != null) ? importBoolean(nameScripted) : false);
              _obj.setNameSurrogate((nameSurrogate != null) ? importBoolean(nameSurrogate) : false);
              // An absent rule falls back to no_action, the same default export omits.
              _obj.setOnDelete((onDelete != null) ? importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate((onUpdate != null) ? importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated((outdated != null) ? importBoolean(outdated) : false);
              _obj.setRefColNames((refColNames != null) ? importListOfString(refColNames) : emptyList());
              _obj.setRefKeyName((refKeyName != null) ? importString(refKeyName) : null);
              // The reference is imported last and through the element's meta object; if no
              // reference keys are present this may set it to whatever importReference returns for
              // that case.
              _obj.setRefTableRef(H2GeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
          }
        }
      }
    }
  }
}
