package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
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

/**
 * Holds the light, standalone Db2 elements: each one keeps its own fields and has no parent,
 * database or schema attached.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * Bits 0–1 (mask 3) hold a nullable enum and bit 2 (mask 4) a boolean. Any new packed field
     * needs a mask that overlaps neither, and the byte has only eight bits to give.
     */
    private byte _compact0 = (byte)(
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * Null rather than an empty array: this element type declares no meta references.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;
  
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
    
      @Nullable
      private String myComment = null;
      
      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;
    
      /**
       * A materialized view that carries only its own properties. Its key, check and column
       * families are the shared empty NullFamily, and hasChildren() is always false.
       */
      static final class LightMatView extends BaseModel.LightBaseRegularElement implements Db2MatView {
        private int myHashCode;
    
        @NotNull
        @Override
        public ModNamingFamily<BasicModKey> getKeys() {
          // Every family getter hands out the same NullFamily singleton. The raw cast is what lets
          // one instance stand in for each generic family type.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          // INSTANCE is a constant, so this check can only fire if the singleton itself were
          // missing. It keeps the @NotNull contract on the return value.
          if (family == null) $$$reportNull$$$0(4);
          return (ModNamingFamily) family;
        }
      
        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(5);
          return (ModNamingFamily) family;
        }
      
        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(6);
          return (ModNamingFamily) family;
        }
      
        @NotNull
        @Override
        public ModPositioningNamingFamily<Db2MatViewColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(7);
          return (ModPositioningNamingFamily) family;
        }

        @Override
        @Nullable
        public String getRealName() {return Db2GeneratedModelUtil.getRealName(this);}
      
        @Override
        @Nullable
        public String getNaturalName() {return Db2GeneratedModelUtil.getNaturalName(this);}
      
        @Override
        @NotNull
        public String identity() {
          // The plain identity always includes the surrogate part; call identity(false) to leave
          // it out.
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(8);
          return s;
        }
      
        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(9);
          return predecessors;
        }
      
        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }
      
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(10);
          // Views are ordered only against other materialized views. Any other kind of element
          // returns 0, so it counts as equal and its relative order is left to the caller.
          if (other instanceof Db2MatView) {
              return Db2GeneratedModelUtil.getDisplayOrder(
                (BasicElement)this,
                (BasicElement)other
              );
          }
          return 0;
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(11);
          return s;
        }
      
        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = Db2GeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(12);
          return displayName;
        }
      
        @NotNull
        @Override
        public List<SourceError> getErrors() {
          List<SourceError> errors = Db2GeneratedModelUtil.getErrors(this);
          if (errors == null) $$$reportNull$$$0(13);
          return errors;
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) $$$reportNull$$$0(14);
          Db2GeneratedModelUtil.setErrors(this, errors);
        }
      
        /**
         * Arrays.asList wraps the varargs array in a fixed-size list, so the receiver must not add
         * to it or remove from it.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }
      
        @Override
        public boolean isInvalid() {
          return Db2GeneratedModelUtil.isInvalid(this);
        }
      
        @Override
        public void setInvalid(boolean invalid) {
          Db2GeneratedModelUtil.setInvalid(this, invalid);
        }
      
        @Override
        public boolean isObfuscated() {
          return Db2GeneratedModelUtil.isObfuscated(this);
        }
      
        @Override
        public void setObfuscated(boolean obfuscated) {
          Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
        }
      
        @Override
        public boolean isTemporary() {
          return Db2GeneratedModelUtil.isTemporary(this);
        }
      
        @Override
        public void setTemporary(boolean temporary) {
          Db2GeneratedModelUtil.setTemporary(this, temporary);
        }
      
        @Override
        public boolean isWithDebugInfo() {
          return Db2GeneratedModelUtil.isWithDebugInfo(this);
        }
      
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
      
        @Override
        public boolean isAutoCreated() {
          return Db2GeneratedModelUtil.getAutoCreated(this);
        }
      
        // packed flags: bit 0 system, bit 1 outdated, bit 2 name quoted, bit 3 name scripted, bit 4 name surrogate
        private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
        );
        
        @Nullable
        private String myComment = null;
        
        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }
      
        @Override
        public void setComment(@Nullable String comment) {
          // The frozen check comes before the write, so a frozen element throws and keeps its old
          // comment.
          checkFrozen();
          // Comments are deduplicated like names, so equal strings across many elements share one
          // instance.
          myComment = Db2ImplModel.deduplicateNullable(comment);
        }
        
        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
        
        @Override
        @NotNull
        public String getName() {
          // Reads the field once into a local so the null check and the return see the same value.
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(15);
          return myName;
        }
      
        @Override
        public void setName(@NotNull final String name) {
          if (name == null) $$$reportNull$$$0(16);
          checkFrozen();
          // Names are deduplicated, so many elements with the same name share one String.
          myName = Db2ImplModel.deduplicate(name);
        }
        
        @Override
        public boolean isNameQuoted() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)));
        }
        
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4 and leaves the other flags as they
          // are. For example, a byte of 1 (system) with nameQuoted set to true becomes 5.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }
        
        @Override
        public boolean isNameScripted() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)));
        }
        
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }
        
        @Override
        public boolean isNameSurrogate() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)));
        }
        
        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }
        
        @Override
        public boolean isOutdated() {
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)));
        }
        
        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }
        
        /**
         * Kept as a separate int, outside the packed byte. Only 0 is treated as the default, so
         * any non-zero value, even a negative one, is exported.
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
          return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)));
        }
        
        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }
        
        public boolean hasChildren() {
          return false;
        }
        
        /**
         * Writes only values that differ from their defaults: a null comment, NO_NAME, false flags
         * and a length of 0 are left out. The import below must therefore use exactly these
         * defaults for missing keys, or a round trip would change the element.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(17);
          
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // Names equal to NO_NAME are left out. They come back as NO_NAME on import, so the round
          // trip keeps them.
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
        }
        
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(18);
          importProperties(this, _properties);
        }
        
        /**
         * Static so it can fill any Db2MatView, not only this class. Every property is set, so a
         * key missing from the input resets that property to its default instead of keeping its
         * current value.
         */
        static void importProperties(@NotNull Db2MatView _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(19);
          if (_properties == null) $$$reportNull$$$0(20);
          // The key strings must match the ones written by exportProperties exactly. A spelling
          // mismatch would silently drop that property on a round trip.
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          // All values are read before any setter runs. A frozen target therefore fails at the
          // first setter, after no getter side effects.
          String system = _properties.get("System");
          
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
        }
        
        /**
         * Each entry pairs a property with its default. These defaults must agree with the ones
         * exportProperties skips and importProperties restores.
         */
        static final BasicMetaProperty<Db2MatView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<Db2MatView, String>(COMMENT, null,
              x-> ((BasicNamedElement)x).getComment(), (o, v)-> ((BasicModNamedElement)o).setComment(v), false),
          new BasicMetaProperty<Db2MatView, String>(NAME, ModelConsts.NO_NAME,
              x-> ((BasicNamedElement)x).getName(), (o, v)-> ((BasicModNamedElement)o).setName(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(NAME_QUOTED, false,
              x-> ((BasicNamedElement)x).isNameQuoted(), (o, v)-> ((BasicModNamedElement)o).setNameQuoted(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(NAME_SCRIPTED, false,
              x-> ((BasicNamedElement)x).isNameScripted(), (o, v)-> ((BasicModNamedElement)o).setNameScripted(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(NAME_SURROGATE, false,
              x-> ((BasicNamedElement)x).isNameSurrogate(), (o, v)-> ((BasicModNamedElement)o).setNameSurrogate(v), false),
          new BasicMetaProperty<Db2MatView, Boolean>(OUTDATED, false,
              x-> ((BasicElement)x).isOutdated(), (o, v)-> ((BasicModElement)o).setOutdated(v), true),
          new BasicMetaProperty<Db2MatView, Integer>(SOURCE_TEXT_LENGTH, 0,
              x-> ((BasicSourceAware)x).getSourceTextLength(), (o, v)-> ((BasicModSourceAware)o).setSourceTextLength(v), true),
          new BasicMetaProperty<Db2MatView, Boolean>(SYSTEM, false,
              x-> ((BasicTableOrView)x).isSystem(), (o, v)-> ((BasicModTableOrView)o).setSystem(v), true),
        
        };
      
        /**
         * Null rather than an empty array: materialized views declare no meta references here.
         */
        static final BasicMetaReference<Db2MatView, ?>[] _REFERENCES = null;

        /**
         * A column that stands alone. Parent, parent family, database and schema all return null,
         * and it has no child families, so callers must handle null when walking up from it.
         */
        static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements Db2MatViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // ObjectKind.COLUMN is a constant, so this null check only guards the @NotNull
            // contract.
            ObjectKind kind = ObjectKind.COLUMN;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<Db2MatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // An immutable shared empty list. Callers must not add to it.
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * Only stores a hash that is computed elsewhere. Nothing here recomputes it when the
           * name or other fields change.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {return Db2GeneratedModelUtil.getRealName(this);}

          @Override
          @Nullable
          public String getNaturalName() {return Db2GeneratedModelUtil.getNaturalName(this);}

          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(3);
            return s;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(4);
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(5);
            // Columns are ordered against other columns through the BasicArrangedElement overload.
            // Any other kind of element returns 0 and counts as equal.
            if (other instanceof Db2MatViewColumn) {
                return Db2GeneratedModelUtil.getDisplayOrder(
                  (BasicArrangedElement)this,
                  (BasicArrangedElement)other
                );
            }
            return 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(6);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = Db2GeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(7);
            return displayName;
          }

          @Override
          public boolean isComputed() {
            return Db2GeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            Db2GeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return Db2GeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Same layout as the view's flags. The quoted and scripted accessors below read bits 2
           * and 3, so the shift and mask pairs here must stay in step with them.
           */
          private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = Db2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) $$$reportNull$$$0(8);
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(9);
            checkFrozen();
            // Stored as given, with no deduplication, unlike the name and comment strings.
            myDataType = dataType;
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) $$$reportNull$$$0(10);
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            if (name == null) $$$reportNull$$$0(11);
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return (PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)));
          }
        }
      }
    }
  }
}
