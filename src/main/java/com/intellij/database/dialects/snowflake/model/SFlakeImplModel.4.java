package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  final static class LightRoot extends LightBaseRoot implements SFlakeRoot {

    private int myHashCode;

    final static class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {

      private int myHashCode;

      @NotNull
      private java.lang.String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      final static class LightSchema extends LightBaseRegularElement implements SFlakeSchema {

        private int myHashCode;

        /**
         * As with the database, a new schema starts with NO_NAME, so its name is never null.
         */
        @NotNull
        private java.lang.String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

        final static class LightFormat extends LightBaseRegularElement implements SFlakeFormat {

          private int myHashCode;

          @Override
          @Nullable
          public com.intellij.database.model.families.ModNamingFamily<SFlakeFormat> getParentFamily() {
            return null;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A format has no child object kinds, which is consistent with hasChildren returning
            // false.
            return Collections.emptyList();
          }
          
          @Override
          @NotNull
          public List<? extends com.intellij.database.model.families.ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * This stores a hash code supplied by the caller; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument identity includes surrogate parts. Callers that need the identity
            // without them must call identity(false).
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return com.intellij.database.dialects.snowflake.model.SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @Override
          public com.intellij.database.model.ObjectKind getKind() {
            return ObjectKind.FORMAT;
          }
          
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }
          
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another SFlakeFormat has a defined relative order; any other kind compares as
            // equal (0).
            if (!(other instanceof SFlakeFormat)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeFormat)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            // The cast to BasicElement selects the general utility overload for this call.
            return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public com.intellij.database.model.basic.BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public java.lang.String getComment() {
            return myComment;
          }  
          
          @Override
          public void setComment(@Nullable java.lang.String comment) {
            // The frozen check runs before the field is assigned, so a rejected write never
            // reaches the field. Every setter here follows the same order.
            checkFrozen();
            // A null comment is kept as null; the nullable variant is used because the comment is
            // optional.
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          @Override
          public java.lang.String getName() {
            return myName;
          }  
          
          @Override
          public void setName(@NotNull java.lang.String name) {
            checkFrozen();
            // Unlike comment and type, the name is never null, so a name with no value is
            // represented by NO_NAME rather than null.
            myName = SFlakeImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            // Each flag's getter, setter and the _compact0 initializer use the same (1, 2) pair.
            // Changing the pair in one place without the others would read or write the wrong bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }  
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The cast back to byte is safe only while every flag stays within the low byte, as
            // the pairs 0..3 with masks 1..8 do.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }  
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }  
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }  
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }
          
          @NotNull
          @Override
          public java.util.List<com.intellij.database.model.NameValue> getProperties() {
            return myProperties;
          }  
          
          @Override
          public void setProperties(@Nullable java.util.List<com.intellij.database.model.NameValue> properties) {
            checkFrozen();
            // The stored list is always replaced through immutable(), so getProperties hands out a
            // list that callers are not meant to modify.
            myProperties = SFlakeImplModel.immutable(properties);
          }
          
          @Override
          public void setProperties(com.intellij.database.model.NameValue... properties) {
            // The varargs form is a convenience that funnels into the list setter, so the frozen
            // check and wrapping happen there once.
            setProperties(Arrays.asList(properties));
          }
          
          @Nullable
          @Override
          public java.lang.String getType() {
            return myType;
          }  
          
          @Override
          public void setType(@Nullable java.lang.String type) {
            checkFrozen();
            myType = SFlakeImplModel.deduplicateNullable(type);
          }


          // boolean flags packed into one byte: bit 0 outdated, bit 1 quoted, bit 2 scripted, bit 3 surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private java.lang.String myComment = null;

          /**
           * This starts at NO_NAME so that getName never returns null, even before import or
           * setName runs.
           */
          @NotNull
          private java.lang.String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * The default is an empty immutable list rather than null, so the isEmpty check in
           * exportProperties never meets null.
           */
          @NotNull
          private java.util.List<com.intellij.database.model.NameValue> myProperties = SFlakeImplModel.immutable(Collections.emptyList());

          @Nullable
          private java.lang.String myType = null;

          /**
           * A format is a leaf in the model tree.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written out. For example, a format
           * with a name, type "CSV" and all flags false exports just "Name" and "Type", and
           * importProperties restores the rest from defaults.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }

            String name = getName();
            // NO_NAME is the unset default, so it is left out of the export and supplied again on
            // import.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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

            java.util.List<com.intellij.database.model.NameValue> properties = getProperties();
            if (!properties.isEmpty()) {
              consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
            }

            String type = getType();
            if (type != null) {
              consumer.accept("Type", PropertyConverter.export(type));
            }

          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties); 
          }
          
          /**
           * Every property is assigned, absent keys included, so an import resets the object
           * rather than merging into it. A missing "Name" becomes NO_NAME, missing booleans become
           * false, a missing list becomes empty, and a missing comment or type becomes null. These
           * defaults must match both the skip conditions in exportProperties and the defaults in
           * _PROPERTIES.
           */
          static void importProperties(@NotNull SFlakeFormat _obj, @NotNull NameValueGetter<String> _properties) {

            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String properties = _properties.get("Properties");
            String type = _properties.get("Type");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);

          }

          /**
           * Each entry gives a property's default, getter and setter. The defaults here must match
           * the ones used by exportProperties and importProperties. The final flag is true only
           * for OUTDATED.
           */
          final static BasicMetaProperty<SFlakeFormat, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<SFlakeFormat, String>(LightFormat.COMMENT, null, o -> o.getComment(), (o, p) -> o.setComment(p), false),
            new BasicMetaProperty<SFlakeFormat, String>(LightFormat.NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, p) -> o.setName(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.NAME_QUOTED, false, o -> o.isNameQuoted(), (o, p) -> o.setNameQuoted(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, p) -> o.setNameScripted(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, p) -> o.setNameSurrogate(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.OUTDATED, false, o -> o.isOutdated(), (o, p) -> o.setOutdated(p), true),
            new BasicMetaProperty<SFlakeFormat, List<NameValue>>(LightFormat.PROPERTIES, Collections.emptyList(), o -> o.getProperties(), (o, p) -> o.setProperties(p), false),
            new BasicMetaProperty<SFlakeFormat, String>(LightFormat.TYPE, null, o -> o.getType(), (o, p) -> o.setType(p), false),
          };
          /**
           * Formats declare no references, and null is what gets passed to META below.
           */
          final static BasicMetaReference<SFlakeFormat, ?>[] _REFERENCES = null;
          /**
           * The static importProperties is the importer registered here, so it must work on any
           * SFlakeFormat, not only on a LightFormat.
           */
          static BasicMetaObject<SFlakeFormat> META = new BasicMetaObject<>(ObjectKind.FORMAT, SFlakeFormat.class, LightFormat::new, LightFormat::importProperties, _PROPERTIES, _REFERENCES, null);
          
          @Override
          @NotNull
          public BasicMetaObject<SFlakeFormat> getMetaObject() {
            return META;
          }
        }

        final static class LightMatView extends LightBaseRegularElement implements SFlakeMatView {

          private int myHashCode;

          @Override
          public com.intellij.database.model.ObjectKind getKind() {
            return ObjectKind.MAT_VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public com.intellij.database.model.families.ModNamingFamily<SFlakeMatView> getParentFamily() {
            return null;
          }

          @Override
          public com.intellij.database.model.basic.BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }
          
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Columns are the only child kind declared for a materialized view.
            return Collections.singletonList(ObjectKind.COLUMN);
          }
          
          @Override
          @NotNull
          public List<? extends com.intellij.database.model.families.ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public com.intellij.database.model.families.ModFamily<com.intellij.database.model.basic.BasicModIndex> getIndices() {
            // The same shared NullFamily instance is cast to each family type. Indices, keys,
            // foreign keys, checks and columns therefore all share one object.
            return (com.intellij.database.model.families.ModFamily<com.intellij.database.model.basic.BasicModIndex>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModKey> getKeys() {
            return (com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModKey>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModForeignKey> getForeignKeys() {
            return (com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModForeignKey>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModCheck> getChecks() {
            return (com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModCheck>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModPositioningNamingFamily<SFlakeMatViewColumn> getColumns() {
            return (com.intellij.database.model.families.ModPositioningNamingFamily<SFlakeMatViewColumn>)NullFamily.INSTANCE;
          }
          
        }

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;
      }

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;
    }

    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;
  }

  /**
   * This binds the Snowflake dialect to the root metadata, the SFlakeModel interface and the model
   * constructor.
   */
  public final static BasicMetaModel<SFlakeModel> META = new com.intellij.database.model.meta.BasicMetaModel<>(Dbms.SNOWFLAKE, SFlakeImplModel.LightRoot.META, SFlakeModel.class, SFlakeImplModel::new);
  
}
