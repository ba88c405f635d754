package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model{
  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root{
    private int myHashCode;
    
    /**
     * The root's byte packs two fields. A nullable enum sits in bits 0 to 1 (offset 0, mask 3),
     * and a boolean sits at bit 2 (offset 2, mask 4). Their masks must not overlap, because the
     * two prepared values are combined with a bitwise OR.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    
    static final BasicMetaReference<H2Root,?>[] _REFERENCES = null;
    
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database{
      private int myHashCode;
      
      /**
       * A new element starts with the shared NO_NAME placeholder, which export treats as having no
       * name.
       */
      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      
      static final BasicMetaReference<H2Database,?>[] _REFERENCES = null;
      
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema{
        private int myHashCode;
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        
        static final BasicMetaReference<H2Schema,?>[] _REFERENCES = null;
        
        static final class LightView extends BaseModel.LightBaseRegularElement implements H2View{
          private int myHashCode;

          /**
           * A view has no keys, foreign keys or checks of its own. The shared empty NullFamily is
           * returned under the family type expected by the caller.
           */
          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(4);
            }
            return (ModNamingFamily) $result;
          }
          
          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily) $result;
          }
          
          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily) $result;
          }
          
          /**
           * Columns are also given as the shared NullFamily, so this light view does not hold any
           * column children.
           */
          @NotNull
          @Override
          public ModPositioningNamingFamily<H2ViewColumn> getColumns() {
            BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
            if ($result == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily) $result;
          }
          
          @Nullable
          @Override
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }
          
          @Nullable
          @Override
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }
          
          /**
           * This is the same as identity(true), so the surrogate part is included in the result.
           */
          @NotNull
          @Override
          public String identity() {
            String $result = identity(true);
            if ($result == null) {
              $$$reportNull$$$0(8);
            }
            return $result;
          }
          
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable $result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if ($result == null) {
              $$$reportNull$$$0(9);
            }
            return $result;
          }
          
          
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }
          
          
          /**
           * This returns 0 when the other element is not an H2View, so elements of different types
           * are not ordered against each other. Only two views are compared through
           * H2GeneratedModelUtil.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            if (!(other instanceof H2View)) return 0;
            return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2View)other);
          }
          
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String $result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if ($result == null) {
              $$$reportNull$$$0(11);
            }
            return $result;
          }
          
          @NotNull
          @Override
          public String getDisplayName() {
            String $result = H2GeneratedModelUtil.getDisplayName(this);
            if ($result == null) {
              $$$reportNull$$$0(12);
            }
            return $result;
          }
          
          @NotNull
          @Override
          public List<SourceError> getErrors() {
            List<SourceError> $result = H2GeneratedModelUtil.getErrors(this);
            if ($result == null) {
              $$$reportNull$$$0(13);
            }
            return $result;
          }
          
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(14);
            }
            H2GeneratedModelUtil.setErrors(this, errors);
          }
          
          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }
          
          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }
          
          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }
          
          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          
          @Override
          public boolean isTemporary() {
            return H2GeneratedModelUtil.isTemporary(this);
          }
          
          @Override
          public void setTemporary(boolean temporary) {
            H2GeneratedModelUtil.setTemporary(this, temporary);
          }
          
          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }
          
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          
          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }
          
          /**
           * This is a varargs convenience that wraps the array in a fixed-size list and then
           * passes it to the list-based setErrors.
           */
          @SuppressWarnings("unused")
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          
          /**
           * One byte packs five boolean flags. The two numbers in each call are the bit offset and
           * the mask, and the mask is 1 shifted left by the offset, so offset 3 pairs with mask 8
           * and offset 4 with mask 16. A new flag at offset 5 would need mask 32. Offset 7 is the
           * last position that still fits in the byte cast.
           */
          private byte _compact0 = (byte) (
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          
          @Nullable
          private String myComment = null;

          
          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }
          
          /**
           * checkFrozen runs before the field is written, so a frozen element is rejected without
           * being changed. The comment is passed through deduplicateNullable, so null stays
           * allowed.
           */
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = H2ImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          
          @NotNull
          @Override
          public String getName() {
            String $result = myName;
            if ($result == null) {
              $$$reportNull$$$0(15);
            }
            return $result;
          }
          
          /**
           * The name is passed through deduplicate before it is stored, so equal names can share
           * one instance. checkFrozen runs before the assignment, for the same reason as in the
           * other setters.
           */
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            myName = H2ImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 2, 4)));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 3, 8)));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 4, 16)));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }
          
          /**
           * Long.MIN_VALUE means that no object id has been assigned. Export leaves the property
           * out when the id has this value, and import restores it when the property is absent. A
           * real id equal to Long.MIN_VALUE would therefore not survive an export followed by an
           * import.
           */
          private long myObjectId = Long.MIN_VALUE;

          
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          
          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }
          
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 1, 2)));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          
          /**
           * Zero is the default length, and export leaves the property out when the length is
           * zero.
           */
          private int mySourceTextLength = 0;

          
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }
          
          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean((PropertyConverter.extractCompact(_compact0, 0, 1)));
          }
          
          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }
          
          /**
           * This is always false, which matches the empty families returned above.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Export writes only the values that differ from their defaults: a null comment,
           * NO_NAME, false flags, Long.MIN_VALUE and a zero length are all left out. This keeps
           * the output short. It works only because importProperties maps each missing key back to
           * the same default, so the two methods must change together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A name equal to NO_NAME is treated as unset and is not written out. When the key is
            // missing, import sets the name back to NO_NAME.
            if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
          }
          
          /**
           * This delegates to the static overload so that import logic can be shared by any
           * H2View, not only LightView.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            LightView.importProperties(this, _properties);
          }
          
          /**
           * Every property is set on each call, not just the keys that are present. Any key that
           * is absent resets its field to the default, so importing into an element that already
           * has values overwrites all of them. The name is never null here: a missing name becomes
           * NO_NAME.
           */
          static void importProperties(@NotNull H2View _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String system = _properties.get("System");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          }
          
          /**
           * Each entry lists a property key, its default value, a getter and a setter. The
           * defaults must match the ones used by exportProperties and importProperties. The final
           * argument is true for objectId, outdated, sourceTextLength and system, and false for
           * the naming properties.
           */
          static final BasicMetaProperty<H2View,?>[] _PROPERTIES = {
            new BasicMetaProperty(LightView.COMMENT, null,
              _obj -> ((BasicNamedElement)_obj).getComment(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setComment((String)value), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
              _obj -> ((BasicNamedElement)_obj).getName(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setName((String)value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
              _obj -> ((BasicNamedElement)_obj).isNameQuoted(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
              _obj -> ((BasicNamedElement)_obj).isNameScripted(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
              _obj -> ((BasicNamedElement)_obj).isNameSurrogate(),
              (_obj, value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
              _obj -> ((BasicIdentifiedElement)_obj).getObjectId(),
              (_obj, value) -> ((BasicModIdentifiedElement)_obj).setObjectId((Long)value), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
              _obj -> ((BasicElement)_obj).isOutdated(),
              (_obj, value) -> ((BasicModElement)_obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
              _obj -> ((BasicSourceAware)_obj).getSourceTextLength(),
              (_obj, value) -> ((BasicModSourceAware)_obj).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(LightView.SYSTEM, false,
              _obj -> ((BasicTableOrView)_obj).isSystem(),
              (_obj, value) -> ((BasicModTableOrView)_obj).setSystem((Boolean)value), true)};
          
          
          static final BasicMetaReference<H2View,?>[] _REFERENCES = null;
          
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements H2ViewColumn{
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind $result = ObjectKind.COLUMN;
              if ($result == null) {
                $$$reportNull$$$0(0);
              }
              return $result;
            }
            
            /**
             * This light column has no parent, parent family, database or schema. All of these
             * lookups return null, so callers must handle null.
             */
            @Nullable
            @Override
            public View getParent() {
              return null;
            }
            
            @Nullable
            @Override
            public ModPositioningNamingFamily<H2ViewColumn> getParentFamily() {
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
            
            /**
             * A column has no child families, so both lists are empty and cannot be changed.
             */
            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> $result = Collections.emptyList();
              if ($result == null) {
                $$$reportNull$$$0(1);
              }
              return $result;
            }
            
            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> $result = Collections.emptyList();
              if ($result == null) {
                $$$reportNull$$$0(2);
              }
              return $result;
            }
            
            /**
             * The stored hash code is just a cached value that whoever calls setStoredHashCode
             * assigns here. This class does not compute it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }
            
            @Nullable
            @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }
            
            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }
            
            @NotNull
            @Override
            public String identity() {
              String $result = identity(true);
              if ($result == null) {
                $$$reportNull$$$0(3);
              }
              return $result;
            }
            
            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable $result = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
              if ($result == null) {
                $$$reportNull$$$0(4);
              }
              return $result;
            }
            
            
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }
            
            
            /**
             * This returns 0 when the other element is not an H2ViewColumn. Two columns are
             * compared as arranged elements, which means by their position, not as plain elements.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              if (!(other instanceof H2ViewColumn)) return 0;
              return H2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(H2ViewColumn)other);
            }
            
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String $result = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if ($result == null) {
                $$$reportNull$$$0(6);
              }
              return $result;
            }
            
            @NotNull
            @Override
            public String getDisplayName() {
              String $result = H2GeneratedModelUtil.getDisplayName(this);
              if ($result == null) {
                $$$reportNull$$$0(7);
              }
              return $result;
            }
            
            @Override
            public boolean isComputed() {
              return H2GeneratedModelUtil.isComputed(this);
            }
            
            @Override
            public void setComputed(boolean computed) {
              H2GeneratedModelUtil.setComputed(this, computed);
            }
            
            @Nullable
            @Override
            public String getDefaultExpression() {
              return H2GeneratedModelUtil.getDefaultExpression(this);
            }
            
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              H2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            
            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }
            
            /**
             * This byte uses the same five-flag layout as the view's byte, with offsets 0 to 4 and
             * masks 1, 2, 4, 8 and 16. It starts with every flag false, which gives the value
             * zero.
             */
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            
            @Nullable
            private String myComment = null;

          }
        }
      }
    }
  }
}
