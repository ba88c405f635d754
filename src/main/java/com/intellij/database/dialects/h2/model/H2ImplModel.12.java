package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  static final class LightRoot extends LightBaseRoot implements H2Root {
    private int myHashCode;

    /**
     * The root packs its flags into one byte: a boolean at shift 2 with mask 4 and a nullable enum
     * in the low three bits (shift 0, mask 3), both starting at false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      private int myHashCode;

      private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        private int myHashCode;
        private @Nullable String myComment = null;

        private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        /**
         * A table in this light model has no parent, schema or database, and every child family is
         * the shared empty NullFamily. hasChildren is always false, while getFamilyKinds still
         * lists the six kinds a table could hold.
         */
        static final class LightTable extends LightBaseRegularElement implements H2Table {
          @Override
          public @Nullable Schema getParent() {return null;}
          @Override
          public @Nullable ModNamingIdentifyingFamily<H2Table> getParentFamily() {return null;}

          @Override
          public BasicDatabase getDatabase() {return null;}
          @Override
          public H2Schema getSchema() {return null;}

          @Override
          public @NotNull ObjectKind getKind() {return ObjectKind.TABLE;}

          /**
           * This lists the kinds of children, not their contents; getFamilies returns an empty
           * list.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {return Arrays.asList(new ObjectKind[]{ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER});}
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

          private int myHashCode;
          /**
           * This hash is stored by the caller and is not computed from the fields here.
           */
          protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}
          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @NotNull ModNamingFamily<H2Check> getChecks() {return (ModNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModPositioningNamingFamily<H2TableColumn> getColumns() {return (ModPositioningNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingFamily<H2ForeignKey> getForeignKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingIdentifyingFamily<H2Index> getIndices() {return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingFamily<H2Key> getKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

          @Override
          public @NotNull ModNamingIdentifyingFamily<H2Trigger> getTriggers() {return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;}

          public boolean hasChildren() {return false;}

          @Override
          @Nullable
          public String getRealName() {return H2GeneratedModelUtil.getRealName(this);}

          @Override
          @Nullable
          public String getNaturalName() {return H2GeneratedModelUtil.getNaturalName(this);}

          /**
           * Same as identity(true), so a surrogate name may stand in when there is no real one.
           */
          @Override
          public @NotNull String identity() {
            String result = identity(true);
            if (result == null) {
              $$$reportNull$$$0(9);
            }
            return result;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) {
              $$$reportNull$$$0(10);
            }
            return result;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {return H2GeneratedModelUtil.isElementSurrogate(this);}

          /**
           * root is declared not null; a null value is reported but still reaches the instanceof
           * check, which returns 0.
           */
          public int getDisplayOrder(@NotNull BasicElement root) {
            if (root == null) {
              $$$reportNull$$$0(11);
            }
            // Gives 0 for any root that is not an H2Table, without calling the helper.
            if (!(root instanceof H2Table)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Table)root);
          }

          @Override
          public @NotNull String identity(boolean allowSurrogateName) {
            String result = H2GeneratedModelUtil.identity((BasicElement)this, allowSurrogateName);
            if (result == null) {
              $$$reportNull$$$0(12);
            }
            return result;
          }

          @Override
          public @NotNull String getDisplayName() {
            String result = H2GeneratedModelUtil.getDisplayName(this);
            if (result == null) {
              $$$reportNull$$$0(13);
            }
            return result;
          }

          @Override
          public boolean isAutoCreated() {return H2GeneratedModelUtil.getAutoCreated(this);}

          // packed flags: bit 0 temporary, 1 system, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @Nullable String myComment;
          @Override
          public @Nullable String getComment() {return myComment;}
          @Override
          public void setComment(@Nullable String comment) {checkFrozen(); myComment = H2ImplModel.deduplicateNullable(comment); }

          private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            String result = myName;
            if (result == null) {
              $$$reportNull$$$0(14);
            }
            return result;
          }
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            // Deduplicated names share one string instance, which saves memory across many tables.
            myName = H2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}
          @Override
          public void setNameQuoted(boolean nameQuoted) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);}

          @Override
          public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}
          @Override
          public void setNameScripted(boolean nameScripted) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);}

          @Override
          public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);}

          /**
           * Long.MIN_VALUE marks an object id that was never set; export leaves out this value and
           * import falls back to it, so a real id must never equal it.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {return myObjectId;}
          @Override
          public void setObjectId(long objectId) {checkFrozen(); myObjectId = objectId;}

          @Override
          public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}
          @Override
          public void setOutdated(boolean outdated) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);}

          @Override
          public boolean isSystem() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));}
          @Override
          public void setSystem(boolean system) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);}

          @Override
          public boolean isTemporary() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));}
          @Override
          public void setTemporary(boolean temporary) {checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);}

          /**
           * Writes only properties that differ from their defaults, using the same key names that
           * importProperties reads. The order of the calls decides the order the consumer sees.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            if (_consumer == null) {
              $$$reportNull$$$0(16);
            }
            final String comment = getComment();
            if (comment != null) {
              _consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final String name = getName();
            // The name is written only when it differs from ModelConsts.NO_NAME, the default that
            // import restores when the key is absent, so a round trip keeps the value.
            if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            // Boolean flags are written only when true, because import reads a missing key as
            // false.
            if (nameQuoted) {
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final long objectId = getObjectId();
            // Only an id that was actually set is written; import maps a missing "ObjectId" back
            // to Long.MIN_VALUE.
            if (objectId != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              _consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final boolean system = isSystem();
            if (system) {
              _consumer.accept("System", PropertyConverter.export(system));
            }
            final boolean temporary = isTemporary();
            if (temporary) {
              _consumer.accept("Temporary", PropertyConverter.export(temporary));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not only the ones present. A key that is missing resets that
           * property to its default, so importing into an existing table also clears values the
           * source left out.
           */
          static void importProperties(@NotNull H2Table _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            // All values are read before any setter runs, so the setters' freeze checks come after
            // the reads.
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String system = _properties.get("System");
            final String temporary = _properties.get("Temporary");
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            // setName rejects null, so a missing name must become NO_NAME and not null.
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSystem(system != null? PropertyConverter.importBoolean(system) : false);
            _obj.setTemporary(temporary != null? PropertyConverter.importBoolean(temporary) : false);
          }

          /**
           * The metadata lists each property with its default, matching the defaults used in
           * export and import. The last flag marks object id, outdated and system as true, while
           * comment, the name flags and temporary are false.
           */
          static final BasicMetaProperty<H2Table, ?>[] _PROPERTIES = {new BasicMetaProperty(LightTable.COMMENT, null, element -> {return ((BasicNamedElement)element).getComment();}, (element, value) -> {((BasicModNamedElement)element).setComment((String)value);}, false), new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> {return ((BasicNamedElement)element).getName();}, (element, value) -> {((BasicModNamedElement)element).setName((String)value);}, false), new BasicMetaProperty(LightTable.NAME_QUOTED, Boolean.FALSE, element -> {return ((BasicNamedElement)element).isNameQuoted();}, (element, value) -> {((BasicModNamedElement)element).setNameQuoted((Boolean)value);}, false), new BasicMetaProperty(LightTable.NAME_SCRIPTED, Boolean.FALSE, element -> {return ((BasicNamedElement)element).isNameScripted();}, (element, value) -> {((BasicModNamedElement)element).setNameScripted((Boolean)value);}, false), new BasicMetaProperty(LightTable.NAME_SURROGATE, Boolean.FALSE, element -> {return ((BasicNamedElement)element).isNameSurrogate();}, (element, value) -> {((BasicModNamedElement)element).setNameSurrogate((Boolean)value);}, false), new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE, element -> {return ((BasicIdentifiedElement)element).getObjectId();}, (element, value) -> {((BasicModIdentifiedElement)element).setObjectId((Long)value);}, true), new BasicMetaProperty(LightTable.OUTDATED, Boolean.FALSE, element -> {return ((BasicElement)element).isOutdated();}, (element, value) -> {((BasicModElement)element).setOutdated((Boolean)value);}, true), new BasicMetaProperty(LightTable.SYSTEM, Boolean.FALSE, element -> {return ((BasicTableOrView)element).isSystem();}, (element, value) -> {((BasicModTableOrView)element).setSystem((Boolean)value);}, true), new BasicMetaProperty(LightTable.TEMPORARY, Boolean.FALSE, element -> {return ((BasicTableOrView)element).isTemporary();}, (element, value) -> {((BasicModTableOrView)element).setTemporary((Boolean)value);}, false)};

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
